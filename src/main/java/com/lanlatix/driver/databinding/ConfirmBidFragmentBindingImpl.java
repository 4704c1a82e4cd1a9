/*
 * Binds the confirm-bid screen to two view models. The booking title from the manage view model
 * goes into the header text, the isAllConfirm flag enables the confirm button, and the state's
 * loading flag drives the progress bar. Setters and LiveData callbacks only set bits in
 * mDirtyFlags and ask for a rebind. executeBindings later reads and clears those bits and
 * refreshes just the views whose inputs changed. Three LiveData slots, 0 to 2, are re-registered
 * on each pass that reads them, so the observers follow whatever LiveData the view models return
 * now. Every read or write of mDirtyFlags happens under the instance lock.
 */
package com.lanlatix.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

/**
 * Keeps the current view models in the inherited mManageViewModel and mViewModel fields and turns
 * their values into view updates.
 */
public class ConfirmBidFragmentBindingImpl extends ConfirmBidFragmentBinding {

    /**
     * Null because the layout includes no other bound layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view IDs to slots for the two views that no expression writes to: rcvContent goes to
     * slot 4 and bottomButton to slot 5.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rcvContent, 4);
        sViewsWithIds.put(R.id.bottomButton, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty bits: 0x1 viewModel.isAllConfirm, 0x2 manageViewModel.booking, 0x4 viewModel.state,
    // 0x8 manageViewModel, 0x10 viewModel, 0x20 invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Collects the six views of the inflated layout into an array indexed by slot, then hands it
     * to the private constructor.
     */
    public ConfirmBidFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ConfirmBidFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed LiveData slots and matches indexes 0, 1 and 2 in
        // updateLiveDataRegistration and onFieldChange. The casts follow the parent's parameter
        // order, not slot order.
        super(bindingComponent, root, 3
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.Button) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // Only the root and the three views the expressions write to, slots 0 to 3, have their
        // tags reset here; rcvContent and bottomButton are reached by ID.
        this.btnConfirmBid.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        this.tvHeader.setTag(null);
        setRootTag(root);
        // Queues a first full pass so every bound view gets a value before any setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask tested in executeBindings, so the next pass refreshes
                // all three views; assigning rather than OR-ing loses nothing because 0x20 covers
                // the finer bits.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones start value, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // ID 10 goes to the manage view model and ID 17 to the confirm-bid view model. An unknown
        // ID returns false so the caller knows nothing was set, and a value of the wrong class for
        // a known ID fails in the cast.
        if (10 == variableId) {
            setManageViewModel((com.lanlatix.driver.ui.load_board.booking_manage.LTLBookingManageViewModel) variable);
        }
        else if (17 == variableId) {
            setViewModel((com.lanlatix.driver.ui.load_board.booking_manage.confirm_bid.ConfirmBidViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setManageViewModel(@Nullable com.lanlatix.driver.ui.load_board.booking_manage.LTLBookingManageViewModel ManageViewModel) {
        this.mManageViewModel = ManageViewModel;
        synchronized(this) {
            // Bit 0x8 lies only in the header mask 0x2a, so a new manage view model leaves the
            // button and progress bar alone. The same ID 10 is then announced through
            // notifyPropertyChanged.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lanlatix.driver.ui.load_board.booking_manage.confirm_bid.ConfirmBidViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 lies in masks 0x31 and 0x34 but not 0x2a, so a new confirm-bid view model
            // refreshes the button and progress bar but not the header.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 is isAllConfirm, 1 is
        // booking and 2 is state. Returning true asks for a rebind, and any other slot returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsAllConfirm((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeManageViewModelBooking((androidx.lifecycle.LiveData<com.lanlatix.driver.data.load_board.model.BookingDetail>) object, fieldId);
            case 2 :
                return onChangeViewModelState((androidx.lifecycle.LiveData<com.lanlatix.driver.ui.load_board.booking_manage.confirm_bid.ConfirmBidViewState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsAllConfirm(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsAllConfirm, int fieldId) {
        // Only fieldId 0, a change to the whole value, sets a bit; any other field ID is ignored
        // and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeManageViewModelBooking(androidx.lifecycle.LiveData<com.lanlatix.driver.data.load_board.model.BookingDetail> ManageViewModelBooking, int fieldId) {
        // Bit 0x2 lies only in mask 0x2a, so a booking change redraws just the header.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.lifecycle.LiveData<com.lanlatix.driver.ui.load_board.booking_manage.confirm_bid.ConfirmBidViewState> ViewModelState, int fieldId) {
        // Bit 0x4 lies only in mask 0x34, so a state change updates just the progress bar.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change that arrives during this
            // pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads each view model field once, so the whole pass uses the same pair even if a setter
        // runs in between.
        com.lanlatix.driver.ui.load_board.booking_manage.LTLBookingManageViewModel manageViewModel = mManageViewModel;
        java.lang.String viewModelBookingTitle = null;
        boolean viewModelState = false;
        com.lanlatix.driver.data.load_board.model.BookingDetail viewModelBooking = null;
        boolean viewModelIsAllConfirmJavaLangBooleanFalse = false;
        androidx.lifecycle.LiveData<com.lanlatix.driver.data.load_board.model.BookingDetail> managerViewModelBooking = null;
        com.lanlatix.driver.ui.load_board.booking_manage.confirm_bid.ConfirmBidViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<com.lanlatix.driver.ui.load_board.booking_manage.confirm_bid.ConfirmBidViewState> viewModelState1 = null;
        com.lanlatix.driver.ui.load_board.booking_manage.confirm_bid.ConfirmBidViewState ViewModelStateValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsAllConfirm = null;
        java.lang.Boolean viewModelIsAllConfirmJavaLangObjectNull = null;
        java.lang.Boolean ViewModelStateIsLoading = null;

        // 0x2a is 0x20 | 0x8 | 0x2, meaning invalidate all, a new manage view model, or a booking
        // change. For example, after only setViewModel the flags are 0x10, 0x10 & 0x2a is 0, and
        // the header is skipped.
        if ((dirtyFlags & 0x2aL) != 0) {



                if (manageViewModel != null) {
                    // read manageViewModel.booking
                    managerViewModelBooking = manageViewModel.getBooking();
                }
                // Slot 1 is registered even when the LiveData is null, so the observer moves off
                // any LiveData held by an earlier manage view model.
                updateLiveDataRegistration(1, managerViewModelBooking);


                // Each link of the chain is null-checked, so a missing view model, LiveData or
                // booking leaves the title null instead of throwing.
                if (managerViewModelBooking != null) {
                    // read manageViewModel.booking.getValue()
                    viewModelBooking = managerViewModelBooking.getValue();
                }


                if (viewModelBooking != null) {
                    // read manageViewModel.booking.getValue().title
                    viewModelBookingTitle = viewModelBooking.getTitle();
                }
        }
        // 0x35 is the union of the two masks below, so the confirm-bid view model is not read at
        // all when only the header needs work.
        if ((dirtyFlags & 0x35L) != 0) {


            // 0x31 is invalidate all, a new view model, or an isAllConfirm change.
            if ((dirtyFlags & 0x31L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isAllConfirm
                            viewModelIsAllConfirm = viewModel.isAllConfirm();
                        }
                        // Re-registering slot 0 makes later changes to isAllConfirm reach
                        // onFieldChange.
                        updateLiveDataRegistration(0, viewModelIsAllConfirm);


                        // safeUnbox turns a null Boolean into false, so with no view model or no
                        // value yet the confirm button ends up disabled.
                        if (viewModelIsAllConfirm != null) {
                            // read viewModel.isAllConfirm.getValue()
                            viewModelIsAllConfirmJavaLangObjectNull = viewModelIsAllConfirm.getValue();
                        }


                        // read safeUnbox(viewModel.isAllConfirm.getValue())
                        viewModelIsAllConfirmJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsAllConfirmJavaLangObjectNull);
            }
            // 0x34 is invalidate all, a new view model, or a state change.
            if ((dirtyFlags & 0x34L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.state
                            viewModelState1 = viewModel.getState();
                        }
                        updateLiveDataRegistration(2, viewModelState1);


                        if (viewModelState1 != null) {
                            // read viewModel.state.getValue()
                            ViewModelStateValue = viewModelState1.getValue();
                        }


                        // A null state or a null isLoading unboxes to false, and that false is
                        // what setVisible receives.
                        if (ViewModelStateValue != null) {
                            // read viewModel.state.getValue().isLoading
                            ViewModelStateIsLoading = ViewModelStateValue.isLoading();
                        }


                        // read safeUnbox(viewModel.state.getValue().isLoading)
                        viewModelState = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelStateIsLoading);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x31L) != 0) {
            // Views are written only after all values are computed, each under the same mask that
            // guarded its read, so a value that was never read is never pushed as its default.
            this.btnConfirmBid.setEnabled(viewModelIsAllConfirmJavaLangBooleanFalse);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            com.lanlatix.driver.ui.util.BindingUtilsKt.setVisible(this.progressBar, viewModelState);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHeader, viewModelBookingTitle);
        }
    }
}
