/*
 * Gives typed access to the reimbursement layout's views: a done Button, a fee FrameLayout, a
 * NestedScrollView, three RecyclerViews (rcvTolls, rcvParking, rcvCustomReimbursement) and two
 * TextViews, tvTimer and tvTitle. Every inflate and bind factory resolves
 * R.layout.activity_reimbursement and delegates to ViewDataBinding. The binding it returns has
 * these fields filled through the protected constructor, and overloads without a component pass
 * DataBindingUtil's default.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.driver.R;

public abstract class ActivityReimbursementBinding extends ViewDataBinding {
  public final Button activityReimbursementsDoneButton;

  public final FrameLayout activityReimbursementsFeeView;

  public final NestedScrollView nsrvLayoutSubmit;

  public final RecyclerView rcvCustomReimbursement;

  public final RecyclerView rcvParking;

  public final RecyclerView rcvTolls;

  public final TextView tvTimer;

  public final TextView tvTitle;

  /**
   * Three arguments share the RecyclerView type and two share TextView, so swapping them would
   * still compile yet put views on the wrong fields; the subclass must pass them in this exact
   * order.
   */
  protected ActivityReimbursementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button activityReimbursementsDoneButton, FrameLayout activityReimbursementsFeeView,
      NestedScrollView nsrvLayoutSubmit, RecyclerView rcvCustomReimbursement,
      RecyclerView rcvParking, RecyclerView rcvTolls, TextView tvTimer, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityReimbursementsDoneButton = activityReimbursementsDoneButton;
    this.activityReimbursementsFeeView = activityReimbursementsFeeView;
    this.nsrvLayoutSubmit = nsrvLayoutSubmit;
    this.rcvCustomReimbursement = rcvCustomReimbursement;
    this.rcvParking = rcvParking;
    this.rcvTolls = rcvTolls;
    this.tvTimer = tvTimer;
    this.tvTitle = tvTitle;
  }

  public static ActivityReimbursementBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater rules: when true the view is added to root, otherwise
    // root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use carefully.
   */
  @Deprecated
  public static ActivityReimbursementBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityReimbursementBinding>inflateInternal(inflater, R.layout.activity_reimbursement, root, attachToRoot, component);
  }

  public static ActivityReimbursementBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use carefully.
   */
  @Deprecated
  public static ActivityReimbursementBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with no parent and no attachment, so the caller must place getRoot() into a
    // container itself.
    return ViewDataBinding.<ActivityReimbursementBinding>inflateInternal(inflater, R.layout.activity_reimbursement, null, false, component);
  }

  public static ActivityReimbursementBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use carefully.
   */
  @Deprecated
  public static ActivityReimbursementBinding bind(View view,
      Object component) {
    // Casts the library's ViewDataBinding result; view should be the root of an inflated
    // activity_reimbursement layout.
    return (ActivityReimbursementBinding)bind(component, view, R.layout.activity_reimbursement);
  }
}
