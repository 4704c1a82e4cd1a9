/*
 * Holds typed references to the thirteen views of the fragment_choose_location_via_text_search
 * layout, including a search EditText and a RecyclerView for results. Static inflate and bind
 * methods create or attach the binding. Forms without a component use DataBindingUtil's default
 * component and delegate to forms that pass the layout id to ViewDataBinding. Fields are final and
 * are filled only by the protected constructor, which a subclass calls with views found in the
 * tree, so a binding always points at the same views.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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

public abstract class FragmentChooseLocationViaTextSearchBinding extends ViewDataBinding {
  /**
   * Each field is final and non-null, and is set once in the constructor.
   */
  @NonNull
  public final Button btnSetLocation;

  @NonNull
  public final ProgressBar chooseLocationProgressBar;

  /**
   * Reading or writing the search text goes through this EditText directly, since no variables are
   * bound.
   */
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView imageSearch;

  @NonNull
  public final ImageView ivClearSearch;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final TextView lblSearch;

  @NonNull
  public final View line;

  /**
   * The RecyclerView comes with no adapter or layout manager set by this binding; callers must set
   * them before results can show.
   */
  @NonNull
  public final RecyclerView listSearch;

  @NonNull
  public final LinearLayout llClear;

  @NonNull
  public final RelativeLayout rlRecentLocations;

  @NonNull
  public final RelativeLayout rlSearchLocation;

  @NonNull
  public final RelativeLayout rlSearchTextAndIcon;

  /**
   * Parameter order must match the subclass call. Three ImageViews and three RelativeLayouts share
   * types, so a swap compiles but attaches the wrong view.
   */
  protected FragmentChooseLocationViaTextSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnSetLocation, ProgressBar chooseLocationProgressBar,
      EditText etSearch, ImageView imageSearch, ImageView ivClearSearch, ImageView ivError,
      TextView lblSearch, View line, RecyclerView listSearch, LinearLayout llClear,
      RelativeLayout rlRecentLocations, RelativeLayout rlSearchLocation,
      RelativeLayout rlSearchTextAndIcon) {
    // Java requires the base constructor to run before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSetLocation = btnSetLocation;
    this.chooseLocationProgressBar = chooseLocationProgressBar;
    this.etSearch = etSearch;
    this.imageSearch = imageSearch;
    this.ivClearSearch = ivClearSearch;
    this.ivError = ivError;
    this.lblSearch = lblSearch;
    this.line = line;
    this.listSearch = listSearch;
    this.llClear = llClear;
    this.rlRecentLocations = rlRecentLocations;
    this.rlSearchLocation = rlSearchLocation;
    this.rlSearchTextAndIcon = rlSearchTextAndIcon;
  }

  @NonNull
  public static FragmentChooseLocationViaTextSearchBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root supplies layout params for the inflated root; attachToRoot decides whether
    // the root is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_choose_location_via_text_search, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentChooseLocationViaTextSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing null as the component here gives the base no component.
    return ViewDataBinding.<FragmentChooseLocationViaTextSearchBinding>inflateInternal(inflater, R.layout.fragment_choose_location_via_text_search, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChooseLocationViaTextSearchBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no container-generated layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_choose_location_via_text_search, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentChooseLocationViaTextSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The tree is inflated detached, with a null root and attachToRoot false.
    return ViewDataBinding.<FragmentChooseLocationViaTextSearchBinding>inflateInternal(inflater, R.layout.fragment_choose_location_via_text_search, null, false, component);
  }

  @NonNull
  public static FragmentChooseLocationViaTextSearchBinding bind(@NonNull View view) {
    // Use this when the view was already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @NonNull
  @Deprecated
  public static FragmentChooseLocationViaTextSearchBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the binding returned for this layout id is of this type; a mismatch throws
    // ClassCastException.
    return (FragmentChooseLocationViaTextSearchBinding)bind(component, view, R.layout.fragment_choose_location_via_text_search);
  }
}
