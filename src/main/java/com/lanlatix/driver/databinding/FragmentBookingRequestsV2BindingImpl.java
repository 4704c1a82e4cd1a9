/*
 * Keeps the booking-requests screen in step with three LiveData sources on the view model: a view
 * state, a driver status and a booking list. Setting the model, or a change in any source, sets a
 * bit in mDirtyFlags and requests a rebind. executeBindings then takes the bits under the object
 * lock, reads only the sources those bits require, registers observers for them, and passes the
 * derived booleans to visibility and refresh helpers. isLoading drives the progress frame and the
 * refresh spinner. The driver status drives the refresh layout's visibility, and list size with
 * driver status decides between the list and the waiting group.
 */
package com.lanlatix.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

public class FragmentBookingRequestsV2BindingImpl extends FragmentBookingRequestsV2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id fill slots 5 to 9 of the bindings array. Slots 0 to 4 hold the root
        // and the four views that receive bound values.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.viewBorder, 5);
        sViewsWithIds.put(R.id.tvWaitHere, 6);
        sViewsWithIds.put(R.id.tvBookingComingSoon, 7);
        sViewsWithIds.put(R.id.statusLayout, 8);
        sViewsWithIds.put(R.id.prgRequestBookingProgressbar, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentBookingRequestsV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings resolves all 10 view slots in one walk of the tree; the private constructor
        // then casts each slot to its field type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentBookingRequestsV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed LiveData slots: 0 for state, 1 for driver status, 2 for the
        // booking list. These match the cases in onFieldChange and the updateLiveDataRegistration
        // calls.
        super(bindingComponent, root, 3
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.constraintlayout.widget.Group) bindings[1]
            , (android.widget.ListView) bindings[3]
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.FrameLayout) bindings[8]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[5]
            );
        // Clears the tags on the bound views and ties this binding to the root view. invalidateAll
        // then schedules the first full pass.
        this.flProgress.setTag(null);
        this.groupWaiting.setTag(null);
        this.lvRequestBookingList.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit. Every mask in executeBindings except the 0x40
                // branch check includes it, so the next pass reads and applies all three sources.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including after construction and before the first pass.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 17 is the only variable id accepted here; any other id changes nothing and returns
        // false.
        if (17 == variableId) {
            setViewModel((com.lanlatix.driver.ui.new_requests.v2.BookingRequestsV2ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.lanlatix.driver.ui.new_requests.v2.BookingRequestsV2ViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is part of every source mask, so a new model makes the next pass re-read all
            // three LiveData objects and move their observers to them.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. An unknown slot returns
        // false and marks nothing dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((androidx.lifecycle.LiveData<com.lanlatix.driver.ui.new_requests.v2.BookingRequestsV2ViewState>) object, fieldId);
            case 1 :
                return onChangeViewModelDriverStatus((androidx.lifecycle.LiveData<com.lanlatix.driver.ui.new_requests.driver_status.DriverStatus>) object, fieldId);
            case 2 :
                return onChangeViewModelBookingRequestList((androidx.lifecycle.LiveData<java.util.List<com.lanlatix.driver.model.BookingModel>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.lifecycle.LiveData<com.lanlatix.driver.ui.new_requests.v2.BookingRequestsV2ViewState> ViewModelState, int fieldId) {
        // Only fieldId 0, a change of the whole LiveData value, sets bit 0x1 and returns true so
        // the base class schedules a rebind. Other field ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDriverStatus(androidx.lifecycle.LiveData<com.lanlatix.driver.ui.new_requests.driver_status.DriverStatus> ViewModelDriverStatus, int fieldId) {
        // Same rule for the driver status, using bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBookingRequestList(androidx.lifecycle.LiveData<java.util.List<com.lanlatix.driver.model.BookingModel>> ViewModelBookingRequestList, int fieldId) {
        // Same rule for the booking list, using bit 0x4.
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
        // Copies and clears the flags under the lock. A change that arrives while the views are
        // being updated sets fresh bits for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanlatix.driver.ui.new_requests.v2.BookingRequestsV2ViewModel viewModel = mViewModel;
        // These defaults are what the views get when the model, a LiveData or its value is null.
        // For example, a null list counts as size 0, so the list is hidden and the waiting group
        // follows the driver status.
        boolean viewModelBookingRequestListSizeIntGreaterThan0 = false;
        com.lanlatix.driver.ui.new_requests.v2.BookingRequestsV2ViewState ViewModelStateGet = null;
        androidx.lifecycle.LiveData<com.lanlatix.driver.ui.new_requests.v2.BookingRequestsV2ViewState> ViewModelState = null;
        boolean ViewModelDriverStatusCanShowAvailableList = false;
        com.lanlatix.driver.ui.new_requests.driver_status.DriverStatus ViewModelDriverStatusGet = null;
        androidx.lifecycle.LiveData<com.lanlatix.driver.ui.new_requests.driver_status.DriverStatus> ViewModelDriverStatus = null;
        androidx.lifecycle.LiveData<java.util.List<com.lanlatix.driver.model.BookingModel>> ViewModelBookingRequestList = null;
        boolean viewModelBookingRequestListSizeInt0 = false;
        boolean viewModelBookingRequestListSizeInt0ViewModelDriverStatusCanShowAvailableListBooleanFalse = false;
        java.util.List<com.lanlatix.driver.model.BookingModel> ViewModelBookingRequestListGet = null;
        int viewModelBookingRequestListSize = 0;
        boolean ViewModelStateIsLoading = false;

        // 0x1f covers the five source bits. The branch bits 0x20 and 0x40 are only added further
        // down in this same pass.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 means the state, the model or a full refresh is dirty.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.state
                        ViewModelState = viewModel.getState();
                    }
                    // Called even with null, so a previous model's state stops being observed. A
                    // non-null LiveData is observed in slot 0.
                    updateLiveDataRegistration(0, ViewModelState);


                    if (ViewModelState != null) {
                        // read ViewModel.state.getValue()
                        ViewModelStateGet = ViewModelState.getValue();
                    }


                    if (ViewModelStateGet != null) {
                        // read ViewModel.state.getValue().isLoading()
                        ViewModelStateIsLoading = ViewModelStateGet.isLoading();
                    }
            }
            // 0x1a means the driver status, the model or a full refresh is dirty.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.driverStatus
                        ViewModelDriverStatus = viewModel.getDriverStatus();
                    }
                    updateLiveDataRegistration(1, ViewModelDriverStatus);


                    if (ViewModelDriverStatus != null) {
                        // read ViewModel.driverStatus.getValue()
                        ViewModelDriverStatusGet = ViewModelDriverStatus.getValue();
                    }


                    if (ViewModelDriverStatusGet != null) {
                        // read ViewModel.driverStatus.getValue().canShowAvailableList()
                        ViewModelDriverStatusCanShowAvailableList = ViewModelDriverStatusGet.canShowAvailableList();
                    }
            }
            // 0x1e includes the driver-status bit 0x2 because the waiting group depends on it. For
            // example, dirty 0x2 alone enters here, re-reads the list and re-derives size == 0.
            if ((dirtyFlags & 0x1eL) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.bookingRequestList
                        ViewModelBookingRequestList = viewModel.getBookingRequestList();
                    }
                    updateLiveDataRegistration(2, ViewModelBookingRequestList);


                    if (ViewModelBookingRequestList != null) {
                        // read ViewModel.bookingRequestList.getValue()
                        ViewModelBookingRequestListGet = ViewModelBookingRequestList.getValue();
                    }


                    if (ViewModelBookingRequestListGet != null) {
                        // read ViewModel.bookingRequestList.getValue().size()
                        viewModelBookingRequestListSize = ViewModelBookingRequestListGet.size();
                    }


                    // read ViewModel.bookingRequestList.getValue().size() == 0
                    viewModelBookingRequestListSizeInt0 = (viewModelBookingRequestListSize) == (0);
                // Records which branch of the size == 0 ternary applies: 0x40 for an empty list,
                // 0x20 otherwise. The driver status is only needed in the empty case.
                if((dirtyFlags & 0x1eL) != 0) {
                    if(viewModelBookingRequestListSizeInt0) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // 0x1c leaves out the driver-status bit, because size > 0 depends only on the
                // list, the model or a full refresh.
                if ((dirtyFlags & 0x1cL) != 0) {

                        // read ViewModel.bookingRequestList.getValue().size() > 0
                        viewModelBookingRequestListSizeIntGreaterThan0 = (viewModelBookingRequestListSize) > (0);
                }
            }
        }
        // On the empty-list branch the driver status is read and kept observed in slot 1 even when
        // its own mask 0x1a was not hit. For example, dirty 0x4 with an empty list still reaches
        // here.
        if ((dirtyFlags & 0x40L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.driverStatus
                    ViewModelDriverStatus = viewModel.getDriverStatus();
                }
                updateLiveDataRegistration(1, ViewModelDriverStatus);


                if (ViewModelDriverStatus != null) {
                    // read ViewModel.driverStatus.getValue()
                    ViewModelDriverStatusGet = ViewModelDriverStatus.getValue();
                }


                if (ViewModelDriverStatusGet != null) {
                    // read ViewModel.driverStatus.getValue().canShowAvailableList()
                    ViewModelDriverStatusCanShowAvailableList = ViewModelDriverStatusGet.canShowAvailableList();
                }
        }

        // Example: size 0 with canShowAvailableList true gives true; size 3 gives false whatever
        // the driver status.
        if ((dirtyFlags & 0x1eL) != 0) {

                // read ViewModel.bookingRequestList.getValue().size() == 0 ? ViewModel.driverStatus.getValue().canShowAvailableList() : false
                viewModelBookingRequestListSizeInt0ViewModelDriverStatusCanShowAvailableListBooleanFalse = ((viewModelBookingRequestListSizeInt0) ? (ViewModelDriverStatusCanShowAvailableList) : (false));
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {

                // Both views take the same isLoading value from the current state.
                com.lanlatix.driver.ui.util.BindingUtilsKt.setVisible(this.flProgress, ViewModelStateIsLoading);
                com.lanlatix.driver.ui.util.BindingUtilsKt.setRefresh(this.swipeRefreshLayout, ViewModelStateIsLoading);
        }
        if ((dirtyFlags & 0x1eL) != 0) {

                // The waiting group is shown only for an empty list when the driver status allows
                // the available list.
                com.lanlatix.driver.ui.util.BindingUtilsKt.setVisible(this.groupWaiting, viewModelBookingRequestListSizeInt0ViewModelDriverStatusCanShowAvailableListBooleanFalse);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

                // The list is shown only when it holds at least one booking.
                com.lanlatix.driver.ui.util.BindingUtilsKt.setVisible(this.lvRequestBookingList, viewModelBookingRequestListSizeIntGreaterThan0);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

                // The refresh layout follows canShowAvailableList regardless of list size.
                com.lanlatix.driver.ui.util.BindingUtilsKt.setVisible(this.swipeRefreshLayout, ViewModelDriverStatusCanShowAvailableList);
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
        flag 5 (0x20L): viewModel.bookingRequestList.getValue().size() == 0 ? viewModel.driverStatus.getValue().canShowAvailableList() : false
        flag 6 (0x40L): viewModel.bookingRequestList.getValue().size() == 0 ? viewModel.driverStatus.getValue().canShowAvailableList() : false
    flag mapping end*/
}
