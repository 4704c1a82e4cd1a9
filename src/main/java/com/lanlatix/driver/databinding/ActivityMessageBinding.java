/*
 * Gives the message screen typed access to the views of R.layout.activity_message, either by
 * inflating that layout or by binding a view already inflated from it. Every static entry point
 * ends in ViewDataBinding's inflateInternal or bind with the activity_message layout id. The
 * overloads that take no component pass DataBindingUtil's default component, and the overloads
 * that take a component are marked deprecated.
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
 * Binding for R.layout.activity_message. Each field is a view of that layout, set once when the binding is created.
 */
public abstract class ActivityMessageBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageButton attachmentButton;

  @NonNull
  public final android.widget.ImageView btnBack;

  @NonNull
  public final android.widget.ImageView btnCall;

  @NonNull
  public final android.widget.LinearLayout listFooter;

  @NonNull
  public final android.widget.EditText messageInput;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView messageListView;

  @NonNull
  public final android.widget.ProgressBar progressbar;

  @NonNull
  public final android.widget.ImageButton sendButton;

  @NonNull
  public final android.widget.TextView txtBookingId;

  @NonNull
  public final android.widget.TextView txtTitle;

  @NonNull
  public final android.widget.TextView typingIndicator;

  /**
   * Protected, so instances come from a concrete subclass through inflate or bind.
   * _localFieldCount is passed on to ViewDataBinding as the number of observed fields.
   */
  protected ActivityMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageButton attachmentButton,
      android.widget.ImageView btnBack,
      android.widget.ImageView btnCall,
      android.widget.LinearLayout listFooter,
      android.widget.EditText messageInput,
      androidx.recyclerview.widget.RecyclerView messageListView,
      android.widget.ProgressBar progressbar,
      android.widget.ImageButton sendButton,
      android.widget.TextView txtBookingId,
      android.widget.TextView txtTitle,
      android.widget.TextView typingIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attachmentButton = attachmentButton;
    this.btnBack = btnBack;
    this.btnCall = btnCall;
    this.listFooter = listFooter;
    this.messageInput = messageInput;
    this.messageListView = messageListView;
    this.progressbar = progressbar;
    this.sendButton = sendButton;
    this.txtBookingId = txtBookingId;
    this.txtTitle = txtTitle;
    this.typingIndicator = typingIndicator;
  }

  /**
   * root supplies the layout parameters; with attachToRoot true, the inflated view is also added
   * to root.
   */
  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMessageBinding>inflateInternal(inflater, R.layout.activity_message, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place the root view itself.
   */
  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMessageBinding>inflateInternal(inflater, R.layout.activity_message, null, false, component);
  }

  /**
   * The view must be the root of an activity_message layout; the returned binding uses that view
   * instead of inflating a new one.
   */
  public static ActivityMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns a plain ViewDataBinding.
    return (ActivityMessageBinding)bind(component, view, R.layout.activity_message);
  }
}
