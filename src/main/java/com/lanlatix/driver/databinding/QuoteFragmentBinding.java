/*
 * Exposes the RecyclerView and SwipeRefreshLayout of the quote_fragment layout as final fields and
 * holds a bindable QuoteViewModel. All inflate and bind overloads resolve to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.quote_fragment. They use
 * DataBindingUtil.getDefaultComponent() when no component is given. Setting the model is abstract,
 * and the getter reads the protected field, so it returns null until a subclass setter stores one.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanlatix.driver.R;
import com.lanlatix.driver.ui.load_board.booking_manage.booking_details.quotes.QuoteViewModel;

public abstract class QuoteFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rcvQuotes;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @Bindable
  protected QuoteViewModel mViewModel;

  /**
   * rcvQuotes comes before swipeLayout, and the subclass must pass them in that order.
   */
  protected QuoteFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rcvQuotes, SwipeRefreshLayout swipeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rcvQuotes = rcvQuotes;
    this.swipeLayout = swipeLayout;
  }

  public abstract void setViewModel(@Nullable QuoteViewModel viewModel);

  @Nullable
  public QuoteViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static QuoteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the root only supplies layout params and the new views stay
    // detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuoteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<QuoteFragmentBinding>inflateInternal(inflater, R.layout.quote_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static QuoteFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuoteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<QuoteFragmentBinding>inflateInternal(inflater, R.layout.quote_fragment, null, false, component);
  }

  /**
   * Works on an existing view tree of this layout instead of inflating a new one.
   */
  public static QuoteFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuoteFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (QuoteFragmentBinding)bind(component, view, R.layout.quote_fragment);
  }
}
