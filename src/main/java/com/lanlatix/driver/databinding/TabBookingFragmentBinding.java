/*
 * Exposes every view of the tab_booking_fragment layout that has an id as a typed, final field,
 * together with a bindable TabBookingViewModel. It also provides static entry points to build the
 * binding. The inflate and bind overloads without a component argument fill in DataBindingUtil's
 * default component and forward to deprecated overloads, which hand the layout id to the
 * ViewDataBinding base class. The constructor fixes the view references once; afterwards only the
 * view model can change, through setViewModel, which a concrete subclass implements.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.lanlatix.driver.R;
import com.lanlatix.driver.ui.load_board.booking_manage.booking_details.booking.TabBookingViewModel;
import com.google.android.material.tabs.TabLayout;

/**
 * Abstract because setViewModel, and with it how the model's values reach the views, is left to
 * the concrete binding for this layout.
 */
public abstract class TabBookingFragmentBinding extends ViewDataBinding {
  /**
   * A ConstraintLayout Barrier, which places itself at the outermost edge of the views it
   * references.
   */
  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final FrameLayout bottomContainer;

  @NonNull
  public final TextView btnAtPhotosSection;

  @NonNull
  public final TextView btnAtSummarySection;

  @NonNull
  public final Button btnCall;

  @NonNull
  public final Button btnUpdateProgress;

  @NonNull
  public final View div1;

  @NonNull
  public final View div2;

  @NonNull
  public final View div3;

  /**
   * A ConstraintLayout Group, so setting its visibility applies to all the views it references at
   * once.
   */
  @NonNull
  public final Group grEmpty;

  @NonNull
  public final TabLayout headerTab;

  @NonNull
  public final ImageView ivAttachmentEmpty;

  @NonNull
  public final ImageView ivItems;

  @NonNull
  public final ImageView ivPaymentType;

  @NonNull
  public final ImageView ivPhotos;

  @NonNull
  public final ImageView ivSummary;

  @NonNull
  public final LinearLayout layoutItemSummary;

  @NonNull
  public final ConstraintLayout layoutItems;

  @NonNull
  public final ConstraintLayout layoutPhotos;

  @NonNull
  public final ConstraintLayout layoutSummary;

  @NonNull
  public final LinearLayout layoutWinToClear;

  /**
   * A RecyclerView shows nothing until an adapter and layout manager are set, and this class sets
   * neither.
   */
  @NonNull
  public final RecyclerView rcvItems;

  @NonNull
  public final RecyclerView rcvPhotos;

  /**
   * A NestedScrollView, which holds one direct child and scrolls it vertically.
   */
  @NonNull
  public final androidx.core.widget.NestedScrollView tabBookingFragmentContainer;

  @NonNull
  public final TextView tvAttachmentEmptyMessage;

  @NonNull
  public final TextView tvAttachmentEmptyTitle;

  @NonNull
  public final TextView tvBookingId;

  @NonNull
  public final TextView tvBookingIdLabel;

  @NonNull
  public final TextView tvCraftFromTo;

  @NonNull
  public final TextView tvCustomer;

  @NonNull
  public final TextView tvCustomerInfoLabel;

  @NonNull
  public final TextView tvItems;

  @NonNull
  public final TextView tvListingEnd;

  @NonNull
  public final TextView tvListingEndLabel;

  @NonNull
  public final TextView tvListingStart;

  @NonNull
  public final TextView tvListingStartLabel;

  @NonNull
  public final TextView tvPaymentMethod;

  @NonNull
  public final TextView tvPaymentMethodLabel;

  @NonNull
  public final TextView tvPhotos;

  @NonNull
  public final TextView tvQuoteLabel;

  @NonNull
  public final TextView tvQuotes;

  @NonNull
  public final TextView tvSummary;

  @NonNull
  public final TextView tvTotalItemsAndWeight;

  @NonNull
  public final TextView tvTransportMode;

  @NonNull
  public final TextView tvTransportModeLabel;

  /**
   * A ViewPager2 likewise shows pages only once an adapter is attached.
   */
  @NonNull
  public final ViewPager2 vpHeader;

  @Bindable
  protected TabBookingViewModel mViewModel;

