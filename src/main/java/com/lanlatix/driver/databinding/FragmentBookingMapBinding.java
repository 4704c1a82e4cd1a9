/*
 * Exposes the booking map screen's single named view, a FrameLayout called flMap, as a typed field
 * that the implementation subclass fills through the protected constructor. The inflate overloads
 * create a new tree for R.layout.fragment_booking_map, and the bind overloads wrap a tree that
 * already exists. The overloads without a component argument forward the default component to the
 * deprecated overloads, which call into ViewDataBinding.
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
 * Binding for R.layout.fragment_booking_map. Each field is a view of that layout, set once when the binding is created.
 */
public abstract class FragmentBookingMapBinding extends ViewDataBinding {
  /**
   * This is the layout's only named view, typed as FrameLayout.
   */
  @NonNull
  public final android.widget.FrameLayout flMap;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks.
   */
  protected FragmentBookingMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout flMap) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flMap = flMap;
  }

  @NonNull
  public static FragmentBookingMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is the one set through DataBindingUtil, or null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBookingMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<FragmentBookingMapBinding>inflateInternal(inflater, R.layout.fragment_booking_map, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBookingMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBookingMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the view unattached, with no parent layout parameters.
    return ViewDataBinding.<FragmentBookingMapBinding>inflateInternal(inflater, R.layout.fragment_booking_map, null, false, component);
  }

  public static FragmentBookingMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBookingMapBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's result for this layout id to this type.
    return (FragmentBookingMapBinding)bind(component, view, R.layout.fragment_booking_map);
  }
}
