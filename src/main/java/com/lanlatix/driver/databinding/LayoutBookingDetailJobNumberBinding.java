/*
 * Gives typed access to the three TextViews of layout_booking_detail_job_number through public
 * final fields, so callers need no findViewById lookups. Every entry point ends in
 * ViewDataBinding: the inflate overloads build the view tree through inflateInternal, and the bind
 * overloads wrap a tree that already exists. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the ones that take one.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

public abstract class LayoutBookingDetailJobNumberBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvJobNumber;

  @NonNull
  public final TextView tvJobNumberUpdated;

  @NonNull
  public final TextView tvTitleJobNumber;

  /**
   * Protected, so instances come only from a subclass that has already located the views.
   * _localFieldCount goes to ViewDataBinding, which uses it to size its table of observed fields.
   */
  protected LayoutBookingDetailJobNumberBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvJobNumber, TextView tvJobNumberUpdated,
      TextView tvTitleJobNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvJobNumber = tvJobNumber;
    this.tvJobNumberUpdated = tvJobNumberUpdated;
    this.tvTitleJobNumber = tvTitleJobNumber;
  }

  @NonNull
  public static LayoutBookingDetailJobNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the tree comes back
    // unattached; with true it is also added to root as a child.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_booking_detail_job_number, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LayoutBookingDetailJobNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutBookingDetailJobNumberBinding>inflateInternal(inflater, R.layout.layout_booking_detail_job_number, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBookingDetailJobNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no layout parameters from a container until
    // the caller adds it to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_booking_detail_job_number, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LayoutBookingDetailJobNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutBookingDetailJobNumberBinding>inflateInternal(inflater, R.layout.layout_booking_detail_job_number, null, false, component);
  }

  public static LayoutBookingDetailJobNumberBinding bind(@NonNull View view) {
    // Inflates nothing: the view must already hold this layout's tree, for example one placed
    // inside a larger screen.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LayoutBookingDetailJobNumberBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, so the result is cast; the layout id passed here
    // chooses which binding is built for the view.
    return (LayoutBookingDetailJobNumberBinding)bind(component, view, R.layout.layout_booking_detail_job_number);
  }
}
