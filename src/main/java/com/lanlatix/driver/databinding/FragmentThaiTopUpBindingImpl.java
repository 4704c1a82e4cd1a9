/*
 * Binds a top-up screen layout to two string variables, a bank code and a title, and pushes them
 * into its views. Each setter stores its value, sets its own bit in mDirtyFlags under the object's
 * lock and requests a rebind. executeBindings later copies and clears those bits, then updates
 * only the views that depend on a set bit. The constructor collects views through mapBindings and
 * ends with the full-refresh bit set, so the first pass writes every view.
 */
package com.lanlatix.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

public class FragmentThaiTopUpBindingImpl extends FragmentThaiTopUpBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the nine-entry bindings array; slots 0 to 4 hold the root and
        // the four views that executeBindings writes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bgBcaNumber, 5);
        sViewsWithIds.put(R.id.ivCopy, 6);
        sViewsWithIds.put(R.id.btnSubmit, 7);
        sViewsWithIds.put(R.id.flCopied, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.Group mboundView3;

    public FragmentThaiTopUpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine is the highest slot, 8, plus one; mapBindings fills the array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentThaiTopUpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are watched, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[5]
            , (android.widget.Button) bindings[7]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (androidx.constraintlayout.widget.Group) bindings[3];
        this.mboundView3.setTag(null);
        this.tvBcaComing.setTag(null);
        this.tvBcaNumber.setTag(null);
        this.tvYourBcaLabel.setTag(null);
        setRootTag(root);
        // Runs after every view field is assigned, and replaces the all-ones starting value of
        // mDirtyFlags with 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is part of both masks in executeBindings, so a full invalidation rewrites
                // every bound view.
                mDirtyFlags = 0x4L;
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
        if (3 == variableId) {
            setBankCode((java.lang.String) variable);
        }
        else if (15 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBankCode(@Nullable java.lang.String BankCode) {
        this.mBankCode = BankCode;
        synchronized(this) {
            // Bit 0x1 triggers only the bank-code block: 0x1 & 0x5 = 0x1, while 0x1 & 0x6 = 0.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs during this pass sets a
            // fresh bit and schedules another rebind, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String bankCode = mBankCode;
        java.lang.String title = mTitle;
        boolean bankCodeIsNullOrEmpty = false;

        if ((dirtyFlags & 0x5L) != 0) {
            // Show the account group when a bank code exists, otherwise the "coming" label
            bankCodeIsNullOrEmpty = android.text.TextUtils.isEmpty(bankCode);
            com.lanlatix.driver.ui.util.BindingUtilsKt.setVisible(this.mboundView3, !bankCodeIsNullOrEmpty);
            com.lanlatix.driver.ui.util.BindingUtilsKt.setVisible(this.tvBcaComing, bankCodeIsNullOrEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBcaNumber, bankCode);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Runs for 0x2 (title) or 0x4 (full refresh); a change to the bank code alone leaves
            // this label as it is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvYourBcaLabel, title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bankCode
        flag 1 (0x2L): title
        flag 2 (0x4L): null
    flag mapping end*/
}
