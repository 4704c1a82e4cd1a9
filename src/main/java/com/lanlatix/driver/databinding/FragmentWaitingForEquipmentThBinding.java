/*
 * Declares typed references to the views of the fragment_waiting_for_equipment_th layout and the
 * static entry points that produce a binding for it. The class is abstract: a concrete subclass
 * resolves each view from the inflated tree and passes them to the protected constructor, which
 * only stores them. The order of that parameter list is the contract the subclass must follow. The
 * inflate overloads create the layout through ViewDataBinding.inflateInternal, and the bind
 * overloads wrap a view already inflated from it; the overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

/**
 * This class holds only view references and factory methods; the ViewDataBinding rebinding methods
 * are left to the subclass.
 */
public abstract class FragmentWaitingForEquipmentThBinding extends ViewDataBinding {
  /**
   * This field is typed TextView, not Button, so only TextView methods can be called on it without
   * a cast; the same holds for btnSection1DownloadForm.
   */
  @NonNull
  public final TextView btnCopy;

  @NonNull
  public final TextView btnSection1DownloadForm;

  /**
   * These four fields are real Button widgets, unlike btnCopy and btnSection1DownloadForm above.
   */
  @NonNull
  public final Button btnSubmitBackground;

  @NonNull
  public final Button btnSubmitDeposit;

  @NonNull
  public final Button btnSubmitVehiclePhoto;

  @NonNull
  public final Button btnViewAndSign;

  /**
   * This field is a ConstraintLayout container, so it can be shown, hidden or filled as a whole
   * rather than as a single widget.
   */
  @NonNull
  public final ConstraintLayout depositBankInfo;

  /**
   * The image fields from here on are typed as plain ImageView, while the two section badges below
   * use AppCompatImageView; code that needs AppCompat-only methods works only on the badges.
   */
  @NonNull
  public final ImageView imgDocument;

  @NonNull
  public final ImageView imgDocumentPlusIcon;

  @NonNull
  public final ImageView imgReceipt;

  @NonNull
  public final ImageView imgReceiptPlusIcon;

  @NonNull
  public final ImageView imgRemoveDocument;

  @NonNull
  public final ImageView imgRemoveLeftSidePhoto;

  @NonNull
  public final ImageView imgRemoveRearBackPhoto;

  @NonNull
  public final ImageView imgRemoveReceipt;

  @NonNull
  public final ImageView imgRemoveRightSidePhoto;

  /**
   * The badge type matches the AppCompatImageView badges that the Ph binding casts, so code
   * written against either layout's badges sees the same type.
   */
  @NonNull
  public final AppCompatImageView imvSection1Badge;

  @NonNull
  public final ImageView imvSection1Photoo;

  @NonNull
  public final AppCompatImageView imvSection2Badge;

  @NonNull
  public final ImageView imvSection2PhotoLeft;

  @NonNull
  public final ImageView imvSection2PhotoLeftPlusIcon;

  @NonNull
  public final ImageView imvSection2PhotoRear;

  @NonNull
  public final ImageView imvSection2PhotoRearPlusIcon;

  @NonNull
  public final ImageView imvSection2PhotoRight;

  @NonNull
  public final ImageView imvSection2PhotoRightPlusIcon;

  /**
   * The upload areas use different containers: a LinearLayout here and ConstraintLayout for
   * layoutUploadReceipt and viewUploadDocument, so their layout params differ.
   */
  @NonNull
  public final LinearLayout layoutUploadDocument;

  @NonNull
  public final ConstraintLayout layoutUploadReceipt;

  @NonNull
  public final LinearLayout lnOptionDeposit;

  /**
   * Both progress fields are RelativeLayout containers rather than ProgressBar widgets; the Ph
   * binding passes a ProgressBar for its progressBar, so code shared across the two bindings
   * cannot assume one type.
   */
  @NonNull
  public final RelativeLayout progressBar;

  @NonNull
  public final RelativeLayout progressBarDownload;

  /**
   * The two radio buttons and the RadioGroup are separate fields, so a caller can read either the
   * group's checked ID or each button's state.
   */
  @NonNull
  public final RadioButton rdSection1Option1;

  @NonNull
  public final RadioButton rdSection1Option2;

  @NonNull
  public final RadioGroup rdgSection1Options;

  @NonNull
  public final TextView tvBackgroundCheckMessage;

  @NonNull
  public final TextView tvBankAccount;

  @NonNull
  public final TextView tvBankName;

  @NonNull
  public final TextView tvDepositContent;

  @NonNull
  public final TextView tvDepositDetail;

  @NonNull
  public final TextView tvDepositMessage;

  @NonNull
  public final TextView tvDepositTitle;

  @NonNull
  public final TextView tvDocumentPhotoTitle;

  @NonNull
  public final TextView tvJotformContent;

  @NonNull
  public final TextView tvReceiptPhotoTitle;

