/*
 * Holds typed references to the four views of the fragment_date_time_picker layout: cancel and OK
 * text views, a DatePicker and its ConstraintLayout container. Static inflate and bind create or
 * attach the binding. Forms without a component add DataBindingUtil's default component and
 * forward to forms that pass the layout id to ViewDataBinding. The fields are final and set only
 * by the protected constructor.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

public abstract class FragmentDateTimePickerBinding extends ViewDataBinding {
  /**
   * Cancel and OK are TextViews, not Buttons; click handling must be attached by the caller.
   */
  @NonNull
  public final TextView btnDateCancel;

  @NonNull
  public final TextView btnDateOk;

  /**
   * The chosen date is read straight from this DatePicker, since no variables are bound.
   */
  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public final ConstraintLayout layoutDatePicker;

  /**
   * The two TextViews share a type, so swapping them in the subclass call would compile but
   * exchange cancel and OK.
   */
  protected FragmentDateTimePickerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnDateCancel, TextView btnDateOk, DatePicker datePicker,
      ConstraintLayout layoutDatePicker) {
    // The base constructor must run before any field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDateCancel = btnDateCancel;
    this.btnDateOk = btnDateOk;
    this.datePicker = datePicker;
    this.layoutDatePicker = layoutDatePicker;
  }

  @NonNull
  public static FragmentDateTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, the root gets parent-derived layout params but
    // is not attached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_date_time_picker, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentDateTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_date_time_picker using the given component.
    return ViewDataBinding.<FragmentDateTimePickerBinding>inflateInternal(inflater, R.layout.fragment_date_time_picker, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDateTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no container-generated layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_date_time_picker, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentDateTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated detached, with a null root and attachToRoot false.
    return ViewDataBinding.<FragmentDateTimePickerBinding>inflateInternal(inflater, R.layout.fragment_date_time_picker, null, false, component);
  }

  @NonNull
  public static FragmentDateTimePickerBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @NonNull
  @Deprecated
  public static FragmentDateTimePickerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the binding found for the view is of another type.
    return (FragmentDateTimePickerBinding)bind(component, view, R.layout.fragment_date_time_picker);
  }
}
