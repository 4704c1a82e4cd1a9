/*
 * Declares the view references and bindable state for one photo slot: the file shown, whether the
 * slot is flagged invalid, its position, a width and the click listener. Callers change state
 * through the abstract setters, whose implementation records the change and schedules a rebind
 * that updates the views. The getters only return the last stored value. Static factories inflate
 * item_add_photo or wrap an existing view of it; the component-free overloads delegate to the
 * deprecated ones with DataBindingUtil's default component.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;
import com.lanlatix.driver.report_location_error.AddPhotoAdapter;
import com.lanlatix.driver.report_location_error.LocationFileInfo;

public abstract class ItemAddPhotoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivAttachment;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvName;

  /**
   * Bindable state lives in protected fields so the subclass can read it when rebinding. Every
   * field is boxed and may be null; the subclass treats a null Boolean as false and a null Integer
   * as zero where it unboxes them.
   */
  @Bindable
  protected LocationFileInfo mFile;

  @Bindable
  protected Boolean mInvalid;

  @Bindable
  protected AddPhotoAdapter.AddPhotoItemClickListener mListener;

  @Bindable
  protected Integer mPosition;

  @Bindable
  protected Integer mWidth;

  protected ItemAddPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAdd, ImageView ivAttachment, ImageView ivDelete, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAdd = ivAdd;
    this.ivAttachment = ivAttachment;
    this.ivDelete = ivDelete;
    this.tvName = tvName;
  }

  /**
   * Each setter is abstract because the dirty-flag and change-notification work belongs to the
   * subclass; a set does not redraw the views immediately.
   */
  public abstract void setFile(@Nullable LocationFileInfo file);

  @Nullable
  public LocationFileInfo getFile() {
    return mFile;
  }

  public abstract void setInvalid(@Nullable Boolean invalid);

  @Nullable
  public Boolean getInvalid() {
    return mInvalid;
  }

  public abstract void setListener(@Nullable AddPhotoAdapter.AddPhotoItemClickListener listener);

  @Nullable
  public AddPhotoAdapter.AddPhotoItemClickListener getListener() {
    return mListener;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  public abstract void setWidth(@Nullable Integer width);

  @Nullable
  public Integer getWidth() {
    return mWidth;
  }

  /**
   * Inflates item_add_photo under root, attached or not as attachToRoot says, using the default
   * component.
   */
  @NonNull
  public static ItemAddPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAddPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAddPhotoBinding>inflateInternal(inflater, R.layout.item_add_photo, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAddPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAddPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAddPhotoBinding>inflateInternal(inflater, R.layout.item_add_photo, null, false, component);
  }

  /**
   * Binds to a view already inflated from item_add_photo rather than inflating a new one.
   */
  public static ItemAddPhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAddPhotoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAddPhotoBinding)bind(component, view, R.layout.item_add_photo);
  }
}
