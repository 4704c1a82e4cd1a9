/*
 * Declares four view fields of R.layout.item_attachment (two images, a progress bar and a text)
 * plus static factories. Every inflate overload reaches inflateInternal with that layout id and
 * uses the default component unless one is given. bind wraps views that were already inflated.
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
 * Binding for R.layout.item_attachment. Each field is a view of that layout, set once when the binding is created.
 */
public abstract class ItemAttachmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivAttachment;

  @NonNull
  public final android.widget.ImageView ivSee;

  @NonNull
  public final android.widget.ProgressBar pbDownload;

  @NonNull
  public final android.widget.TextView tvName;

  /**
   * Called only from a subclass with the views it mapped. _localFieldCount is the number of
   * observable fields that subclass tracks.
   */
  protected ItemAttachmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivAttachment,
      android.widget.ImageView ivSee,
      android.widget.ProgressBar pbDownload,
      android.widget.TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAttachment = ivAttachment;
    this.ivSee = ivSee;
    this.pbDownload = pbDownload;
    this.tvName = tvName;
  }

  /**
   * root gives layout parameters even when attachToRoot is false, and the view is added to it only
   * when attachToRoot is true.
   */
  @NonNull
  public static ItemAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAttachmentBinding>inflateInternal(inflater, R.layout.item_attachment, root, attachToRoot, component);
  }

  /**
   * No parent is used, so the root view is not attached.
   */
  @NonNull
  public static ItemAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAttachmentBinding>inflateInternal(inflater, R.layout.item_attachment, null, false, component);
  }

  /**
   * For a view tree inflated from this layout, using the default component.
   */
  public static ItemAttachmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAttachmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class that is built, so the cast to this type holds.
    return (ItemAttachmentBinding)bind(component, view, R.layout.item_attachment);
  }
}
