/*
 * Declares the binding for the confirm-bid layout. It holds final references to 5 views and two
 * bindable models: a ConfirmBidViewModel and an LTLBookingManageViewModel. Static inflate and bind
 * factories all resolve to R.layout.confirm_bid_fragment. Factories without a component argument
 * pass DataBindingUtil's default component down to ViewDataBinding, which creates the concrete
 * binding.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.driver.R;
import com.lanlatix.driver.ui.load_board.booking_manage.LTLBookingManageViewModel;
import com.lanlatix.driver.ui.load_board.booking_manage.confirm_bid.ConfirmBidViewModel;

/**
 * Abstract because the two setters are implemented in the concrete subclass, which also tracks
 * which model changed.
 */
public abstract class ConfirmBidFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout bottomButton;

  @NonNull
  public final Button btnConfirmBid;

  @NonNull
  public final FrameLayout progressBar;

  @NonNull
  public final RecyclerView rcvContent;

  @NonNull
  public final TextView tvHeader;

  /**
   * The screen's own model. It is null until setViewModel is called.
   */
  @Bindable
  protected ConfirmBidViewModel mViewModel;

  /**
   * A second model held beside the screen's own. Each has its own setter, so either one can be set
   * or replaced without touching the other.
   */
  @Bindable
  protected LTLBookingManageViewModel mManageViewModel;

  /**
   * The views are stored as given. _localFieldCount goes straight to ViewDataBinding.
   */
  protected ConfirmBidFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout bottomButton, Button btnConfirmBid, FrameLayout progressBar,
      RecyclerView rcvContent, TextView tvHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomButton = bottomButton;
    this.btnConfirmBid = btnConfirmBid;
    this.progressBar = progressBar;
    this.rcvContent = rcvContent;
    this.tvHeader = tvHeader;
  }

  /**
   * The implementation decides how a new value triggers a rebind.
   */
  public abstract void setViewModel(@Nullable ConfirmBidViewModel viewModel);

  @Nullable
  public ConfirmBidViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Set separately from setViewModel. Nothing here requires one to be set before the other.
   */
  public abstract void setManageViewModel(@Nullable LTLBookingManageViewModel manageViewModel);

  @Nullable
  public LTLBookingManageViewModel getManageViewModel() {
    return mManageViewModel;
  }

  @NonNull
  public static ConfirmBidFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root. Otherwise root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ConfirmBidFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and builds the binding for it with the given
    // component.
    return ViewDataBinding.<ConfirmBidFragmentBinding>inflateInternal(inflater, R.layout.confirm_bid_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ConfirmBidFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller has to attach the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ConfirmBidFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false for attach means the root view gets no container layout
    // parameters.
    return ViewDataBinding.<ConfirmBidFragmentBinding>inflateInternal(inflater, R.layout.confirm_bid_fragment, null, false, component);
  }

  @NonNull
  public static ConfirmBidFragmentBinding bind(@NonNull View view) {
    // Wraps a view that has already been inflated instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ConfirmBidFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind resolving this layout id to this binding type.
    return (ConfirmBidFragmentBinding)bind(component, view, R.layout.confirm_bid_fragment);
  }
}
