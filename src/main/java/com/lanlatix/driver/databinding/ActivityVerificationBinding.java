/*
 * Holds typed references to the views of the activity_verification layout. Like the other layout
 * bindings here, it offers inflate and bind factories, all keyed by
 * R.layout.activity_verification. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(), and the deprecated ones take the component directly;
 * every path ends in a ViewDataBinding helper that returns the concrete subclass. The constructor
 * only copies its arguments, in parameter order, into final @NonNull fields.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

public abstract class ActivityVerificationBinding extends ViewDataBinding {
  @NonNull
  public final TextView passcodeVerificationLblDescription;

  @NonNull
  public final TextView passcodeVerificationLblTitle;

  @NonNull
  public final TextView passcodeVerificationTxtEditNumber;

  @NonNull
  public final TextView passcodeVerificationTxtResentSms;

  /**
   * verificationImgDigit1 to verificationImgDigit4 are all declared TextView, so text setters, not
   * image setters, apply to them.
   */
  @NonNull
  public final TextView verificationImgDigit1;

  @NonNull
  public final TextView verificationImgDigit2;

  @NonNull
  public final TextView verificationImgDigit3;

  @NonNull
  public final TextView verificationImgDigit4;

  @NonNull
  public final ProgressBar verificationProgressbarLoading;

  @NonNull
  public final LinearLayout verificationSectionDigits;

  @NonNull
  public final EditText verificationTxtHiddenCode;

  /**
   * _localFieldCount is passed unchanged to ViewDataBinding, which sizes its array of field
   * observers from it; the arguments are stored without a null check.
   */
  protected ActivityVerificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView passcodeVerificationLblDescription, TextView passcodeVerificationLblTitle,
      TextView passcodeVerificationTxtEditNumber, TextView passcodeVerificationTxtResentSms,
      TextView verificationImgDigit1, TextView verificationImgDigit2,
      TextView verificationImgDigit3, TextView verificationImgDigit4,
      ProgressBar verificationProgressbarLoading, LinearLayout verificationSectionDigits,
      EditText verificationTxtHiddenCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.passcodeVerificationLblDescription = passcodeVerificationLblDescription;
    this.passcodeVerificationLblTitle = passcodeVerificationLblTitle;
    this.passcodeVerificationTxtEditNumber = passcodeVerificationTxtEditNumber;
    this.passcodeVerificationTxtResentSms = passcodeVerificationTxtResentSms;
    this.verificationImgDigit1 = verificationImgDigit1;
    this.verificationImgDigit2 = verificationImgDigit2;
    this.verificationImgDigit3 = verificationImgDigit3;
    this.verificationImgDigit4 = verificationImgDigit4;
    this.verificationProgressbarLoading = verificationProgressbarLoading;
    this.verificationSectionDigits = verificationSectionDigits;
    this.verificationTxtHiddenCode = verificationTxtHiddenCode;
  }

  /**
   * With attachToParent true and a non-null parent, the root is added to parent, yet the binding
   * is what comes back.
   */
  @NonNull
  public static ActivityVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // parent is handed to LayoutInflater even when it is not attached to, so the root's XML layout
    // params can be resolved against it.
    return ViewDataBinding.<ActivityVerificationBinding>inflateInternal(inflater, R.layout.activity_verification, parent, attachToParent, component);
  }

  /**
   * Inflates with no parent and no attach; the caller places the returned root, for example with
   * setContentView.
   */
  @NonNull
  public static ActivityVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVerificationBinding>inflateInternal(inflater, R.layout.activity_verification, null, false, component);
  }

  /**
   * For a view tree already inflated from activity_verification; the default component is used.
   */
  public static ActivityVerificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVerificationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding resolved for this layout id is of this type.
    return (ActivityVerificationBinding)bind(component, view, R.layout.activity_verification);
  }
}
