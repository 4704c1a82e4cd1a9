/*
 * Exposes the fragment_location_attachment layout as typed fields and provides the static entry
 * points that create a binding for it or attach one to it. Every inflate overload and bind
 * resolves to ViewDataBinding with R.layout.fragment_location_attachment, filling in the default
 * binding component when none is passed. The subclass then hands the located views and child
 * bindings to the protected constructor.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

/**
 * Binding for fragment_location_attachment. Five fields are bindings of included layouts.
 * layoutCustomerNote and layoutLanlatixNote share one type because the same layout is included
 * twice. The layout has no view model variable, so there is no setter for one.
 */
public abstract class FragmentLocationAttachmentBinding extends ViewDataBinding {
  /**
   * The layout's root view, which is slot 0 in the subclass's binding array.
   */
  @NonNull
  public final LinearLayout fragmentLocationAttachmentRootView;

  /**
   * Held as plain FrameLayouts found by id, not as child bindings, so anything shown in them is
   * managed through the views themselves.
   */
  @NonNull
  public final FrameLayout layoutCargoAttachment;

  @NonNull
  public final FrameLayout layoutCargoHandlingUnit;

  @NonNull
  public final LayoutBookingDetailsCustomerAttachmentBinding layoutCustomerAttachment;

  /**
   * Same type as layoutLanlatixNote; which instance of the repeated include feeds this field
   * depends on the slot order the subclass uses.
   */
  @NonNull
  public final LayoutBookingDetailsCustomerNoteBinding layoutCustomerNote;

  @NonNull
  public final FrameLayout layoutCustomerNoteBeforeAccept;

  @NonNull
  public final LayoutBookingDetailsCustomerNoteBinding layoutLanlatixNote;

  @NonNull
  public final LayoutBookingDetailsGoodsToDeliverBinding layoutDriverPhotos;

  /**
   * An ItemShipmentBinding used here through an include, so its own views are reached through this
   * field.
   */
  @NonNull
  public final ItemShipmentBinding layoutMoreDetails;

  @NonNull
  public final TextView tvTitleLoad;

  /**
   * _localFieldCount is the number of observed objects, which the subclass sets to 5, one per
   * child binding.
   */
  protected FragmentLocationAttachmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout fragmentLocationAttachmentRootView,
      FrameLayout layoutCargoAttachment, FrameLayout layoutCargoHandlingUnit,
      LayoutBookingDetailsCustomerAttachmentBinding layoutCustomerAttachment,
      LayoutBookingDetailsCustomerNoteBinding layoutCustomerNote,
      FrameLayout layoutCustomerNoteBeforeAccept,
      LayoutBookingDetailsCustomerNoteBinding layoutLanlatixNote,
      LayoutBookingDetailsGoodsToDeliverBinding layoutDriverPhotos,
      ItemShipmentBinding layoutMoreDetails, TextView tvTitleLoad) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentLocationAttachmentRootView = fragmentLocationAttachmentRootView;
    this.layoutCargoAttachment = layoutCargoAttachment;
    this.layoutCargoHandlingUnit = layoutCargoHandlingUnit;
    this.layoutCustomerAttachment = layoutCustomerAttachment;
    this.layoutCustomerNote = layoutCustomerNote;
    this.layoutCustomerNoteBeforeAccept = layoutCustomerNoteBeforeAccept;
    this.layoutLanlatixNote = layoutLanlatixNote;
    this.layoutDriverPhotos = layoutDriverPhotos;
    this.layoutMoreDetails = layoutMoreDetails;
    this.tvTitleLoad = tvTitleLoad;
  }

  @NonNull
  public static FragmentLocationAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLocationAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root, attaching only when attachToRoot is true, and returns the
    // binding of the new root view.
    return ViewDataBinding.<FragmentLocationAttachmentBinding>inflateInternal(inflater, R.layout.fragment_location_attachment, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLocationAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLocationAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<FragmentLocationAttachmentBinding>inflateInternal(inflater, R.layout.fragment_location_attachment, null, false, component);
  }

  public static FragmentLocationAttachmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLocationAttachmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects view to be the root of an inflated fragment_location_attachment layout.
    return (FragmentLocationAttachmentBinding)bind(component, view, R.layout.fragment_location_attachment);
  }
}
