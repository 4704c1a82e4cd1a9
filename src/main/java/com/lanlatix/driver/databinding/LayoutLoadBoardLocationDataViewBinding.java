/*
 * Declares typed view fields for the load board location layout and the static entry points that
 * create a binding for it. The inflate variants all end in inflateInternal with this layout's
 * resource id, and the bind variants look up a binding for a view that is already inflated. The
 * variants without a component argument fill in DataBindingUtil's default component and delegate
 * to the deprecated ones. The protected constructor takes every view from a subclass, so the
 * subclass decides where each view comes from.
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
 * Binding for R.layout.layout_load_board_location_data_view. Each field is a view of that layout, set once when the binding is created.
 */
public abstract class LayoutLoadBoardLocationDataViewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnMore;

  @NonNull
  public final android.widget.TextView btnSeeNote;

  @NonNull
  public final androidx.constraintlayout.widget.Group grResponsiblePayment;

  @NonNull
  public final android.widget.TextView tvAddressName;

  @NonNull
  public final android.widget.TextView tvLocationServices;

  @NonNull
  public final android.widget.TextView tvMiddleDot;

  @NonNull
  public final android.widget.TextView tvPickupTime;

  @NonNull
  public final android.widget.TextView tvPin;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observed fields, and the views
   * follow in field order.
   */
  protected LayoutLoadBoardLocationDataViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView btnMore,
      android.widget.TextView btnSeeNote,
      androidx.constraintlayout.widget.Group grResponsiblePayment,
      android.widget.TextView tvAddressName,
      android.widget.TextView tvLocationServices,
      android.widget.TextView tvMiddleDot,
      android.widget.TextView tvPickupTime,
      android.widget.TextView tvPin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMore = btnMore;
    this.btnSeeNote = btnSeeNote;
    this.grResponsiblePayment = grResponsiblePayment;
    this.tvAddressName = tvAddressName;
    this.tvLocationServices = tvLocationServices;
    this.tvMiddleDot = tvMiddleDot;
    this.tvPickupTime = tvPickupTime;
    this.tvPin = tvPin;
  }

  @NonNull
  public static LayoutLoadBoardLocationDataViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new view is added to root. root may be null, in which case
    // nothing is attached and root cannot supply layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutLoadBoardLocationDataViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutLoadBoardLocationDataViewBinding>inflateInternal(inflater, R.layout.layout_load_board_location_data_view, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutLoadBoardLocationDataViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view comes back unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutLoadBoardLocationDataViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutLoadBoardLocationDataViewBinding>inflateInternal(inflater, R.layout.layout_load_board_location_data_view, null, false, component);
  }

  public static LayoutLoadBoardLocationDataViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutLoadBoardLocationDataViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from layout_load_board_location_data_view, because the
    // lookup is keyed on that layout id.
    return (LayoutLoadBoardLocationDataViewBinding)bind(component, view, R.layout.layout_load_board_location_data_view);
  }
}
