/*
 * Exposes the views of the fragment_mission_category layout as public final fields and offers
 * static ways to obtain them. Inflation goes through ViewDataBinding.inflateInternal with this
 * layout's id, and binding to an existing tree goes through ViewDataBinding.bind. Each overload
 * that lacks a component argument supplies DataBindingUtil.getDefaultComponent(). The constructor
 * only copies the views its subclass found and holds no nested bindings or other state.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

public abstract class FragmentMissionCategoryBinding extends ViewDataBinding {
  @NonNull
  public final CardView container;

  @NonNull
  public final Button missionBtnAccept;

  @NonNull
  public final ImageView missionImvPhoto;

  @NonNull
  public final LinearLayout missionLnDuration;

  @NonNull
  public final LinearLayout missionLnReward;

  @NonNull
  public final TextView missionTvContent;

  @NonNull
  public final TextView missionTvDuration;

  @NonNull
  public final TextView missionTvReward;

  @NonNull
  public final TextView missionTvTitle;

  /**
   * The nine views are taken by position. missionTvContent, missionTvDuration, missionTvReward and
   * missionTvTitle are adjacent TextViews, so a subclass passing them in another order would
   * compile and put text into the wrong view.
   */
  protected FragmentMissionCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView container, Button missionBtnAccept, ImageView missionImvPhoto,
      LinearLayout missionLnDuration, LinearLayout missionLnReward, TextView missionTvContent,
      TextView missionTvDuration, TextView missionTvReward, TextView missionTvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.missionBtnAccept = missionBtnAccept;
    this.missionImvPhoto = missionImvPhoto;
    this.missionLnDuration = missionLnDuration;
    this.missionLnReward = missionLnReward;
    this.missionTvContent = missionTvContent;
    this.missionTvDuration = missionTvDuration;
    this.missionTvReward = missionTvReward;
    this.missionTvTitle = missionTvTitle;
  }

  @NonNull
  public static FragmentMissionCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMissionCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot false keeps the new tree detached and uses root only for layout parameters, so
    // the caller must add getRoot() itself.
    return ViewDataBinding.<FragmentMissionCategoryBinding>inflateInternal(inflater, R.layout.fragment_mission_category, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMissionCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component to the two-argument overload, which inflates with no
    // parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMissionCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMissionCategoryBinding>inflateInternal(inflater, R.layout.fragment_mission_category, null, false, component);
  }

  public static FragmentMissionCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMissionCategoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the lookup by this layout's id yields a subclass of this type.
    return (FragmentMissionCategoryBinding)bind(component, view, R.layout.fragment_mission_category);
  }
}
