/*
 * Binds the two views of the reimburse fee item layout, a DotAutofillTextView name and a value
 * text, and provides the routes to create that binding. Inflation runs through the base class's
 * inflateInternal with this layout's id, and bind maps a view that has already been inflated. The
 * shorter overloads pass DataBindingUtil's default component along.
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
import com.lanlatix.driver.ui.widget.DotAutofillTextView;

public abstract class ItemReimburseFeeViewBinding extends ViewDataBinding {
  @NonNull
  public final DotAutofillTextView tvName;

  @NonNull
  public final TextView tvValue;

  /**
   * tvName and tvValue are taken as found by the base class's view mapping and assigned once, so
   * they always point at the views of this one row.
   */
  protected ItemReimburseFeeViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DotAutofillTextView tvName, TextView tvValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
    this.tvValue = tvValue;
  }

  @NonNull
  public static ItemReimburseFeeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. The flag chooses whether root receives the new view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemReimburseFeeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemReimburseFeeViewBinding>inflateInternal(inflater, R.layout.item_reimburse_fee_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemReimburseFeeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemReimburseFeeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given here, so attachToRoot is fixed at false.
    return ViewDataBinding.<ItemReimburseFeeViewBinding>inflateInternal(inflater, R.layout.item_reimburse_fee_view, null, false, component);
  }

  public static ItemReimburseFeeViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemReimburseFeeViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemReimburseFeeViewBinding)bind(component, view, R.layout.item_reimburse_fee_view);
  }
}
