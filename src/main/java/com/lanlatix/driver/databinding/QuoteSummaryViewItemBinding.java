/*
 * Declares the view handles and the two bindable inputs, a booking view model and a quote summary,
 * for the quote summary row layout, plus the static entry points that create a binding for it.
 * Every inflate overload ends in inflateInternal with the quote_summary_view_item layout, and
 * every bind overload ends in the base bind with that same layout id. The overloads without a
 * component pass DataBindingUtil's default component. A subclass implements the two setters, which
 * write mViewModel and mSummary, so the getters return the last value set, or null before any set.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;
import com.lanlatix.driver.ui.load_board.booking_manage.LTLBookingManageViewModel;
import com.lanlatix.driver.ui.load_board.booking_manage.booking_details.models.QuoteItemUI;

public abstract class QuoteSummaryViewItemBinding extends ViewDataBinding {
  @NonNull
  public final View div;

  @NonNull
  public final ConstraintLayout layoutSummary;

  @NonNull
  public final ConstraintLayout layoutTime;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeLeftLb;

  @NonNull
  public final TextView tvTotalQuotes;

  /**
   * Written by the subclass's setter and read by it while binding; protected so both levels can
   * reach it.
   */
  @Bindable
  protected LTLBookingManageViewModel mViewModel;

  @Bindable
  protected QuoteItemUI.QuoteSummaryUI mSummary;

  /**
   * Receives views the subclass has already located and keeps them in the public final fields;
   * _localFieldCount tells the base class how many observable fields it will track.
   */
  protected QuoteSummaryViewItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View div, ConstraintLayout layoutSummary, ConstraintLayout layoutTime, TextView tvPrice,
      TextView tvTime, TextView tvTimeLeftLb, TextView tvTotalQuotes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.div = div;
    this.layoutSummary = layoutSummary;
    this.layoutTime = layoutTime;
    this.tvPrice = tvPrice;
    this.tvTime = tvTime;
    this.tvTimeLeftLb = tvTimeLeftLb;
    this.tvTotalQuotes = tvTotalQuotes;
  }

  public abstract void setViewModel(@Nullable LTLBookingManageViewModel viewModel);

  @Nullable
  public LTLBookingManageViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setSummary(@Nullable QuoteItemUI.QuoteSummaryUI summary);

  @Nullable
  public QuoteItemUI.QuoteSummaryUI getSummary() {
    return mSummary;
  }

  @NonNull
  public static QuoteSummaryViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuoteSummaryViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns its binding; as with LayoutInflater, when attachToRoot is
    // false the root only supplies layout parameters.
    return ViewDataBinding.<QuoteSummaryViewItemBinding>inflateInternal(inflater, R.layout.quote_summary_view_item, root, attachToRoot, component);
  }

  @NonNull
  public static QuoteSummaryViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuoteSummaryViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the new view is neither attached nor given parent layout
    // parameters.
    return ViewDataBinding.<QuoteSummaryViewItemBinding>inflateInternal(inflater, R.layout.quote_summary_view_item, null, false, component);
  }

  public static QuoteSummaryViewItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuoteSummaryViewItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the view is expected to be the root of the
    // quote_summary_view_item layout, since that layout id selects the binding class.
    return (QuoteSummaryViewItemBinding)bind(component, view, R.layout.quote_summary_view_item);
  }
}
