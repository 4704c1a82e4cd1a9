/*
 * Declares the view fields for layout_watch_set_go_home_item and the static entry points that
 * inflate that layout or bind a view already inflated from it. Each inflate or bind overload
 * without a component argument looks up DataBindingUtil's default component and forwards to the
 * deprecated overload that takes one. That overload calls ViewDataBinding.inflateInternal or bind
 * with R.layout.layout_watch_set_go_home_item. The concrete subclass fills the sixteen final
 * fields once through the protected constructor, and nothing here reassigns them.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

public abstract class LayoutWatchSetGoHomeItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final LinearLayout lnEditAddress;

  @NonNull
  public final LinearLayout lnIconHomeAddress;

  @NonNull
  public final LinearLayout lnSwitchStatus;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RelativeLayout rlLayoutSetupGoHoneAddress;

  @NonNull
  public final RelativeLayout rlLayoutTitleAddress;

  @NonNull
  public final Switch switchStatus;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvMessageGoHomeOff;

  @NonNull
  public final TextView tvNoteMessage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleHome;

  @NonNull
  public final View vDivider;

  /**
   * Arguments follow the field names in alphabetical order, not the slot order the subclass uses,
   * so ivHome arrives from slot 11 and vDivider from slot 8; a new view must be added in both
   * places.
   */
  protected LayoutWatchSetGoHomeItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivHome, Guideline leftGuideline, LinearLayout lnEditAddress,
      LinearLayout lnIconHomeAddress, LinearLayout lnSwitchStatus, Guideline rightGuideline,
      RelativeLayout rlHeader, RelativeLayout rlLayoutSetupGoHoneAddress,
      RelativeLayout rlLayoutTitleAddress, Switch switchStatus, TextView tvAddress,
      TextView tvMessageGoHomeOff, TextView tvNoteMessage, TextView tvTitle, TextView tvTitleHome,
      View vDivider) {
    // The base class takes the binding component, the root and the count of observed local fields
    // before the views are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHome = ivHome;
    this.leftGuideline = leftGuideline;
    this.lnEditAddress = lnEditAddress;
    this.lnIconHomeAddress = lnIconHomeAddress;
    this.lnSwitchStatus = lnSwitchStatus;
    this.rightGuideline = rightGuideline;
    this.rlHeader = rlHeader;
    this.rlLayoutSetupGoHoneAddress = rlLayoutSetupGoHoneAddress;
    this.rlLayoutTitleAddress = rlLayoutTitleAddress;
    this.switchStatus = switchStatus;
    this.tvAddress = tvAddress;
    this.tvMessageGoHomeOff = tvMessageGoHomeOff;
    this.tvNoteMessage = tvNoteMessage;
    this.tvTitle = tvTitle;
    this.tvTitleHome = tvTitleHome;
    this.vDivider = vDivider;
  }

  @NonNull
  public static LayoutWatchSetGoHomeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWatchSetGoHomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root's XML layout parameters are not applied,
    // so callers that need them should use the overload that takes a parent.
    return ViewDataBinding.<LayoutWatchSetGoHomeItemBinding>inflateInternal(inflater, R.layout.layout_watch_set_go_home_item, null, false, component);
  }

  @NonNull
  public static LayoutWatchSetGoHomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWatchSetGoHomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root, and the returned binding
    // still refers to the inflated layout's views.
    return ViewDataBinding.<LayoutWatchSetGoHomeItemBinding>inflateInternal(inflater, R.layout.layout_watch_set_go_home_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutWatchSetGoHomeItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWatchSetGoHomeItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for view through the base class using this layout id and casts it to
    // this type.
    return (LayoutWatchSetGoHomeItemBinding)bind(component, view, R.layout.layout_watch_set_go_home_item);
  }
}
