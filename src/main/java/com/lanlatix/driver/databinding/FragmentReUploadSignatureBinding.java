/*
 * Declares the typed handle for the signature re-upload layout: thirteen view fields fixed at
 * construction and two bindable slots, a photo adapter and a view model. A subclass must supply
 * the setters for both slots. The constructor only forwards the local field count to the base
 * class and stores each view. The static inflate and bind overloads pass this layout id to the
 * data binding library, using the default binding component unless one is given.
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

import com.lanlatix.driver.R;

/**
 * Binding for R.layout.fragment_re_upload_signature. Each field is a view of that layout, set once when the binding is created.
 */
public abstract class FragmentReUploadSignatureBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageButton backBtn;

  @NonNull
  public final android.view.View divBelowLocationName;

  @NonNull
  public final android.widget.TextView driverReasonTv;

  @NonNull
  public final android.widget.FrameLayout hiddenView;

  @NonNull
  public final android.widget.ScrollView inputDataView;

  @NonNull
  public final android.widget.LinearLayout locationNameLayout;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout navView;

  @NonNull
  public final android.widget.TextView positionTv;

  @NonNull
  public final android.widget.FrameLayout progressView;

  @NonNull
  public final android.widget.RadioGroup radioGroup;

  @NonNull
  public final android.widget.EditText reasonDescriptionEdt;

  @NonNull
  public final android.widget.Button submitBtn;

  @NonNull
  public final android.widget.TextView warningTv;

  /**
   * Last adapter passed to setAdapter, or null until one is set; its type comes from the location
   * error report package.
   */
  @Bindable
  protected com.lanlatix.driver.report_location_error.AddPhotoAdapter mAdapter;

  /**
   * Last view model passed to setViewModel, or null until one is set.
   */
  @Bindable
  protected com.lanlatix.driver.reupload_signature.ReUploadSignatureViewModel mViewModel;

  /**
   * The views arrive in the order the implementing class casts them from its bindings array, so
   * this parameter list and those casts must change together.
   */
  protected FragmentReUploadSignatureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageButton backBtn,
      android.view.View divBelowLocationName,
      android.widget.TextView driverReasonTv,
      android.widget.FrameLayout hiddenView,
      android.widget.ScrollView inputDataView,
      android.widget.LinearLayout locationNameLayout,
      androidx.constraintlayout.widget.ConstraintLayout navView,
      android.widget.TextView positionTv,
      android.widget.FrameLayout progressView,
      android.widget.RadioGroup radioGroup,
      android.widget.EditText reasonDescriptionEdt,
      android.widget.Button submitBtn,
      android.widget.TextView warningTv) {
    // The base class uses _localFieldCount to size its table of observed values.
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.divBelowLocationName = divBelowLocationName;
    this.driverReasonTv = driverReasonTv;
    this.hiddenView = hiddenView;
    this.inputDataView = inputDataView;
    this.locationNameLayout = locationNameLayout;
    this.navView = navView;
    this.positionTv = positionTv;
    this.progressView = progressView;
    this.radioGroup = radioGroup;
    this.reasonDescriptionEdt = reasonDescriptionEdt;
    this.submitBtn = submitBtn;
    this.warningTv = warningTv;
  }

  /**
   * Left abstract so the implementing class can set the dirty bit it defines for this variable
   * when the adapter changes.
   */
  public abstract void setAdapter(@Nullable com.lanlatix.driver.report_location_error.AddPhotoAdapter adapter);

  /**
   * Returns the stored field as is, so it reflects only what setAdapter last stored.
   */
  @Nullable
  public com.lanlatix.driver.report_location_error.AddPhotoAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setViewModel(@Nullable com.lanlatix.driver.reupload_signature.ReUploadSignatureViewModel viewModel);

  @Nullable
  public com.lanlatix.driver.reupload_signature.ReUploadSignatureViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentReUploadSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so callers that have none can still inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReUploadSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_re_upload_signature and returns the binding the library creates for it;
    // with attachToRoot false, root only provides layout parameters.
    return ViewDataBinding.<FragmentReUploadSignatureBinding>inflateInternal(inflater, R.layout.fragment_re_upload_signature, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReUploadSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReUploadSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is neither attached nor given parent layout parameters.
    return ViewDataBinding.<FragmentReUploadSignatureBinding>inflateInternal(inflater, R.layout.fragment_re_upload_signature, null, false, component);
  }

  public static FragmentReUploadSignatureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReUploadSignatureBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout and casts the library's result to this type.
    return (FragmentReUploadSignatureBinding)bind(component, view, R.layout.fragment_re_upload_signature);
  }
}
