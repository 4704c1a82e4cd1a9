/*
 * Declares the binding type for the profile layout. It exposes 25 views as final public fields (13
 * TextViews, 5 LinearLayouts, 4 ImageViews, 2 RecyclerViews and one RelativeLayout) and has no
 * bindable variables. A concrete subclass passes every view through the protected constructor,
 * which stores each one exactly once. Callers obtain a binding through inflate or bind. The
 * non-deprecated overloads add DataBindingUtil's default component and forward to the deprecated
 * ones, which give R.layout.fragment_profile to ViewDataBinding.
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
 * Binding for R.layout.fragment_profile. Each field is a view of that layout, set once when the binding is created.
 */
public abstract class FragmentProfileBinding extends ViewDataBinding {
  /**
   * The only field whose name lacks the profile prefix, so it sorts first in both the fields and
   * the constructor parameters.
   */
  @NonNull
  public final android.widget.TextView agreementBadge;

  @NonNull
  public final android.widget.LinearLayout profileAccountSettingsLayout;

  @NonNull
  public final android.widget.ImageView profileImgAvatar;

  @NonNull
  public final android.widget.ImageView profileImgAvatarMask;

  @NonNull
  public final android.widget.ImageView profileImvRating;

  @NonNull
  public final android.widget.ImageView profileImvSignature;

  /**
   * A RecyclerView, so its rows come from whatever adapter is set on it, not from this binding.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView profileLayoutPhotoList;

  @NonNull
  public final android.widget.LinearLayout profileLayoutVehicleType;

  @NonNull
  public final android.widget.TextView profileLblAgreeContent;

  @NonNull
  public final android.widget.TextView profileLblCitizenId;

  @NonNull
  public final android.widget.LinearLayout profileLblCitizenIdLayout;

  @NonNull
  public final android.widget.TextView profileLblDriverName;

  @NonNull
  public final android.widget.TextView profileLblId;

  @NonNull
  public final android.widget.TextView profileLblLicExpDate;

  @NonNull
  public final android.widget.TextView profileLblLicNum;

  @NonNull
  public final android.widget.LinearLayout profileLblLicenseNumberLayout;

  @NonNull
  public final android.widget.TextView profileLblPhone;

  @NonNull
  public final android.widget.TextView profileLblRefBy;

  @NonNull
  public final android.widget.TextView profileLblUserStatus;

  @NonNull
  public final android.widget.TextView profileLblVehicleType;

  /**
   * The second RecyclerView, separate from profileLayoutPhotoList; each shows rows only through
   * its own adapter.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView profileLvDynamicView;

  @NonNull
  public final android.widget.TextView profileTvRating;

  @NonNull
  public final android.widget.TextView profileTvSignature;

  @NonNull
  public final android.widget.RelativeLayout profileViewSignature;

  @NonNull
  public final android.widget.LinearLayout profileViewSignatureRoot;

  /**
   * Parameters follow the fields' ASCII order. For example, profileLblLicNum comes before
   * profileLblLicenseNumberLayout because uppercase N sorts before lowercase e. Several neighbours
   * share a type, so a caller passing views out of order binds the wrong ones with no cast error.
   */
  protected FragmentProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView agreementBadge,
      android.widget.LinearLayout profileAccountSettingsLayout,
      android.widget.ImageView profileImgAvatar,
      android.widget.ImageView profileImgAvatarMask,
      android.widget.ImageView profileImvRating,
      android.widget.ImageView profileImvSignature,
      androidx.recyclerview.widget.RecyclerView profileLayoutPhotoList,
      android.widget.LinearLayout profileLayoutVehicleType,
      android.widget.TextView profileLblAgreeContent,
      android.widget.TextView profileLblCitizenId,
      android.widget.LinearLayout profileLblCitizenIdLayout,
      android.widget.TextView profileLblDriverName,
      android.widget.TextView profileLblId,
      android.widget.TextView profileLblLicExpDate,
      android.widget.TextView profileLblLicNum,
      android.widget.LinearLayout profileLblLicenseNumberLayout,
      android.widget.TextView profileLblPhone,
      android.widget.TextView profileLblRefBy,
      android.widget.TextView profileLblUserStatus,
      android.widget.TextView profileLblVehicleType,
      androidx.recyclerview.widget.RecyclerView profileLvDynamicView,
      android.widget.TextView profileTvRating,
      android.widget.TextView profileTvSignature,
      android.widget.RelativeLayout profileViewSignature,
      android.widget.LinearLayout profileViewSignatureRoot) {
    // _localFieldCount goes to ViewDataBinding before any view is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.agreementBadge = agreementBadge;
    this.profileAccountSettingsLayout = profileAccountSettingsLayout;
    this.profileImgAvatar = profileImgAvatar;
    this.profileImgAvatarMask = profileImgAvatarMask;
    this.profileImvRating = profileImvRating;
    this.profileImvSignature = profileImvSignature;
    this.profileLayoutPhotoList = profileLayoutPhotoList;
    this.profileLayoutVehicleType = profileLayoutVehicleType;
    this.profileLblAgreeContent = profileLblAgreeContent;
    this.profileLblCitizenId = profileLblCitizenId;
    this.profileLblCitizenIdLayout = profileLblCitizenIdLayout;
    this.profileLblDriverName = profileLblDriverName;
    this.profileLblId = profileLblId;
    this.profileLblLicExpDate = profileLblLicExpDate;
    this.profileLblLicNum = profileLblLicNum;
    this.profileLblLicenseNumberLayout = profileLblLicenseNumberLayout;
    this.profileLblPhone = profileLblPhone;
    this.profileLblRefBy = profileLblRefBy;
    this.profileLblUserStatus = profileLblUserStatus;
    this.profileLblVehicleType = profileLblVehicleType;
    this.profileLvDynamicView = profileLvDynamicView;
    this.profileTvRating = profileTvRating;
    this.profileTvSignature = profileTvSignature;
    this.profileViewSignature = profileViewSignature;
    this.profileViewSignatureRoot = profileViewSignatureRoot;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the profile view tree to root; false leaves it detached while still
    // taking root's layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is typed as Object and handed on unchanged.
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the profile root gets no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false attachToRoot are fixed here, whatever the component.
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, null, false, component);
  }

  public static FragmentProfileBinding bind(@NonNull View view) {
    // Delegates with the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an R.layout.fragment_profile hierarchy; the fields then
    // refer to views inside it.
    return (FragmentProfileBinding)bind(component, view, R.layout.fragment_profile);
  }
}
