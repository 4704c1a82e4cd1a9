/*
 * Declares the typed view fields and a bindable view-model slot for the LTL booking-manage layout,
 * and leaves setViewModel and the binding logic to a concrete subclass. Every static inflate and
 * bind method funnels into ViewDataBinding's inflateInternal or bind with
 * R.layout.activity_ltl_booking_manage, and that layout id selects the concrete class. The
 * overloads without a component pass DataBindingUtil's default component. The constructor assigns
 * each field once from views the subclass has already located.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.lanlatix.driver.R;
import com.lanlatix.driver.ui.load_board.booking_manage.LTLBookingManageViewModel;

public abstract class ActivityLtlBookingManageBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageView btnChat;

  /**
   * The included unread-message layout is held as its own binding object rather than a plain view,
   * so the subclass can forward invalidation, pending checks and the lifecycle owner to it.
   */
  @NonNull
  public final NumberOfUnreadMessageBinding layoutUnread;

  @NonNull
  public final FragmentContainerView navHost;

  @NonNull
  public final FrameLayout progressBar;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Bindable lets the base class announce changes to this property by id; the subclass writes it
   * in setViewModel.
   */
  @Bindable
  protected LTLBookingManageViewModel mViewModel;

  protected ActivityLtlBookingManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnBack, ImageView btnChat, NumberOfUnreadMessageBinding layoutUnread,
      FragmentContainerView navHost, FrameLayout progressBar, ConstraintLayout toolbar,
      TextView tvTitle) {
    // _localFieldCount sets how many observable fields the subclass can watch, because the base
    // class sizes its observer table from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnChat = btnChat;
    this.layoutUnread = layoutUnread;
    this.navHost = navHost;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  /**
   * The implementation must store the model, mark it dirty and request a rebind, so that the
   * progress views follow the new model's state.
   */
  public abstract void setViewModel(@Nullable LTLBookingManageViewModel viewModel);

  @Nullable
  public LTLBookingManageViewModel getViewModel() {
    // Returns whatever setViewModel last stored, or null before any call.
    return mViewModel;
  }

  @NonNull
  public static ActivityLtlBookingManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so this overload builds the same binding type as the deprecated
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLtlBookingManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters, and the inflated view is
    // not added to it.
    return ViewDataBinding.<ActivityLtlBookingManageBinding>inflateInternal(inflater, R.layout.activity_ltl_booking_manage, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLtlBookingManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLtlBookingManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the layout root's layout_ attributes have no container to resolve
    // against.
    return ViewDataBinding.<ActivityLtlBookingManageBinding>inflateInternal(inflater, R.layout.activity_ltl_booking_manage, null, false, component);
  }

  public static ActivityLtlBookingManageBinding bind(@NonNull View view) {
    // Uses the default component; the view must have been inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLtlBookingManageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the base class which concrete binding to build for the view, and the
    // cast to this type depends on that id.
    return (ActivityLtlBookingManageBinding)bind(component, view, R.layout.activity_ltl_booking_manage);
  }
}
