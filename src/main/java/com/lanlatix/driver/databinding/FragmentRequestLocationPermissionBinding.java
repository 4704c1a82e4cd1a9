/*
 * Holds typed references to the views of the fragment_request_location_permission layout,
 * including a ViewPager2 with its ScrollingPagerIndicator, plus the bound
 * RequestLocationPermissionViewModel. Its static inflate and bind factories each end in a
 * ViewDataBinding helper keyed by that layout id. The overloads without a component use the
 * default component. A subclass supplies setViewModel and passes the already found views to the
 * constructor.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.lanlatix.driver.R;
import com.lanlatix.driver.ui.request_location_permissions.RequestLocationPermissionViewModel;
import com.lanlatix.driver.widgets.circleindicator.ScrollingPagerIndicator;

public abstract class FragmentRequestLocationPermissionBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAllow;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final ScrollingPagerIndicator indicator;

  @NonNull
  public final ImageView ivMap;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Written by the subclass's setViewModel and returned by getViewModel; it stays null until a
   * model is set.
   */
  @Bindable
  protected RequestLocationPermissionViewModel mViewModel;

  /**
   * Only stores the views it is given. The subclass resolves and casts them and decides
   * _localFieldCount.
   */
  protected FragmentRequestLocationPermissionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnAllow, Button btnExit, ScrollingPagerIndicator indicator,
      ImageView ivMap, TextView tvContent, TextView tvHeader, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAllow = btnAllow;
    this.btnExit = btnExit;
    this.indicator = indicator;
    this.ivMap = ivMap;
    this.tvContent = tvContent;
    this.tvHeader = tvHeader;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable RequestLocationPermissionViewModel viewModel);

  @Nullable
  public RequestLocationPermissionViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentRequestLocationPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component. With attachToRoot true the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRequestLocationPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRequestLocationPermissionBinding>inflateInternal(inflater, R.layout.fragment_request_location_permission, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRequestLocationPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and attachToRoot false through the overload below, so the result is
    // detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRequestLocationPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRequestLocationPermissionBinding>inflateInternal(inflater, R.layout.fragment_request_location_permission, null, false, component);
  }

  /**
   * For a view tree already inflated from this layout. The cast in the two-argument form relies on
   * that.
   */
  public static FragmentRequestLocationPermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRequestLocationPermissionBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentRequestLocationPermissionBinding)bind(component, view, R.layout.fragment_request_location_permission);
  }
}
