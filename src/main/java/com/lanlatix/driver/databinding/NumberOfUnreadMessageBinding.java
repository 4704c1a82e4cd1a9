/*
 * Exposes the count TextView and icon ImageView of the number_of_unread_message layout, with no
 * bindable variables, so callers set the text and image directly. Instances come from the static
 * inflate overloads, which funnel into ViewDataBinding.inflateInternal with that layout id, or
 * from bind on a view already inflated from it.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

public abstract class NumberOfUnreadMessageBinding extends ViewDataBinding {
  /**
   * Text view for the count; assigned once in the constructor.
   */
  @NonNull
  public final TextView numberTextview;

  /**
   * Image view shown alongside the count; also assigned once in the constructor.
   */
  @NonNull
  public final ImageView unreadMessageImageview;

  protected NumberOfUnreadMessageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView numberTextview, ImageView unreadMessageImageview) {
    // Hands the component, root and field count to the base class before storing the two view
    // references.
    super(_bindingComponent, _root, _localFieldCount);
    this.numberTextview = numberTextview;
    this.unreadMessageImageview = unreadMessageImageview;
  }

  @NonNull
  public static NumberOfUnreadMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Attaches the inflated layout to root only when attachToRoot is true.
   */
  @NonNull
  public static NumberOfUnreadMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NumberOfUnreadMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NumberOfUnreadMessageBinding>inflateInternal(inflater, R.layout.number_of_unread_message, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static NumberOfUnreadMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, using the given binding component.
    return ViewDataBinding.<NumberOfUnreadMessageBinding>inflateInternal(inflater, R.layout.number_of_unread_message, null, false, component);
  }

  /**
   * Wraps an existing view from number_of_unread_message using the default component.
   */
  public static NumberOfUnreadMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NumberOfUnreadMessageBinding bind(@NonNull View view, @Nullable Object component) {
    return (NumberOfUnreadMessageBinding)bind(component, view, R.layout.number_of_unread_message);
  }
}
