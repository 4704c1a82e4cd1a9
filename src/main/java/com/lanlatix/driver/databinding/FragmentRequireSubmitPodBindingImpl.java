/*
 * Concrete binding for fragment_require_submit_pod that wires the layout's one button to the view
 * model. setViewModel stores the model, ORs in dirty bit 0x1 and requests a rebind, while
 * invalidateAll sets bit 0x2. When the library later runs executeBindings, it snapshots and clears
 * the bits under the object lock. If either bit is set, it replaces the button's click listener.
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

public class FragmentRequireSubmitPodBindingImpl extends FragmentRequireSubmitPodBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No include table and no id table are needed, because mapBindings finds both bound views
        // by their binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView1;

    public FragmentRequireSubmitPodBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: index 0 holds the root LinearLayout and index 1 holds the button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentRequireSubmitPodBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding marker tags that mapBindings used to locate these views; setRootTag
        // below then stores this binding on the root.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first executeBindings runs the listener branch. Even if
        // no view model is ever set, the button then gets a null listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs the flags; bit 0x2 alone is enough because
                // executeBindings tests against 0x3.
                mDirtyFlags = 0x2L;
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
        if (BR.viewModel == variableId) {
            setViewModel((com.lanlatix.driver.ui.new_requests.driver_status.require_submit_pod.RequireSubmitPodViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.lanlatix.driver.ui.new_requests.driver_status.require_submit_pod.RequireSubmitPodViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The OR keeps any pending 0x2 from invalidateAll, so both reasons survive until the
            // next executeBindings clears them together.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable fields are tracked and there is nothing to
        // react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under one lock means a setViewModel racing with this pass sets
            // its bit again for a later pass instead of being lost.
            mDirtyFlags = 0;
        }
        // Copied to a final local so the lambda captures this model, not whatever mViewModel holds
        // when the button is later tapped.
        final com.lanlatix.driver.ui.new_requests.driver_status.require_submit_pod.RequireSubmitPodViewModel viewModel = mViewModel;
        // The mask 0x3 matches a change from either setViewModel (0x1) or invalidateAll (0x2).
        // With a null model the listener is removed, so taps do nothing.
        if ((dirtyFlags & 0x3L) != 0) {
            // The button opens the first booking whose POD is still to be submitted.
            this.mboundView1.setOnClickListener(viewModel == null ? null : v -> viewModel.openBookingDetails(v.getContext()));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
