/*
 * Declares the binding type for the quote summary layout, exposing four text views as final public
 * fields and no bindable variables. Callers obtain an instance through inflate or bind. The
 * shorter overloads add DataBindingUtil's default component and defer to the deprecated ones,
 * which pass the layout resource to ViewDataBinding. A concrete subclass supplies the views
 * through the protected constructor.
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

/**
 * Binding for R.layout.fragment_page_quote_summary. Each field is a view of that layout, set once when the binding is created.
 */
public abstract class FragmentPageQuoteSummaryBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvAveragePrice;

  @NonNull
  public final android.widget.TextView tvLowestPrice;

  @NonNull
  public final android.widget.TextView tvTargetPrice;

  @NonNull
  public final android.widget.TextView tvTotalBids;

  /**
   * Views arrive in alphabetical field order (average, lowest, target, total) and are stored once;
   * no setter can replace them later.
   */
  protected FragmentPageQuoteSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvAveragePrice,
      android.widget.TextView tvLowestPrice,
      android.widget.TextView tvTargetPrice,
      android.widget.TextView tvTotalBids) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAveragePrice = tvAveragePrice;
    this.tvLowestPrice = tvLowestPrice;
    this.tvTargetPrice = tvTargetPrice;
    this.tvTotalBids = tvTotalBids;
  }

  @NonNull
  public static FragmentPageQuoteSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated views to root; false keeps them detached while root
    // still supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPageQuoteSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPageQuoteSummaryBinding>inflateInternal(inflater, R.layout.fragment_page_quote_summary, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPageQuoteSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's root gets no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPageQuoteSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPageQuoteSummaryBinding>inflateInternal(inflater, R.layout.fragment_page_quote_summary, null, false, component);
  }

  public static FragmentPageQuoteSummaryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPageQuoteSummaryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view heads an R.layout.fragment_page_quote_summary hierarchy.
    return (FragmentPageQuoteSummaryBinding)bind(component, view, R.layout.fragment_page_quote_summary);
  }
}
