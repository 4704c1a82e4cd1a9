/*
 * Concrete binding for item_shopping. A static table maps 35 view resource ids to slots 1 to 35,
 * and mapBindings fills a 36-slot array with the views found under the root. Slot 0 is read by the
 * constructor as the root ConstraintLayout, and the private constructor casts each remaining slot
 * into the matching field of ItemShoppingBinding. Because this binding has no variables and no
 * observed fields, its rebind cycle only sets and clears a dirty flag: invalidateAll sets it and
 * requests a rebind, executeBindings resets it, and hasPendingBindings reports whether it is set.
 */
package com.lanlatix.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlatix.driver.R;

public class ItemShoppingBindingImpl extends ItemShoppingBinding {

    /**
     * There are no included layouts, so mapBindings receives null here and finds views by id
     * alone.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers are indices into the bindings array; 1 to 35 are each used once, and the
        // constructor must read each view from the same index it is registered under. For example,
        // R.id.edPrice is put at 33, and bindings[33] is cast to EditText and passed as the
        // edPrice argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.shoppingItemHeader, 1);
        sViewsWithIds.put(R.id.tvItemNo, 2);
        sViewsWithIds.put(R.id.cbAvailable, 3);
        sViewsWithIds.put(R.id.tvAvailable, 4);
        sViewsWithIds.put(R.id.itemBackground, 5);
        sViewsWithIds.put(R.id.layoutCustomerOrder, 6);
        sViewsWithIds.put(R.id.midGuideline1, 7);
        sViewsWithIds.put(R.id.tvItemBrand, 8);
        sViewsWithIds.put(R.id.tvItemDescription, 9);
        sViewsWithIds.put(R.id.tvItemQuantityLabel, 10);
        sViewsWithIds.put(R.id.backgroundCustomerPhoto, 11);
        sViewsWithIds.put(R.id.ivItemPictureFromCus, 12);
        sViewsWithIds.put(R.id.layoutDriverUpdate, 13);
        sViewsWithIds.put(R.id.midGuideline2, 14);
        sViewsWithIds.put(R.id.vDivider, 15);
        sViewsWithIds.put(R.id.tvSameBrand, 16);
        sViewsWithIds.put(R.id.tvYesSameBrand, 17);
        sViewsWithIds.put(R.id.tvNoSameBrand, 18);
        sViewsWithIds.put(R.id.backgroundDriverPhoto, 19);
        sViewsWithIds.put(R.id.ivItemPictureFromDriver, 20);
        sViewsWithIds.put(R.id.edDriverBrand, 21);
        sViewsWithIds.put(R.id.lnBrandImage, 22);
        sViewsWithIds.put(R.id.tvSameQuantity, 23);
        sViewsWithIds.put(R.id.tvYesSameQuantity, 24);
        sViewsWithIds.put(R.id.tvNoSameQuantity, 25);
        sViewsWithIds.put(R.id.tvUpdateQuantity, 26);
        sViewsWithIds.put(R.id.lnQuantity, 27);
        sViewsWithIds.put(R.id.ivSubtractQuantity, 28);
        sViewsWithIds.put(R.id.tvDriverQuantity, 29);
        sViewsWithIds.put(R.id.ivAddQuantity, 30);
        sViewsWithIds.put(R.id.tvActualPrice, 31);
        sViewsWithIds.put(R.id.tvCurrency, 32);
        sViewsWithIds.put(R.id.edPrice, 33);
        sViewsWithIds.put(R.id.groupSameQuantity, 34);
        sViewsWithIds.put(R.id.groupDriverInteractive, 35);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemShoppingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 36 is the array size: slot 0 plus the 35 slots from sViewsWithIds, so the size must stay
        // above every index in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private ItemShoppingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order, which is why the indices
        // jump (11, 19, 3, ...). A local field count of 0 is consistent with onFieldChange never
        // tracking anything.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.EditText) bindings[21]
            , (android.widget.EditText) bindings[33]
            , (androidx.constraintlayout.widget.Group) bindings[35]
            , (androidx.constraintlayout.widget.Group) bindings[34]
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[27]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[24]
            , (android.view.View) bindings[15]
            );
        // The root ConstraintLayout is kept in its own field because it is not one of the parent's
        // public fields.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tag removes the layout marker that mapBindings used to recognise the view;
        // setRootTag then tags root with this binding so DataBindingUtil can look the binding up
        // from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, once every view field is assigned; it replaces the field's starting value,
        // which has all 64 bits set, with 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding uses; requestRebind then schedules
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero flag counts as pending; after executeBindings sets the flag to 0, this
            // returns false until invalidateAll runs again.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
            // Every variable id is accepted and ignored, since this binding stores no variables.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change notification ever leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is written to the views here; clearing the flag under the lock is the whole
            // binding pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
