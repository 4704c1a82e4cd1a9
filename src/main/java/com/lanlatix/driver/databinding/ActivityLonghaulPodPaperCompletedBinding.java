/*
 * Exposes the five views of the activity_longhaul_pod_paper_completed layout as typed final fields
 * and declares no bound variables. Every inflate and bind factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_longhaul_pod_paper_completed. The data binding runtime then builds the
 * concrete subclass that fills these fields.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

public abstract class ActivityLonghaulPodPaperCompletedBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnCODPaperCompleteBack;

  @NonNull
  public final Button btnCODPaperCompleteNewBokkings;

  @NonNull
  public final Button btnCODPaperCompleteWallet;

  @NonNull
  public final LinearLayout lnCODPaperCompleteButtonsLayout;

  @NonNull
  public final TextView tvCODPaperCompleteBookingId;

  /**
   * Only stores views that the subclass has already located. _localFieldCount is handed to the
   * base class to size its observer slots.
   */
  protected ActivityLonghaulPodPaperCompletedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton btnCODPaperCompleteBack,
      Button btnCODPaperCompleteNewBokkings, Button btnCODPaperCompleteWallet,
      LinearLayout lnCODPaperCompleteButtonsLayout, TextView tvCODPaperCompleteBookingId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCODPaperCompleteBack = btnCODPaperCompleteBack;
    this.btnCODPaperCompleteNewBokkings = btnCODPaperCompleteNewBokkings;
    this.btnCODPaperCompleteWallet = btnCODPaperCompleteWallet;
    this.lnCODPaperCompleteButtonsLayout = lnCODPaperCompleteButtonsLayout;
    this.tvCODPaperCompleteBookingId = tvCODPaperCompleteBookingId;
  }

  @NonNull
  public static ActivityLonghaulPodPaperCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, which is null unless one was registered with
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLonghaulPodPaperCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent root still provides layout parameters but the view is
    // not added to it.
    return ViewDataBinding.<ActivityLonghaulPodPaperCompletedBinding>inflateInternal(inflater, R.layout.activity_longhaul_pod_paper_completed, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLonghaulPodPaperCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent, through the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLonghaulPodPaperCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false mean the caller must add the returned root view to the
    // screen.
    return ViewDataBinding.<ActivityLonghaulPodPaperCompletedBinding>inflateInternal(inflater, R.layout.activity_longhaul_pod_paper_completed, null, false, component);
  }

  public static ActivityLonghaulPodPaperCompletedBinding bind(@NonNull View view) {
    // For a view that was already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLonghaulPodPaperCompletedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the implementation, and the cast narrows the returned ViewDataBinding.
    return (ActivityLonghaulPodPaperCompletedBinding)bind(component, view, R.layout.activity_longhaul_pod_paper_completed);
  }
}
