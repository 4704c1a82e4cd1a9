/*
 * Gives typed, non-null references to the views of the item_list_address layout that carry ids,
 * plus static entry points that either inflate that layout or attach to a copy that is already
 * inflated. Each inflate or bind overload without a component argument fetches DataBindingUtil's
 * default component and forwards to its deprecated counterpart. That counterpart hands the layout
 * id to the ViewDataBinding library, which builds the concrete binding, and that binding passes
 * each located view into the protected constructor here. All fields are final and set once, so an
 * instance stays tied to one view tree.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * Abstract, so only a subclass that can locate the views is created; callers keep this type and
 * read the public fields instead of calling findViewById.
 */
public abstract class ItemListAddressBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout csNote;

  @NonNull
  public final ImageView imageLocation;

  @NonNull
  public final ImageView imgAddressDetail;

  @NonNull
  public final ImageView imgAddressLocationDone;

  @NonNull
  public final ImageView imgNote;

  @NonNull
  public final LinearLayout itemListAddressLinearlayout;

  @NonNull
  public final ImageView ivPOD;

  @NonNull
  public final ImageView ivPhoneNumber;

  @NonNull
  public final ImageView ivResponsiblePayment;

  @NonNull
  public final LinearLayout llAcknowledgeCodPodMsg;

  @NonNull
  public final LinearLayout llAddressDetail;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llPayerMsg;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final RelativeLayout locationContainer;

  /**
   * The only list in the item, exposed as RecyclerView so its adapter and layout can be set up
   * through this reference.
   */
  @NonNull
  public final RecyclerView rcvExtraLocation;

  @NonNull
  public final RelativeLayout rlRootAddress;

  @NonNull
  public final TextView tvAcknowledgeCodPod;

  @NonNull
  public final TextView tvAddressDetail;

  @NonNull
  public final TextView tvAddressName;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvReadMore;

  @NonNull
  public final TextView tvResponsiblePayment;

  @NonNull
  public final TextView tvSenderName;

  @NonNull
  public final TextView txtPlLocation;

  @NonNull
  public final View vVerticalDivider;

  /**
   * The subclass passes the located views in exactly this parameter order. Adding, removing or
   * reordering a parameter means changing that call too, or views land in the wrong fields or fail
   * their casts.
   */
  protected ItemListAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout csNote, ImageView imageLocation, ImageView imgAddressDetail,
      ImageView imgAddressLocationDone, ImageView imgNote, LinearLayout itemListAddressLinearlayout,
      ImageView ivPOD, ImageView ivPhoneNumber, ImageView ivResponsiblePayment,
      LinearLayout llAcknowledgeCodPodMsg, LinearLayout llAddressDetail, LinearLayout llName,
      LinearLayout llPayerMsg, LinearLayout llPhone, RelativeLayout locationContainer,
      RecyclerView rcvExtraLocation, RelativeLayout rlRootAddress, TextView tvAcknowledgeCodPod,
      TextView tvAddressDetail, TextView tvAddressName, TextView tvNote, TextView tvPhoneNumber,
      TextView tvReadMore, TextView tvResponsiblePayment, TextView tvSenderName,
      TextView txtPlLocation, View vVerticalDivider) {
    // The base class records the root view, the component and the count of observed fields before
    // any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.csNote = csNote;
    this.imageLocation = imageLocation;
    this.imgAddressDetail = imgAddressDetail;
    this.imgAddressLocationDone = imgAddressLocationDone;
    this.imgNote = imgNote;
    this.itemListAddressLinearlayout = itemListAddressLinearlayout;
    this.ivPOD = ivPOD;
    this.ivPhoneNumber = ivPhoneNumber;
    this.ivResponsiblePayment = ivResponsiblePayment;
    this.llAcknowledgeCodPodMsg = llAcknowledgeCodPodMsg;
    this.llAddressDetail = llAddressDetail;
    this.llName = llName;
    this.llPayerMsg = llPayerMsg;
    this.llPhone = llPhone;
    this.locationContainer = locationContainer;
    this.rcvExtraLocation = rcvExtraLocation;
    this.rlRootAddress = rlRootAddress;
    this.tvAcknowledgeCodPod = tvAcknowledgeCodPod;
    this.tvAddressDetail = tvAddressDetail;
    this.tvAddressName = tvAddressName;
    this.tvNote = tvNote;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvReadMore = tvReadMore;
    this.tvResponsiblePayment = tvResponsiblePayment;
    this.tvSenderName = tvSenderName;
    this.txtPlLocation = txtPlLocation;
    this.vVerticalDivider = vVerticalDivider;
  }

  /**
   * When parent is given with attachToParent false, the parent only supplies layout params for the
   * root, and adding the view stays with the caller, as RecyclerView item views require.
   */
  @NonNull
  public static ItemListAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every parent-aware overload ends here; inflateInternal inflates R.layout.item_list_address and
   * returns its binding, typed by the type argument.
   */
  @NonNull
  @Deprecated
  public static ItemListAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemListAddressBinding>inflateInternal(inflater, R.layout.item_list_address, parent, attachToParent, component);
  }

  /**
   * With no parent, the root's layout_ attributes are not turned into layout params until the view
   * is added to a container.
   */
  @NonNull
  public static ItemListAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemListAddressBinding>inflateInternal(inflater, R.layout.item_list_address, null, false, component);
  }

  /**
   * For a view already inflated from item_list_address; the default component is looked up and the
   * deprecated overload does the work.
   */
  public static ItemListAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemListAddressBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding for the layout id, and the cast narrows it,
    // which holds when view is this layout's root.
    return (ItemListAddressBinding)bind(component, view, R.layout.item_list_address);
  }
}
