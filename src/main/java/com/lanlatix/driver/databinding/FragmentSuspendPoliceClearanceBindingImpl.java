/*
 * Keeps btnPolicy's text equal to the current value of the view model's contactButtonText
 * LiveData, and routes the button's clicks to viewModel.contact with the root view's context.
 * Pending work lives in mDirtyFlags: 0x1 marks a new LiveData value, 0x2 a replaced view model and
 * 0x4 a full invalidation. setViewModel, onFieldChange and invalidateAll set bits and ask for a
 * rebind. executeBindings later takes and clears the bits under the lock, then updates the button.
 */
package com.lanlatix.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlatix.driver.R;

public class FragmentSuspendPoliceClearanceBindingImpl extends FragmentSuspendPoliceClearanceBinding implements com.lanlatix.driver.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots of the bindings array (layoutContent 2, tvDes 3, tvTitle 4,
     * tvMoreInfo 5); slot 0, the root, and slot 1, btnPolicy, are not listed and have their tags
     * cleared in the constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutContent, 2);
        sViewsWithIds.put(R.id.tvDes, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.tvMoreInfo, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback11;

    public FragmentSuspendPoliceClearanceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the size of the bindings array, one slot for each index from 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentSuspendPoliceClearanceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the single observed field, contactButtonText; tvMoreInfo comes from slot 5 and
        // tvTitle from slot 4, matching sViewsWithIds.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.btnPolicy.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new com.lanlatix.driver.generated.callback.OnClickListener(this, 1);
        // Without this the first pass would see only the all-ones initial flags rather than the
        // intended full refresh that attaches the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing earlier bits; 0x4 still falls inside the 0x7
                // mask, so the next pass refreshes the text as well as the listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 17 is the id this binding uses for viewModel; any other id returns false and changes
        // nothing, and an object of the wrong type fails the cast with ClassCastException.
        if (17 == variableId) {
            setViewModel((com.lanlatix.driver.ui.new_requests.driver_status.suspend_police_clearance.SuspendPoliceClearanceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.lanlatix.driver.ui.new_requests.driver_status.suspend_police_clearance.SuspendPoliceClearanceViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelContactButtonText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelContactButtonText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelContactButtonText, int fieldId) {
        // Only fieldId 0, a change of the whole LiveData value, marks bit 0x1; returning true lets
        // the base class schedule a rebind.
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
            // Copying and zeroing under the lock means changes that arrive during this pass set
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelContactButtonText = null;
        com.lanlatix.driver.ui.new_requests.driver_status.suspend_police_clearance.SuspendPoliceClearanceViewModel viewModel = mViewModel;
        java.lang.String viewModelContactButtonTextGetValue = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.contactButtonText
                    viewModelContactButtonText = viewModel.getContactButtonText();
                }
                // Runs even when the LiveData is null, which drops any registration held for a
                // previous model; while registered, each new value reaches onFieldChange with
                // localFieldId 0.
                updateLiveDataRegistration(0, viewModelContactButtonText);


                if (viewModelContactButtonText != null) {
                    // read viewModel.contactButtonText.getValue()
                    viewModelContactButtonTextGetValue = viewModelContactButtonText.getValue();
                }
        }
        // Only a full invalidation attaches the listener; the callback reads mViewModel at click
        // time, so a model change needs no new listener.
        if ((dirtyFlags & 0x4L) != 0) {

            this.btnPolicy.setOnClickListener(mCallback11);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null model, a null LiveData or a null value all pass null here, leaving the button
            // with no text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnPolicy, viewModelContactButtonTextGetValue);
        }
    }
    /**
     * sourceId is not consulted since only one callback exists; mViewModel is copied once, so the
     * null check and the call use the same object.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.lanlatix.driver.ui.new_requests.driver_status.suspend_police_clearance.SuspendPoliceClearanceViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.contact(getRoot().getContext());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.contactButtonText
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
