/*
 * Exposes the sign-in layout's sixteen views as final fields, among them buttons, labels, two
 * AutoCompleteTextViews for phone number and password, a flag and country-code group, a password
 * row with its image, a logo and a separator View. The static inflate and bind factories resolve
 * R.layout.activity_sign_in and delegate to ViewDataBinding. ViewDataBinding returns a binding
 * whose fields were filled through the protected constructor. Overloads that omit a component use
 * DataBindingUtil's default.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

public abstract class ActivitySignInBinding extends ViewDataBinding {
  public final LinearLayout llCountryCode;

  public final Button signInBtnApply;

  public final Button signInBtnSignIn;

  public final TextView signInDriverAppTv;

  public final ImageView signInImvPassword;

  public final TextView signInLblForgotPassword;

  public final TextView signInToLoginPage;

  public final TextView signInToReportProblem;

  /**
   * signInTxtPassword and signInTxtPhoneNumber share a type, as do several TextViews, Buttons and
   * ImageViews, so only constructor argument order keeps each field on the right view.
   */
  public final AutoCompleteTextView signInTxtPassword;

  public final AutoCompleteTextView signInTxtPhoneNumber;

  public final LinearLayout signInViewPassword;

  public final ImageView signUpFlag;

  public final RelativeLayout signUpFlagView;

  public final AppCompatImageView splashScreenImgLogo;

  public final TextView tvCountryCode;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  public final View vSeperateCountryCode;

  /**
   * Takes sixteen views in a fixed order, supplied by the subclass from mapped slots;
   * _localFieldCount tells ViewDataBinding how many observable fields to track, and the subclass
   * passes 0.
   */
  protected ActivitySignInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llCountryCode, Button signInBtnApply, Button signInBtnSignIn,
      TextView signInDriverAppTv, ImageView signInImvPassword, TextView signInLblForgotPassword,
      TextView signInToLoginPage, TextView signInToReportProblem,
      AutoCompleteTextView signInTxtPassword, AutoCompleteTextView signInTxtPhoneNumber,
      LinearLayout signInViewPassword, ImageView signUpFlag, RelativeLayout signUpFlagView,
      AppCompatImageView splashScreenImgLogo, TextView tvCountryCode, View vSeperateCountryCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llCountryCode = llCountryCode;
    this.signInBtnApply = signInBtnApply;
    this.signInBtnSignIn = signInBtnSignIn;
    this.signInDriverAppTv = signInDriverAppTv;
    this.signInImvPassword = signInImvPassword;
    this.signInLblForgotPassword = signInLblForgotPassword;
    this.signInToLoginPage = signInToLoginPage;
    this.signInToReportProblem = signInToReportProblem;
    this.signInTxtPassword = signInTxtPassword;
    this.signInTxtPhoneNumber = signInTxtPhoneNumber;
    this.signInViewPassword = signInViewPassword;
    this.signUpFlag = signUpFlag;
    this.signUpFlagView = signUpFlagView;
    this.splashScreenImgLogo = splashScreenImgLogo;
    this.tvCountryCode = tvCountryCode;
    this.vSeperateCountryCode = vSeperateCountryCode;
  }

  public static ActivitySignInBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater rules: when true the view is added to root, otherwise
    // root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use carefully.
   */
  @Deprecated
  public static ActivitySignInBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Passes the layout id so the library inflates and binds activity_sign_in with the given
    // component.
    return ViewDataBinding.<ActivitySignInBinding>inflateInternal(inflater, R.layout.activity_sign_in, root, attachToRoot, component);
  }

  public static ActivitySignInBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use carefully.
   */
  @Deprecated
  public static ActivitySignInBinding inflate(LayoutInflater inflater,
      Object component) {
    // No parent and no attachment, so the caller must add getRoot() to a container.
    return ViewDataBinding.<ActivitySignInBinding>inflateInternal(inflater, R.layout.activity_sign_in, null, false, component);
  }

  public static ActivitySignInBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use carefully.
   */
  @Deprecated
  public static ActivitySignInBinding bind(View view, Object component) {
    // Casts the library result; view should be the root of an inflated activity_sign_in layout.
    return (ActivitySignInBinding)bind(component, view, R.layout.activity_sign_in);
  }
}
