/*
 * Holds typed references to the views of the activity_watch_set layout, and provides static
 * factories that inflate that layout or bind to a copy already inflated. Every factory passes
 * R.layout.activity_watch_set to a ViewDataBinding helper. The overloads without a component
 * argument supply DataBindingUtil.getDefaultComponent() and forward to their deprecated
 * counterparts. The constructor copies each view into a final @NonNull field, so the references
 * never change after construction.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.driver.R;

public abstract class ActivityWatchSetBinding extends ViewDataBinding {
  @NonNull
  public final Button btnDiscardWS;

  @NonNull
  public final Button btnSaveWS;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final ImageView imAddWatchSet;

  @NonNull
  public final ImageView imQuestion;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llNoStrikes;

  @NonNull
  public final LinearLayout llStrikes;

  @NonNull
  public final ProgressBar pbar;

  @NonNull
  public final RecyclerView rcvWatchSet;

  @NonNull
  public final RelativeLayout rlAddWatchSet;

  @NonNull
  public final RelativeLayout rlTopbar;

  @NonNull
  public final TextView tvAddWatchSet;

  @NonNull
  public final TextView tvNoStrikes;

  @NonNull
  public final TextView tvResetAt;

  @NonNull
  public final TextView tvShoppingListTitle;

  @NonNull
  public final TextView tvStrikes;

  /**
   * Typed as a plain View, so only View methods such as setVisibility apply without a cast.
   */
  @NonNull
  public final View vDivider;

  /**
   * _localFieldCount is passed unchanged to ViewDataBinding, which sizes its field-observer array
   * from it; no argument is checked for null.
   */
  protected ActivityWatchSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnDiscardWS, Button btnSaveWS, ImageButton ibBack, ImageView imAddWatchSet,
      ImageView imQuestion, LinearLayout layoutBottom, LinearLayout llBottom,
      LinearLayout llNoStrikes, LinearLayout llStrikes, ProgressBar pbar, RecyclerView rcvWatchSet,
      RelativeLayout rlAddWatchSet, RelativeLayout rlTopbar, TextView tvAddWatchSet,
      TextView tvNoStrikes, TextView tvResetAt, TextView tvShoppingListTitle, TextView tvStrikes,
      View vDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDiscardWS = btnDiscardWS;
    this.btnSaveWS = btnSaveWS;
    this.ibBack = ibBack;
    this.imAddWatchSet = imAddWatchSet;
    this.imQuestion = imQuestion;
    this.layoutBottom = layoutBottom;
    this.llBottom = llBottom;
    this.llNoStrikes = llNoStrikes;
    this.llStrikes = llStrikes;
    this.pbar = pbar;
    this.rcvWatchSet = rcvWatchSet;
    this.rlAddWatchSet = rlAddWatchSet;
    this.rlTopbar = rlTopbar;
    this.tvAddWatchSet = tvAddWatchSet;
    this.tvNoStrikes = tvNoStrikes;
    this.tvResetAt = tvResetAt;
    this.tvShoppingListTitle = tvShoppingListTitle;
    this.tvStrikes = tvStrikes;
    this.vDivider = vDivider;
  }

  @NonNull
  public static ActivityWatchSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a non-null parent, the root is attached to parent; the binding,
    // not the parent, is returned either way.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWatchSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Even when attachToParent is false, a non-null parent lets LayoutInflater build LayoutParams
    // for the root from the XML.
    return ViewDataBinding.<ActivityWatchSetBinding>inflateInternal(inflater, R.layout.activity_watch_set, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityWatchSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains through the deprecated two-argument form with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWatchSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Fixed to parent null and attachToParent false, so the returned root is unattached.
    return ViewDataBinding.<ActivityWatchSetBinding>inflateInternal(inflater, R.layout.activity_watch_set, null, false, component);
  }

  public static ActivityWatchSetBinding bind(@NonNull View view) {
    // For a view tree already inflated from activity_watch_set, for example through
    // setContentView.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWatchSetBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind resolves the binding via DataBindingUtil for this layout id;
    // the cast assumes the result is of this type.
    return (ActivityWatchSetBinding)bind(component, view, R.layout.activity_watch_set);
  }
}