  @NonNull
  public final TextView tvSection1Content;

  @NonNull
  public final TextView tvSection1Content2;

  @NonNull
  public final TextView tvSection1Number;

  @NonNull
  public final TextView tvSection1Option1Detail;

  @NonNull
  public final TextView tvSection1Option2Detail;

  @NonNull
  public final TextView tvSection1Title;

  @NonNull
  public final TextView tvSection2BottomContent;

  @NonNull
  public final TextView tvSection2Content;

  @NonNull
  public final TextView tvSection2Number;

  @NonNull
  public final TextView tvSection2PhotoLeftTitle;

  @NonNull
  public final TextView tvSection2PhotoRearTitle;

  @NonNull
  public final TextView tvSection2PhotoRightTitle;

  @NonNull
  public final TextView tvSection2RejectedContent;

  @NonNull
  public final TextView tvSection2Title;

  @NonNull
  public final TextView txtBankAccount;

  @NonNull
  public final TextView txtBankName;

  @NonNull
  public final ConstraintLayout vSection1;

  @NonNull
  public final ConstraintLayout vSection2;

  /**
   * The separators are plain View instances with no widget-specific behaviour.
   */
  @NonNull
  public final View vSepSection1;

  @NonNull
  public final View vSepSection2;

  @NonNull
  public final ConstraintLayout viewUploadDocument;

