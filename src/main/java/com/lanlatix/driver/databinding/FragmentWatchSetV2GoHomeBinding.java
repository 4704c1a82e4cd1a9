/*
 * Exposes the views of the fragment_watch_set_v2_go_home layout as public final fields, each set
 * once through the protected constructor by the concrete subclass that finds them in the inflated
 * tree. Callers get an instance from the static inflate overloads, which build a new view tree
 * from that layout, or from bind, which attaches to a view already inflated from it. The shorter
 * forms supply the default binding component and forward to forms that take it explicitly, and
 * every path ends in a ViewDataBinding helper. Two of the fields are nested bindings for included
 * switch-with-tooltips layouts rather than plain views.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

public abstract class FragmentWatchSetV2GoHomeBinding extends ViewDataBinding {
  /**
   * Binding of an included switch-with-tooltips layout, so the switch's own views are reached
   * through this object and not through fields here; leaveHome below is a second instance of the
   * same layout.
   */
  @NonNull
  public final LayoutSwitchWithTooltipsBinding goHome;

  @NonNull
  public final LayoutSwitchWithTooltipsBinding leaveHome;

  @NonNull
  public final LinearLayout llGoHomeMessage;

  @NonNull
  public final LinearLayout lnEditAddress;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvTitleHome;

  @NonNull
  public final View vDivider;

  protected FragmentWatchSetV2GoHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutSwitchWithTooltipsBinding goHome, LayoutSwitchWithTooltipsBinding leaveHome,
      LinearLayout llGoHomeMessage, LinearLayout lnEditAddress, TextView tvAddress,
      TextView tvTitleHome, View vDivider) {
    // The local field count tells the base class how many observed slots the subclass tracks; the
    // Impl passes 2, one per nested switch binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.goHome = goHome;
    this.leaveHome = leaveHome;
    this.llGoHomeMessage = llGoHomeMessage;
    this.lnEditAddress = lnEditAddress;
    this.tvAddress = tvAddress;
    this.tvTitleHome = tvTitleHome;
    this.vDivider = vDivider;
  }

  @NonNull
  public static FragmentWatchSetV2GoHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the tree is created detached: the forwarded call passes a null root
    // and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWatchSetV2GoHomeBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot) {
    // root is required in this form so the new tree gets layout params from the parent;
    // attachToRoot decides whether it is also added to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWatchSetV2GoHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWatchSetV2GoHomeBinding>inflateInternal(inflater, R.layout.fragment_watch_set_v2_go_home, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentWatchSetV2GoHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWatchSetV2GoHomeBinding>inflateInternal(inflater, R.layout.fragment_watch_set_v2_go_home, null, false, component);
  }

  public static FragmentWatchSetV2GoHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWatchSetV2GoHomeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base lookup resolves a binding for this layout id and returns the base type, so the
    // result is cast here and the view should belong to this layout.
    return (FragmentWatchSetV2GoHomeBinding)bind(component, view, R.layout.fragment_watch_set_v2_go_home);
  }
}
