/*
 * Exposes the views of the fragment_reimburse_fee_view layout as typed final fields and offers
 * static ways to create the binding. Every inflate overload ends in inflateInternal with that
 * layout id, and bind ends in the base bind with the same id; overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). Being abstract, it is only obtained as a concrete
 * subclass through these factories.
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
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.driver.R;

public abstract class FragmentReimburseFeeViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llReimburseFeeView;

  @NonNull
  public final LinearLayout llReimburseRule;

  @NonNull
  public final LinearLayout llReimbursement;

  @NonNull
  public final RecyclerView rvReimburseFee;

  @NonNull
  public final TextView tvReimbureComment;

  @NonNull
  public final TextView tvReimburseRules;

  @NonNull
  public final TextView tvReimburseRulesBody;

  @NonNull
  public final TextView tvTotalReim;

  /**
   * Stores views the subclass has already located; _localFieldCount is how many observable fields
   * that subclass tracks and goes straight to ViewDataBinding.
   */
  protected FragmentReimburseFeeViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llReimburseFeeView, LinearLayout llReimburseRule, LinearLayout llReimbursement,
      RecyclerView rvReimburseFee, TextView tvReimbureComment, TextView tvReimburseRules,
      TextView tvReimburseRulesBody, TextView tvTotalReim) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llReimburseFeeView = llReimburseFeeView;
    this.llReimburseRule = llReimburseRule;
    this.llReimbursement = llReimbursement;
    this.rvReimburseFee = rvReimburseFee;
    this.tvReimbureComment = tvReimbureComment;
    this.tvReimburseRules = tvReimburseRules;
    this.tvReimburseRulesBody = tvReimburseRulesBody;
    this.tvTotalReim = tvTotalReim;
  }

  /**
   * attachToRoot true adds the inflated layout to root; false uses root only for layout
   * parameters.
   */
  @NonNull
  public static FragmentReimburseFeeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is typed Object here and is handed to inflateInternal unchanged.
   */
  @Deprecated
  @NonNull
  public static FragmentReimburseFeeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentReimburseFeeViewBinding>inflateInternal(inflater, R.layout.fragment_reimburse_fee_view, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a hierarchy
   * itself.
   */
  @NonNull
  public static FragmentReimburseFeeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentReimburseFeeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentReimburseFeeViewBinding>inflateInternal(inflater, R.layout.fragment_reimburse_fee_view, null, false, component);
  }

  /**
   * Binds a view already inflated from fragment_reimburse_fee_view; the cast expects the base bind
   * to return this layout's binding type.
   */
  public static FragmentReimburseFeeViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReimburseFeeViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentReimburseFeeViewBinding)bind(component, view, R.layout.fragment_reimburse_fee_view);
  }
}
