/*
 * Wires the views of the new-booking-request card layout into the typed fields of its binding base
 * class, and tracks whether a binding pass is pending. The public constructor asks mapBindings to
 * collect the layout's views into a 58-slot array, using the static id table to decide which slot
 * each view goes in. The private constructor then casts those slots into the superclass fields. A
 * single dirty-flag word, guarded by the instance lock, is set by invalidateAll, checked by
 * hasPendingBindings and cleared by executeBindings. No variables or observable fields are bound,
 * so a binding pass only clears that flag.
 */
package com.lanlatix.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

public class ItemNewBookingRequestCardBindingImpl extends ItemNewBookingRequestCardBinding {

    /**
     * The card declares no included layouts, so the include table stays null and mapBindings has
     * no nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view resource id to its slot in the bindings array. Slot 0 is left out because it
     * holds the root view, so the values run from 1 to 57; they must stay unique and below the
     * count passed to mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutHeader, 1);
        sViewsWithIds.put(R.id.layoutActionForClawback, 2);
        sViewsWithIds.put(R.id.tvActionFinalDestination, 3);
        sViewsWithIds.put(R.id.layoutReimburseTimer, 4);
        sViewsWithIds.put(R.id.tvReimburseTimer, 5);
        sViewsWithIds.put(R.id.layoutPOD, 6);
        sViewsWithIds.put(R.id.tvUrgent, 7);
        sViewsWithIds.put(R.id.tvPOD, 8);
        sViewsWithIds.put(R.id.layoutRetryUploadData, 9);
        sViewsWithIds.put(R.id.tvRetryUploadData, 10);
        sViewsWithIds.put(R.id.ivRetry, 11);
        sViewsWithIds.put(R.id.cvMainContentContainer, 12);
        sViewsWithIds.put(R.id.layoutContent, 13);
        sViewsWithIds.put(R.id.ivTimeType, 14);
        sViewsWithIds.put(R.id.tvTimeType, 15);
        sViewsWithIds.put(R.id.llPriceContainer, 16);
        sViewsWithIds.put(R.id.ivBolt, 17);
        sViewsWithIds.put(R.id.tvNetIncome, 18);
        sViewsWithIds.put(R.id.pbDriverEarningNet, 19);
        sViewsWithIds.put(R.id.divTimeTypeBookingId, 20);
        sViewsWithIds.put(R.id.tvBookingId, 21);
        sViewsWithIds.put(R.id.clBookingContent, 22);
        sViewsWithIds.put(R.id.tvAssignTimer, 23);
        sViewsWithIds.put(R.id.tvShoppingItems, 24);
        sViewsWithIds.put(R.id.tvBookingTallyTitle, 25);
        sViewsWithIds.put(R.id.tvBookingTallyValue, 26);
        sViewsWithIds.put(R.id.divBookingIdVehicle, 27);
        sViewsWithIds.put(R.id.tvVehicleName, 28);
        sViewsWithIds.put(R.id.tvPlateNumber, 29);
        sViewsWithIds.put(R.id.divVehiclePickup, 30);
        sViewsWithIds.put(R.id.groupVehicle, 31);
        sViewsWithIds.put(R.id.tvBookingStatus, 32);
        sViewsWithIds.put(R.id.tvPickupTitle, 33);
        sViewsWithIds.put(R.id.tvPickupTime, 34);
        sViewsWithIds.put(R.id.tvTimerTitle, 35);
        sViewsWithIds.put(R.id.tvTimerCountdown, 36);
        sViewsWithIds.put(R.id.divPickupLocation, 37);
        sViewsWithIds.put(R.id.divPickupTimer, 38);
        sViewsWithIds.put(R.id.barrier, 39);
        sViewsWithIds.put(R.id.tvLocationFrom, 40);
        sViewsWithIds.put(R.id.tvPickupLocation, 41);
        sViewsWithIds.put(R.id.tvApproximatePickupDistance, 42);
        sViewsWithIds.put(R.id.divider5, 43);
        sViewsWithIds.put(R.id.ivCircleBetween, 44);
        sViewsWithIds.put(R.id.tvTotalLocationBetween, 45);
        sViewsWithIds.put(R.id.groupTotalLocationBetween, 46);
        sViewsWithIds.put(R.id.divider6, 47);
        sViewsWithIds.put(R.id.divFromTo, 48);
        sViewsWithIds.put(R.id.tvLocationTo, 49);
        sViewsWithIds.put(R.id.tvFinalDropOff, 50);
        sViewsWithIds.put(R.id.groupDropOff, 51);
        sViewsWithIds.put(R.id.layoutIconsContainerParent, 52);
        sViewsWithIds.put(R.id.dynamicProgressBar, 53);
        sViewsWithIds.put(R.id.layoutIconsContainer, 54);
        sViewsWithIds.put(R.id.countDownTimer, 55);
        sViewsWithIds.put(R.id.disableView, 56);
        sViewsWithIds.put(R.id.progressBar, 57);
    }

    public ItemNewBookingRequestCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 58 is the array size: the root in slot 0 plus the 57 ids in the table. Adding an id
        // with slot 58 without raising this count would index past the end of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 58, sIncludes, sViewsWithIds));
    }
    private ItemNewBookingRequestCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, so no observable fields are registered. The casts below
        // must line up in order with the superclass constructor's parameters, and each slot number
        // must match the id table; for example, slot 39 is R.id.barrier and is cast to Barrier.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.lanlatix.driver.ui.widget.CircularCountDownView) bindings[55]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (android.view.View) bindings[56]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[48]
            , (android.view.View) bindings[37]
            , (android.view.View) bindings[38]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[30]
            , (android.view.View) bindings[43]
            , (android.view.View) bindings[47]
            , (android.widget.ProgressBar) bindings[53]
            , (androidx.constraintlayout.widget.Group) bindings[51]
            , (androidx.constraintlayout.widget.Group) bindings[46]
            , (androidx.constraintlayout.widget.Group) bindings[31]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[54]
            , (android.widget.LinearLayout) bindings[52]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.ProgressBar) bindings[19]
            , (android.widget.FrameLayout) bindings[57]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[21]
            , (com.lanlatix.driver.ui.widget.VerticalTextView) bindings[32]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[28]
            );
        // Clears the container's tag once mapping is done; setRootTag then records this binding on
        // the root view.
        this.container.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass. This replaces the all-ones initial
        // flag value with 1.
        invalidateAll();
    }

    /**
     * Sets the single dirty bit under the lock, then asks the base class to schedule
     * executeBindings. The request is made after the lock is released, so the scheduling call does
     * not run while the lock is held.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true between invalidateAll and the next executeBindings, since only those two
     * methods change the flag. With no included layouts there are no child bindings to check.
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

    /**
     * The layout declares no variables, so the value is never stored; the method returns true for
     * any variable id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * The local field count is 0, so no field is observed and there is no field change to react to
     * here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no binding expressions to evaluate, so a pass only resets the flags to 0. After
     * that, hasPendingBindings returns false until the next invalidateAll.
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
