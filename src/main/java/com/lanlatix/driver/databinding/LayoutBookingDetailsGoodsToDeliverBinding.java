/*
 * Gives typed access to the three views of the layout_booking_details_goods_to_deliver layout.
 * inflate builds the tree from that layout, and bind wraps a view that was already inflated from
 * it. Both paths end in a subclass constructor that sets the final fields once. Overloads without
 * a component forward DataBindingUtil.getDefaultComponent() to the overload that takes one.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.driver.R;

public abstract class LayoutBookingDetailsGoodsToDeliverBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout csTitle;

  /**
   * Shows nothing until the caller gives it an adapter and a layout manager.
   */
  @NonNull
  public final RecyclerView rcvGoodsToDeliver;

  /**
   * The name is shared with a field in the driver photos binding; each binding holds the view
   * found in its own inflated tree.
   */
  @NonNull
  public final TextView tvTitleDriverPhotos;

  /**
   * Views are stored in parameter order exactly as passed; a subclass must keep that order when it
   * calls this constructor.
   */
  protected LayoutBookingDetailsGoodsToDeliverBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout csTitle, RecyclerView rcvGoodsToDeliver,
      TextView tvTitleDriverPhotos) {
    super(_bindingComponent, _root, _localFieldCount);
    this.csTitle = csTitle;
    this.rcvGoodsToDeliver = rcvGoodsToDeliver;
    this.tvTitleDriverPhotos = tvTitleDriverPhotos;
  }

  /**
   * attachToRoot true adds the new root to root. False uses root only for layout params. A null
   * root gives none.
   */
  @NonNull
  public static LayoutBookingDetailsGoodsToDeliverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBookingDetailsGoodsToDeliverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.layout_booking_details_goods_to_deliver and returns the binding for that
    // layout, cast to this type.
    return ViewDataBinding.<LayoutBookingDetailsGoodsToDeliverBinding>inflateInternal(inflater, R.layout.layout_booking_details_goods_to_deliver, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBookingDetailsGoodsToDeliverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBookingDetailsGoodsToDeliverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false, so the returned root is detached and the caller must add it to
    // a parent.
    return ViewDataBinding.<LayoutBookingDetailsGoodsToDeliverBinding>inflateInternal(inflater, R.layout.layout_booking_details_goods_to_deliver, null, false, component);
  }

  /**
   * The cast holds only when the view was inflated from layout_booking_details_goods_to_deliver.
   */
  public static LayoutBookingDetailsGoodsToDeliverBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBookingDetailsGoodsToDeliverBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutBookingDetailsGoodsToDeliverBinding)bind(component, view, R.layout.layout_booking_details_goods_to_deliver);
  }
}
