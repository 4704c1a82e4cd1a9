/*
 * Exposes each identified view of the driver onboarding layout as a typed, non-null field, and
 * offers static ways to get such an object. The inflate variants build the view tree from
 * R.layout.fragment_driver_onboarding through ViewDataBinding.inflateInternal. The bind variants
 * wrap a view tree that already exists. Each variant without a component argument passes
 * DataBindingUtil.getDefaultComponent() on to the variant that takes one. The class is abstract: a
 * concrete subclass finds the views and hands them to the protected constructor, which stores each
 * once in a final field. The views form a top bar, a NestedScrollView, three sections A, B and C
 * (each with a title row and a content area), and two buttons, backButton and finishButton.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.driver.R;

/**
 * Declares no binding variables or setters, so the public final view fields below are all that
 * callers use after inflating or binding.
 */
public abstract class FragmentDriverOnboardingBinding extends ViewDataBinding {
  @NonNull
  public final Button backButton;

  /**
   * Declared as a plain View rather than a widget subclass, so only base View methods such as
   * visibility changes are available without a cast.
   */
  @NonNull
  public final View buttonBottomSep;

  @NonNull
  public final Button finishButton;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView onboardingLblTitle;

  @NonNull
  public final RelativeLayout onboardingNavBar;

  @NonNull
  public final ImageButton onboardingNavBtnBack;

  /**
   * Despite its name this is a ConstraintLayout. The concrete subclass fills it from binding slot
   * 0, the root of the inflated tree, so it is the same view that getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout relativeLayout3;

  /**
   * Section A content is a set of title and content TextView pairs for full name, phone, address,
   * and vehicle type, make and model. Only the phone pair also has a sub-title view.
   */
  @NonNull
  public final ConstraintLayout sectionAContent;

  @NonNull
  public final TextView sectionAContentAddressContent;

  @NonNull
  public final TextView sectionAContentAddressTitle;

  @NonNull
  public final TextView sectionAContentFullnameContent;

  @NonNull
  public final TextView sectionAContentFullnameTitle;

  @NonNull
  public final TextView sectionAContentPhoneContent;

  @NonNull
  public final TextView sectionAContentPhoneSubTitle;

  @NonNull
  public final TextView sectionAContentPhoneTitle;

  @NonNull
  public final TextView sectionAContentVehicleMakeContent;

  @NonNull
  public final TextView sectionAContentVehicleMakeTitle;

  @NonNull
  public final TextView sectionAContentVehicleModelContent;

  @NonNull
  public final TextView sectionAContentVehicleModelTitle;

  @NonNull
  public final TextView sectionAContentVehicleTypeContent;

  @NonNull
  public final TextView sectionAContentVehicleTypeTitle;

  /**
   * Each section title row has the same shape, repeated for B and C below: a ConstraintLayout
   * container with an arrow ImageView, a separator View and a text label.
   */
  @NonNull
  public final ConstraintLayout sectionATitle;

  @NonNull
  public final ImageView sectionATitleArrow;

  @NonNull
  public final View sectionATitleSep;

  @NonNull
  public final TextView sectionATitleText;

  /**
   * Section B repeats one group five times, for bank/mobile wallet, identification, license, other
   * information and your vehicle. Each group is a LinearLayout wrapper, a title TextView and a
   * RecyclerView.
   */
  @NonNull
  public final LinearLayout sectionBBankMobileWalletLayout;

  @NonNull
  public final RecyclerView sectionBBankMobileWalletList;

  @NonNull
  public final TextView sectionBBankMobileWalletTitle;

  @NonNull
  public final ConstraintLayout sectionBContent;

  @NonNull
  public final LinearLayout sectionBIdentificationLayout;

  @NonNull
  public final RecyclerView sectionBIdentificationList;

  @NonNull
  public final TextView sectionBIdentificationTitle;

  @NonNull
  public final LinearLayout sectionBLicenseLayout;

  @NonNull
  public final RecyclerView sectionBLicenseList;

  @NonNull
  public final TextView sectionBLicenseTitle;

  @NonNull
  public final LinearLayout sectionBOtherInformationLayout;

  @NonNull
  public final RecyclerView sectionBOtherInformationList;

  @NonNull
  public final TextView sectionBOtherInformationTitle;

  @NonNull
  public final ConstraintLayout sectionBTitle;

