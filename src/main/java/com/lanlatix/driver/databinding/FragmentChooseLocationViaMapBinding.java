/*
 * Gives callers typed, ready-made references to the fifteen views of the
 * fragment_choose_location_via_map layout, so no findViewById lookups are needed. Its static
 * inflate and bind methods are the entry points. The short forms add DataBindingUtil's default
 * component and delegate to the forms that take one. Those forms pass the layout id to
 * ViewDataBinding, which inflates or attaches the tree and returns the concrete binding. The
 * fields are set only through the protected constructor, which a subclass calls with views it has
 * already found, so they never change for the life of the binding.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

public abstract class FragmentChooseLocationViaMapBinding extends ViewDataBinding {
  /**
   * Each field here is final and non-null. It is assigned once in the constructor from the view
   * tree and is never reassigned.
   */
  @NonNull
  public final Button btnSetLocation;

  @NonNull
  public final ProgressBar chooseLocationProgressBar;

  @NonNull
  public final CardView cvLonghaulCity;

  @NonNull
  public final LinearLayout fakeView;

  @NonNull
  public final ImageView imageSearch;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final ImageView ivFakeView;

  /**
   * Typed as a plain View, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llAnimation;

  @NonNull
  public final LinearLayout llLonghaulCity;

  @NonNull
  public final LinearLayout llSearchComponents;

  /**
   * Only the FrameLayout container is referenced here; any map widget placed inside it gets no
   * field in this binding.
   */
  @NonNull
  public final FrameLayout map;

  @NonNull
  public final RelativeLayout rlSearchLocation;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDescription;

  /**
   * Parameter order must match what the subclass passes. Several types repeat: three ImageViews,
   * four LinearLayouts and two TextViews. Swapping two of them still compiles but wires the wrong
   * view to a field.
   */
  protected FragmentChooseLocationViaMapBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnSetLocation, ProgressBar chooseLocationProgressBar,
      CardView cvLonghaulCity, LinearLayout fakeView, ImageView imageSearch, ImageView ivError,
      ImageView ivFakeView, View line, LinearLayout llAnimation, LinearLayout llLonghaulCity,
      LinearLayout llSearchComponents, FrameLayout map, RelativeLayout rlSearchLocation,
      TextView tvAddress, TextView tvDescription) {
    // _localFieldCount tells the base class how many observable fields to track. Java requires
    // this call before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSetLocation = btnSetLocation;
    this.chooseLocationProgressBar = chooseLocationProgressBar;
    this.cvLonghaulCity = cvLonghaulCity;
    this.fakeView = fakeView;
    this.imageSearch = imageSearch;
    this.ivError = ivError;
    this.ivFakeView = ivFakeView;
    this.line = line;
    this.llAnimation = llAnimation;
    this.llLonghaulCity = llLonghaulCity;
    this.llSearchComponents = llSearchComponents;
    this.map = map;
    this.rlSearchLocation = rlSearchLocation;
    this.tvAddress = tvAddress;
    this.tvDescription = tvDescription;
  }

  /**
   * With a non-null root and attachToRoot false, the inflated root gets layout params generated by
   * root but is not added to it.
   */
  @NonNull
  public static FragmentChooseLocationViaMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_choose_location_via_map, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentChooseLocationViaMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses the given component rather than the default one. When root is non-null and attachToRoot
    // is true, the inflated tree is added to root.
    return ViewDataBinding.<FragmentChooseLocationViaMapBinding>inflateInternal(inflater, R.layout.fragment_choose_location_via_map, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChooseLocationViaMapBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflated root gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_choose_location_via_map, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentChooseLocationViaMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the inflated tree detached, and its root keeps no
    // parent-derived layout params.
    return ViewDataBinding.<FragmentChooseLocationViaMapBinding>inflateInternal(inflater, R.layout.fragment_choose_location_via_map, null, false, component);
  }

  @NonNull
  public static FragmentChooseLocationViaMapBinding bind(@NonNull View view) {
    // Use this for a view already inflated from this layout, to get its binding without inflating
    // again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @NonNull
  @Deprecated
  public static FragmentChooseLocationViaMapBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind is looked up by this layout id. The cast assumes the view really came from
    // fragment_choose_location_via_map; a binding of another type would throw ClassCastException
    // here.
    return (FragmentChooseLocationViaMapBinding)bind(component, view, R.layout.fragment_choose_location_via_map);
  }
}
