/*
 * Concrete binding for the earning layout. Static tables tell mapBindings where each view sits in
 * an 8-slot array, and the constructor copies those slots into the base class fields. No variables
 * are bound, so executeBindings only rebinds the included badge. In mDirtyFlags, bit 0 marks a
 * badge change and bit 1 marks a full invalidation. Every method that reads or writes the flags
 * holds this object's monitor while doing so.
 */
package com.lanlatix.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.BR;
import com.lanlatix.driver.R;

public class ActivityBookingDetailEarningBindingImpl extends ActivityBookingDetailEarningBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are 8 slots. Slot 0 is the root, slot 1 is cstrEarningTitle, which contains the
        // include, slot 2 is the badge, and slots 3 to 7 are the id'd views.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The include inside slot 1 is placed in slot 2 and inflated from
        // R.layout.number_of_unread_message, so that slot holds a binding, not a View.
        sIncludes.setIncludes(1, 
            new String[] {"number_of_unread_message"},
            new int[] {2},
            new int[] {R.layout.number_of_unread_message});
        // Each id maps to the slot the constructor reads, e.g. R.id.containerReimbursement to slot
        // 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imvDetailEarningContact, 3);
        sViewsWithIds.put(R.id.btnEarningNavBack, 4);
        sViewsWithIds.put(R.id.scrollView2, 5);
        sViewsWithIds.put(R.id.frmEarningInfo, 6);
        sViewsWithIds.put(R.id.containerReimbursement, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityBookingDetailEarningBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and fills the 8-element array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityBookingDetailEarningBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, for the badge. Slots are not in field order, e.g.
        // bindings[7] becomes containerReimbursement and bindings[6] frmEarningInfo.
        super(bindingComponent, root, 1
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[6]
            , (com.lanlatix.driver.databinding.NumberOfUnreadMessageBinding) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            );
        // Clears the marker tag that mapBindings used to locate this view.
        this.cstrEarningTitle.setTag(null);
        // Links the badge binding to this one, so its rebind requests are routed here.
        setContainedBinding(this.iclDetailEarningContactUnreadBadge);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later lookup for that view returns this
        // object.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with bit 1 alone; executeBindings does the same work for
                // any non-zero value.
                mDirtyFlags = 0x2L;
        }
        // The badge is invalidated too, so its own bindings run on the next pass.
        iclDetailEarningContactUnreadBadge.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the badge also counts as pending here.
        if (iclDetailEarningContactUnreadBadge.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        iclDetailEarningContactUnreadBadge.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0, the badge, is observed; any other id returns false.
                return onChangeIclDetailEarningContactUnreadBadge((com.lanlatix.driver.databinding.NumberOfUnreadMessageBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIclDetailEarningContactUnreadBadge(com.lanlatix.driver.databinding.NumberOfUnreadMessageBinding IclDetailEarningContactUnreadBadge, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0 and reports a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variableId and stores nothing, since the layout declares no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared before the badge pass, so a change raised during that pass sets a bit again.
            mDirtyFlags = 0;
        }
        // Runs the badge's pending bindings within this pass.
        executeBindingsOn(iclDetailEarningContactUnreadBadge);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): iclDetailEarningContactUnreadBadge
        flag 1 (0x2L): null
    flag mapping end*/
}
