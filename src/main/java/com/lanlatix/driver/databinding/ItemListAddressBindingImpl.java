/*
 * Builds the address item binding. A static table maps each view id to a slot, mapBindings walks
 * the inflated tree once to fill a 28-slot array, and the constructor casts each slot into the
 * parent's typed fields. No variables are stored and no fields are observed, so the rebind cycle
 * of invalidateAll, hasPendingBindings and executeBindings only tracks one dirty bit and never
 * writes to a view.
 */
package com.lanlatix.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

public class ItemListAddressBindingImpl extends ItemListAddressBinding  {

    /**
     * Null, so mapBindings looks for no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 27 go to views by id, and slot 0 is left for the outermost view. For example,
        // R.id.csNote is put at 23, so bindings[23] becomes the csNote argument; every number here
        // must match the index used in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlRootAddress, 1);
        sViewsWithIds.put(R.id.locationContainer, 2);
        sViewsWithIds.put(R.id.imageLocation, 3);
        sViewsWithIds.put(R.id.txtPlLocation, 4);
        sViewsWithIds.put(R.id.vVerticalDivider, 5);
        sViewsWithIds.put(R.id.item_list_address_linearlayout, 6);
        sViewsWithIds.put(R.id.tvAddressName, 7);
        sViewsWithIds.put(R.id.imgAddressLocationDone, 8);
        sViewsWithIds.put(R.id.llAddressDetail, 9);
        sViewsWithIds.put(R.id.imgAddressDetail, 10);
        sViewsWithIds.put(R.id.tvAddressDetail, 11);
        sViewsWithIds.put(R.id.llName, 12);
        sViewsWithIds.put(R.id.tvSenderName, 13);
        sViewsWithIds.put(R.id.llPhone, 14);
        sViewsWithIds.put(R.id.ivPhoneNumber, 15);
        sViewsWithIds.put(R.id.tvPhoneNumber, 16);
        sViewsWithIds.put(R.id.llPayerMsg, 17);
        sViewsWithIds.put(R.id.ivResponsiblePayment, 18);
        sViewsWithIds.put(R.id.tvResponsiblePayment, 19);
        sViewsWithIds.put(R.id.llAcknowledgeCodPodMsg, 20);
        sViewsWithIds.put(R.id.ivPOD, 21);
        sViewsWithIds.put(R.id.tvAcknowledgeCodPod, 22);
        sViewsWithIds.put(R.id.csNote, 23);
        sViewsWithIds.put(R.id.imgNote, 24);
        sViewsWithIds.put(R.id.tvNote, 25);
        sViewsWithIds.put(R.id.tvReadMore, 26);
        sViewsWithIds.put(R.id.rcvExtraLocation, 27);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemListAddressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 is the array size: one slot for each of the 27 ids in the table plus slot 0 for the
        // root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ItemListAddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the real view class in the layout, or inflation fails here with
        // ClassCastException; 0 local fields means nothing is observed.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[5]
            );
        // Slot 0 holds the outermost view, a RelativeLayout distinct from rlRootAddress in slot 1.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's plain tag once mapping is done; setRootTag then attaches this binding
        // to the root so it can be found from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the all-ones starting value with a single bit; requestRebind then schedules
     * executeBindings, and the lock matches the one used when flags are read or cleared.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction until executeBindings has run, because only that method sets the
     * flags to zero.
     */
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
        // There are no variables to assign, so the id and value are ignored and any id yields
        // true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the dirty bit under the lock; no view is written, so views keep what the layout
     * and callers set.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
