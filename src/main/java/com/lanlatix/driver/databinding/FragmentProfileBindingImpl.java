/*
 * Binds the profile layout's views to typed fields and runs the rebind cycle for a layout that has
 * no variables or expressions. The constructor walks the view tree once with mapBindings and hands
 * the views it finds to the superclass fields. It then marks the binding dirty and asks for a
 * rebind. Each rebind only clears the dirty flags, so after the first pass hasPendingBindings
 * reports false until invalidateAll is called again.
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

public class FragmentProfileBindingImpl extends FragmentProfileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array that mapBindings fills; slot 0 is kept
     * for the root, so the ids take slots 1 to 25.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.profile_img_avatar, 1);
        sViewsWithIds.put(R.id.profile_img_avatar_mask, 2);
        sViewsWithIds.put(R.id.profile_lbl_driver_name, 3);
        sViewsWithIds.put(R.id.profile_lbl_id, 4);
        sViewsWithIds.put(R.id.profile_lbl_phone, 5);
        sViewsWithIds.put(R.id.profile_tv_rating, 6);
        sViewsWithIds.put(R.id.profile_imv_rating, 7);
        sViewsWithIds.put(R.id.profile_lbl_user_status, 8);
        sViewsWithIds.put(R.id.agreementBadge, 9);
        sViewsWithIds.put(R.id.profile_lbl_agree_content, 10);
        sViewsWithIds.put(R.id.profile_lbl_license_number_layout, 11);
        sViewsWithIds.put(R.id.profile_lbl_lic_num, 12);
        sViewsWithIds.put(R.id.profile_lbl_lic_exp_date, 13);
        sViewsWithIds.put(R.id.profile_lbl_citizen_id_layout, 14);
        sViewsWithIds.put(R.id.profile_lbl_citizen_id, 15);
        sViewsWithIds.put(R.id.profile_lbl_ref_by, 16);
        sViewsWithIds.put(R.id.profile_layout_vehicle_type, 17);
        sViewsWithIds.put(R.id.profile_lbl_vehicle_type, 18);
        sViewsWithIds.put(R.id.profile_lv_dynamic_view, 19);
        sViewsWithIds.put(R.id.profile_layout_photo_list, 20);
        sViewsWithIds.put(R.id.profile_view_signature_root, 21);
        sViewsWithIds.put(R.id.profile_tv_signature, 22);
        sViewsWithIds.put(R.id.profile_view_signature, 23);
        sViewsWithIds.put(R.id.profile_imv_signature, 24);
        sViewsWithIds.put(R.id.profile_account_settings_layout, 25);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 26 is the root slot plus the 25 id slots, so it is one more than the
        // highest index put in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private FragmentProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because nothing is observed, then the views in the superclass
        // constructor's parameter order, which is not slot order: slot 9, agreementBadge, comes
        // first and slot 1, the avatar, comes third.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[24]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[22]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[21]
            );
        // The root ScrollView sits in slot 0 and is kept privately; clearing its tag removes the
        // layout tag that was used to find it.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Marks everything dirty and requests a rebind, so executeBindings runs once on the next
        // rebind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit this binding uses and stands for a full invalidate; any
                // nonzero value counts as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that invalidateAll and executeBindings use, since a
        // non-volatile long is not read atomically without it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports true for every variableId and stores nothing; executeBindings reads no variable.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, so no change notification schedules a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to apply, a rebind only resets the flags to zero, which ends the
        // pending state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
