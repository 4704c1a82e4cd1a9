/*
 * Holds typed references to the twenty-four views of the dialog_sign layout, among them a
 * SignatureView from the app's widget package, a SwitchCompat and two CheckBoxes. It also offers
 * static factories to inflate that layout or bind a root that is already inflated. Each inflate
 * and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.dialog_sign. Because the class is abstract, the object returned is a concrete subclass
 * built by the data binding library.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;
import com.lanlatix.driver.ui.widget.SignatureView;

public abstract class DialogSignBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnSignNavBack;

  @NonNull
  public final Button btnSignOK;

  @NonNull
  public final CheckBox chkSignAgreementShipment;

  @NonNull
  public final CheckBox chkSignAgreementTC;

  @NonNull
  public final EditText etSignCustomerName;

  @NonNull
  public final ImageView imvSignLogoCompany;

  @NonNull
  public final LinearLayout llSignFragmentRootview;

  @NonNull
  public final LinearLayout lnSignClearFrame;

  @NonNull
  public final RelativeLayout rlSignAgreementShipmentFrame;

  @NonNull
  public final RelativeLayout rlSignAgreementTCFrame;

  @NonNull
  public final RelativeLayout rlSignFrame;

  /**
   * A widget from the app's ui.widget package rather than a platform view, so its drawing and
   * clearing API comes from that class, not from this binding.
   */
  @NonNull
  public final SignatureView sgnSignArea;

  @NonNull
  public final RelativeLayout sgnSignFrame;

  @NonNull
  public final ImageView signImgHand;

  @NonNull
  public final TextView signLblTitle;

  @NonNull
  public final RelativeLayout signNavBar;

  /**
   * An AppCompat switch rather than the platform Switch, so code reading its checked state must
   * use the androidx type.
   */
  @NonNull
  public final SwitchCompat swhSignCustomerName;

  @NonNull
  public final TextView tvSignAgreementShipment;

  @NonNull
  public final TextView tvSignAgreementTC;

  @NonNull
  public final TextView tvSignCustomerName;

  @NonNull
  public final TextView tvSignHint;

  @NonNull
  public final TextView tvSignSwitchYes;

  @NonNull
  public final TextView tvSignatureNotRequired;

  @NonNull
  public final TextView tvUnreadableWarning;

  /**
   * The parameter order is fixed because subclasses pass the views by position. Inserting or
   * reordering a parameter needs the same change in every caller. Otherwise the wrong view lands
   * in a field of the same type, which is easy to miss with this many TextViews and
   * RelativeLayouts.
   */
  protected DialogSignBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnSignNavBack, Button btnSignOK, CheckBox chkSignAgreementShipment,
      CheckBox chkSignAgreementTC, EditText etSignCustomerName, ImageView imvSignLogoCompany,
      LinearLayout llSignFragmentRootview, LinearLayout lnSignClearFrame,
      RelativeLayout rlSignAgreementShipmentFrame, RelativeLayout rlSignAgreementTCFrame,
      RelativeLayout rlSignFrame, SignatureView sgnSignArea, RelativeLayout sgnSignFrame,
      ImageView signImgHand, TextView signLblTitle, RelativeLayout signNavBar,
      SwitchCompat swhSignCustomerName, TextView tvSignAgreementShipment, TextView tvSignAgreementTC,
      TextView tvSignCustomerName, TextView tvSignHint, TextView tvSignSwitchYes,
      TextView tvSignatureNotRequired, TextView tvUnreadableWarning) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSignNavBack = btnSignNavBack;
    this.btnSignOK = btnSignOK;
    this.chkSignAgreementShipment = chkSignAgreementShipment;
    this.chkSignAgreementTC = chkSignAgreementTC;
    this.etSignCustomerName = etSignCustomerName;
    this.imvSignLogoCompany = imvSignLogoCompany;
    this.llSignFragmentRootview = llSignFragmentRootview;
    this.lnSignClearFrame = lnSignClearFrame;
    this.rlSignAgreementShipmentFrame = rlSignAgreementShipmentFrame;
    this.rlSignAgreementTCFrame = rlSignAgreementTCFrame;
    this.rlSignFrame = rlSignFrame;
    this.sgnSignArea = sgnSignArea;
    this.sgnSignFrame = sgnSignFrame;
    this.signImgHand = signImgHand;
    this.signLblTitle = signLblTitle;
    this.signNavBar = signNavBar;
    this.swhSignCustomerName = swhSignCustomerName;
    this.tvSignAgreementShipment = tvSignAgreementShipment;
    this.tvSignAgreementTC = tvSignAgreementTC;
    this.tvSignCustomerName = tvSignCustomerName;
    this.tvSignHint = tvSignHint;
    this.tvSignSwitchYes = tvSignSwitchYes;
    this.tvSignatureNotRequired = tvSignatureNotRequired;
    this.tvUnreadableWarning = tvUnreadableWarning;
  }

  /**
   * Inflates dialog_sign with the default component. A non-null root supplies layout params, and
   * attachToRoot true also adds the view to it.
   */
  @NonNull
  public static DialogSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSignBinding>inflateInternal(inflater, R.layout.dialog_sign, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller must attach binding.getRoot() itself, for instance as
   * a dialog's content view.
   */
  @NonNull
  public static DialogSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogSignBinding>inflateInternal(inflater, R.layout.dialog_sign, null, false, component);
  }

  /**
   * Attaches to a view already inflated from dialog_sign. The view must be that layout's root,
   * because the lookup is keyed by the layout id.
   */
  public static DialogSignBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSignBinding bind(@NonNull View view, @Nullable Object component) {
    // Marked deprecated. The single-argument overload reaches it with
    // DataBindingUtil.getDefaultComponent(), and the cast relies on the layout id matching this
    // binding class.
    return (DialogSignBinding)bind(component, view, R.layout.dialog_sign);
  }
}
