/*
 * Exposes the request-settings layout's views as final fields: a content frame, back and question
 * image buttons, and a title and subtitle, with no bound variables. The inflate overloads and the
 * bind overloads all resolve R.layout.activity_new_request_settings through ViewDataBinding. When
 * no component is given, they pass DataBindingUtil's default component.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

public abstract class ActivityNewRequestSettingsBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContentContainer;

  @NonNull
  public final ImageView ivBackBtn;

  @NonNull
  public final ImageView ivQuestionBtn;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  protected ActivityNewRequestSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flContentContainer, ImageView ivBackBtn,
      ImageView ivQuestionBtn, TextView tvSubTitle, TextView tvTitle) {
    // The base class records the root and the observer count before the view fields are stored,
    // and each field is assigned once.
    super(_bindingComponent, _root, _localFieldCount);
    this.flContentContainer = flContentContainer;
    this.ivBackBtn = ivBackBtn;
    this.ivQuestionBtn = ivQuestionBtn;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityNewRequestSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so this overload builds the same binding type as the deprecated
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewRequestSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root; when it is false, root only
    // supplies layout parameters.
    return ViewDataBinding.<ActivityNewRequestSettingsBinding>inflateInternal(inflater, R.layout.activity_new_request_settings, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewRequestSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewRequestSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the layout root's layout_ attributes have no container to resolve
    // against.
    return ViewDataBinding.<ActivityNewRequestSettingsBinding>inflateInternal(inflater, R.layout.activity_new_request_settings, null, false, component);
  }

  public static ActivityNewRequestSettingsBinding bind(@NonNull View view) {
    // Uses the default component; the view must have been inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewRequestSettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects which concrete binding the base class builds, and the cast to this
    // type relies on that id.
    return (ActivityNewRequestSettingsBinding)bind(component, view, R.layout.activity_new_request_settings);
  }
}
