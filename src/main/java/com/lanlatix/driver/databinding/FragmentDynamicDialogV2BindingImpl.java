/*
 * Concrete binding for the dynamic dialog layout that only resolves views and has no variables to
 * bind. The constructor maps eight view slots into the parent's typed fields, clears the root
 * container's tag and marks the binding dirty. The later executeBindings pass only resets the
 * dirty flag, because nothing here writes to a view.
 */
package com.lanlatix.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlatix.driver.R;

public class FragmentDynamicDialogV2BindingImpl extends FragmentDynamicDialogV2Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.svContainer, 1);
        sViewsWithIds.put(R.id.llDynamicContent, 2);
        sViewsWithIds.put(R.id.imageContainer, 3);
        sViewsWithIds.put(R.id.ivIcon, 4);
        sViewsWithIds.put(R.id.buttonContainer, 5);
        sViewsWithIds.put(R.id.btnNegative, 6);
        sViewsWithIds.put(R.id.btnPositive, 7);
    }
    /**
     * Starts at -1 so every bit reads as dirty until invalidateAll runs. After that, only bit 0x1
     * is ever set.
     */
    private long mDirtyFlags = -1L;

    public FragmentDynamicDialogV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count is 8: the root container at index 0 plus the seven IDs above, at indices
        // 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentDynamicDialogV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots follow the parent's parameter order, not slot order. For example, btnNegative
        // comes first but is slot 6, and dialogMainContainer is slot 0.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ScrollView) bindings[1]
            );
        // Drops the view tag that mapBindings consumed to locate this container.
        this.dialogMainContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is this binding's only flag and means a rebind is pending.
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
            // No variables exist, so the value is discarded and true is returned for every id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to write to the views, so a pass just resets the flags and
        // hasPendingBindings then returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
