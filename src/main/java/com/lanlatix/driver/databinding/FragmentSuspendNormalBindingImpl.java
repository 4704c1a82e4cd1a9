/*
 * Ties the fragment_suspend_normal layout to a SuspendNormalViewModel through a four-bit dirty
 * mask guarded by synchronized(this). setViewModel sets 0x4, invalidateAll sets 0x8, and changes
 * to the observed showWarningTextForDriver and contactButtonText LiveData set 0x1 and 0x2; each
 * path requests a rebind. executeBindings takes and clears the mask, re-reads only the LiveData
 * whose masks are hit, and updates div and tvRemindDriver visibility, the btnPolicy text and its
 * click listener. Clicks are forwarded to contact on the current model.
 */
package com.lanlatix.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

public class FragmentSuspendNormalBindingImpl extends FragmentSuspendNormalBinding implements com.lanlatix.driver.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only tvTitle (slot 4) and tvMoreInfo (slot 5) are found by id. The root (0), div (1),
        // tvRemindDriver (2) and btnPolicy (3) are found by binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.tvMoreInfo, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;

    public FragmentSuspendNormalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots, for indices 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentSuspendNormalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields: the LiveData registered under ids 0 and 1 in executeBindings.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[3]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.btnPolicy.setTag(null);
        this.div.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvRemindDriver.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new com.lanlatix.driver.generated.callback.OnClickListener(this, 1);
        // Leaves only the 0x8 bit set, so the first pass refreshes every view and attaches the
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies in every mask executeBindings tests (0xd, 0xe and 0x8), and assignment
                // discards the all-ones starting value.
                mDirtyFlags = 0x8L;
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
            setViewModel((com.lanlatix.driver.ui.new_requests.driver_status.suspend_normal.SuspendNormalViewModel) variable);
        }
        else {
            // Any other id returns false, so the caller learns the variable is not part of this
            // layout.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.lanlatix.driver.ui.new_requests.driver_status.suspend_normal.SuspendNormalViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in 0xd and 0xe but not 0x8, so a new model re-reads both LiveData without
            // re-attaching the listener.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Ids 0 and 1 match the updateLiveDataRegistration calls for
                // showWarningTextForDriver and contactButtonText; other ids return false.
                return onChangeViewModelShowWarningTextForDriver((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelContactButtonText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowWarningTextForDriver(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowWarningTextForDriver, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContactButtonText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelContactButtonText, int fieldId) {
        // Bit 0x2 appears only in the 0xe mask, so a change here rewrites just the btnPolicy text.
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
            // Taking and clearing the flags inside the lock keeps bits set by a concurrent change
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelShowWarningTextForDriverGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowWarningTextForDriver = null;
        java.lang.String viewModelContactButtonTextGetValue = null;
        com.lanlatix.driver.ui.new_requests.driver_status.suspend_normal.SuspendNormalViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelContactButtonText = null;

        // 0xd is 0x8 | 0x4 | 0x1. For example, a contactButtonText change alone (0x2) gives 0x2 &
        // 0xd = 0, so the warning flag is not re-read.
        if ((dirtyFlags & 0xdL) != 0) {



                // With a null model the LiveData stays null, the registration drops any earlier
                // observer, and safeUnbox is skipped, leaving false.
                if (viewModel != null) {
                    // read viewModel.showWarningTextForDriver
                    viewModelShowWarningTextForDriver = viewModel.getShowWarningTextForDriver();
                }
                updateLiveDataRegistration(0, viewModelShowWarningTextForDriver);


                if (viewModelShowWarningTextForDriver != null) {
                    // read viewModel.showWarningTextForDriver.getValue()
                    viewModelShowWarningTextForDriverGetValue = ViewDataBinding.safeUnbox(viewModelShowWarningTextForDriver.getValue());
                }
        }
        // 0xe is 0x8 | 0x4 | 0x2.
        if ((dirtyFlags & 0xeL) != 0) {



                if (viewModel != null) {
                    // read viewModel.contactButtonText
                    viewModelContactButtonText = viewModel.getContactButtonText();
                }
                updateLiveDataRegistration(1, viewModelContactButtonText);


                // A null LiveData or a null value leaves the button text null, and setText
                // receives that null.
                if (viewModelContactButtonText != null) {
                    // read viewModel.contactButtonText.getValue()
                    viewModelContactButtonTextGetValue = viewModelContactButtonText.getValue();
                }
        }
        // Only full invalidation re-attaches mCallback9, which is created once in the constructor.
        if ((dirtyFlags & 0x8L) != 0) {

            this.btnPolicy.setOnClickListener(mCallback9);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnPolicy, viewModelContactButtonTextGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Both views always receive the same Boolean, so they show or hide together.
            com.lanlatix.driver.ui.util.BindingUtilsKt.setVisible(this.div, viewModelShowWarningTextForDriverGetValue);
            com.lanlatix.driver.ui.util.BindingUtilsKt.setVisible(this.tvRemindDriver, viewModelShowWarningTextForDriverGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.lanlatix.driver.ui.new_requests.driver_status.suspend_normal.SuspendNormalViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // mViewModel is read once, so the check and the call use the same object, and a click with
        // no model does nothing. sourceId is unused because mCallback9, with id 1, is the only
        // callback.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.contact(this.getRoot().getContext());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.showWarningTextForDriver
        flag 1 (0x2L): viewModel.contactButtonText
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
