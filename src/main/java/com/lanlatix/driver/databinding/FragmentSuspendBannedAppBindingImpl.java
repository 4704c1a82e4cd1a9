/*
 * Ties a layout's views to a SuspendBannedAppViewModel through one dirty-flag bitmask,
 * mDirtyFlags, which is guarded by synchronized(this). setViewModel, LiveData change events and
 * invalidateAll only set bits and request a rebind. executeBindings later takes and clears the
 * bits, re-reads showWarningTextForDriver, re-registers its observer and passes the resulting
 * Boolean to setVisible for div and tvRemindDriver. Clicks on btnPolicy come back through
 * _internalCallbackOnClick, which forwards them to the current view model with the root view's
 * Context.
 */
package com.lanlatix.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

public class FragmentSuspendBannedAppBindingImpl extends FragmentSuspendBannedAppBinding implements com.lanlatix.driver.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only views with ids and no bound value are looked up by id: tvTitle in slot 4,
        // tvDescription in slot 5 and tvMoreInfo in slot 6. Slots 0 to 3 (root, div,
        // tvRemindDriver, btnPolicy) are located through their binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.tvDescription, 5);
        sViewsWithIds.put(R.id.tvMoreInfo, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback29;

    public FragmentSuspendBannedAppBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 is the size of the bindings array, one slot for each index 0 to 6 read by the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentSuspendBannedAppBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, matching the single LiveData registered
        // under id 0 in executeBindings; each cast relies on its slot holding the view type the
        // layout declares.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[3]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.btnPolicy.setTag(null);
        this.div.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvRemindDriver.setTag(null);
        setRootTag(root);
        // listeners
        mCallback29 = new com.lanlatix.driver.generated.callback.OnClickListener(this, 1);
        // Starts with the 0x4 bit, so the first executeBindings pass also attaches the click
        // listener, which is only set under that bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR replaces the all-ones starting value and any
                // pending bits with just 0x4. Both masks in executeBindings (0x7 and 0x4) contain
                // 0x4, so every view is refreshed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 17 is the id of the viewModel variable
        if (17 == variableId) {
            // The cast throws ClassCastException if a non-null object of another type arrives
            // under id 17.
            setViewModel((com.lanlatix.driver.ui.new_requests.driver_status.suspend_banned_app.SuspendBannedAppViewModel) variable);
        }
        else {
            // Any other id returns false, telling the caller this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.lanlatix.driver.ui.new_requests.driver_status.suspend_banned_app.SuspendBannedAppViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Only 0x2 is set here. It lies inside the 0x7 mask but not 0x4, so the next pass
            // re-reads the warning flag from the new model without re-attaching the listener.
            mDirtyFlags |= 0x2L;
        }
        // Observers of this binding's viewModel property are told first, then requestRebind
        // schedules executeBindings.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the showWarningTextForDriver LiveData registered in
                // executeBindings; any other id falls through to false.
                return onChangeViewModelShowWarningTextForDriver((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowWarningTextForDriver(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowWarningTextForDriver, int fieldId) {
        // Only fieldId 0 sets bit 0x1. Returning true reports the change as relevant, so a rebind
        // follows; false leaves the views as they are.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags inside the lock means bits set by a concurrent change
            // during this pass stay set for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelShowWarningTextForDriverGetValue = false;
        com.lanlatix.driver.ui.new_requests.driver_status.suspend_banned_app.SuspendBannedAppViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowWarningTextForDriver = null;

        // Example: after setViewModel only 0x2 is set. 0x2 & 0x7 is non-zero, so this block runs;
        // 0x2 & 0x4 is zero, so the listener step below is skipped.
        if ((dirtyFlags & 0x7L) != 0) {



                // With a null view model the LiveData stays null, so the registration below drops
                // any earlier observer and the visibility value remains false.
                if (viewModel != null) {
                    // read viewModel.showWarningTextForDriver
                    viewModelShowWarningTextForDriver = viewModel.getShowWarningTextForDriver();
                }
                updateLiveDataRegistration(0, viewModelShowWarningTextForDriver);


                // safeUnbox turns a null Boolean into false, so div and tvRemindDriver receive
                // false whenever no value has been posted.
                if (viewModelShowWarningTextForDriver != null) {
                    // read viewModel.showWarningTextForDriver.getValue()
                    viewModelShowWarningTextForDriverGetValue = ViewDataBinding.safeUnbox(viewModelShowWarningTextForDriver.getValue());
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.btnPolicy.setOnClickListener(mCallback29);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Both views always receive the same value, so their visibility changes together.
            com.lanlatix.driver.ui.util.BindingUtilsKt.setVisible(this.div, viewModelShowWarningTextForDriverGetValue);
            com.lanlatix.driver.ui.util.BindingUtilsKt.setVisible(this.tvRemindDriver, viewModelShowWarningTextForDriverGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.lanlatix.driver.ui.new_requests.driver_status.suspend_banned_app.SuspendBannedAppViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // mViewModel is read once into viewModel, so the null check and the call use the same
        // object. With no model the click does nothing, and sourceId is not checked because
        // mCallback29, created with id 1, is the only callback.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.openCompetitorAppSupportLink(this.getRoot().getContext());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.showWarningTextForDriver
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
