/*
 * Declares the typed view holder for the top-up v2 layout: twelve views exposed as final fields,
 * plus one bindable TopUpViewModel variable. The variable is read through getViewModel and written
 * by a subclass through the abstract setViewModel. Static inflate and bind factories pass
 * fragment_top_up_v2 to ViewDataBinding. The overloads that omit a component supply
 * DataBindingUtil's default component.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;
import com.lanlatix.driver.top_up.TopUpViewModel;

public abstract class FragmentTopUpV2Binding extends ViewDataBinding {
  @NonNull
  public final FrameLayout countryFragmentContainer;

  @NonNull
  public final View divTop;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout flProgress;

  @NonNull
  public final LinearLayout layoutBottomNotice;

  @NonNull
  public final TableLayout layoutRecommend;

  @NonNull
  public final LinearLayout layoutTopInstruction;

  @NonNull
  public final TextView tvInstruction;

  @NonNull
  public final TextView tvMaintainingHoldValue;

  @NonNull
  public final TextView tvMinimumTopUpValue;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvRecommendedTopUpValue;

  @Bindable
  protected TopUpViewModel mViewModel;

  /**
   * Receives the views in parameter order from the subclass, which casts each one from its slot in
   * the bindings array.
   */
  protected FragmentTopUpV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout countryFragmentContainer, View divTop, View divider, FrameLayout flProgress,
      LinearLayout layoutBottomNotice, TableLayout layoutRecommend,
      LinearLayout layoutTopInstruction, TextView tvInstruction, TextView tvMaintainingHoldValue,
      TextView tvMinimumTopUpValue, TextView tvNotice, TextView tvRecommendedTopUpValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countryFragmentContainer = countryFragmentContainer;
    this.divTop = divTop;
    this.divider = divider;
    this.flProgress = flProgress;
    this.layoutBottomNotice = layoutBottomNotice;
    this.layoutRecommend = layoutRecommend;
    this.layoutTopInstruction = layoutTopInstruction;
    this.tvInstruction = tvInstruction;
    this.tvMaintainingHoldValue = tvMaintainingHoldValue;
    this.tvMinimumTopUpValue = tvMinimumTopUpValue;
    this.tvNotice = tvNotice;
    this.tvRecommendedTopUpValue = tvRecommendedTopUpValue;
  }

  /**
   * Each concrete binding decides whether setting the model marks anything dirty or schedules a
   * rebind.
   */
  public abstract void setViewModel(@Nullable TopUpViewModel ViewModel);

  @Nullable
  public TopUpViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentTopUpV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters, and the view is added to root only when attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTopUpV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTopUpV2Binding>inflateInternal(inflater, R.layout.fragment_top_up_v2, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTopUpV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTopUpV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent or attachment, so the caller adds the returned root to a
    // container.
    return ViewDataBinding.<FragmentTopUpV2Binding>inflateInternal(inflater, R.layout.fragment_top_up_v2, null, false, component);
  }

  @NonNull
  public static FragmentTopUpV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTopUpV2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of fragment_top_up_v2 inflated with data binding.
    return (FragmentTopUpV2Binding)bind(component, view, R.layout.fragment_top_up_v2);
  }
}
