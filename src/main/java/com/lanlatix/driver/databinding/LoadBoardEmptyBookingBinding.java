/*
 * Gives typed access to the image and two text views of load_board_empty_booking, with static
 * methods that inflate that layout or bind an existing view of it. The overloads without a
 * component use DataBindingUtil's default and forward to deprecated ones. Those call
 * ViewDataBinding.inflateInternal or bind with R.layout.load_board_empty_booking. The protected
 * constructor stores the three views once.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

public abstract class LoadBoardEmptyBookingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgEmptyLoadBoard;

  @NonNull
  public final TextView tvEmptyMain;

  @NonNull
  public final TextView tvEmptySecondary;

  /**
   * The view parameters come after the base class arguments in field-name order, and a subclass
   * must match that order.
   */
  protected LoadBoardEmptyBookingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgEmptyLoadBoard, TextView tvEmptyMain, TextView tvEmptySecondary) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgEmptyLoadBoard = imgEmptyLoadBoard;
    this.tvEmptyMain = tvEmptyMain;
    this.tvEmptySecondary = tvEmptySecondary;
  }

  @NonNull
  public static LoadBoardEmptyBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoadBoardEmptyBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the root's XML layout parameters are not applied.
    return ViewDataBinding.<LoadBoardEmptyBookingBinding>inflateInternal(inflater, R.layout.load_board_empty_booking, null, false, component);
  }

  @NonNull
  public static LoadBoardEmptyBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoadBoardEmptyBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated views join root's hierarchy.
    return ViewDataBinding.<LoadBoardEmptyBookingBinding>inflateInternal(inflater, R.layout.load_board_empty_booking, root, attachToRoot, component);
  }

  @NonNull
  public static LoadBoardEmptyBookingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoadBoardEmptyBookingBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the base class lookup for this layout id, cast to this type.
    return (LoadBoardEmptyBookingBinding)bind(component, view, R.layout.load_board_empty_booking);
  }
}
