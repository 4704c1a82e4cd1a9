/*
 * Holds typed references to the views of the ltl_booking_details_fragment layout, plus two
 * bindable view models: one for this details screen and one for the parent booking-manage screen.
 * Callers get an instance from the static inflate or bind methods. Each of these ends in
 * ViewDataBinding.inflateInternal or bind with that layout id. The concrete subclass supplies the
 * view references and implements the two setters, so that assigning a model schedules a rebind.
 * The getters return whatever the last setter stored, so they return null until a model is set.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.lanlatix.driver.R;
import com.lanlatix.driver.ui.load_board.booking_manage.LTLBookingManageViewModel;
import com.lanlatix.driver.ui.load_board.booking_manage.booking_details.LTLBookingDetailsViewModel;

public abstract class LtlBookingDetailsFragmentBinding extends ViewDataBinding {
  /**
   * Each view field is final and is assigned exactly once in the constructor, from the references
   * the subclass passes in.
   */
  @NonNull
  public final FrameLayout bottomContainer;

  @NonNull
  public final View btn3Dots;

  @NonNull
  public final LinearLayout btnBooking;

  @NonNull
  public final LinearLayout btnPayment;

  @NonNull
  public final Button btnPlaceBid;

  @NonNull
  public final LinearLayout btnProgress;

  @NonNull
  public final ConstraintLayout btnQuote;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView ivThreeDots;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView tvBookingTab;

  @NonNull
  public final TextView tvBottomStatus;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvPaymentTab;

  @NonNull
  public final TextView tvProgressTab;

  @NonNull
  public final TextView tvTotalQuotes;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Backing field for getViewModel. The subclass's setViewModel writes it and marks it dirty, so
   * the next binding pass re-reads the selected tab from it.
   */
  @Bindable
  protected LTLBookingDetailsViewModel mViewModel;

  /**
   * Backing field for getParentViewModel. The parent model supplies the booking, whose presence
   * and title drive the header and the three-dot controls.
   */
  @Bindable
  protected LTLBookingManageViewModel mParentViewModel;

  /**
   * Takes the view references in a fixed order. _localFieldCount tells the base class how many
   * observable fields the subclass will register.
   */
  protected LtlBookingDetailsFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout bottomContainer, View btn3Dots, LinearLayout btnBooking,
      LinearLayout btnPayment, Button btnPlaceBid, LinearLayout btnProgress,
      ConstraintLayout btnQuote, ImageView imageView6, ImageView ivThreeDots, TextView textView8,
      TextView tvBookingTab, TextView tvBottomStatus, TextView tvHeader, TextView tvPaymentTab,
      TextView tvProgressTab, TextView tvTotalQuotes, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomContainer = bottomContainer;
    this.btn3Dots = btn3Dots;
    this.btnBooking = btnBooking;
    this.btnPayment = btnPayment;
    this.btnPlaceBid = btnPlaceBid;
    this.btnProgress = btnProgress;
    this.btnQuote = btnQuote;
    this.imageView6 = imageView6;
    this.ivThreeDots = ivThreeDots;
    this.textView8 = textView8;
    this.tvBookingTab = tvBookingTab;
    this.tvBottomStatus = tvBottomStatus;
    this.tvHeader = tvHeader;
    this.tvPaymentTab = tvPaymentTab;
    this.tvProgressTab = tvProgressTab;
    this.tvTotalQuotes = tvTotalQuotes;
    this.viewPager = viewPager;
  }

  /**
   * The subclass stores the model and requests a rebind. A null model is accepted; the tabs then
   * bind as if tab 0 were selected, because a missing tab value unboxes to 0.
   */
  public abstract void setViewModel(@Nullable LTLBookingDetailsViewModel viewModel);

  @Nullable
  public LTLBookingDetailsViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setParentViewModel(@Nullable LTLBookingManageViewModel parentViewModel);

  @Nullable
  public LTLBookingManageViewModel getParentViewModel() {
    return mParentViewModel;
  }

  /**
   * Uses the default binding component and does not attach the result to any parent.
   */
  @NonNull
  public static LtlBookingDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates into root only when attachToRoot is true; root may be null.
   */
  @NonNull
  public static LtlBookingDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Does the actual inflation for the non-deprecated overloads, passing the layout id so the base
   * class builds this binding type.
   */
  @NonNull
  @Deprecated
  public static LtlBookingDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LtlBookingDetailsFragmentBinding>inflateInternal(inflater, R.layout.ltl_booking_details_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LtlBookingDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LtlBookingDetailsFragmentBinding>inflateInternal(inflater, R.layout.ltl_booking_details_fragment, null, false, component);
  }

  /**
   * Wraps a view already inflated from ltl_booking_details_fragment instead of inflating a new
   * one.
   */
  public static LtlBookingDetailsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LtlBookingDetailsFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LtlBookingDetailsFragmentBinding)bind(component, view, R.layout.ltl_booking_details_fragment);
  }
}
