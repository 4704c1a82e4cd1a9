/*
 * Gives typed, final access to two image views and two text views of the item_service_icon layout.
 * Every inflate and bind overload ends in a ViewDataBinding call fixed to
 * R.layout.item_service_icon, so that layout id appears in three places that must stay in step.
 * The overloads without a component argument fetch DataBindingUtil.getDefaultComponent() and
 * delegate to the deprecated overloads that take the component as Object.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

public abstract class ItemServiceIconBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivRemoved;

  @NonNull
  public final TextView tvDriverQuantity;

  @NonNull
  public final TextView tvName;

  /**
   * The views arrive already located by a subclass; because the fields are final, they are set
   * once here and never replaced for the life of the binding.
   */
  protected ItemServiceIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, ImageView ivRemoved, TextView tvDriverQuantity, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.ivRemoved = ivRemoved;
    this.tvDriverQuantity = tvDriverQuantity;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemServiceIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters, and a null root leaves the view detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_service_icon, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemServiceIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemServiceIconBinding>inflateInternal(inflater, R.layout.item_service_icon, root, attachToRoot, component);
  }

  @NonNull
  public static ItemServiceIconBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_service_icon, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemServiceIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemServiceIconBinding>inflateInternal(inflater, R.layout.item_service_icon, null, false, component);
  }

  public static ItemServiceIconBinding bind(@NonNull View view) {
    // Wraps a view that already exists instead of inflating one; the view must come from
    // item_service_icon, since that is the only layout id this path passes on.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemServiceIconBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemServiceIconBinding)bind(component, view, R.layout.item_service_icon);
  }
}
