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
 * Binding with two views for layout_booking_details_lanlatix_attachment. The RecyclerView shares
 * its field name with two other layouts but is this layout's own view.
 */
public abstract class LayoutBookingDetailsLanlatixAttachmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView layoutAttachmentContainer;

  @NonNull
  public final TextView tvTitleLanlatixAttachment;

  /**
   * Both views come from the tree rooted at _root. Fields are final, so a new inflation is needed
   * for a new set of views.
   */
  protected LayoutBookingDetailsLanlatixAttachmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView layoutAttachmentContainer,
      TextView tvTitleLanlatixAttachment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutAttachmentContainer = layoutAttachmentContainer;
    this.tvTitleLanlatixAttachment = tvTitleLanlatixAttachment;
  }

  /**
   * Uses the default component. attachToRoot decides whether the view is added to root or root
   * only supplies layout params.
   */
  @NonNull
  public static LayoutBookingDetailsLanlatixAttachmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_booking_details_lanlatix_attachment, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LayoutBookingDetailsLanlatixAttachmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The RecyclerView returned here has no adapter or layout manager set, and shows nothing until
    // the caller sets both.
    return ViewDataBinding.<LayoutBookingDetailsLanlatixAttachmentBinding>inflateInternal(inflater, R.layout.layout_booking_details_lanlatix_attachment, root, attachToRoot, component);
  }

  /**
   * Root is null, so layout attributes on the root element take effect only after the caller
   * attaches the view.
   */
  @NonNull
  public static LayoutBookingDetailsLanlatixAttachmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_booking_details_lanlatix_attachment, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LayoutBookingDetailsLanlatixAttachmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutBookingDetailsLanlatixAttachmentBinding>inflateInternal(inflater, R.layout.layout_booking_details_lanlatix_attachment, null, false, component);
  }

  /**
   * The view must be the root of this layout. A view from another layout does not give this type.
   */
  public static LayoutBookingDetailsLanlatixAttachmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LayoutBookingDetailsLanlatixAttachmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutBookingDetailsLanlatixAttachmentBinding)bind(component, view, R.layout.layout_booking_details_lanlatix_attachment);
  }
}
