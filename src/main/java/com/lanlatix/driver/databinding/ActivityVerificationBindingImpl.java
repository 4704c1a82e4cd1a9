/*
 * Exposes eleven id-bearing views of a layout that has no variables. mapBindings fills a
 * twelve-slot array, and the constructor casts slots 1 to 11 to TextViews, a ProgressBar, a
 * LinearLayout and an EditText for the superclass. Slot 0 is kept as the root. The dirty flag
 * cycles between 1, set by invalidateAll, and 0, set by executeBindings.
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

public class ActivityVerificationBindingImpl extends ActivityVerificationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.passcodeVerificationLblDescription, 1);
        sViewsWithIds.put(R.id.passcodeVerificationLblTitle, 2);
        sViewsWithIds.put(R.id.passcode_verification_txt_edit_number, 3);
        sViewsWithIds.put(R.id.passcode_verification_txt_resent_sms, 4);
        sViewsWithIds.put(R.id.verificationImgDigit1, 5);
        sViewsWithIds.put(R.id.verificationImgDigit2, 6);
        sViewsWithIds.put(R.id.verificationImgDigit3, 7);
        sViewsWithIds.put(R.id.verificationImgDigit4, 8);
        sViewsWithIds.put(R.id.verificationProgressbarLoading, 9);
        sViewsWithIds.put(R.id.verificationSectionDigits, 10);
        // Slots follow these puts, 1 through 11, and must line up with the casts in the private
        // constructor; a type mismatch there would throw ClassCastException.
        sViewsWithIds.put(R.id.verificationTxtHiddenCode, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityVerificationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is slot 11 plus the root's slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityVerificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.EditText) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's mapping tag is cleared here, and setRootTag then records this binding on the
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves one rebind pending, so hasPendingBindings is true until it runs.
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
        // With no variables declared, any id is accepted and ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so every change is reported as not relevant to this binding.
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
