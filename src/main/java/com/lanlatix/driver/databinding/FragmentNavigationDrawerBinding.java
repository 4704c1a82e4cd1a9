/*
 * Gives typed access to the views in the fragment_navigation_drawer layout through 43 public final
 * fields, each set once in the constructor. Three of them are NumberOfNoticeBinding objects for
 * included layouts, and the rest are plain views. The inflate overloads create the tree through
 * ViewDataBinding.inflateInternal with this layout's id, and the bind overloads attach to a tree
 * that already exists. Those without a component argument pass
 * DataBindingUtil.getDefaultComponent(). Nothing here reads or changes the views.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

public abstract class FragmentNavigationDrawerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBadgeAccreditation;

  @NonNull
  public final ImageView ivBookings;

  @NonNull
  public final ImageView ivFAQs;

  /**
   * Typed AppCompatImageView, unlike most icons here. It still extends ImageView, so code written
   * against ImageView accepts it, but AppCompat-specific calls are available only on this field
   * and ivReferralCode.
   */
  @NonNull
  public final AppCompatImageView ivLiveHelp;

  @NonNull
  public final ImageView ivLoadBoard;

  @NonNull
  public final ImageView ivMission;

  @NonNull
  public final ImageView ivMyPerformances;

  @NonNull
  public final ImageView ivNotifications;

  @NonNull
  public final AppCompatImageView ivReferralCode;

  @NonNull
  public final ImageView ivRequest;

  @NonNull
  public final ImageView ivTerm;

  @NonNull
  public final ImageView ivWallet;

  /**
   * The ten fields from here through navDrawerBtnRequest are all LinearLayouts and sit next to
   * each other in the constructor, so their order there alone ties each field to its view.
   */
  @NonNull
  public final LinearLayout navDrawerBtnBooking;

  @NonNull
  public final LinearLayout navDrawerBtnFaq;

  @NonNull
  public final LinearLayout navDrawerBtnLiveHelp;

  @NonNull
  public final LinearLayout navDrawerBtnLoyaltyProgram;

  @NonNull
  public final LinearLayout navDrawerBtnMission;

  @NonNull
  public final LinearLayout navDrawerBtnMyBadgeAccreditation;

  @NonNull
  public final LinearLayout navDrawerBtnMyPerformances;

  @NonNull
  public final LinearLayout navDrawerBtnMyWallet;

  @NonNull
  public final LinearLayout navDrawerBtnNotifications;

  @NonNull
  public final LinearLayout navDrawerBtnRequest;

  @NonNull
  public final TextView navDrawerBtnRequestLabel;

  @NonNull
  public final LinearLayout navDrawerBtnShareReferralCode;

  @NonNull
  public final LinearLayout navDrawerBtnTerm;

  @NonNull
  public final TextView navDrawerLblDriverName;

  @NonNull
  public final ImageView navDrawerLblDriverRatingImageview;

  @NonNull
  public final TextView navDrawerLblDriverRatingTextview;

  @NonNull
  public final TextView navDrawerLblId;

  @NonNull
  public final TextView navDrawerLblVersion;

  /**
   * A RelativeLayout, separate from the navDrawerLblVersion TextView above it; setting the version
   * text needs that TextView field, since this one has no setText.
   */
  @NonNull
  public final RelativeLayout navDrawerLblVersionView;

  @NonNull
  public final RelativeLayout navDrawerSectionDriverAvatar;

  /**
   * The avatar and its mask are two separate ImageViews, so replacing the avatar's image leaves
   * the mask's drawable unchanged.
   */
  @NonNull
  public final ImageView navDrawerUserImgAvatar;

  @NonNull
  public final ImageView navDrawerUserImgAvatarMask;

  @NonNull
  public final RelativeLayout navDrawerUserRlAvatar;

  @NonNull
  public final LinearLayout navLoadBoard;

  /**
   * Three fields share the NumberOfNoticeBinding type, and each is its own instance for a separate
   * include. They are told apart only by field name, and the constructor's argument order decides
   * which include each one holds.
   */
  @NonNull
  public final NumberOfNoticeBinding numberOfAvailableCardView;

  @NonNull
  public final NumberOfNoticeBinding numberOfNotiView;

  @NonNull
  public final NumberOfNoticeBinding numberOfNoticeView;

  @NonNull
  public final TextView tvLiveHelp;

  @NonNull
  public final TextView tvLoadBoard;

  @NonNull
  public final TextView tvNumberAvailableBadgeAccreditation;

  @NonNull
  public final TextView tvShareReferralCode;

  /**
   * All 43 views are taken by position, with long runs of ImageView and LinearLayout parameters. A
   * subclass that reordered them would still compile yet wire fields to the wrong views.
   * _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected FragmentNavigationDrawerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBadgeAccreditation, ImageView ivBookings, ImageView ivFAQs,
      AppCompatImageView ivLiveHelp, ImageView ivLoadBoard, ImageView ivMission,
      ImageView ivMyPerformances, ImageView ivNotifications, AppCompatImageView ivReferralCode,
      ImageView ivRequest, ImageView ivTerm, ImageView ivWallet, LinearLayout navDrawerBtnBooking,
      LinearLayout navDrawerBtnFaq, LinearLayout navDrawerBtnLiveHelp,
      LinearLayout navDrawerBtnLoyaltyProgram, LinearLayout navDrawerBtnMission,
      LinearLayout navDrawerBtnMyBadgeAccreditation, LinearLayout navDrawerBtnMyPerformances,
      LinearLayout navDrawerBtnMyWallet, LinearLayout navDrawerBtnNotifications,
      LinearLayout navDrawerBtnRequest, TextView navDrawerBtnRequestLabel,
      LinearLayout navDrawerBtnShareReferralCode, LinearLayout navDrawerBtnTerm,
      TextView navDrawerLblDriverName, ImageView navDrawerLblDriverRatingImageview,
      TextView navDrawerLblDriverRatingTextview, TextView navDrawerLblId,
      TextView navDrawerLblVersion, RelativeLayout navDrawerLblVersionView,
      RelativeLayout navDrawerSectionDriverAvatar, ImageView navDrawerUserImgAvatar,
      ImageView navDrawerUserImgAvatarMask, RelativeLayout navDrawerUserRlAvatar,
      LinearLayout navLoadBoard, NumberOfNoticeBinding numberOfAvailableCardView,
      NumberOfNoticeBinding numberOfNotiView, NumberOfNoticeBinding numberOfNoticeView,
      TextView tvLiveHelp, TextView tvLoadBoard, TextView tvNumberAvailableBadgeAccreditation,
      TextView tvShareReferralCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBadgeAccreditation = ivBadgeAccreditation;
    this.ivBookings = ivBookings;
    this.ivFAQs = ivFAQs;
    this.ivLiveHelp = ivLiveHelp;
    this.ivLoadBoard = ivLoadBoard;
    this.ivMission = ivMission;
    this.ivMyPerformances = ivMyPerformances;
    this.ivNotifications = ivNotifications;
    this.ivReferralCode = ivReferralCode;
    this.ivRequest = ivRequest;
    this.ivTerm = ivTerm;
    this.ivWallet = ivWallet;
    this.navDrawerBtnBooking = navDrawerBtnBooking;
    this.navDrawerBtnFaq = navDrawerBtnFaq;
    this.navDrawerBtnLiveHelp = navDrawerBtnLiveHelp;
    this.navDrawerBtnLoyaltyProgram = navDrawerBtnLoyaltyProgram;
    this.navDrawerBtnMission = navDrawerBtnMission;
    this.navDrawerBtnMyBadgeAccreditation = navDrawerBtnMyBadgeAccreditation;
    this.navDrawerBtnMyPerformances = navDrawerBtnMyPerformances;
    this.navDrawerBtnMyWallet = navDrawerBtnMyWallet;
    this.navDrawerBtnNotifications = navDrawerBtnNotifications;
    this.navDrawerBtnRequest = navDrawerBtnRequest;
    this.navDrawerBtnRequestLabel = navDrawerBtnRequestLabel;
    this.navDrawerBtnShareReferralCode = navDrawerBtnShareReferralCode;
    this.navDrawerBtnTerm = navDrawerBtnTerm;
    this.navDrawerLblDriverName = navDrawerLblDriverName;
    this.navDrawerLblDriverRatingImageview = navDrawerLblDriverRatingImageview;
    this.navDrawerLblDriverRatingTextview = navDrawerLblDriverRatingTextview;
    this.navDrawerLblId = navDrawerLblId;
    this.navDrawerLblVersion = navDrawerLblVersion;
    this.navDrawerLblVersionView = navDrawerLblVersionView;
    this.navDrawerSectionDriverAvatar = navDrawerSectionDriverAvatar;
    this.navDrawerUserImgAvatar = navDrawerUserImgAvatar;
    this.navDrawerUserImgAvatarMask = navDrawerUserImgAvatarMask;
    this.navDrawerUserRlAvatar = navDrawerUserRlAvatar;
    this.navLoadBoard = navLoadBoard;
    this.numberOfAvailableCardView = numberOfAvailableCardView;
    this.numberOfNotiView = numberOfNotiView;
    this.numberOfNoticeView = numberOfNoticeView;
    this.tvLiveHelp = tvLiveHelp;
    this.tvLoadBoard = tvLoadBoard;
    this.tvNumberAvailableBadgeAccreditation = tvNumberAvailableBadgeAccreditation;
    this.tvShareReferralCode = tvShareReferralCode;
  }

  @NonNull
  public static FragmentNavigationDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; the four-argument overload does the actual inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNavigationDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the drawer's root is added to root during inflation. With false,
    // root supplies only layout parameters and the caller attaches getRoot() later.
    return ViewDataBinding.<FragmentNavigationDrawerBinding>inflateInternal(inflater, R.layout.fragment_navigation_drawer, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNavigationDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNavigationDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the root view gets no parent layout parameters and stays
    // detached.
    return ViewDataBinding.<FragmentNavigationDrawerBinding>inflateInternal(inflater, R.layout.fragment_navigation_drawer, null, false, component);
  }

  public static FragmentNavigationDrawerBinding bind(@NonNull View view) {
    // Meant for a view tree already inflated from fragment_navigation_drawer, wrapping it instead
    // of inflating a second copy.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNavigationDrawerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the library maps this layout id to a subclass of this type for the given
    // view.
    return (FragmentNavigationDrawerBinding)bind(component, view, R.layout.fragment_navigation_drawer);
  }
}
