/*
 * Gives typed access to the RecyclerView and title text of the
 * layout_booking_details_instructions_attachment layout. inflate builds the tree from that layout,
 * and bind wraps a view already inflated from it. Both reach a subclass constructor that sets the
 * two final fields. Overloads without a component argument forward
 * DataBindingUtil.getDefaultComponent() to the overload that takes one.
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
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.driver.R;

public abstract class LayoutBookingDetailsInstructionsAttachmentBinding extends ViewDataBinding {
  /**
   * Starts with no adapter; the caller must set an adapter and a layout manager before any
   * attachments appear.
   */
  @NonNull
  public final RecyclerView rcvInstructionAttachment;

  @NonNull
  public final TextView tvTitleInstructionsAttachment;

  /**
   * _localFieldCount is passed up for ViewDataBinding's observed-field tracking; both view
   * arguments are stored as given.
   */
  protected LayoutBookingDetailsInstructionsAttachmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rcvInstructionAttachment,
      TextView tvTitleInstructionsAttachment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rcvInstructionAttachment = rcvInstructionAttachment;
    this.tvTitleInstructionsAttachment = tvTitleInstructionsAttachment;
  }

  /**
   * attachToRoot true adds the inflated root to root. False takes only layout params from root. A
   * null root supplies neither.
   */
  @NonNull
  public static LayoutBookingDetailsInstructionsAttachmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBookingDetailsInstructionsAttachmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates R.layout.layout_booking_details_instructions_attachment and returns the binding for
    // that layout, cast to this type.
    return ViewDataBinding.<LayoutBookingDetailsInstructionsAttachmentBinding>inflateInternal(inflater, R.layout.layout_booking_details_instructions_attachment, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBookingDetailsInstructionsAttachmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Forwards with the default component; the overload it calls inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBookingDetailsInstructionsAttachmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // null and false leave the root detached with no parent layout params, so the caller attaches
    // binding.getRoot() itself.
    return ViewDataBinding.<LayoutBookingDetailsInstructionsAttachmentBinding>inflateInternal(inflater, R.layout.layout_booking_details_instructions_attachment, null, false, component);
  }

  /**
   * The view must come from layout_booking_details_instructions_attachment for the cast to this
   * type to hold.
   */
  public static LayoutBookingDetailsInstructionsAttachmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBookingDetailsInstructionsAttachmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutBookingDetailsInstructionsAttachmentBinding)bind(component, view, R.layout.layout_booking_details_instructions_attachment);
  }
}
