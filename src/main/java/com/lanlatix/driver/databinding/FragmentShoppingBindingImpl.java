/*
 * Binds the shopping screen's layout to typed view fields. The public constructor calls
 * mapBindings, which walks the inflated tree into a 44-slot array using the static include table
 * and id table; the private constructor then passes those slots to the superclass. The layout has
 * no variables, so the state it tracks is mDirtyFlags plus the nested unread-message binding. A
 * change in that nested binding sets bit 0, invalidateAll sets bit 1, and executeBindings clears
 * the flags and runs the nested binding. The methods read and write mDirtyFlags only inside
 * synchronized(this).
 */
package com.lanlatix.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentShoppingBindingImpl extends FragmentShoppingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 44 is the size of the slot array and must equal the count passed to mapBindings: slot 0
        // is the root, 1 the include container, 2 the nested binding, 3 to 43 the views with ids.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(44);
        // The view in slot 1 hosts one included number_of_unread_message layout, and its binding
        // is stored in slot 2; the three arrays are parallel, one entry per include.
        sIncludes.setIncludes(1, 
            new String[] {"number_of_unread_message"},
            new int[] {2},
            new int[] {com.lanlatix.driver.R.layout.number_of_unread_message});
        // Maps each id-only view to its slot so mapBindings can drop it into the array as it finds
        // it; an id missing from the tree leaves its slot null.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lanlatix.driver.R.id.leftGuideline, 3);
        sViewsWithIds.put(com.lanlatix.driver.R.id.rightGuideline, 4);
        sViewsWithIds.put(com.lanlatix.driver.R.id.ibBack, 5);
        sViewsWithIds.put(com.lanlatix.driver.R.id.tvShoppingListTitle, 6);
        sViewsWithIds.put(com.lanlatix.driver.R.id.booking_nav_btn_phone_call_image, 7);
        sViewsWithIds.put(com.lanlatix.driver.R.id.vBackground, 8);
        sViewsWithIds.put(com.lanlatix.driver.R.id.tvTotalItemQuantity, 9);
        sViewsWithIds.put(com.lanlatix.driver.R.id.tvFund, 10);
        sViewsWithIds.put(com.lanlatix.driver.R.id.tvShoppingListLock, 11);
        sViewsWithIds.put(com.lanlatix.driver.R.id.sLockItem, 12);
        sViewsWithIds.put(com.lanlatix.driver.R.id.tvSwitchLock, 13);
        sViewsWithIds.put(com.lanlatix.driver.R.id.tvSwitchUnlock, 14);
        sViewsWithIds.put(com.lanlatix.driver.R.id.scrollView, 15);
        sViewsWithIds.put(com.lanlatix.driver.R.id.leftGuideline2, 16);
        sViewsWithIds.put(com.lanlatix.driver.R.id.rightGuideline2, 17);
        sViewsWithIds.put(com.lanlatix.driver.R.id.rcvShopping, 18);
        sViewsWithIds.put(com.lanlatix.driver.R.id.tvItemPriceLabel, 19);
        sViewsWithIds.put(com.lanlatix.driver.R.id.tvPrice, 20);
        sViewsWithIds.put(com.lanlatix.driver.R.id.tvPriceSummary, 21);
        sViewsWithIds.put(com.lanlatix.driver.R.id.ivItemBreakdown, 22);
        sViewsWithIds.put(com.lanlatix.driver.R.id.tvShoppingBagsLabel, 23);
        sViewsWithIds.put(com.lanlatix.driver.R.id.llShoppingBags, 24);
        sViewsWithIds.put(com.lanlatix.driver.R.id.tvShoppingBagsPrice, 25);
        sViewsWithIds.put(com.lanlatix.driver.R.id.tvAddOrEditShoppingBags, 26);
        sViewsWithIds.put(com.lanlatix.driver.R.id.tvShoppingBagsCurrency, 27);
        sViewsWithIds.put(com.lanlatix.driver.R.id.edShoppingBags, 28);
        sViewsWithIds.put(com.lanlatix.driver.R.id.llShoppingBagsQuantity, 29);
        sViewsWithIds.put(com.lanlatix.driver.R.id.ivSubtractBags, 30);
        sViewsWithIds.put(com.lanlatix.driver.R.id.tvShoppingBagsAmount, 31);
        sViewsWithIds.put(com.lanlatix.driver.R.id.ivAddBags, 32);
        sViewsWithIds.put(com.lanlatix.driver.R.id.tvDiscountLabel, 33);
        sViewsWithIds.put(com.lanlatix.driver.R.id.llDiscount, 34);
        sViewsWithIds.put(com.lanlatix.driver.R.id.tvDiscountPrice, 35);
        sViewsWithIds.put(com.lanlatix.driver.R.id.tvAddOrEditDiscount, 36);
        sViewsWithIds.put(com.lanlatix.driver.R.id.tvDiscountCurrency, 37);
        sViewsWithIds.put(com.lanlatix.driver.R.id.edDiscount, 38);
        sViewsWithIds.put(com.lanlatix.driver.R.id.tvTotalLabel, 39);
        sViewsWithIds.put(com.lanlatix.driver.R.id.tvTotal, 40);
        sViewsWithIds.put(com.lanlatix.driver.R.id.tvWarning, 41);
        sViewsWithIds.put(com.lanlatix.driver.R.id.btConfirmCheckout, 42);
        sViewsWithIds.put(com.lanlatix.driver.R.id.pbLoading, 43);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentShoppingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings must run before the private constructor, because every field the superclass
        // stores is read from the finished array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    private FragmentShoppingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observed field, the included binding, known as local
        // field 0 in onFieldChange. The casts follow the superclass parameter order rather than
        // slot order, so bindings[7], the phone-call image, comes first.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[7]
            , (com.lanlatix.driver.databinding.NumberOfUnreadMessageBinding) bindings[2]
            , (android.widget.Button) bindings[42]
            , (android.widget.EditText) bindings[38]
            , (android.widget.EditText) bindings[28]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[30]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.ProgressBar) bindings[43]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (android.widget.Switch) bindings[12]
            , (androidx.core.widget.NestedScrollView) bindings[15]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[37]
            , (com.lanlatix.driver.ui.widget.DotAutofillTextView) bindings[33]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[10]
            , (com.lanlatix.driver.ui.widget.DotAutofillTextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[27]
            , (com.lanlatix.driver.ui.widget.DotAutofillTextView) bindings[23]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[9]
            , (com.lanlatix.driver.ui.widget.DotAutofillTextView) bindings[39]
            , (android.widget.TextView) bindings[41]
            , (android.view.View) bindings[8]
            );
        // Registers the included binding as contained in this one, so its rebind requests go
        // through this parent instead of being scheduled on their own.
        setContainedBinding(this.bookingNavBtnPhoneCallUnreadLayout);
        // Clears the tags that mapBindings used to find these views once they are mapped.
        this.ivCall.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later lookup from the view returns this
        // binding instead of creating a new one.
        setRootTag(root);
        // Schedules the first binding pass as soon as construction finishes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites instead of ORing: bit 1 has no variable behind it and only makes the
                // flags nonzero, so hasPendingBindings reports true until the next pass.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the nested binding too, so both rebind in the same pass.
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
        // Even when this binding's own flags are 0, pending work in the nested binding still
        // counts as pending here.
        if (bookingNavBtnPhoneCallUnreadLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist in this layout, so every id and value is ignored and the call reports
        // true.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The included layout gets the same owner, so any lifecycle-aware observation inside it
        // starts and stops with this screen.
        super.setLifecycleOwner(lifecycleOwner);
        bookingNavBtnPhoneCallUnreadLayout.setLifecycleOwner(lifecycleOwner);

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed field; any other id returns false and causes no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeBookingNavBtnPhoneCallUnreadLayout((com.lanlatix.driver.databinding.NumberOfUnreadMessageBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBookingNavBtnPhoneCallUnreadLayout(com.lanlatix.driver.databinding.NumberOfUnreadMessageBinding BookingNavBtnPhoneCallUnreadLayout, int fieldId) {
        // Field id 0 marks any change in the included binding. Bit 0 is ORed in, so flags of 0x2
        // after invalidateAll become 0x3, and returning true tells the framework to schedule a
        // rebind.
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
            // Flags are cleared before the nested binding runs, so a change that arrives during
            // the pass sets a fresh bit and triggers another pass instead of being lost.
            mDirtyFlags = 0;
        }
        // Runs the nested binding's pending work as part of this pass instead of waiting for a
        // separate frame.
        executeBindingsOn(bookingNavBtnPhoneCallUnreadLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bookingNavBtnPhoneCallUnreadLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
