/*
 * Exposes the seven views of the item_list_news layout that carry ids, one of them typed as the
 * app's EllipsizingTextView. Static inflate and bind overloads without a component use
 * DataBindingUtil's default one and forward to their deprecated counterparts, which pass
 * R.layout.item_list_news to the ViewDataBinding library. The concrete binding it returns hands
 * the located views to the protected constructor, which stores each in a final field.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;
import com.lanlatix.driver.ui.widget.EllipsizingTextView;

public abstract class ItemListNewsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView itemListNewsImgIndicator;

  @NonNull
  public final ImageView itemListNewsImgMain;

  @NonNull
  public final TextView itemListNewsLblContent;

  /**
   * Typed as EllipsizingTextView rather than TextView, so callers reach that class's own methods
   * without a cast.
   */
  @NonNull
  public final EllipsizingTextView itemListNewsLblContentTemp;

  @NonNull
  public final TextView itemListNewsLblDateCreated;

  @NonNull
  public final TextView itemListNewsLblTitle;

  @NonNull
  public final LinearLayout itemListNewsLlBound;

  /**
   * The subclass supplies views in exactly this parameter order; changing one side without the
   * other puts views in the wrong fields or fails a cast.
   */
  protected ItemListNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView itemListNewsImgIndicator, ImageView itemListNewsImgMain,
      TextView itemListNewsLblContent, EllipsizingTextView itemListNewsLblContentTemp,
      TextView itemListNewsLblDateCreated, TextView itemListNewsLblTitle,
      LinearLayout itemListNewsLlBound) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemListNewsImgIndicator = itemListNewsImgIndicator;
    this.itemListNewsImgMain = itemListNewsImgMain;
    this.itemListNewsLblContent = itemListNewsLblContent;
    this.itemListNewsLblContentTemp = itemListNewsLblContentTemp;
    this.itemListNewsLblDateCreated = itemListNewsLblDateCreated;
    this.itemListNewsLblTitle = itemListNewsLblTitle;
    this.itemListNewsLlBound = itemListNewsLlBound;
  }

  @NonNull
  public static ItemListNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Every parent-aware overload ends here; with attachToParent false the parent only provides
    // layout params and the caller adds the view.
    return ViewDataBinding.<ItemListNewsBinding>inflateInternal(inflater, R.layout.item_list_news, parent, attachToParent, component);
  }

  @NonNull
  public static ItemListNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root's layout_ attributes are not turned into layout params.
    return ViewDataBinding.<ItemListNewsBinding>inflateInternal(inflater, R.layout.item_list_news, null, false, component);
  }

  public static ItemListNewsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemListNewsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's result and holds when view is the root of item_list_news.
    return (ItemListNewsBinding)bind(component, view, R.layout.item_list_news);
  }
}
