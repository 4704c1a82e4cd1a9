/*
 * Binds the eight views with ids in layout_booking_details_cod, a CheckBox, a RecyclerView, a
 * ConstraintLayout and five TextViews, to public final fields. Inflation runs through
 * ViewDataBinding.inflateInternal and wrapping an existing tree through ViewDataBinding.bind;
 * overloads lacking a component use DataBindingUtil.getDefaultComponent().
 * LayoutBookingDetailsCodBindingImpl is the subclass that finds the views and calls the protected
 * constructor, so the parameter list here and the argument list there must stay in step.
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

public abstract class LayoutBookingDetailsCodBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbConfirmCod;

  /**
   * A RecyclerView shows no items until the caller gives it a LayoutManager and an adapter; the
   * binding sets neither.
   */
  @NonNull
  public final RecyclerView layoutAttachmentContainer;

  @NonNull
  public final ConstraintLayout layoutCodCheckbox;

  @NonNull
  public final TextView tvCodExplain;

  @NonNull
  public final TextView tvCodNote;

  @NonNull
  public final TextView tvStatusDriverPhotos;

  @NonNull
  public final TextView tvTitleCod;

  @NonNull
  public final TextView tvTitleConfirmCod;

  /**
   * LayoutBookingDetailsCodBindingImpl supplies these views in exactly this parameter order from
   * its bindings array, so adding, removing or reordering a parameter must be matched there or a
   * view lands in the wrong field.
   */
  protected LayoutBookingDetailsCodBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox cbConfirmCod, RecyclerView layoutAttachmentContainer,
      ConstraintLayout layoutCodCheckbox, TextView tvCodExplain, TextView tvCodNote,
      TextView tvStatusDriverPhotos, TextView tvTitleCod, TextView tvTitleConfirmCod) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbConfirmCod = cbConfirmCod;
    this.layoutAttachmentContainer = layoutAttachmentContainer;
    this.layoutCodCheckbox = layoutCodCheckbox;
    this.tvCodExplain = tvCodExplain;
    this.tvCodNote = tvCodNote;
    this.tvStatusDriverPhotos = tvStatusDriverPhotos;
    this.tvTitleCod = tvTitleCod;
    this.tvTitleConfirmCod = tvTitleConfirmCod;
  }

  @NonNull
  public static LayoutBookingDetailsCodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new tree joins root as a child; when false, root, which may
    // be null, only provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_booking_details_cod, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LayoutBookingDetailsCodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixed here is what ties this binding type to layout_booking_details_cod;
    // inflateInternal returns the binding built for that layout.
    return ViewDataBinding.<LayoutBookingDetailsCodBinding>inflateInternal(inflater, R.layout.layout_booking_details_cod, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBookingDetailsCodBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the tree is returned detached and without layout parameters from any
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_booking_details_cod, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LayoutBookingDetailsCodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutBookingDetailsCodBinding>inflateInternal(inflater, R.layout.layout_booking_details_cod, null, false, component);
  }

  public static LayoutBookingDetailsCodBinding bind(@NonNull View view) {
    // Wraps views that already exist, such as this layout placed inside a larger one; nothing is
    // inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LayoutBookingDetailsCodBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result of ViewDataBinding.bind is the base type and is cast here; the layout id passed
    // selects the binding class that is created.
    return (LayoutBookingDetailsCodBinding)bind(component, view, R.layout.layout_booking_details_cod);
  }
}
