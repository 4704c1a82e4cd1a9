/*
 * Gives direct access to the fee and title text views of the reimbursement input header layout. A
 * caller either inflates the layout through an inflate overload, each of which reaches
 * inflateInternal with this layout's id, or wraps an existing view with bind. Overloads that omit
 * a component use the default one from DataBindingUtil.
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

public abstract class ItemReimbursementInputHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvReimbursementHeaderFee;

  @NonNull
  public final TextView tvReimbursementHeaderTitle;

  /**
   * The base class receives the root and local field count before the two final text view fields
   * are set.
   */
  protected ItemReimbursementInputHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvReimbursementHeaderFee, TextView tvReimbursementHeaderTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvReimbursementHeaderFee = tvReimbursementHeaderFee;
    this.tvReimbursementHeaderTitle = tvReimbursementHeaderTitle;
  }

  @NonNull
  public static ItemReimbursementInputHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component; this is the non-deprecated entry
    // point.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemReimbursementInputHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemReimbursementInputHeaderBinding>inflateInternal(inflater, R.layout.item_reimbursement_input_header, root, attachToRoot, component);
  }

  @NonNull
  public static ItemReimbursementInputHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemReimbursementInputHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemReimbursementInputHeaderBinding>inflateInternal(inflater, R.layout.item_reimbursement_input_header, null, false, component);
  }

  public static ItemReimbursementInputHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemReimbursementInputHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from item_reimbursement_input_header for the cast to this type to hold.
    return (ItemReimbursementInputHeaderBinding)bind(component, view, R.layout.item_reimbursement_input_header);
  }
}
