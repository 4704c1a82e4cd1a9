/*
 * Gives typed access to the seven views of the layout_booking_details_pod layout. The static
 * inflate overloads build that tree, and bind wraps a view already inflated from it. Both routes
 * end in a subclass constructor that sets every final field once. Overloads without a component
 * fetch DataBindingUtil.getDefaultComponent() and forward it to the overload that takes one.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.driver.R;

public abstract class LayoutBookingDetailsPodBinding extends ViewDataBinding {
  /**
   * Holds no bound expression, so the caller reads and sets its checked state directly, for
   * example with isChecked().
   */
  @NonNull
  public final CheckBox cbConfirmPod;

  /**
   * Empty until the caller sets an adapter and a layout manager.
   */
  @NonNull
  public final RecyclerView layoutAttachmentContainer;

  @NonNull
  public final ConstraintLayout layoutPodCheckbox;

  @NonNull
  public final TextView tvPodNote;

  /**
   * The name also appears in the driver photos binding; each binding holds the view from its own
   * inflated tree.
   */
  @NonNull
  public final TextView tvStatusDriverPhotos;

  @NonNull
  public final TextView tvTitleConfirmPod;

  @NonNull
  public final TextView tvTitlePod;

  /**
   * Stores the seven views in parameter order exactly as passed; the subclass must supply them in
   * this order.
   */
  protected LayoutBookingDetailsPodBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox cbConfirmPod, RecyclerView layoutAttachmentContainer,
      ConstraintLayout layoutPodCheckbox, TextView tvPodNote, TextView tvStatusDriverPhotos,
      TextView tvTitleConfirmPod, TextView tvTitlePod) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbConfirmPod = cbConfirmPod;
    this.layoutAttachmentContainer = layoutAttachmentContainer;
    this.layoutPodCheckbox = layoutPodCheckbox;
    this.tvPodNote = tvPodNote;
    this.tvStatusDriverPhotos = tvStatusDriverPhotos;
    this.tvTitleConfirmPod = tvTitleConfirmPod;
    this.tvTitlePod = tvTitlePod;
  }

  /**
   * attachToRoot true adds the new root to root. False only borrows layout params from root. A
   * null root gives no params.
   */
  @NonNull
  public static LayoutBookingDetailsPodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBookingDetailsPodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.layout_booking_details_pod and returns its binding, cast to this type.
    return ViewDataBinding.<LayoutBookingDetailsPodBinding>inflateInternal(inflater, R.layout.layout_booking_details_pod, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBookingDetailsPodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBookingDetailsPodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root has no parent layout params and is not
    // attached.
    return ViewDataBinding.<LayoutBookingDetailsPodBinding>inflateInternal(inflater, R.layout.layout_booking_details_pod, null, false, component);
  }

  /**
   * The cast holds only for a view inflated from layout_booking_details_pod.
   */
  public static LayoutBookingDetailsPodBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBookingDetailsPodBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutBookingDetailsPodBinding)bind(component, view, R.layout.layout_booking_details_pod);
  }
}
