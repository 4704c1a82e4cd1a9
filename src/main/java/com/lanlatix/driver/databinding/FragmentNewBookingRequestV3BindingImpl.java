/*
 * Connects the new-booking-requests layout to a BookingNewRequestsV3ViewModel. Three LiveData
 * values (state, driver status and booking request list) decide whether the waiting group, the
 * request list and the swipe-refresh layout are shown, and whether the refresh spinner runs.
 * setViewModel, or a change in any observed LiveData, sets bits in mDirtyFlags and asks for a
 * rebind. executeBindings then takes and clears those bits, reads only the values whose bits are
 * set, and re-registers an observer for each LiveData it reads. It then pushes the results into
 * the views through BindingUtilsKt.setVisible and setRefresh. The local field ids 0, 1 and 2 used
 * with updateLiveDataRegistration must match the cases in onFieldChange, and their count matches
 * the 3 passed to the superclass.
 */
package com.lanlatix.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

public class FragmentNewBookingRequestV3BindingImpl extends FragmentNewBookingRequestV3Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No other binding layouts are included, so mapBindings only has to resolve views by tag
        // and by id.
        sIncludes = null;
        // Lists the views found by resource id rather than by binding tag; each number is that
        // view's slot in the bindings array. For example, btnRefresh goes to slot 7, and the
        // private constructor casts bindings[7] to CardView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vBorder, 4);
        sViewsWithIds.put(R.id.tvWaitHere, 5);
        sViewsWithIds.put(R.id.tvBookingComingSoon, 6);
        sViewsWithIds.put(R.id.btnRefresh, 7);
        sViewsWithIds.put(R.id.tvNewBookingsButton, 8);
        sViewsWithIds.put(R.id.flStatus, 9);
    }
    /**
     * Root ConstraintLayout, taken from slot 0 of the bindings array.
     */
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentNewBookingRequestV3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the size of the bindings array: slot 0 is the root, slots 1 to 3 are the tagged
        // views that carry expressions, and slots 4 to 9 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentNewBookingRequestV3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of LiveData fields this binding observes. The cast arguments follow the
        // superclass parameter order, not slot order, so each index must match the slot its view
        // was given.
        super(bindingComponent, root, 3
            , (androidx.cardview.widget.CardView) bindings[7]
            , (android.widget.FrameLayout) bindings[9]
            , (androidx.constraintlayout.widget.Group) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[4]
            );
        // Clears the tags that mapBindings used to locate the expression-bound views; the root is
        // tagged separately by setRootTag.
        this.groupWaiting.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rcvNewRequest.setTag(null);
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view, even before any
        // view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR. Bit 0x10 on its own reaches every block in
                // executeBindings, because each mask tested there (0x19, 0x1a, 0x1c, 0x1e)
                // contains 0x10.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any flag-setting call until executeBindings clears the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 17 is handled; any other id leaves the binding untouched and returns
        // false.
        if (17 == variableId) {
            setViewModel((com.lanlatix.driver.ui.new_requests.v3.BookingNewRequestsV3ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.lanlatix.driver.ui.new_requests.v3.BookingNewRequestsV3ViewModel ViewModel) {
        // Bit 0x8 is part of every mask in executeBindings, so a new view model recomputes every
        // expression.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Notifies listeners of property 17 before scheduling the rebind.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The cases are the local field slots registered in executeBindings. A true result makes
        // the base class schedule a rebind; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((androidx.lifecycle.MutableLiveData<com.lanlatix.driver.ui.new_requests.v3.BookingNewRequestsV3State>) object, fieldId);
            case 1 :
                return onChangeViewModelDriverStatus((androidx.lifecycle.LiveData<com.lanlatix.driver.ui.new_requests.driver_status.DriverStatus>) object, fieldId);
            case 2 :
                return onChangeViewModelBookingRequestList((androidx.lifecycle.LiveData<java.util.List<com.lanlatix.driver.model.BookingModel>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.lifecycle.MutableLiveData<com.lanlatix.driver.ui.new_requests.v3.BookingNewRequestsV3State> ViewModelState, int fieldId) {
        // Only fieldId 0 is acted on; any other fieldId returns false and leaves the flags
        // unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDriverStatus(androidx.lifecycle.LiveData<com.lanlatix.driver.ui.new_requests.driver_status.DriverStatus> ViewModelDriverStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBookingRequestList(androidx.lifecycle.LiveData<java.util.List<com.lanlatix.driver.model.BookingModel>> ViewModelBookingRequestList, int fieldId) {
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
        // Takes and clears the flags under the lock, so a change that arrives while this pass runs
        // sets fresh bits and leads to another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply whenever the view model or a value is null. With no view model,
        // size stays 0, every visibility is false and refresh is off.
        java.util.List<com.lanlatix.driver.model.BookingModel> viewModelBookingRequestListValue = null;
        com.lanlatix.driver.ui.new_requests.v3.BookingNewRequestsV3ViewModel viewModel = mViewModel;
        boolean stateValueIsLoading = false;
        androidx.lifecycle.LiveData<com.lanlatix.driver.ui.new_requests.driver_status.DriverStatus> viewModelDriverStatus = null;
        boolean viewModelBookingRequestListValueSizeEqual0 = false;
        androidx.lifecycle.MutableLiveData<com.lanlatix.driver.ui.new_requests.v3.BookingNewRequestsV3State> viewModelState = null;
        com.lanlatix.driver.ui.new_requests.driver_status.DriverStatus viewModelDriverStatusValue = null;
        boolean viewModelBookingRequestListValueSizeGreaterThan0 = false;
        androidx.lifecycle.LiveData<java.util.List<com.lanlatix.driver.model.BookingModel>> viewModelBookingRequestList = null;
        com.lanlatix.driver.ui.new_requests.v3.BookingNewRequestsV3State stateValue = null;
        int viewModelBookingRequestListValueSize = 0;
        boolean viewModelDriverStatusValueCanShowAvailableList = false;
        boolean viewModelBookingRequestListValueSizeEqual0ViewModelDriverStatusValueCanShowAvailableListBooleanFalse = false;

        // 0x1f covers the five input bits. The derived bits 0x20 and 0x40 are set only further
        // down.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is state (0x1), view model (0x8) or full invalidation (0x10).
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.state
                        viewModelState = viewModel.getState();
                    }
                    // Points observer slot 0 at the current state LiveData, or drops it when
                    // viewModelState is null.
                    updateLiveDataRegistration(0, viewModelState);


                    if (viewModelState != null) {
                        // read viewModel.state.getValue()
                        stateValue = viewModelState.getValue();
                    }


                    if (stateValue != null) {
                        // read viewModel.state.getValue().isLoading()
                        stateValueIsLoading = stateValue.isLoading();
                    }
            }
            // 0x1a is driver status (0x2), view model or full invalidation.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.driverStatus
                        viewModelDriverStatus = viewModel.getDriverStatus();
                    }
                    updateLiveDataRegistration(1, viewModelDriverStatus);


                    if (viewModelDriverStatus != null) {
                        // read viewModel.driverStatus.getValue()
                        viewModelDriverStatusValue = viewModelDriverStatus.getValue();
                    }


                    if (viewModelDriverStatusValue != null) {
                        // read viewModel.driverStatus.getValue().canShowAvailableList()
                        viewModelDriverStatusValueCanShowAvailableList = viewModelDriverStatusValue.canShowAvailableList();
                    }
            }
            // 0x1e includes the driver-status bit 0x2 as well as the list bit 0x4, because the
            // waiting-group value also depends on driver status.
            if ((dirtyFlags & 0x1eL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.bookingRequestList
                        viewModelBookingRequestList = viewModel.getBookingRequestList();
                    }
                    updateLiveDataRegistration(2, viewModelBookingRequestList);


                    if (viewModelBookingRequestList != null) {
                        // read viewModel.bookingRequestList.getValue()
                        viewModelBookingRequestListValue = viewModelBookingRequestList.getValue();
                    }


                    // A null list leaves the size at 0, so it counts as empty.
                    if (viewModelBookingRequestListValue != null) {
                        // read viewModel.bookingRequestList.getValue().size()
                        viewModelBookingRequestListValueSize = viewModelBookingRequestListValue.size();
                    }


                    // read (viewModel.bookingRequestList.getValue().size()) == (0)
                    viewModelBookingRequestListValueSizeEqual0 = viewModelBookingRequestListValueSize == 0;
                // Records the branch taken as a bit in the local dirtyFlags: 0x40 for an empty
                // list, 0x20 otherwise. Only 0x40 is tested later.
                if((dirtyFlags & 0x1eL) != 0) {
                    if(viewModelBookingRequestListValueSizeEqual0) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // 0x1c leaves out 0x2, so a driver-status change on its own does not recompute
                // whether the list is non-empty.
                if ((dirtyFlags & 0x1cL) != 0) {

                    // read (viewModel.bookingRequestList.getValue().size()) > (0)
                    viewModelBookingRequestListValueSizeGreaterThan0 = viewModelBookingRequestListValueSize > 0;
                }
            }
        }
        // an empty list makes the waiting group depend on driverStatus as well
        if ((dirtyFlags & 0x40L) != 0) {

                // Covers the case where the empty branch is taken but the 0x1a block did not run.
                // For example, with dirtyFlags 0x4 and an empty list, 0x4 & 0x1a is 0, so driver
                // status is read only here.
                if (viewModel != null) {
                    // read viewModel.driverStatus
                    viewModelDriverStatus = viewModel.getDriverStatus();
                }
                updateLiveDataRegistration(1, viewModelDriverStatus);


                if (viewModelDriverStatus != null) {
                    // read viewModel.driverStatus.getValue()
                    viewModelDriverStatusValue = viewModelDriverStatus.getValue();
                }


                if (viewModelDriverStatusValue != null) {
                    // read viewModel.driverStatus.getValue().canShowAvailableList()
                    viewModelDriverStatusValueCanShowAvailableList = viewModelDriverStatusValue.canShowAvailableList();
                }
        }

        // Example: an empty list with canShowAvailableList true gives true, while a list of 2
        // gives false whatever the driver status is.
        if ((dirtyFlags & 0x1eL) != 0) {

                // read (viewModel.bookingRequestList.getValue().size()) == (0) ? (viewModel.driverStatus.getValue().canShowAvailableList()) : (false)
                viewModelBookingRequestListValueSizeEqual0ViewModelDriverStatusValueCanShowAvailableListBooleanFalse = viewModelBookingRequestListValueSizeEqual0 ? viewModelDriverStatusValueCanShowAvailableList : false;
        }

        if ((dirtyFlags & 0x1eL) != 0) {

            // Shows the waiting group only when there are no requests and the driver status allows
            // the available list.
            com.lanlatix.driver.ui.util.BindingUtilsKt.setVisible(this.groupWaiting, viewModelBookingRequestListValueSizeEqual0ViewModelDriverStatusValueCanShowAvailableListBooleanFalse);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Shows the request list when it holds at least one booking.
            com.lanlatix.driver.ui.util.BindingUtilsKt.setVisible(this.rcvNewRequest, viewModelBookingRequestListValueSizeGreaterThan0);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Drives the spinner from the loading flag; with no state value, refreshing is set to
            // false.
            com.lanlatix.driver.ui.util.BindingUtilsKt.setRefresh(this.swipeRefreshLayout, stateValueIsLoading);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // A second, separate update to the same swipeRefreshLayout under its own mask. When
            // both masks match, refresh is applied first and visibility second.
            com.lanlatix.driver.ui.util.BindingUtilsKt.setVisible(this.swipeRefreshLayout, viewModelDriverStatusValueCanShowAvailableList);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.state
        flag 1 (0x2L): viewModel.driverStatus
        flag 2 (0x4L): viewModel.bookingRequestList
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): (viewModel.bookingRequestList.getValue().size()) != (0)
        flag 6 (0x40L): (viewModel.bookingRequestList.getValue().size()) == (0)
    flag mapping end*/
}
