/*
 * Holds typed references to the four views of the place auto-complete item layout, and offers
 * factory methods that either inflate that layout or attach to an already-inflated view. Each
 * factory ends in the base class's inflateInternal or bind, passing this layout's resource id. The
 * overloads without a component argument supply the default component from DataBindingUtil.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

public abstract class ItemPlaceAutoCompleteBinding extends ViewDataBinding {
  @NonNull
  public final ImageView itemPlaceImvIcon;

  @NonNull
  public final RelativeLayout placeView;

  @NonNull
  public final TextView txtPlaceDown;

  @NonNull
  public final TextView txtPlaceUp;

  /**
   * Receives views that the base class's mapping has already found. Each field is final and
   * assigned once here, so the references stay fixed for the life of the binding.
   */
  protected ItemPlaceAutoCompleteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView itemPlaceImvIcon, RelativeLayout placeView, TextView txtPlaceDown,
      TextView txtPlaceUp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemPlaceImvIcon = itemPlaceImvIcon;
    this.placeView = placeView;
    this.txtPlaceDown = txtPlaceDown;
    this.txtPlaceUp = txtPlaceUp;
  }

  @NonNull
  public static ItemPlaceAutoCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. attachToRoot true adds the inflated view to root,
    // while false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPlaceAutoCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPlaceAutoCompleteBinding>inflateInternal(inflater, R.layout.item_place_auto_complete, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPlaceAutoCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the returned root view is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPlaceAutoCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPlaceAutoCompleteBinding>inflateInternal(inflater, R.layout.item_place_auto_complete, null, false, component);
  }

  public static ItemPlaceAutoCompleteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPlaceAutoCompleteBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's layout is item_place_auto_complete.
    return (ItemPlaceAutoCompleteBinding)bind(component, view, R.layout.item_place_auto_complete);
  }
}
