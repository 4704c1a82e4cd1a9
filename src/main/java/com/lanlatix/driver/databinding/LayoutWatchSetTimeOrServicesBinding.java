/*
 * Exposes the six views of layout_watch_set_time_or_services, including a RecyclerView, as final
 * fields and provides the static factory methods for that layout. Each convenience overload
 * supplies DataBindingUtil's default component and forwards to a deprecated overload. That
 * overload hands R.layout.layout_watch_set_time_or_services to ViewDataBinding.inflateInternal or
 * bind. Fields are set once, by the protected constructor, after the base class has taken the
 * component, root and local field count.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.driver.R;

public abstract class LayoutWatchSetTimeOrServicesBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlHeader;

  /**
   * The layout's list view; no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView rvcItem;

  @NonNull
  public final TextView tvAlert;

  @NonNull
  public final TextView tvNumberSelected;

  @NonNull
  public final TextView tvRequired;

  @NonNull
  public final TextView tvTitle;

  /**
   * Arguments follow the field names alphabetically, so a subclass must pass its views in this
   * order.
   */
  protected LayoutWatchSetTimeOrServicesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout rlHeader, RecyclerView rvcItem, TextView tvAlert,
      TextView tvNumberSelected, TextView tvRequired, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlHeader = rlHeader;
    this.rvcItem = rvcItem;
    this.tvAlert = tvAlert;
    this.tvNumberSelected = tvNumberSelected;
    this.tvRequired = tvRequired;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LayoutWatchSetTimeOrServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWatchSetTimeOrServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root's XML layout parameters are not
    // applied.
    return ViewDataBinding.<LayoutWatchSetTimeOrServicesBinding>inflateInternal(inflater, R.layout.layout_watch_set_time_or_services, null, false, component);
  }

  @NonNull
  public static LayoutWatchSetTimeOrServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWatchSetTimeOrServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the new tree is added to root before the binding is returned.
    return ViewDataBinding.<LayoutWatchSetTimeOrServicesBinding>inflateInternal(inflater, R.layout.layout_watch_set_time_or_services, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutWatchSetTimeOrServicesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWatchSetTimeOrServicesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the base class result for this layout id to this binding type.
    return (LayoutWatchSetTimeOrServicesBinding)bind(component, view, R.layout.layout_watch_set_time_or_services);
  }
}
