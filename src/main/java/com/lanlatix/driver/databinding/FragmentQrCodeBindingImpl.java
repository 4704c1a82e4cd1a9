/*
 * Implements the QR code binding, showing a progress bar while the view model's loading LiveData
 * holds true and hiding it otherwise. Three dirty bits drive the rebind: 0x1 when the observed
 * LiveData reports a change, 0x2 when a new view model is set, and 0x4 for a full invalidate.
 * executeBindings reads and clears these bits under the lock. It then re-registers the observer on
 * the current view model's LiveData in local field slot 0 and applies the value to the bar.
 * LiveData updates come back through onFieldChange, which sets 0x1 and returns true so the base
 * class schedules another rebind.
 */
package com.lanlatix.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.BR;
import com.lanlatix.driver.R;

public class FragmentQrCodeBindingImpl extends FragmentQrCodeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 5 go to the views with ids; slot 1 is the progress bar, which has no id here
        // and is found through its binding tag, and slot 0 is the root.
        sViewsWithIds.put(R.id.btnBack, 2);
        sViewsWithIds.put(R.id.tvInstruction, 3);
        sViewsWithIds.put(R.id.ivQrCode, 4);
        sViewsWithIds.put(R.id.btnSave, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView1;

    public FragmentQrCodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentQrCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved, slot 0, for the loadingVisible LiveData observer.
        super(bindingComponent, root, 1
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.Button) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The progress bar is held privately because only executeBindings changes it.
        this.mboundView1 = (android.widget.ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidate bit; with it set, the 0x7 mask in executeBindings
                // matches and the expression is recomputed.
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
        // Only BR.viewModel is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((com.lanlatix.driver.top_up.QrCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.lanlatix.driver.top_up.QrCodeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets the view model bit and notifies listeners of BR.viewModel before asking for a
            // rebind, so the bar follows the new view model on the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the loadingVisible LiveData registered in executeBindings; other ids
        // return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoadingVisible(fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoadingVisible(int fieldId) {
        // LiveData changes arrive as BR._all; setting 0x1 and returning true makes the base class
        // rebind.
        if (fieldId == BR._all) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanlatix.driver.top_up.QrCodeViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoadingVisible = null;
        java.lang.Boolean loading = null;
        // Any of the three bits, for example 0x2 after setViewModel, leads to recomputing the
        // single expression.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                viewModelLoadingVisible = viewModel.getLoadingVisible();
            }
            // Moves slot 0 onto the current LiveData, or clears it when the view model is null, so
            // a replaced view model stops driving the bar; LiveData delivers values only once a
            // lifecycle owner is set on the binding.
            updateLiveDataRegistration(0, viewModelLoadingVisible);
            if (viewModelLoadingVisible != null) {
                // A null value, or no view model at all, leaves loading null, which safeUnbox
                // turns into false, so the bar stays GONE until the value is true.
                loading = viewModelLoadingVisible.getValue();
            }
            // Shown while the code is being encoded.
            this.mboundView1.setVisibility(ViewDataBinding.safeUnbox(loading) ? View.VISIBLE : View.GONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
