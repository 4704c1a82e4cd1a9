/*
 * Holds typed references to the six views of the item_add_attachment layout: three icons, the add
 * container and two labels. It also offers static factories that either inflate that layout or
 * wrap an existing view of it. The overloads without a component argument pass DataBindingUtil's
 * default component on to the deprecated overloads, which do the work. No variables are declared,
 * so callers fill the views through these fields directly.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

public abstract class ItemAddAttachmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivAttachment;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LinearLayout lnAddContainer;

  @NonNull
  public final TextView tvAddPhoto;

  @NonNull
  public final TextView tvName;

  /**
   * Only subclasses call this, once the views have been located; each reference is stored once and
   * the final fields never change afterwards.
   */
  protected ItemAddAttachmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAdd, ImageView ivAttachment, ImageView ivDelete, LinearLayout lnAddContainer,
      TextView tvAddPhoto, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAdd = ivAdd;
    this.ivAttachment = ivAttachment;
    this.ivDelete = ivDelete;
    this.lnAddContainer = lnAddContainer;
    this.tvAddPhoto = tvAddPhoto;
    this.tvName = tvName;
  }

  /**
   * Inflates item_add_attachment under root. With attachToRoot false, root only supplies layout
   * parameters and the caller must add the returned root view itself.
   */
  @NonNull
  public static ItemAddAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAddAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAddAttachmentBinding>inflateInternal(inflater, R.layout.item_add_attachment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the returned root has no parent layout
   * parameters applied.
   */
  @NonNull
  public static ItemAddAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAddAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAddAttachmentBinding>inflateInternal(inflater, R.layout.item_add_attachment, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_add_attachment instead of inflating a new one. The
   * cast in the component overload relies on the view coming from that layout.
   */
  public static ItemAddAttachmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAddAttachmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAddAttachmentBinding)bind(component, view, R.layout.item_add_attachment);
  }
}
