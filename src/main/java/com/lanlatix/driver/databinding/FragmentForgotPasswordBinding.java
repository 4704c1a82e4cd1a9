/*
 * Exposes the forgot password layout's Button, ImageButton and AutoCompleteTextView to callers and
 * produces instances through static factories. The inflate overloads inflate
 * R.layout.fragment_forgot_password through ViewDataBinding.inflateInternal, while bind wraps a
 * view tree that already exists. The overloads without a component argument use
 * DataBindingUtil.getDefaultComponent and delegate to the deprecated overloads that take one.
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
 * Binding for R.layout.fragment_forgot_password. Each field is a view of that layout, set once when the binding is created.
 */
public abstract class FragmentForgotPasswordBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button forgotPasswordBtnGetNewPassword;

  @NonNull
  public final android.widget.ImageButton forgotPasswordNavBtnBack;

  @NonNull
  public final android.widget.AutoCompleteTextView forgotPasswordTxtPhone;

  /**
   * A subclass supplies the three views already cast; _localFieldCount is forwarded to
   * ViewDataBinding as the number of observed fields it tracks.
   */
  protected FragmentForgotPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button forgotPasswordBtnGetNewPassword,
      android.widget.ImageButton forgotPasswordNavBtnBack,
      android.widget.AutoCompleteTextView forgotPasswordTxtPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.forgotPasswordBtnGetNewPassword = forgotPasswordBtnGetNewPassword;
    this.forgotPasswordNavBtnBack = forgotPasswordNavBtnBack;
    this.forgotPasswordTxtPhone = forgotPasswordTxtPhone;
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentForgotPasswordBinding>inflateInternal(inflater, R.layout.fragment_forgot_password, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the caller gets a detached view tree and must attach
    // binding.getRoot() itself.
    return ViewDataBinding.<FragmentForgotPasswordBinding>inflateInternal(inflater, R.layout.fragment_forgot_password, null, false, component);
  }

  public static FragmentForgotPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentForgotPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // No new views are created; the binding is built over the views already under view for this
    // layout id.
    return (FragmentForgotPasswordBinding)bind(component, view, R.layout.fragment_forgot_password);
  }
}
