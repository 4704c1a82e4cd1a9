/*
 * Declares final references to a button and two text views of one layout, plus static factories.
 * The inflate overloads build a new tree from R.layout.dialog_count_down_chat_cs, and bind wraps
 * an existing one. Public overloads without a component pass the default component on to
 * deprecated overloads that do the work.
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
 * Binding for R.layout.dialog_count_down_chat_cs. Each field is a view of that layout, set once when the binding is created.
 */
public abstract class DialogCountDownChatCsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnExit;

  @NonNull
  public final android.widget.TextView tvBottomMessage;

  @NonNull
  public final android.widget.TextView tvTimerCountdown;

  protected DialogCountDownChatCsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnExit,
      android.widget.TextView tvBottomMessage,
      android.widget.TextView tvTimerCountdown) {
    // The base class receives the root and field count before the view fields are set. A subclass
    // must pass the views in parameter order, which is alphabetical rather than the order of the
    // layout slots.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnExit = btnExit;
    this.tvBottomMessage = tvBottomMessage;
    this.tvTimerCountdown = tvTimerCountdown;
  }

  @NonNull
  public static DialogCountDownChatCsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCountDownChatCsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root, and attaches it only when attachToRoot is true.
    return ViewDataBinding.<DialogCountDownChatCsBinding>inflateInternal(inflater, R.layout.dialog_count_down_chat_cs, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCountDownChatCsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCountDownChatCsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the tree is built detached and without a container's layout parameters.
    return ViewDataBinding.<DialogCountDownChatCsBinding>inflateInternal(inflater, R.layout.dialog_count_down_chat_cs, null, false, component);
  }

  public static DialogCountDownChatCsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCountDownChatCsBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for view by this layout id and casts it to this type.
    return (DialogCountDownChatCsBinding)bind(component, view, R.layout.dialog_count_down_chat_cs);
  }
}
