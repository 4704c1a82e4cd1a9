/*
 * Binds the views of a fragment layout. The static table gives each view ID a slot in the array
 * that mapBindings fills from the inflated tree. The constructor casts those slots to typed views
 * and hands them to the superclass, keeping slot 0 for the root ConstraintLayout. A single
 * dirty-flag word, read and written only while synchronized on the binding, tracks pending work:
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reports whether it is nonzero.
 */
package com.lanlatix.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlatix.driver.R;

public class FragmentWaitingForEquipmentPhBindingImpl extends FragmentWaitingForEquipmentPhBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvContent, 1);
        sViewsWithIds.put(R.id.vSection1, 2);
        sViewsWithIds.put(R.id.tvSection1Title, 3);
        sViewsWithIds.put(R.id.tvSection1Content, 4);
        sViewsWithIds.put(R.id.btnSection1Topup, 5);
        sViewsWithIds.put(R.id.imvSection1Badge, 6);
        sViewsWithIds.put(R.id.tvSection1Number, 7);
        sViewsWithIds.put(R.id.vSection2, 8);
        sViewsWithIds.put(R.id.tvSection2Title, 9);
        sViewsWithIds.put(R.id.tvSection2Content, 10);
        sViewsWithIds.put(R.id.btnSection2StartHere, 11);
        sViewsWithIds.put(R.id.imvSection2Badge, 12);
        sViewsWithIds.put(R.id.tvSection2Number, 13);
        sViewsWithIds.put(R.id.vSection3, 14);
        sViewsWithIds.put(R.id.tvSection3Title, 15);
        sViewsWithIds.put(R.id.tvSection3Content, 16);
        sViewsWithIds.put(R.id.imvSection3Badge, 17);
        sViewsWithIds.put(R.id.tvSection3Number, 18);
        sViewsWithIds.put(R.id.progressBar, 19);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentWaitingForEquipmentPhBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the array length, covering slots 0 through 19 from the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentWaitingForEquipmentPhBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which matches onFieldChange always
        // returning false. Each index must match the superclass parameter at that position, or a
        // cast fails or the wrong view lands in a field.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (android.widget.ProgressBar) bindings[19]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // This ties the binding to the root view so a later bind on that view can find it.
        setRootTag(root);
        // Marks the binding dirty so the first pending-binding pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the all-ones starting value with a single bit; any nonzero value
                // counts as pending.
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

    /**
     * This returns true for every variableId and stores nothing.
     */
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
            // No values are applied here, so clearing the flag is the whole rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
