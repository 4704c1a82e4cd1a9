/*
 * Declares a typed field for each id-bearing view in the booking list item layout, along with
 * static factories that inflate or bind that layout. The class keeps no state beyond these final
 * view references, which are assigned once in the protected constructor.
 * ItemLoadBoardBookingListBindingImpl builds them from its mapped view array and passes them in
 * this constructor's parameter order, which is alphabetical by field name. Callers use inflate to
 * create fresh views or bind to wrap a view that already exists. Every overload ends in
 * ViewDataBinding with R.layout.item_load_board_booking_list, and overloads without a component
 * argument substitute DataBindingUtil.getDefaultComponent().
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

public abstract class ItemLoadBoardBookingListBinding extends ViewDataBinding {
  /**
   * The Barrier fields are ConstraintLayout helpers that position other views and draw nothing
   * themselves. They are exposed here like any other id-bearing view.
   */
  @NonNull
  public final Barrier deliveryBarrier;

  @NonNull
  public final Barrier distanceBarrier;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references. Changing this one
   * field therefore shows or hides that whole set at once.
   */
  @NonNull
  public final Group groupExpandCollapse;

  @NonNull
  public final View horizontalDivider;

  @NonNull
  public final ImageView imgExpandCollapse;

  @NonNull
  public final ImageView imgWatching;

  @NonNull
  public final Barrier itemsBarrier;

  /**
   * A Guideline is an invisible ConstraintLayout anchor, and views constrained to it move when its
   * position changes.
   */
  @NonNull
  public final Guideline leftGuideline;

  /**
   * Container for imgWatching and tvWatching, going by the layout slots the subclass assigns.
   */
  @NonNull
  public final LinearLayout lnWatching;

  @NonNull
  public final Barrier photosBarrier;

  @NonNull
  public final Barrier pickupBarrier;

  @NonNull
  public final Barrier pricesBarrier;

  @NonNull
  public final Barrier quotesBarrier;

  @NonNull
  public final TextView tvDelivery;

  @NonNull
  public final TextView tvDeliveryTitle;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvDistanceTitle;

  @NonNull
  public final TextView tvItems;

  @NonNull
  public final TextView tvItemsTitle;

  @NonNull
  public final TextView tvPhotos;

  @NonNull
  public final TextView tvPhotosTitle;

  @NonNull
  public final TextView tvPickup;

  @NonNull
  public final TextView tvPickupTitle;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceTitle;

  @NonNull
  public final TextView tvQuotes;

  @NonNull
  public final TextView tvQuotesTitle;

  @NonNull
  public final TextView tvViewDetails;

  @NonNull
  public final TextView tvWatching;

  @NonNull
  public final Barrier verticalBarrier;

  @NonNull
  public final View verticalDivider;

  /**
   * The view parameters must stay in exactly this order, because the subclass passes its casts
   * positionally. Swapping two parameters of the same type, such as two TextViews, compiles but
   * binds the wrong views. _localFieldCount goes straight to ViewDataBinding, and the shown
   * subclass passes 0.
   */
  protected ItemLoadBoardBookingListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier deliveryBarrier, Barrier distanceBarrier,
      Group groupExpandCollapse, View horizontalDivider, ImageView imgExpandCollapse,
      ImageView imgWatching, Barrier itemsBarrier, Guideline leftGuideline,
      LinearLayout lnWatching, Barrier photosBarrier, Barrier pickupBarrier, Barrier pricesBarrier,
      Barrier quotesBarrier, TextView tvDelivery, TextView tvDeliveryTitle, TextView tvDistance,
      TextView tvDistanceTitle, TextView tvItems, TextView tvItemsTitle, TextView tvPhotos,
      TextView tvPhotosTitle, TextView tvPickup, TextView tvPickupTitle, TextView tvPrice,
      TextView tvPriceTitle, TextView tvQuotes, TextView tvQuotesTitle, TextView tvViewDetails,
      TextView tvWatching, Barrier verticalBarrier, View verticalDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deliveryBarrier = deliveryBarrier;
    this.distanceBarrier = distanceBarrier;
    this.groupExpandCollapse = groupExpandCollapse;
    this.horizontalDivider = horizontalDivider;
    this.imgExpandCollapse = imgExpandCollapse;
    this.imgWatching = imgWatching;
    this.itemsBarrier = itemsBarrier;
    this.leftGuideline = leftGuideline;
    this.lnWatching = lnWatching;
    this.photosBarrier = photosBarrier;
    this.pickupBarrier = pickupBarrier;
    this.pricesBarrier = pricesBarrier;
    this.quotesBarrier = quotesBarrier;
    this.tvDelivery = tvDelivery;
    this.tvDeliveryTitle = tvDeliveryTitle;
    this.tvDistance = tvDistance;
    this.tvDistanceTitle = tvDistanceTitle;
    this.tvItems = tvItems;
    this.tvItemsTitle = tvItemsTitle;
    this.tvPhotos = tvPhotos;
    this.tvPhotosTitle = tvPhotosTitle;
    this.tvPickup = tvPickup;
    this.tvPickupTitle = tvPickupTitle;
    this.tvPrice = tvPrice;
    this.tvPriceTitle = tvPriceTitle;
    this.tvQuotes = tvQuotes;
    this.tvQuotesTitle = tvQuotesTitle;
    this.tvViewDetails = tvViewDetails;
    this.tvWatching = tvWatching;
    this.verticalBarrier = verticalBarrier;
    this.verticalDivider = verticalDivider;
  }

  @NonNull
  public static ItemLoadBoardBookingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, but it uses the application-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLoadBoardBookingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_load_board_booking_list under root, attaches it only
    // when attachToRoot is true, and returns the binding cast to this type. The component is typed
    // Object, so null can be passed.
    return ViewDataBinding.<ItemLoadBoardBookingListBinding>inflateInternal(inflater, R.layout.item_load_board_booking_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLoadBoardBookingListBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers that have no parent view; it delegates with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLoadBoardBookingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false. The new view is detached, and the root
    // element's layout_ attributes have no parent to be resolved against.
    return ViewDataBinding.<ItemLoadBoardBookingListBinding>inflateInternal(inflater, R.layout.item_load_board_booking_list, null, false, component);
  }

  public static ItemLoadBoardBookingListBinding bind(@NonNull View view) {
    // Wraps an already-inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLoadBoardBookingListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Asks ViewDataBinding for the binding of this layout id on the given view and casts the
    // result. The view must have been inflated from item_load_board_booking_list for the cast to
    // hold.
    return (ItemLoadBoardBookingListBinding)bind(component, view, R.layout.item_load_board_booking_list);
  }
}
