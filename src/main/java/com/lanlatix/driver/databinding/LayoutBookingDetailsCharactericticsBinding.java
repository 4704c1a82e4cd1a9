/*
 * Exposes the views of layout_booking_details_characterictics, one FlexboxLayout and two
 * TextViews, as public final fields. The inflate overloads create the tree from the layout with
 * ViewDataBinding.inflateInternal, and the bind overloads attach to a tree inflated elsewhere.
 * Each overload without a component argument fills in DataBindingUtil.getDefaultComponent() and
 * calls its counterpart, so all paths share one code route per case.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;
import com.google.android.flexbox.FlexboxLayout;

public abstract class LayoutBookingDetailsCharactericticsBinding extends ViewDataBinding {
  /**
   * A FlexboxLayout from the flexbox library wraps its children onto a new line when a row is
   * full, so a container like this one suits a variable number of small child views.
   */
  @NonNull
  public final FlexboxLayout flexIconsContainer;

  @NonNull
  public final TextView tvCharacteristicsUpdated;

  @NonNull
  public final TextView tvTitleCharacteristics;

  /**
   * Takes the views already found by the subclass and passes the binding component, root and
   * observed-field count up to ViewDataBinding before storing them.
   */
  protected LayoutBookingDetailsCharactericticsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FlexboxLayout flexIconsContainer, TextView tvCharacteristicsUpdated,
      TextView tvTitleCharacteristics) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flexIconsContainer = flexIconsContainer;
    this.tvCharacteristicsUpdated = tvCharacteristicsUpdated;
    this.tvTitleCharacteristics = tvTitleCharacteristics;
  }

  @NonNull
  public static LayoutBookingDetailsCharactericticsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root; false uses root only for layout parameters
    // and leaves adding the view to the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_booking_details_characterictics, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LayoutBookingDetailsCharactericticsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Every inflate path reaches this call or the one in the two-argument overload, so changes to
    // how this layout is inflated belong here.
    return ViewDataBinding.<LayoutBookingDetailsCharactericticsBinding>inflateInternal(inflater, R.layout.layout_booking_details_characterictics, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBookingDetailsCharactericticsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as passing a null root and attachToRoot false, so the returned root view has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_booking_details_characterictics, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LayoutBookingDetailsCharactericticsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutBookingDetailsCharactericticsBinding>inflateInternal(inflater, R.layout.layout_booking_details_characterictics, null, false, component);
  }

  public static LayoutBookingDetailsCharactericticsBinding bind(@NonNull View view) {
    // For a view whose tree was inflated from this layout by other means; the binding takes the
    // existing views and creates none.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LayoutBookingDetailsCharactericticsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Cast from the ViewDataBinding that bind returns; the layout id given tells data binding
    // which binding class to make for this view.
    return (LayoutBookingDetailsCharactericticsBinding)bind(component, view, R.layout.layout_booking_details_characterictics);
  }
}
