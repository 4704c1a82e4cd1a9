/*
 * Builds the booking list binding from a view tree. The static table gives nine view ids slots 1
 * through 9, and the library fills a ten-slot array. The private constructor passes the slots to
 * the superclass in its parameter order and keeps the root LinearLayout from slot 0 privately. No
 * variables or observed fields exist, so the dirty flag, guarded by the object lock, is the only
 * state a rebind touches.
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

public class FragmentBookingListBindingImpl extends FragmentBookingListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These keys are the layout's snake_case ids, and each slot number must match the index
        // the private constructor reads for that view.
        sViewsWithIds.put(R.id.rl_switch_layout, 1);
        sViewsWithIds.put(R.id.tv_canceled_by_you, 2);
        sViewsWithIds.put(R.id.switch_canceled_by_you, 3);
        sViewsWithIds.put(R.id.tv_customer_cancel, 4);
        sViewsWithIds.put(R.id.v_seperate_line, 5);
        sViewsWithIds.put(R.id.booking_list_request_swipe_refresh_layout, 6);
        sViewsWithIds.put(R.id.booking_list_request_listview, 7);
        sViewsWithIds.put(R.id.booking_list_no_bookings_found, 8);
        sViewsWithIds.put(R.id.progressBar, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentBookingListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 = 9 mapped ids + the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentBookingListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read out of order to fit the superclass parameters: slot 8
        // (bookingListNoBookingsFound) is first, and slot 1 (rlSwitchLayout) is fifth. A type
        // mismatch at any slot throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ListView) bindings[7]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.appcompat.widget.SwitchCompat) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[5]
            );
        // The root has no public field, so it is held here and its tag is cleared after mapping.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // invalidateAll comes after all fields are set, so the rebind it schedules sees a complete
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used; 1 marks the binding stale until executeBindings runs.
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
        // No variables are declared, so nothing is stored and every id reports true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 local fields, no observed change can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the entire rebind; no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
