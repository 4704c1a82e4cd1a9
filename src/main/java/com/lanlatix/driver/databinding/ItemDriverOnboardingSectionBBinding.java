/*
 * Types the views of item_driver_onboarding_section_b, so callers reach each one through a final
 * field instead of a lookup by id. The fields cover a title row with an eye image, a text value
 * with a unit, two rounded images, a radio group with two buttons, three date text views inside a
 * date layout, and a check box. The Impl subclass fills these fields from its mapped view array.
 * Callers create a binding with inflate or bind: the overloads without a component argument add
 * DataBindingUtil's default component and call the deprecated overloads, which give the layout id
 * to ViewDataBinding.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ItemDriverOnboardingSectionBBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout attributeTypeDate;

  @NonNull
  public final TextView attributeTypeDateDay;

  @NonNull
  public final TextView attributeTypeDateMonth;

  @NonNull
  public final TextView attributeTypeDateYear;

  /**
   * attributeTypeImage and attributeTypeSignature are RoundedImageView, a subclass of ImageView,
   * so code that treats them as a plain ImageView still works on them.
   */
  @NonNull
  public final RoundedImageView attributeTypeImage;

  @NonNull
  public final CheckBox attributeTypeLifeTimeCheckBox;

  @NonNull
  public final RadioGroup attributeTypeRadioButtons;

  /**
   * These two buttons are exposed alongside their RadioGroup, so the checked state can be read
   * from the group or from each button.
   */
  @NonNull
  public final RadioButton attributeTypeRadioButtonsNonProfestional;

  @NonNull
  public final RadioButton attributeTypeRadioButtonsProfestional;

  @NonNull
  public final RoundedImageView attributeTypeSignature;

  @NonNull
  public final RelativeLayout attributeTypeStringLayout;

  @NonNull
  public final TextView attributeTypeStringText;

  @NonNull
  public final TextView attributeTypeStringUnit;

  @NonNull
  public final TextView titleContent;

  @NonNull
  public final ImageView titleEye;

  @NonNull
  public final RelativeLayout titleLayout;

  /**
   * The view parameters come in alphabetical order of the field names, not in layout order. The
   * Impl casts each array slot to the type of its parameter. Swapping two arguments of different
   * types throws ClassCastException there, and swapping two of the same type silently puts the
   * views in the wrong fields.
   */
  protected ItemDriverOnboardingSectionBBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout attributeTypeDate, TextView attributeTypeDateDay,
      TextView attributeTypeDateMonth, TextView attributeTypeDateYear,
      RoundedImageView attributeTypeImage, CheckBox attributeTypeLifeTimeCheckBox,
      RadioGroup attributeTypeRadioButtons, RadioButton attributeTypeRadioButtonsNonProfestional,
      RadioButton attributeTypeRadioButtonsProfestional, RoundedImageView attributeTypeSignature,
      RelativeLayout attributeTypeStringLayout, TextView attributeTypeStringText,
      TextView attributeTypeStringUnit, TextView titleContent, ImageView titleEye,
      RelativeLayout titleLayout) {
    // The super call records the component, the root and the observed-field count before any field
    // is assigned. The Impl passes zero for that count.
    super(_bindingComponent, _root, _localFieldCount);
    this.attributeTypeDate = attributeTypeDate;
    this.attributeTypeDateDay = attributeTypeDateDay;
    this.attributeTypeDateMonth = attributeTypeDateMonth;
    this.attributeTypeDateYear = attributeTypeDateYear;
    this.attributeTypeImage = attributeTypeImage;
    this.attributeTypeLifeTimeCheckBox = attributeTypeLifeTimeCheckBox;
    this.attributeTypeRadioButtons = attributeTypeRadioButtons;
    this.attributeTypeRadioButtonsNonProfestional = attributeTypeRadioButtonsNonProfestional;
    this.attributeTypeRadioButtonsProfestional = attributeTypeRadioButtonsProfestional;
    this.attributeTypeSignature = attributeTypeSignature;
    this.attributeTypeStringLayout = attributeTypeStringLayout;
    this.attributeTypeStringText = attributeTypeStringText;
    this.attributeTypeStringUnit = attributeTypeStringUnit;
    this.titleContent = titleContent;
    this.titleEye = titleEye;
    this.titleLayout = titleLayout;
  }

  @NonNull
  public static ItemDriverOnboardingSectionBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new view is added to root. With false, root only provides layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDriverOnboardingSectionBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDriverOnboardingSectionBBinding>inflateInternal(inflater, R.layout.item_driver_onboarding_section_b, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDriverOnboardingSectionBBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDriverOnboardingSectionBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated with no parent and left unattached, so the caller must add it to a
    // container itself.
    return ViewDataBinding.<ItemDriverOnboardingSectionBBinding>inflateInternal(inflater, R.layout.item_driver_onboarding_section_b, null, false, component);
  }

  public static ItemDriverOnboardingSectionBBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDriverOnboardingSectionBBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an item_driver_onboarding_section_b layout. The cast relies on
    // the binding found for that layout id being this type.
    return (ItemDriverOnboardingSectionBBinding)bind(component, view, R.layout.item_driver_onboarding_section_b);
  }
}
