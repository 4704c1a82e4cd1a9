/*
 * Exposes the policy checkbox and its text view from the policy checkbox item layout. The binding
 * is built either by inflating that layout or by binding a view that already exists. The
 * non-deprecated inflate and bind forms pass the default component from DataBindingUtil to the
 * deprecated overloads, which call into the base class with this layout's id.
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
import com.lanlatix.driver.ui.widget.EllipsizeSpannableTextView;

public abstract class ItemPolicyCheckboxBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatCheckBox cbPolicy;

  @NonNull
  public final EllipsizeSpannableTextView tvPolicy;

  /**
   * Both views arrive already located in the inflated tree. Storing them in final fields lets
   * callers reach cbPolicy and tvPolicy without a findViewById lookup.
   */
  protected ItemPolicyCheckboxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatCheckBox cbPolicy, EllipsizeSpannableTextView tvPolicy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbPolicy = cbPolicy;
    this.tvPolicy = tvPolicy;
  }

  @NonNull
  public static ItemPolicyCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPolicyCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_policy_checkbox under root and returns its binding typed as
    // this class.
    return ViewDataBinding.<ItemPolicyCheckboxBinding>inflateInternal(inflater, R.layout.item_policy_checkbox, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPolicyCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPolicyCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null as the parent means no parent layout parameters are applied to the returned
    // root.
    return ViewDataBinding.<ItemPolicyCheckboxBinding>inflateInternal(inflater, R.layout.item_policy_checkbox, null, false, component);
  }

  public static ItemPolicyCheckboxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPolicyCheckboxBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPolicyCheckboxBinding)bind(component, view, R.layout.item_policy_checkbox);
  }
}
