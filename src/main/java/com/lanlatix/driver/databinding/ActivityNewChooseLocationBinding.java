/*
 * Exposes the choose-location layout's four views as final fields: a fragment container frame, a
 * back button, a map button and a title, with no bound variables. The static factories either
 * inflate R.layout.activity_new_choose_location or wrap a view that is already inflated, all
 * through ViewDataBinding. When no component is given, they default to DataBindingUtil's default
 * component.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

public abstract class ActivityNewChooseLocationBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageButton imgbtnBack;

  @NonNull
  public final ImageButton imgbtnViewMap;

  @NonNull
  public final TextView tvTitle;

  protected ActivityNewChooseLocationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout fragmentContainer, ImageButton imgbtnBack,
      ImageButton imgbtnViewMap, TextView tvTitle) {
    // The base class records the root and the observer count before the view fields are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.imgbtnBack = imgbtnBack;
    this.imgbtnViewMap = imgbtnViewMap;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityNewChooseLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so both parent-aware overloads return the same binding type.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewChooseLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters, and the inflated view is
    // not added to it.
    return ViewDataBinding.<ActivityNewChooseLocationBinding>inflateInternal(inflater, R.layout.activity_new_choose_location, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewChooseLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewChooseLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the inflated root has no container for its layout_ attributes.
    return ViewDataBinding.<ActivityNewChooseLocationBinding>inflateInternal(inflater, R.layout.activity_new_choose_location, null, false, component);
  }

  public static ActivityNewChooseLocationBinding bind(@NonNull View view) {
    // Uses the default component; the view must come from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewChooseLocationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the concrete binding for the view, and the cast to this type depends
    // on that id.
    return (ActivityNewChooseLocationBinding)bind(component, view, R.layout.activity_new_choose_location);
  }
}
