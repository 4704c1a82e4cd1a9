/*
 * Connects the fragment_waiting_for_equipment_id layout to its abstract binding without variables
 * or observed fields. It maps every id-bearing view to a slot, passes them to the parent, and
 * keeps only the state the binding runtime needs. The root ConstraintLayout takes slot 0 and
 * sViewsWithIds fills slots 1 to 42, so mapBindings returns a 43-element array. mDirtyFlags,
 * guarded by synchronized(this), is the only mutable state: invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it without touching any view.
 */
package com.lanlatix.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentWaitingForEquipmentIdBindingImpl extends FragmentWaitingForEquipmentIdBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no include tags, so there is no included-layout table.
        sIncludes = null;
        // Each id gets a distinct slot; the constructor's casts rely on these numbers.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lanlatix.driver.R.id.vBottom, 1);
        sViewsWithIds.put(com.lanlatix.driver.R.id.tvFaq1, 2);
        sViewsWithIds.put(com.lanlatix.driver.R.id.tvFaq2, 3);
        sViewsWithIds.put(com.lanlatix.driver.R.id.imvForward, 4);
        sViewsWithIds.put(com.lanlatix.driver.R.id.tvContent, 5);
        sViewsWithIds.put(com.lanlatix.driver.R.id.vSection1, 6);
        sViewsWithIds.put(com.lanlatix.driver.R.id.tvSection1Title, 7);
        sViewsWithIds.put(com.lanlatix.driver.R.id.tvSection1RejectedContent, 8);
        sViewsWithIds.put(com.lanlatix.driver.R.id.imvSection1Photoo, 9);
        sViewsWithIds.put(com.lanlatix.driver.R.id.tvSection1Content, 10);
        sViewsWithIds.put(com.lanlatix.driver.R.id.tvSection1Instruction, 11);
        sViewsWithIds.put(com.lanlatix.driver.R.id.btnSection1UploadDocument, 12);
        sViewsWithIds.put(com.lanlatix.driver.R.id.imvSection1Badge, 13);
        sViewsWithIds.put(com.lanlatix.driver.R.id.tvSection1Number, 14);
        sViewsWithIds.put(com.lanlatix.driver.R.id.vSection2, 15);
        sViewsWithIds.put(com.lanlatix.driver.R.id.tvSection2Title, 16);
        sViewsWithIds.put(com.lanlatix.driver.R.id.tvSection2RejectedContent, 17);
        sViewsWithIds.put(com.lanlatix.driver.R.id.tvSection2Content, 18);
        sViewsWithIds.put(com.lanlatix.driver.R.id.tvSection2Content2, 19);
        // btnCopy sits at slot 20, among section 2's views, between its second content text and
        // its deposit button.
        sViewsWithIds.put(com.lanlatix.driver.R.id.btnCopy, 20);
        sViewsWithIds.put(com.lanlatix.driver.R.id.btnSection2Deposit, 21);
        sViewsWithIds.put(com.lanlatix.driver.R.id.imvSection2Badge, 22);
        sViewsWithIds.put(com.lanlatix.driver.R.id.tvSection2Number, 23);
        sViewsWithIds.put(com.lanlatix.driver.R.id.vSection3, 24);
        sViewsWithIds.put(com.lanlatix.driver.R.id.tvSection3Title, 25);
        sViewsWithIds.put(com.lanlatix.driver.R.id.tvSection3Content, 26);
        sViewsWithIds.put(com.lanlatix.driver.R.id.tvSection3TelegramStoreInfo, 27);
        sViewsWithIds.put(com.lanlatix.driver.R.id.imvSection3TelegramDownloadButton, 28);
        sViewsWithIds.put(com.lanlatix.driver.R.id.imvSection3TelegramIcon, 29);
        sViewsWithIds.put(com.lanlatix.driver.R.id.tvSection3TelegramJoinInfo, 30);
        sViewsWithIds.put(com.lanlatix.driver.R.id.btnSection3Deposit, 31);
        sViewsWithIds.put(com.lanlatix.driver.R.id.imvSection3Badge, 32);
        sViewsWithIds.put(com.lanlatix.driver.R.id.tvSection3Number, 33);
        sViewsWithIds.put(com.lanlatix.driver.R.id.vSection4, 34);
        sViewsWithIds.put(com.lanlatix.driver.R.id.tvSection4Title, 35);
        sViewsWithIds.put(com.lanlatix.driver.R.id.tvSection4RejectedContent, 36);
        sViewsWithIds.put(com.lanlatix.driver.R.id.imvSection4Photoo, 37);
        sViewsWithIds.put(com.lanlatix.driver.R.id.tvSection4Content, 38);
        sViewsWithIds.put(com.lanlatix.driver.R.id.btnSection4TakekPhoto, 39);
        sViewsWithIds.put(com.lanlatix.driver.R.id.imvSection4Badge, 40);
        sViewsWithIds.put(com.lanlatix.driver.R.id.tvSection4Number, 41);
        // The highest slot is 42, which is why the mapped array needs 43 entries.
        sViewsWithIds.put(com.lanlatix.driver.R.id.progressBar, 42);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentWaitingForEquipmentIdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 43 covers slots 0 through 42; adding a slot without raising this count would index past
        // the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    private FragmentWaitingForEquipmentIdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0, since nothing is observed. Casts pair slots with the parent's
        // parameters in order, e.g. the first Button is bindings[20] because the parent's list
        // starts with btnCopy.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[20]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[21]
            , (android.widget.Button) bindings[31]
            , (android.widget.Button) bindings[39]
            , (android.widget.ImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (android.widget.ImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[32]
            , (android.widget.RelativeLayout) bindings[28]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[40]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ProgressBar) bindings[42]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[35]
            , (android.view.View) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            );
        // The root, slot 0, is kept privately and is not one of the parent's public fields.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag mapBindings used to find the root.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view for later lookup.
        setRootTag(root);
        // Sets the dirty bit so the first rebind pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only defined flag and stands for a full rebind.
                mDirtyFlags = 0x1L;
        }
        // Schedules a pass that ends in executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or invalidateAll until the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and value without storing them and reports true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no field change is ever reported to trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the only effect; no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
