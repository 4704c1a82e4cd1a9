/*
 * Gives typed access to the views of the layout_booking_details_driver_photos layout. The static
 * inflate overloads build the view tree from that layout, and the bind overloads wrap a view that
 * was already inflated from it. Both paths end in a subclass constructor that fills the nine final
 * view fields once. Overloads without a component argument fetch
 * DataBindingUtil.getDefaultComponent() and forward to the overload that takes one, so each entry
 * style has a single code path.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.driver.R;

/**
 * Abstract, so every instance comes from a subclass that supplies the looked-up views to the
 * protected constructor.
 */
public abstract class LayoutBookingDetailsDriverPhotosBinding extends ViewDataBinding {
  @NonNull
  public final View background;

  @NonNull
  public final ConstraintLayout csTitle;

  @NonNull
  public final ImageView imageView4;

  /**
   * Holds only the RecyclerView itself; it shows no items until the caller sets an adapter and a
   * layout manager on it.
   */
  @NonNull
  public final RecyclerView layoutAttachmentContainer;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final TextView tvDriverPhotoExplain;

  @NonNull
  public final TextView tvStatusDriverPhotos;

  @NonNull
  public final TextView tvTitleDriverPhotos;

  /**
   * Stores each view argument exactly as given, so callers must pass views in this parameter
   * order, not in layout order. _localFieldCount goes straight to ViewDataCBinding, which uses it
   * to track observed fields.
   */
  protected LayoutBookingDetailsDriverPhotosBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View background, ConstraintLayout csTitle, ImageView imageView4,
      RecyclerView layoutAttachmentContainer, Guideline leftGuideline, Guideline rightGuideline,
      TextView tvDriverPhotoExplain, TextView tvStatusDriverPhotos, TextView tvTitleDriverPhotos) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.csTitle = csTitle;
    this.imageView4 = imageView4;
    this.layoutAttachmentContainer = layoutAttachmentContainer;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
    this.tvDriverPhotoExplain = tvDriverPhotoExplain;
    this.tvStatusDriverPhotos = tvStatusDriverPhotos;
    this.tvTitleDriverPhotos = tvTitleDriverPhotos;
  }

  /**
   * With attachToRoot true, the inflated root is added to root. With false, root only supplies
   * layout parameters. With a null root, the new view gets no parent parameters at all.
   */
  @NonNull
  public static LayoutBookingDetailsDriverPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBookingDetailsDriverPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.layout_booking_details_driver_photos through the inflater
    // and returns the binding that matches that layout, cast to this type.
    return ViewDataBinding.<LayoutBookingDetailsDriverPhotosBinding>inflateInternal(inflater, R.layout.layout_booking_details_driver_photos, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBookingDetailsDriverPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBookingDetailsDriverPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is detached and has no parent layout
    // params; the caller must add binding.getRoot() itself.
    return ViewDataBinding.<LayoutBookingDetailsDriverPhotosBinding>inflateInternal(inflater, R.layout.layout_booking_details_driver_photos, null, false, component);
  }

  /**
   * For a view that was inflated from this layout by other means; the view's layout must match, or
   * the cast to this type does not hold.
   */
  public static LayoutBookingDetailsDriverPhotosBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBookingDetailsDriverPhotosBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutBookingDetailsDriverPhotosBinding)bind(component, view, R.layout.layout_booking_details_driver_photos);
  }
}
