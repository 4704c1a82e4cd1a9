/*
 * Exposes the two views of quote_filter_view_item, a Spinner and a TextView, as final fields,
 * together with a bindable QuoteViewModel slot. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.quote_filter_view_item.
 * When the caller gives no component, the overloads fill in the default one. The quote_fragment
 * binding holds the same QuoteViewModel type, so one model instance can serve both layouts if the
 * caller sets it on each binding.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;
import com.lanlatix.driver.ui.load_board.booking_manage.booking_details.quotes.QuoteViewModel;

public abstract class QuoteFilterViewItemBinding extends ViewDataBinding {
  @NonNull
  public final Spinner spSort;

  @NonNull
  public final TextView tvQuotesLb;

  /**
   * Protected so the subclass setter can write it; it stays null until a model is set.
   */
  @Bindable
  protected QuoteViewModel mViewModel;

  /**
   * spSort and tvQuotesLb are assigned in that order, which must match the order in which the
   * subclass passes them.
   */
  protected QuoteFilterViewItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Spinner spSort, TextView tvQuotesLb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.spSort = spSort;
    this.tvQuotesLb = tvQuotesLb;
  }

  public abstract void setViewModel(@Nullable QuoteViewModel viewModel);

  @Nullable
  public QuoteViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static QuoteFilterViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuoteFilterViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<QuoteFilterViewItemBinding>inflateInternal(inflater, R.layout.quote_filter_view_item, root, attachToRoot, component);
  }

  @NonNull
  public static QuoteFilterViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuoteFilterViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is not attached and gets no parent layout params.
    return ViewDataBinding.<QuoteFilterViewItemBinding>inflateInternal(inflater, R.layout.quote_filter_view_item, null, false, component);
  }

  public static QuoteFilterViewItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuoteFilterViewItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (QuoteFilterViewItemBinding)bind(component, view, R.layout.quote_filter_view_item);
  }
}
