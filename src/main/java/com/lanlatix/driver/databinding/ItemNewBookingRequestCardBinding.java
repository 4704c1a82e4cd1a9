/*
 * Holds typed references to every view of the item_new_booking_request_card layout, a booking
 * request card with location, pickup, timer, price, status and retry sections. It declares no
 * bindable variables, so it carries no data of its own. Callers inflate or bind it, then set text,
 * visibility and state directly on the public view fields. Inflate and bind return the subclass
 * registered for the layout, and the constructor only stores each view it is given.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;
import com.lanlatix.driver.ui.widget.CircularCountDownView;
import com.lanlatix.driver.ui.widget.VerticalTextView;

/**
 * Views are exposed as public final fields, so callers reach any of them without a lookup by id;
 * the annotations mark each one as never null.
 */
public abstract class ItemNewBookingRequestCardBinding extends ViewDataBinding {
  /**
   * A ConstraintLayout Barrier takes its position from the views it references, so callers have no
   * content to set on it.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout clBookingContent;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Custom countdown widget from the app's widget package; this class only holds the reference.
   */
  @NonNull
  public final CircularCountDownView countDownTimer;

  @NonNull
  public final CardView cvMainContentContainer;

  /**
   * Plain View fields such as disableView and the dividers are only references; whatever they show
   * is set by callers.
   */
  @NonNull
  public final View disableView;

  @NonNull
  public final View divBookingIdVehicle;

  @NonNull
  public final View divFromTo;

  @NonNull
  public final View divPickupLocation;

  @NonNull
  public final View divPickupTimer;

  @NonNull
  public final View divTimeTypeBookingId;

  @NonNull
  public final View divVehiclePickup;

  @NonNull
  public final View divider5;

  @NonNull
  public final View divider6;

  @NonNull
  public final ProgressBar dynamicProgressBar;

  /**
   * ConstraintLayout Group fields apply their visibility to every referenced view together, so a
   * visibility set on a member view alone can be overridden by its group.
   */
  @NonNull
  public final Group groupDropOff;

  @NonNull
  public final Group groupTotalLocationBetween;

  @NonNull
  public final Group groupVehicle;

  @NonNull
  public final ImageView ivBolt;

  @NonNull
  public final ImageView ivCircleBetween;

  @NonNull
  public final ImageView ivRetry;

  @NonNull
  public final ImageView ivTimeType;

  @NonNull
  public final ConstraintLayout layoutActionForClawback;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final LinearLayout layoutIconsContainer;

  @NonNull
  public final LinearLayout layoutIconsContainerParent;

  @NonNull
  public final ConstraintLayout layoutPOD;

  @NonNull
  public final ConstraintLayout layoutReimburseTimer;

  @NonNull
  public final ConstraintLayout layoutRetryUploadData;

  @NonNull
  public final LinearLayout llPriceContainer;

  @NonNull
  public final ProgressBar pbDriverEarningNet;

  /**
   * Despite the name, progressBar is a FrameLayout, not a ProgressBar, so ProgressBar methods are
   * not available on it; dynamicProgressBar and pbDriverEarningNet are the actual ProgressBar
   * views.
   */
  @NonNull
  public final FrameLayout progressBar;

  @NonNull
  public final TextView tvActionFinalDestination;

  @NonNull
  public final TextView tvApproximatePickupDistance;

  @NonNull
  public final TextView tvAssignTimer;

  @NonNull
  public final TextView tvBookingId;

  /**
   * Typed as VerticalTextView from the app's widget package rather than a plain TextView.
   */
  @NonNull
  public final VerticalTextView tvBookingStatus;

  @NonNull
  public final TextView tvBookingTallyTitle;

  @NonNull
  public final TextView tvBookingTallyValue;

  @NonNull
  public final TextView tvFinalDropOff;

  @NonNull
  public final TextView tvLocationFrom;

  @NonNull
  public final TextView tvLocationTo;

  @NonNull
  public final TextView tvNetIncome;

  @NonNull
  public final TextView tvPOD;

  @NonNull
  public final TextView tvPickupLocation;

  @NonNull
  public final TextView tvPickupTime;

  @NonNull
  public final TextView tvPickupTitle;

  @NonNull
  public final TextView tvPlateNumber;

  @NonNull
  public final TextView tvReimburseTimer;

  @NonNull
  public final TextView tvRetryUploadData;

  @NonNull
  public final TextView tvShoppingItems;

  @NonNull
  public final TextView tvTimeType;

  @NonNull
  public final TextView tvTimerCountdown;

  @NonNull
  public final TextView tvTimerTitle;

  @NonNull
  public final TextView tvTotalLocationBetween;

  @NonNull
  public final TextView tvUrgent;

  @NonNull
  public final TextView tvVehicleName;

