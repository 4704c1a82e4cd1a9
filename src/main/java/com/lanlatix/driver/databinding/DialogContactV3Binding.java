/*
 * Holds typed references to the views of the dialog_contact_v3 layout: list views, an expandable
 * panel from the expansionpanel library, and a load header with a progress bar. Static inflate and
 * bind overloads delegate to ViewDataBinding with the fixed layout id, and the short forms add the
 * default component. The concrete subclass fills the final fields through the protected
 * constructor, and callers then work with the views directly because no variables are declared.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.driver.R;
import com.github.florent37.expansionpanel.ExpansionHeader;
import com.github.florent37.expansionpanel.ExpansionLayout;

public abstract class DialogContactV3Binding extends ViewDataBinding {
  @NonNull
  public final FrameLayout dialogContactView;

  @NonNull
  public final View divider7;

  /**
   * ExpansionLayout is the collapsible body and ExpansionHeader (layoutOther) is its header; both
   * come from the expansionpanel library.
   */
  @NonNull
  public final ExpansionLayout expansionLayout;

  @NonNull
  public final LinearLayout headerLoadArea;

  @NonNull
  public final TextView headerLoadDes;

  @NonNull
  public final ImageButton headerLoadIcon;

  @NonNull
  public final TextView headerLoadTitle;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final LinearLayout layoutHeaderLoad;

  @NonNull
  public final LinearLayout layoutLoad;

  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final ExpansionHeader layoutOther;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rcvLoad;

  @NonNull
  public final RecyclerView rcvLoadContacts;

  @NonNull
  public final RecyclerView rcvOthersContact;

  @NonNull
  public final RecyclerView rcvTopContacts;

  /**
   * Fields are assigned in parameter order. The subclass passes dialogContactView as the root view
   * itself, together with a local field count of zero.
   */
  protected DialogContactV3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout dialogContactView, View divider7, ExpansionLayout expansionLayout,
      LinearLayout headerLoadArea, TextView headerLoadDes, ImageButton headerLoadIcon,
      TextView headerLoadTitle, ImageView ivExpand, LinearLayout layoutHeaderLoad,
      LinearLayout layoutLoad, LinearLayout layoutMain, ExpansionHeader layoutOther,
      ProgressBar progressBar, RecyclerView rcvLoad, RecyclerView rcvLoadContacts,
      RecyclerView rcvOthersContact, RecyclerView rcvTopContacts) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogContactView = dialogContactView;
    this.divider7 = divider7;
    this.expansionLayout = expansionLayout;
    this.headerLoadArea = headerLoadArea;
    this.headerLoadDes = headerLoadDes;
    this.headerLoadIcon = headerLoadIcon;
    this.headerLoadTitle = headerLoadTitle;
    this.ivExpand = ivExpand;
    this.layoutHeaderLoad = layoutHeaderLoad;
    this.layoutLoad = layoutLoad;
    this.layoutMain = layoutMain;
    this.layoutOther = layoutOther;
    this.progressBar = progressBar;
    this.rcvLoad = rcvLoad;
    this.rcvLoadContacts = rcvLoadContacts;
    this.rcvOthersContact = rcvOthersContact;
    this.rcvTopContacts = rcvTopContacts;
  }

  /**
   * Adds the default component. When attachToRoot is false, root only provides layout parameters.
   */
  @NonNull
  public static DialogContactV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogContactV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The fixed layout id means every inflating overload yields a dialog_contact_v3 binding.
    return ViewDataBinding.<DialogContactV3Binding>inflateInternal(inflater, R.layout.dialog_contact_v3, root, attachToRoot, component);
  }

  @NonNull
  public static DialogContactV3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned tree is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogContactV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogContactV3Binding>inflateInternal(inflater, R.layout.dialog_contact_v3, null, false, component);
  }

  /**
   * Binds to a view already inflated from this layout, using the default component.
   */
  @NonNull
  public static DialogContactV3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogContactV3Binding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by the layout id, and the cast relies on the matching binding type.
    return (DialogContactV3Binding)bind(component, view, R.layout.dialog_contact_v3);
  }
}
