/*
 * Fills an ItemLtlItemBinding for one freight item row from a mapped view hierarchy and keeps it
 * in step with its item and position. setItem and setPosition store a value, set one bit in
 * mDirtyFlags under the object lock, and ask for a rebind. executeBindings later takes and clears
 * the bits, derives text only for the parts that changed, and writes it to the views. Bit 0x4, set
 * by invalidateAll, is part of both masks, so a full refresh rebinds every view. Because the item
 * and the position use separate bits, changing only the position leaves the item views untouched.
 */
package com.lanlatix.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;
import com.lanlatix.driver.ui.load_board.booking_manage.booking_details.models.ItemUI;

public class ItemLtlItemBindingImpl extends ItemLtlItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slots 7 to 14 hold views that are looked
        // up by id but get no bound expressions; slots 0 to 6 hold the root and the text views
        // that do.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutContent, 7);
        sViewsWithIds.put(R.id.guideline, 8);
        sViewsWithIds.put(R.id.textView1, 9);
        sViewsWithIds.put(R.id.textView2, 10);
        sViewsWithIds.put(R.id.textView3, 11);
        sViewsWithIds.put(R.id.textView4, 12);
        sViewsWithIds.put(R.id.textView5, 13);
        sViewsWithIds.put(R.id.border, 14);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemLtlItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root hierarchy and fills an array of 15 slots, one for each index
        // the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ItemLtlItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        // Slot 0 is the root ConstraintLayout, kept privately because the base class has no field
        // for it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Tags used while mapping are cleared, and setRootTag then marks the root so this binding
        // can be found from the view later.
        this.mboundView0.setTag(null);
        this.tvHeader.setTag(null);
        this.tvServices.setTag(null);
        this.tvTotalWeight.setTag(null);
        this.tvType.setTag(null);
        this.tvUnit.setTag(null);
        this.tvUnitMeasure.setTag(null);
        setRootTag(root);
        // Starts with a full refresh, so the first pass fills every view even if no setter has
        // been called yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces any pending bits; 0x4 alone is enough
                // because both masks in executeBindings include it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a binding pass is still owed; the read is locked like the writes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // item
        if (7 == variableId) {
            setItem((ItemUI) variable);
        }
        // position
        else if (12 == variableId) {
            setPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.lanlatix.driver.ui.load_board.booking_manage.booking_details.models.ItemUI Item) {
        this.mItem = Item;
        synchronized(this) {
            // The value is stored before the bit is set, so the pass that clears bit 0x1 reads the
            // new item.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            // Bit 0x2 marks only the position, so only the header text is recomputed and
            // rewritten.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the local field count passed up is 0, so a field
        // change never triggers a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and cleared under the lock, so a setter called during this pass
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanlatix.driver.ui.load_board.booking_manage.booking_details.models.ItemUI item = mItem;
        java.lang.Integer position = mPosition;
        java.lang.String tvTotalWeightJavaLangStringAndItemLblWeightAndItemWeightAndItemUnitMeasurement = null;
        int itemGetUnitQuantity = 0;
        java.lang.String itemHandlingUnitName = null;
        double itemGetWeight = 0.0;
        java.lang.String positionPlus1AndInteger = null;
        java.lang.String itemGetUnitQuantityJavaLangString = null;
        int positionPlus1 = 0;

        // Mask 0x5 means the item changed or a full refresh is due. With a null item, quantity and
        // weight keep their defaults: tvUnit shows "0", the weight text is built from "0.0", and
        // tvType gets null.
        if ((dirtyFlags & 0x5L) != 0) {



                if (item != null) {
                    // read item.unitQuantity
                    itemGetUnitQuantity = item.getUnitQuantity();
                    // read item.weight
                    itemGetWeight = item.getWeight();
                    // read item.handlingUnitName
                    itemHandlingUnitName = item.getHandlingUnitName();
                }


                // read java.lang.String.valueOf(item.getUnitQuantity())
                itemGetUnitQuantityJavaLangString = java.lang.String.valueOf(itemGetUnitQuantity);
                // read java.lang.String.valueOf(item.getWeight())
                tvTotalWeightJavaLangStringAndItemLblWeightAndItemWeightAndItemUnitMeasurement = java.lang.String.valueOf(itemGetWeight);


                // read java.lang.String.format(tvTotalWeight.getResources().getString(R.string.txt_x_weight), java.lang.String.valueOf(item.getWeight()))
                tvTotalWeightJavaLangStringAndItemLblWeightAndItemWeightAndItemUnitMeasurement = java.lang.String.format(this.tvTotalWeight.getResources().getString(R.string.txt_x_weight), tvTotalWeightJavaLangStringAndItemLblWeightAndItemWeightAndItemUnitMeasurement);
        }
        // Mask 0x6 means the position changed or a full refresh is due.
        if ((dirtyFlags & 0x6L) != 0) {



                // read position + 1
                positionPlus1 = (androidx.databinding.ViewDataBinding.safeUnbox(position)) + (1);


                // read java.lang.String.format(tvHeader.getResources().getString(R.string.txt_item_x), position + 1)
                positionPlus1AndInteger = java.lang.String.format(this.tvHeader.getResources().getString(R.string.txt_item_x), java.lang.Integer.valueOf(positionPlus1));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Each write is guarded by the same mask as the computation that produced its value,
            // so a view is never overwritten with a local that was left unset.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHeader, positionPlus1AndInteger);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The services and unit measurement views receive the item itself, null included, and
            // leave the formatting to those helpers.
            com.lanlatix.driver.ui.load_board.booking_manage.booking_details.BindingUtilsKt.setAdditionalServices(this.tvServices, item);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTotalWeight, tvTotalWeightJavaLangStringAndItemLblWeightAndItemWeightAndItemUnitMeasurement);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvType, itemHandlingUnitName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUnit, itemGetUnitQuantityJavaLangString);
            com.lanlatix.driver.ui.load_board.booking_manage.booking_details.BindingUtilsKt.setUnitMeasurement(this.tvUnitMeasure, item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): position
        flag 2 (0x4L): null
    flag mapping end*/
}
