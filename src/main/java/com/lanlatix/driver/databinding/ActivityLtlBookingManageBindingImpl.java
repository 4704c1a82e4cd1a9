/*
 * Keeps the progress overlay's visibility in step with the view model's loading state, and hosts
 * the included unread-message layout as a child binding. setViewModel and the LiveData change
 * callbacks set bits in mDirtyFlags and request a rebind. executeBindings then snapshots and
 * clears those bits under the lock, re-reads viewModel.state, re-registers the LiveData observer
 * in slot 0 and calls setVisible on progressBar. Invalidation, pending checks, the lifecycle owner
 * and execution are each forwarded to the included binding.
 */
package com.lanlatix.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.lanlatix.driver.R;
import com.lanlatix.driver.ui.load_board.booking_manage.LTLBookingManageViewModel;
import com.lanlatix.driver.ui.load_board.booking_manage.LTLBookingManageViewState;
import com.lanlatix.driver.ui.util.BindingUtilsKt;

public class ActivityLtlBookingManageBindingImpl extends ActivityLtlBookingManageBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The size 8 matches the bindings array length; slot 1 (the toolbar) holds the include, whose
    // binding lands in slot 3.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    sIncludes.setIncludes(1, 
        new String[] {"number_of_unread_message"},
        new int[] {3},
        new int[] {R.layout.number_of_unread_message});
    // progressBar and toolbar are not listed here, yet they fill slots 2 and 1, because
    // mapBindings also assigns slots to views the layout tags for binding.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btnBack, 4);
    sViewsWithIds.put(R.id.tvTitle, 5);
    sViewsWithIds.put(R.id.btnChat, 6);
    sViewsWithIds.put(R.id.navHost, 7);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  public ActivityLtlBookingManageBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ActivityLtlBookingManageBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 2 reserves observer slot 0 for viewModel.state and slot 1 for the
    // include, which matches the cases in onFieldChange.
    super(bindingComponent, root, 2
        , (ImageButton) bindings[4]
        , (ImageView) bindings[6]
        , (NumberOfUnreadMessageBinding) bindings[3]
        , (FragmentContainerView) bindings[7]
        , (FrameLayout) bindings[2]
        , (ConstraintLayout) bindings[1]
        , (TextView) bindings[5]
        );
    // Marks this binding as the include's container, so the include's rebind requests go through
    // this binding.
    setContainedBinding(this.layoutUnread);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.progressBar.setTag(null);
    this.toolbar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is the catch-all flag and lies inside the 0xd mask, so the next pass recomputes the
        // progress visibility even when no view model is set.
        mDirtyFlags = 0x8L;
    }
    // The include is invalidated too, so a full refresh also rebinds the included unread-message
    // layout.
    layoutUnread.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // A pending include counts as pending here, so a caller waiting on this binding also waits for
    // the child.
    if (layoutUnread.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 17 is the viewModel variable id
    if (17 == variableId) {
      setViewModel((LTLBookingManageViewModel) variable);
    }
    else {
      // Any other id returns false, which tells the caller this layout has no such variable.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable LTLBookingManageViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x4 lies inside the 0xd mask, so the next pass reads state from the new model and moves
      // the LiveData registration to it.
      mDirtyFlags |= 0x4L;
    }
    // 17 is the viewModel id, and the notification reaches anything observing the Bindable
    // property through this binding.
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The include gets the same owner, so any LiveData it observes follows this screen's
    // lifecycle.
    layoutUnread.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration (0) or to the include (1);
    // returning true asks the base class to schedule a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelState((LiveData<LTLBookingManageViewState>) object, fieldId);
      case 1 :
        return onChangeLayoutUnread((NumberOfUnreadMessageBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelState(
      LiveData<LTLBookingManageViewState> ViewModelState,
      int fieldId) {
    // fieldId 0 means the whole object changed, which is how a LiveData emission arrives; any
    // other id is ignored and causes no rebind.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeLayoutUnread(
      NumberOfUnreadMessageBinding LayoutUnread, int fieldId) {
    // 0x2 lies outside the 0xd mask, so a change in the include triggers a pass that leaves
    // progressBar alone and only runs the child's bindings.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Copying and zeroing the flags under the lock means a change that arrives during the pass
        // sets fresh bits for another pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    LTLBookingManageViewModel viewModel = mViewModel;
    LTLBookingManageViewState viewModelStateGetValue = null;
    boolean viewModelStateIsLoading = false;
    LiveData<LTLBookingManageViewState> viewModelState = null;

    // 0xd is 0x1 | 0x4 | 0x8, so this block runs when the state changed, the model changed or
    // everything was invalidated; for example, after setViewModel dirtyFlags is 0x4, and 0x4 & 0xd
    // is 0x4, so the block runs.
    if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getState();
                }
                // This is called even when viewModelState is null, which drops any observer on an
                // earlier LiveData in slot 0.
                updateLiveDataRegistration(0, viewModelState);

                if (viewModelState != null) {
                    // read viewModel.state.getValue()
                    viewModelStateGetValue = viewModelState.getValue();
                }

                // A null model, state or value leaves loading false, so the progress bar is
                // hidden.
                if (viewModelStateGetValue != null) {
                    // read viewModel.state.getValue().isLoading()
                    viewModelStateIsLoading = viewModelStateGetValue.isLoading();
                }
    }
    if ((dirtyFlags & 0xdL) != 0) {
        BindingUtilsKt.setVisible(this.progressBar, viewModelStateIsLoading);
    }
    // The include's pending bindings run on every pass, after this binding's own.
    executeBindingsOn(layoutUnread);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.state
      flag 1 (0x2L): layoutUnread
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): null
  flag mapping end*/
}
