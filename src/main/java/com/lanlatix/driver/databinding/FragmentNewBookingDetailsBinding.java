/*
 * Holds typed references to the named views and nested bindings of the new-booking-details layout,
 * plus factories that either inflate that layout or bind to a view that is already inflated. Every
 * field is final and set once in the protected constructor, so a subclass must supply them all
 * when it is built. The inflate methods pass this layout's id to inflateInternal, and the bind
 * methods pass it to the base bind; overloads without a component use DataBindingUtil's default
 * component.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.driver.R;
import com.lanlatix.driver.ui.widget.LockableNestedScrollView;

/**
 * Abstract, so callers get an instance through the static factories below rather than through new.
 */
public abstract class FragmentNewBookingDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnExpandMap;

  @NonNull
  public final FrameLayout flMap;

  @NonNull
  public final FrameLayout flSmartBookingIcon;

  @NonNull
  public final FrameLayout flViewToPreviewMap;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final RecyclerView layoutAddressList;

  /**
   * layoutCharacteristics and layoutMissingIcons have the same nested binding type, so one layout
   * is included twice and each field refers to its own instance.
   */
  @NonNull
  public final LayoutBookingDetailsCharactericticsBinding layoutCharacteristics;

  @NonNull
  public final LayoutBookingDetailsCodBinding layoutCod;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final FrameLayout layoutCustomReimbursementView;

  @NonNull
  public final LayoutBookingDetailsLanlatixAttachmentBinding layoutLanlatixAttachment;

  @NonNull
  public final LayoutBookingDetailsDriverNoteBinding layoutDriverNote;

  @NonNull
  public final LayoutBookingDetailsDriverPhotosBinding layoutDriverPhotos;

  @NonNull
  public final FrameLayout layoutFeeView;

  @NonNull
  public final LinearLayout layoutIconsContainer;

  @NonNull
  public final LayoutBookingDetailJobNumberBinding layoutJobNumberr;

  @NonNull
  public final FrameLayout layoutLocationAttachmentNewBookingDetails;

  @NonNull
  public final LayoutBookingDetailsCharactericticsBinding layoutMissingIcons;

  @NonNull
  public final FrameLayout layoutNoCash;

  @NonNull
  public final LayoutBookingDetailsPodBinding layoutPod;

  @NonNull
  public final FrameLayout layoutReimburseFeeView;

  @NonNull
  public final ConstraintLayout layoutSmartBooking;

  /**
   * Typed as plain View, so callers must cast it or look up its children to reach anything below
   * it.
   */
  @NonNull
  public final View layoutToolbar;

  @NonNull
  public final TextView lblOtherDriversAreViewingThisBooking;

  @NonNull
  public final LinearLayout llAddressList;

  @NonNull
  public final LinearLayout llBelowMap;

  @NonNull
  public final LinearLayout llMapMessage;

  @NonNull
  public final FrameLayout locationListContainer;

  @NonNull
  public final FrameLayout progressBar;

  @NonNull
  public final RelativeLayout rlFinalStopEtaLayout;

  @NonNull
  public final RelativeLayout rlFirstEtaLayout;

  @NonNull
  public final RelativeLayout rlSecondEtaLayout;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LockableNestedScrollView svMainLayout;

  @NonNull
  public final TextView titleSmartBooking;

  @NonNull
  public final TextView tvAssignedToYou;

  @NonNull
  public final TextView tvFinalStopEtaTitle;

  @NonNull
  public final TextView tvFinalStopEtaValue;

  @NonNull
  public final TextView tvFirstEtaTitle;

  @NonNull
  public final TextView tvFirstEtaValue;

  @NonNull
  public final AppCompatTextView tvNoCash;

  @NonNull
  public final TextView tvReportProblem;

  @NonNull
  public final TextView tvSecondEtaTitle;

  @NonNull
  public final TextView tvSecondEtaValue;

  @NonNull
  public final TextView tvUploadTip;

  @NonNull
  public final View vFakeView;

  /**
   * A subclass's super call must pass arguments in exactly this order. Many parameters share a
   * type, with over a dozen TextViews, so swapping two would still compile but would bind the
   * wrong view.
   */
  protected FragmentNewBookingDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnExpandMap, FrameLayout flMap, FrameLayout flSmartBookingIcon,
      FrameLayout flViewToPreviewMap, ImageView ivTip, RecyclerView layoutAddressList,
      LayoutBookingDetailsCharactericticsBinding layoutCharacteristics,
      LayoutBookingDetailsCodBinding layoutCod, LinearLayout layoutContent,
      FrameLayout layoutCustomReimbursementView,
      LayoutBookingDetailsLanlatixAttachmentBinding layoutLanlatixAttachment,
      LayoutBookingDetailsDriverNoteBinding layoutDriverNote,
      LayoutBookingDetailsDriverPhotosBinding layoutDriverPhotos, FrameLayout layoutFeeView,
      LinearLayout layoutIconsContainer, LayoutBookingDetailJobNumberBinding layoutJobNumberr,
      FrameLayout layoutLocationAttachmentNewBookingDetails,
      LayoutBookingDetailsCharactericticsBinding layoutMissingIcons, FrameLayout layoutNoCash,
      LayoutBookingDetailsPodBinding layoutPod, FrameLayout layoutReimburseFeeView,
      ConstraintLayout layoutSmartBooking, View layoutToolbar,
      TextView lblOtherDriversAreViewingThisBooking, LinearLayout llAddressList,
      LinearLayout llBelowMap, LinearLayout llMapMessage, FrameLayout locationListContainer,
      FrameLayout progressBar, RelativeLayout rlFinalStopEtaLayout,
      RelativeLayout rlFirstEtaLayout, RelativeLayout rlSecondEtaLayout,
      ConstraintLayout rootView, LockableNestedScrollView svMainLayout,
      TextView titleSmartBooking, TextView tvAssignedToYou, TextView tvFinalStopEtaTitle,
      TextView tvFinalStopEtaValue, TextView tvFirstEtaTitle, TextView tvFirstEtaValue,
      AppCompatTextView tvNoCash, TextView tvReportProblem, TextView tvSecondEtaTitle,
      TextView tvSecondEtaValue, TextView tvUploadTip, View vFakeView) {
    // _localFieldCount tells ViewDataBinding how many observable slots to set aside for change
    // tracking; every other argument is only stored.
    super(_bindingComponent, _root, _localFieldCount);
    // Each argument is stored as given with no null check here, so whether these annotated
    // non-null fields are really non-null depends on the caller.
    this.btnExpandMap = btnExpandMap;
    this.flMap = flMap;
    this.flSmartBookingIcon = flSmartBookingIcon;
    this.flViewToPreviewMap = flViewToPreviewMap;
    this.ivTip = ivTip;
    this.layoutAddressList = layoutAddressList;
    this.layoutCharacteristics = layoutCharacteristics;
    this.layoutCod = layoutCod;
    this.layoutContent = layoutContent;
    this.layoutCustomReimbursementView = layoutCustomReimbursementView;
    this.layoutLanlatixAttachment = layoutLanlatixAttachment;
    this.layoutDriverNote = layoutDriverNote;
    this.layoutDriverPhotos = layoutDriverPhotos;
    this.layoutFeeView = layoutFeeView;
    this.layoutIconsContainer = layoutIconsContainer;
    this.layoutJobNumberr = layoutJobNumberr;
    this.layoutLocationAttachmentNewBookingDetails = layoutLocationAttachmentNewBookingDetails;
    this.layoutMissingIcons = layoutMissingIcons;
    this.layoutNoCash = layoutNoCash;
    this.layoutPod = layoutPod;
    this.layoutReimburseFeeView = layoutReimburseFeeView;
    this.layoutSmartBooking = layoutSmartBooking;
    this.layoutToolbar = layoutToolbar;
    this.lblOtherDriversAreViewingThisBooking = lblOtherDriversAreViewingThisBooking;
    this.llAddressList = llAddressList;
    this.llBelowMap = llBelowMap;
    this.llMapMessage = llMapMessage;
    this.locationListContainer = locationListContainer;
    this.progressBar = progressBar;
    this.rlFinalStopEtaLayout = rlFinalStopEtaLayout;
    this.rlFirstEtaLayout = rlFirstEtaLayout;
    this.rlSecondEtaLayout = rlSecondEtaLayout;
    this.rootView = rootView;
    this.svMainLayout = svMainLayout;
    this.titleSmartBooking = titleSmartBooking;
    this.tvAssignedToYou = tvAssignedToYou;
    this.tvFinalStopEtaTitle = tvFinalStopEtaTitle;
    this.tvFinalStopEtaValue = tvFinalStopEtaValue;
    this.tvFirstEtaTitle = tvFirstEtaTitle;
    this.tvFirstEtaValue = tvFirstEtaValue;
    this.tvNoCash = tvNoCash;
    this.tvReportProblem = tvReportProblem;
    this.tvSecondEtaTitle = tvSecondEtaTitle;
    this.tvSecondEtaValue = tvSecondEtaValue;
    this.tvUploadTip = tvUploadTip;
    this.vFakeView = vFakeView;
  }

  /**
   * Delegates with DataBindingUtil's default component. Under LayoutInflater's rules, a non-null
   * root with attachToRoot false only supplies layout parameters.
   */
  @NonNull
  public static FragmentNewBookingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes the component as Object and passes it to inflateInternal
   * together with fragment_new_booking_details, returning the result typed as this class.
   */
  @Deprecated
  @NonNull
  public static FragmentNewBookingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNewBookingDetailsBinding>inflateInternal(inflater, R.layout.fragment_new_booking_details, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the returned root gets no layout parameters from
   * a container until it is added to one.
   */
  @NonNull
  public static FragmentNewBookingDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNewBookingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form called with root null and attachToRoot false.
    return ViewDataBinding.<FragmentNewBookingDetailsBinding>inflateInternal(inflater, R.layout.fragment_new_booking_details, null, false, component);
  }

  /**
   * Meant for a view that is already the inflated root of this layout; binding uses the default
   * component.
   */
  public static FragmentNewBookingDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewBookingDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind method returns a general ViewDataBinding, so its result is cast down to this
    // type.
    return (FragmentNewBookingDetailsBinding)bind(component, view, R.layout.fragment_new_booking_details);
  }
}
