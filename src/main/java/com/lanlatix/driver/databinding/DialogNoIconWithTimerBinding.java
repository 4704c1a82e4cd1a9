/*
 * Exposes typed references to the dialog_no_icon_with_timer layout: a ConstraintLayout root, two
 * LinearLayouts, two TextViews and one Button. Static factories either inflate that layout or bind
 * an existing view. Each passes R.layout.dialog_no_icon_with_timer to the ViewDataBinding helpers,
 * and the overloads without a component supply DataBindingUtil.getDefaultComponent().
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

public abstract class DialogNoIconWithTimerBinding extends ViewDataBinding {
  @NonNull
  public final Button btnReviewRequired;

  @NonNull
  public final LinearLayout buttonContainer;

  /**
   * Root of the layout. It is filled from slot 0 of the mapped views, so it is the same view
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout dialogMainContainer;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * The fields are final and set only here, so a binding always points at the views of the tree it
   * was built from. _localFieldCount lets the base class size its observer slots.
   */
  protected DialogNoIconWithTimerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnReviewRequired, LinearLayout buttonContainer,
      ConstraintLayout dialogMainContainer, LinearLayout textContainer, TextView tvMessage,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnReviewRequired = btnReviewRequired;
    this.buttonContainer = buttonContainer;
    this.dialogMainContainer = dialogMainContainer;
    this.textContainer = textContainer;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogNoIconWithTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated. The three-argument overload calls it with the default component.
   */
  @NonNull
  @Deprecated
  public static DialogNoIconWithTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogNoIconWithTimerBinding>inflateInternal(inflater, R.layout.dialog_no_icon_with_timer, root, attachToRoot, component);
  }

  @NonNull
  public static DialogNoIconWithTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, so the root gets no parent layout params until the caller adds
   * it somewhere.
   */
  @NonNull
  @Deprecated
  public static DialogNoIconWithTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogNoIconWithTimerBinding>inflateInternal(inflater, R.layout.dialog_no_icon_with_timer, null, false, component);
  }

  public static DialogNoIconWithTimerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogNoIconWithTimerBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogNoIconWithTimerBinding)bind(component, view, R.layout.dialog_no_icon_with_timer);
  }
}
