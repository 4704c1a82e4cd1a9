/*
 * Creates FragmentChangePasswordBinding from an inflated root. mapBindings walks the root and
 * fills a 10-slot array, with slot 0 holding the root LinearLayout and slots 1 to 9 the views
 * whose ids are listed in the static table. The constructor then casts nine of them into the
 * superclass and keeps the root privately. No variables or observed fields exist, so binding work
 * comes down to a single dirty flag that invalidateAll raises and executeBindings drops.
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

public class FragmentChangePasswordBindingImpl extends FragmentChangePasswordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.change_password_nav_btn_back, 1);
        sViewsWithIds.put(R.id.change_password_view_old_password, 2);
        sViewsWithIds.put(R.id.change_password_lbl_old_password, 3);
        sViewsWithIds.put(R.id.btnShowOldPass, 4);
        sViewsWithIds.put(R.id.change_password_lbl_new_password, 5);
        sViewsWithIds.put(R.id.btnShowNewPass, 6);
        sViewsWithIds.put(R.id.change_password_lbl_confirm_new_password, 7);
        sViewsWithIds.put(R.id.btnShowConfirmPass, 8);
        // Slot numbers run 1 to 9 in the order the ids are listed, and the constructor's indexes
        // must stay in step with them.
        sViewsWithIds.put(R.id.change_password_btn_done, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentChangePasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentChangePasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index picks the slot its id was mapped to, for example the done Button from slot 9
        // and the back ImageButton from slot 1; a cast to the wrong widget type here throws
        // ClassCastException during construction.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.Button) bindings[9]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag and attaching the binding with setRootTag both happen before
        // invalidateAll schedules the first rebind.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
