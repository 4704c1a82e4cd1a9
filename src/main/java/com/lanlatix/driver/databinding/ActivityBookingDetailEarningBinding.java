/*
 * Gives typed references to views of the activity_booking_detail_earning layout, plus static entry
 * points that inflate or bind it through the data binding library. A subclass locates each view
 * and passes it to the protected constructor, which fills every field once. The included
 * unread-message badge is held as its own binding object. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which call inflateInternal or
 * bind with this layout's id.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

public abstract class ActivityBookingDetailEarningBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnEarningNavBack;

  @NonNull
  public final FrameLayout containerReimbursement;

  @NonNull
  public final ConstraintLayout cstrEarningTitle;

  @NonNull
  public final FrameLayout frmEarningInfo;

  /**
   * Binding for the included badge; its views are reached through this object, and its rebinding
   * is driven by the subclass.
   */
  @NonNull
  public final NumberOfUnreadMessageBinding iclDetailEarningContactUnreadBadge;

  @NonNull
  public final ImageView imvDetailEarningContact;

  @NonNull
  public final NestedScrollView scrollView2;

  protected ActivityBookingDetailEarningBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton btnEarningNavBack, FrameLayout containerReimbursement,
      ConstraintLayout cstrEarningTitle, FrameLayout frmEarningInfo,
      NumberOfUnreadMessageBinding iclDetailEarningContactUnreadBadge, ImageView imvDetailEarningContact,
      NestedScrollView scrollView2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEarningNavBack = btnEarningNavBack;
    this.containerReimbursement = containerReimbursement;
    this.cstrEarningTitle = cstrEarningTitle;
    this.frmEarningInfo = frmEarningInfo;
    this.iclDetailEarningContactUnreadBadge = iclDetailEarningContactUnreadBadge;
    this.imvDetailEarningContact = imvDetailEarningContact;
    this.scrollView2 = scrollView2;
  }

  @NonNull
  public static ActivityBookingDetailEarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root; false uses root only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_booking_detail_earning, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityBookingDetailEarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and wraps the result in the binding class registered
    // for that id.
    return ViewDataBinding.<ActivityBookingDetailEarningBinding>inflateInternal(inflater, R.layout.activity_booking_detail_earning, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBookingDetailEarningBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root view is unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_booking_detail_earning, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityBookingDetailEarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attach false, the caller must add getRoot() to a hierarchy itself.
    return ViewDataBinding.<ActivityBookingDetailEarningBinding>inflateInternal(inflater, R.layout.activity_booking_detail_earning, null, false, component);
  }

  /**
   * For a view already inflated from this layout; it binds rather than inflating again.
   */
  public static ActivityBookingDetailEarningBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityBookingDetailEarningBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from activity_booking_detail_earning, since the binding class
    // is looked up by that layout id.
    return (ActivityBookingDetailEarningBinding)bind(component, view, R.layout.activity_booking_detail_earning);
  }
}
