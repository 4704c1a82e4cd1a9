/*
 * Supplies the concrete binding for the driver onboarding layout. It finds the layout's views by
 * id, passes them to the abstract parent's constructor, and keeps one dirty-flag word that records
 * whether a rebind is pending. During construction, mapBindings walks the root and fills a 55-slot
 * array using the static id-to-slot table, and each slot is then cast to its widget type. The
 * layout has no variables, expressions or observed fields, so a rebind only clears the dirty
 * flags. invalidateAll, hasPendingBindings and executeBindings each read or write mDirtyFlags
 * under the instance lock.
 */
package com.lanlatix.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlatix.driver.R;

public class FragmentDriverOnboardingBindingImpl extends FragmentDriverOnboardingBinding {

    /**
     * There are no included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to the array slot where mapBindings stores that view. Slot 0 is kept for
     * the root view, which is why the entries start at 1.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, the view with id button_bottom_sep lands in bindings[1], which the private
        // constructor casts to View and passes as buttonBottomSep.
        sViewsWithIds.put(R.id.button_bottom_sep, 1);
        sViewsWithIds.put(R.id.onboarding_nav_bar, 2);
        sViewsWithIds.put(R.id.onboarding_nav_btn_back, 3);
        sViewsWithIds.put(R.id.onboarding_lbl_title, 4);
        sViewsWithIds.put(R.id.nestedScrollView, 5);
        sViewsWithIds.put(R.id.sectionA_title, 6);
        sViewsWithIds.put(R.id.sectionA_title_sep, 7);
        sViewsWithIds.put(R.id.sectionA_title_arrow, 8);
        sViewsWithIds.put(R.id.sectionA_title_text, 9);
        sViewsWithIds.put(R.id.sectionA_content, 10);
        sViewsWithIds.put(R.id.sectionA_content_fullname_title, 11);
        sViewsWithIds.put(R.id.sectionA_content_fullname_content, 12);
        sViewsWithIds.put(R.id.sectionA_content_phone_title, 13);
        sViewsWithIds.put(R.id.sectionA_content_phone_sub_title, 14);
        sViewsWithIds.put(R.id.sectionA_content_phone_content, 15);
        sViewsWithIds.put(R.id.sectionA_content_address_title, 16);
        sViewsWithIds.put(R.id.sectionA_content_address_content, 17);
        sViewsWithIds.put(R.id.sectionA_content_vehicle_type_title, 18);
        sViewsWithIds.put(R.id.sectionA_content_vehicle_type_content, 19);
        sViewsWithIds.put(R.id.sectionA_content_vehicle_make_title, 20);
        sViewsWithIds.put(R.id.sectionA_content_vehicle_make_content, 21);
        sViewsWithIds.put(R.id.sectionA_content_vehicle_model_title, 22);
        sViewsWithIds.put(R.id.sectionA_content_vehicle_model_content, 23);
        sViewsWithIds.put(R.id.sectionB_title, 24);
        sViewsWithIds.put(R.id.sectionB_title_sep, 25);
        sViewsWithIds.put(R.id.sectionB_title_arrow, 26);
        sViewsWithIds.put(R.id.sectionB_title_text, 27);
        sViewsWithIds.put(R.id.sectionB_content, 28);
        sViewsWithIds.put(R.id.sectionB_identification_layout, 29);
        sViewsWithIds.put(R.id.sectionB_identification_title, 30);
        sViewsWithIds.put(R.id.sectionB_identification_list, 31);
        sViewsWithIds.put(R.id.sectionB_license_layout, 32);
        sViewsWithIds.put(R.id.sectionB_license_title, 33);
        sViewsWithIds.put(R.id.sectionB_license_list, 34);
        sViewsWithIds.put(R.id.sectionB_other_information_layout, 35);
        sViewsWithIds.put(R.id.sectionB_other_information_title, 36);
        sViewsWithIds.put(R.id.sectionB_other_information_list, 37);
        sViewsWithIds.put(R.id.sectionB_your_vehicle_layout, 38);
        sViewsWithIds.put(R.id.sectionB_your_vehicle_title, 39);
        sViewsWithIds.put(R.id.sectionB_your_vehicle_list, 40);
        sViewsWithIds.put(R.id.sectionB_bank_mobile_wallet_layout, 41);
        sViewsWithIds.put(R.id.sectionB_bank_mobile_wallet_title, 42);
        sViewsWithIds.put(R.id.sectionB_bank_mobile_wallet_list, 43);
        sViewsWithIds.put(R.id.sectionC_title, 44);
        sViewsWithIds.put(R.id.sectionC_title_sep, 45);
        sViewsWithIds.put(R.id.sectionC_title_arrow, 46);
        sViewsWithIds.put(R.id.sectionC_title_text, 47);
        sViewsWithIds.put(R.id.sectionC_content, 48);
        sViewsWithIds.put(R.id.sectionC_agreements_layout, 49);
        sViewsWithIds.put(R.id.sectionC_agreements_title, 50);
        sViewsWithIds.put(R.id.sectionC_agreements_content, 51);
        sViewsWithIds.put(R.id.sectionC_agreements_list, 52);
        // The two buttons take the last slots, 53 and 54. The array size 55 passed to mapBindings
        // must stay one more than the highest slot.
        sViewsWithIds.put(R.id.backButton, 53);
        sViewsWithIds.put(R.id.finishButton, 54);
    }

    /**
     * Public entry point: maps the views under root, then delegates to the private constructor
     * with the filled array.
     */
    public FragmentDriverOnboardingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 55, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast below must match both the view's type in the layout and the parameter's position
     * in the parent constructor. A mismatched type throws ClassCastException when the binding is
     * built.
     */
    private FragmentDriverOnboardingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero is the local field count: this layout observes no fields, so the base class
        // needs no listeners for them.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[53]
            , (android.view.View) bindings[1]
            , (android.widget.Button) bindings[54]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageButton) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[41]
            , (androidx.recyclerview.widget.RecyclerView) bindings[43]
            , (android.widget.TextView) bindings[42]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[29]
            , (androidx.recyclerview.widget.RecyclerView) bindings[31]
            , (android.widget.TextView) bindings[30]
            , (android.widget.LinearLayout) bindings[32]
            , (androidx.recyclerview.widget.RecyclerView) bindings[34]
            , (android.widget.TextView) bindings[33]
            , (android.widget.LinearLayout) bindings[35]
            , (androidx.recyclerview.widget.RecyclerView) bindings[37]
            , (android.widget.TextView) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (android.widget.ImageView) bindings[26]
            , (android.view.View) bindings[25]
            , (android.widget.TextView) bindings[27]
            , (android.widget.LinearLayout) bindings[38]
            , (androidx.recyclerview.widget.RecyclerView) bindings[40]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[51]
            , (android.widget.LinearLayout) bindings[49]
            , (androidx.recyclerview.widget.RecyclerView) bindings[52]
            , (android.widget.TextView) bindings[50]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[48]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[44]
            , (android.widget.ImageView) bindings[46]
            , (android.view.View) bindings[45]
            , (android.widget.TextView) bindings[47]
            );
        // Clears the tag on the root ConstraintLayout, which held the marker that mapBindings read
        // to place it in slot 0.
        this.relativeLayout3.setTag(null);
        // Attaches this binding to the root view so it can be retrieved from that view later.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings, replacing the all-ones
        // starting value of mDirtyFlags with 0x1.
        invalidateAll();
    }

    /**
     * Sets the single flag bit this binding uses, then asks the base class to schedule
     * executeBindings. The lock keeps this write from interleaving with executeBindings clearing
     * the flags.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports true from construction until executeBindings next runs, because only invalidateAll
     * sets bits and only executeBindings clears them.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout declares no variables. This returns true for any id, stores nothing and requests
     * no rebind.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Returning false means a change notification never marks this binding dirty. With zero local
     * fields, none is expected.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No views depend on data, so the binding work is just clearing the dirty flags under the
     * lock. After that, hasPendingBindings returns false.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor's
     * invalidateAll narrows it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
