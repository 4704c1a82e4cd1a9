/*
 * Gives typed access to the thirteen views of the layout_destination_watch_set layout. One of them
 * is a nested LayoutBookingAlongRouteSettingBinding, which gives access to the views of its own
 * layout. inflate builds the tree from the layout, and bind wraps a view already inflated from it.
 * Both end in a subclass constructor that sets every final field once. Overloads without a
 * component argument forward DataBindingUtil.getDefaultComponent() to the overload that takes one.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

public abstract class LayoutDestinationWatchSetBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAddress;

  /**
   * A full binding object rather than a view; reach its views through its own fields or getRoot().
   */
  @NonNull
  public final LayoutBookingAlongRouteSettingBinding layoutBookingAlongRoute;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final RadioButton rbEnterTheAddress;

  @NonNull
  public final RadioButton rbNone;

  /**
   * getCheckedRadioButtonId() returns -1 while no button in the group is checked, so code reading
   * the choice must handle that case.
   */
  @NonNull
  public final RadioGroup rgInputOption;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvRequired;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWithin;

  /**
   * Every argument, including the nested binding, is stored as given and in this parameter order;
   * a subclass must match that order.
   */
  protected LayoutDestinationWatchSetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivAddress,
      LayoutBookingAlongRouteSettingBinding layoutBookingAlongRoute, Guideline leftGuideline,
      RadioButton rbEnterTheAddress, RadioButton rbNone, RadioGroup rgInputOption,
      Guideline rightGuideline, RelativeLayout rlHeader, TextView tvAddress, TextView tvLabel,
      TextView tvRequired, TextView tvTitle, TextView tvWithin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAddress = ivAddress;
    this.layoutBookingAlongRoute = layoutBookingAlongRoute;
    this.leftGuideline = leftGuideline;
    this.rbEnterTheAddress = rbEnterTheAddress;
    this.rbNone = rbNone;
    this.rgInputOption = rgInputOption;
    this.rightGuideline = rightGuideline;
    this.rlHeader = rlHeader;
    this.tvAddress = tvAddress;
    this.tvLabel = tvLabel;
    this.tvRequired = tvRequired;
    this.tvTitle = tvTitle;
    this.tvWithin = tvWithin;
  }

  /**
   * attachToRoot true adds the new root to root. False only takes layout params from root. A null
   * root supplies none.
   */
  @NonNull
  public static LayoutDestinationWatchSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDestinationWatchSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.layout_destination_watch_set and returns that layout's binding, cast to
    // this type.
    return ViewDataBinding.<LayoutDestinationWatchSetBinding>inflateInternal(inflater, R.layout.layout_destination_watch_set, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDestinationWatchSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDestinationWatchSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the root detached with no parent params; the caller adds
    // binding.getRoot().
    return ViewDataBinding.<LayoutDestinationWatchSetBinding>inflateInternal(inflater, R.layout.layout_destination_watch_set, null, false, component);
  }

  /**
   * For a view already inflated from layout_destination_watch_set; any other layout breaks the
   * cast.
   */
  public static LayoutDestinationWatchSetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDestinationWatchSetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps the view using the given component and casts the result to this type.
    return (LayoutDestinationWatchSetBinding)bind(component, view, R.layout.layout_destination_watch_set);
  }
}
