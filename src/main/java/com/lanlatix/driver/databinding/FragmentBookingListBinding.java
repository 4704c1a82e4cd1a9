/*
 * Exposes the views of the booking list screen as typed public fields. These are a ListView inside
 * a SwipeRefreshLayout, an empty-result LinearLayout, a FrameLayout named progressBar, a
 * cancel-filter row with a SwitchCompat and two TextViews, and a separator View. The
 * implementation subclass fills them once, through the protected constructor. The inflate
 * overloads create a new tree for R.layout.fragment_booking_list, and the bind overloads wrap a
 * tree that already exists. The overloads without a component argument forward the default
 * component to the deprecated overloads that take one.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

/**
 * Binding for R.layout.fragment_booking_list. Each field is a view of that layout, set once when the binding is created.
 */
public abstract class FragmentBookingListBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout bookingListNoBookingsFound;

  @NonNull
  public final android.widget.ListView bookingListRequestListview;

  /**
   * This field uses the androidx SwipeRefreshLayout class, so the layout must use that same class
   * or the cast in the implementation fails.
   */
  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout bookingListRequestSwipeRefreshLayout;

  /**
   * The field is typed as FrameLayout, not as a ProgressBar; it comes from slot 9 in the
   * implementation.
   */
  @NonNull
  public final android.widget.FrameLayout progressBar;

  @NonNull
  public final android.widget.RelativeLayout rlSwitchLayout;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat switchCanceledByYou;

  @NonNull
  public final android.widget.TextView tvCanceledByYou;

  @NonNull
  public final android.widget.TextView tvCustomerCancel;

  /**
   * The field is typed as plain View, so only View methods are available on it.
   */
  @NonNull
  public final android.view.View vSeperateLine;

  /**
   * The parameter order fixes how the implementation passes its slots. Two TextView parameters sit
   * next to each other, so a swap between them would compile but wire the wrong views.
   */
  protected FragmentBookingListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout bookingListNoBookingsFound,
      android.widget.ListView bookingListRequestListview,
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout bookingListRequestSwipeRefreshLayout,
      android.widget.FrameLayout progressBar,
      android.widget.RelativeLayout rlSwitchLayout,
      androidx.appcompat.widget.SwitchCompat switchCanceledByYou,
      android.widget.TextView tvCanceledByYou,
      android.widget.TextView tvCustomerCancel,
      android.view.View vSeperateLine) {
    // The base binding is set up before the final fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.bookingListNoBookingsFound = bookingListNoBookingsFound;
    this.bookingListRequestListview = bookingListRequestListview;
    this.bookingListRequestSwipeRefreshLayout = bookingListRequestSwipeRefreshLayout;
    this.progressBar = progressBar;
    this.rlSwitchLayout = rlSwitchLayout;
    this.switchCanceledByYou = switchCanceledByYou;
    this.tvCanceledByYou = tvCanceledByYou;
    this.tvCustomerCancel = tvCustomerCancel;
    this.vSeperateLine = vSeperateLine;
  }

  @NonNull
  public static FragmentBookingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is the one set through DataBindingUtil, or null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBookingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<FragmentBookingListBinding>inflateInternal(inflater, R.layout.fragment_booking_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBookingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBookingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give an unattached view with no parent layout parameters.
    return ViewDataBinding.<FragmentBookingListBinding>inflateInternal(inflater, R.layout.fragment_booking_list, null, false, component);
  }

  public static FragmentBookingListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBookingListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's ViewDataBinding result for this layout id to this type.
    return (FragmentBookingListBinding)bind(component, view, R.layout.fragment_booking_list);
  }
}
