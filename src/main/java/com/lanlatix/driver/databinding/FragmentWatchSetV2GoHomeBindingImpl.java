/*
 * Concrete binding for the go-home layout: it maps the inflated tree into an eight-slot array,
 * hands those slots to the parent constructor, and treats the two included switch bindings as
 * observed local fields. A 64-bit dirty mask records pending work: invalidateAll and onFieldChange
 * set bits, hasPendingBindings reads them, and executeBindings clears them and pushes pending work
 * into both nested bindings. The layout declares no variables, so the only binding work is
 * forwarding to the included layouts, which also receive the lifecycle owner.
 */
package com.lanlatix.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.BR;
import com.lanlatix.driver.R;

public class FragmentWatchSetV2GoHomeBindingImpl extends FragmentWatchSetV2GoHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; the two includes inside it land in slots 1 and 2, both using the
        // same switch layout, and the ids below fill slots 3 to 7, for 8 slots in all.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"layout_switch_with_tooltips", "layout_switch_with_tooltips"},
            new int[] {1, 2},
            new int[] {R.layout.layout_switch_with_tooltips,
                R.layout.layout_switch_with_tooltips});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitleHome, 3);
        sViewsWithIds.put(R.id.lnEditAddress, 4);
        sViewsWithIds.put(R.id.tvAddress, 5);
        sViewsWithIds.put(R.id.vDivider, 6);
        sViewsWithIds.put(R.id.llGoHomeMessage, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentWatchSetV2GoHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns the slot array that the private constructor
        // unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentWatchSetV2GoHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow field order, not slot order: slot 1 becomes goHome, 2 leaveHome, 7
        // llGoHomeMessage, 4 lnEditAddress, 5 tvAddress, 3 tvTitleHome and 6 vDivider.
        super(bindingComponent, root, 2
            , (com.lanlatix.driver.databinding.LayoutSwitchWithTooltipsBinding) bindings[1]
            , (com.lanlatix.driver.databinding.LayoutSwitchWithTooltipsBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[6]
            );
        // Marks each nested binding as contained by this one, so its pending work is run from this
        // binding's executeBindings.
        setContainedBinding(this.goHome);
        setContainedBinding(this.leaveHome);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root carries a tag used during mapping; clearing it and then calling setRootTag
        // leaves the root tagged with this binding instead.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with everything marked dirty so the first pass binds the whole tree.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the flag tied to no variable; any nonzero mask reads as pending.
                mDirtyFlags = 0x4L;
        }
        // The nested bindings keep their own masks, so each is invalidated before one rebind is
        // requested for the whole tree.
        goHome.invalidateAll();
        leaveHome.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own mask first, under the lock; then each include, so work pending only inside an
            // include still counts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (goHome.hasPendingBindings()) {
            return true;
        }
        if (leaveHome.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout has no variables; the value is dropped and true is returned for every id.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Both includes get the same owner, so anything they observe follows the same lifecycle as
        // this binding.
        super.setLifecycleOwner(lifecycleOwner);
        goHome.setLifecycleOwner(lifecycleOwner);
        leaveHome.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is leaveHome and 1 is goHome; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLeaveHome((com.lanlatix.driver.databinding.LayoutSwitchWithTooltipsBinding) object, fieldId);
            case 1 :
                return onChangeGoHome((com.lanlatix.driver.databinding.LayoutSwitchWithTooltipsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLeaveHome(com.lanlatix.driver.databinding.LayoutSwitchWithTooltipsBinding LeaveHome, int fieldId) {
            // Only a whole-object change (BR._all) marks bit 0x1; a single-property change returns
            // false and requests nothing here.
            if (fieldId == BR._all) {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            return false;
    }
    private boolean onChangeGoHome(com.lanlatix.driver.databinding.LayoutSwitchWithTooltipsBinding GoHome, int fieldId) {
            // Same rule with bit 0x2. Example: if both includes report _all, the mask becomes 0x1
            // | 0x2 = 0x3, so hasPendingBindings returns true until executeBindings runs.
            if (fieldId == BR._all) {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The mask is cleared before the nested work runs, so a change raised during the pass
            // sets its bit again instead of being lost.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs whatever is pending in each included binding, goHome first.
        executeBindingsOn(goHome);
        executeBindingsOn(leaveHome);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): leaveHome
        flag 1 (0x2L): goHome
        flag 2 (0x4L): null
    flag mapping end*/
}
