/*
 * Concrete binding for item_driver_onboarding_section_c with no variables or expressions. A static
 * id-to-slot table drives mapBindings, which fills a nine-entry array with the root in slot 0. The
 * private constructor casts slots 1 to 8 into the parent's fields. After that, the only state is
 * mDirtyFlags, which invalidateAll sets to 1 and executeBindings clears to 0.
 */
package com.lanlatix.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlatix.driver.R;

public class ItemDriverOnboardingSectionCBindingImpl extends ItemDriverOnboardingSectionCBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots start at 1 because slot 0 is the root. Every slot must be below the array size of
        // 9.
        sViewsWithIds.put(R.id.sub_title, 1);
        sViewsWithIds.put(R.id.content_archived_layout, 2);
        sViewsWithIds.put(R.id.content_image, 3);
        sViewsWithIds.put(R.id.content_need_read_layout, 4);
        sViewsWithIds.put(R.id.content_need_read_progressbar, 5);
        sViewsWithIds.put(R.id.content_need_sign_layout, 6);
        sViewsWithIds.put(R.id.content_signed_layout, 7);
        sViewsWithIds.put(R.id.content_signed_image, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemDriverOnboardingSectionCBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the array size: eight table entries plus the root. An extra id in the table also
        // needs this count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemDriverOnboardingSectionCBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields. Each cast must match the parent's parameter type, for example slot
        // 5, content_need_read_progressbar, as ProgressBar.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag, then setRootTag attaches this binding so lookups from the
        // root view return it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The flag stays nonzero, and hasPendingBindings returns true, until the scheduled
        // executeBindings clears it.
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
