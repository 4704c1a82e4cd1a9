/*
 * Ties the non-payment layout to a SuspendNonPaymentViewModel through a five-bit dirty mask
 * guarded by synchronized(this). setViewModel sets 0x8, invalidateAll sets 0x10, and each of the
 * three observed LiveData (warning flag, description text, contact button text) sets its own bit
 * from onFieldChange; each path then requests a rebind. executeBindings takes and clears the mask,
 * re-reads and re-registers only the LiveData whose masks are hit, and writes visibility, text and
 * the click listener. Clicks on btnPolicy reach contactCS on the current model.
 */
package com.lanlatix.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

public class FragmentSuspendNonPaymentBindingImpl extends FragmentSuspendNonPaymentBinding implements com.lanlatix.driver.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only tvTitle (slot 5) and tvMoreInfo (slot 6) are looked up by id. Slots 0 to 4, the
        // root and the bound views, are located through their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 5);
        sViewsWithIds.put(R.id.tvMoreInfo, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;

    public FragmentSuspendNonPaymentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots, for indices 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentSuspendNonPaymentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 local fields, matching the LiveData registered under ids 0, 1 and 2 in
        // executeBindings.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[4]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.btnPolicy.setTag(null);
        this.div.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDescription.setTag(null);
        this.tvRemindDriver.setTag(null);
        setRootTag(root);
        // listeners
        mCallback13 = new com.lanlatix.driver.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies in every mask executeBindings tests (0x19, 0x1a, 0x1c and 0x10), so a
                // full invalidation rewrites all views and re-attaches the listener.
                mDirtyFlags = 0x10L;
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
            setViewModel((com.lanlatix.driver.ui.new_requests.driver_status.suspend_non_payment.SuspendNonPaymentViewModel) variable);
        }
        else {
            // Any other id returns false, so the caller learns the variable is not part of this
            // layout.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.lanlatix.driver.ui.new_requests.driver_status.suspend_non_payment.SuspendNonPaymentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in 0x19, 0x1a and 0x1c but not 0x10, so a new model re-reads all three
            // LiveData without re-attaching the listener.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0, 1 and 2 match those passed to updateLiveDataRegistration for
        // showWarningTextForDriver, descriptionText and contactButtonText; unknown ids return
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowWarningTextForDriver((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelDescriptionText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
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
    private boolean onChangeViewModelDescriptionText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDescriptionText, int fieldId) {
        // Bit 0x2 appears only in the 0x1a mask, so a description change rewrites tvDescription
        // alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContactButtonText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelContactButtonText, int fieldId) {
        // Bit 0x4 appears only in the 0x1c mask, so this change rewrites just the btnPolicy text.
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
            // Taking and clearing the flags under the lock keeps bits set during this pass for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelShowWarningTextForDriverGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDescriptionText = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowWarningTextForDriver = null;
        java.lang.String viewModelContactButtonTextGetValue = null;
        java.lang.String viewModelDescriptionTextGetValue = null;
        com.lanlatix.driver.ui.new_requests.driver_status.suspend_non_payment.SuspendNonPaymentViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelContactButtonText = null;

        // 0x19 is 0x10 | 0x8 | 0x1, so this block runs on full invalidation, a new model or a
        // warning-flag change; a descriptionText change alone (0x2) skips it.
        if ((dirtyFlags & 0x19L) != 0) {



                // With no model every LiveData stays null, the registrations drop earlier
                // observers, and the views receive false or null.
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
        // 0x1a is 0x10 | 0x8 | 0x2.
        if ((dirtyFlags & 0x1aL) != 0) {



                if (viewModel != null) {
                    // read viewModel.descriptionText
                    viewModelDescriptionText = viewModel.getDescriptionText();
                }
                updateLiveDataRegistration(1, viewModelDescriptionText);


                // A null LiveData or a null value leaves the text null, and that null is what
                // setText receives.
                if (viewModelDescriptionText != null) {
                    // read viewModel.descriptionText.getValue()
                    viewModelDescriptionTextGetValue = viewModelDescriptionText.getValue();
                }
        }
        // 0x1c is 0x10 | 0x8 | 0x4.
        if ((dirtyFlags & 0x1cL) != 0) {



                if (viewModel != null) {
                    // read viewModel.contactButtonText
                    viewModelContactButtonText = viewModel.getContactButtonText();
                }
                updateLiveDataRegistration(2, viewModelContactButtonText);


                if (viewModelContactButtonText != null) {
                    // read viewModel.contactButtonText.getValue()
                    viewModelContactButtonTextGetValue = viewModelContactButtonText.getValue();
                }
        }
        // The listener is attached only on full invalidation; mCallback13 is created once in the
        // constructor and reused.
        if ((dirtyFlags & 0x10L) != 0) {

            this.btnPolicy.setOnClickListener(mCallback13);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The button's label comes from contactButtonText, while its click is handled
            // separately by _internalCallbackOnClick.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnPolicy, viewModelContactButtonTextGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Both views always receive the same value, so they show or hide together.
            com.lanlatix.driver.ui.util.BindingUtilsKt.setVisible(this.div, viewModelShowWarningTextForDriverGetValue);
            com.lanlatix.driver.ui.util.BindingUtilsKt.setVisible(this.tvRemindDriver, viewModelShowWarningTextForDriverGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDescription, viewModelDescriptionTextGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.lanlatix.driver.ui.new_requests.driver_status.suspend_non_payment.SuspendNonPaymentViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // mViewModel is read once, so the check and the call use the same object, and a click with
        // no model does nothing. sourceId is not checked because mCallback13, with id 1, is the
        // only callback.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.contactCS(this.getRoot().getContext());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.showWarningTextForDriver
        flag 1 (0x2L): viewModel.descriptionText
        flag 2 (0x4L): viewModel.contactButtonText
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
