/*
 * Gives typed access to the change password screen's views: three EditTexts, three ImageViews, a
 * Button, an ImageButton and a LinearLayout. The protected constructor receives them already cast
 * from a subclass, and the static inflate and bind overloads produce an instance for
 * R.layout.fragment_change_password. Overloads without a component argument fetch
 * DataBindingUtil.getDefaultComponent and forward to the deprecated ones that accept it. Those
 * call ViewDataBinding.inflateInternal or ViewDataBinding.bind.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

/**
 * Binding for R.layout.fragment_change_password. Each field is a view of that layout, set once when the binding is created.
 */
public abstract class FragmentChangePasswordBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView btnShowConfirmPass;

  @NonNull
  public final android.widget.ImageView btnShowNewPass;

  @NonNull
  public final android.widget.ImageView btnShowOldPass;

  @NonNull
  public final android.widget.Button changePasswordBtnDone;

  @NonNull
  public final android.widget.EditText changePasswordLblConfirmNewPassword;

  @NonNull
  public final android.widget.EditText changePasswordLblNewPassword;

  @NonNull
  public final android.widget.EditText changePasswordLblOldPassword;

  @NonNull
  public final android.widget.ImageButton changePasswordNavBtnBack;

  @NonNull
  public final android.widget.LinearLayout changePasswordViewOldPassword;

  /**
   * Parameters run in field-name order while the subclass maps each one to its own slot, so
   * btnShowConfirmPass comes from slot 8 even though it is first here.
   */
  protected FragmentChangePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView btnShowConfirmPass,
      android.widget.ImageView btnShowNewPass,
      android.widget.ImageView btnShowOldPass,
      android.widget.Button changePasswordBtnDone,
      android.widget.EditText changePasswordLblConfirmNewPassword,
      android.widget.EditText changePasswordLblNewPassword,
      android.widget.EditText changePasswordLblOldPassword,
      android.widget.ImageButton changePasswordNavBtnBack,
      android.widget.LinearLayout changePasswordViewOldPassword) {
    // Java requires this call first; the assignments below then fill the final fields exactly
    // once.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnShowConfirmPass = btnShowConfirmPass;
    this.btnShowNewPass = btnShowNewPass;
    this.btnShowOldPass = btnShowOldPass;
    this.changePasswordBtnDone = changePasswordBtnDone;
    this.changePasswordLblConfirmNewPassword = changePasswordLblConfirmNewPassword;
    this.changePasswordLblNewPassword = changePasswordLblNewPassword;
    this.changePasswordLblOldPassword = changePasswordLblOldPassword;
    this.changePasswordNavBtnBack = changePasswordNavBtnBack;
    this.changePasswordViewOldPassword = changePasswordViewOldPassword;
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both the layout resource and the result type are fixed here, so the inflated tree is read as
    // this binding for that layout.
    return ViewDataBinding.<FragmentChangePasswordBinding>inflateInternal(inflater, R.layout.fragment_change_password, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated root is not attached anywhere.
    return ViewDataBinding.<FragmentChangePasswordBinding>inflateInternal(inflater, R.layout.fragment_change_password, null, false, component);
  }

  public static FragmentChangePasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChangePasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds views that already exist under view rather than inflating a new copy of the layout.
    return (FragmentChangePasswordBinding)bind(component, view, R.layout.fragment_change_password);
  }
}
