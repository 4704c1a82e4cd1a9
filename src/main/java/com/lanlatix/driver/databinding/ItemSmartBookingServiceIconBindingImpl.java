/*
 * Binds a LinearLayout row that includes the item_service_icon layout twice, and makes the two
 * nested ItemServiceIconBinding objects follow this parent for invalidation, pending checks,
 * lifecycle owner and execution. The constructor fills a three-slot view array, passes slots 1 and
 * 2 up as smartBookingIcon and smartBookingVarietyIcon, and ends with invalidateAll.
 * executeBindings clears mDirtyFlags and then runs the two children, setting no view values
 * itself.
 */
package com.lanlatix.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlatix.driver.BR;

public class ItemSmartBookingServiceIconBindingImpl extends ItemSmartBookingServiceIconBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        // Both includes sit under slot 0, the root; slot 1 becomes smartBookingIcon and slot 2
        // smartBookingVarietyIcon, so swapping the index arrays would swap the two fields.
        sIncludes.setIncludes(0, 
            new String[] {"item_service_icon", "item_service_icon"},
            new int[] {1, 2},
            new int[] {com.lanlatix.driver.R.layout.item_service_icon, com.lanlatix.driver.R.layout.item_service_icon});
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemSmartBookingServiceIconBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemSmartBookingServiceIconBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (com.lanlatix.driver.databinding.ItemServiceIconBinding) bindings[1]
            , (com.lanlatix.driver.databinding.ItemServiceIconBinding) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes this binding the container of each child, so a child's rebind request goes through
        // this binding.
        setContainedBinding(this.smartBookingIcon);
        setContainedBinding(this.smartBookingVarietyIcon);
        setRootTag(root);
        // Runs last, once the fields and containment are set, and replaces the all-ones initial
        // flags with 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops bits 0x1 and 0x2; 0x4 is tied to no child,
                // but any nonzero value makes hasPendingBindings true.
                mDirtyFlags = 0x4L;
        }
        smartBookingIcon.invalidateAll();
        smartBookingVarietyIcon.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are read under the lock and the children are asked after it; for example,
        // flags 0 with a pending variety icon still returns true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (smartBookingIcon.hasPendingBindings()) {
            return true;
        }
        if (smartBookingVarietyIcon.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        smartBookingIcon.setLifecycleOwner(lifecycleOwner);
        smartBookingVarietyIcon.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the variety icon and field 1 the main icon, matching bits 0x1 and 0x2; any
        // other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeSmartBookingVarietyIcon((com.lanlatix.driver.databinding.ItemServiceIconBinding) object, fieldId);
            case 1 :
                return onChangeSmartBookingIcon((com.lanlatix.driver.databinding.ItemServiceIconBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSmartBookingVarietyIcon(com.lanlatix.driver.databinding.ItemServiceIconBinding SmartBookingVarietyIcon, int fieldId) {
        switch (fieldId) {
            // Only BR._all, a change to the whole child, sets the bit; any other fieldId returns
            // false.
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeSmartBookingIcon(com.lanlatix.driver.databinding.ItemServiceIconBinding SmartBookingIcon, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the children run, so a change reported during their
            // execution leaves bits for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(smartBookingIcon);
        executeBindingsOn(smartBookingVarietyIcon);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): smartBookingVarietyIcon
        flag 1 (0x2L): smartBookingIcon
        flag 2 (0x4L): null
    flag mapping end*/
}
