/*
 * Declares the typed view holder for the fragment_new_booking_request_v3 layout: it exposes nine
 * non-null view references and a bindable view model, while a subclass supplies setViewModel.
 * Callers get an instance through inflate, which creates the views, or bind, which attaches to an
 * existing view tree; both use the default binding component unless one is passed.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanlatix.driver.R;
import com.lanlatix.driver.ui.new_requests.v3.BookingNewRequestsV3ViewModel;

public abstract class FragmentNewBookingRequestV3Binding extends ViewDataBinding {

  @NonNull
  public final CardView btnRefresh;

  @NonNull
  public final FrameLayout flStatus;

  @NonNull
  public final Group groupWaiting;

  @NonNull
  public final RecyclerView rcvNewRequest;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvBookingComingSoon;

  @NonNull
  public final TextView tvNewBookingsButton;

  @NonNull
  public final TextView tvWaitHere;

  @NonNull
  public final View vBorder;

  /**
   * Returned as is by getViewModel; nothing in this class assigns it, so it stays null unless a
   * subclass sets it.
   */
  @Bindable
  protected BookingNewRequestsV3ViewModel mViewModel;

  /**
   * Keeps each view already found in the inflated tree in a final field; _localFieldCount goes to
   * the superclass as the number of observed fields.
   */
  protected FragmentNewBookingRequestV3Binding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView btnRefresh, FrameLayout flStatus, Group groupWaiting,
      RecyclerView rcvNewRequest, SwipeRefreshLayout swipeRefreshLayout,
      TextView tvBookingComingSoon, TextView tvNewBookingsButton, TextView tvWaitHere, View vBorder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRefresh = btnRefresh;
    this.flStatus = flStatus;
    this.groupWaiting = groupWaiting;
    this.rcvNewRequest = rcvNewRequest;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvBookingComingSoon = tvBookingComingSoon;
    this.tvNewBookingsButton = tvNewBookingsButton;
    this.tvWaitHere = tvWaitHere;
    this.vBorder = vBorder;
  }

  public abstract void setViewModel(@Nullable BookingNewRequestsV3ViewModel viewModel);

  @Nullable
  public BookingNewRequestsV3ViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates the layout and returns its binding; with attachToRoot true the new tree is added to
   * root, and root may be null when not attaching.
   */
  @NonNull
  public static FragmentNewBookingRequestV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the layout resource and the caller's component straight to inflateInternal; the
   * default-component overload above ends here.
   */
  @NonNull
  @Deprecated
  public static FragmentNewBookingRequestV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNewBookingRequestV3Binding>inflateInternal(inflater, R.layout.fragment_new_booking_request_v3, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewBookingRequestV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * to a hierarchy itself.
   */
  @NonNull
  @Deprecated
  public static FragmentNewBookingRequestV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNewBookingRequestV3Binding>inflateInternal(inflater, R.layout.fragment_new_booking_request_v3, null, false, component);
  }

  /**
   * Builds a binding for a view already inflated from this layout, using the default component.
   */
  public static FragmentNewBookingRequestV3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewBookingRequestV3Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a general ViewDataBinding for the given layout id, which is cast to
    // this type.
    return (FragmentNewBookingRequestV3Binding)bind(component, view, R.layout.fragment_new_booking_request_v3);
  }
}
