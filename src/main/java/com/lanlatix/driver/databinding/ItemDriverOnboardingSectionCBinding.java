/*
 * Types the eight views of item_driver_onboarding_section_c: a subtitle TextView, two ImageViews,
 * a ProgressBar and four RelativeLayouts. Callers reach each view through a final field. The Impl
 * subclass assigns the fields from the slots that mapBindings fills. Callers obtain an instance
 * through inflate or bind. The overloads without a component add DataBindingUtil's default
 * component and call the deprecated versions, which give R.layout.item_driver_onboarding_section_c
 * to ViewDataBinding.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

public abstract class ItemDriverOnboardingSectionCBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout contentArchivedLayout;

  @NonNull
  public final ImageView contentImage;

  @NonNull
  public final RelativeLayout contentNeedReadLayout;

  /**
   * The only view here typed as ProgressBar, so progress calls can be made on it without a cast.
   */
  @NonNull
  public final ProgressBar contentNeedReadProgressbar;

  @NonNull
  public final RelativeLayout contentNeedSignLayout;

  @NonNull
  public final ImageView contentSignedImage;

  @NonNull
  public final RelativeLayout contentSignedLayout;

  @NonNull
  public final TextView subTitle;

  /**
   * Parameters follow the alphabetical order of the field names. The Impl passes slots in that
   * order, so slot 7 goes to contentSignedLayout after slot 8 goes to contentSignedImage.
   * Reordering the parameters without updating the Impl breaks its casts or swaps fields.
   */
  protected ItemDriverOnboardingSectionCBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout contentArchivedLayout, ImageView contentImage,
      RelativeLayout contentNeedReadLayout, ProgressBar contentNeedReadProgressbar,
      RelativeLayout contentNeedSignLayout, ImageView contentSignedImage,
      RelativeLayout contentSignedLayout, TextView subTitle) {
    // Stores the component, the root and the observed-field count, which is zero in the Impl,
    // before the fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentArchivedLayout = contentArchivedLayout;
    this.contentImage = contentImage;
    this.contentNeedReadLayout = contentNeedReadLayout;
    this.contentNeedReadProgressbar = contentNeedReadProgressbar;
    this.contentNeedSignLayout = contentNeedSignLayout;
    this.contentSignedImage = contentSignedImage;
    this.contentSignedLayout = contentSignedLayout;
    this.subTitle = subTitle;
  }

  @NonNull
  public static ItemDriverOnboardingSectionCBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller attaches the
    // view later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDriverOnboardingSectionCBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDriverOnboardingSectionCBinding>inflateInternal(inflater, R.layout.item_driver_onboarding_section_c, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDriverOnboardingSectionCBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDriverOnboardingSectionCBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view has no parent and is not attached.
    return ViewDataBinding.<ItemDriverOnboardingSectionCBinding>inflateInternal(inflater, R.layout.item_driver_onboarding_section_c, null, false, component);
  }

  public static ItemDriverOnboardingSectionCBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDriverOnboardingSectionCBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout, since the cast relies on the binding found for the
    // layout id being this type.
    return (ItemDriverOnboardingSectionCBinding)bind(component, view, R.layout.item_driver_onboarding_section_c);
  }
}
