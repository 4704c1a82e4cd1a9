/*
 * Declares final references to two LinearLayouts and a TextView of one layout. Static inflate
 * overloads build a tree from R.layout.dialog_driver_hotline, and bind overloads wrap an existing
 * one. Overloads without a component hand the default component to the deprecated forms.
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
 * Binding for R.layout.dialog_driver_hotline. Each field is a view of that layout, set once when the binding is created.
 */
public abstract class DialogDriverHotlineBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout buttonContainer;

  @NonNull
  public final android.widget.LinearLayout dialogMainContainer;

  @NonNull
  public final android.widget.TextView tvMessage;

  protected DialogDriverHotlineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout buttonContainer,
      android.widget.LinearLayout dialogMainContainer,
      android.widget.TextView tvMessage) {
    // The base class is set up first; the view fields are then assigned once and cannot be
    // reassigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContainer = buttonContainer;
    this.dialogMainContainer = dialogMainContainer;
    this.tvMessage = tvMessage;
  }

  @NonNull
  public static DialogDriverHotlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; whether the tree joins root depends on attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDriverHotlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogDriverHotlineBinding>inflateInternal(inflater, R.layout.dialog_driver_hotline, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDriverHotlineBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null root and false, through the deprecated overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDriverHotlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The tree is inflated without a parent and is not attached.
    return ViewDataBinding.<DialogDriverHotlineBinding>inflateInternal(inflater, R.layout.dialog_driver_hotline, null, false, component);
  }

  public static DialogDriverHotlineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDriverHotlineBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tree from this layout for the cast to hold.
    return (DialogDriverHotlineBinding)bind(component, view, R.layout.dialog_driver_hotline);
  }
}
