/*
 * Exposes the RecyclerView and root LinearLayout of the cargo attachment and note layout, and
 * offers inflate and bind factories that return this type. Every factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_cargo_attachment_and_note. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent, and a subclass provides the concrete views through the
 * protected constructor.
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
 * Binding for R.layout.fragment_cargo_attachment_and_note. Each field is a view of that layout, set once when the binding is created.
 */
public abstract class FragmentCargoAttachmentAndNoteBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rcvBookingAttachmentsAndNotes;

  /**
   * Filled with the layout's root view itself, the same view that slot 0 of the binding array
   * holds.
   */
  @NonNull
  public final android.widget.LinearLayout rootViewFragment;

  protected FragmentCargoAttachmentAndNoteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView rcvBookingAttachmentsAndNotes,
      android.widget.LinearLayout rootViewFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rcvBookingAttachmentsAndNotes = rcvBookingAttachmentsAndNotes;
    this.rootViewFragment = rootViewFragment;
  }

  @NonNull
  public static FragmentCargoAttachmentAndNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new view is added to root; with false root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCargoAttachmentAndNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCargoAttachmentAndNoteBinding>inflateInternal(inflater, R.layout.fragment_cargo_attachment_and_note, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCargoAttachmentAndNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCargoAttachmentAndNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the returned root is detached and has no parent-generated
    // layout params.
    return ViewDataBinding.<FragmentCargoAttachmentAndNoteBinding>inflateInternal(inflater, R.layout.fragment_cargo_attachment_and_note, null, false, component);
  }

  public static FragmentCargoAttachmentAndNoteBinding bind(@NonNull View view) {
    // Wraps views under an already inflated root instead of inflating, using the default binding
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCargoAttachmentAndNoteBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCargoAttachmentAndNoteBinding)bind(component, view, R.layout.fragment_cargo_attachment_and_note);
  }
}
