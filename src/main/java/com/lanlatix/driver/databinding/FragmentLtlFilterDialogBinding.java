/*
 * Declares the view holder for the LTL filter dialog layout. Each public final field holds one
 * view from that layout and is set once in the constructor, while mViewModel holds the bound view
 * model for the concrete subclass to read. The inflate overloads build the view tree from
 * R.layout.fragment_ltl_filter_dialog, and the bind overloads wrap a view that was already
 * inflated. Overloads without a component pass DataBindingUtil's default component. Callers attach
 * the model through setViewModel, which the subclass implements together with the actual binding
 * logic.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.driver.R;
import com.lanlatix.driver.ui.load_board.filter.LTLFilterDialogViewModel;

/**
 * Abstract because setViewModel and all view updates live in the concrete subclass; this type only
 * holds view references and the factory methods.
 */
public abstract class FragmentLtlFilterDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnALongRoute;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final LinearLayout btnLocation;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final View div1;

  @NonNull
  public final View div2;

  @NonNull
  public final View div3;

  @NonNull
  public final View div4;

  @NonNull
  public final EditText etWeight;

  @NonNull
  public final FrameLayout flProgress;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ImageView ivMinus;

  @NonNull
  public final ImageView ivPlus;

  @NonNull
  public final ProgressBar prgRequestBookingProgressbar;

  @NonNull
  public final RecyclerView rcvDelivery;

  @NonNull
  public final RecyclerView rcvHandlingUnits;

  @NonNull
  public final RecyclerView rcvLocationType;

  @NonNull
  public final RecyclerView rcvPickup;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvDeliveryLb;

  @NonNull
  public final TextView tvDeliveryRadius;

  @NonNull
  public final TextView tvHandingUnit;

  @NonNull
  public final TextView tvHandlingUnitsSelected;

  @NonNull
  public final TextView tvHeaderTitle;

  @NonNull
  public final TextView tvLocationType;

  @NonNull
  public final TextView tvLocationTypeSelected;

  @NonNull
  public final TextView tvPickup;

  @NonNull
  public final TextView tvPickupRadius;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvWeight;

  @Bindable
  protected LTLFilterDialogViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks; the concrete class
   * passes 4. The view arguments are positional and stored as given, so a caller must pass them in
   * exactly this order with the layout's view types.
   */
  protected FragmentLtlFilterDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnALongRoute, Button btnBack, LinearLayout btnLocation, Button btnSave, View div1,
      View div2, View div3, View div4, EditText etWeight, FrameLayout flProgress, ImageView ivFilter,
      ImageView ivMinus, ImageView ivPlus, ProgressBar prgRequestBookingProgressbar,
      RecyclerView rcvDelivery, RecyclerView rcvHandlingUnits, RecyclerView rcvLocationType,
      RecyclerView rcvPickup, ConstraintLayout rootLayout, TextView tvDeliveryLb,
      TextView tvDeliveryRadius, TextView tvHandingUnit, TextView tvHandlingUnitsSelected,
      TextView tvHeaderTitle, TextView tvLocationType, TextView tvLocationTypeSelected,
      TextView tvPickup, TextView tvPickupRadius, TextView tvReset, TextView tvWeight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnALongRoute = btnALongRoute;
    this.btnBack = btnBack;
    this.btnLocation = btnLocation;
    this.btnSave = btnSave;
    this.div1 = div1;
    this.div2 = div2;
    this.div3 = div3;
    this.div4 = div4;
    this.etWeight = etWeight;
    this.flProgress = flProgress;
    this.ivFilter = ivFilter;
    this.ivMinus = ivMinus;
    this.ivPlus = ivPlus;
    this.prgRequestBookingProgressbar = prgRequestBookingProgressbar;
    this.rcvDelivery = rcvDelivery;
    this.rcvHandlingUnits = rcvHandlingUnits;
    this.rcvLocationType = rcvLocationType;
    this.rcvPickup = rcvPickup;
    this.rootLayout = rootLayout;
    this.tvDeliveryLb = tvDeliveryLb;
    this.tvDeliveryRadius = tvDeliveryRadius;
    this.tvHandingUnit = tvHandingUnit;
    this.tvHandlingUnitsSelected = tvHandlingUnitsSelected;
    this.tvHeaderTitle = tvHeaderTitle;
    this.tvLocationType = tvLocationType;
    this.tvLocationTypeSelected = tvLocationTypeSelected;
    this.tvPickup = tvPickup;
    this.tvPickupRadius = tvPickupRadius;
    this.tvReset = tvReset;
    this.tvWeight = tvWeight;
  }

  /**
   * Implementations store the model and schedule a rebind. Null is accepted, and views then
   * receive the default values the binding computes when no model is present.
   */
  public abstract void setViewModel(@Nullable LTLFilterDialogViewModel viewModel);

  @Nullable
  public LTLFilterDialogViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component. With attachToRoot false, root only supplies layout parameters and
   * the view is not added to it.
   */
  @NonNull
  public static FragmentLtlFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * ViewDataBinding.inflateInternal inflates this layout id and returns the binding class
   * registered for it.
   */
  @NonNull
  @Deprecated
  public static FragmentLtlFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLtlFilterDialogBinding>inflateInternal(inflater, R.layout.fragment_ltl_filter_dialog, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root has no container layout parameters until it is
   * added to one.
   */
  @NonNull
  public static FragmentLtlFilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLtlFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLtlFilterDialogBinding>inflateInternal(inflater, R.layout.fragment_ltl_filter_dialog, null, false, component);
  }

  /**
   * Does not inflate anything; it wraps a view that was already built from
   * fragment_ltl_filter_dialog.
   */
  public static FragmentLtlFilterDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLtlFilterDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLtlFilterDialogBinding)bind(component, view, R.layout.fragment_ltl_filter_dialog);
  }
}
