/*
 * Declares the typed handle for the plain permission request layout: five view fields set once in
 * the constructor and no bindable variables. The static inflate and bind overloads pass
 * fragment_request_permission to the data binding library, using the default binding component
 * when none is given.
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
 * Binding for R.layout.fragment_request_permission. Each field is a view of that layout, set once when the binding is created.
 */
public abstract class FragmentRequestPermissionBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnAllow;

  @NonNull
  public final android.widget.Button btnExit;

  @NonNull
  public final android.widget.ImageView ivIcon;

  @NonNull
  public final android.widget.TextView tvContent;

  @NonNull
  public final android.widget.TextView tvHeader;

  /**
   * Parameters follow the order in which the implementing class casts from its bindings array, not
   * the layout order, so both lists must change together.
   */
  protected FragmentRequestPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnAllow,
      android.widget.Button btnExit,
      android.widget.ImageView ivIcon,
      android.widget.TextView tvContent,
      android.widget.TextView tvHeader) {
    // The local field count sizes the base class's table of observed values; the implementing
    // class passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAllow = btnAllow;
    this.btnExit = btnExit;
    this.ivIcon = ivIcon;
    this.tvContent = tvContent;
    this.tvHeader = tvHeader;
  }

  @NonNull
  public static FragmentRequestPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRequestPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding the library creates for the inflated layout; root supplies layout
    // parameters, and the view joins it only when attachToRoot is true.
    return ViewDataBinding.<FragmentRequestPermissionBinding>inflateInternal(inflater, R.layout.fragment_request_permission, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRequestPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRequestPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view is detached and has no parent layout parameters.
    return ViewDataBinding.<FragmentRequestPermissionBinding>inflateInternal(inflater, R.layout.fragment_request_permission, null, false, component);
  }

  public static FragmentRequestPermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRequestPermissionBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view of this layout and casts the result to this type.
    return (FragmentRequestPermissionBinding)bind(component, view, R.layout.fragment_request_permission);
  }
}
