/*
 * Holds typed references to the views of the fragment_booking_requests_v2 layout and the bound
 * BookingRequestsV2ViewModel. Its static factories turn a layout inflation, or an already inflated
 * view tree, into such a binding. Every factory ends in a ViewDataBinding helper keyed by
 * R.layout.fragment_booking_requests_v2, and the shorter overloads only add the default binding
 * component. The constructor receives views a subclass has already looked up, and that subclass
 * must supply setViewModel.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanlatix.driver.R;
import com.lanlatix.driver.ui.new_requests.v2.BookingRequestsV2ViewModel;

public abstract class FragmentBookingRequestsV2Binding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flProgress;

  @NonNull
  public final Group groupWaiting;

  @NonNull
  public final ListView lvRequestBookingList;

  @NonNull
  public final ProgressBar prgRequestBookingProgressbar;

  @NonNull
  public final FrameLayout statusLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvBookingComingSoon;

  @NonNull
  public final TextView tvWaitHere;

  @NonNull
  public final View viewBorder;

  /**
   * Stored by the subclass's setViewModel and returned by getViewModel; it stays null until a
   * model is set.
   */
  @Bindable
  protected BookingRequestsV2ViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable sources the subclass will track. The
   * views arrive already found and cast, so this constructor only stores them.
   */
  protected FragmentBookingRequestsV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flProgress, Group groupWaiting, ListView lvRequestBookingList,
      ProgressBar prgRequestBookingProgressbar, FrameLayout statusLayout,
      SwipeRefreshLayout swipeRefreshLayout, TextView tvBookingComingSoon, TextView tvWaitHere,
      View viewBorder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flProgress = flProgress;
    this.groupWaiting = groupWaiting;
    this.lvRequestBookingList = lvRequestBookingList;
    this.prgRequestBookingProgressbar = prgRequestBookingProgressbar;
    this.statusLayout = statusLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvBookingComingSoon = tvBookingComingSoon;
    this.tvWaitHere = tvWaitHere;
    this.viewBorder = viewBorder;
  }

  public abstract void setViewModel(@Nullable BookingRequestsV2ViewModel viewModel);

  @Nullable
  public BookingRequestsV2ViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentBookingRequestsV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component. Per LayoutInflater rules, with attachToRoot true the
    // inflated view is added to root; with false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBookingRequestsV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBookingRequestsV2Binding>inflateInternal(inflater, R.layout.fragment_booking_requests_v2, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBookingRequestsV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and attachToRoot false through the overload below, so the returned
    // binding's root is not attached to any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBookingRequestsV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBookingRequestsV2Binding>inflateInternal(inflater, R.layout.fragment_booking_requests_v2, null, false, component);
  }

  /**
   * Wraps a view tree that was already inflated. The cast in the two-argument form assumes that
   * view is the root of fragment_booking_requests_v2.
   */
  public static FragmentBookingRequestsV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBookingRequestsV2Binding bind(@NonNull View view, @Nullable Object component
      ) {
    return (FragmentBookingRequestsV2Binding)bind(component, view, R.layout.fragment_booking_requests_v2);
  }
}
