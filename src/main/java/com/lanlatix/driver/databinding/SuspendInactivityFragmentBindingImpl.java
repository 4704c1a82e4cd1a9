/*
 * Keeps the suspend-inactivity screen in step with its view model by observing three LiveData
 * values: state, descriptionText and contactButtonText. Each change is recorded as a bit in
 * mDirtyFlags. executeBindings then re-reads only the values whose bits are set and writes them to
 * the contact button and description text. setViewModel and each LiveData change only set bits and
 * request a rebind, and the base class later runs executeBindings, which takes and clears the
 * flags under the object lock. Taps on the contact button come back through
 * _internalCallbackOnClick and go to the view model with the root view's context.
 */
package com.lanlatix.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlatix.driver.BR;
import com.lanlatix.driver.R;

/**
 * Implements the Listener side of the click callback so the shared OnClickListener can route taps
 * back here by source id.
 */
public class SuspendInactivityFragmentBindingImpl extends SuspendInactivityFragmentBinding implements com.lanlatix.driver.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only views with an id but no binding expression are listed here. tvTitle and tvMoreInfo
        // take slots 3 and 4 of the bindings array, after the root (0), tvDescription (1) and
        // btnContact (2).
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.tvMoreInfo, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;

    public SuspendInactivityFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills an array of five views, which the private
        // constructor then casts by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SuspendInactivityFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed LiveData fields, matching registration slots 0 to 2 used
        // in executeBindings and onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags by which mapBindings located these views.
        this.btnContact.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDescription.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new com.lanlatix.driver.generated.callback.OnClickListener(this, 1);
        // Forces a full first pass, so the listener is attached and every value is read once the
        // binding executes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Bit 0x10 alone is enough because every mask tested
                // in executeBindings (0x1f, 0x19, 0x1a, 0x1c, 0x10) includes it, so all values are
                // re-read and the click listener is set.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one from a LiveData change not yet
            // executed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 17 is the one setViewModel reports through notifyPropertyChanged; any other id is not
        // handled here and yields false.
        if (17 == variableId) {
            setViewModel((com.lanlatix.driver.ui.new_requests.driver_status.suspend_inactivity.SuspendInactivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.lanlatix.driver.ui.new_requests.driver_status.suspend_inactivity.SuspendInactivityViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 matches masks 0x19, 0x1a and 0x1c, so a new model re-reads all three
            // LiveData and re-registers on them. It misses 0x10 (0x8 & 0x10 = 0), so the click
            // listener is left as it was.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is state, 1 is
        // descriptionText, 2 is contactButtonText. Returning true tells the base class the binding
        // is dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((androidx.lifecycle.LiveData<com.lanlatix.driver.ui.new_requests.driver_status.suspend_inactivity.SuspendInactivityViewState>) object, fieldId);
            case 1 :
                return onChangeViewModelDescriptionText((androidx.lifecycle.MutableLiveData<android.text.Spanned>) object, fieldId);
            case 2 :
                return onChangeViewModelContactButtonText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.lifecycle.LiveData<com.lanlatix.driver.ui.new_requests.driver_status.suspend_inactivity.SuspendInactivityViewState> ViewModelState, int fieldId) {
        // LiveData changes arrive as BR._all; any other fieldId is ignored and no bit is set.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDescriptionText(androidx.lifecycle.MutableLiveData<android.text.Spanned> ViewModelDescriptionText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContactButtonText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelContactButtonText, int fieldId) {
        if (fieldId == BR._all) {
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
            // Reading and zeroing under the same lock means a flag set by another thread after
            // this point survives into the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelStateIsLoading = false;
        java.lang.String viewModelContactButtonTextGetValue = null;
        com.lanlatix.driver.ui.new_requests.driver_status.suspend_inactivity.SuspendInactivityViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelContactButtonText = null;
        androidx.lifecycle.MutableLiveData<android.text.Spanned> viewModelDescriptionText = null;
        com.lanlatix.driver.ui.new_requests.driver_status.suspend_inactivity.SuspendInactivityViewState viewModelStateGetValue = null;
        android.text.Spanned viewModelDescriptionTextGetValue = null;
        androidx.lifecycle.LiveData<com.lanlatix.driver.ui.new_requests.driver_status.suspend_inactivity.SuspendInactivityViewState> viewModelState = null;
        com.lanlatix.driver.ui.new_requests.driver_status.suspend_inactivity.SuspendInactivityViewState viewModelStateValue = null;

        // 0x1f covers all five bits; if none is set, nothing is read.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is state (0x1), viewModel (0x8) and full rebind (0x10), so a description change
            // (0x2) alone skips this block.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.state
                        viewModelState = viewModel.getState();
                    }
                    // Registration runs even when viewModelState is null, so slot 0 follows
                    // whatever the current model exposes.
                    updateLiveDataRegistration(0, viewModelState);


                    if (viewModelState != null) {
                        // read viewModel.state.getValue()
                        viewModelStateValue = viewModelState.getValue();
                    }


                    // With no model, no state LiveData or no current value, isLoading keeps its
                    // initial false.
                    if (viewModelStateValue != null) {
                        // read viewModel.state.getValue().isLoading
                        viewModelStateGetValue = viewModelStateValue;
                        viewModelStateIsLoading = viewModelStateGetValue.isLoading();
                    }
            }
            // 0x1a is descriptionText (0x2), viewModel (0x8) and full rebind (0x10).
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.descriptionText
                        viewModelDescriptionText = viewModel.getDescriptionText();
                    }
                    updateLiveDataRegistration(1, viewModelDescriptionText);


                    if (viewModelDescriptionText != null) {
                        // read viewModel.descriptionText.getValue()
                        viewModelDescriptionTextGetValue = viewModelDescriptionText.getValue();
                    }
            }
            // 0x1c is contactButtonText (0x4), viewModel (0x8) and full rebind (0x10).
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
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Uses the same mask as the read of state, so viewModelStateIsLoading here was
            // computed in this pass.
            com.lanlatix.driver.ui.util.BindingUtilsKt.setInvisible(this.btnContact, viewModelStateIsLoading);
        }
        // Only the full-rebind bit sets the listener; since mCallback8 never changes, one
        // assignment per invalidateAll is enough.
        if ((dirtyFlags & 0x10L) != 0) {

            this.btnContact.setOnClickListener(mCallback8);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // With no model, or no current value, the button text is set to null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnContact, viewModelContactButtonTextGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // For example, dirtyFlags 0x2 passes 0x1f and 0x1a but fails 0x19, 0x1c and 0x10, so
            // only tvDescription is rewritten.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDescription, viewModelDescriptionTextGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.lanlatix.driver.ui.new_requests.driver_status.suspend_inactivity.SuspendInactivityViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // With no view model the tap is dropped; otherwise contactCS gets the root view's context.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.contactCS(getRoot().getContext());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.state
        flag 1 (0x2L): viewModel.descriptionText
        flag 2 (0x4L): viewModel.contactButtonText
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
