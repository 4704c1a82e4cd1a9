/*
 * Gives typed access to the twelve views of the dialog layout, along with static factories that
 * inflate or bind it. Each factory without a component argument supplies
 * DataBindingUtil.getDefaultComponent() and delegates to a deprecated overload. That overload
 * calls inflateInternal or the base bind with the dialog layout resource. The concrete subclass
 * locates each view and passes it to the constructor, and the fields never change afterwards.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

/**
 * Holds the views of the lanlatix_custom_dialog_v2 layout: title, messages, icon and up to three
 * buttons. Callers fill these in directly, since the layout binds no variables.
 */
public abstract class LanlatixCustomDialogV2Binding extends ViewDataBinding {
  @NonNull
  public final Button btnNegative;

  @NonNull
  public final Button btnNeutral;

  @NonNull
  public final Button btnPositive;

  @NonNull
  public final LinearLayout buttonContainer;

  /**
   * Root of the layout, which the concrete binding takes from slot 0 of its bindings array.
   */
  @NonNull
  public final ConstraintLayout dialogMainContainer;

  @NonNull
  public final RelativeLayout imageContainer;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvSubMessage;

  @NonNull
  public final TextView tvSubMessageWithBackground;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters come in alphabetical field order. Callers must pass the views in exactly this
   * order, because several share a type and a swap would still compile.
   */
  protected LanlatixCustomDialogV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnNegative, Button btnNeutral, Button btnPositive, LinearLayout buttonContainer,
      ConstraintLayout dialogMainContainer, RelativeLayout imageContainer, AppCompatImageView ivIcon,
      LinearLayout textContainer, TextView tvMessage, TextView tvSubMessage,
      TextView tvSubMessageWithBackground, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNegative = btnNegative;
    this.btnNeutral = btnNeutral;
    this.btnPositive = btnPositive;
    this.buttonContainer = buttonContainer;
    this.dialogMainContainer = dialogMainContainer;
    this.imageContainer = imageContainer;
    this.ivIcon = ivIcon;
    this.textContainer = textContainer;
    this.tvMessage = tvMessage;
    this.tvSubMessage = tvSubMessage;
    this.tvSubMessageWithBackground = tvSubMessageWithBackground;
    this.tvTitle = tvTitle;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters and the view is returned
   * unattached.
   */
  @NonNull
  public static LanlatixCustomDialogV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LanlatixCustomDialogV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LanlatixCustomDialogV2Binding>inflateInternal(inflater, R.layout.lanlatix_custom_dialog_v2, root, attachToRoot, component);
  }

  @NonNull
  public static LanlatixCustomDialogV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout parameters and is never attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LanlatixCustomDialogV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LanlatixCustomDialogV2Binding>inflateInternal(inflater, R.layout.lanlatix_custom_dialog_v2, null, false, component);
  }

  /**
   * Uses the default component and goes through the overload below, which casts the result.
   */
  public static LanlatixCustomDialogV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LanlatixCustomDialogV2Binding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of lanlatix_custom_dialog_v2, or the cast to this type fails.
    return (LanlatixCustomDialogV2Binding)bind(component, view, R.layout.lanlatix_custom_dialog_v2);
  }
}
