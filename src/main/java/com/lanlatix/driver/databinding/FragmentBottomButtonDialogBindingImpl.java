/*
 * Builds a FragmentBottomButtonDialogBinding from an inflated root. mapBindings collects nine
 * views into an array; the constructor hands eight of them to the superclass in its parameter
 * order and keeps the root LinearLayout privately. The layout has no variables or observed fields,
 * so the rest is bookkeeping on one dirty flag: invalidateAll sets it and requests a rebind,
 * hasPendingBindings reports it, and executeBindings clears it without updating any view.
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

public class FragmentBottomButtonDialogBindingImpl extends FragmentBottomButtonDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iconLocation, 1);
        sViewsWithIds.put(R.id.positionTv, 2);
        sViewsWithIds.put(R.id.bookingDetailsBtn, 3);
        sViewsWithIds.put(R.id.reportBtn, 4);
        sViewsWithIds.put(R.id.warningTv, 5);
        sViewsWithIds.put(R.id.reUploadSignatureBtn, 6);
        sViewsWithIds.put(R.id.deliveryDeclinedBtn, 7);
        // Each id maps to a slot in the bindings array; slot 0 is the root, so these eight ids
        // plus the root give the count of 9 passed to mapBindings.
        sViewsWithIds.put(R.id.cancelBtn, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentBottomButtonDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentBottomButtonDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: bookingDetailsBtn comes
        // first but sits in slot 3, and cancelBtn comes second from slot 8. Changing a slot number
        // above without changing the index here hands over the wrong view or fails the cast.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
