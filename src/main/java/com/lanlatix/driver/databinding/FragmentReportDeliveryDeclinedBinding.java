package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.driver.R;
import com.lanlatix.driver.delivery_declined.ReportDeliveryDeclinedViewModel;
import com.lanlatix.driver.report_location_error.AddPhotoAdapter;

/**
 * Holds the views of fragment_report_delivery_declined. A subclass implements setViewModel and
 * setAdapter.
 */
public abstract class FragmentReportDeliveryDeclinedBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView attachmentRv;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final View divBelowLocationName;

  @NonNull
  public final TextView driverReasonTv;

  @NonNull
  public final FrameLayout hiddenView;

  @NonNull
  public final ScrollView inputDataView;

  @NonNull
  public final LinearLayout locationNameLayout;

  /**
   * Backing field for getAdapter. It changes only through the subclass setAdapter, so it stays
   * null until that is called.
   */
  @Bindable
  protected AddPhotoAdapter mAdapter;

  /**
   * Backing field for getViewModel. It stays null until setViewModel is called.
   */
  @Bindable
  protected ReportDeliveryDeclinedViewModel mViewModel;

  @NonNull
  public final ConstraintLayout navView;

  @NonNull
  public final TextView positionTv;

  @NonNull
  public final FrameLayout progressView;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final EditText reasonDescriptionEdt;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final TextView warningTv;

  /**
   * The constructor only stores the views it is given. The caller must pass them in this parameter
   * order, and each must match the declared type.
   */
  protected FragmentReportDeliveryDeclinedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView attachmentRv, ImageButton backBtn, View divBelowLocationName,
      TextView driverReasonTv, FrameLayout hiddenView, ScrollView inputDataView,
      LinearLayout locationNameLayout, ConstraintLayout navView, TextView positionTv,
      FrameLayout progressView, RadioGroup radioGroup, EditText reasonDescriptionEdt, Button submitBtn,
      TextView warningTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attachmentRv = attachmentRv;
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

  public abstract void setViewModel(@Nullable ReportDeliveryDeclinedViewModel viewModel);

  @Nullable
  public ReportDeliveryDeclinedViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setAdapter(@Nullable AddPhotoAdapter adapter);

  @Nullable
  public AddPhotoAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static FragmentReportDeliveryDeclinedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReportDeliveryDeclinedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated layout is added to root.
    return ViewDataBinding.<FragmentReportDeliveryDeclinedBinding>inflateInternal(inflater, R.layout.fragment_report_delivery_declined, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReportDeliveryDeclinedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReportDeliveryDeclinedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the result is never attached to any view.
    return ViewDataBinding.<FragmentReportDeliveryDeclinedBinding>inflateInternal(inflater, R.layout.fragment_report_delivery_declined, null, false, component);
  }

  /**
   * For a view already inflated from fragment_report_delivery_declined. The layout id passed below
   * must match that view's layout.
   */
  public static FragmentReportDeliveryDeclinedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReportDeliveryDeclinedBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentReportDeliveryDeclinedBinding)bind(component, view, R.layout.fragment_report_delivery_declined);
  }
}
