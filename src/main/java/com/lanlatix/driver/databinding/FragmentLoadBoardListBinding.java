/*
 * Gives typed access to the fragment_load_board_list layout: one final field per view with an id,
 * the binding of an included empty-state layout, and a bindable view model reference. Every
 * inflate overload and bind goes through ViewDataBinding with R.layout.fragment_load_board_list,
 * using the default binding component unless one is passed. The concrete subclass passes the
 * located views to the protected constructor and implements setViewModel.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanlatix.driver.R;
import com.lanlatix.driver.ui.load_board.load_board.load_board_tab.LoadBoardListViewModel;

public abstract class FragmentLoadBoardListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout csPickupDate;

  /**
   * A child binding for the included empty-state layout rather than a view; its own views are
   * fields of that binding, and the subclass forwards invalidation, lifecycle owner and execution
   * to it.
   */
  @NonNull
  public final LoadBoardEmptyBookingBinding emptyBooking;

  @NonNull
  public final Group grSort;

  @NonNull
  public final ImageView imgDate;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final LinearLayout layoutCustomFilter;

  @NonNull
  public final ConstraintLayout layoutFilter;

  @NonNull
  public final RecyclerView rcvLoadBoardBooking;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final TextView tvPickupDate;

  @NonNull
  public final TextView tvSort;

  /**
   * Null until setViewModel runs; protected so the subclass setter can write it, and read by
   * getViewModel and during binding execution.
   */
  @Bindable
  protected LoadBoardListViewModel mViewModel;

  /**
   * Receives views already located in the inflated tree; _localFieldCount is how many observed
   * objects the base class tracks, which the subclass sets to 2.
   */
  protected FragmentLoadBoardListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout csPickupDate, LoadBoardEmptyBookingBinding emptyBooking, Group grSort,
      ImageView imgDate, ImageView imgSearch, ImageView ivSort, LinearLayout layoutCustomFilter,
      ConstraintLayout layoutFilter, RecyclerView rcvLoadBoardBooking,
      SwipeRefreshLayout swipeRefreshLayout, TextView tvFilter, TextView tvPickupDate,
      TextView tvSort) {
    super(_bindingComponent, _root, _localFieldCount);
    this.csPickupDate = csPickupDate;
    this.emptyBooking = emptyBooking;
    this.grSort = grSort;
    this.imgDate = imgDate;
    this.imgSearch = imgSearch;
    this.ivSort = ivSort;
    this.layoutCustomFilter = layoutCustomFilter;
    this.layoutFilter = layoutFilter;
    this.rcvLoadBoardBooking = rcvLoadBoardBooking;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvFilter = tvFilter;
    this.tvPickupDate = tvPickupDate;
    this.tvSort = tvSort;
  }

  /**
   * The implementation also marks the view model dirty and requests a rebind, so writing
   * mViewModel directly would leave the refresh indicator stale.
   */
  public abstract void setViewModel(@Nullable LoadBoardListViewModel viewModel);

  @Nullable
  public LoadBoardListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentLoadBoardListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoadBoardListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root, attaching it only when attachToRoot is true, and returns the
    // binding created for the new root view.
    return ViewDataBinding.<FragmentLoadBoardListBinding>inflateInternal(inflater, R.layout.fragment_load_board_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoadBoardListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoadBoardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<FragmentLoadBoardListBinding>inflateInternal(inflater, R.layout.fragment_load_board_list, null, false, component);
  }

  public static FragmentLoadBoardListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoadBoardListBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated; the cast expects view to be the root of a
    // fragment_load_board_list layout.
    return (FragmentLoadBoardListBinding)bind(component, view, R.layout.fragment_load_board_list);
  }
}
