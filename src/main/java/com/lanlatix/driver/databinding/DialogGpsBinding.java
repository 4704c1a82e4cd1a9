/*
 * Gives typed access to the dialog_gps layout, which has two buttons and a RelativeLayout root,
 * through static inflate and bind factories that all pass R.layout.dialog_gps to the
 * ViewDataBinding helpers. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones that take a component.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

public abstract class DialogGpsBinding extends ViewDataBinding {
  @NonNull
  public final Button btnPolicy;

  @NonNull
  public final Button btnTurnOnLocation;

  /**
   * Root view of dialog_gps. The subclass takes it from slot 0 of the mapped views, so it is the
   * same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout countryDialogParentView;

  protected DialogGpsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnPolicy, Button btnTurnOnLocation, RelativeLayout countryDialogParentView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPolicy = btnPolicy;
    this.btnTurnOnLocation = btnTurnOnLocation;
    this.countryDialogParentView = countryDialogParentView;
  }

  /**
   * A non-null root lends its layout params to the inflated view. attachToRoot decides whether the
   * view is also added to that root.
   */
  @NonNull
  public static DialogGpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogGpsBinding>inflateInternal(inflater, R.layout.dialog_gps, root, attachToRoot, component);
  }

  @NonNull
  public static DialogGpsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogGpsBinding>inflateInternal(inflater, R.layout.dialog_gps, null, false, component);
  }

  /**
   * Reuses a view already inflated from dialog_gps. The view must be that layout's root, because
   * the lookup is keyed by the layout id.
   */
  public static DialogGpsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogGpsBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogGpsBinding)bind(component, view, R.layout.dialog_gps);
  }
}
