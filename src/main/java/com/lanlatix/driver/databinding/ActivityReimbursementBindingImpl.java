/*
 * Builds the reimbursement binding from its view tree. A static table maps eight view ids to slots
 * 1 to 8, and mapBindings fills a nine-slot array with the root ConstraintLayout at slot 0. The
 * private constructor casts each slot onto the matching base field. With no variables or observed
 * fields, rebinding only resets the dirty flag.
 */
package com.lanlatix.driver.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

public class ActivityReimbursementBindingImpl extends ActivityReimbursementBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // R.id.rcvTolls below maps to 4, so bindings[4] is what the constructor passes as
        // rcvTolls.
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.tvTimer, 2);
        sViewsWithIds.put(R.id.nsrv_layout_submit, 3);
        sViewsWithIds.put(R.id.rcvTolls, 4);
        sViewsWithIds.put(R.id.rcvParking, 5);
        sViewsWithIds.put(R.id.rcvCustomReimbursement, 6);
        sViewsWithIds.put(R.id.activity_reimbursements_fee_view, 7);
        sViewsWithIds.put(R.id.activity_reimbursements_done_button, 8);
    }
    /**
     * The base class has no public field for the root, so the subclass keeps it here.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityReimbursementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 9 slots: the root at 0 plus the eight ids in sViewsWithIds; a new id in the table needs
        // this count raised to match.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityReimbursementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[8]
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag; setRootTag then records this binding on the root so
        // DataBindingUtil.getBinding can find it from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts dirty so the next frame runs executeBindings once.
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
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
            // Resetting to zero is what makes hasPendingBindings return false; no view property is
            // written, as there is nothing to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
