/*
 * Holds typed references to the views of the page_booking_location_fragment layout and provides
 * static ways to get them. The inflate overloads create the layout, and the bind overloads attach
 * to a view tree that already exists. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its component-taking counterpart. Every path ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout resource id. The
 * view fields are final and set once in the constructor, which only a subclass can call.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;
import com.lanlatix.driver.ui.widget.LoadBoardLocationDataView;

public abstract class PageBookingLocationFragmentBinding extends ViewDataBinding {
  @NonNull
  public final View border;

  @NonNull
  public final LoadBoardLocationDataView layoutContent;

  @NonNull
  public final TextView tvHeader;

  /**
   * Takes the views the subclass has already located and keeps them; the local field count goes to
   * ViewDataBinding unchanged.
   */
  protected PageBookingLocationFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View border, LoadBoardLocationDataView layoutContent,
      TextView tvHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.border = border;
    this.layoutContent = layoutContent;
    this.tvHeader = tvHeader;
  }

  @NonNull
  public static PageBookingLocationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PageBookingLocationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PageBookingLocationFragmentBinding>inflateInternal(inflater, R.layout.page_booking_location_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PageBookingLocationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PageBookingLocationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the new views are not attached and no parent
    // layout params are applied.
    return ViewDataBinding.<PageBookingLocationFragmentBinding>inflateInternal(inflater, R.layout.page_booking_location_fragment, null, false, component);
  }

  public static PageBookingLocationFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PageBookingLocationFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the base bind returns a general ViewDataBinding for the given
    // layout id.
    return (PageBookingLocationFragmentBinding)bind(component, view, R.layout.page_booking_location_fragment);
  }
}
