/*
 * Declares a typed handle for every view with an id in the booking_manager_fragment layout, held
 * in public final fields that the constructor sets once. A subclass finds the views, passes them
 * in and supplies the binding logic; this class only stores them. The static inflate methods
 * create the layout and its binding in one step. The bind methods attach a binding to a view tree
 * inflated elsewhere. Each of them uses the default component from DataBindingUtil when none is
 * given.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.driver.R;

/**
 * Abstract because expression evaluation and dirty tracking live in the subclass; callers use only
 * the fields and the static factories.
 */
public abstract class BookingManagerFragmentBinding extends ViewDataBinding {
  public final ProgressBar activityUpcomingProgressBar;

  public final ImageView bookingNavBtnPhoneCallImage;

  /**
   * Holds a nested binding for the included unread-message layout rather than a View, so its views
   * are reached through that binding's own fields.
   */
  public final NumberOfUnreadMessageBinding bookingNavBtnPhoneCallUnreadLayout;

  public final RelativeLayout bookingNavBtnPhoneCallView;

  public final Button btnFinishBooking;

  public final LinearLayout btnSignatureReupload;

  public final Button btnSignatureUpload;

  public final ConstraintLayout clTallyStatusLayout;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so changing this
   * field's visibility shows or hides all views in the group together.
   */
  public final Group groupFirstEta;

  public final Group groupSecondEta;

  public final TextView icLocation;

  public final LinearLayout llButtonLayout;

  public final LinearLayout llNormalUpcomingLayout;

  public final LinearLayout llTallyUpcomingLayout;

  public final LinearLayout llTrackingInfo;

  public final FrameLayout map;

  public final LinearLayout shoppingButton;

  public final TextView shoppingButtonDrawable;

  public final TextView shoppingButtonText;

  public final CardView threeDotsBtn;

  public final TextView tvDistance;

  public final TextView tvDriversLocation;

  /**
   * Typed as AppCompatTextView while its neighbours are plain TextViews, so AppCompat-only methods
   * can be called on it without a cast.
   */
  public final AppCompatTextView tvFinalStopEtaNumber;

  public final TextView tvFinalStopEtaTitle;

  public final TextView tvFinalStopEtaValue;

  public final TextView tvFirstEtaTitle;

  public final TextView tvFirstEtaValue;

  public final TextView tvNeedCloseLocation;

  public final TextView tvNormalBookingStatus;

  public final TextView tvSecondEtaTitle;

  public final TextView tvSecondEtaValue;

  public final TextView tvTallyBookingStatus;

  public final TextView tvTallyLocationStatus;

  public final TextView txtClawback;

  public final ImageView upcomingBtnFocus;

  public final ImageView upcomingBtnNavigation;

  public final Button upcomingBtnStartStuffing;

  public final TextView upcomingLblBookingTime;

  public final TextView upcomingLblBookingTitle;

  /**
   * A RecyclerView shows no rows until an adapter is set on it.
   */
  public final RecyclerView upcomingListAddress;

  public final RelativeLayout upcomingNavBar;

  public final ImageButton upcomingNavBtnBack;

  public final LinearLayout upcomingSectionBookingInfo;

  public final View upcomingSectionDivider;

  public final LinearLayout upcomingSectionPickUp;

  public final View vFirstEta;

  public final View vFirstHozSeperate;

  public final View vSecondEta;

  public final View vSecondHozSeperate;

  public final View vVerticalSeperate;

