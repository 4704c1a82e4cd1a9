/*
 * Declares final references to a LinearLayout and a RecyclerView of one layout. Static inflate
 * overloads build a tree from R.layout.dialog_driver_fleet_hotline, and bind overloads wrap a tree
 * already built. Overloads without a component pass the default component to the deprecated forms,
 * which do the work.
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
 * Binding for R.layout.dialog_driver_fleet_hotline. Each field is a view of that layout, set once when the binding is created.
 */
public abstract class DialogDriverFleetHotlineBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout dialogMainContainer;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvContact;

  protected DialogDriverFleetHotlineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout dialogMainContainer,
      androidx.recyclerview.widget.RecyclerView rvContact) {
    // dialogMainContainer receives slot 0, which is the layout's root, so it is the same view the
    // base class stores as the root.
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogMainContainer = dialogMainContainer;
    this.rvContact = rvContact;
  }

  @NonNull
  public static DialogDriverFleetHotlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDriverFleetHotlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal picks the layout by id and returns its binding.
    return ViewDataBinding.<DialogDriverFleetHotlineBinding>inflateInternal(inflater, R.layout.dialog_driver_fleet_hotline, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDriverFleetHotlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDriverFleetHotlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach: the new tree stands alone.
    return ViewDataBinding.<DialogDriverFleetHotlineBinding>inflateInternal(inflater, R.layout.dialog_driver_fleet_hotline, null, false, component);
  }

  public static DialogDriverFleetHotlineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDriverFleetHotlineBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from this layout id.
    return (DialogDriverFleetHotlineBinding)bind(component, view, R.layout.dialog_driver_fleet_hotline);
  }
}
