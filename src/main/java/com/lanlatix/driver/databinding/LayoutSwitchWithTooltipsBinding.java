/*
 * Declares the typed binding for the switch-with-tooltips layout: a flexbox row, a material
 * switch, title and tooltip texts, and an override view, each exposed as a public final field.
 * Callers get an instance from one of the static inflate or bind methods, which pass the layout id
 * and a binding component to ViewDataBinding. The overloads without a component use
 * DataBindingUtil's default one. A concrete subclass supplies the views through the protected
 * constructor.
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
 * Binding for R.layout.layout_switch_with_tooltips. Each field is a view of that layout, set once when the binding is created.
 */
public abstract class LayoutSwitchWithTooltipsBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.flexbox.FlexboxLayout flexboxLayout;

  @NonNull
  public final com.google.android.material.switchmaterial.SwitchMaterial smSwitch;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvTooltip;

  @NonNull
  public final android.view.View vOverrideView;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the views arrive in
   * the order the subclass casts them from its mapped array.
   */
  protected LayoutSwitchWithTooltipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.flexbox.FlexboxLayout flexboxLayout,
      com.google.android.material.switchmaterial.SwitchMaterial smSwitch,
      android.widget.TextView tvTitle,
      android.widget.TextView tvTooltip,
      android.view.View vOverrideView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flexboxLayout = flexboxLayout;
    this.smSwitch = smSwitch;
    this.tvTitle = tvTitle;
    this.tvTooltip = tvTooltip;
    this.vOverrideView = vOverrideView;
  }

  @NonNull
  public static LayoutSwitchWithTooltipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSwitchWithTooltipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutSwitchWithTooltipsBinding>inflateInternal(inflater, R.layout.layout_switch_with_tooltips, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSwitchWithTooltipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller must add the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSwitchWithTooltipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutSwitchWithTooltipsBinding>inflateInternal(inflater, R.layout.layout_switch_with_tooltips, null, false, component);
  }

  public static LayoutSwitchWithTooltipsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSwitchWithTooltipsBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view already inflated from this layout instead of inflating a new one; the cast
    // assumes the layout id matches.
    return (LayoutSwitchWithTooltipsBinding)bind(component, view, R.layout.layout_switch_with_tooltips);
  }
}
