/*
 * Exposes the four views of item_list_horizontal_filter that carry ids: a CheckBox, two TextViews
 * and a ConstraintLayout Barrier, along with inflate and bind entry points. Overloads without a
 * component pass DataBindingUtil's default one to their deprecated counterparts, which hand the
 * layout id to the ViewDataBinding library. The concrete binding it returns fills the final fields
 * through the protected constructor.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

public abstract class ItemListHorizontalFilterBinding extends ViewDataBinding {
  /**
   * A Barrier is an invisible ConstraintLayout helper; exposing it lets its referenced views or
   * direction be changed from code.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final CheckBox cb;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvName;

  /**
   * The subclass passes views in this parameter order, so the two must change together.
   */
  protected ItemListHorizontalFilterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier barrier, CheckBox cb, TextView tvAmount, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.cb = cb;
    this.tvAmount = tvAmount;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemListHorizontalFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListHorizontalFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Every parent-aware overload ends here; attachToParent false leaves adding the view to the
    // caller.
    return ViewDataBinding.<ItemListHorizontalFilterBinding>inflateInternal(inflater, R.layout.item_list_horizontal_filter, parent, attachToParent, component);
  }

  @NonNull
  public static ItemListHorizontalFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListHorizontalFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root's layout_ attributes are not applied from any container.
    return ViewDataBinding.<ItemListHorizontalFilterBinding>inflateInternal(inflater, R.layout.item_list_horizontal_filter, null, false, component);
  }

  public static ItemListHorizontalFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemListHorizontalFilterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds when view is the root of this layout.
    return (ItemListHorizontalFilterBinding)bind(component, view, R.layout.item_list_horizontal_filter);
  }
}
