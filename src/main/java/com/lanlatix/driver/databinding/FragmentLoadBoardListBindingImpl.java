/*
 * Maps the inflated load board list tree into slots, wires in the included empty-booking binding,
 * and keeps the SwipeRefreshLayout's refresh indicator in step with the view model's state
 * LiveData. A bitmask in mDirtyFlags records what changed: the included binding, the LiveData, the
 * view model, or a full invalidation. Setting the view model or a change to the observed LiveData
 * sets a bit and requests a rebind. executeBindings then consumes the bits, reads
 * viewModel.getState().getValue().isLoading() and hands the result to setRefresh. Invalidation,
 * pending checks, the lifecycle owner and execution are all forwarded to emptyBooking.
 */
package com.lanlatix.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.BR;
import com.lanlatix.driver.R;
import com.lanlatix.driver.ui.load_board.load_board.load_board_tab.LoadBoardListViewState;

public class FragmentLoadBoardListBindingImpl extends FragmentLoadBoardListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fourteen binding slots: 0 is the root SwipeRefreshLayout, 1 the inner ConstraintLayout,
        // 2 the included binding and 3 to 13 the views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // The load_board_empty_booking include sits inside slot 1, and its binding is stored in
        // slot 2, which the constructor casts to LoadBoardEmptyBookingBinding.
        sIncludes.setIncludes(1, 
            new String[] {"load_board_empty_booking"},
            new int[] {2},
            new int[] {R.layout.load_board_empty_booking});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutFilter, 3);
        sViewsWithIds.put(R.id.layoutCustomFilter, 4);
        sViewsWithIds.put(R.id.imgSearch, 5);
        sViewsWithIds.put(R.id.tvFilter, 6);
        sViewsWithIds.put(R.id.csPickupDate, 7);
        sViewsWithIds.put(R.id.imgDate, 8);
        sViewsWithIds.put(R.id.tvPickupDate, 9);
        sViewsWithIds.put(R.id.tvSort, 10);
        sViewsWithIds.put(R.id.ivSort, 11);
        sViewsWithIds.put(R.id.grSort, 12);
        sViewsWithIds.put(R.id.rcvLoadBoardBooking, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public FragmentLoadBoardListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and fills a 14-entry array using the include and id
        // tables above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentLoadBoardListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 observed slots are 0 for emptyBooking and 1 for the viewModel.state LiveData,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[7]
            , (com.lanlatix.driver.databinding.LoadBoardEmptyBookingBinding) bindings[2]
            , (androidx.constraintlayout.widget.Group) bindings[12]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        // Registers emptyBooking as a child, so its rebind requests are routed through this
        // binding.
        setContainedBinding(this.emptyBooking);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        // Clears the tag mapBindings used to locate this view.
        this.mboundView1.setTag(null);
        this.swipeRefreshLayout.setTag(null);
        // Stores this binding on the root view so a later bind call on that view returns it.
        setRootTag(root);
        // Forces the first executeBindings to read the state even though no view model has been
        // set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x8 falls inside the 0xe mask, so the next pass
                // recomputes the refresh state.
                mDirtyFlags = 0x8L;
        }
        emptyBooking.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports work pending if this binding has any bit set or the child still has bindings
            // to run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (emptyBooking.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 17 is the id of the viewModel variable
        if (17 == variableId) {
            setViewModel((com.lanlatix.driver.ui.load_board.load_board.load_board_tab.LoadBoardListViewModel) variable);
        }
        else {
            // Any other variable id is rejected without touching state.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.lanlatix.driver.ui.load_board.load_board.load_board_tab.LoadBoardListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 lies in the 0xe mask, so the next pass re-reads getState from the new model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child needs the same owner because LiveData observation by a binding depends on a
        // lifecycle owner.
        emptyBooking.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the base class a dirty bit was set and a rebind is needed; unknown
        // slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeEmptyBooking((com.lanlatix.driver.databinding.LoadBoardEmptyBookingBinding) object, fieldId);
            case 1 :
                return onChangeViewModelState((androidx.lifecycle.LiveData<com.lanlatix.driver.ui.load_board.load_board.load_board_tab.LoadBoardListViewState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmptyBooking(com.lanlatix.driver.databinding.LoadBoardEmptyBookingBinding EmptyBooking, int fieldId) {
        // Only a whole-object change sets bit 0x1; a change to a single property returns false and
        // sets nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.lifecycle.LiveData<com.lanlatix.driver.ui.load_board.load_board.load_board_tab.LoadBoardListViewState> ViewModelState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so bits set by a setter during this pass
        // stay set for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<LoadBoardListViewState> viewModelState = null;
        com.lanlatix.driver.ui.load_board.load_board.load_board_tab.LoadBoardListViewState viewModelStateGetValue = null;
        boolean viewModelStateIsLoading = false;
        com.lanlatix.driver.ui.load_board.load_board.load_board_tab.LoadBoardListViewModel viewModel = mViewModel;

        // 0xe covers state (0x2), viewModel (0x4) and invalidateAll (0x8); for example, flags of
        // 0x1 alone give 0x1 & 0xe = 0, so the state is not re-read.
        if ((dirtyFlags & 0xeL) != 0) {



                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getState();
                }
                // Runs even when viewModelState is null, so the LiveData from an earlier view
                // model stops being observed in slot 1.
                updateLiveDataRegistration(1, viewModelState);


                if (viewModelState != null) {
                    // read viewModel.state.getValue()
                    viewModelStateGetValue = viewModelState.getValue();
                }


                // A null view model, LiveData or value leaves isLoading false, which turns the
                // refresh indicator off.
                if (viewModelStateGetValue != null) {
                    // read viewModel.state.getValue().isLoading()
                    viewModelStateIsLoading = viewModelStateGetValue.isLoading();
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            com.lanlatix.driver.ui.util.BindingUtilsKt.setRefresh(this.swipeRefreshLayout, viewModelStateIsLoading);
        }
        // Runs the child's own pending bindings on every pass, whatever bits were set here.
        executeBindingsOn(emptyBooking);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): emptyBooking
        flag 1 (0x2L): viewModel.state
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