  /**
   * Parameter order is binding: the subclass passes views by position, so swapping two of the same
   * type compiles but puts the wrong view in a field. _localFieldCount tells ViewDataBinding how
   * many observable fields to track.
   */
  protected FragmentWaitingForEquipmentThBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnCopy, TextView btnSection1DownloadForm,
      Button btnSubmitBackground, Button btnSubmitDeposit, Button btnSubmitVehiclePhoto,
      Button btnViewAndSign, ConstraintLayout depositBankInfo, ImageView imgDocument,
      ImageView imgDocumentPlusIcon, ImageView imgReceipt, ImageView imgReceiptPlusIcon,
      ImageView imgRemoveDocument, ImageView imgRemoveLeftSidePhoto, ImageView imgRemoveRearBackPhoto,
      ImageView imgRemoveReceipt, ImageView imgRemoveRightSidePhoto,
      AppCompatImageView imvSection1Badge, ImageView imvSection1Photoo,
      AppCompatImageView imvSection2Badge, ImageView imvSection2PhotoLeft,
      ImageView imvSection2PhotoLeftPlusIcon, ImageView imvSection2PhotoRear,
      ImageView imvSection2PhotoRearPlusIcon, ImageView imvSection2PhotoRight,
      ImageView imvSection2PhotoRightPlusIcon, LinearLayout layoutUploadDocument,
      ConstraintLayout layoutUploadReceipt, LinearLayout lnOptionDeposit,
      RelativeLayout progressBar, RelativeLayout progressBarDownload,
      RadioButton rdSection1Option1, RadioButton rdSection1Option2, RadioGroup rdgSection1Options,
      TextView tvBackgroundCheckMessage, TextView tvBankAccount, TextView tvBankName,
      TextView tvDepositContent, TextView tvDepositDetail, TextView tvDepositMessage,
      TextView tvDepositTitle, TextView tvDocumentPhotoTitle, TextView tvJotformContent,
      TextView tvReceiptPhotoTitle, TextView tvSection1Content, TextView tvSection1Content2,
      TextView tvSection1Number, TextView tvSection1Option1Detail, TextView tvSection1Option2Detail,
      TextView tvSection1Title, TextView tvSection2BottomContent, TextView tvSection2Content,
      TextView tvSection2Number, TextView tvSection2PhotoLeftTitle,
      TextView tvSection2PhotoRearTitle, TextView tvSection2PhotoRightTitle,
      TextView tvSection2RejectedContent, TextView tvSection2Title, TextView txtBankAccount,
      TextView txtBankName, ConstraintLayout vSection1, ConstraintLayout vSection2, View vSepSection1,
      View vSepSection2, ConstraintLayout viewUploadDocument) {
    // The superclass call must come first; it records the component and root before any field is
    // set.
    super(_bindingComponent, _root, _localFieldCount);
    // No null checks are made, so the @NonNull contract on every field rests on the subclass
    // passing resolved views.
    this.btnCopy = btnCopy;
    this.btnSection1DownloadForm = btnSection1DownloadForm;
    this.btnSubmitBackground = btnSubmitBackground;
    this.btnSubmitDeposit = btnSubmitDeposit;
    this.btnSubmitVehiclePhoto = btnSubmitVehiclePhoto;
    this.btnViewAndSign = btnViewAndSign;
    this.depositBankInfo = depositBankInfo;
    this.imgDocument = imgDocument;
    this.imgDocumentPlusIcon = imgDocumentPlusIcon;
    this.imgReceipt = imgReceipt;
    this.imgReceiptPlusIcon = imgReceiptPlusIcon;
    this.imgRemoveDocument = imgRemoveDocument;
    this.imgRemoveLeftSidePhoto = imgRemoveLeftSidePhoto;
    this.imgRemoveRearBackPhoto = imgRemoveRearBackPhoto;
    this.imgRemoveReceipt = imgRemoveReceipt;
    this.imgRemoveRightSidePhoto = imgRemoveRightSidePhoto;
    this.imvSection1Badge = imvSection1Badge;
    this.imvSection1Photoo = imvSection1Photoo;
    this.imvSection2Badge = imvSection2Badge;
    this.imvSection2PhotoLeft = imvSection2PhotoLeft;
    this.imvSection2PhotoLeftPlusIcon = imvSection2PhotoLeftPlusIcon;
    this.imvSection2PhotoRear = imvSection2PhotoRear;
    this.imvSection2PhotoRearPlusIcon = imvSection2PhotoRearPlusIcon;
    this.imvSection2PhotoRight = imvSection2PhotoRight;
    this.imvSection2PhotoRightPlusIcon = imvSection2PhotoRightPlusIcon;
    this.layoutUploadDocument = layoutUploadDocument;
    this.layoutUploadReceipt = layoutUploadReceipt;
    this.lnOptionDeposit = lnOptionDeposit;
    this.progressBar = progressBar;
    this.progressBarDownload = progressBarDownload;
    this.rdSection1Option1 = rdSection1Option1;
    this.rdSection1Option2 = rdSection1Option2;
    this.rdgSection1Options = rdgSection1Options;
    this.tvBackgroundCheckMessage = tvBackgroundCheckMessage;
    this.tvBankAccount = tvBankAccount;
    this.tvBankName = tvBankName;
    this.tvDepositContent = tvDepositContent;
    this.tvDepositDetail = tvDepositDetail;
    this.tvDepositMessage = tvDepositMessage;
    this.tvDepositTitle = tvDepositTitle;
    this.tvDocumentPhotoTitle = tvDocumentPhotoTitle;
    this.tvJotformContent = tvJotformContent;
    this.tvReceiptPhotoTitle = tvReceiptPhotoTitle;
    this.tvSection1Content = tvSection1Content;
    this.tvSection1Content2 = tvSection1Content2;
    this.tvSection1Number = tvSection1Number;
    this.tvSection1Option1Detail = tvSection1Option1Detail;
    this.tvSection1Option2Detail = tvSection1Option2Detail;
    this.tvSection1Title = tvSection1Title;
    this.tvSection2BottomContent = tvSection2BottomContent;
    this.tvSection2Content = tvSection2Content;
    this.tvSection2Number = tvSection2Number;
    this.tvSection2PhotoLeftTitle = tvSection2PhotoLeftTitle;
    this.tvSection2PhotoRearTitle = tvSection2PhotoRearTitle;
    this.tvSection2PhotoRightTitle = tvSection2PhotoRightTitle;
    this.tvSection2RejectedContent = tvSection2RejectedContent;
    this.tvSection2Title = tvSection2Title;
    this.txtBankAccount = txtBankAccount;
    this.txtBankName = txtBankName;
    this.vSection1 = vSection1;
    this.vSection2 = vSection2;
    this.vSepSection1 = vSepSection1;
    this.vSepSection2 = vSepSection2;
    this.viewUploadDocument = viewUploadDocument;
  }

  /**
   * This overload uses the default binding component.
   */
  @NonNull
  public static FragmentWaitingForEquipmentThBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, LayoutInflater adds the new view under root; with false, root only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This overload is kept for callers that pass an explicit component; it is deprecated.
   */
  @Deprecated
  @NonNull
  public static FragmentWaitingForEquipmentThBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this file's layout resource and returns the binding typed to this
    // class.
    return ViewDataBinding.<FragmentWaitingForEquipmentThBinding>inflateInternal(
        inflater, R.layout.fragment_waiting_for_equipment_th, root, attachToRoot, component);
  }

  /**
   * This creates the view with no parent and the default component.
   */
  @NonNull
  public static FragmentWaitingForEquipmentThBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWaitingForEquipmentThBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means LayoutInflater ignores the root element's layout
    // params until the view is added somewhere.
    return ViewDataBinding.<FragmentWaitingForEquipmentThBinding>inflateInternal(
        inflater, R.layout.fragment_waiting_for_equipment_th, null, false, component);
  }

  /**
   * This wraps a view that was already inflated, using the default component.
   */
  public static FragmentWaitingForEquipmentThBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWaitingForEquipmentThBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout's resource id and casts the result to
    // this abstract type.
    return (FragmentWaitingForEquipmentThBinding)bind(component, view, R.layout.fragment_waiting_for_equipment_th);
  }
}
