/*
 * Exposes the views of the activity_hotline_selection layout as typed final fields, including a
 * nested binding for an included unread-message layout. The static inflate and bind factories all
 * end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_hotline_selection. The runtime then supplies the concrete subclass for that
 * layout. The nested binding is itself a ViewDataBinding, and the included layout's views are
 * reached through it.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

public abstract class ActivityHotlineSelectionBinding extends ViewDataBinding {
  /**
   * A binding object rather than a view. It wraps the included layout, and the subclass keeps it
   * refreshed as a contained binding.
   */
  @NonNull
  public final NumberOfUnreadMessageBinding bookingNavBtnPhoneCallUnreadLayout;

  @NonNull
  public final ImageButton hotlineSelectionBtnBack;

  @NonNull
  public final RelativeLayout hotlineSelectionNavBar;

  @NonNull
  public final TextView hotlineSelectionTitleTextview;

  @NonNull
  public final ImageView itemListHotlineSelectionImvIconCwu;

  @NonNull
  public final ImageView itemListHotlineSelectionImvIconFaq;

  @NonNull
  public final RelativeLayout itemListHotlineSelectionRlCwu;

  @NonNull
  public final RelativeLayout itemListHotlineSelectionRlFaq;

  @NonNull
  public final RelativeLayout rlParentLayout;

  /**
   * The nested binding arrives already created, so this constructor only stores references.
   * _localFieldCount sizes the observer slots the subclass uses to watch the nested binding.
   */
  protected ActivityHotlineSelectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NumberOfUnreadMessageBinding bookingNavBtnPhoneCallUnreadLayout,
      ImageButton hotlineSelectionBtnBack, RelativeLayout hotlineSelectionNavBar,
      TextView hotlineSelectionTitleTextview, ImageView itemListHotlineSelectionImvIconCwu,
      ImageView itemListHotlineSelectionImvIconFaq, RelativeLayout itemListHotlineSelectionRlCwu,
      RelativeLayout itemListHotlineSelectionRlFaq, RelativeLayout rlParentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookingNavBtnPhoneCallUnreadLayout = bookingNavBtnPhoneCallUnreadLayout;
    this.hotlineSelectionBtnBack = hotlineSelectionBtnBack;
    this.hotlineSelectionNavBar = hotlineSelectionNavBar;
    this.hotlineSelectionTitleTextview = hotlineSelectionTitleTextview;
    this.itemListHotlineSelectionImvIconCwu = itemListHotlineSelectionImvIconCwu;
    this.itemListHotlineSelectionImvIconFaq = itemListHotlineSelectionImvIconFaq;
    this.itemListHotlineSelectionRlCwu = itemListHotlineSelectionRlCwu;
    this.itemListHotlineSelectionRlFaq = itemListHotlineSelectionRlFaq;
    this.rlParentLayout = rlParentLayout;
  }

  @NonNull
  public static ActivityHotlineSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default binding component registered with DataBindingUtil, which is null
    // when none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHotlineSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing the parent root lets it supply layout parameters. attachToRoot decides whether the
    // inflated view is also added to that parent.
    return ViewDataBinding.<ActivityHotlineSelectionBinding>inflateInternal(inflater, R.layout.activity_hotline_selection, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHotlineSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must add the returned root view to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHotlineSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHotlineSelectionBinding>inflateInternal(inflater, R.layout.activity_hotline_selection, null, false, component);
  }

  public static ActivityHotlineSelectionBinding bind(@NonNull View view) {
    // Expects a view that was already inflated from activity_hotline_selection.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHotlineSelectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id picks the implementation, and the cast narrows the general ViewDataBinding
    // result.
    return (ActivityHotlineSelectionBinding)bind(component, view, R.layout.activity_hotline_selection);
  }
}
