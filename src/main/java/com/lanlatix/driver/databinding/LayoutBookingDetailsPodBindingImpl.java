/*
 * Implements the POD binding for a layout with no variables and no observed fields. The public
 * constructor maps the root's views once into an array indexed by sViewsWithIds. The private
 * constructor passes those slots up in the superclass parameter order. The dirty-flag methods keep
 * ViewDataBinding's rebind cycle turning, although executeBindings only clears state.
 */
package com.lanlatix.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlatix.driver.R;

public class LayoutBookingDetailsPodBindingImpl extends LayoutBookingDetailsPodBinding {

    /**
     * Null, as there are no included layouts to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, so the seven ids take slots 1 to 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvTitlePod, 1);
        sViewsWithIds.put(R.id.tvStatusDriverPhotos, 2);
        sViewsWithIds.put(R.id.layoutPodCheckbox, 3);
        sViewsWithIds.put(R.id.tvTitleConfirmPod, 4);
        sViewsWithIds.put(R.id.cbConfirmPod, 5);
        sViewsWithIds.put(R.id.tvPodNote, 6);
        sViewsWithIds.put(R.id.layoutAttachmentContainer, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutBookingDetailsPodBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is one root slot plus the seven mapped ids; with fewer slots, index 7
        // (layoutAttachmentContainer) would have nowhere to go.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutBookingDetailsPodBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the parameter order: cbConfirmPod reads slot 5, because R.id.cbConfirmPod
        // was put at 5. The 0 means no fields are observed.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's layout tag after mapping. setRootTag then stores this binding on the
        // root view, so a later bind on it can find this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the one flag bit this binding uses; the lock guards it against
                // executeBindings running on a later frame.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The initial all-ones value and 0x1 both count as pending until executeBindings
            // writes 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so nothing is kept and every id gets true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable field was registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 is the whole pass; there are no expressions to apply.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
