/*
 * Declares the view handles for the bottom button dialog layout and the static factories that
 * produce them. The four inflate overloads all end in ViewDataBinding.inflateInternal with
 * R.layout.fragment_bottom_button_dialog. The two without a component argument look up
 * DataBindingUtil.getDefaultComponent and delegate to the deprecated ones that take it. The bind
 * pair wraps a view that is already inflated instead of creating one, and callers read the buttons
 * and text views straight from the public final fields.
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
 * Binding for R.layout.fragment_bottom_button_dialog. Each field is a view of that layout, set once when the binding is created.
 */
public abstract class FragmentBottomButtonDialogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button bookingDetailsBtn;

  @NonNull
  public final android.widget.Button cancelBtn;

  @NonNull
  public final android.widget.Button deliveryDeclinedBtn;

  @NonNull
  public final android.widget.TextView iconLocation;

  @NonNull
  public final android.widget.TextView positionTv;

  @NonNull
  public final android.widget.Button reUploadSignatureBtn;

  @NonNull
  public final android.widget.Button reportBtn;

  @NonNull
  public final android.widget.TextView warningTv;

  /**
   * Subclasses pass each view already cast to its declared type; _localFieldCount is the number of
   * observed fields the subclass tracks, forwarded unchanged to ViewDataBinding.
   */
  protected FragmentBottomButtonDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button bookingDetailsBtn,
      android.widget.Button cancelBtn,
      android.widget.Button deliveryDeclinedBtn,
      android.widget.TextView iconLocation,
      android.widget.TextView positionTv,
      android.widget.Button reUploadSignatureBtn,
      android.widget.Button reportBtn,
      android.widget.TextView warningTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookingDetailsBtn = bookingDetailsBtn;
    this.cancelBtn = cancelBtn;
    this.deliveryDeclinedBtn = deliveryDeclinedBtn;
    this.iconLocation = iconLocation;
    this.positionTv = positionTv;
    this.reUploadSignatureBtn = reUploadSignatureBtn;
    this.reportBtn = reportBtn;
    this.warningTv = warningTv;
  }

  @NonNull
  public static FragmentBottomButtonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBottomButtonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBottomButtonDialogBinding>inflateInternal(inflater, R.layout.fragment_bottom_button_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBottomButtonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBottomButtonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root gets no layout params from a container and is not attached, so the
    // caller must add it to a view hierarchy itself.
    return ViewDataBinding.<FragmentBottomButtonDialogBinding>inflateInternal(inflater, R.layout.fragment_bottom_button_dialog, null, false, component);
  }

  public static FragmentBottomButtonDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBottomButtonDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses the views under an already inflated root, mapping them by this layout id rather than
    // inflating a new copy.
    return (FragmentBottomButtonDialogBinding)bind(component, view, R.layout.fragment_bottom_button_dialog);
  }
}
