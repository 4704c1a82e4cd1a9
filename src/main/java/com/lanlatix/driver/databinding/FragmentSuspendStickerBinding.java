/*
 * Declares the typed binding for the fragment_suspend_sticker layout. It keeps final references to
 * a button, a linear layout and two text views, and holds the bindable SuspendStickerViewModel,
 * leaving setViewModel to a subclass. The inflate overloads all end in
 * ViewDataBinding.inflateInternal with this layout id, and the bind overloads wrap a view that
 * already exists.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;
import com.lanlatix.driver.ui.new_requests.driver_status.suspend_sticker.SuspendStickerViewModel;

@SuppressWarnings("unchecked")
public abstract class FragmentSuspendStickerBinding extends ViewDataBinding {
  @NonNull
  public final Button btnPolicy;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvMoreInfo;

  /**
   * Only a subclass's setViewModel writes this, so getViewModel returns null until a model is set.
   */
  @Bindable
  protected SuspendStickerViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass will register; the four views
   * come already resolved from the layout.
   */
  protected FragmentSuspendStickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnPolicy, LinearLayout layoutContent, TextView tvDes, TextView tvMoreInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPolicy = btnPolicy;
    this.layoutContent = layoutContent;
    this.tvDes = tvDes;
    this.tvMoreInfo = tvMoreInfo;
  }

  public abstract void setViewModel(@Nullable SuspendStickerViewModel viewModel);

  @Nullable
  public SuspendStickerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSuspendStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil.getDefaultComponent(), which is null unless a default component was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentSuspendStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentSuspendStickerBinding>inflateInternal(inflater, R.layout.fragment_suspend_sticker, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSuspendStickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentSuspendStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the root is neither attached nor given parent layout parameters.
    return ViewDataBinding.<FragmentSuspendStickerBinding>inflateInternal(inflater, R.layout.fragment_suspend_sticker, null, false, component);
  }

  public static FragmentSuspendStickerBinding bind(@NonNull View view) {
    // Wraps an existing view instead of inflating, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentSuspendStickerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from fragment_suspend_sticker, the layout id passed to the
    // base class.
    return (FragmentSuspendStickerBinding)bind(component, view, R.layout.fragment_suspend_sticker);
  }
}
