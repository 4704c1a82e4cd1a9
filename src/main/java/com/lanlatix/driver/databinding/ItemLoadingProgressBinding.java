/*
 * Gives typed access to the single ProgressBar in item_loading_progress, plus static factories
 * that inflate or bind that layout. Every overload reaches ViewDataBinding with
 * R.layout.item_loading_progress, and those without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

public abstract class ItemLoadingProgressBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  protected ItemLoadingProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    // Assigned once, from whatever view the concrete subclass supplies.
    this.progressBar = progressBar;
  }

  @NonNull
  public static ItemLoadingProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLoadingProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches the inflated view to root only when attachToRoot is true, then casts the binding to
    // this type.
    return ViewDataBinding.<ItemLoadingProgressBinding>inflateInternal(inflater, R.layout.item_loading_progress, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLoadingProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLoadingProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ItemLoadingProgressBinding>inflateInternal(inflater, R.layout.item_loading_progress, null, false, component);
  }

  public static ItemLoadingProgressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLoadingProgressBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for this layout on view. The cast succeeds only if view came
    // from item_loading_progress.
    return (ItemLoadingProgressBinding)bind(component, view, R.layout.item_loading_progress);
  }
}
