/*
 * Builds the attachments binding, whose root LinearLayout contains one included layout. The
 * include table tells the library that the view in slot 0 holds
 * layout_booking_details_customer_attachment, and that its binding goes in slot 1 of a two-slot
 * array. The constructor registers that binding as contained, and every later step forwards to it.
 * invalidateAll and hasPendingBindings cover both bindings, setLifecycleOwner passes the owner
 * down, and executeBindings clears this binding's own flag before running the include.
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

public class FragmentAttachmentsBindingImpl extends FragmentAttachmentsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // IncludedLayouts(2) matches the two-slot array. In setIncludes, index 0 is the view that
        // contains the include, and {1} is the slot that receives the include's binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0,
            new String[] {"layout_booking_details_customer_attachment"},
            new int[] {1},
            new int[] {R.layout.layout_booking_details_customer_attachment});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentAttachmentsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root and the included layout's binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentAttachmentsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.lanlatix.driver.databinding.LayoutBookingDetailsCustomerAttachmentBinding) bindings[1]
            );
        // Registration must come before invalidateAll at the end of the constructor, because
        // invalidateAll dereferences layoutCustomerAttachment.
        setContainedBinding(this.layoutCustomerAttachment);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The include is marked stale along with this binding, so one rebind refreshes both.
        layoutCustomerAttachment.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change inside the include counts as pending here, even when this binding's own
        // flag is 0.
        if (layoutCustomerAttachment.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner down lets the include observe lifecycle-aware data with the same owner
        // as this binding.
        layoutCustomerAttachment.setLifecycleOwner(lifecycleOwner);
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
        // The include's pending bindings run after this binding's flag is cleared.
        executeBindingsOn(layoutCustomerAttachment);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