  @NonNull
  public final ImageView sectionBTitleArrow;

  @NonNull
  public final View sectionBTitleSep;

  @NonNull
  public final TextView sectionBTitleText;

  @NonNull
  public final LinearLayout sectionBYourVehicleLayout;

  @NonNull
  public final RecyclerView sectionBYourVehicleList;

  @NonNull
  public final TextView sectionBYourVehicleTitle;

  /**
   * Besides the usual wrapper, title and RecyclerView, section C's agreements group has an extra
   * content TextView.
   */
  @NonNull
  public final TextView sectionCAgreementsContent;

  @NonNull
  public final LinearLayout sectionCAgreementsLayout;

  @NonNull
  public final RecyclerView sectionCAgreementsList;

  @NonNull
  public final TextView sectionCAgreementsTitle;

  @NonNull
  public final ConstraintLayout sectionCContent;

  @NonNull
  public final ConstraintLayout sectionCTitle;

  @NonNull
  public final ImageView sectionCTitleArrow;

  @NonNull
  public final View sectionCTitleSep;

  @NonNull
  public final TextView sectionCTitleText;

  /**
   * Only a subclass can call this. It passes the views already looked up from the inflated tree in
   * exactly this parameter order, so swapping two arguments of the same type would quietly wire
   * the wrong view to a field.
   */
  protected FragmentDriverOnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button backButton, View buttonBottomSep, Button finishButton, NestedScrollView nestedScrollView,
      TextView onboardingLblTitle, RelativeLayout onboardingNavBar, ImageButton onboardingNavBtnBack,
      ConstraintLayout relativeLayout3, ConstraintLayout sectionAContent, TextView sectionAContentAddressContent,
      TextView sectionAContentAddressTitle, TextView sectionAContentFullnameContent,
      TextView sectionAContentFullnameTitle, TextView sectionAContentPhoneContent,
      TextView sectionAContentPhoneSubTitle, TextView sectionAContentPhoneTitle,
      TextView sectionAContentVehicleMakeContent, TextView sectionAContentVehicleMakeTitle,
      TextView sectionAContentVehicleModelContent, TextView sectionAContentVehicleModelTitle,
      TextView sectionAContentVehicleTypeContent, TextView sectionAContentVehicleTypeTitle,
      ConstraintLayout sectionATitle, ImageView sectionATitleArrow, View sectionATitleSep, TextView sectionATitleText,
      LinearLayout sectionBBankMobileWalletLayout, RecyclerView sectionBBankMobileWalletList,
      TextView sectionBBankMobileWalletTitle, ConstraintLayout sectionBContent,
      LinearLayout sectionBIdentificationLayout, RecyclerView sectionBIdentificationList,
      TextView sectionBIdentificationTitle, LinearLayout sectionBLicenseLayout, RecyclerView sectionBLicenseList,
      TextView sectionBLicenseTitle, LinearLayout sectionBOtherInformationLayout,
      RecyclerView sectionBOtherInformationList, TextView sectionBOtherInformationTitle,
      ConstraintLayout sectionBTitle, ImageView sectionBTitleArrow, View sectionBTitleSep, TextView sectionBTitleText,
      LinearLayout sectionBYourVehicleLayout, RecyclerView sectionBYourVehicleList,
      TextView sectionBYourVehicleTitle, TextView sectionCAgreementsContent, LinearLayout sectionCAgreementsLayout,
      RecyclerView sectionCAgreementsList, TextView sectionCAgreementsTitle,
      ConstraintLayout sectionCContent, ConstraintLayout sectionCTitle, ImageView sectionCTitleArrow,
      View sectionCTitleSep, TextView sectionCTitleText) {
    // Hands the binding component, the root view and the count of observable fields to the base
    // class before any field is set. The subclass passes zero because this layout observes
    // nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.buttonBottomSep = buttonBottomSep;
    this.finishButton = finishButton;
    this.nestedScrollView = nestedScrollView;
    this.onboardingLblTitle = onboardingLblTitle;
    this.onboardingNavBar = onboardingNavBar;
    this.onboardingNavBtnBack = onboardingNavBtnBack;
    this.relativeLayout3 = relativeLayout3;
    this.sectionAContent = sectionAContent;
    this.sectionAContentAddressContent = sectionAContentAddressContent;
    this.sectionAContentAddressTitle = sectionAContentAddressTitle;
    this.sectionAContentFullnameContent = sectionAContentFullnameContent;
    this.sectionAContentFullnameTitle = sectionAContentFullnameTitle;
    this.sectionAContentPhoneContent = sectionAContentPhoneContent;
    this.sectionAContentPhoneSubTitle = sectionAContentPhoneSubTitle;
    this.sectionAContentPhoneTitle = sectionAContentPhoneTitle;
    this.sectionAContentVehicleMakeContent = sectionAContentVehicleMakeContent;
    this.sectionAContentVehicleMakeTitle = sectionAContentVehicleMakeTitle;
    this.sectionAContentVehicleModelContent = sectionAContentVehicleModelContent;
    this.sectionAContentVehicleModelTitle = sectionAContentVehicleModelTitle;
    this.sectionAContentVehicleTypeContent = sectionAContentVehicleTypeContent;
    this.sectionAContentVehicleTypeTitle = sectionAContentVehicleTypeTitle;
    this.sectionATitle = sectionATitle;
    this.sectionATitleArrow = sectionATitleArrow;
    this.sectionATitleSep = sectionATitleSep;
    this.sectionATitleText = sectionATitleText;
    this.sectionBBankMobileWalletLayout = sectionBBankMobileWalletLayout;
    this.sectionBBankMobileWalletList = sectionBBankMobileWalletList;
    this.sectionBBankMobileWalletTitle = sectionBBankMobileWalletTitle;
    this.sectionBContent = sectionBContent;
    this.sectionBIdentificationLayout = sectionBIdentificationLayout;
    this.sectionBIdentificationList = sectionBIdentificationList;
    this.sectionBIdentificationTitle = sectionBIdentificationTitle;
    this.sectionBLicenseLayout = sectionBLicenseLayout;
    this.sectionBLicenseList = sectionBLicenseList;
    this.sectionBLicenseTitle = sectionBLicenseTitle;
    this.sectionBOtherInformationLayout = sectionBOtherInformationLayout;
    this.sectionBOtherInformationList = sectionBOtherInformationList;
    this.sectionBOtherInformationTitle = sectionBOtherInformationTitle;
    this.sectionBTitle = sectionBTitle;
    this.sectionBTitleArrow = sectionBTitleArrow;
    this.sectionBTitleSep = sectionBTitleSep;
    this.sectionBTitleText = sectionBTitleText;
    this.sectionBYourVehicleLayout = sectionBYourVehicleLayout;
    this.sectionBYourVehicleList = sectionBYourVehicleList;
    this.sectionBYourVehicleTitle = sectionBYourVehicleTitle;
    this.sectionCAgreementsContent = sectionCAgreementsContent;
    this.sectionCAgreementsLayout = sectionCAgreementsLayout;
    this.sectionCAgreementsList = sectionCAgreementsList;
    this.sectionCAgreementsTitle = sectionCAgreementsTitle;
    this.sectionCContent = sectionCContent;
    this.sectionCTitle = sectionCTitle;
    this.sectionCTitleArrow = sectionCTitleArrow;
    this.sectionCTitleSep = sectionCTitleSep;
    this.sectionCTitleText = sectionCTitleText;
  }

  /**
   * Inflates the layout under the given parent using the default component. If attachToRoot is
   * true and the parent is non-null, the new tree is added to that parent; if false, the parent
   * only supplies layout parameters for the root.
   */
  @NonNull
  public static FragmentDriverOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with an explicit component, which may be null, through
   * ViewDataBinding.inflateInternal. The three-argument overload above delegates here.
   */
  @Deprecated
  @NonNull
  public static FragmentDriverOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_driver_onboarding, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment. Layout parameters declared on the layout's root
   * element therefore have no parent to resolve against until the caller adds the view somewhere.
   */
  @NonNull
  public static FragmentDriverOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and attachToRoot false explicitly. This gives the same result as the
   * one-argument overload once that overload has added the default component.
   */
  @Deprecated
  @NonNull
  public static FragmentDriverOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_driver_onboarding, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from fragment_driver_onboarding instead of inflating a new
   * one, using the default component.
   */
  public static FragmentDriverOnboardingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDriverOnboardingBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding by this layout's id and casts the result to this type.
    return (FragmentDriverOnboardingBinding)bind(component, view, R.layout.fragment_driver_onboarding);
  }
}
