/*
 * Holds the single TextView of the number_of_notice layout and declares no bindable variables, so
 * callers set the text on numberTextview themselves. Instances come from the inflate overloads,
 * which all end in ViewDataBinding.inflateInternal with that layout id, or from bind on a view
 * already inflated from it.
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

public abstract class NumberOfNoticeBinding extends ViewDataBinding {
  /**
   * The only view this binding exposes; it is assigned once in the constructor.
   */
  @NonNull
  public final TextView numberTextview;

  protected NumberOfNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView numberTextview) {
    // Passes the binding component, root and field count to the base class, then stores the one
    // view reference.
    super(_bindingComponent, _root, _localFieldCount);
    this.numberTextview = numberTextview;
  }

  /**
   * The default-component overloads delegate to the component-taking variants, which do the
   * inflation.
   */
  @NonNull
  public static NumberOfNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NumberOfNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NumberOfNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NumberOfNoticeBinding>inflateInternal(inflater, R.layout.number_of_notice, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static NumberOfNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root is not attached anywhere.
    return ViewDataBinding.<NumberOfNoticeBinding>inflateInternal(inflater, R.layout.number_of_notice, null, false, component);
  }

  /**
   * Wraps an existing view from number_of_notice instead of inflating a new one.
   */
  public static NumberOfNoticeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NumberOfNoticeBinding bind(@NonNull View view, @Nullable Object component) {
    return (NumberOfNoticeBinding)bind(component, view, R.layout.number_of_notice);
  }
}
