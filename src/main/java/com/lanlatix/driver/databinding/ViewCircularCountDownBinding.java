/*
 * Creates the binding for view_circular_count_down, either by inflating the layout or by binding a
 * view already built from it. The binding exposes no view fields, only its root. The plain
 * overloads pass DataBindingUtil's default component to the deprecated ones, which call
 * inflateInternal or bind.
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
 * Binding for R.layout.view_circular_count_down. Each field is a view of that layout, set once when the binding is created.
 */
public abstract class ViewCircularCountDownBinding extends ViewDataBinding {
  /**
   * The count is passed straight to ViewDataBinding, which sizes its observed-field tracking from
   * it.
   */
  protected ViewCircularCountDownBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewCircularCountDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCircularCountDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root. A non-null root also supplies the layout
    // params.
    return ViewDataBinding.<ViewCircularCountDownBinding>inflateInternal(inflater, R.layout.view_circular_count_down, root, attachToRoot, component);
  }

  @NonNull
  public static ViewCircularCountDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCircularCountDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root element's layout attributes are dropped and the caller attaches the
    // view.
    return ViewDataBinding.<ViewCircularCountDownBinding>inflateInternal(inflater, R.layout.view_circular_count_down, null, false, component);
  }

  public static ViewCircularCountDownBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewCircularCountDownBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewCircularCountDownBinding)bind(component, view, R.layout.view_circular_count_down);
  }
}
