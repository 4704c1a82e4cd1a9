/*
 * Gives typed access to the views of the fragment_term_conditions_webview layout: a LinearLayout,
 * a ProgressBar, an ImageButton, a title TextView and a WebView, each kept in a final field. Its
 * static inflate and bind factories all end in ViewDataBinding.inflateInternal or bind with this
 * layout id, filling in DataBindingUtil's default component when the caller passes none. The class
 * declares no bindable variables, so nothing here is observed or rebound.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

public abstract class FragmentTermConditionsWebviewBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout layoutTransaction;

  @NonNull
  public final ProgressBar loadingWebview;

  @NonNull
  public final ImageButton navBtnBack;

  @NonNull
  public final TextView navTvTitle;

  @NonNull
  public final WebView webView;

  /**
   * _localFieldCount tells the base class how many observed fields to track. The views are stored
   * as given, after the base constructor has run.
   */
  protected FragmentTermConditionsWebviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout layoutTransaction, ProgressBar loadingWebview,
      ImageButton navBtnBack, TextView navTvTitle, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTransaction = layoutTransaction;
    this.loadingWebview = loadingWebview;
    this.navBtnBack = navBtnBack;
    this.navTvTitle = navTvTitle;
    this.webView = webView;
  }

  @NonNull
  public static FragmentTermConditionsWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached view tree, because the component overload uses a null parent and
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTermConditionsWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTermConditionsWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated views are added to root; when it is false, root only
    // supplies layout parameters.
    return ViewDataBinding.<FragmentTermConditionsWebviewBinding>inflateInternal(inflater, R.layout.fragment_term_conditions_webview, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentTermConditionsWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTermConditionsWebviewBinding>inflateInternal(inflater, R.layout.fragment_term_conditions_webview, null, false, component);
  }

  /**
   * Binds a view that was already inflated from this layout, using the default component.
   */
  public static FragmentTermConditionsWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTermConditionsWebviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects which binding is created for the view, and the cast narrows the result
    // to this class.
    return (FragmentTermConditionsWebviewBinding)bind(component, view, R.layout.fragment_term_conditions_webview);
  }
}
