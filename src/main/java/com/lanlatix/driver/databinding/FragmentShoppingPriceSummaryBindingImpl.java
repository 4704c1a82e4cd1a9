/*
 * Concrete binding for the price-summary layout. It fills a 21-slot array from the view tree,
 * hands the typed slots to its abstract parent and tracks one observed field, the nested
 * unread-message binding. Changes there set bit 0 of mDirtyFlags, invalidateAll sets bit 1, and
 * executeBindings clears the flags and forwards the pass to the nested binding.
 */
package com.lanlatix.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentShoppingPriceSummaryBindingImpl extends FragmentShoppingPriceSummaryBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 21 slots: 0 root, 1 the include container, 2 the nested binding, 3 to 20 the id views
        // listed below; the same count must be given to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(21);
        // Slot 1 holds one included number_of_unread_message layout whose binding goes to slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"number_of_unread_message"},
            new int[] {2},
            new int[] {com.lanlatix.driver.R.layout.number_of_unread_message});
        // Slot numbers follow the layout's order: for example ibBack is 3 and tvTotal is 20, the
        // last slot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lanlatix.driver.R.id.ibBack, 3);
        sViewsWithIds.put(com.lanlatix.driver.R.id.tvShoppingListTitle, 4);
        sViewsWithIds.put(com.lanlatix.driver.R.id.booking_nav_btn_phone_call_image, 5);
        sViewsWithIds.put(com.lanlatix.driver.R.id.priceSummaryScrollView, 6);
        sViewsWithIds.put(com.lanlatix.driver.R.id.leftGuideline, 7);
        sViewsWithIds.put(com.lanlatix.driver.R.id.rightGuideline, 8);
        sViewsWithIds.put(com.lanlatix.driver.R.id.rightGuideline2, 9);
        sViewsWithIds.put(com.lanlatix.driver.R.id.tvItemLabel, 10);
        sViewsWithIds.put(com.lanlatix.driver.R.id.rcvItemPriceSummary, 11);
        sViewsWithIds.put(com.lanlatix.driver.R.id.tvShoppingBagsLabel, 12);
        sViewsWithIds.put(com.lanlatix.driver.R.id.tvShoppingBagsCost, 13);
        sViewsWithIds.put(com.lanlatix.driver.R.id.tvShoppingBagsAmount, 14);
        sViewsWithIds.put(com.lanlatix.driver.R.id.tvShoppingBagsPrice, 15);
        sViewsWithIds.put(com.lanlatix.driver.R.id.tvDiscountLabel, 16);
        sViewsWithIds.put(com.lanlatix.driver.R.id.tvDiscountPrice, 17);
        sViewsWithIds.put(com.lanlatix.driver.R.id.vDivider, 18);
        sViewsWithIds.put(com.lanlatix.driver.R.id.tvTotalLabel, 19);
        sViewsWithIds.put(com.lanlatix.driver.R.id.tvTotal, 20);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentShoppingPriceSummaryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array is fully filled by mapBindings before the private constructor reads any slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentShoppingPriceSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the included binding; the casts are ordered by the parent's parameter
        // list, so bindings[5], the phone-call image, is passed first.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[5]
            , (com.lanlatix.driver.databinding.NumberOfUnreadMessageBinding) bindings[2]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (com.lanlatix.driver.ui.widget.DotAutofillTextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (com.lanlatix.driver.ui.widget.DotAutofillTextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[20]
            , (com.lanlatix.driver.ui.widget.DotAutofillTextView) bindings[19]
            , (android.view.View) bindings[18]
            );
        // Ties the included binding to this one so its rebinds run through this binding's pass.
        setContainedBinding(this.bookingNavBtnPhoneCallUnreadLayout);
        // Removes the lookup tags once the views are mapped, so they are not matched again.
        this.ivCall.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Lets later lookups from the root view return this binding.
        setRootTag(root);
        // Queues the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces any bit 0 already set, leaving a nonzero value that marks
                // a full pass as pending.
                mDirtyFlags = 0x2L;
        }
        // Cascades the invalidation so the badge layout is rebound in the same pass.
        bookingNavBtnPhoneCallUnreadLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the badge binding keeps this binding pending even when its own flags are
        // 0.
        if (bookingNavBtnPhoneCallUnreadLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables; any id and value are ignored and true is returned.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the badge binding's lifecycle in step with the parent's owner.
        bookingNavBtnPhoneCallUnreadLayout.setLifecycleOwner(lifecycleOwner);

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the badge binding; no other ids are observed.
                return onChangeBookingNavBtnPhoneCallUnreadLayout((com.lanlatix.driver.databinding.NumberOfUnreadMessageBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBookingNavBtnPhoneCallUnreadLayout(com.lanlatix.driver.databinding.NumberOfUnreadMessageBinding BookingNavBtnPhoneCallUnreadLayout, int fieldId) {
        // Only field id 0, the catch-all for the included binding, sets bit 0 and requests a
        // rebind; other ids return false.
        switch (fieldId) {
            // any property of the included binding changed
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing before the nested pass means a change arriving mid-pass raises the flags
            // again and is not dropped.
            mDirtyFlags = 0;
        }
        // Executes the badge binding's pending updates now, inside this pass.
        executeBindingsOn(bookingNavBtnPhoneCallUnreadLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bookingNavBtnPhoneCallUnreadLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
