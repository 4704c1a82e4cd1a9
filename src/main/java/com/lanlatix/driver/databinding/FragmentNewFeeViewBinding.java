/*
 * Holds typed, final references to the views of layout fragment_new_fee_view and offers the ways
 * to get a binding for it. The inflate overloads build the view tree from the layout, while bind
 * works on a view tree that is already inflated. The protected constructor assigns every reference
 * once, from views a subclass has already located. This class declares no variables and no
 * observed fields. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.driver.R;
import com.lanlatix.driver.ui.widget.DotAutofillTextView;

/**
 * Abstract, so instances come from the static inflate and bind methods, which return the concrete
 * subclass for this layout.
 */
public abstract class FragmentNewFeeViewBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrierSurge;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View dividerPaymentMethod;

  @NonNull
  public final LinearLayout groupLanlatixCollect;

  @NonNull
  public final RecyclerView grvDriverNetPay;

  @NonNull
  public final ImageView ivBoltNetPrice;

  @NonNull
  public final ConstraintLayout layoutCashContainer;

  @NonNull
  public final LinearLayout layoutExtraRequirement;

  @NonNull
  public final ConstraintLayout layoutNetContainer;

  @NonNull
  public final Group netGroup1;

  @NonNull
  public final RecyclerView rcvExtraServiceNegative;

  @NonNull
  public final TextView tvPaymentMethodLabel;

  @NonNull
  public final TextView tvPaymentMethodValue;

  @NonNull
  public final TextView tvTitleCollectCash;

  @NonNull
  public final TextView tvTitleCollectFromCustomer1;

  @NonNull
  public final DotAutofillTextView tvTitleCollectFromCustomer2;

  @NonNull
  public final DotAutofillTextView tvTitleLanlatixCommission;

  @NonNull
  public final DotAutofillTextView tvTitleLanlatixPay;

  @NonNull
  public final DotAutofillTextView tvTitleDriverBonus;

  @NonNull
  public final TextView tvTitleDriverNet;

  @NonNull
  public final TextView tvTitleDriverPay;

  @NonNull
  public final DotAutofillTextView tvTitleMisc;

  @NonNull
  public final TextView tvTitleNetPayExplain;

  @NonNull
  public final DotAutofillTextView tvTitleSecurityBond;

  @NonNull
  public final DotAutofillTextView tvTitleStandardFare;

  @NonNull
  public final DotAutofillTextView tvTitleTipping;

  @NonNull
  public final TextView tvValueCashFromCustomer1;

  @NonNull
  public final TextView tvValueCashFromCustomer2;

  @NonNull
  public final TextView tvValueLanlatixCommission;

  @NonNull
  public final TextView tvValueLanlatixPay;

  @NonNull
  public final TextView tvValueDriverBonus;

  @NonNull
  public final TextView tvValueDriverNet;

  @NonNull
  public final TextView tvValueMisc;

  @NonNull
  public final TextView tvValueSecurityBond;

  @NonNull
  public final TextView tvValueStandardFare;

  @NonNull
  public final TextView tvValueTipping;

  /**
   * Arguments must come in exactly this order, which mixes view types. A subclass that swaps two
   * arguments of the same type, such as divider1 and divider2, still compiles but stores the wrong
   * view. _localFieldCount is the number of observable fields the subclass tracks.
   */
  protected FragmentNewFeeViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier barrierSurge, View divider1, View divider2, View divider3,
      View divider4, View dividerPaymentMethod, LinearLayout groupLanlatixCollect,
      RecyclerView grvDriverNetPay, ImageView ivBoltNetPrice,
      ConstraintLayout layoutCashContainer, LinearLayout layoutExtraRequirement,
      ConstraintLayout layoutNetContainer, Group netGroup1, RecyclerView rcvExtraServiceNegative,
      TextView tvPaymentMethodLabel, TextView tvPaymentMethodValue, TextView tvTitleCollectCash,
      TextView tvTitleCollectFromCustomer1, DotAutofillTextView tvTitleCollectFromCustomer2,
      DotAutofillTextView tvTitleLanlatixCommission, DotAutofillTextView tvTitleLanlatixPay,
      DotAutofillTextView tvTitleDriverBonus, TextView tvTitleDriverNet, TextView tvTitleDriverPay,
      DotAutofillTextView tvTitleMisc, TextView tvTitleNetPayExplain,
      DotAutofillTextView tvTitleSecurityBond, DotAutofillTextView tvTitleStandardFare,
      DotAutofillTextView tvTitleTipping, TextView tvValueCashFromCustomer1,
      TextView tvValueCashFromCustomer2, TextView tvValueLanlatixCommission,
      TextView tvValueLanlatixPay, TextView tvValueDriverBonus, TextView tvValueDriverNet,
      TextView tvValueMisc, TextView tvValueSecurityBond, TextView tvValueStandardFare,
      TextView tvValueTipping) {
    // The base class is set up with the root and field count before any view reference is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierSurge = barrierSurge;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.dividerPaymentMethod = dividerPaymentMethod;
    this.groupLanlatixCollect = groupLanlatixCollect;
    this.grvDriverNetPay = grvDriverNetPay;
    this.ivBoltNetPrice = ivBoltNetPrice;
    this.layoutCashContainer = layoutCashContainer;
    this.layoutExtraRequirement = layoutExtraRequirement;
    this.layoutNetContainer = layoutNetContainer;
    this.netGroup1 = netGroup1;
    this.rcvExtraServiceNegative = rcvExtraServiceNegative;
    this.tvPaymentMethodLabel = tvPaymentMethodLabel;
    this.tvPaymentMethodValue = tvPaymentMethodValue;
    this.tvTitleCollectCash = tvTitleCollectCash;
    this.tvTitleCollectFromCustomer1 = tvTitleCollectFromCustomer1;
    this.tvTitleCollectFromCustomer2 = tvTitleCollectFromCustomer2;
    this.tvTitleLanlatixCommission = tvTitleLanlatixCommission;
    this.tvTitleLanlatixPay = tvTitleLanlatixPay;
    this.tvTitleDriverBonus = tvTitleDriverBonus;
    this.tvTitleDriverNet = tvTitleDriverNet;
    this.tvTitleDriverPay = tvTitleDriverPay;
    this.tvTitleMisc = tvTitleMisc;
    this.tvTitleNetPayExplain = tvTitleNetPayExplain;
    this.tvTitleSecurityBond = tvTitleSecurityBond;
    this.tvTitleStandardFare = tvTitleStandardFare;
    this.tvTitleTipping = tvTitleTipping;
    this.tvValueCashFromCustomer1 = tvValueCashFromCustomer1;
    this.tvValueCashFromCustomer2 = tvValueCashFromCustomer2;
    this.tvValueLanlatixCommission = tvValueLanlatixCommission;
    this.tvValueLanlatixPay = tvValueLanlatixPay;
    this.tvValueDriverBonus = tvValueDriverBonus;
    this.tvValueDriverNet = tvValueDriverNet;
    this.tvValueMisc = tvValueMisc;
    this.tvValueSecurityBond = tvValueSecurityBond;
    this.tvValueStandardFare = tvValueStandardFare;
    this.tvValueTipping = tvValueTipping;
  }

  @NonNull
  public static FragmentNewFeeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNewFeeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Builds the view tree for fragment_new_fee_view under root; when attachToRoot is true, the
    // inflated view is also added to root.
    return ViewDataBinding.<FragmentNewFeeViewBinding>inflateInternal(inflater, R.layout.fragment_new_fee_view, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewFeeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root's layout parameters are not generated, since
    // LayoutInflater needs a parent to create them.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNewFeeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, leaving the caller to add the returned
    // root to a hierarchy.
    return ViewDataBinding.<FragmentNewFeeViewBinding>inflateInternal(inflater, R.layout.fragment_new_fee_view, null, false, component);
  }

  public static FragmentNewFeeViewBinding bind(@NonNull View view) {
    // Same as the two-argument bind, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewFeeViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up a binding for the given view using this layout's id and casts the result to this
    // type.
    return (FragmentNewFeeViewBinding)bind(component, view, R.layout.fragment_new_fee_view);
  }
}
