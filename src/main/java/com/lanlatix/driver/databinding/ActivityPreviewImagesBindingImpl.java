/*
 * Builds the preview binding from an inflated view tree. A static table maps three view ids to
 * array slots, and mapBindings fills a four-slot array with the root at slot 0. The private
 * constructor hands those slots to the base fields, and with no variables, rebinding only clears a
 * dirty flag.
 */
package com.lanlatix.driver.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

public class ActivityPreviewImagesBindingImpl extends ActivityPreviewImagesBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Values are indexes into the array from mapBindings; R.id.btnClose maps to 1, so bindings[1]
     * becomes btnClose.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btnClose, 1);
        sViewsWithIds.put(R.id.pager, 2);
        sViewsWithIds.put(R.id.preview_indicator, 3);
    }

    public ActivityPreviewImagesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 4 is the array size: slot 0 for the root plus the three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityPreviewImagesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[2]
            , (com.lanlatix.driver.ui.widget.circleindicator.CircleIndicator) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // The root is also viewMain here, so clearing its plain tag happens through the base
        // field.
        this.viewMain.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so hasPendingBindings stays true until
        // executeBindings runs.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
