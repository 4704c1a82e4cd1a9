/*
 * Holds typed references to the views of the activity_submit_pod layout, and offers static
 * factories that either inflate that layout or attach to a copy already inflated. Every factory
 * ends in a ViewDataBinding helper keyed by R.layout.activity_submit_pod. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent(). The class is abstract and its
 * constructor only stores the views it is handed, so a subclass must find them and pass them in
 * the parameter order below. Each field is final and marked @NonNull, so every reference is fixed
 * once construction ends.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.driver.R;

/**
 * Instances come from the static factories below, which return a concrete subclass built by the
 * data binding library for this layout.
 */
public abstract class ActivitySubmitPodBinding extends ViewDataBinding {
  /**
   * The field's type is the view class the subclass casts to, so a view whose class changes in the
   * layout needs its type changed here and in that cast.
   */
  @NonNull
  public final View addressCopiedLayout;

  @NonNull
  public final ImageButton btnPODPaperBack;

  @NonNull
  public final Button btnPODPaperVerify;

  @NonNull
  public final LinearLayout buttonVerifyLayout;

  @NonNull
  public final LinearLayout contactCSLayout;

  @NonNull
  public final CardView courierContainer;

  @NonNull
  public final EditText edtPODPaperTrackingNumber;

  @NonNull
  public final Flow flowAddress;

  @NonNull
  public final Flow flowDocumentInfo;

  @NonNull
  public final Flow flowName;

  /**
   * Unlike flowName, flowPhone and flowAddress, which are ConstraintLayout Flow helpers, this one
   * is a LinearLayout, so Flow-specific setters do not apply to it.
   */
  @NonNull
  public final LinearLayout flowNote;

  @NonNull
  public final Flow flowPhone;

  @NonNull
  public final ImageView ivCopyAddress;

  @NonNull
  public final ImageView ivCopyName;

  @NonNull
  public final ImageView ivCopyNote;

  @NonNull
  public final ImageView ivCopyPhone;

  @NonNull
  public final ImageView ivDocumentInfo;

  @NonNull
  public final ImageView ivSpinner;

  @NonNull
  public final ConstraintLayout lnPODPaperAddressView;

  @NonNull
  public final View nameCopiedLayout;

  @NonNull
  public final View noteCopiedLayout;

  @NonNull
  public final View phoneCopiedLayout;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final RecyclerView rcvCourier;

  @NonNull
  public final RecyclerView rcvPODPaperPictures;

  @NonNull
  public final RelativeLayout rlSpinner;

  @NonNull
  public final TextView step4Label;

  @NonNull
  public final TextView tvContactCS;

  @NonNull
  public final TextView tvDocumentInfo;

  @NonNull
  public final TextView tvLabelStep2;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvPODPaperAddressContent;

  @NonNull
  public final TextView tvPODPaperHeader;

  @NonNull
  public final TextView tvPODPaperStep1Info;

  @NonNull
  public final TextView tvPODPaperStep1Info1;

  @NonNull
  public final TextView tvPODPaperStep1Info2;

  @NonNull
  public final TextView tvPODPaperStep1Info3;

  @NonNull
  public final TextView tvPODPaperStep2Info;

  @NonNull
  public final TextView tvPODPaperStep3Info;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvSelectedCourier;

  @NonNull
  public final ProgressBar verifyProgressBar;

