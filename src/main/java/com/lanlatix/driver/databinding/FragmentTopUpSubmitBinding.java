/*
 * Declares the typed view holder for the top-up submit layout, exposing eight views as final
 * fields and offering static inflate and bind factories. Each overload without a component
 * argument forwards to its deprecated sibling with DataBindingUtil's default component. That
 * sibling passes the layout resource to ViewDataBinding, which creates the concrete binding.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

public abstract class FragmentTopUpSubmitBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final FrameLayout flProgress;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final ConstraintLayout layoutImage;

  @NonNull
  public final LinearLayout layoutUpload;

  /**
   * Subclasses pass views already found in the inflated hierarchy; each field is assigned once
   * here and never changes.
   */
  protected FragmentTopUpSubmitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCancel, Button btnSubmit, EditText etAmount, FrameLayout flProgress,
      ImageView ivDelete, ImageView ivPicture, ConstraintLayout layoutImage,
      LinearLayout layoutUpload) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.etAmount = etAmount;
    this.flProgress = flProgress;
    this.ivDelete = ivDelete;
    this.ivPicture = ivPicture;
    this.layoutImage = layoutImage;
    this.layoutUpload = layoutUpload;
  }

  /**
   * root supplies layout parameters, and the inflated view is added to root only when attachToRoot
   * is true.
   */
  @NonNull
  public static FragmentTopUpSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTopUpSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTopUpSubmitBinding>inflateInternal(inflater, R.layout.fragment_top_up_submit, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTopUpSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTopUpSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container itself.
    return ViewDataBinding.<FragmentTopUpSubmitBinding>inflateInternal(inflater, R.layout.fragment_top_up_submit, null, false, component);
  }

  @NonNull
  public static FragmentTopUpSubmitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTopUpSubmitBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of fragment_top_up_submit inflated with data binding.
    return (FragmentTopUpSubmitBinding)bind(component, view, R.layout.fragment_top_up_submit);
  }
}
