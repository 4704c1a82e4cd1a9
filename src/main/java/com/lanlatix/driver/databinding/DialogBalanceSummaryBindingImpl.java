/*
 * Concrete binding for the balance summary dialog. It maps the inflated view tree into a 33-slot
 * array, passes the slots to the parent constructor as typed views, and wires in the included
 * top_intro_layout binding. The layout has no expressions of its own, so a rebind only clears a
 * dirty bitmask and forwards the work to the included binding. mDirtyFlags is read and written
 * under the instance lock. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings also act on the nested binding, which keeps the two in step.
 */
package com.lanlatix.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlatix.driver.BR;
import com.lanlatix.driver.R;

public class DialogBalanceSummaryBindingImpl extends DialogBalanceSummaryBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, and the include stored at slot 1 becomes the top_intro_layout
        // binding. The size 33 matches the count passed to mapBindings.
        sIncludes = new IncludedLayouts(33);
        sIncludes.setIncludes(0, 
            new String[] {"top_intro_layout"},
            new int[] {1},
            new int[] {R.layout.top_intro_layout});
        // Maps each view id to its slot. Slots 2 to 32 are views found by id, so if an id or slot
        // changes here, the matching cast in the constructor must change with it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnNavBack, 2);
        sViewsWithIds.put(R.id.scrollView, 3);
        sViewsWithIds.put(R.id.tvlastsweeptime, 4);
        sViewsWithIds.put(R.id.vStartingBalance, 5);
        sViewsWithIds.put(R.id.tvStartingBalance, 6);
        sViewsWithIds.put(R.id.dialog_balance_summary_divider_1, 7);
        sViewsWithIds.put(R.id.tvPayoutCalculation, 8);
        sViewsWithIds.put(R.id.tvTitleWalletNetEarnings, 9);
        sViewsWithIds.put(R.id.tvValueWalletNetEarnings, 10);
        sViewsWithIds.put(R.id.tvTitleTopUp, 11);
        sViewsWithIds.put(R.id.tvValueTopUp, 12);
        sViewsWithIds.put(R.id.tvTitleAdditions, 13);
        sViewsWithIds.put(R.id.tvValueAdditions, 14);
        sViewsWithIds.put(R.id.tvTitleDeductions, 15);
        sViewsWithIds.put(R.id.tvValueDeductions, 16);
        sViewsWithIds.put(R.id.tvTitleTotalBalance, 17);
        sViewsWithIds.put(R.id.tvValueTotalBalance, 18);
        sViewsWithIds.put(R.id.tvTitleMaintainingHold, 19);
        sViewsWithIds.put(R.id.tvValueMaintainingHold, 20);
        sViewsWithIds.put(R.id.llPayoutBeforeTaxContainer, 21);
        sViewsWithIds.put(R.id.tvTitlePayoutBeforeTax, 22);
        sViewsWithIds.put(R.id.tvValuePayoutBeforeTax, 23);
        sViewsWithIds.put(R.id.llGovernmentTaxContainer, 24);
        sViewsWithIds.put(R.id.tvTitleGovernmentTax, 25);
        sViewsWithIds.put(R.id.tvValueGovernmentTax, 26);
        sViewsWithIds.put(R.id.vTotalPayoutAmount, 27);
        sViewsWithIds.put(R.id.tvTitlePayoutAmount, 28);
        sViewsWithIds.put(R.id.tvTotalPayoutAmount, 29);
        sViewsWithIds.put(R.id.dialog_balance_summary_tv_note, 30);
        sViewsWithIds.put(R.id.tvFootNote, 31);
        sViewsWithIds.put(R.id.mainProgressBar, 32);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings walks the root once and returns the 33-slot array that the private constructor
     * reads.
     */
    public DialogBalanceSummaryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private DialogBalanceSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, and field 0 is the included binding. Each cast index
        // must agree with sViewsWithIds: for example, tvlastsweeptime is put at 4 and read from
        // bindings[4].
        super(bindingComponent, root, 1
            , (android.widget.ImageButton) bindings[2]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[30]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.ProgressBar) bindings[32]
            , (android.widget.ScrollView) bindings[3]
            , (com.lanlatix.driver.databinding.TopIntroLayoutBinding) bindings[1]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[27]
            );
        // Slot 0 is the root LinearLayout, which has no public field. Clearing its tag drops the
        // binding tag that the root carried in the layout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the nested binding so that its changes reach onFieldChange as local field 0.
        setContainedBinding(this.topIntroLayout);
        setRootTag(root);
        // Field initializers run before this body, so this call replaces the all-ones initial mask
        // with 0x2 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a whole-binding refresh, and bit 0x1 is set only by changes in the
                // included layout.
                mDirtyFlags = 0x2L;
        }
        // The nested binding is invalidated as well, so a full refresh also re-runs its bindings.
        topIntroLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout also counts as pending here, even when this mask is
        // zero.
        if (topIntroLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included layout uses the same lifecycle owner as this one.
        topIntroLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included binding, is observed, and every other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTopIntroLayout((com.lanlatix.driver.databinding.TopIntroLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTopIntroLayout(com.lanlatix.driver.databinding.TopIntroLayoutBinding TopIntroLayout, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1 and returns true to ask for a rebind.
        // Other property ids return false and leave the mask as it is.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports true for any variable id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the nested bind runs, so a change raised during that bind
            // sets fresh bits for the next pass.
            mDirtyFlags = 0;
        }
        // This layout's only binding work is running the pending bindings of the included layout.
        executeBindingsOn(topIntroLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
    /* flag mapping
        flag 0 (0x1L): topIntroLayout
        flag 1 (0x2L): null
        flag mapping end*/
}
