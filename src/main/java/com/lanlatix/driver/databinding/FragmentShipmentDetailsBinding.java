/*
 * Defines an abstract holder for the views of the fragment_shipment_details layout: each public
 * final field keeps either one view or the nested binding of an included layout, and all are set
 * once in the constructor. The static inflate and bind methods are the ways to obtain an instance.
 * They either inflate R.layout.fragment_shipment_details or attach to a view that is already
 * inflated, and they return the concrete subclass that the data binding library builds. The plain
 * overloads fill in DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads
 * that take a component argument.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

@SuppressWarnings("unchecked")
public abstract class FragmentShipmentDetailsBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout layoutCargoHandlingUnit;

  /**
   * Holds the nested binding of an included layout, not a plain view, so callers reach that
   * layout's views through this object.
   */
  @NonNull
  public final LayoutBookingDetailsCharactericticsBinding layoutCharacteristics;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LayoutBookingDetailsCustomerNoteBinding layoutCustomerNote;

  @NonNull
  public final LayoutBookingDetailsLanlatixAttachmentBinding layoutLanlatixAttachment;

  @NonNull
  public final LayoutBookingDetailJobNumberBinding layoutJobNumberr;

  @NonNull
  public final FrameLayout layoutLocationAttachment;

  /**
   * Typed as plain View, so any toolbar-specific call needs a cast.
   */
  @NonNull
  public final View layoutToolbar;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout shipmentLocationListContainer;

  @NonNull
  public final NestedScrollView svMainLayout;

  /**
   * Only subclasses call this. _localFieldCount goes to ViewDataBinding, which uses it to size its
   * table of observed fields, and each view argument is stored as is in the matching field.
   */
  protected FragmentShipmentDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout layoutCargoHandlingUnit,
      LayoutBookingDetailsCharactericticsBinding layoutCharacteristics, LinearLayout layoutContent,
      LayoutBookingDetailsCustomerNoteBinding layoutCustomerNote,
      LayoutBookingDetailsLanlatixAttachmentBinding layoutLanlatixAttachment,
      LayoutBookingDetailJobNumberBinding layoutJobNumberr, FrameLayout layoutLocationAttachment,
      View layoutToolbar, ConstraintLayout rootView, FrameLayout shipmentLocationListContainer,
      NestedScrollView svMainLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutCargoHandlingUnit = layoutCargoHandlingUnit;
    this.layoutCharacteristics = layoutCharacteristics;
    this.layoutContent = layoutContent;
    this.layoutCustomerNote = layoutCustomerNote;
    this.layoutLanlatixAttachment = layoutLanlatixAttachment;
    this.layoutJobNumberr = layoutJobNumberr;
    this.layoutLocationAttachment = layoutLocationAttachment;
    this.layoutToolbar = layoutToolbar;
    this.rootView = rootView;
    this.shipmentLocationListContainer = shipmentLocationListContainer;
    this.svMainLayout = svMainLayout;
  }

  @NonNull
  public static FragmentShipmentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, using the default component; the result is the
    // same as inflate(inflater, null, false).
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShipmentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root's layout params are not resolved against any container.
    return ViewDataBinding.<FragmentShipmentDetailsBinding>inflateInternal(inflater, R.layout.fragment_shipment_details, null, false, component);
  }

  @NonNull
  public static FragmentShipmentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated root is added to root; the returned binding is the
    // same type either way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShipmentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentShipmentDetailsBinding>inflateInternal(inflater, R.layout.fragment_shipment_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShipmentDetailsBinding bind(@NonNull View view) {
    // Wraps an existing view instead of inflating one; view must be the root of a
    // fragment_shipment_details layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShipmentDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells DataBindingUtil which binding class to build for the view, and the
    // result is cast back to this abstract type.
    return (FragmentShipmentDetailsBinding)bind(component, view, R.layout.fragment_shipment_details);
  }
}
