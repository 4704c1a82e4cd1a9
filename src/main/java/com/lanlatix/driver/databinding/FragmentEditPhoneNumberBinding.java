/*
 * Typed holder for the phone-number editing screen. It exposes a title label, a navigation bar
 * with its back button, a finish button and the phone EditText as final fields. Static factories
 * either inflate fragment_edit_phone_number or wrap a view that already holds it. The overloads
 * without a component pass DataBindingUtil's default component to the deprecated overloads. Those
 * call ViewDataBinding's inflateInternal or bind, and subclasses hand the resolved views to the
 * protected constructor.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

public abstract class FragmentEditPhoneNumberBinding extends ViewDataBinding {
  @NonNull
  public final TextView editPhoneLblTitle;

  @NonNull
  public final RelativeLayout editPhoneNavBar;

  @NonNull
  public final ImageButton editPhoneNavBtnBack;

  @NonNull
  public final Button editPhoneNumberBtnFinish;

  @NonNull
  public final EditText editPhoneNumberTxtPhone;

  /**
   * _localFieldCount is the number of observable fields a subclass tracks and is forwarded
   * unchanged to ViewDataBinding. The views are passed in alphabetical parameter order, so a
   * subclass must match these positions.
   */
  protected FragmentEditPhoneNumberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView editPhoneLblTitle, RelativeLayout editPhoneNavBar, ImageButton editPhoneNavBtnBack,
      Button editPhoneNumberBtnFinish, EditText editPhoneNumberTxtPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editPhoneLblTitle = editPhoneLblTitle;
    this.editPhoneNavBar = editPhoneNavBar;
    this.editPhoneNavBtnBack = editPhoneNavBtnBack;
    this.editPhoneNumberBtnFinish = editPhoneNumberBtnFinish;
    this.editPhoneNumberTxtPhone = editPhoneNumberTxtPhone;
  }

  /**
   * Inflates using root as the parent. The result is attached only when attachToRoot is true; root
   * may be null, in which case no parent layout params apply.
   */
  @NonNull
  public static FragmentEditPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEditPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEditPhoneNumberBinding>inflateInternal(inflater, R.layout.fragment_edit_phone_number, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * itself.
   */
  @NonNull
  public static FragmentEditPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEditPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEditPhoneNumberBinding>inflateInternal(inflater, R.layout.fragment_edit_phone_number, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_edit_phone_number; nothing is inflated here.
   */
  public static FragmentEditPhoneNumberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEditPhoneNumberBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view's layout being fragment_edit_phone_number, which is the layout
    // id passed in.
    return (FragmentEditPhoneNumberBinding)bind(component, view, R.layout.fragment_edit_phone_number);
  }
}
