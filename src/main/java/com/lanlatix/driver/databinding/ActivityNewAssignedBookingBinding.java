/*
 * Declares typed fields for the new-assigned-booking layout's views: a view button, a header icon
 * and its container, a text block and two text views, with no data variables. Callers either
 * inflate the layout, with or without a parent and attach flag, or wrap an existing view with
 * bind. Each path resolves R.layout.activity_new_assigned_booking through ViewDataBinding, and the
 * overloads without a component use DataBindingUtil's default.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

public abstract class ActivityNewAssignedBookingBinding extends ViewDataBinding {
  @NonNull
  public final Button btnView;

  @NonNull
  public final ImageView ivIconHeader;

  @NonNull
  public final RelativeLayout layoutIconHeader;

  @NonNull
  public final ConstraintLayout layoutText;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * The views arrive already found and cast by the concrete subclass, and each one is stored once
   * here.
   */
  protected ActivityNewAssignedBookingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnView, ImageView ivIconHeader,
      RelativeLayout layoutIconHeader, ConstraintLayout layoutText, TextView tvMessage,
      TextView tvTitle) {
    // _localFieldCount sizes the base class's observer table, and this layout has no observed
    // fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnView = btnView;
    this.ivIconHeader = ivIconHeader;
    this.layoutIconHeader = layoutIconHeader;
    this.layoutText = layoutText;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityNewAssignedBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so this overload builds the same binding type as the deprecated
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewAssignedBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root; when it is false, root only
    // supplies layout parameters.
    return ViewDataBinding.<ActivityNewAssignedBookingBinding>inflateInternal(inflater, R.layout.activity_new_assigned_booking, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewAssignedBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewAssignedBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the layout root's layout_ attributes have no container to resolve
    // against.
    return ViewDataBinding.<ActivityNewAssignedBookingBinding>inflateInternal(inflater, R.layout.activity_new_assigned_booking, null, false, component);
  }

  public static ActivityNewAssignedBookingBinding bind(@NonNull View view) {
    // Uses the default component; the view must have been inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewAssignedBookingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the base class which concrete binding to build, and the cast to this
    // type depends on that id.
    return (ActivityNewAssignedBookingBinding)bind(component, view, R.layout.activity_new_assigned_booking);
  }
}
