/*
 * Declares the handles for the views with ids in a quote row layout, three bindable inputs (the
 * quote, its position and a quote view model) and the static factories that inflate that layout or
 * attach to it. The subclass fills the view fields through the protected constructor and
 * implements the setters that write mViewModel, mPosition and mQuote. The getters here only return
 * those fields, which stay null until set. The overloads without a component pass
 * DataBindingUtil's default component, and all of them create the binding from quote_view_item, as
 * do the bind overloads for a view that is already inflated.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;
import com.lanlatix.driver.ui.load_board.booking_manage.booking_details.models.QuoteItemUI;
import com.lanlatix.driver.ui.load_board.booking_manage.booking_details.quotes.QuoteViewModel;

public abstract class QuoteViewItemBinding extends ViewDataBinding {
  @NonNull
  public final View border;

  @NonNull
  public final View div1;

  @NonNull
  public final View div2;

  /**
   * Group that the subclass shows or hides according to the quote's expanded state.
   */
  @NonNull
  public final Group grInfo;

  @NonNull
  public final Barrier infoBarrier;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * Image that the subclass switches between an up arrow and a down arrow according to the quote's
   * expanded state.
   */
  @NonNull
  public final ImageView ivExpandCollapse;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final Barrier tagBarrier;

  @NonNull
  public final TextView tvBid;

  @NonNull
  public final TextView tvBidPrice;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvModeLb;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvPickup;

  @NonNull
  public final TextView tvPickupLb;

  @NonNull
  public final TextView tvQualifiedCarrier;

  @NonNull
  public final TextView tvSubmitted;

  @NonNull
  public final TextView tvSubmittedLb;

  /**
   * Shown or hidden from the quote's lowest-price flag.
   */
  @NonNull
  public final TextView tvTagLowest;

  /**
   * Shown or hidden from the quote's new flag.
   */
  @NonNull
  public final TextView tvTagNew;

  @NonNull
  public final TextView tvTransit;

  @NonNull
  public final TextView tvTransitLb;

  @Bindable
  protected QuoteViewModel mViewModel;

  /**
   * Boxed so it can be null; the subclass unboxes a null position to 0.
   */
  @Bindable
  protected Integer mPosition;

  @Bindable
  protected QuoteItemUI.QuoteUI mQuote;

  /**
   * Stores the views in the order received. The subclass passes each one from its slot in the
   * mapped bindings array, so the parameter order must match that call.
   */
  protected QuoteViewItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View border, View div1, View div2, Group grInfo, Barrier infoBarrier, ImageView ivAvatar,
      ImageView ivExpandCollapse, ImageView ivStar, ConstraintLayout layoutContent,
      Barrier tagBarrier, TextView tvBid, TextView tvBidPrice, TextView tvCurrency,
      TextView tvHeader, TextView tvModeLb, TextView tvModel, TextView tvPickup,
      TextView tvPickupLb, TextView tvQualifiedCarrier, TextView tvSubmitted,
      TextView tvSubmittedLb, TextView tvTagLowest, TextView tvTagNew, TextView tvTransit,
      TextView tvTransitLb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.border = border;
    this.div1 = div1;
    this.div2 = div2;
    this.grInfo = grInfo;
    this.infoBarrier = infoBarrier;
    this.ivAvatar = ivAvatar;
    this.ivExpandCollapse = ivExpandCollapse;
    this.ivStar = ivStar;
    this.layoutContent = layoutContent;
    this.tagBarrier = tagBarrier;
    this.tvBid = tvBid;
    this.tvBidPrice = tvBidPrice;
    this.tvCurrency = tvCurrency;
    this.tvHeader = tvHeader;
    this.tvModeLb = tvModeLb;
    this.tvModel = tvModel;
    this.tvPickup = tvPickup;
    this.tvPickupLb = tvPickupLb;
    this.tvQualifiedCarrier = tvQualifiedCarrier;
    this.tvSubmitted = tvSubmitted;
    this.tvSubmittedLb = tvSubmittedLb;
    this.tvTagLowest = tvTagLowest;
    this.tvTagNew = tvTagNew;
    this.tvTransit = tvTransit;
    this.tvTransitLb = tvTransitLb;
  }

  public abstract void setViewModel(@Nullable QuoteViewModel viewModel);

  @Nullable
  public QuoteViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  public abstract void setQuote(@Nullable QuoteItemUI.QuoteUI quote);

  @Nullable
  public QuoteItemUI.QuoteUI getQuote() {
    return mQuote;
  }

  @NonNull
  public static QuoteViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuoteViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns its binding; when attachToRoot is false the root only
    // supplies layout parameters.
    return ViewDataBinding.<QuoteViewItemBinding>inflateInternal(inflater, R.layout.quote_view_item, root, attachToRoot, component);
  }

  @NonNull
  public static QuoteViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuoteViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view is neither attached nor given parent layout parameters.
    return ViewDataBinding.<QuoteViewItemBinding>inflateInternal(inflater, R.layout.quote_view_item, null, false, component);
  }

  public static QuoteViewItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuoteViewItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; it is expected to be the root of the quote_view_item
    // layout.
    return (QuoteViewItemBinding)bind(component, view, R.layout.quote_view_item);
  }
}
