/*
 * Gives typed references to views of the activity_booking_detail_collection layout, plus static
 * entry points that inflate or bind that layout through the data binding library. The protected
 * constructor fills every field once, after a subclass has located each view. The included
 * unread-message badge is held as its own binding object, not as a View. The inflate and bind
 * overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated
 * overloads. Those overloads call ViewDataBinding.inflateInternal or bind with this layout's id,
 * and the library picks the concrete binding class from that id.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

public abstract class ActivityBookingDetailCollectionBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnCollectionNavBack;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout cstrCollectionSignInner;

  @NonNull
  public final ConstraintLayout cstrCollectionSignOuter;

  /**
   * Binding for the included badge layout; its views are reached through this object, and the
   * subclass links it to this binding so badge rebinds go through here.
   */
  @NonNull
  public final NumberOfUnreadMessageBinding iclDetailCollectionContactUnreadBadge;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imvDetailCollectionContact;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvCollectionCollect;

  @NonNull
  public final TextView tvCollectionExactly;

  @NonNull
  public final TextView tvCollectionFrom;

  @NonNull
  public final TextView tvCollectionInfo;

  @NonNull
  public final TextView tvCollectionPrice;

  @NonNull
  public final TextView tvCollectionPriceInfo;

  @NonNull
  public final TextView txtTitle;

  protected ActivityBookingDetailCollectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton btnCollectionNavBack, ConstraintLayout constraintLayout,
      ConstraintLayout cstrCollectionSignInner, ConstraintLayout cstrCollectionSignOuter,
      NumberOfUnreadMessageBinding iclDetailCollectionContactUnreadBadge, ImageView imageView3,
      ImageView imvDetailCollectionContact, TextView textView2, TextView tvCollectionCollect,
      TextView tvCollectionExactly, TextView tvCollectionFrom, TextView tvCollectionInfo,
      TextView tvCollectionPrice, TextView tvCollectionPriceInfo, TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCollectionNavBack = btnCollectionNavBack;
    this.constraintLayout = constraintLayout;
    this.cstrCollectionSignInner = cstrCollectionSignInner;
    this.cstrCollectionSignOuter = cstrCollectionSignOuter;
    this.iclDetailCollectionContactUnreadBadge = iclDetailCollectionContactUnreadBadge;
    this.imageView3 = imageView3;
    this.imvDetailCollectionContact = imvDetailCollectionContact;
    this.textView2 = textView2;
    this.tvCollectionCollect = tvCollectionCollect;
    this.tvCollectionExactly = tvCollectionExactly;
    this.tvCollectionFrom = tvCollectionFrom;
    this.tvCollectionInfo = tvCollectionInfo;
    this.tvCollectionPrice = tvCollectionPrice;
    this.tvCollectionPriceInfo = tvCollectionPriceInfo;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static ActivityBookingDetailCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters, following LayoutInflater rules.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_booking_detail_collection, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityBookingDetailCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and wraps the result in the binding class registered
    // for it; the type argument relies on that mapping.
    return ViewDataBinding.<ActivityBookingDetailCollectionBinding>inflateInternal(inflater, R.layout.activity_booking_detail_collection, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBookingDetailCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root view is unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_booking_detail_collection, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityBookingDetailCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attach false means the caller must add getRoot() to a hierarchy itself, and
    // the root gets no parent layout parameters.
    return ViewDataBinding.<ActivityBookingDetailCollectionBinding>inflateInternal(inflater, R.layout.activity_booking_detail_collection, null, false, component);
  }

  /**
   * For a view already inflated from this layout, for example by setContentView; it binds rather
   * than inflating again.
   */
  public static ActivityBookingDetailCollectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityBookingDetailCollectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from activity_booking_detail_collection, since the
    // library looks up the binding class by that layout id.
    return (ActivityBookingDetailCollectionBinding)bind(component, view, R.layout.activity_booking_detail_collection);
  }
}
