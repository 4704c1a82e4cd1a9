/*
 * Binds a FrameLayout-rooted layout to its five id-bearing views and exposes them through the
 * superclass fields, without tracking any variables or observable data. The public constructor
 * runs mapBindings to collect the views into a six-slot array, the private constructor casts each
 * slot to its widget type, and invalidateAll then marks the binding dirty and requests a rebind.
 * executeBindings only clears the dirty flag, so hasPendingBindings turns false after that pass
 * and no view properties are ever set here.
 */
package com.lanlatix.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

public class LayoutSwitchWithTooltipsBindingImpl extends LayoutSwitchWithTooltipsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers for mapBindings: slot 0 holds the root, so these ids fill slots 1 to 5 of a
        // six-slot array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flexboxLayout, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.smSwitch, 3);
        sViewsWithIds.put(R.id.tvTooltip, 4);
        sViewsWithIds.put(R.id.vOverrideView, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout boundRoot;

    public LayoutSwitchWithTooltipsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutSwitchWithTooltipsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, as nothing is observed; slot 3, registered for R.id.smSwitch, is cast
        // to SwitchMaterial.
        super(bindingComponent, root, 0
            , (com.google.android.flexbox.FlexboxLayout) bindings[1]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[5]
            );
        this.boundRoot = (android.widget.FrameLayout) bindings[0];
        // Clears the plain tag of the view in slot 0 before setRootTag associates this binding
        // with root.
        this.boundRoot.setTag(null);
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
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    //dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
