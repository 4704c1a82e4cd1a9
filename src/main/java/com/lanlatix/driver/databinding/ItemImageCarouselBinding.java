/*
 * Binds the item_image_carousel layout and exposes its single ImageView, imgModel. Instances come
 * from the inflate overloads or from bind on a view already inflated from this layout. Overloads
 * without a component use DataBindingUtil's default component and call the deprecated versions,
 * which pass the layout id to ViewDataBinding.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

public abstract class ItemImageCarouselBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgModel;

  /**
   * _localFieldCount is the number of observable fields the subclass watches. imgModel must be the
   * ImageView found in the inflated tree.
   */
  protected ItemImageCarouselBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgModel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgModel = imgModel;
  }

  @NonNull
  public static ItemImageCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the view is added to root or root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemImageCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemImageCarouselBinding>inflateInternal(inflater, R.layout.item_image_carousel, root, attachToRoot, component);
  }

  @NonNull
  public static ItemImageCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemImageCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated with no parent and is not attached.
    return ViewDataBinding.<ItemImageCarouselBinding>inflateInternal(inflater, R.layout.item_image_carousel, null, false, component);
  }

  public static ItemImageCarouselBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemImageCarouselBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of item_image_carousel, so the binding found for that
    // layout id is this type.
    return (ItemImageCarouselBinding)bind(component, view, R.layout.item_image_carousel);
  }
}
