/*
 * Gives typed access to the seven views of the fragment_custom_reimbursement layout: a container,
 * a RecyclerView, three TextViews and two divider views. The static inflate and bind methods are
 * the ways to obtain it. Overloads without a component use DataBindingUtil's default component and
 * forward to overloads that hand the layout id to ViewDataBinding. Fields are final and set only
 * through the protected constructor, called by a subclass with views already located in the tree.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.driver.R;

public abstract class FragmentCustomReimbursementBinding extends ViewDataBinding {
  /**
   * Each field is non-null and final, assigned once when the binding is built.
   */
  @NonNull
  public final ConstraintLayout layoutCashContainer;

  /**
   * This binding sets no adapter on the list; the caller has to provide one before items appear.
   */
  @NonNull
  public final RecyclerView rcvCustomReimbursement;

  @NonNull
  public final TextView tvReimbursement;

  @NonNull
  public final TextView tvTotalReimbursement;

  /**
   * Neither total text is computed here; any value must be set on these views by the caller.
   */
  @NonNull
  public final TextView tvTotalReimbursementValue;

  /**
   * Both dividers are typed as plain View, so only View methods apply without a cast.
   */
  @NonNull
  public final View vDivider1;

  @NonNull
  public final View vDivider2;

  /**
   * Three TextViews and two Views share types, so the argument order must match the subclass call
   * exactly, or views end up on the wrong fields.
   */
  protected FragmentCustomReimbursementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout layoutCashContainer,
      RecyclerView rcvCustomReimbursement, TextView tvReimbursement,
      TextView tvTotalReimbursement, TextView tvTotalReimbursementValue, View vDivider1,
      View vDivider2) {
    // The base constructor must run before the fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutCashContainer = layoutCashContainer;
    this.rcvCustomReimbursement = rcvCustomReimbursement;
    this.tvReimbursement = tvReimbursement;
    this.tvTotalReimbursement = tvTotalReimbursement;
    this.tvTotalReimbursementValue = tvTotalReimbursementValue;
    this.vDivider1 = vDivider1;
    this.vDivider2 = vDivider2;
  }

  @NonNull
  public static FragmentCustomReimbursementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root only supplies layout params unless attachToRoot is true, in which case the
    // tree is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_custom_reimbursement, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentCustomReimbursementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_custom_reimbursement with the caller's component instead of the default.
    return ViewDataBinding.<FragmentCustomReimbursementBinding>inflateInternal(inflater, R.layout.fragment_custom_reimbursement, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCustomReimbursementBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_custom_reimbursement, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentCustomReimbursementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The tree is inflated detached from any parent.
    return ViewDataBinding.<FragmentCustomReimbursementBinding>inflateInternal(inflater, R.layout.fragment_custom_reimbursement, null, false, component);
  }

  @NonNull
  public static FragmentCustomReimbursementBinding bind(@NonNull View view) {
    // For a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @NonNull
  @Deprecated
  public static FragmentCustomReimbursementBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so a view from another binding layout makes the cast throw
    // ClassCastException.
    return (FragmentCustomReimbursementBinding)bind(component, view, R.layout.fragment_custom_reimbursement);
  }
}