  /**
   * Parameters follow the alphabetical order of the field names and must line up with the views
   * the subclass passes in. Swapping two of the same type would still compile but bind the wrong
   * views.
   */
  protected TabBookingFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier1, FrameLayout bottomContainer, TextView btnAtPhotosSection,
      TextView btnAtSummarySection, Button btnCall, Button btnUpdateProgress, View div1, View div2,
      View div3, Group grEmpty, TabLayout headerTab, ImageView ivAttachmentEmpty, ImageView ivItems,
      ImageView ivPaymentType, ImageView ivPhotos, ImageView ivSummary,
      LinearLayout layoutItemSummary, ConstraintLayout layoutItems, ConstraintLayout layoutPhotos,
      ConstraintLayout layoutSummary, LinearLayout layoutWinToClear, RecyclerView rcvItems,
      RecyclerView rcvPhotos, androidx.core.widget.NestedScrollView tabBookingFragmentContainer,
      TextView tvAttachmentEmptyMessage, TextView tvAttachmentEmptyTitle, TextView tvBookingId,
      TextView tvBookingIdLabel, TextView tvCraftFromTo, TextView tvCustomer,
      TextView tvCustomerInfoLabel, TextView tvItems, TextView tvListingEnd,
      TextView tvListingEndLabel, TextView tvListingStart, TextView tvListingStartLabel,
      TextView tvPaymentMethod, TextView tvPaymentMethodLabel, TextView tvPhotos,
      TextView tvQuoteLabel, TextView tvQuotes, TextView tvSummary, TextView tvTotalItemsAndWeight,
      TextView tvTransportMode, TextView tvTransportModeLabel, ViewPager2 vpHeader) {
    // The base class records the root and the number of observable fields the subclass will track
    // before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier1 = barrier1;
    this.bottomContainer = bottomContainer;
    this.btnAtPhotosSection = btnAtPhotosSection;
    this.btnAtSummarySection = btnAtSummarySection;
    this.btnCall = btnCall;
    this.btnUpdateProgress = btnUpdateProgress;
    this.div1 = div1;
    this.div2 = div2;
    this.div3 = div3;
    this.grEmpty = grEmpty;
    this.headerTab = headerTab;
    this.ivAttachmentEmpty = ivAttachmentEmpty;
    this.ivItems = ivItems;
    this.ivPaymentType = ivPaymentType;
    this.ivPhotos = ivPhotos;
    this.ivSummary = ivSummary;
    this.layoutItemSummary = layoutItemSummary;
    this.layoutItems = layoutItems;
    this.layoutPhotos = layoutPhotos;
    this.layoutSummary = layoutSummary;
    this.layoutWinToClear = layoutWinToClear;
    this.rcvItems = rcvItems;
    this.rcvPhotos = rcvPhotos;
    this.tabBookingFragmentContainer = tabBookingFragmentContainer;
    this.tvAttachmentEmptyMessage = tvAttachmentEmptyMessage;
    this.tvAttachmentEmptyTitle = tvAttachmentEmptyTitle;
    this.tvBookingId = tvBookingId;
    this.tvBookingIdLabel = tvBookingIdLabel;
    this.tvCraftFromTo = tvCraftFromTo;
    this.tvCustomer = tvCustomer;
    this.tvCustomerInfoLabel = tvCustomerInfoLabel;
    this.tvItems = tvItems;
    this.tvListingEnd = tvListingEnd;
    this.tvListingEndLabel = tvListingEndLabel;
    this.tvListingStart = tvListingStart;
    this.tvListingStartLabel = tvListingStartLabel;
    this.tvPaymentMethod = tvPaymentMethod;
    this.tvPaymentMethodLabel = tvPaymentMethodLabel;
    this.tvPhotos = tvPhotos;
    this.tvQuoteLabel = tvQuoteLabel;
    this.tvQuotes = tvQuotes;
    this.tvSummary = tvSummary;
    this.tvTotalItemsAndWeight = tvTotalItemsAndWeight;
    this.tvTransportMode = tvTransportMode;
    this.tvTransportModeLabel = tvTransportModeLabel;
    this.vpHeader = vpHeader;
  }

  /**
   * An implementation is expected to store the model in mViewModel so that getViewModel returns
   * it.
   */
  public abstract void setViewModel(@Nullable TabBookingViewModel viewModel);

  @Nullable
  public TabBookingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TabBookingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null, in which case the inflated views get no layout parameters from a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TabBookingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the layout is added to root, and the binding for the inflated layout
    // is still returned.
    return ViewDataBinding.<TabBookingFragmentBinding>inflateInternal(inflater, R.layout.tab_booking_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static TabBookingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TabBookingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false means the new views stay detached and use only their own attributes
    // until added to a parent.
    return ViewDataBinding.<TabBookingFragmentBinding>inflateInternal(inflater, R.layout.tab_booking_fragment, null, false, component);
  }

  @NonNull
  public static TabBookingFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TabBookingFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from tab_booking_fragment; the layout id is how
    // the binding class is chosen.
    return (TabBookingFragmentBinding)bind(component, view, R.layout.tab_booking_fragment);
  }
}
