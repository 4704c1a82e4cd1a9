/*
 * Fills every ItemLoadBoardBookingListBinding field from the booking list item's view tree. It has
 * no variables or observable fields to bind. mapBindings walks the root and places each id from
 * sViewsWithIds into its slot of a 32-entry array. The private constructor casts each slot and
 * passes it to the superclass, and keeps the root ConstraintLayout in mboundView0. The dirty flag
 * exists only so that one empty executeBindings pass follows construction.
 */
package com.lanlatix.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

@SuppressWarnings("unchecked")
public class ItemLoadBoardBookingListBindingImpl extends ItemLoadBoardBookingListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each number is the array slot the constructor reads for that id; for example,
        // tvPickupTitle goes to slot 1 and pickupBarrier to slot 3. Renumbering an entry here
        // means changing the matching index in the constructor, or a view will be cast to the
        // wrong type.
        sViewsWithIds.put(R.id.tvPickupTitle, 1);
        sViewsWithIds.put(R.id.tvPickup, 2);
        sViewsWithIds.put(R.id.pickupBarrier, 3);
        sViewsWithIds.put(R.id.tvDeliveryTitle, 4);
        sViewsWithIds.put(R.id.tvDelivery, 5);
        sViewsWithIds.put(R.id.deliveryBarrier, 6);
        sViewsWithIds.put(R.id.tvDistanceTitle, 7);
        sViewsWithIds.put(R.id.tvDistance, 8);
        sViewsWithIds.put(R.id.distanceBarrier, 9);
        sViewsWithIds.put(R.id.tvItemsTitle, 10);
        sViewsWithIds.put(R.id.tvItems, 11);
        sViewsWithIds.put(R.id.itemsBarrier, 12);
        sViewsWithIds.put(R.id.tvPhotosTitle, 13);
        sViewsWithIds.put(R.id.tvPhotos, 14);
        sViewsWithIds.put(R.id.photosBarrier, 15);
        sViewsWithIds.put(R.id.tvPriceTitle, 16);
        sViewsWithIds.put(R.id.tvPrice, 17);
        sViewsWithIds.put(R.id.pricesBarrier, 18);
        sViewsWithIds.put(R.id.tvQuotesTitle, 19);
        sViewsWithIds.put(R.id.tvQuotes, 20);
        sViewsWithIds.put(R.id.quotesBarrier, 21);
        sViewsWithIds.put(R.id.imgExpandCollapse, 22);
        sViewsWithIds.put(R.id.verticalBarrier, 23);
        sViewsWithIds.put(R.id.leftGuideline, 24);
        sViewsWithIds.put(R.id.groupExpandCollapse, 25);
        sViewsWithIds.put(R.id.horizontalDivider, 26);
        sViewsWithIds.put(R.id.lnWatching, 27);
        sViewsWithIds.put(R.id.imgWatching, 28);
        sViewsWithIds.put(R.id.tvWatching, 29);
        sViewsWithIds.put(R.id.verticalDivider, 30);
        // The highest slot, 31, plus the root in slot 0, gives the array size of 32 used below.
        sViewsWithIds.put(R.id.tvViewDetails, 31);
    }
    /**
     * The root ConstraintLayout has no public field. It is held so its marker tag can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemLoadBoardBookingListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 32 entries are 31 mapped ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private ItemLoadBoardBookingListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not the slot numbers. For example, the
        // first argument, deliveryBarrier, comes from slot 6, and tvPickup further down comes from
        // slot 2. The 0 is the local field count, since this layout observes nothing.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[6]
            , (androidx.constraintlayout.widget.Barrier) bindings[9]
            , (androidx.constraintlayout.widget.Group) bindings[25]
            , (android.view.View) bindings[26]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[28]
            , (androidx.constraintlayout.widget.Barrier) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[24]
            , (android.widget.LinearLayout) bindings[27]
            , (androidx.constraintlayout.widget.Barrier) bindings[15]
            , (androidx.constraintlayout.widget.Barrier) bindings[3]
            , (androidx.constraintlayout.widget.Barrier) bindings[18]
            , (androidx.constraintlayout.widget.Barrier) bindings[21]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[29]
            , (androidx.constraintlayout.widget.Barrier) bindings[23]
            , (android.view.View) bindings[30]
            );
        // Slot 0 is always the root view that mapBindings started from.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Drops the root's marker tag, and setRootTag then records this binding on root so a later
        // bind call returns it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones flags with 0x1 and requests the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit used here, so this is the sole way the flags become nonzero
                // after construction.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings pass clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id without storing it, because the layout declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only consumes the pending flag; no view is updated during a pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits start set, and the constructor then narrows this to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
