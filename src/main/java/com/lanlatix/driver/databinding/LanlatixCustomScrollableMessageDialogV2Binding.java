/*
 * Gives typed access to the ten views of the scrollable message dialog layout, along with static
 * factories that inflate or bind it. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones. Those call inflateInternal, or the
 * base bind, with the layout resource and cast the result to this type. The concrete subclass
 * finds each view and fills the final fields once in the constructor.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

/**
 * Holds the views of lanlatix_custom_scrollable_message_dialog_v2. The message sits inside a
 * NestedScrollView so long text scrolls. There are two buttons and no bound variables.
 */
public abstract class LanlatixCustomScrollableMessageDialogV2Binding extends ViewDataBinding {
  @NonNull
  public final Button btnNegative;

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
  public final ImageView ivIcon;

  /**
   * Contains tvMessage; the concrete binding reads this view from slot 3 and the message text view
   * from slot 4.
   */
  @NonNull
  public final NestedScrollView scrollableMessage;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters follow alphabetical field order. Callers must keep to it, because the two buttons,
   * the two linear layouts and the two text views share types, and a swap would still compile.
   */
  protected LanlatixCustomScrollableMessageDialogV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnNegative, Button btnPositive, LinearLayout buttonContainer,
      ConstraintLayout dialogMainContainer, RelativeLayout imageContainer, ImageView ivIcon,
      NestedScrollView scrollableMessage, LinearLayout textContainer, TextView tvMessage,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.buttonContainer = buttonContainer;
    this.dialogMainContainer = dialogMainContainer;
    this.imageContainer = imageContainer;
    this.ivIcon = ivIcon;
    this.scrollableMessage = scrollableMessage;
    this.textContainer = textContainer;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters and the view is returned
   * unattached.
   */
  @NonNull
  public static LanlatixCustomScrollableMessageDialogV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LanlatixCustomScrollableMessageDialogV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<LanlatixCustomScrollableMessageDialogV2Binding>inflateInternal(inflater, R.layout.lanlatix_custom_scrollable_message_dialog_v2, root, attachToRoot, component);
  }

  @NonNull
  public static LanlatixCustomScrollableMessageDialogV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is never attached and gets no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LanlatixCustomScrollableMessageDialogV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LanlatixCustomScrollableMessageDialogV2Binding>inflateInternal(inflater, R.layout.lanlatix_custom_scrollable_message_dialog_v2, null, false, component);
  }

  /**
   * Uses the default component and relies on the overload below for the cast.
   */
  public static LanlatixCustomScrollableMessageDialogV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LanlatixCustomScrollableMessageDialogV2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The view should be the root of the scrollable message dialog layout for the cast to this
    // type to hold.
    return (LanlatixCustomScrollableMessageDialogV2Binding)bind(component, view, R.layout.lanlatix_custom_scrollable_message_dialog_v2);
  }
}
