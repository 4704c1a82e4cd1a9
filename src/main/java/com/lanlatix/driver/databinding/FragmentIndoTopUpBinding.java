/*
 * Typed holder for the top-up screen's views plus one bindable string, mBcaNumber. Callers get an
 * instance from the static factories, which route through DataBindingUtil's default component to
 * ViewDataBinding, and then supply the value through setBcaNumber. The concrete setter stores the
 * value and triggers a rebind that updates the views. getBcaNumber only reads the stored field
 * back.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

public abstract class FragmentIndoTopUpBinding extends ViewDataBinding {
  @NonNull
  public final View bgBcaNumber;

  @NonNull
  public final FrameLayout flCopied;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ConstraintLayout layoutBca;

  @NonNull
  public final TextView tvBcaComing;

  @NonNull
  public final TextView tvBcaNumber;

  @NonNull
  public final TextView tvYourBcaLabel;

  /**
   * Current value of the bindable property; it is null until the setter first runs. It is written
   * only by the subclass's implementation of setBcaNumber.
   */
  @Bindable
  protected String mBcaNumber;

  /**
   * The views are passed in alphabetical parameter order. Three of them are TextViews, so a
   * subclass that swaps them still compiles; positions must therefore match exactly.
   */
  protected FragmentIndoTopUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bgBcaNumber, FrameLayout flCopied, ImageView ivCopy, ConstraintLayout layoutBca,
      TextView tvBcaComing, TextView tvBcaNumber, TextView tvYourBcaLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgBcaNumber = bgBcaNumber;
    this.flCopied = flCopied;
    this.ivCopy = ivCopy;
    this.layoutBca = layoutBca;
    this.tvBcaComing = tvBcaComing;
    this.tvBcaNumber = tvBcaNumber;
    this.tvYourBcaLabel = tvYourBcaLabel;
  }

  /**
   * In the implementation in this package, the setter stores the value, sets a dirty bit and
   * requests a rebind.
   */
  public abstract void setBcaNumber(@Nullable String BcaNumber);

  /**
   * Returns the last value passed to the setter. The views may still show the old value until the
   * pending rebind runs.
   */
  @Nullable
  public String getBcaNumber() {
    return mBcaNumber;
  }

  /**
   * The result is attached to root only when attachToRoot is true. root may be null.
   */
  @NonNull
  public static FragmentIndoTopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentIndoTopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentIndoTopUpBinding>inflateInternal(inflater, R.layout.fragment_indo_top_up, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller must attach the returned root view itself.
   */
  @NonNull
  public static FragmentIndoTopUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentIndoTopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentIndoTopUpBinding>inflateInternal(inflater, R.layout.fragment_indo_top_up, null, false, component);
  }

  /**
   * Wraps a view that already holds fragment_indo_top_up, using the default component.
   */
  public static FragmentIndoTopUpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentIndoTopUpBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentIndoTopUpBinding)bind(component, view, R.layout.fragment_indo_top_up);
  }
}
