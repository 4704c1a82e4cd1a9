/*
 * Holds typed references to the image preview layout's views (a close button, a ViewPager, a
 * CircleIndicator and the root ConstraintLayout), so callers can reach them without looking views
 * up by id. Every inflate and bind factory resolves R.layout.activity_preview_images and hands off
 * to ViewDataBinding. ViewDataBinding returns a binding whose fields were filled through the
 * protected constructor, and the overloads without a component supply DataBindingUtil's default
 * one.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.lanlatix.driver.R;
import com.lanlatix.driver.ui.widget.circleindicator.CircleIndicator;

public abstract class ActivityPreviewImagesBinding extends ViewDataBinding {
  public final ImageView btnClose;

  public final ViewPager pager;

  public final CircleIndicator previewIndicator;

  public final ConstraintLayout viewMain;

  /**
   * Only subclasses call this, passing views already found in the inflated tree; the fields are
   * final, so each keeps its view for the binding's lifetime.
   */
  protected ActivityPreviewImagesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnClose, ViewPager pager, CircleIndicator previewIndicator,
      ConstraintLayout viewMain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.pager = pager;
    this.previewIndicator = previewIndicator;
    this.viewMain = viewMain;
  }

  public static ActivityPreviewImagesBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater rules: when true the inflated view is added to root,
    // otherwise root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use carefully.
   */
  @Deprecated
  public static ActivityPreviewImagesBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityPreviewImagesBinding>inflateInternal(inflater, R.layout.activity_preview_images, root, attachToRoot, component);
  }

  public static ActivityPreviewImagesBinding inflate(LayoutInflater inflater) {
    // With no parent the inflated root gets no container layout params and is not attached; the
    // caller must add getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use carefully.
   */
  @Deprecated
  public static ActivityPreviewImagesBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ActivityPreviewImagesBinding>inflateInternal(inflater, R.layout.activity_preview_images, null, false, component);
  }

  public static ActivityPreviewImagesBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use carefully.
   */
  @Deprecated
  public static ActivityPreviewImagesBinding bind(View view,
      Object component) {
    // The library returns a plain ViewDataBinding, hence the cast; view should be the root of an
    // inflated activity_preview_images layout.
    return (ActivityPreviewImagesBinding)bind(component, view, R.layout.activity_preview_images);
  }
}
