/*
 * Exposes the views of the account settings screen as typed public fields. These are one back
 * ImageButton, four LinearLayout rows, an ImageView and three TextViews. The implementation
 * subclass fills them once, through the protected constructor. The inflate overloads create a new
 * view tree for R.layout.fragment_account_settings, and the bind overloads wrap a view tree that
 * already exists. The overloads without a component argument hand the default component to the
 * deprecated overloads that take one.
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
 * Binding for R.layout.fragment_account_settings. Each field is a view of that layout, set once when the binding is created.
 */
public abstract class FragmentAccountSettingsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageButton accountSettingsNavBtnBack;

  @NonNull
  public final android.widget.LinearLayout alertLayout;

  /**
   * Three fields share the LinearLayout type, so a mix-up between them in the constructor would
   * still compile.
   */
  @NonNull
  public final android.widget.LinearLayout changePasswordLayout;

  @NonNull
  public final android.widget.LinearLayout deleteAccountLayout;

  @NonNull
  public final android.widget.ImageView iconSignOut;

  @NonNull
  public final android.widget.LinearLayout signOutLayout;

  @NonNull
  public final android.widget.TextView tvAlert;

  @NonNull
  public final android.widget.TextView tvMyBookings;

  @NonNull
  public final android.widget.TextView tvSignOut;

  /**
   * The parameter order fixes how the implementation must pass its slots. Swapping two arguments
   * of the same type, such as changePasswordLayout and deleteAccountLayout, would compile but wire
   * the wrong views.
   */
  protected FragmentAccountSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageButton accountSettingsNavBtnBack,
      android.widget.LinearLayout alertLayout,
      android.widget.LinearLayout changePasswordLayout,
      android.widget.LinearLayout deleteAccountLayout,
      android.widget.ImageView iconSignOut,
      android.widget.LinearLayout signOutLayout,
      android.widget.TextView tvAlert,
      android.widget.TextView tvMyBookings,
      android.widget.TextView tvSignOut) {
    // The base binding is set up first, and the final fields are assigned only after it.
    super(_bindingComponent, _root, _localFieldCount);
    this.accountSettingsNavBtnBack = accountSettingsNavBtnBack;
    this.alertLayout = alertLayout;
    this.changePasswordLayout = changePasswordLayout;
    this.deleteAccountLayout = deleteAccountLayout;
    this.iconSignOut = iconSignOut;
    this.signOutLayout = signOutLayout;
    this.tvAlert = tvAlert;
    this.tvMyBookings = tvMyBookings;
    this.tvSignOut = tvSignOut;
  }

  @NonNull
  public static FragmentAccountSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is the one set through DataBindingUtil, or null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccountSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<FragmentAccountSettingsBinding>inflateInternal(inflater, R.layout.fragment_account_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAccountSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccountSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the view unattached, with no parent layout parameters.
    return ViewDataBinding.<FragmentAccountSettingsBinding>inflateInternal(inflater, R.layout.fragment_account_settings, null, false, component);
  }

  public static FragmentAccountSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAccountSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's ViewDataBinding result for this layout id to this type.
    return (FragmentAccountSettingsBinding)bind(component, view, R.layout.fragment_account_settings);
  }
}
