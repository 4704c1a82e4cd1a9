/*
 * Declares the binding for the confirm-bid-changes layout. It holds a final reference to each of
 * 13 named views plus the bindable view model, and offers static inflate and bind factories that
 * all resolve to R.layout.confirm_bid_changes_fragment. The concrete subclass fills the view
 * fields through this constructor and implements setViewModel. Factories without a component
 * argument pass DataBindingUtil's default component down to ViewDataBinding, which creates the
 * concrete binding.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.driver.R;
import com.lanlatix.driver.ui.load_board.booking_manage.confirm_bid_changes.ConfirmBidChangesViewModel;

/**
 * Abstract so that callers depend only on the view fields and the view-model accessors, while the
 * subclass owns dirty tracking and click wiring.
 */
public abstract class ConfirmBidChangesFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final View div1;

  @NonNull
  public final View div4;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ConstraintLayout layoutPrice;

  @NonNull
  public final RecyclerView rcvItem;

  @NonNull
  public final RecyclerView rcvLocation;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceSuggest;

  @Bindable
  protected ConfirmBidChangesViewModel mViewModel;

  /**
   * _localFieldCount is how many observable fields the subclass tracks and is passed straight to
   * ViewDataBinding. The views are assigned as given, with no null checks.
   */
  protected ConfirmBidChangesFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnBack, Button btnSave, View div1, View div4,
      ImageView imageView1, ConstraintLayout layoutPrice, RecyclerView rcvItem,
      RecyclerView rcvLocation, TextView textView1, TextView textView2, TextView tvCurrency,
      TextView tvPrice, TextView tvPriceSuggest) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.div1 = div1;
    this.div4 = div4;
    this.imageView1 = imageView1;
    this.layoutPrice = layoutPrice;
    this.rcvItem = rcvItem;
    this.rcvLocation = rcvLocation;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.tvCurrency = tvCurrency;
    this.tvPrice = tvPrice;
    this.tvPriceSuggest = tvPriceSuggest;
  }

  /**
   * The implementation stores the model, marks the binding dirty and schedules a rebind. Passing
   * null is allowed.
   */
  public abstract void setViewModel(@Nullable ConfirmBidChangesViewModel viewModel);

  @Nullable
  public ConfirmBidChangesViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ConfirmBidChangesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated layout is added to root. Otherwise root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ConfirmBidChangesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and builds the binding for it using the given
    // component.
    return ViewDataBinding.<ConfirmBidChangesFragmentBinding>inflateInternal(inflater, R.layout.confirm_bid_changes_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ConfirmBidChangesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no layout parameters from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ConfirmBidChangesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false for attach makes the caller responsible for adding the
    // returned root view to a container.
    return ViewDataBinding.<ConfirmBidChangesFragmentBinding>inflateInternal(inflater, R.layout.confirm_bid_changes_fragment, null, false, component);
  }

  @NonNull
  public static ConfirmBidChangesFragmentBinding bind(@NonNull View view) {
    // Wraps a view that has already been inflated instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ConfirmBidChangesFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the base bind resolving this layout id to this binding type.
    return (ConfirmBidChangesFragmentBinding)bind(component, view, R.layout.confirm_bid_changes_fragment);
  }
}
