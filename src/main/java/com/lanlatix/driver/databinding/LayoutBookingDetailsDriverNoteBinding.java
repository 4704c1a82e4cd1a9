/*
 * Collects the seven views of layout_booking_details_driver_note, among them an EditText, an
 * ImageView, two Guidelines and a plain View, into public final fields. Inflation goes through
 * ViewDataBinding.inflateInternal and binding an existing tree through ViewDataBinding.bind, each
 * keyed by this layout's id. Overloads missing a component argument pass
 * DataBindingUtil.getDefaultComponent() to their full form. A subclass finds the views and hands
 * them to the protected constructor.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

public abstract class LayoutBookingDetailsDriverNoteBinding extends ViewDataBinding {
  /**
   * Typed only as View, so just the View API is reachable through this field without a cast.
   */
  @NonNull
  public final View background;

  /**
   * Holds whatever the user types; read it with getText(), which returns an Editable rather than a
   * String.
   */
  @NonNull
  public final EditText edtDriverNote;

  @NonNull
  public final ImageView imageView4;

  /**
   * Guideline is a ConstraintLayout helper that is never drawn; other views in the layout can be
   * constrained to it, so moving it shifts them without changing the views themselves.
   */
  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final TextView tvDriverPhotoExplain;

  @NonNull
  public final TextView tvTitleDriverNote;

  /**
   * The seven views are stored in parameter order; a subclass passing them in another order would
   * put views in the wrong fields or fail on the typed parameters.
   */
  protected LayoutBookingDetailsDriverNoteBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View background, EditText edtDriverNote, ImageView imageView4,
      Guideline leftGuideline, Guideline rightGuideline, TextView tvDriverPhotoExplain,
      TextView tvTitleDriverNote) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.edtDriverNote = edtDriverNote;
    this.imageView4 = imageView4;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
    this.tvDriverPhotoExplain = tvDriverPhotoExplain;
    this.tvTitleDriverNote = tvTitleDriverNote;
  }

  @NonNull
  public static LayoutBookingDetailsDriverNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root; false returns it detached, using root only
    // for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_booking_details_driver_note, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LayoutBookingDetailsDriverNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate route ends here or in the two-argument overload, both using
    // layout_booking_details_driver_note as the id.
    return ViewDataBinding.<LayoutBookingDetailsDriverNoteBinding>inflateInternal(inflater, R.layout.layout_booking_details_driver_note, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBookingDetailsDriverNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root view has no container layout parameters until the caller
    // attaches it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_booking_details_driver_note, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LayoutBookingDetailsDriverNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutBookingDetailsDriverNoteBinding>inflateInternal(inflater, R.layout.layout_booking_details_driver_note, null, false, component);
  }

  public static LayoutBookingDetailsDriverNoteBinding bind(@NonNull View view) {
    // Binds views that were inflated elsewhere from this layout; no new views are made.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LayoutBookingDetailsDriverNoteBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns the base type; the layout id picks the binding that is created,
    // and the cast gives the caller this type's fields.
    return (LayoutBookingDetailsDriverNoteBinding)bind(component, view, R.layout.layout_booking_details_driver_note);
  }
}
