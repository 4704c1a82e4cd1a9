/*
 * Wires the reimburse fee layout's eight views into typed fields for a layout with no variables.
 * Unlike the other implementations here, it passes the root LinearLayout in slot 0 to the
 * superclass as a public field instead of keeping it privately. Each rebind only clears the dirty
 * flag.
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

public class FragmentReimburseFeeViewBindingImpl extends FragmentReimburseFeeViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids fill slots 1 to 7 and slot 0 is the root, which is why mapBindings is asked for 8
        // slots.
        sViewsWithIds.put(R.id.llReimburseRule, 1);
        sViewsWithIds.put(R.id.llReimbursement, 2);
        sViewsWithIds.put(R.id.rvReimburseFee, 3);
        sViewsWithIds.put(R.id.tvReimbureComment, 4);
        sViewsWithIds.put(R.id.tvReimburseRules, 5);
        sViewsWithIds.put(R.id.tvReimburseRulesBody, 6);
        sViewsWithIds.put(R.id.tvTotalReim, 7);
    }

    public FragmentReimburseFeeViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentReimburseFeeViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root is the first view argument, which makes it the llReimburseFeeView field in the
        // superclass.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the root's layout tag through that field, then stores the binding on the root.
        this.llReimburseFeeView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single full-invalidate bit.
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
        // Returns true for any id while storing nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to evaluate, so resetting to zero only makes hasPendingBindings report
        // false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
