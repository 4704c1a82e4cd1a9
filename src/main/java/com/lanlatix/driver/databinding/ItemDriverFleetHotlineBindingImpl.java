/*
 * Binds the contact row, which declares no variables of its own and mainly keeps the included
 * unread-message binding in step. Invalidation, pending checks and lifecycle owner changes are
 * passed on to layoutUnread. A change reported by layoutUnread marks this row dirty, and
 * executeBindings clears the flags and runs the included binding's pending work.
 */
package com.lanlatix.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.BR;
import com.lanlatix.driver.R;

public class ItemDriverFleetHotlineBindingImpl extends ItemDriverFleetHotlineBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven bound views: index 1 holds the include of unread_message_layout, whose binding
        // goes to index 2. The id table places the name, chat icon, call icon and divider at
        // indices 3 to 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"unread_message_layout"},
            new int[] {2},
            new int[] {R.layout.unread_message_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_contact_name, 3);
        sViewsWithIds.put(R.id.iv_chat, 4);
        sViewsWithIds.put(R.id.iv_call, 5);
        sViewsWithIds.put(R.id.v_divider, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    public ItemDriverFleetHotlineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemDriverFleetHotlineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for layoutUnread. setContainedBinding
        // registers it there, so its changes reach onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (com.lanlatix.driver.databinding.UnreadMessageLayoutBinding) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[6]
            );
        setContainedBinding(this.layoutUnread);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the all bit. layoutUnread is invalidated as well, so a full redraw also
                // reaches the included views.
                mDirtyFlags = 0x2L;
        }
        layoutUnread.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The row also counts as pending while the included binding still has outstanding work.
        if (layoutUnread.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id without storing anything, since this binding holds no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passing the owner on lets the included binding observe lifecycle-aware data with the
        // same owner as the row.
        super.setLifecycleOwner(lifecycleOwner);
        layoutUnread.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is layoutUnread. A change to all of its properties (BR._all) sets bit
                // 0x1 and returns true, reporting the change as relevant to this row.
                return onChangeLayoutUnread((com.lanlatix.driver.databinding.UnreadMessageLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutUnread(com.lanlatix.driver.databinding.UnreadMessageLayoutBinding LayoutUnread, int fieldId) {
        switch (fieldId) {
            case BR._all: {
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
            mDirtyFlags = 0;
        }
        // This row has no views of its own to set, so binding it means running the included
        // binding's pending bindings.
        executeBindingsOn(layoutUnread);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutUnread
        flag 1 (0x2L): null
    flag mapping end*/
}
