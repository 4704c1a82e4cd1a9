/*
 * Exposes the views of a dialog layout as typed, non-null fields: positive and negative buttons, a
 * button container, an icon and its image container, a ScrollView, a LinearLayout for content, and
 * the main ConstraintLayout. It follows the same pattern as the onboarding binding. The inflate
 * overloads build the tree through ViewDataBinding.inflateInternal, the bind overloads wrap an
 * existing tree, and overloads without a component pass the default one on. A concrete subclass
 * supplies the views to the protected constructor.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

public abstract class FragmentDynamicDialogV2Binding extends ViewDataBinding {
  @NonNull
  public final Button btnNegative;

  @NonNull
  public final Button btnPositive;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final ConstraintLayout dialogMainContainer;

  @NonNull
  public final RelativeLayout imageContainer;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llDynamicContent;

  @NonNull
  public final ScrollView svContainer;

  /**
   * Stores the eight views passed by the subclass. Parameter order, not type alone, decides which
   * view lands in which field, since both the buttons and the LinearLayouts share a type.
   */
  protected FragmentDynamicDialogV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnNegative, Button btnPositive, LinearLayout buttonContainer,
      ConstraintLayout dialogMainContainer, RelativeLayout imageContainer, ImageView ivIcon,
      LinearLayout llDynamicContent, ScrollView svContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.buttonContainer = buttonContainer;
    this.dialogMainContainer = dialogMainContainer;
    this.imageContainer = imageContainer;
    this.ivIcon = ivIcon;
    this.llDynamicContent = llDynamicContent;
    this.svContainer = svContainer;
  }

  /**
   * Inflates under an optional parent with the default component. If attachToRoot is true and the
   * parent is non-null, the tree is added to that parent.
   */
  @NonNull
  public static FragmentDynamicDialogV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDynamicDialogV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_dynamic_dialog_v2, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDynamicDialogV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both component-taking overloads inflate R.layout.fragment_dynamic_dialog_v2. This parentless
   * one fixes root to null and attachToRoot to false.
   */
  @Deprecated
  @NonNull
  public static FragmentDynamicDialogV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_dynamic_dialog_v2, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from fragment_dynamic_dialog_v2 instead of creating a new
   * one.
   */
  public static FragmentDynamicDialogV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDynamicDialogV2Binding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDynamicDialogV2Binding)bind(component, view, R.layout.fragment_dynamic_dialog_v2);
  }
}
