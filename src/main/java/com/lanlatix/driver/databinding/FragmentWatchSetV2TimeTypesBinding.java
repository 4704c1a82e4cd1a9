/*
 * Holds the views of the fragment_watch_set_v2_time_types layout: four nested switch-with-tooltips
 * bindings and one TextView, all set once through the protected constructor. The static inflate
 * overloads create the tree from that layout, and bind attaches to a view already inflated from
 * it. The shorter forms supply the default binding component before reaching ViewDataBinding
 * helpers.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

public abstract class FragmentWatchSetV2TimeTypesBinding extends ViewDataBinding {
  /**
   * Each of the four switch fields binds the same included layout, so their inner views share ids
   * and must be reached through these objects.
   */
  @NonNull
  public final LayoutSwitchWithTooltipsBinding fullDay;

  @NonNull
  public final LayoutSwitchWithTooltipsBinding immediate;

  @NonNull
  public final LayoutSwitchWithTooltipsBinding longHaul;

  @NonNull
  public final LayoutSwitchWithTooltipsBinding schedule;

  @NonNull
  public final TextView tvNumberSelected;

  protected FragmentWatchSetV2TimeTypesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutSwitchWithTooltipsBinding fullDay,
      LayoutSwitchWithTooltipsBinding immediate, LayoutSwitchWithTooltipsBinding longHaul,
      LayoutSwitchWithTooltipsBinding schedule, TextView tvNumberSelected) {
    // The Impl passes 4, one observed slot per nested switch binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.fullDay = fullDay;
    this.immediate = immediate;
    this.longHaul = longHaul;
    this.schedule = schedule;
    this.tvNumberSelected = tvNumberSelected;
  }

  @NonNull
  public static FragmentWatchSetV2TimeTypesBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree: no parent, not attached, default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWatchSetV2TimeTypesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWatchSetV2TimeTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both explicit-component overloads name the same layout resource, so every inflate path
    // yields this layout.
    return ViewDataBinding.<FragmentWatchSetV2TimeTypesBinding>inflateInternal(inflater, R.layout.fragment_watch_set_v2_time_types, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentWatchSetV2TimeTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWatchSetV2TimeTypesBinding>inflateInternal(inflater, R.layout.fragment_watch_set_v2_time_types, null, false, component);
  }

  public static FragmentWatchSetV2TimeTypesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWatchSetV2TimeTypesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result of the base lookup is cast to this type, so the view should belong to this
    // layout.
    return (FragmentWatchSetV2TimeTypesBinding)bind(component, view, R.layout.fragment_watch_set_v2_time_types);
  }
}
