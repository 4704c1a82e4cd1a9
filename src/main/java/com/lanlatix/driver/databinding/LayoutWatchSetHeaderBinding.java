/*
 * Holds the seven views of layout_watch_set_header as final fields and supplies static inflate and
 * bind methods for that layout. Overloads without a component fetch DataBindingUtil's default one
 * and delegate to the deprecated overloads. Those pass R.layout.layout_watch_set_header to
 * ViewDataBinding.inflateInternal or bind. The protected constructor is the only place the fields
 * are assigned.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

public abstract class LayoutWatchSetHeaderBinding extends ViewDataBinding {
  /**
   * Filled from slot 4 of the mapped array, cast to TextView.
   */
  @NonNull
  public final TextView icDelete;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivWarning;

  /**
   * This is the root view itself: the subclass passes slot 0, so this field also serves as the
   * layout root.
   */
  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvWatchSet;

  @NonNull
  public final View vDivider;

  /**
   * Parameters are sorted by field name, and the subclass must pass its slots in this same order.
   */
  protected LayoutWatchSetHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView icDelete, ImageView ivArrow, ImageView ivWarning, RelativeLayout rlHeader,
      TextView tvStatus, TextView tvWatchSet, View vDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icDelete = icDelete;
    this.ivArrow = ivArrow;
    this.ivWarning = ivWarning;
    this.rlHeader = rlHeader;
    this.tvStatus = tvStatus;
    this.tvWatchSet = tvWatchSet;
    this.vDivider = vDivider;
  }

  @NonNull
  public static LayoutWatchSetHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWatchSetHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root's XML layout parameters are not applied.
    return ViewDataBinding.<LayoutWatchSetHeaderBinding>inflateInternal(inflater, R.layout.layout_watch_set_header, null, false, component);
  }

  @NonNull
  public static LayoutWatchSetHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWatchSetHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutWatchSetHeaderBinding>inflateInternal(inflater, R.layout.layout_watch_set_header, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutWatchSetHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWatchSetHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the base class lookup for this layout id, cast to this type.
    return (LayoutWatchSetHeaderBinding)bind(component, view, R.layout.layout_watch_set_header);
  }
}
