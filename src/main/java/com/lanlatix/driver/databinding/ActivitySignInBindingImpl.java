/*
 * Builds the sign-in binding from an inflated tree. Sixteen view ids map to slots 1 to 16, and
 * mapBindings fills a seventeen-slot array with the root ConstraintLayout at slot 0. The private
 * constructor casts each slot onto its base field. With no variables to evaluate, invalidation and
 * rebinding only set and clear one dirty flag.
 */
package com.lanlatix.driver.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

public class ActivitySignInBindingImpl extends ActivitySignInBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * For example R.id.sign_in_txt_phone_number maps to 11, so bindings[11] is cast to
     * AutoCompleteTextView and passed as signInTxtPhoneNumber.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.splash_screen_img_logo, 1);
        sViewsWithIds.put(R.id.sign_in_driver_app_tv, 2);
        sViewsWithIds.put(R.id.sign_in_btn_apply, 3);
        sViewsWithIds.put(R.id.sign_in_to_login_page, 4);
        sViewsWithIds.put(R.id.sign_in_to_report_problem, 5);
        sViewsWithIds.put(R.id.sign_up_flag_view, 6);
        sViewsWithIds.put(R.id.sign_up_flag, 7);
        sViewsWithIds.put(R.id.ll_country_code, 8);
        sViewsWithIds.put(R.id.tv_country_code, 9);
        sViewsWithIds.put(R.id.v_seperate_country_code, 10);
        sViewsWithIds.put(R.id.sign_in_txt_phone_number, 11);
        sViewsWithIds.put(R.id.sign_in_view_password, 12);
        sViewsWithIds.put(R.id.sign_in_txt_password, 13);
        sViewsWithIds.put(R.id.sign_in_imv_password, 14);
        sViewsWithIds.put(R.id.sign_in_btn_sign_in, 15);
        sViewsWithIds.put(R.id.sign_in_lbl_forgot_password, 16);
    }
    /**
     * The base class has no field for the root, so the subclass holds it here.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivitySignInBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 17 is the root slot plus the sixteen mapped ids; an id added to the table needs this
        // size raised, or its slot falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivitySignInBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor, not slot numbers: llCountryCode comes first
        // but reads slot 8.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.AutoCompleteTextView) bindings[13]
            , (android.widget.AutoCompleteTextView) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[10]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag before setRootTag records this binding on the root for
        // DataBindingUtil.getBinding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // mDirtyFlags holds all ones from its initializer; invalidateAll narrows it to 0x1 and
        // schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True between invalidateAll and the next executeBindings, since only those two
            // methods write the flag.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed (the local field count is 0), so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag ends the pending state; no view property is set here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
