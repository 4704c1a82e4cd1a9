package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

/**
 * Holds the single ImageView of item_shipment_stack_image. The class is abstract, so instances
 * come from a subclass, reached through the inflate and bind methods below.
 */
public abstract class ItemShipmentStackImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgMiniAttachment;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged, and the view is stored exactly as passed.
   */
  protected ItemShipmentStackImageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgMiniAttachment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgMiniAttachment = imgMiniAttachment;
  }

  /**
   * Inside a RecyclerView, pass attachToRoot false, because the list attaches item views itself.
   * Passing true adds the view to root immediately.
   */
  @NonNull
  public static ItemShipmentStackImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_shipment_stack_image, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemShipmentStackImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemShipmentStackImageBinding>inflateInternal(inflater, R.layout.item_shipment_stack_image, root, attachToRoot, component);
  }

  @NonNull
  public static ItemShipmentStackImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_shipment_stack_image, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemShipmentStackImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemShipmentStackImageBinding>inflateInternal(inflater, R.layout.item_shipment_stack_image, null, false, component);
  }

  /**
   * Binds a view already inflated from item_shipment_stack_image, using the default binding
   * component; the result is cast to this type.
   */
  public static ItemShipmentStackImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemShipmentStackImageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemShipmentStackImageBinding)bind(component, view, R.layout.item_shipment_stack_image);
  }
}
