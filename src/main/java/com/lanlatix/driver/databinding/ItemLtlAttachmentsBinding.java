/*
 * Declares the views of the LTL attachment item along with three bindable variables: position,
 * attachment and listener. It also provides static factories to inflate or bind the layout.
 * Getters return the protected m-fields directly. Setters are abstract, so the subclass decides
 * what a change triggers: in ItemLtlAttachmentsBindingImpl, attachment and listener changes
 * schedule a rebind and position changes do not. That subclass reads mAttachment to toggle ivLock,
 * progressBar and tvOrderNumber, and hands mAttachment to mListener when the card is clicked.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;
import com.lanlatix.driver.ui.load_board.booking_manage.booking_details.booking.adapter.LTLAttachmentsAdapter;
import com.lanlatix.driver.ui.load_board.booking_manage.booking_details.models.AttachmentUI;

public abstract class ItemLtlAttachmentsBinding extends ViewDataBinding {
  @NonNull
  public final View blurView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrderNumber;

  /**
   * Set through setPosition or setVariable id 12. It is boxed, so null is allowed.
   */
  @Bindable
  protected Integer mPosition;

  /**
   * Supplies the values that decide which views are shown. It may be null, and the subclass then
   * treats every flag as false.
   */
  @Bindable
  protected AttachmentUI mAttachment;

  /**
   * Receives openFile when the item card is clicked. When it is null, clicks do nothing.
   */
  @Bindable
  protected LTLAttachmentsAdapter.LTLAttachmentListener mListener;

  protected ItemLtlAttachmentsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View blurView, ImageView ivImage, ImageView ivLock, ProgressBar progressBar, TextView tvName,
      TextView tvOrderNumber) {
    // _localFieldCount is forwarded unchanged; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.blurView = blurView;
    this.ivImage = ivImage;
    this.ivLock = ivLock;
    this.progressBar = progressBar;
    this.tvName = tvName;
    this.tvOrderNumber = tvOrderNumber;
  }

  /**
   * Implemented in the subclass, where it only stores the value.
   */
  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  /**
   * The subclass stores the value, marks it dirty and requests a rebind, so the views update on
   * the next frame rather than immediately.
   */
  public abstract void setAttachment(@Nullable AttachmentUI attachment);

  @Nullable
  public AttachmentUI getAttachment() {
    return mAttachment;
  }

  /**
   * The subclass marks this dirty too, but the click handler reads the field at click time, so a
   * new listener takes effect without waiting for a pass.
   */
  public abstract void setListener(@Nullable
      LTLAttachmentsAdapter.LTLAttachmentListener listener);

  @Nullable
  public LTLAttachmentsAdapter.LTLAttachmentListener getListener() {
    return mListener;
  }

  @NonNull
  public static ItemLtlAttachmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLtlAttachmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_ltl_attachments under root, attaching it only if
    // attachToRoot is set.
    return ViewDataBinding.<ItemLtlAttachmentsBinding>inflateInternal(inflater, R.layout.item_ltl_attachments, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLtlAttachmentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLtlAttachmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root view is not attached anywhere.
    return ViewDataBinding.<ItemLtlAttachmentsBinding>inflateInternal(inflater, R.layout.item_ltl_attachments, null, false, component);
  }

  public static ItemLtlAttachmentsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLtlAttachmentsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_ltl_attachments, or the cast cannot hold.
    return (ItemLtlAttachmentsBinding)bind(component, view, R.layout.item_ltl_attachments);
  }
}
