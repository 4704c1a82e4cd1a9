/*
 * Declares final references to seven views of one layout, including a SignatureView. Static
 * inflate overloads build a new tree from R.layout.dialog_document_signature, and bind overloads
 * wrap an existing one. Overloads without a component fetch the default component and forward to
 * the deprecated forms, which call inflateInternal or bind.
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
 * Binding for R.layout.dialog_document_signature. Each field is a view of that layout, set once when the binding is created.
 */
public abstract class DialogDocumentSignatureBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnNegative;

  @NonNull
  public final android.widget.Button btnPositive;

  @NonNull
  public final android.widget.LinearLayout clearLayout;

  @NonNull
  public final android.widget.ImageView handView;

  @NonNull
  public final android.widget.RelativeLayout rlSignature;

  @NonNull
  public final com.lanlatix.driver.ui.widget.SignatureView signView;

  @NonNull
  public final android.widget.TextView tvUnreadableWarning;

  protected DialogDocumentSignatureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnNegative,
      android.widget.Button btnPositive,
      android.widget.LinearLayout clearLayout,
      android.widget.ImageView handView,
      android.widget.RelativeLayout rlSignature,
      com.lanlatix.driver.ui.widget.SignatureView signView,
      android.widget.TextView tvUnreadableWarning) {
    // super runs first, so the root and local field count are stored before any view field. The
    // seven views are then assigned in parameter order and stay fixed.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.clearLayout = clearLayout;
    this.handView = handView;
    this.rlSignature = rlSignature;
    this.signView = signView;
    this.tvUnreadableWarning = tvUnreadableWarning;
  }

  @NonNull
  public static DialogDocumentSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component; with attachToRoot false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDocumentSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates by layout id and returns the binding for it, typed by the generic
    // argument.
    return ViewDataBinding.<DialogDocumentSignatureBinding>inflateInternal(inflater, R.layout.dialog_document_signature, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDocumentSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDocumentSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Builds the tree with no parent and unattached, so a container's layout parameters are not
    // applied.
    return ViewDataBinding.<DialogDocumentSignatureBinding>inflateInternal(inflater, R.layout.dialog_document_signature, null, false, component);
  }

  public static DialogDocumentSignatureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDocumentSignatureBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from this layout; the base bind is given the layout id so it finds the
    // right binding type.
    return (DialogDocumentSignatureBinding)bind(component, view, R.layout.dialog_document_signature);
  }
}