  /**
   * Parameters follow the field order, and the concrete subclass passes views in that order.
   * Reordering either side without the other would put views into the wrong fields, and mismatched
   * types would fail at the subclass's casts.
   */
  protected ItemNewBookingRequestCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier barrier, ConstraintLayout clBookingContent,
      ConstraintLayout container, CircularCountDownView countDownTimer,
      CardView cvMainContentContainer, View disableView, View divBookingIdVehicle, View divFromTo,
      View divPickupLocation, View divPickupTimer, View divTimeTypeBookingId,
      View divVehiclePickup, View divider5, View divider6, ProgressBar dynamicProgressBar,
      Group groupDropOff, Group groupTotalLocationBetween, Group groupVehicle, ImageView ivBolt,
      ImageView ivCircleBetween, ImageView ivRetry, ImageView ivTimeType,
      ConstraintLayout layoutActionForClawback, ConstraintLayout layoutContent,
      LinearLayout layoutHeader, LinearLayout layoutIconsContainer,
      LinearLayout layoutIconsContainerParent, ConstraintLayout layoutPOD,
      ConstraintLayout layoutReimburseTimer, ConstraintLayout layoutRetryUploadData,
      LinearLayout llPriceContainer, ProgressBar pbDriverEarningNet, FrameLayout progressBar,
      TextView tvActionFinalDestination, TextView tvApproximatePickupDistance,
      TextView tvAssignTimer, TextView tvBookingId, VerticalTextView tvBookingStatus,
      TextView tvBookingTallyTitle, TextView tvBookingTallyValue, TextView tvFinalDropOff,
      TextView tvLocationFrom, TextView tvLocationTo, TextView tvNetIncome, TextView tvPOD,
      TextView tvPickupLocation, TextView tvPickupTime, TextView tvPickupTitle,
      TextView tvPlateNumber, TextView tvReimburseTimer, TextView tvRetryUploadData,
      TextView tvShoppingItems, TextView tvTimeType, TextView tvTimerCountdown,
      TextView tvTimerTitle, TextView tvTotalLocationBetween, TextView tvUrgent,
      TextView tvVehicleName) {
    // The base class records the binding component, root view and observed field count before the
    // view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.clBookingContent = clBookingContent;
    this.container = container;
    this.countDownTimer = countDownTimer;
    this.cvMainContentContainer = cvMainContentContainer;
    this.disableView = disableView;
    this.divBookingIdVehicle = divBookingIdVehicle;
    this.divFromTo = divFromTo;
    this.divPickupLocation = divPickupLocation;
    this.divPickupTimer = divPickupTimer;
    this.divTimeTypeBookingId = divTimeTypeBookingId;
    this.divVehiclePickup = divVehiclePickup;
    this.divider5 = divider5;
    this.divider6 = divider6;
    this.dynamicProgressBar = dynamicProgressBar;
    this.groupDropOff = groupDropOff;
    this.groupTotalLocationBetween = groupTotalLocationBetween;
    this.groupVehicle = groupVehicle;
    this.ivBolt = ivBolt;
    this.ivCircleBetween = ivCircleBetween;
    this.ivRetry = ivRetry;
    this.ivTimeType = ivTimeType;
    this.layoutActionForClawback = layoutActionForClawback;
    this.layoutContent = layoutContent;
    this.layoutHeader = layoutHeader;
    this.layoutIconsContainer = layoutIconsContainer;
    this.layoutIconsContainerParent = layoutIconsContainerParent;
    this.layoutPOD = layoutPOD;
    this.layoutReimburseTimer = layoutReimburseTimer;
    this.layoutRetryUploadData = layoutRetryUploadData;
    this.llPriceContainer = llPriceContainer;
    this.pbDriverEarningNet = pbDriverEarningNet;
    this.progressBar = progressBar;
    this.tvActionFinalDestination = tvActionFinalDestination;
    this.tvApproximatePickupDistance = tvApproximatePickupDistance;
    this.tvAssignTimer = tvAssignTimer;
    this.tvBookingId = tvBookingId;
    this.tvBookingStatus = tvBookingStatus;
    this.tvBookingTallyTitle = tvBookingTallyTitle;
    this.tvBookingTallyValue = tvBookingTallyValue;
    this.tvFinalDropOff = tvFinalDropOff;
    this.tvLocationFrom = tvLocationFrom;
    this.tvLocationTo = tvLocationTo;
    this.tvNetIncome = tvNetIncome;
    this.tvPOD = tvPOD;
    this.tvPickupLocation = tvPickupLocation;
    this.tvPickupTime = tvPickupTime;
    this.tvPickupTitle = tvPickupTitle;
    this.tvPlateNumber = tvPlateNumber;
    this.tvReimburseTimer = tvReimburseTimer;
    this.tvRetryUploadData = tvRetryUploadData;
    this.tvShoppingItems = tvShoppingItems;
    this.tvTimeType = tvTimeType;
    this.tvTimerCountdown = tvTimerCountdown;
    this.tvTimerTitle = tvTimerTitle;
    this.tvTotalLocationBetween = tvTotalLocationBetween;
    this.tvUrgent = tvUrgent;
    this.tvVehicleName = tvVehicleName;
  }

  @NonNull
  public static ItemNewBookingRequestCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; passing a root applies its layout parameters, and
    // attachToRoot true also adds the card to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNewBookingRequestCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_new_booking_request_card and returns the binding subclass the library
    // associates with that layout.
    return ViewDataBinding.<ItemNewBookingRequestCardBinding>inflateInternal(inflater, R.layout.item_new_booking_request_card, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNewBookingRequestCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with the default component and no parent, so the card is returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNewBookingRequestCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the card gets no layout parameters from a container
    // until a caller adds it to one.
    return ViewDataBinding.<ItemNewBookingRequestCardBinding>inflateInternal(inflater, R.layout.item_new_booking_request_card, null, false, component);
  }

  public static ItemNewBookingRequestCardBinding bind(@NonNull View view) {
    // Delegates to the component overload with the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNewBookingRequestCardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects a view inflated from item_new_booking_request_card and wraps that existing hierarchy
    // instead of inflating a new card.
    return (ItemNewBookingRequestCardBinding)bind(component, view, R.layout.item_new_booking_request_card);
  }
}
