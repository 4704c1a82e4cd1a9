/*
 * Binds the item_smart_booking_service_icon layout, whose two fields are ItemServiceIconBinding
 * instances rather than plain views, so each one exposes the two image views and two text views of
 * its own item_service_icon copy. The inflate overloads reach ViewDataBinding.inflateInternal and
 * the bind overloads reach ViewDataBinding.bind, all keyed to
 * R.layout.item_smart_booking_service_icon. DataBindingUtil.getDefaultComponent() fills in a
 * missing component.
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

public abstract class ItemSmartBookingServiceIconBinding extends ViewDataBinding {
  /**
   * A nested binding, so its views are reached through it, for example smartBookingIcon.tvName,
   * not as direct fields of this class.
   */
  @NonNull
  public final ItemServiceIconBinding smartBookingIcon;

  /**
   * A second nested ItemServiceIconBinding with the same field set as smartBookingIcon, but a
   * separate instance holding its own views.
   */
  @NonNull
  public final ItemServiceIconBinding smartBookingVarietyIcon;

  /**
   * Both nested bindings share one type, so passing them in swapped order compiles but exchanges
   * which copy each field refers to.
   */
  protected ItemSmartBookingServiceIconBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ItemServiceIconBinding smartBookingIcon,
      ItemServiceIconBinding smartBookingVarietyIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.smartBookingIcon = smartBookingIcon;
    this.smartBookingVarietyIcon = smartBookingVarietyIcon;
  }

  @NonNull
  public static ItemSmartBookingServiceIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new tree to root; false only borrows root's layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_smart_booking_service_icon, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemSmartBookingServiceIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSmartBookingServiceIconBinding>inflateInternal(inflater, R.layout.item_smart_booking_service_icon, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSmartBookingServiceIconBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_smart_booking_service_icon, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemSmartBookingServiceIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSmartBookingServiceIconBinding>inflateInternal(inflater, R.layout.item_smart_booking_service_icon, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_smart_booking_service_icon rather than creating one,
   * using the default component.
   */
  public static ItemSmartBookingServiceIconBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemSmartBookingServiceIconBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The general result of ViewDataBinding.bind is cast to this class, which holds only when the
    // view came from this layout.
    return (ItemSmartBookingServiceIconBinding)bind(component, view, R.layout.item_smart_booking_service_icon);
  }
}
