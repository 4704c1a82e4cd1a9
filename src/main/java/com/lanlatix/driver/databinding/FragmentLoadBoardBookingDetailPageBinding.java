/*
 * Typed holder for a booking detail page on the load board, exposing seventeen views as final
 * fields. These include a header, pairs such as tvStatusLb and tvStatus, an items row with
 * btnSeeItems, and layout helpers such as a Barrier and a border View. No bindable variables are
 * declared, so callers fill these views directly after getting the binding from the static
 * factories. The factories inflate fragment_load_board_booking_detail_page or wrap an existing
 * view, and the component-less overloads pass DataBindingUtil's default component to the
 * deprecated variants.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

public abstract class FragmentLoadBoardBookingDetailPageBinding extends ViewDataBinding {
  /**
   * A ConstraintLayout Barrier positions other views from its referenced ones and draws nothing
   * itself.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final View border;

  @NonNull
  public final TextView btnSeeItems;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView tvBookingId;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvItems;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStatusLb;

  @NonNull
  public final TextView tvTimeLeft;

  @NonNull
  public final TextView tvTimeLeftLb;

  @NonNull
  public final TextView tvTransit;

  @NonNull
  public final TextView tvTransitLb;

  @NonNull
  public final TextView tvViewLb;

  @NonNull
  public final TextView tvViews;

  /**
   * All seventeen views come in alphabetical parameter order. Fourteen of the parameters are
   * TextViews, so a subclass that passes them out of order still compiles; positions must match
   * exactly.
   */
  protected FragmentLoadBoardBookingDetailPageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier barrier, View border, TextView btnSeeItems,
      ConstraintLayout layoutContent, TextView textView2, TextView textView4, TextView tvBookingId,
      TextView tvHeader, TextView tvItems, TextView tvStatus, TextView tvStatusLb,
      TextView tvTimeLeft, TextView tvTimeLeftLb, TextView tvTransit, TextView tvTransitLb,
      TextView tvViewLb, TextView tvViews) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.border = border;
    this.btnSeeItems = btnSeeItems;
    this.layoutContent = layoutContent;
    this.textView2 = textView2;
    this.textView4 = textView4;
    this.tvBookingId = tvBookingId;
    this.tvHeader = tvHeader;
    this.tvItems = tvItems;
    this.tvStatus = tvStatus;
    this.tvStatusLb = tvStatusLb;
    this.tvTimeLeft = tvTimeLeft;
    this.tvTimeLeftLb = tvTimeLeftLb;
    this.tvTransit = tvTransit;
    this.tvTransitLb = tvTransitLb;
    this.tvViewLb = tvViewLb;
    this.tvViews = tvViews;
  }

  /**
   * The result is attached to root only when attachToRoot is true. root may be null.
   */
  @NonNull
  public static FragmentLoadBoardBookingDetailPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLoadBoardBookingDetailPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLoadBoardBookingDetailPageBinding>inflateInternal(inflater, R.layout.fragment_load_board_booking_detail_page, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must attach the returned root view.
   */
  @NonNull
  public static FragmentLoadBoardBookingDetailPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLoadBoardBookingDetailPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLoadBoardBookingDetailPageBinding>inflateInternal(inflater, R.layout.fragment_load_board_booking_detail_page, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static FragmentLoadBoardBookingDetailPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoadBoardBookingDetailPageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view holding fragment_load_board_booking_detail_page, which is the
    // layout id passed in.
    return (FragmentLoadBoardBookingDetailPageBinding)bind(component, view, R.layout.fragment_load_board_booking_detail_page);
  }
}
