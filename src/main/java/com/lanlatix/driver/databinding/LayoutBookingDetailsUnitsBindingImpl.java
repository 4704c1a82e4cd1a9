/*
 * Binds the detail units layout. Here the ConstraintLayout root is itself one of the views passed
 * to the superclass, together with a RecyclerView and a TextView. No variables are declared:
 * invalidateAll marks the binding dirty and requests a rebind, and executeBindings only clears
 * mDirtyFlags.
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

public class LayoutBookingDetailsUnitsBindingImpl extends LayoutBookingDetailsUnitsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rcvDetailUnits, 1);
        sViewsWithIds.put(R.id.tvTitleDetailUnits, 2);
    }

    public LayoutBookingDetailsUnitsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three entries: the root in slot 0, the RecyclerView in slot 1 and the TextView in slot
        // 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutBookingDetailsUnitsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here bindings[0], the root, goes to the superclass as its second view, so this class
        // keeps no separate root field.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        // The tag is cleared through rootViewLayoutDetailUnits, and then setRootTag records this
        // binding on root.
        this.rootViewLayoutDetailUnits.setTag(null);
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
        // Clearing the flags under the lock pairs with the synchronized read in
        // hasPendingBindings.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
