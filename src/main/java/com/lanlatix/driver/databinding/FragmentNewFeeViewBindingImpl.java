/*
 * Binds fragment_new_fee_view by locating its views only: it maps 39 view ids to slots of a
 * 40-entry array and hands those views to the superclass constructor. It has no variables and no
 * observed data, so executeBindings only clears its dirty flags. Construction runs mapBindings,
 * passes the slots in superclass parameter order, tags the root and calls invalidateAll. The next
 * binding pass then clears the single pending bit.
 */
package com.lanlatix.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

public class FragmentNewFeeViewBindingImpl extends FragmentNewFeeViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No other binding layouts are included, so views are resolved only through the id table
        // below.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Every view other than the root is found by resource id. The number is the slot the
        // constructor reads; for example, layoutCashContainer is slot 1 and is cast to
        // ConstraintLayout.
        sViewsWithIds.put(R.id.layoutCashContainer, 1);
        sViewsWithIds.put(R.id.tvTitleCollectCash, 2);
        sViewsWithIds.put(R.id.tvTitleStandardFare, 3);
        sViewsWithIds.put(R.id.tvValueStandardFare, 4);
        sViewsWithIds.put(R.id.rcvExtraServiceNegative, 5);
        sViewsWithIds.put(R.id.layoutExtraRequirement, 6);
        sViewsWithIds.put(R.id.tvTitleTipping, 7);
        sViewsWithIds.put(R.id.tvValueTipping, 8);
        sViewsWithIds.put(R.id.tvTitleMisc, 9);
        sViewsWithIds.put(R.id.tvValueMisc, 10);
        sViewsWithIds.put(R.id.divider1, 11);
        sViewsWithIds.put(R.id.tvTitleCollectFromCustomer1, 12);
        sViewsWithIds.put(R.id.tvValueCashFromCustomer1, 13);
        sViewsWithIds.put(R.id.layoutNetContainer, 14);
        sViewsWithIds.put(R.id.tvTitleDriverPay, 15);
        sViewsWithIds.put(R.id.tvTitleCollectFromCustomer2, 16);
        sViewsWithIds.put(R.id.tvValueCashFromCustomer2, 17);
        sViewsWithIds.put(R.id.tvTitleDriverBonus, 18);
        sViewsWithIds.put(R.id.tvValueDriverBonus, 19);
        sViewsWithIds.put(R.id.tvTitleLanlatixPay, 20);
        sViewsWithIds.put(R.id.tvValueLanlatixPay, 21);
        sViewsWithIds.put(R.id.tvTitleLanlatixCommission, 22);
        sViewsWithIds.put(R.id.tvValueLanlatixCommission, 23);
        sViewsWithIds.put(R.id.tvTitleSecurityBond, 24);
        sViewsWithIds.put(R.id.tvValueSecurityBond, 25);
        sViewsWithIds.put(R.id.groupLanlatixCollect, 26);
        sViewsWithIds.put(R.id.divider2, 27);
        sViewsWithIds.put(R.id.netGroup1, 28);
        sViewsWithIds.put(R.id.tvTitleDriverNet, 29);
        sViewsWithIds.put(R.id.ivBoltNetPrice, 30);
        sViewsWithIds.put(R.id.tvValueDriverNet, 31);
        sViewsWithIds.put(R.id.divider3, 32);
        sViewsWithIds.put(R.id.tvPaymentMethodLabel, 33);
        sViewsWithIds.put(R.id.tvPaymentMethodValue, 34);
        sViewsWithIds.put(R.id.divider_payment_method, 35);
        sViewsWithIds.put(R.id.grvDriverNetPay, 36);
        sViewsWithIds.put(R.id.barrierSurge, 37);
        sViewsWithIds.put(R.id.divider4, 38);
        sViewsWithIds.put(R.id.tvTitleNetPayExplain, 39);
    }
    /**
     * Root ConstraintLayout, taken from slot 0.
     */
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentNewFeeViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 40 slots: slot 0 for the root plus slots 1 to 39 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private FragmentNewFeeViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields. The casts follow superclass parameter order, so the first argument,
        // barrierSurge, reads slot 37, where R.id.barrierSurge was mapped.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[37]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[32]
            , (android.view.View) bindings[38]
            , (android.view.View) bindings[35]
            , (android.widget.LinearLayout) bindings[26]
            , (androidx.recyclerview.widget.RecyclerView) bindings[36]
            , (android.widget.ImageView) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.Group) bindings[28]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (com.lanlatix.driver.ui.widget.DotAutofillTextView) bindings[16]
            , (com.lanlatix.driver.ui.widget.DotAutofillTextView) bindings[22]
            , (com.lanlatix.driver.ui.widget.DotAutofillTextView) bindings[20]
            , (com.lanlatix.driver.ui.widget.DotAutofillTextView) bindings[18]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[15]
            , (com.lanlatix.driver.ui.widget.DotAutofillTextView) bindings[9]
            , (android.widget.TextView) bindings[39]
            , (com.lanlatix.driver.ui.widget.DotAutofillTextView) bindings[24]
            , (com.lanlatix.driver.ui.widget.DotAutofillTextView) bindings[3]
            , (com.lanlatix.driver.ui.widget.DotAutofillTextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's own tag before setRootTag tags it for this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves one bit pending so hasPendingBindings reports true until the first pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The layout has a single flag, and bit 0x1 alone stands for full invalidation.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True only between invalidateAll and the next executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation with a field count of 0, so no change can arrive
        // here; false means no rebind is scheduled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions write into the views, so clearing the flags is all a binding pass
            // does; afterwards hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
