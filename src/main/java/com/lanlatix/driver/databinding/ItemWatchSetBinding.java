/*
 * Declares the typed view holder for the item_watch_set layout: eighteen final references, five of
 * them nested bindings for included layouts, each set once by the protected constructor from what
 * a subclass passes in. The static inflate and bind factories build or attach such a binding for
 * that layout, defaulting the component to DataBindingUtil.getDefaultComponent(). timeTypeLayout
 * and extraServiceLayout share the type LayoutWatchSetTimeOrServicesBinding, so only their
 * argument position tells them apart.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

public abstract class ItemWatchSetBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final Button btnDiscard;

  @NonNull
  public final Button btnSave;

  /**
   * A nested binding for an included layout; its inner views are reached through it, not through
   * fields here.
   */
  @NonNull
  public final LayoutDestinationWatchSetBinding destinationLayout;

  @NonNull
  public final LayoutWatchSetTimeOrServicesBinding extraServiceLayout;

  @NonNull
  public final LayoutWatchSetGoHomeItemBinding goHomeLayout;

  @NonNull
  public final ImageView icDelete;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivWarning;

  @NonNull
  public final LinearLayout llLocationContainer;

  @NonNull
  public final LayoutLocationWatchSetBinding pickupLayout;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Shares its type with extraServiceLayout, so the constructor parameter position alone decides
   * which include lands in which field.
   */
  @NonNull
  public final LayoutWatchSetTimeOrServicesBinding timeTypeLayout;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvWatchSet;

  /**
   * Typed as a plain View, so widget-specific methods need a cast.
   */
  @NonNull
  public final View vDivider;

  /**
   * _localFieldCount goes to ViewDataBinding and sets how many observed local fields a subclass
   * may use. The views follow the alphabetical order of the field names, and a subclass must pass
   * them in that order.
   */
  protected ItemWatchSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomContainer, Button btnDiscard, Button btnSave,
      LayoutDestinationWatchSetBinding destinationLayout,
      LayoutWatchSetTimeOrServicesBinding extraServiceLayout,
      LayoutWatchSetGoHomeItemBinding goHomeLayout, ImageView icDelete, ImageView ivArrow,
      ImageView ivWarning, LinearLayout llLocationContainer, LayoutLocationWatchSetBinding pickupLayout,
      RelativeLayout rlContent, RelativeLayout rlHeader, ScrollView scrollView,
      LayoutWatchSetTimeOrServicesBinding timeTypeLayout, TextView tvStatus, TextView tvWatchSet,
      View vDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomContainer = bottomContainer;
    this.btnDiscard = btnDiscard;
    this.btnSave = btnSave;
    this.destinationLayout = destinationLayout;
    this.extraServiceLayout = extraServiceLayout;
    this.goHomeLayout = goHomeLayout;
    this.icDelete = icDelete;
    this.ivArrow = ivArrow;
    this.ivWarning = ivWarning;
    this.llLocationContainer = llLocationContainer;
    this.pickupLayout = pickupLayout;
    this.rlContent = rlContent;
    this.rlHeader = rlHeader;
    this.scrollView = scrollView;
    this.timeTypeLayout = timeTypeLayout;
    this.tvStatus = tvStatus;
    this.tvWatchSet = tvWatchSet;
    this.vDivider = vDivider;
  }

  @NonNull
  public static ItemWatchSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemWatchSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_watch_set; attachToRoot decides whether the new view is added to root or
    // whether root only supplies layout parameters.
    return ViewDataBinding.<ItemWatchSetBinding>inflateInternal(inflater, R.layout.item_watch_set, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWatchSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemWatchSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, which leaves the caller to place the root view.
    return ViewDataBinding.<ItemWatchSetBinding>inflateInternal(inflater, R.layout.item_watch_set, null, false, component);
  }

  public static ItemWatchSetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWatchSetBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_watch_set layout, since the result is cast to this
    // type.
    return (ItemWatchSetBinding)bind(component, view, R.layout.item_watch_set);
  }
}
