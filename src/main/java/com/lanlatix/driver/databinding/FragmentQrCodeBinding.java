/*
 * Declares the typed handle for the QR code layout: four view fields fixed at construction and one
 * bindable view model slot whose setter a subclass supplies. Callers get an instance through the
 * static inflate or bind methods. These all pass this layout id to the data binding library, using
 * the default binding component unless one is given.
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
 * Binding for R.layout.fragment_qr_code. Each field is a view of that layout, set once when the binding is created.
 */
public abstract class FragmentQrCodeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageButton btnBack;

  @NonNull
  public final android.widget.Button btnSave;

  @NonNull
  public final android.widget.ImageView ivQrCode;

  @NonNull
  public final android.widget.TextView tvInstruction;

  /**
   * Holds the last view model passed to setViewModel, or null; getViewModel returns it unchanged.
   */
  @Bindable
  protected com.lanlatix.driver.top_up.QrCodeViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observed-value slots to allocate for the
   * expressions the subclass watches.
   */
  protected FragmentQrCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageButton btnBack,
      android.widget.Button btnSave,
      android.widget.ImageView ivQrCode,
      android.widget.TextView tvInstruction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.ivQrCode = ivQrCode;
    this.tvInstruction = tvInstruction;
  }

  /**
   * The implementing class stores the view model, sets its dirty bit and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable com.lanlatix.driver.top_up.QrCodeViewModel viewModel);

  @Nullable
  public com.lanlatix.driver.top_up.QrCodeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_qr_code and returns the binding the library creates for it; root only
    // supplies layout parameters unless attachToRoot is true.
    return ViewDataBinding.<FragmentQrCodeBinding>inflateInternal(inflater, R.layout.fragment_qr_code, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the inflated view gets no parent layout parameters and is not attached.
    return ViewDataBinding.<FragmentQrCodeBinding>inflateInternal(inflater, R.layout.fragment_qr_code, null, false, component);
  }

  public static FragmentQrCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentQrCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view against this layout id and casts the library's result to this
    // type.
    return (FragmentQrCodeBinding)bind(component, view, R.layout.fragment_qr_code);
  }
}
