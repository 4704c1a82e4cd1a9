/*
 * Gives callers typed entry points for the dialog_sound_notification layout. The inflate overloads
 * build a new view tree, and the bind overloads attach to a view tree that already exists; each
 * returns this type. The overloads without a component argument pass the library's default
 * component on to the deprecated overloads. Those deprecated overloads do the work through
 * ViewDataBinding.inflateInternal or bind. The layout exposes no view fields, so a binding of this
 * type only wraps the root.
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
 * Binding for R.layout.dialog_sound_notification. Each field is a view of that layout, set once when the binding is created.
 */
public abstract class DialogSoundNotificationBinding extends ViewDataBinding {
  /**
   * _localFieldCount is the number of observed fields the subclass tracks;
   * DialogSoundNotificationBindingImpl passes 0.
   */
  protected DialogSoundNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogSoundNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever was set through DataBindingUtil, or null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSoundNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSoundNotificationBinding>inflateInternal(inflater, R.layout.dialog_sound_notification, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSoundNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSoundNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false leaves the new view unattached and without parent layout parameters,
    // so the caller must add it to a parent.
    return ViewDataBinding.<DialogSoundNotificationBinding>inflateInternal(inflater, R.layout.dialog_sound_notification, null, false, component);
  }

  public static DialogSoundNotificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSoundNotificationBinding bind(@NonNull View view, @Nullable Object component) {
    // The library finds or creates the binding for this layout id, and the cast narrows its
    // ViewDataBinding result to this type.
    return (DialogSoundNotificationBinding)bind(component, view, R.layout.dialog_sound_notification);
  }
}
