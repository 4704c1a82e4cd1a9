/*
 * Holds the fourteen views of the fragment_watch_set_v2_normal layout as public final fields, each
 * assigned once in the protected constructor by the subclass that finds them in the inflated tree.
 * The static inflate overloads build a new tree from that layout, and bind attaches to a view
 * already inflated from it. The shorter forms supply the default binding component and forward to
 * forms that take it explicitly, which end in ViewDataBinding helpers. Unlike the go-home and
 * time-types bindings, none of these fields is a nested binding.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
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

public abstract class FragmentWatchSetV2NormalBinding extends ViewDataBinding {
  @NonNull
  public final Button btnDiscardWS;

  @NonNull
  public final Button btnSaveWS;

  @NonNull
  public final FrameLayout flWatchSetDetail;

  @NonNull
  public final ImageView imAddWatchSet;

  /**
   * Mapped from the view with id layout_bottom, so the field name differs from the id; llBottom
   * below is a separate view with its own id.
   */
  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llStrikes;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Plain RecyclerView reference; this binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rcvWatchSet;

  @NonNull
  public final RelativeLayout rlAddWatchSet;

  @NonNull
  public final TextView tvAddWatchSet;

  @NonNull
  public final TextView tvResetAt;

  @NonNull
  public final TextView tvStrikes;

  @NonNull
  public final View vDivider;

  /**
   * Every view argument is stored as is; the base class receives only the component, the root and
   * the count.
   */
  protected FragmentWatchSetV2NormalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnDiscardWS, Button btnSaveWS, FrameLayout flWatchSetDetail,
      ImageView imAddWatchSet, LinearLayout layoutBottom, LinearLayout llBottom,
      LinearLayout llStrikes, ProgressBar progressBar, RecyclerView rcvWatchSet,
      RelativeLayout rlAddWatchSet, TextView tvAddWatchSet, TextView tvResetAt, TextView tvStrikes,
      View vDivider) {
    // The Impl passes 0 here, since nothing in this layout is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDiscardWS = btnDiscardWS;
    this.btnSaveWS = btnSaveWS;
    this.flWatchSetDetail = flWatchSetDetail;
    this.imAddWatchSet = imAddWatchSet;
    this.layoutBottom = layoutBottom;
    this.llBottom = llBottom;
    this.llStrikes = llStrikes;
    this.progressBar = progressBar;
    this.rcvWatchSet = rcvWatchSet;
    this.rlAddWatchSet = rlAddWatchSet;
    this.tvAddWatchSet = tvAddWatchSet;
    this.tvResetAt = tvResetAt;
    this.tvStrikes = tvStrikes;
    this.vDivider = vDivider;
  }

  @NonNull
  public static FragmentWatchSetV2NormalBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree: the forwarded call passes no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWatchSetV2NormalBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // root is required here so the new tree takes layout params from the parent; attachToRoot
    // decides whether it is also added to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWatchSetV2NormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the next overload, both naming the same layout resource.
    return ViewDataBinding.<FragmentWatchSetV2NormalBinding>inflateInternal(inflater, R.layout.fragment_watch_set_v2_normal, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentWatchSetV2NormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWatchSetV2NormalBinding>inflateInternal(inflater, R.layout.fragment_watch_set_v2_normal, null, false, component);
  }

  public static FragmentWatchSetV2NormalBinding bind(@NonNull View view) {
    // Uses the default component; the result is cast to this type, so the view should come from
    // fragment_watch_set_v2_normal.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWatchSetV2NormalBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentWatchSetV2NormalBinding)bind(component, view, R.layout.fragment_watch_set_v2_normal);
  }
}
