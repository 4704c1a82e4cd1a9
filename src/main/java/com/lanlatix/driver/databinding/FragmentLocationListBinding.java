/*
 * Exposes the views of the fragment_location_list layout as final, non-null fields, with the two
 * included layouts held as their own binding objects rather than as plain views. A caller gets an
 * instance from an inflate overload, which builds the view tree from the layout resource, or from
 * bind, which wraps a view tree that already exists. Each overload without a component argument
 * forwards to the one that takes it and passes the default binding component. The protected
 * constructor fills every field once, so a subclass must supply each view in the order the
 * constructor lists them.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.driver.R;

public abstract class FragmentLocationListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout csTallyContainer;

  @NonNull
  public final View divHorizontalLine;

  @NonNull
  public final View divVerticalLine;

  @NonNull
  public final FrameLayout frameLocation;

  @NonNull
  public final LinearLayout groupCargoInfo;

  @NonNull
  public final LinearLayout groupCombo;

  @NonNull
  public final ConstraintLayout groupShipment;

  @NonNull
  public final ImageView ivComboInfo;

  @NonNull
  public final ImageView ivCopyClipboard;

  @NonNull
  public final RecyclerView layoutAddressList;

  /**
   * Binding of an included layout, not a View: reach its inner views through its own fields and
   * its root through getRoot().
   */
  @NonNull
  public final LayoutBookingDetailsInstructionsAttachmentBinding llInstructionsContainer;

  @NonNull
  public final RelativeLayout rlFinalStopEtaLayout;

  @NonNull
  public final RelativeLayout rlFirstEtaLayout;

  @NonNull
  public final RelativeLayout rlSecondEtaLayout;

  /**
   * Also the binding of an included layout; the concrete subclass keeps it and
   * llInstructionsContainer in step on invalidation, rebinds and lifecycle owner changes.
   */
  @NonNull
  public final ItemListAddressBinding singleLocationContainer;

  @NonNull
  public final TextView tvAllLocations;

  @NonNull
  public final TextView tvComboInfo;

  @NonNull
  public final TextView tvFinalStopEtaTitle;

  @NonNull
  public final TextView tvFinalStopEtaValue;

  @NonNull
  public final TextView tvFirstEtaTitle;

  @NonNull
  public final TextView tvFirstEtaValue;

  @NonNull
  public final TextView tvItemNumber;

  @NonNull
  public final TextView tvLoadId;

  @NonNull
  public final TextView tvSecondEtaTitle;

  @NonNull
  public final TextView tvSecondEtaValue;

  @NonNull
  public final TextView tvShipmentInfo;

  @NonNull
  public final TextView tvYouAreAt;

  @NonNull
  public final View vFakeView;

  /**
   * _localFieldCount is how many observable fields the subclass tracks; the concrete subclass
   * passes 2, one slot for each included binding.
   */
  protected FragmentLocationListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout csTallyContainer, View divHorizontalLine, View divVerticalLine,
      FrameLayout frameLocation, LinearLayout groupCargoInfo, LinearLayout groupCombo,
      ConstraintLayout groupShipment, ImageView ivComboInfo, ImageView ivCopyClipboard,
      RecyclerView layoutAddressList,
      LayoutBookingDetailsInstructionsAttachmentBinding llInstructionsContainer,
      RelativeLayout rlFinalStopEtaLayout, RelativeLayout rlFirstEtaLayout,
      RelativeLayout rlSecondEtaLayout, ItemListAddressBinding singleLocationContainer,
      TextView tvAllLocations, TextView tvComboInfo, TextView tvFinalStopEtaTitle,
      TextView tvFinalStopEtaValue, TextView tvFirstEtaTitle, TextView tvFirstEtaValue,
      TextView tvItemNumber, TextView tvLoadId, TextView tvSecondEtaTitle,
      TextView tvSecondEtaValue, TextView tvShipmentInfo, TextView tvYouAreAt, View vFakeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.csTallyContainer = csTallyContainer;
    this.divHorizontalLine = divHorizontalLine;
    this.divVerticalLine = divVerticalLine;
    this.frameLocation = frameLocation;
    this.groupCargoInfo = groupCargoInfo;
    this.groupCombo = groupCombo;
    this.groupShipment = groupShipment;
    this.ivComboInfo = ivComboInfo;
    this.ivCopyClipboard = ivCopyClipboard;
    this.layoutAddressList = layoutAddressList;
    this.llInstructionsContainer = llInstructionsContainer;
    this.rlFinalStopEtaLayout = rlFinalStopEtaLayout;
    this.rlFirstEtaLayout = rlFirstEtaLayout;
    this.rlSecondEtaLayout = rlSecondEtaLayout;
    this.singleLocationContainer = singleLocationContainer;
    this.tvAllLocations = tvAllLocations;
    this.tvComboInfo = tvComboInfo;
    this.tvFinalStopEtaTitle = tvFinalStopEtaTitle;
    this.tvFinalStopEtaValue = tvFinalStopEtaValue;
    this.tvFirstEtaTitle = tvFirstEtaTitle;
    this.tvFirstEtaValue = tvFirstEtaValue;
    this.tvItemNumber = tvItemNumber;
    this.tvLoadId = tvLoadId;
    this.tvSecondEtaTitle = tvSecondEtaTitle;
    this.tvSecondEtaValue = tvSecondEtaValue;
    this.tvShipmentInfo = tvShipmentInfo;
    this.tvYouAreAt = tvYouAreAt;
    this.vFakeView = vFakeView;
  }

  /**
   * root only supplies layout parameters unless attachToRoot is true, in which case the inflated
   * tree is also added to it.
   */
  @NonNull
  public static FragmentLocationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentLocationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_location_list and lets the data binding library pick the binding
    // class for that layout id; component may be null.
    return ViewDataBinding.<FragmentLocationListBinding>inflateInternal(inflater, R.layout.fragment_location_list, root, attachToRoot, component);
  }

  /**
   * Equivalent to inflating with a null parent and attachToRoot false.
   */
  @NonNull
  public static FragmentLocationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentLocationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned root is detached and carries no layout parameters from a
    // container.
    return ViewDataBinding.<FragmentLocationListBinding>inflateInternal(inflater, R.layout.fragment_location_list, null, false, component);
  }

  /**
   * Wraps a view tree that was already inflated from fragment_location_list, mapping its views
   * into the fields without inflating anything.
   */
  public static FragmentLocationListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @SuppressWarnings("unchecked")
  public static FragmentLocationListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed explicitly, so view should be the root of that layout.
    return (FragmentLocationListBinding)bind(component, view, R.layout.fragment_location_list);
  }
}
