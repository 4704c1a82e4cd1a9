/*
 * Gives typed access to the views of the fragment_thai_top_up layout (a background View, a Button,
 * a FrameLayout, an ImageView and three TextViews) and carries two bindable String variables,
 * title and bankCode. The setters are abstract and left to a subclass. The getters return the
 * protected fields, which stay null until a setter has stored something. Static inflate and bind
 * factories pass this layout id to ViewDataBinding, using DataBindingUtil's default component when
 * none is given.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

public abstract class FragmentThaiTopUpBinding extends ViewDataBinding {

  @NonNull
  public final View bgBcaNumber;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final FrameLayout flCopied;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final TextView tvBcaComing;

  @NonNull
  public final TextView tvBcaNumber;

  @NonNull
  public final TextView tvYourBcaLabel;

  @Bindable
  protected String mTitle;

  @Bindable
  protected String mBankCode;

  /**
   * Stores the seven views after the base constructor, which takes the component, the root and the
   * count of observed fields.
   */
  protected FragmentThaiTopUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bgBcaNumber, Button btnSubmit, FrameLayout flCopied, ImageView ivCopy,
      TextView tvBcaComing, TextView tvBcaNumber, TextView tvYourBcaLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgBcaNumber = bgBcaNumber;
    this.btnSubmit = btnSubmit;
    this.flCopied = flCopied;
    this.ivCopy = ivCopy;
    this.tvBcaComing = tvBcaComing;
    this.tvBcaNumber = tvBcaNumber;
    this.tvYourBcaLabel = tvYourBcaLabel;
  }

  /**
   * Left to a subclass; a null title is allowed.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    // Returns null until setTitle has stored a value.
    return mTitle;
  }

  /**
   * Left to a subclass; a null bank code is allowed.
   */
  public abstract void setBankCode(@Nullable String bankCode);

  @Nullable
  public String getBankCode() {
    // Returns null until setBankCode has stored a value.
    return mBankCode;
  }

  @NonNull
  public static FragmentThaiTopUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached view tree through the component overload, with no parent and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentThaiTopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentThaiTopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated views are added to root; when it is false, root only
    // supplies layout parameters.
    return ViewDataBinding.<FragmentThaiTopUpBinding>inflateInternal(inflater, R.layout.fragment_thai_top_up, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentThaiTopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentThaiTopUpBinding>inflateInternal(inflater, R.layout.fragment_thai_top_up, null, false, component);
  }

  public static FragmentThaiTopUpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentThaiTopUpBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for a view inflated from fragment_thai_top_up and narrows it to
    // this class.
    return (FragmentThaiTopUpBinding)bind(component, view, R.layout.fragment_thai_top_up);
  }
}
