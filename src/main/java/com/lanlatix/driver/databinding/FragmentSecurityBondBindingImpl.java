/*
 * Concrete binding for fragment_security_bond with no variables or expressions, so its work is
 * locating views and forwarding binding calls to the included top_intro_layout. The static tables
 * tell mapBindings where each view goes in a nine-slot array, and the constructor hands those
 * slots to the parent. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings
 * also act on the nested binding.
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

public class FragmentSecurityBondBindingImpl extends FragmentSecurityBondBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots: 0 is the root, 1 is the include, and 2 through 8 are the id-only views in
        // the table below.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The include sits under the view at index 0 and fills slot 1. Its layout name and layout
        // id must match the include tag in the XML.
        sIncludes.setIncludes(0,
            new String[] {"top_intro_layout"},
            new int[] {1},
            new int[] {R.layout.top_intro_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nav_btn_back, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.tvBalanceLabel, 4);
        sViewsWithIds.put(R.id.dialogSecurityBondTvSecurityBondBalance, 5);
        sViewsWithIds.put(R.id.dialogSecurityBondTvRemainingAmountToPay, 6);
        sViewsWithIds.put(R.id.dialogSecurityBondNoTransactionTextview, 7);
        sViewsWithIds.put(R.id.dialogSecurityBondListview, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentSecurityBondBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentSecurityBondBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ListView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageButton) bindings[2]
            , (com.lanlatix.driver.databinding.TopIntroLayoutBinding) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Makes the included binding a child of this one so its rebinds are scheduled together
        // with this binding's.
        setContainedBinding(this.topIntroLayout);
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
        // The included layout is invalidated too, so a full invalidate refreshes the whole screen.
        topIntroLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending work for this binding.
        if (topIntroLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true for any id without storing anything, as the layout declares no variables.
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes with the same lifecycle owner as this one.
        topIntroLayout.setLifecycleOwner(lifecycleOwner);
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
        // There is nothing of its own to bind, so this only runs any pending bindings of the
        // included layout.
        executeBindingsOn(topIntroLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
