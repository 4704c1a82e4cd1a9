/*
 * Exposes the views of the fragment_reimbursement_timeout_dialog layout, its title, message, timer
 * text, icon, two buttons and their containers, as typed final fields, and offers static factories
 * for it. Each inflate overload funnels into inflateInternal with this layout id and each bind
 * into the base bind with the same id. The overloads that take no component supply
 * DataBindingUtil.getDefaultComponent(), and the ones taking one are deprecated.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

public abstract class FragmentReimbursementTimeoutDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNegative;

  @NonNull
  public final Button btnPositive;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final ConstraintLayout dialogMainContainer;

  @NonNull
  public final RelativeLayout imageContainer;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores views the subclass has already located; _localFieldCount, the number of observable
   * fields it tracks, is passed straight to ViewDataBinding.
   */
  protected FragmentReimbursementTimeoutDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnNegative, Button btnPositive, LinearLayout buttonContainer,
      ConstraintLayout dialogMainContainer, RelativeLayout imageContainer, ImageView ivIcon,
      LinearLayout textContainer, TextView tvMessage, TextView tvTimer, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.buttonContainer = buttonContainer;
    this.dialogMainContainer = dialogMainContainer;
    this.imageContainer = imageContainer;
    this.ivIcon = ivIcon;
    this.textContainer = textContainer;
    this.tvMessage = tvMessage;
    this.tvTimer = tvTimer;
    this.tvTitle = tvTitle;
  }

  /**
   * attachToRoot true adds the dialog layout to root; false uses root only to build layout
   * parameters.
   */
  @NonNull
  public static FragmentReimbursementTimeoutDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentReimbursementTimeoutDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The component arrives as Object and goes to inflateInternal unchanged, along with this
    // layout's id.
    return ViewDataBinding.<FragmentReimbursementTimeoutDialogBinding>inflateInternal(inflater, R.layout.fragment_reimbursement_timeout_dialog, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place getRoot() into a
   * window or view hierarchy itself.
   */
  @NonNull
  public static FragmentReimbursementTimeoutDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentReimbursementTimeoutDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentReimbursementTimeoutDialogBinding>inflateInternal(inflater, R.layout.fragment_reimbursement_timeout_dialog, null, false, component);
  }

  /**
   * Binds a view already inflated from fragment_reimbursement_timeout_dialog using the default
   * component.
   */
  public static FragmentReimbursementTimeoutDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReimbursementTimeoutDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects the base bind to return this layout's binding type for the given view.
    return (FragmentReimbursementTimeoutDialogBinding)bind(component, view, R.layout.fragment_reimbursement_timeout_dialog);
  }
}