  protected ActivitySubmitPodBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View addressCopiedLayout, ImageButton btnPODPaperBack, Button btnPODPaperVerify,
      LinearLayout buttonVerifyLayout, LinearLayout contactCSLayout, CardView courierContainer,
      EditText edtPODPaperTrackingNumber, Flow flowAddress, Flow flowDocumentInfo, Flow flowName,
      LinearLayout flowNote, Flow flowPhone, ImageView ivCopyAddress, ImageView ivCopyName,
      ImageView ivCopyNote, ImageView ivCopyPhone, ImageView ivDocumentInfo, ImageView ivSpinner,
      ConstraintLayout lnPODPaperAddressView, View nameCopiedLayout, View noteCopiedLayout,
      View phoneCopiedLayout, LinearLayout progressLayout, RecyclerView rcvCourier,
      RecyclerView rcvPODPaperPictures, RelativeLayout rlSpinner, TextView step4Label,
      TextView tvContactCS, TextView tvDocumentInfo, TextView tvLabelStep2, TextView tvName,
      TextView tvNote, TextView tvPODPaperAddressContent, TextView tvPODPaperHeader,
      TextView tvPODPaperStep1Info, TextView tvPODPaperStep1Info1, TextView tvPODPaperStep1Info2,
      TextView tvPODPaperStep1Info3, TextView tvPODPaperStep2Info, TextView tvPODPaperStep3Info,
      TextView tvPhone, TextView tvSelectedCourier, ProgressBar verifyProgressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressCopiedLayout = addressCopiedLayout;
    this.btnPODPaperBack = btnPODPaperBack;
    this.btnPODPaperVerify = btnPODPaperVerify;
    this.buttonVerifyLayout = buttonVerifyLayout;
    this.contactCSLayout = contactCSLayout;
    this.courierContainer = courierContainer;
    this.edtPODPaperTrackingNumber = edtPODPaperTrackingNumber;
    this.flowAddress = flowAddress;
    this.flowDocumentInfo = flowDocumentInfo;
    this.flowName = flowName;
    this.flowNote = flowNote;
    this.flowPhone = flowPhone;
    this.ivCopyAddress = ivCopyAddress;
    this.ivCopyName = ivCopyName;
    this.ivCopyNote = ivCopyNote;
    this.ivCopyPhone = ivCopyPhone;
    this.ivDocumentInfo = ivDocumentInfo;
    this.ivSpinner = ivSpinner;
    this.lnPODPaperAddressView = lnPODPaperAddressView;
    this.nameCopiedLayout = nameCopiedLayout;
    this.noteCopiedLayout = noteCopiedLayout;
    this.phoneCopiedLayout = phoneCopiedLayout;
    this.progressLayout = progressLayout;
    this.rcvCourier = rcvCourier;
    this.rcvPODPaperPictures = rcvPODPaperPictures;
    this.rlSpinner = rlSpinner;
    this.step4Label = step4Label;
    this.tvContactCS = tvContactCS;
    this.tvDocumentInfo = tvDocumentInfo;
    this.tvLabelStep2 = tvLabelStep2;
    this.tvName = tvName;
    this.tvNote = tvNote;
    this.tvPODPaperAddressContent = tvPODPaperAddressContent;
    this.tvPODPaperHeader = tvPODPaperHeader;
    this.tvPODPaperStep1Info = tvPODPaperStep1Info;
    this.tvPODPaperStep1Info1 = tvPODPaperStep1Info1;
    this.tvPODPaperStep1Info2 = tvPODPaperStep1Info2;
    this.tvPODPaperStep1Info3 = tvPODPaperStep1Info3;
    this.tvPODPaperStep2Info = tvPODPaperStep2Info;
    this.tvPODPaperStep3Info = tvPODPaperStep3Info;
    this.tvPhone = tvPhone;
    this.tvSelectedCourier = tvSelectedCourier;
    this.verifyProgressBar = verifyProgressBar;
  }

  /**
   * Forwards to the four-argument form with the default component. With attachToParent true and a
   * non-null parent the new root is added to parent, yet the binding, not the parent, is what
   * comes back.
   */
  @NonNull
  public static ActivitySubmitPodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * parent is passed to LayoutInflater, which uses it to build the root's LayoutParams from the
   * XML even when attachToParent is false.
   */
  @NonNull
  @Deprecated
  public static ActivitySubmitPodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivitySubmitPodBinding>inflateInternal(inflater, R.layout.activity_submit_pod, parent, attachToParent, component);
  }

  /**
   * No parent is given, so the root is never attached; the caller places binding.getRoot() itself,
   * for example with setContentView.
   */
  @NonNull
  public static ActivitySubmitPodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySubmitPodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with parent fixed to null and attachToParent to false.
    return ViewDataBinding.<ActivitySubmitPodBinding>inflateInternal(inflater, R.layout.activity_submit_pod, null, false, component);
  }

  /**
   * For a view tree already inflated from activity_submit_pod; the default component is used.
   */
  public static ActivitySubmitPodBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySubmitPodBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind resolves the binding through DataBindingUtil for this layout
    // id; the cast assumes the result is of this type.
    return (ActivitySubmitPodBinding)bind(component, view, R.layout.activity_submit_pod);
  }
}
