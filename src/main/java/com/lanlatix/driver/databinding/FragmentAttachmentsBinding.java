/*
 * Exposes the attachments screen, whose only named member is the binding of an included
 * customer-attachment layout rather than a plain view. The inflate overloads create a new tree for
 * R.layout.fragment_attachments, and the bind overloads wrap a tree that already exists. The
 * overloads without a component argument forward the default component to the deprecated
 * overloads, which call into ViewDataBinding.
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
 * Binding for R.layout.fragment_attachments. Each field is a view of that layout, set once when the binding is created.
 */
public abstract class FragmentAttachmentsBinding extends ViewDataBinding {
  /**
   * This holds a nested binding rather than a view. The implementation registers it as a contained
   * binding, so invalidation, pending checks, rebinds and the lifecycle owner are all forwarded to
   * it.
   */
  @NonNull
  public final com.lanlatix.driver.databinding.LayoutBookingDetailsCustomerAttachmentBinding layoutCustomerAttachment;

  /**
   * The implementation passes the nested binding it took from slot 1 of the mapped array.
   */
  protected FragmentAttachmentsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.lanlatix.driver.databinding.LayoutBookingDetailsCustomerAttachmentBinding layoutCustomerAttachment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutCustomerAttachment = layoutCustomerAttachment;
  }

  @NonNull
  public static FragmentAttachmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAttachmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<FragmentAttachmentsBinding>inflateInternal(inflater, R.layout.fragment_attachments, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAttachmentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAttachmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give an unattached view with no parent layout parameters.
    return ViewDataBinding.<FragmentAttachmentsBinding>inflateInternal(inflater, R.layout.fragment_attachments, null, false, component);
  }

  public static FragmentAttachmentsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAttachmentsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's result for this layout id to this type.
    return (FragmentAttachmentsBinding)bind(component, view, R.layout.fragment_attachments);
  }
}
