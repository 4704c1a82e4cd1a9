/*
 * Concrete binding for the contact dialog. It maps the view tree into 17 slots and passes them as
 * typed views to the parent constructor. There are no included layouts, observed fields or
 * expressions, so binding work reduces to setting and clearing a one-bit dirty mask under the
 * instance lock.
 */
package com.lanlatix.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlatix.driver.R;

public class DialogContactV3BindingImpl extends DialogContactV3Binding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No include tags, so mapBindings has no nested bindings to create.
        sIncludes = null;
        // Slots 1 to 16 are views found by id; slot 0 is the root and is not listed.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutMain, 1);
        sViewsWithIds.put(R.id.rcv_top_contacts, 2);
        sViewsWithIds.put(R.id.rcv_load, 3);
        sViewsWithIds.put(R.id.layoutOther, 4);
        sViewsWithIds.put(R.id.ivExpand, 5);
        sViewsWithIds.put(R.id.divider7, 6);
        sViewsWithIds.put(R.id.expansionLayout, 7);
        sViewsWithIds.put(R.id.rcv_others_contact, 8);
        sViewsWithIds.put(R.id.layoutLoad, 9);
        sViewsWithIds.put(R.id.layoutHeaderLoad, 10);
        sViewsWithIds.put(R.id.headerLoadIcon, 11);
        sViewsWithIds.put(R.id.headerLoadArea, 12);
        sViewsWithIds.put(R.id.headerLoadTitle, 13);
        sViewsWithIds.put(R.id.headerLoadDes, 14);
        sViewsWithIds.put(R.id.rcv_load_contacts, 15);
        sViewsWithIds.put(R.id.progress_bar, 16);
    }

    public DialogContactV3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots cover the root plus the 16 views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private DialogContactV3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed. Slot 0 is passed as
        // dialogContactView, so that field is the root FrameLayout.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (android.view.View) bindings[6]
            , (com.github.florent37.expansionpanel.ExpansionLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageButton) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (com.github.florent37.expansionpanel.ExpansionHeader) bindings[4]
            , (android.widget.ProgressBar) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // Clears the binding tag carried by the root view.
        this.dialogContactView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single flag so that hasPendingBindings reports true until the next
                // executeBindings.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The empty switch means every field change returns false and never triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports true for any variable id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the mask is the only work, because the layout binds no expressions.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
