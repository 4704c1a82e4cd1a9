/*
 * Collects the eight views of the reimbursement input list row, among them the photo, PDF and fee
 * views, behind final fields. The static methods build the binding by inflating this row layout or
 * by binding to an existing row view. Overloads without a component pass DataBindingUtil's
 * default, and every path ends in the base class with the row's layout id.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

public abstract class ItemReimbursementInputListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imvAddPrice;

  @NonNull
  public final ImageView imvPhoto;

  @NonNull
  public final LinearLayout llPDF;

  @NonNull
  public final RelativeLayout rlAttachment;

  @NonNull
  public final TextView tvFee;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPDF;

  /**
   * Typed only as View, so callers need a cast to use any widget-specific methods on it.
   */
  @NonNull
  public final View view;

  /**
   * The views are passed in the order declared here and stored once. Swapping two parameters of
   * the same type, such as tvFee and tvName, would still compile but would bind the wrong views.
   */
  protected ItemReimbursementInputListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imvAddPrice, ImageView imvPhoto, LinearLayout llPDF,
      RelativeLayout rlAttachment, TextView tvFee, TextView tvName, TextView tvPDF, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imvAddPrice = imvAddPrice;
    this.imvPhoto = imvPhoto;
    this.llPDF = llPDF;
    this.rlAttachment = rlAttachment;
    this.tvFee = tvFee;
    this.tvName = tvName;
    this.tvPDF = tvPDF;
    this.view = view;
  }

  @NonNull
  public static ItemReimbursementInputListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the row is only given the parent's layout parameters; with true it
    // is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemReimbursementInputListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemReimbursementInputListBinding>inflateInternal(inflater, R.layout.item_reimbursement_input_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemReimbursementInputListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemReimbursementInputListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates the row detached from any parent.
    return ViewDataBinding.<ItemReimbursementInputListBinding>inflateInternal(inflater, R.layout.item_reimbursement_input_list, null, false, component);
  }

  public static ItemReimbursementInputListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemReimbursementInputListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the base class's result, which holds only if the view was inflated from
    // item_reimbursement_input_list.
    return (ItemReimbursementInputListBinding)bind(component, view, R.layout.item_reimbursement_input_list);
  }
}
