/*
 * Holds one final, non-null reference for each id-bearing view of the
 * fragment_waiting_for_equipment_ph layout: three numbered sections plus a shared content text and
 * progress bar. The protected constructor receives views a concrete subclass has already located
 * and stores them after calling super. The static inflate and bind overloads without a component
 * resolve DataBindingUtil's default component and pass it to the deprecated overloads. Those call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_waiting_for_equipment_ph.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

public abstract class FragmentWaitingForEquipmentPhBinding extends ViewDataBinding {
  /**
   * Only sections 1 and 2 have buttons; section 3 has a title, number, badge and content but no
   * button.
   */
  @NonNull
  public final Button btnSection1Topup;

  @NonNull
  public final Button btnSection2StartHere;

  /**
   * Badge images, one per section.
   */
  @NonNull
  public final AppCompatImageView imvSection1Badge;

  @NonNull
  public final AppCompatImageView imvSection2Badge;

  @NonNull
  public final AppCompatImageView imvSection3Badge;

  /**
   * Shared progress bar, outside any section.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * Shared content text that belongs to no numbered section.
   */
  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSection1Content;

  @NonNull
  public final TextView tvSection1Number;

  @NonNull
  public final TextView tvSection1Title;

  @NonNull
  public final TextView tvSection2Content;

  @NonNull
  public final TextView tvSection2Number;

  @NonNull
  public final TextView tvSection2Title;

  @NonNull
  public final TextView tvSection3Content;

  @NonNull
  public final TextView tvSection3Number;

  @NonNull
  public final TextView tvSection3Title;

  /**
   * Section containers, one per numbered section.
   */
  @NonNull
  public final ConstraintLayout vSection1;

  @NonNull
  public final ConstraintLayout vSection2;

  @NonNull
  public final ConstraintLayout vSection3;

  /**
   * Argument order must match the concrete subclass's casts; two swapped TextViews would still
   * compile but bind the wrong views. _localFieldCount sizes the parent's observed-field tracking.
   */
  protected FragmentWaitingForEquipmentPhBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnSection1Topup, Button btnSection2StartHere,
      AppCompatImageView imvSection1Badge, AppCompatImageView imvSection2Badge,
      AppCompatImageView imvSection3Badge, ProgressBar progressBar, TextView tvContent,
      TextView tvSection1Content, TextView tvSection1Number, TextView tvSection1Title,
      TextView tvSection2Content, TextView tvSection2Number, TextView tvSection2Title,
      TextView tvSection3Content, TextView tvSection3Number, TextView tvSection3Title,
      ConstraintLayout vSection1, ConstraintLayout vSection2, ConstraintLayout vSection3) {
    // The parent constructor runs first; the fields are stored only afterwards.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSection1Topup = btnSection1Topup;
    this.btnSection2StartHere = btnSection2StartHere;
    this.imvSection1Badge = imvSection1Badge;
    this.imvSection2Badge = imvSection2Badge;
    this.imvSection3Badge = imvSection3Badge;
    this.progressBar = progressBar;
    this.tvContent = tvContent;
    this.tvSection1Content = tvSection1Content;
    this.tvSection1Number = tvSection1Number;
    this.tvSection1Title = tvSection1Title;
    this.tvSection2Content = tvSection2Content;
    this.tvSection2Number = tvSection2Number;
    this.tvSection2Title = tvSection2Title;
    this.tvSection3Content = tvSection3Content;
    this.tvSection3Number = tvSection3Number;
    this.tvSection3Title = tvSection3Title;
    this.vSection1 = vSection1;
    this.vSection2 = vSection2;
    this.vSection3 = vSection3;
  }

  @NonNull
  public static FragmentWaitingForEquipmentPhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component; attachToRoot decides whether the inflated view is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWaitingForEquipmentPhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_waiting_for_equipment_ph and returns the binding created for the
    // new view.
    return ViewDataBinding.<FragmentWaitingForEquipmentPhBinding>inflateInternal(inflater, R.layout.fragment_waiting_for_equipment_ph, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWaitingForEquipmentPhBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent through the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWaitingForEquipmentPhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the view is not attached and gets no parent layout params.
    return ViewDataBinding.<FragmentWaitingForEquipmentPhBinding>inflateInternal(inflater, R.layout.fragment_waiting_for_equipment_ph, null, false, component);
  }

  public static FragmentWaitingForEquipmentPhBinding bind(@NonNull View view) {
    // Binds an existing view through the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWaitingForEquipmentPhBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from this layout, whose id is passed for the lookup.
    return (FragmentWaitingForEquipmentPhBinding)bind(component, view, R.layout.fragment_waiting_for_equipment_ph);
  }
}
