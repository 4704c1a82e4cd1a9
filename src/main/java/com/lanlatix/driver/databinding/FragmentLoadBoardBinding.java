/*
 * Typed holder for the load-board screen: a container FrameLayout, a LockableViewPager and a
 * SlidingTabLayout, exposed as final fields. It declares no bindable variables, so the fields are
 * only view references. Static factories inflate fragment_load_board or wrap an existing view.
 * Overloads without a component use DataBindingUtil's default one and delegate to the deprecated
 * overloads, which call into ViewDataBinding.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;
import com.lanlatix.driver.ui.widget.LockableViewPager;
import com.lanlatix.driver.ui.widget.SlidingTabLayout;

public abstract class FragmentLoadBoardBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentLoadBoardContainer;

  @NonNull
  public final LockableViewPager pager;

  @NonNull
  public final SlidingTabLayout slidingTabs;

  /**
   * The views are passed in alphabetical parameter order, and subclasses must supply them in that
   * order. _localFieldCount is forwarded unchanged to ViewDataBinding.
   */
  protected FragmentLoadBoardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmentLoadBoardContainer, LockableViewPager pager,
      SlidingTabLayout slidingTabs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentLoadBoardContainer = fragmentLoadBoardContainer;
    this.pager = pager;
    this.slidingTabs = slidingTabs;
  }

  /**
   * The result is attached to root only when attachToRoot is true. root may be null.
   */
  @NonNull
  public static FragmentLoadBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLoadBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLoadBoardBinding>inflateInternal(inflater, R.layout.fragment_load_board, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the returned root has no parent layout params and must be added by the
   * caller.
   */
  @NonNull
  public static FragmentLoadBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLoadBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLoadBoardBinding>inflateInternal(inflater, R.layout.fragment_load_board, null, false, component);
  }

  /**
   * Binds a view that already holds fragment_load_board; nothing is inflated.
   */
  public static FragmentLoadBoardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoadBoardBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLoadBoardBinding)bind(component, view, R.layout.fragment_load_board);
  }
}
