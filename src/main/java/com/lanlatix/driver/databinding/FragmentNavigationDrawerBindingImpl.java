/*
 * Binds the navigation drawer layout to its views and keeps three nested number_of_notice bindings
 * in step with it. A static table of 47 slots, built once per class, tells mapBindings where each
 * view and include goes; the constructor hands those slots to the superclass and registers the
 * includes as contained bindings. Dirty state is one bit mask: invalidation, change callbacks from
 * the includes and the pending check all use it under the object's lock, and executeBindings
 * clears it before running each include.
 */
package com.lanlatix.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

public class FragmentNavigationDrawerBindingImpl extends FragmentNavigationDrawerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The capacity 47 matches the slot count given to mapBindings: slots 0 to 3 hold the root
        // and the include hosts, 4 to 6 the included bindings, and 7 to 46 the views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(47);
        // The containing view in slot 1 gets one number_of_notice include whose binding is stored
        // at slot 4. The next two calls repeat this for hosts 2 and 3 with slots 5 and 6, so the
        // three includes share a layout but get separate binding objects.
        sIncludes.setIncludes(1, 
            new String[] {"number_of_notice"},
            new int[] {4},
            new int[] {com.lanlatix.driver.R.layout.number_of_notice});
        sIncludes.setIncludes(2, 
            new String[] {"number_of_notice"},
            new int[] {5},
            new int[] {com.lanlatix.driver.R.layout.number_of_notice});
        sIncludes.setIncludes(3, 
            new String[] {"number_of_notice"},
            new int[] {6},
            new int[] {com.lanlatix.driver.R.layout.number_of_notice});
        // Maps each view id to its slot. For example, the view with id nav_drawer_btn_request
        // lands in bindings[15] and reaches the superclass through that index in the constructor
        // below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.nav_drawer_section_driver_avatar, 7);
        sViewsWithIds.put(R.id.nav_drawer_user_rl_avatar, 8);
        sViewsWithIds.put(R.id.nav_drawer_user_img_avatar, 9);
        sViewsWithIds.put(R.id.nav_drawer_user_img_avatar_mask, 10);
        sViewsWithIds.put(R.id.nav_drawer_lbl_driver_rating_textview, 11);
        sViewsWithIds.put(R.id.nav_drawer_lbl_driver_rating_imageview, 12);
        sViewsWithIds.put(R.id.nav_drawer_lbl_driver_name, 13);
        sViewsWithIds.put(R.id.nav_drawer_lbl_id, 14);
        sViewsWithIds.put(R.id.nav_drawer_btn_request, 15);
        sViewsWithIds.put(R.id.ivRequest, 16);
        sViewsWithIds.put(R.id.nav_drawer_btn_request_label, 17);
        sViewsWithIds.put(R.id.nav_load_board, 18);
        sViewsWithIds.put(R.id.ivLoadBoard, 19);
        sViewsWithIds.put(R.id.tv_load_board, 20);
        sViewsWithIds.put(R.id.nav_drawer_btn_booking, 21);
        sViewsWithIds.put(R.id.ivBookings, 22);
        sViewsWithIds.put(R.id.nav_drawer_btn_mission, 23);
        sViewsWithIds.put(R.id.ivMission, 24);
        sViewsWithIds.put(R.id.nav_drawer_btn_my_wallet, 25);
        sViewsWithIds.put(R.id.ivWallet, 26);
        sViewsWithIds.put(R.id.nav_drawer_btn_notifications, 27);
        sViewsWithIds.put(R.id.ivNotifications, 28);
        sViewsWithIds.put(R.id.nav_drawer_btn_my_badge_accreditation, 29);
        sViewsWithIds.put(R.id.ivBadgeAccreditation, 30);
        sViewsWithIds.put(R.id.tv_number_available_badge_accreditation, 31);
        sViewsWithIds.put(R.id.nav_drawer_btn_loyalty_program, 32);
        sViewsWithIds.put(R.id.nav_drawer_btn_my_performances, 33);
        sViewsWithIds.put(R.id.ivMyPerformances, 34);
        sViewsWithIds.put(R.id.nav_drawer_btn_share_referral_code, 35);
        sViewsWithIds.put(R.id.ivReferralCode, 36);
        sViewsWithIds.put(R.id.tv_share_referral_code, 37);
        sViewsWithIds.put(R.id.nav_drawer_btn_live_help, 38);
        sViewsWithIds.put(R.id.ivLiveHelp, 39);
        sViewsWithIds.put(R.id.tv_live_help, 40);
        sViewsWithIds.put(R.id.nav_drawer_btn_faq, 41);
        sViewsWithIds.put(R.id.ivFAQs, 42);
        sViewsWithIds.put(R.id.nav_drawer_btn_term, 43);
        sViewsWithIds.put(R.id.ivTerm, 44);
        sViewsWithIds.put(R.id.nav_drawer_lbl_version_view, 45);
        sViewsWithIds.put(R.id.nav_drawer_lbl_version, 46);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * This host and the two below appear only in the include table, not in the id table, so they
     * are held only in these fields.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.RelativeLayout mboundView2;
    @NonNull
    private final android.widget.RelativeLayout mboundView3;

    /**
     * mapBindings walks the view tree under root once and fills a 47-element array by slot, which
     * the private constructor then unpacks.
     */
    public FragmentNavigationDrawerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }
    private FragmentNavigationDrawerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of local observable fields, one per include, matching localFieldId
        // cases 0 to 2 in onFieldChange. Each cast reads a slot fixed by the static tables, so
        // changing a slot number there means changing the matching index here.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[42]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[39]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[28]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[36]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[46]
            , (android.widget.RelativeLayout) bindings[45]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[18]
            , (com.lanlatix.driver.databinding.NumberOfNoticeBinding) bindings[5]
            , (com.lanlatix.driver.databinding.NumberOfNoticeBinding) bindings[6]
            , (com.lanlatix.driver.databinding.NumberOfNoticeBinding) bindings[4]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[37]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the tag drops the binding marker that mapBindings used to locate this view; the
        // same step follows for each host.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        // Ties each include to this binding as its container, so the include's pending work and
        // changes are handled through this parent.
        setContainedBinding(this.numberOfAvailableCardView);
        setContainedBinding(this.numberOfNotiView);
        setContainedBinding(this.numberOfNoticeView);
        setRootTag(root);
        // Runs after every field is set. The field initializer left mDirtyFlags at all ones, and
        // invalidateAll narrows it to 0x8 while invalidating each include and scheduling the first
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Bit 3 (0x8) maps to null in the flag table and marks a full refresh. Assigning rather
        // than OR-ing drops any per-include bits, which the direct invalidation of each include
        // below makes redundant.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // The includes are invalidated outside the lock, so this binding never holds its own
        // monitor while calling into another binding.
        numberOfNoticeView.invalidateAll();
        numberOfAvailableCardView.invalidateAll();
        numberOfNotiView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true at the first dirty source it finds: this mask first, then each include in
        // turn. It returns false only when the mask is zero and none of the three has pending
        // work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (numberOfNoticeView.hasPendingBindings()) {
            return true;
        }
        if (numberOfAvailableCardView.hasPendingBindings()) {
            return true;
        }
        if (numberOfNotiView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // This layout declares no variables, so every id is accepted.
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        numberOfNoticeView.setLifecycleOwner(lifecycleOwner);
        numberOfAvailableCardView.setLifecycleOwner(lifecycleOwner);
        numberOfNotiView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case turns an include's local field slot into one bit of mDirtyFlags: slot 0 sets
        // 0x1, slot 1 sets 0x2 and slot 2 sets 0x4. Any other slot returns false and leaves the
        // mask unchanged.
        switch (localFieldId) {
            case 0 :
                return onChangeNumberOfNoticeView((com.lanlatix.driver.databinding.NumberOfNoticeBinding) object, fieldId);
            case 1 :
                return onChangeNumberOfNotiView((com.lanlatix.driver.databinding.NumberOfNoticeBinding) object, fieldId);
            case 2 :
                return onChangeNumberOfAvailableCardView((com.lanlatix.driver.databinding.NumberOfNoticeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNumberOfNoticeView(com.lanlatix.driver.databinding.NumberOfNoticeBinding NumberOfNoticeView, int fieldId) {
        // Only fieldId 0, a change signalled for the whole include object, marks this binding
        // dirty; any other field id returns false. For example, localFieldId 0 with fieldId 0 ORs
        // in 0x1, so a mask of 0x8 becomes 0x9.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNumberOfNotiView(com.lanlatix.driver.databinding.NumberOfNoticeBinding NumberOfNotiView, int fieldId) {
        // Same rule with bit 0x2, so a mask of 0x1 becomes 0x3 and both includes stay tracked.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNumberOfAvailableCardView(com.lanlatix.driver.databinding.NumberOfNoticeBinding NumberOfAvailableCardView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The mask is cleared before the includes run, so a change that arrives while they
            // bind sets a fresh bit and is caught by the next pass. In this code the mask is read
            // only by hasPendingBindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(numberOfNoticeView);
        executeBindingsOn(numberOfAvailableCardView);
        executeBindingsOn(numberOfNotiView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): numberOfNoticeView
        flag 1 (0x2L): numberOfNotiView
        flag 2 (0x4L): numberOfAvailableCardView
        flag 3 (0x8L): null
    flag mapping end*/
}
