/*
 * Exposes the three TextViews of layout_booking_details_customer_note as public final fields. The
 * inflate overloads create the tree through ViewDataBinding.inflateInternal with this layout's id,
 * and the bind overloads build the binding over a tree that already exists. Overloads without a
 * component argument forward DataBindingUtil.getDefaultComponent(), so each case has one working
 * method and one delegating wrapper. The constructor is protected; a subclass locates the views
 * and passes them in.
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

public abstract class LayoutBookingDetailsCustomerNoteBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCustomerNote;

  @NonNull
  public final TextView tvCustomerNoteUpdated;

  @NonNull
  public final TextView tvTitleCustomerNote;

  /**
   * Assigns the views in parameter order, so the subclass must pass them in the same order as
   * declared here.
   */
  protected LayoutBookingDetailsCustomerNoteBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvCustomerNote, TextView tvCustomerNoteUpdated,
      TextView tvTitleCustomerNote) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCustomerNote = tvCustomerNote;
    this.tvCustomerNoteUpdated = tvCustomerNoteUpdated;
    this.tvTitleCustomerNote = tvTitleCustomerNote;
  }

  @NonNull
  public static LayoutBookingDetailsCustomerNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the new tree becomes a child of root; when false, root only gives
    // layout parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_booking_details_customer_note, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LayoutBookingDetailsCustomerNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates layout_booking_details_customer_note and returns the binding data
    // binding builds for that layout id.
    return ViewDataBinding.<LayoutBookingDetailsCustomerNoteBinding>inflateInternal(inflater, R.layout.layout_booking_details_customer_note, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBookingDetailsCustomerNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null root with attachToRoot false: the tree is returned with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_booking_details_customer_note, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LayoutBookingDetailsCustomerNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutBookingDetailsCustomerNoteBinding>inflateInternal(inflater, R.layout.layout_booking_details_customer_note, null, false, component);
  }

  public static LayoutBookingDetailsCustomerNoteBinding bind(@NonNull View view) {
    // For a view already inflated from this layout; the existing views are bound and nothing is
    // created.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LayoutBookingDetailsCustomerNoteBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id chooses the binding class, and the cast narrows the ViewDataBinding that bind
    // returns to this type.
    return (LayoutBookingDetailsCustomerNoteBinding)bind(component, view, R.layout.layout_booking_details_customer_note);
  }
}