  /**
   * _localFieldCount sizes the superclass's table of observed fields. The view arguments come in
   * alphabetical order of field name, the same order as the assignments below. Many neighbouring
   * parameters share a type, for example the run of TextViews, so passing two of them in swapped
   * order still compiles but binds each field to the wrong view.
   */
  protected BookingManagerFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar activityUpcomingProgressBar, ImageView bookingNavBtnPhoneCallImage,
      NumberOfUnreadMessageBinding bookingNavBtnPhoneCallUnreadLayout,
      RelativeLayout bookingNavBtnPhoneCallView, Button btnFinishBooking,
      LinearLayout btnSignatureReupload, Button btnSignatureUpload,
      ConstraintLayout clTallyStatusLayout, Group groupFirstEta, Group groupSecondEta,
      TextView icLocation, LinearLayout llButtonLayout, LinearLayout llNormalUpcomingLayout,
      LinearLayout llTallyUpcomingLayout, LinearLayout llTrackingInfo, FrameLayout map,
      LinearLayout shoppingButton, TextView shoppingButtonDrawable, TextView shoppingButtonText,
      CardView threeDotsBtn, TextView tvDistance, TextView tvDriversLocation,
      AppCompatTextView tvFinalStopEtaNumber, TextView tvFinalStopEtaTitle,
      TextView tvFinalStopEtaValue, TextView tvFirstEtaTitle, TextView tvFirstEtaValue,
      TextView tvNeedCloseLocation, TextView tvNormalBookingStatus, TextView tvSecondEtaTitle,
      TextView tvSecondEtaValue, TextView tvTallyBookingStatus, TextView tvTallyLocationStatus,
      TextView txtClawback, ImageView upcomingBtnFocus, ImageView upcomingBtnNavigation,
      Button upcomingBtnStartStuffing, TextView upcomingLblBookingTime,
      TextView upcomingLblBookingTitle, RecyclerView upcomingListAddress,
      RelativeLayout upcomingNavBar, ImageButton upcomingNavBtnBack,
      LinearLayout upcomingSectionBookingInfo, View upcomingSectionDivider,
      LinearLayout upcomingSectionPickUp, View vFirstEta, View vFirstHozSeperate, View vSecondEta,
      View vSecondHozSeperate, View vVerticalSeperate) {
    // The superclass is set up before any field is assigned; the assignments only copy references
    // and do not touch any view.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityUpcomingProgressBar = activityUpcomingProgressBar;
    this.bookingNavBtnPhoneCallImage = bookingNavBtnPhoneCallImage;
    this.bookingNavBtnPhoneCallUnreadLayout = bookingNavBtnPhoneCallUnreadLayout;
    this.bookingNavBtnPhoneCallView = bookingNavBtnPhoneCallView;
    this.btnFinishBooking = btnFinishBooking;
    this.btnSignatureReupload = btnSignatureReupload;
    this.btnSignatureUpload = btnSignatureUpload;
    this.clTallyStatusLayout = clTallyStatusLayout;
    this.groupFirstEta = groupFirstEta;
    this.groupSecondEta = groupSecondEta;
    this.icLocation = icLocation;
    this.llButtonLayout = llButtonLayout;
    this.llNormalUpcomingLayout = llNormalUpcomingLayout;
    this.llTallyUpcomingLayout = llTallyUpcomingLayout;
    this.llTrackingInfo = llTrackingInfo;
    this.map = map;
    this.shoppingButton = shoppingButton;
    this.shoppingButtonDrawable = shoppingButtonDrawable;
    this.shoppingButtonText = shoppingButtonText;
    this.threeDotsBtn = threeDotsBtn;
    this.tvDistance = tvDistance;
    this.tvDriversLocation = tvDriversLocation;
    this.tvFinalStopEtaNumber = tvFinalStopEtaNumber;
    this.tvFinalStopEtaTitle = tvFinalStopEtaTitle;
    this.tvFinalStopEtaValue = tvFinalStopEtaValue;
    this.tvFirstEtaTitle = tvFirstEtaTitle;
    this.tvFirstEtaValue = tvFirstEtaValue;
    this.tvNeedCloseLocation = tvNeedCloseLocation;
    this.tvNormalBookingStatus = tvNormalBookingStatus;
    this.tvSecondEtaTitle = tvSecondEtaTitle;
    this.tvSecondEtaValue = tvSecondEtaValue;
    this.tvTallyBookingStatus = tvTallyBookingStatus;
    this.tvTallyLocationStatus = tvTallyLocationStatus;
    this.txtClawback = txtClawback;
    this.upcomingBtnFocus = upcomingBtnFocus;
    this.upcomingBtnNavigation = upcomingBtnNavigation;
    this.upcomingBtnStartStuffing = upcomingBtnStartStuffing;
    this.upcomingLblBookingTime = upcomingLblBookingTime;
    this.upcomingLblBookingTitle = upcomingLblBookingTitle;
    this.upcomingListAddress = upcomingListAddress;
    this.upcomingNavBar = upcomingNavBar;
    this.upcomingNavBtnBack = upcomingNavBtnBack;
    this.upcomingSectionBookingInfo = upcomingSectionBookingInfo;
    this.upcomingSectionDivider = upcomingSectionDivider;
    this.upcomingSectionPickUp = upcomingSectionPickUp;
    this.vFirstEta = vFirstEta;
    this.vFirstHozSeperate = vFirstHozSeperate;
    this.vSecondEta = vSecondEta;
    this.vSecondHozSeperate = vSecondHozSeperate;
    this.vVerticalSeperate = vVerticalSeperate;
  }

  @NonNull
  public static BookingManagerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component. With attachToRoot true the new tree is added to
    // root; with false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BookingManagerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout id and returns the binding created for it, cast to
    // this type; component is passed through to that binding.
    return ViewDataBinding.<BookingManagerFragmentBinding>inflateInternal(inflater, R.layout.booking_manager_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static BookingManagerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout parameters on the layout's root element are not resolved until
    // the caller adds the view to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BookingManagerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot set to false.
    return ViewDataBinding.<BookingManagerFragmentBinding>inflateInternal(inflater, R.layout.booking_manager_fragment, null, false, component);
  }

  public static BookingManagerFragmentBinding bind(@NonNull View view) {
    // For a view tree that is already inflated; view must be the root of a
    // booking_manager_fragment layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BookingManagerFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binder which binding class to create for view, and the result is
    // cast to this type.
    return (BookingManagerFragmentBinding)bind(component, view, R.layout.booking_manager_fragment);
  }
}
