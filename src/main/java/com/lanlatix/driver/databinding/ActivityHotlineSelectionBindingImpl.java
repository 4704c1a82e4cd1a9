/*
 * Binds the hotline selection screen, which has no expressions of its own and mainly drives the
 * included unread-message binding. Invalidation, pending-binding checks and the lifecycle owner
 * are all forwarded to that nested binding. executeBindings only clears this binding's flags and
 * runs the nested binding's pending work. A change reported by the nested binding sets a flag
 * here, which schedules another pass.
 */
package com.lanlatix.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.BR;
import com.lanlatix.driver.R;

public class ActivityHotlineSelectionBindingImpl extends ActivityHotlineSelectionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots are used. The include entry says the view at slot 1,
        // itemListHotlineSelectionRlCwu, holds the number_of_unread_message layout, and that
        // layout's binding is stored at slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1,
            new String[] {"number_of_unread_message"},
            new int[] {2},
            new int[] {R.layout.number_of_unread_message});
        // Slots 0 to 2 are absent because the root, the include's parent and the include itself
        // are found by tag or through the include table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.hotline_selection_nav_bar, 3);
        sViewsWithIds.put(R.id.hotline_selection_btn_back, 4);
        sViewsWithIds.put(R.id.hotline_selection_title_textview, 5);
        sViewsWithIds.put(R.id.item_list_hotline_selection_rl_faq, 6);
        sViewsWithIds.put(R.id.item_list_hotline_selection_imv_icon_faq, 7);
        sViewsWithIds.put(R.id.item_list_hotline_selection_imv_icon_cwu, 8);
    }

    public ActivityHotlineSelectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityHotlineSelectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for observing the nested binding.
        super(bindingComponent, root, 1
            , (com.lanlatix.driver.databinding.NumberOfUnreadMessageBinding) bindings[2]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Links the nested binding to this one so that its rebinds are driven from this binding's
        // executeBindings.
        setContainedBinding(this.bookingNavBtnPhoneCallUnreadLayout);
        this.itemListHotlineSelectionRlCwu.setTag(null);
        this.rlParentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 forces a pass even when nothing else is dirty. The nested binding is
                // invalidated as well so that it recomputes its own expressions in that pass.
                mDirtyFlags = 0x2L;
        }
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
        // Work pending only in the nested binding still counts as pending here.
        if (bookingNavBtnPhoneCallUnreadLayout.hasPendingBindings()) {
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
        // Forwarded so that LiveData observed by the nested binding follow the same lifecycle as
        // this binding.
        bookingNavBtnPhoneCallUnreadLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBookingNavBtnPhoneCallUnreadLayout((com.lanlatix.driver.databinding.NumberOfUnreadMessageBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBookingNavBtnPhoneCallUnreadLayout(com.lanlatix.driver.databinding.NumberOfUnreadMessageBinding BookingNavBtnPhoneCallUnreadLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Flag 0x1 is not read in executeBindings. Setting it makes hasPendingBindings
                    // report true, and the true return triggers a rebind.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the nested binding's pending expressions in the same pass; this is the only view
        // work this binding does.
        executeBindingsOn(bookingNavBtnPhoneCallUnreadLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bookingNavBtnPhoneCallUnreadLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
