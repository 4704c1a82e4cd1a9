/*
 * Binds the transaction history layout and one included top_intro_layout to fixed slots. The
 * private constructor passes those slots to the parent's view fields and registers the include as
 * a child binding. A single long, mDirtyFlags, guarded by synchronized(this), records pending
 * work: bit 0x1 when the included binding reports a change, bit 0x2 for a full invalidate.
 * invalidateAll, hasPendingBindings and setLifecycleOwner forward to the included binding, and
 * executeBindings runs its bindings, so parent and child stay in step. No variables are bound, so
 * executeBindings only clears the flags before running the child's bindings.
 */
package com.lanlatix.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentTransactionHistoryBindingImpl extends FragmentTransactionHistoryBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 13 is the slot count: the root at 0, the include at 1 and ids at 2 through 12; it must
        // equal the count given to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        // Registers the include under the root (slot 0): the "top_intro_layout" include goes to
        // slot 1 and is built from R.layout.top_intro_layout.
        sIncludes.setIncludes(0, 
            new String[] {"top_intro_layout"},
            new int[] {1},
            new int[] {com.lanlatix.driver.R.layout.top_intro_layout});
        // Maps each id to the slot the constructor later casts from, e.g. nav_btn_back to
        // bindings[2].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lanlatix.driver.R.id.nav_btn_back, 2);
        sViewsWithIds.put(com.lanlatix.driver.R.id.llTotal, 3);
        sViewsWithIds.put(com.lanlatix.driver.R.id.tv_current_balance_title, 4);
        sViewsWithIds.put(com.lanlatix.driver.R.id.tv_current_balance, 5);
        sViewsWithIds.put(com.lanlatix.driver.R.id.dialog_transaction_history_sep_1, 6);
        sViewsWithIds.put(com.lanlatix.driver.R.id.rl_spinner, 7);
        sViewsWithIds.put(com.lanlatix.driver.R.id.spinner_type, 8);
        sViewsWithIds.put(com.lanlatix.driver.R.id.img_info, 9);
        sViewsWithIds.put(com.lanlatix.driver.R.id.detail_listview, 10);
        sViewsWithIds.put(com.lanlatix.driver.R.id.detail_no_transaction_textview, 11);
        sViewsWithIds.put(com.lanlatix.driver.R.id.bubble_msg, 12);
    }

    public FragmentTransactionHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree once and returns a 13-element array ordered by
        // the slots above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentTransactionHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: the included binding is the only observed field and
        // arrives in onFieldChange as localFieldId 0. Casts must follow the parent constructor's
        // parameter order, e.g. bindings[12] (bubble_msg) comes first.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ListView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.Spinner) bindings[8]
            , (com.lanlatix.driver.databinding.TopIntroLayoutBinding) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // layoutTransaction is bindings[0], the root; its tag is cleared once mapBindings no
        // longer needs it.
        this.layoutTransaction.setTag(null);
        // Makes the include's binding a child, so it is rebound along with this one.
        setContainedBinding(this.topIntroLayout);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Marks everything dirty so the first rebind runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit; plain assignment drops a pending 0x1, which the full
                // rebind already covers.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated as well so its own views rebind.
        topIntroLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Local flags are read under the lock; the child is asked outside it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (topIntroLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and value without storing them, always reporting true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner so lifecycle-aware bindings in both layouts follow one
        // lifecycle.
        topIntroLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included binding, exists.
        switch (localFieldId) {
            case 0 :
                return onChangeTopIntroLayout((com.lanlatix.driver.databinding.TopIntroLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTopIntroLayout(com.lanlatix.driver.databinding.TopIntroLayoutBinding TopIntroLayout, int fieldId) {
        // Only fieldId 0 ("all properties") sets bit 0x1 and requests handling; any other id
        // returns false.
        switch (fieldId) {
            // 0 means all properties changed
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the child runs, so a change arriving during execution sets
            // a fresh bit instead of being lost.
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending bindings in the same pass.
        executeBindingsOn(topIntroLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): topIntroLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
