/*
 * Gives typed access to the views of the fragment_terms_confitions layout: two LinearLayout
 * containers and two TextViews, each kept in a final field. Its static inflate and bind factories
 * all pass this layout id to ViewDataBinding, filling in DataBindingUtil's default component when
 * the caller omits one. No bindable variables are declared, so there is nothing to observe or
 * rebind.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

public abstract class FragmentTermsConfitionsBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout dataPolicyLayout;

  @NonNull
  public final LinearLayout termsOfUseLayout;

  @NonNull
  public final TextView tvDataPolicy;

  @NonNull
  public final TextView tvTermsOfUse;

  /**
   * Stores each view after the base constructor, which takes the component, the root and the count
   * of observed fields.
   */
  protected FragmentTermsConfitionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout dataPolicyLayout, LinearLayout termsOfUseLayout,
      TextView tvDataPolicy, TextView tvTermsOfUse) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dataPolicyLayout = dataPolicyLayout;
    this.termsOfUseLayout = termsOfUseLayout;
    this.tvDataPolicy = tvDataPolicy;
    this.tvTermsOfUse = tvTermsOfUse;
  }

  @NonNull
  public static FragmentTermsConfitionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached view tree, because the component overload uses a null parent and
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTermsConfitionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTermsConfitionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated views are added to root; when it is false, root only
    // supplies layout parameters.
    return ViewDataBinding.<FragmentTermsConfitionsBinding>inflateInternal(inflater, R.layout.fragment_terms_confitions, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentTermsConfitionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTermsConfitionsBinding>inflateInternal(inflater, R.layout.fragment_terms_confitions, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, using the default component.
   */
  public static FragmentTermsConfitionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTermsConfitionsBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for a view inflated from fragment_terms_confitions; the cast
    // narrows the base type to this class.
    return (FragmentTermsConfitionsBinding)bind(component, view, R.layout.fragment_terms_confitions);
  }
}
