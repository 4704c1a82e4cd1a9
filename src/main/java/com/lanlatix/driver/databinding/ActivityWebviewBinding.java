/*
 * Declares typed, final references to the views of one layout, plus static ways to get them:
 * inflate overloads build a new view tree, and bind wraps a tree that already exists. Overloads
 * without a component argument fetch the default component. They delegate to deprecated overloads,
 * which call inflateInternal or bind with R.layout.activity_webview. Subclasses supply the views
 * through the protected constructor.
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
 * Binding for R.layout.activity_webview. Each field is a view of that layout, set once when the binding is created.
 */
public abstract class ActivityWebviewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageButton btnWebViewBack;

  @NonNull
  public final android.widget.ImageView imvWebViewCallImage;

  @NonNull
  public final com.lanlatix.driver.databinding.NumberOfUnreadMessageBinding inclWebViewCallLayout;

  @NonNull
  public final android.widget.RelativeLayout nonVideoLayout;

  @NonNull
  public final android.widget.ProgressBar pgrWebViewLoadingBar;

  @NonNull
  public final android.widget.RelativeLayout rlWebViewCallLayout;

  @NonNull
  public final android.widget.RelativeLayout rlWebViewNavBar;

  @NonNull
  public final android.widget.TextView tvWebViewTitle;

  @NonNull
  public final android.widget.FrameLayout videoLayout;

  @NonNull
  public final com.lanlatix.driver.util.webview.VideoEnabledWebView wvWebViewMainContent;

  protected ActivityWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageButton btnWebViewBack,
      android.widget.ImageView imvWebViewCallImage,
      com.lanlatix.driver.databinding.NumberOfUnreadMessageBinding inclWebViewCallLayout,
      android.widget.RelativeLayout nonVideoLayout,
      android.widget.ProgressBar pgrWebViewLoadingBar,
      android.widget.RelativeLayout rlWebViewCallLayout,
      android.widget.RelativeLayout rlWebViewNavBar,
      android.widget.TextView tvWebViewTitle,
      android.widget.FrameLayout videoLayout,
      com.lanlatix.driver.util.webview.VideoEnabledWebView wvWebViewMainContent) {
    // The base class stores the root and local field count first; the view fields are then
    // assigned only here and cannot change afterwards because they are final.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnWebViewBack = btnWebViewBack;
    this.imvWebViewCallImage = imvWebViewCallImage;
    this.inclWebViewCallLayout = inclWebViewCallLayout;
    this.nonVideoLayout = nonVideoLayout;
    this.pgrWebViewLoadingBar = pgrWebViewLoadingBar;
    this.rlWebViewCallLayout = rlWebViewCallLayout;
    this.rlWebViewNavBar = rlWebViewNavBar;
    this.tvWebViewTitle = tvWebViewTitle;
    this.videoLayout = videoLayout;
    this.wvWebViewMainContent = wvWebViewMainContent;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the shared default component; attachToRoot true adds the new tree to root, while
    // false uses root only to build layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id chooses which tree inflateInternal builds, and the generic argument types the
    // returned binding.
    return ViewDataBinding.<ActivityWebviewBinding>inflateInternal(inflater, R.layout.activity_webview, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the new root view is not attached and gets no layout parameters from
    // a container.
    return ViewDataBinding.<ActivityWebviewBinding>inflateInternal(inflater, R.layout.activity_webview, null, false, component);
  }

  public static ActivityWebviewBinding bind(@NonNull View view) {
    // Wraps a view tree already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an activity_webview tree; bind looks up the binding
    // by that layout id.
    return (ActivityWebviewBinding)bind(component, view, R.layout.activity_webview);
  }
}
