/*
 * Exposes the views of the activity_deposit layout as typed final fields and holds the
 * TopUpViewModel that a concrete subclass binds to them. Callers get an instance through the
 * static inflate or bind factories. All of these end in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.activity_deposit, so the data binding runtime picks the
 * implementation that matches that layout. After that, the subclass's setViewModel stores the
 * model and schedules a rebind, and getViewModel returns whatever was stored.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;
import com.lanlatix.driver.top_up.TopUpViewModel;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ActivityDepositBinding extends ViewDataBinding {
  @NonNull
  public final Button activityDepositBtnDeposit;

  @NonNull
  public final EditText activityDepositEdtFee;

  @NonNull
  public final EditText activityDepositEdtReference;

  @NonNull
  public final RoundedImageView activityDepositImvPhoto;

  @NonNull
  public final LinearLayout activityDepositLnReference;

  @NonNull
  public final ProgressBar activityDepositProgressBar;

  @NonNull
  public final RelativeLayout activityDepositRlAttachPhoto;

  @NonNull
  public final View activityDepositSep1;

  @NonNull
  public final TextView activityDepositTvAttach;

  @NonNull
  public final TextView activityDepositTvCurrency;

  @NonNull
  public final TextView activityDepositTvCurrentBalance;

  @NonNull
  public final TextView activityDepositTvCurrentBalanceTitle;

  @NonNull
  public final TextView activityDepositTvUnderMinimunBalance;

  @NonNull
  public final ImageView btnQrCode;

  @NonNull
  public final ImageButton depositBtnBack;

  @NonNull
  public final FrameLayout flProgress;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final TextView signUpStepThreeTvStar;

  /**
   * Written only through the subclass's setViewModel and starts as null, so getViewModel returns
   * null until setViewModel has been called.
   */
  @Bindable
  protected TopUpViewModel mViewModel;

  /**
   * Receives every view already located in the inflated hierarchy. _localFieldCount tells the base
   * class how many observer slots to reserve for expressions that watch LiveData or other
   * observables.
   */
  protected ActivityDepositBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button activityDepositBtnDeposit, EditText activityDepositEdtFee,
      EditText activityDepositEdtReference, RoundedImageView activityDepositImvPhoto,
      LinearLayout activityDepositLnReference, ProgressBar activityDepositProgressBar,
      RelativeLayout activityDepositRlAttachPhoto, View activityDepositSep1,
      TextView activityDepositTvAttach, TextView activityDepositTvCurrency,
      TextView activityDepositTvCurrentBalance, TextView activityDepositTvCurrentBalanceTitle,
      TextView activityDepositTvUnderMinimunBalance, ImageView btnQrCode,
      ImageButton depositBtnBack, FrameLayout flProgress, FrameLayout fragmentContainer,
      ConstraintLayout layoutHeader, TextView signUpStepThreeTvStar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityDepositBtnDeposit = activityDepositBtnDeposit;
    this.activityDepositEdtFee = activityDepositEdtFee;
    this.activityDepositEdtReference = activityDepositEdtReference;
    this.activityDepositImvPhoto = activityDepositImvPhoto;
    this.activityDepositLnReference = activityDepositLnReference;
    this.activityDepositProgressBar = activityDepositProgressBar;
    this.activityDepositRlAttachPhoto = activityDepositRlAttachPhoto;
    this.activityDepositSep1 = activityDepositSep1;
    this.activityDepositTvAttach = activityDepositTvAttach;
    this.activityDepositTvCurrency = activityDepositTvCurrency;
    this.activityDepositTvCurrentBalance = activityDepositTvCurrentBalance;
    this.activityDepositTvCurrentBalanceTitle = activityDepositTvCurrentBalanceTitle;
    this.activityDepositTvUnderMinimunBalance = activityDepositTvUnderMinimunBalance;
    this.btnQrCode = btnQrCode;
    this.depositBtnBack = depositBtnBack;
    this.flProgress = flProgress;
    this.fragmentContainer = fragmentContainer;
    this.layoutHeader = layoutHeader;
    this.signUpStepThreeTvStar = signUpStepThreeTvStar;
  }

  /**
   * Abstract so that each concrete binding decides how storing the model marks its expressions
   * dirty and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable TopUpViewModel viewModel);

  @Nullable
  public TopUpViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Falls back to the default binding component registered with DataBindingUtil, which is null
   * when none was registered.
   */
  @NonNull
  public static ActivityDepositBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDepositBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing the parent root lets it supply layout parameters. attachToRoot decides whether the
    // inflated view is also added to that parent.
    return ViewDataBinding.<ActivityDepositBinding>inflateInternal(inflater, R.layout.activity_deposit, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a container.
   */
  @NonNull
  public static ActivityDepositBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDepositBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so nothing is attached and the caller must add
    // the returned root view itself.
    return ViewDataBinding.<ActivityDepositBinding>inflateInternal(inflater, R.layout.activity_deposit, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from activity_deposit, using the default binding
   * component.
   */
  public static ActivityDepositBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDepositBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the runtime choose the implementation for this layout. The cast is needed
    // because the base bind method returns a general ViewDataBinding.
    return (ActivityDepositBinding)bind(component, view, R.layout.activity_deposit);
  }
}
