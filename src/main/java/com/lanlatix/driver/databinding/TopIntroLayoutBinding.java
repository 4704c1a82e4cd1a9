/*
 * Declares the typed binding for the top intro layout: a ConstraintLayout content area, an icon,
 * and title and description texts, each a public final field. The static inflate and bind
 * overloads all end in ViewDataBinding calls with R.layout.top_intro_layout. The overloads without
 * a component pass DataBindingUtil's default one. A concrete subclass maps the views and hands
 * them to the protected constructor in parameter order.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

/**
 * Binding for R.layout.top_intro_layout. Each field is a view of that layout, set once when the binding is created.
 */
public abstract class TopIntroLayoutBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clContent;

  @NonNull
  public final android.widget.ImageView ivTopIntroIcon;

  @NonNull
  public final android.widget.TextView tvTopIntroDescription;

  @NonNull
  public final android.widget.TextView tvTopIntroTitle;

  /**
   * The subclass passes its observed-field count and the views cast from its mapped array; the
   * field order here must match.
   */
  protected TopIntroLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout clContent,
      android.widget.ImageView ivTopIntroIcon,
      android.widget.TextView tvTopIntroDescription,
      android.widget.TextView tvTopIntroTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.ivTopIntroIcon = ivTopIntroIcon;
    this.tvTopIntroDescription = tvTopIntroDescription;
    this.tvTopIntroTitle = tvTopIntroTitle;
  }

  @NonNull
  public static TopIntroLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; with attachToRoot false it only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TopIntroLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TopIntroLayoutBinding>inflateInternal(inflater, R.layout.top_intro_layout, root, attachToRoot, component);
  }

  @NonNull
  public static TopIntroLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller must add the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TopIntroLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TopIntroLayoutBinding>inflateInternal(inflater, R.layout.top_intro_layout, null, false, component);
  }

  public static TopIntroLayoutBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TopIntroLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from top_intro_layout.
    return (TopIntroLayoutBinding)bind(component, view, R.layout.top_intro_layout);
  }
}
