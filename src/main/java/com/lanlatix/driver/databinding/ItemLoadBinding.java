/*
 * Exposes the four views of the item_load layout that carry ids: a separator View, a FrameLayout,
 * an arrow ImageView and a title TextView. It also offers static inflate and bind overloads. Those
 * without a component pass DataBindingUtil's default one to their deprecated counterparts, which
 * give R.layout.item_load to the ViewDataBinding library; the binding it returns fills the final
 * fields through the protected constructor.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

public abstract class ItemLoadBinding extends ViewDataBinding {
  @NonNull
  public final View itemComtactSep;

  @NonNull
  public final FrameLayout layoutItemLoad;

  @NonNull
  public final ImageView sectionBTitleArrow;

  @NonNull
  public final TextView tvLoadTitle;

  /**
   * A concrete binding passes views in this parameter order, so the order must stay in step with
   * it.
   */
  protected ItemLoadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View itemComtactSep, FrameLayout layoutItemLoad, ImageView sectionBTitleArrow,
      TextView tvLoadTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemComtactSep = itemComtactSep;
    this.layoutItemLoad = layoutItemLoad;
    this.sectionBTitleArrow = sectionBTitleArrow;
    this.tvLoadTitle = tvLoadTitle;
  }

  @NonNull
  public static ItemLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent and attachToParent false, the parent only supplies layout params and the
    // caller adds the view.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // All parent-aware inflation ends in inflateInternal with this layout id.
    return ViewDataBinding.<ItemLoadBinding>inflateInternal(inflater, R.layout.item_load, parent, attachToParent, component);
  }

  @NonNull
  public static ItemLoadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the root's layout_ attributes unapplied until the view is added
    // somewhere.
    return ViewDataBinding.<ItemLoadBinding>inflateInternal(inflater, R.layout.item_load, null, false, component);
  }

  public static ItemLoadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLoadBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's result and holds when view is the root of item_load.
    return (ItemLoadBinding)bind(component, view, R.layout.item_load);
  }
}
