/*
 * Gives typed, final access to the views of the item_shipment layout: an image view, a
 * RecyclerView, a text view and a plain View. The inflate overloads route through
 * ViewDataBinding.inflateInternal and the bind overloads through ViewDataBinding.bind, each with
 * R.layout.item_shipment fixed in the call. Calls that omit a component fill in
 * DataBindingUtil.getDefaultComponent() before delegating.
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
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.driver.R;

public abstract class ItemShipmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgViewMore;

  /**
   * Exposed as a plain reference; nothing in this class configures the RecyclerView, so any
   * adapter or items come from the code that holds the binding.
   */
  @NonNull
  public final RecyclerView rcvStackImage;

  @NonNull
  public final TextView tvShipmentName;

  @NonNull
  public final View vDivider;

  /**
   * vDivider is typed as a plain View, so any widget could be passed in that last slot without a
   * compile error; the caller must keep the argument order matched to the fields.
   */
  protected ItemShipmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgViewMore, RecyclerView rcvStackImage, TextView tvShipmentName, View vDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgViewMore = imgViewMore;
    this.rcvStackImage = rcvStackImage;
    this.tvShipmentName = tvShipmentName;
    this.vDivider = vDivider;
  }

  @NonNull
  public static ItemShipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; attachToRoot true adds the new view to root, while
    // false keeps root only as the source of layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_shipment, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemShipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemShipmentBinding>inflateInternal(inflater, R.layout.item_shipment, root, attachToRoot, component);
  }

  @NonNull
  public static ItemShipmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout parameters from a container are not applied until the caller
    // attaches the returned view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_shipment, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemShipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemShipmentBinding>inflateInternal(inflater, R.layout.item_shipment, null, false, component);
  }

  public static ItemShipmentBinding bind(@NonNull View view) {
    // Reuses an existing item_shipment view rather than inflating; the cast in the overload below
    // relies on ViewDataBinding.bind returning a binding for that same layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemShipmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemShipmentBinding)bind(component, view, R.layout.item_shipment);
  }
}
