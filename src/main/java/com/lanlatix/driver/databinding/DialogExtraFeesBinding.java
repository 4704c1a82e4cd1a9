/*
 * Holds typed references to the views of the dialog_extra_fees layout, and offers static factories
 * that either inflate that layout or attach to a root that is already inflated. Every inflate and
 * bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.dialog_extra_fees. Because the class is abstract, the object returned is a concrete
 * subclass that fills the final fields below, so callers read views from these fields instead of
 * looking them up by id.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class DialogExtraFeesBinding extends ViewDataBinding {
  @NonNull
  public final Button dialogExtraFeesBtnCancel;

  @NonNull
  public final Button dialogExtraFeesBtnConfirm;

  @NonNull
  public final EditText dialogExtraFeesEdtFee;

  /**
   * Comes from the roundedimageview library rather than the platform, so casts and imports must
   * use that library's class.
   */
  @NonNull
  public final RoundedImageView dialogExtraFeesImgPhoto;

  @NonNull
  public final RelativeLayout dialogExtraFeesRlPhoto;

  @NonNull
  public final TextView dialogExtraFeesTvCurrency;

  @NonNull
  public final TextView dialogExtraFeesTvTitle;

  /**
   * Root of the layout. The subclass fills it from slot 0 of the mapped views, which is the
   * inflated root itself.
   */
  @NonNull
  public final LinearLayout dialogView;

  @NonNull
  public final LinearLayout llPdf;

  @NonNull
  public final LinearLayout lnReimbursementFeeContainer;

  @NonNull
  public final RelativeLayout rlImage;

  @NonNull
  public final TextView tvPdf;

  /**
   * Stores each view reference once. _localFieldCount tells the base class how many observable
   * fields it must track.
   */
  protected DialogExtraFeesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button dialogExtraFeesBtnCancel, Button dialogExtraFeesBtnConfirm,
      EditText dialogExtraFeesEdtFee, RoundedImageView dialogExtraFeesImgPhoto,
      RelativeLayout dialogExtraFeesRlPhoto, TextView dialogExtraFeesTvCurrency,
      TextView dialogExtraFeesTvTitle, LinearLayout dialogView, LinearLayout llPdf,
      LinearLayout lnReimbursementFeeContainer, RelativeLayout rlImage, TextView tvPdf) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogExtraFeesBtnCancel = dialogExtraFeesBtnCancel;
    this.dialogExtraFeesBtnConfirm = dialogExtraFeesBtnConfirm;
    this.dialogExtraFeesEdtFee = dialogExtraFeesEdtFee;
    this.dialogExtraFeesImgPhoto = dialogExtraFeesImgPhoto;
    this.dialogExtraFeesRlPhoto = dialogExtraFeesRlPhoto;
    this.dialogExtraFeesTvCurrency = dialogExtraFeesTvCurrency;
    this.dialogExtraFeesTvTitle = dialogExtraFeesTvTitle;
    this.dialogView = dialogView;
    this.llPdf = llPdf;
    this.lnReimbursementFeeContainer = lnReimbursementFeeContainer;
    this.rlImage = rlImage;
    this.tvPdf = tvPdf;
  }

  /**
   * Uses the default binding component. A non-null root lends its layout params to the new view,
   * and attachToRoot true also adds the view to it.
   */
  @NonNull
  public static DialogExtraFeesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogExtraFeesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogExtraFeesBinding>inflateInternal(inflater, R.layout.dialog_extra_fees, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add binding.getRoot() to a
   * container or dialog itself.
   */
  @NonNull
  public static DialogExtraFeesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogExtraFeesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogExtraFeesBinding>inflateInternal(inflater, R.layout.dialog_extra_fees, null, false, component);
  }

  /**
   * The view must be the root of an inflated dialog_extra_fees layout, because the lookup is keyed
   * by that layout id.
   */
  public static DialogExtraFeesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogExtraFeesBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogExtraFeesBinding)bind(component, view, R.layout.dialog_extra_fees);
  }
}
