package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.driver.R;

/**
 * Views with ids in layout_booking_details_customer_attachment. layoutAttachmentContainer here is
 * this layout's own RecyclerView, separate from the one with the same name in the COD and
 * lanlatix layouts.
 */
public abstract class LayoutBookingDetailsCustomerAttachmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView layoutAttachmentContainer;

  @NonNull
  public final TextView tvCustomerAttachmentUpdated;

  @NonNull
  public final TextView tvTitleCustomerAttachment;

  /**
   * Arguments arrive in the order the concrete subclass maps them. Swapping two parameters of the
   * same type would compile but bind the wrong views.
   */
  protected LayoutBookingDetailsCustomerAttachmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView layoutAttachmentContainer,
      TextView tvCustomerAttachmentUpdated, TextView tvTitleCustomerAttachment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutAttachmentContainer = layoutAttachmentContainer;
    this.tvCustomerAttachmentUpdated = tvCustomerAttachmentUpdated;
    this.tvTitleCustomerAttachment = tvTitleCustomerAttachment;
  }

  /**
   * Uses the default component. With attachToRoot false, root only provides layout params and the
   * caller adds the view itself.
   */
  @NonNull
  public static LayoutBookingDetailsCustomerAttachmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_booking_details_customer_attachment, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LayoutBookingDetailsCustomerAttachmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflation and view lookup happen together. Nothing here sets an adapter or layout manager on
    // the RecyclerView, so it stays empty until the caller supplies both.
    return ViewDataBinding.<LayoutBookingDetailsCustomerAttachmentBinding>inflateInternal(inflater, R.layout.layout_booking_details_customer_attachment, root, attachToRoot, component);
  }

  /**
   * Has no parent, so layout_* attributes of the root element are ignored until the view is
   * attached.
   */
  @NonNull
  public static LayoutBookingDetailsCustomerAttachmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_booking_details_customer_attachment, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LayoutBookingDetailsCustomerAttachmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutBookingDetailsCustomerAttachmentBinding>inflateInternal(inflater, R.layout.layout_booking_details_customer_attachment, null, false, component);
  }

  /**
   * view must be the root of this layout.
   */
  public static LayoutBookingDetailsCustomerAttachmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LayoutBookingDetailsCustomerAttachmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutBookingDetailsCustomerAttachmentBinding)bind(component, view, R.layout.layout_booking_details_customer_attachment);
  }
}
