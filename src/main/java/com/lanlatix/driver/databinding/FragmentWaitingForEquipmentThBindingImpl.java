/*
 * Concrete binding for fragment_waiting_for_equipment_th, a screen of sixty-four views located by
 * id. They include text views, buttons, image views, radio controls, progress containers and
 * constraint layouts. With no variables or expressions, all its work is view lookup: the static
 * table assigns each id a slot, mapBindings fills a 65-entry array from the inflated tree, and the
 * constructor casts slots 1 to 64 in order into the parent's fields. The remaining overrides only
 * track one initial rebind, which does nothing but clear the dirty flag.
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

public class FragmentWaitingForEquipmentThBindingImpl extends FragmentWaitingForEquipmentThBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has no include tags, so only the id table below is needed.
        sIncludes = null;
        // Slots run from 1 to 64 in order of id name, leaving 0 for the root. Each number must
        // equal the index cast at the same position in the constructor.
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2 are cast to TextView despite their btn prefix; slots 3 to 6 are Buttons.
        sViewsWithIds.put(R.id.btnCopy, 1);
        sViewsWithIds.put(R.id.btnSection1DownloadForm, 2);
        sViewsWithIds.put(R.id.btnSubmitBackground, 3);
        sViewsWithIds.put(R.id.btnSubmitDeposit, 4);
        sViewsWithIds.put(R.id.btnSubmitVehiclePhoto, 5);
        sViewsWithIds.put(R.id.btnViewAndSign, 6);
        // Slot 7 is a ConstraintLayout; slots 8 to 16 are plain ImageViews.
        sViewsWithIds.put(R.id.depositBankInfo, 7);
        sViewsWithIds.put(R.id.imgDocument, 8);
        sViewsWithIds.put(R.id.imgDocumentPlusIcon, 9);
        sViewsWithIds.put(R.id.imgReceipt, 10);
        sViewsWithIds.put(R.id.imgReceiptPlusIcon, 11);
        sViewsWithIds.put(R.id.imgRemoveDocument, 12);
        sViewsWithIds.put(R.id.imgRemoveLeftSidePhoto, 13);
        sViewsWithIds.put(R.id.imgRemoveRearBackPhoto, 14);
        sViewsWithIds.put(R.id.imgRemoveReceipt, 15);
        sViewsWithIds.put(R.id.imgRemoveRightSidePhoto, 16);
        // Slots 17 and 19 are AppCompatImageViews, unlike the ImageViews around them, so their
        // casts differ.
        sViewsWithIds.put(R.id.imvSection1Badge, 17);
        sViewsWithIds.put(R.id.imvSection1Photoo, 18);
        sViewsWithIds.put(R.id.imvSection2Badge, 19);
        sViewsWithIds.put(R.id.imvSection2PhotoLeft, 20);
        sViewsWithIds.put(R.id.imvSection2PhotoLeftPlusIcon, 21);
        sViewsWithIds.put(R.id.imvSection2PhotoRear, 22);
        sViewsWithIds.put(R.id.imvSection2PhotoRearPlusIcon, 23);
        sViewsWithIds.put(R.id.imvSection2PhotoRight, 24);
        sViewsWithIds.put(R.id.imvSection2PhotoRightPlusIcon, 25);
        // Slots 26 to 30 are containers: two LinearLayouts, one ConstraintLayout, and, for both
        // progress ids, a RelativeLayout rather than a ProgressBar.
        sViewsWithIds.put(R.id.layoutUploadDocument, 26);
        sViewsWithIds.put(R.id.layoutUploadReceipt, 27);
        sViewsWithIds.put(R.id.lnOptionDeposit, 28);
        sViewsWithIds.put(R.id.progressBar, 29);
        sViewsWithIds.put(R.id.progressBarDownload, 30);
        // Slots 31 and 32 are RadioButtons and slot 33 is a RadioGroup.
        sViewsWithIds.put(R.id.rdSection1Option1, 31);
        sViewsWithIds.put(R.id.rdSection1Option2, 32);
        sViewsWithIds.put(R.id.rdgSection1Options, 33);
        // Every slot from 34 through 59 is a TextView.
        sViewsWithIds.put(R.id.tvBackgroundCheckMessage, 34);
        sViewsWithIds.put(R.id.tvBankAccount, 35);
        sViewsWithIds.put(R.id.tvBankName, 36);
        sViewsWithIds.put(R.id.tvDepositContent, 37);
        sViewsWithIds.put(R.id.tvDepositDetail, 38);
        sViewsWithIds.put(R.id.tvDepositMessage, 39);
        sViewsWithIds.put(R.id.tvDepositTitle, 40);
        sViewsWithIds.put(R.id.tvDocumentPhotoTitle, 41);
        sViewsWithIds.put(R.id.tvJotformContent, 42);
        sViewsWithIds.put(R.id.tvReceiptPhotoTitle, 43);
        sViewsWithIds.put(R.id.tvSection1Content, 44);
        sViewsWithIds.put(R.id.tvSection1Content2, 45);
        sViewsWithIds.put(R.id.tvSection1Number, 46);
        sViewsWithIds.put(R.id.tvSection1Option1Detail, 47);
        sViewsWithIds.put(R.id.tvSection1Option2Detail, 48);
        sViewsWithIds.put(R.id.tvSection1Title, 49);
        sViewsWithIds.put(R.id.tvSection2BottomContent, 50);
        sViewsWithIds.put(R.id.tvSection2Content, 51);
        sViewsWithIds.put(R.id.tvSection2Number, 52);
        sViewsWithIds.put(R.id.tvSection2PhotoLeftTitle, 53);
        sViewsWithIds.put(R.id.tvSection2PhotoRearTitle, 54);
        sViewsWithIds.put(R.id.tvSection2PhotoRightTitle, 55);
        sViewsWithIds.put(R.id.tvSection2RejectedContent, 56);
        sViewsWithIds.put(R.id.tvSection2Title, 57);
        sViewsWithIds.put(R.id.txtBankAccount, 58);
        sViewsWithIds.put(R.id.txtBankName, 59);
        // Slots 60, 61 and 64 are ConstraintLayouts; slots 62 and 63 are plain Views.
        sViewsWithIds.put(R.id.vSection1, 60);
        sViewsWithIds.put(R.id.vSection2, 61);
        sViewsWithIds.put(R.id.vSepSection1, 62);
        sViewsWithIds.put(R.id.vSepSection2, 63);
        sViewsWithIds.put(R.id.viewUploadDocument, 64);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentWaitingForEquipmentThBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 65 slots: the root at index 0 plus the 64 ids, so the largest id slot, 64, fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 65, sIncludes, sViewsWithIds));
    }
    private FragmentWaitingForEquipmentThBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must agree with both the tag table and the view's type in the layout. A type
        // mismatch throws ClassCastException when the screen inflates, and an order mismatch
        // between same-typed views binds a field to the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.LinearLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.RadioButton) bindings[31]
            , (android.widget.RadioButton) bindings[32]
            , (android.widget.RadioGroup) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[59]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[60]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[61]
            , (android.view.View) bindings[62]
            , (android.view.View) bindings[63]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[64]
            );
        // Slot 0 is the root LinearLayout, kept private rather than exposed as a field.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the one rebind this binding needs unless invalidateAll is called again.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this class sets; any non-zero value means a pass is pending.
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
        // Returns true without storing anything, since no variables exist.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there are no observed fields to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions, the pass only clears the flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
