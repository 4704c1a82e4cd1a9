/*
 * Concrete binding for fragment_location_list that finds all of the layout's views in one pass,
 * fills the parent's fields and keeps the two included bindings in step with itself. Two static
 * tables drive the lookup: sIncludes says which included layouts sit under which container view,
 * and sViewsWithIds maps view ids to slots in the bindings array. The layout has no variables of
 * its own, so its dirty flags only record that a child changed or that everything must be rebound.
 * executeBindings clears them and runs each child's pending bindings. Invalidation,
 * pending-binding checks and lifecycle owner changes are passed on to both children.
 */
package com.lanlatix.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.BR;

public class FragmentLocationListBindingImpl extends FragmentLocationListBinding {

    /**
     * Says which included layouts belong to which parent view; all indexes are slots in the
     * 29-entry bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 29 is the size of the bindings array, one slot per view or included binding, indexes 0
        // through 28.
        sIncludes = new ViewDataBinding.IncludedLayouts(29);
        // The instructions attachment layout is included directly under slot 0, the root, and its
        // binding is stored in slot 3.
        sIncludes.setIncludes(0, 
            new String[] {"layout_booking_details_instructions_attachment"},
            new int[] {3},
            new int[] {com.lanlatix.driver.R.layout.layout_booking_details_instructions_attachment});
        // The address item layout is included under slot 1, frameLocation, and its binding lands
        // in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"item_list_address"},
            new int[] {2},
            new int[] {com.lanlatix.driver.R.layout.item_list_address});
        // Views found by id rather than by tag fill slots 4 to 28; slots 0 to 3 hold the root, the
        // tagged frameLocation and the two includes.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lanlatix.driver.R.id.tvYouAreAt, 4);
        sViewsWithIds.put(com.lanlatix.driver.R.id.groupCargoInfo, 5);
        sViewsWithIds.put(com.lanlatix.driver.R.id.groupCombo, 6);
        sViewsWithIds.put(com.lanlatix.driver.R.id.ivComboInfo, 7);
        sViewsWithIds.put(com.lanlatix.driver.R.id.tvComboInfo, 8);
        sViewsWithIds.put(com.lanlatix.driver.R.id.groupShipment, 9);
        sViewsWithIds.put(com.lanlatix.driver.R.id.tvShipmentInfo, 10);
        sViewsWithIds.put(com.lanlatix.driver.R.id.divHorizontalLine, 11);
        sViewsWithIds.put(com.lanlatix.driver.R.id.tvLoadId, 12);
        sViewsWithIds.put(com.lanlatix.driver.R.id.iv_copy_clipboard, 13);
        sViewsWithIds.put(com.lanlatix.driver.R.id.divVerticalLine, 14);
        sViewsWithIds.put(com.lanlatix.driver.R.id.tvItemNumber, 15);
        sViewsWithIds.put(com.lanlatix.driver.R.id.layoutAddressList, 16);
        sViewsWithIds.put(com.lanlatix.driver.R.id.csTallyContainer, 17);
        sViewsWithIds.put(com.lanlatix.driver.R.id.v_fake_view, 18);
        sViewsWithIds.put(com.lanlatix.driver.R.id.rl_final_stop_eta_layout, 19);
        sViewsWithIds.put(com.lanlatix.driver.R.id.tv_final_stop_eta_title, 20);
        sViewsWithIds.put(com.lanlatix.driver.R.id.tv_final_stop_eta_value, 21);
        sViewsWithIds.put(com.lanlatix.driver.R.id.rl_first_eta_layout, 22);
        sViewsWithIds.put(com.lanlatix.driver.R.id.tv_first_eta_title, 23);
        sViewsWithIds.put(com.lanlatix.driver.R.id.tv_first_eta_value, 24);
        sViewsWithIds.put(com.lanlatix.driver.R.id.rl_second_eta_layout, 25);
        sViewsWithIds.put(com.lanlatix.driver.R.id.tv_second_eta_title, 26);
        sViewsWithIds.put(com.lanlatix.driver.R.id.tv_second_eta_value, 27);
        sViewsWithIds.put(com.lanlatix.driver.R.id.tvAllLocations, 28);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentLocationListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the views and included bindings in slot order,
        // which the private constructor then casts into the parent's fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private FragmentLocationListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields, slot 0 for llInstructionsContainer and slot 1
        // for singleLocationContainer, matching the cases in onFieldChange. The arguments follow
        // the parent constructor's order, not slot order: csTallyContainer comes first but is read
        // from slot 17.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[14]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (com.lanlatix.driver.databinding.LayoutBookingDetailsInstructionsAttachmentBinding) bindings[3]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[25]
            , (com.lanlatix.driver.databinding.ItemListAddressBinding) bindings[2]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[18]
            );
        // Clears the tag the layout used to mark this view for mapping.
        this.frameLocation.setTag(null);
        // Makes the included binding a child of this one, so its rebind requests go through this
        // binding.
        setContainedBinding(this.llInstructionsContainer);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.singleLocationContainer);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Leaves the binding dirty, so the first pending-bindings pass also runs both children.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing; 0x4 alone means a full rebind and also replaces the
                // all-ones starting value.
                mDirtyFlags = 0x4L;
        }
        // The children are invalidated before the rebind request, so that rebind finds them dirty
        // too.
        singleLocationContainer.invalidateAll();
        llInstructionsContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding's own flags are set or either child still has work, checked in
        // that order.
        if (singleLocationContainer.hasPendingBindings()) {
            return true;
        }
        if (llInstructionsContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * There are no variables to hold, so the value is dropped and true is returned for every id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    /**
     * The owner is forwarded to both children so any LiveData they observe follows the same
     * lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        singleLocationContainer.setLifecycleOwner(lifecycleOwner);
        llInstructionsContainer.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId 0 and 1 are the two slots counted in the constructor; any other id reports no
     * change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLlInstructionsContainer((com.lanlatix.driver.databinding.LayoutBookingDetailsInstructionsAttachmentBinding) object, fieldId);
            case 1 :
                return onChangeSingleLocationContainer((com.lanlatix.driver.databinding.ItemListAddressBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLlInstructionsContainer(com.lanlatix.driver.databinding.LayoutBookingDetailsInstructionsAttachmentBinding LlInstructionsContainer, int fieldId) {
        // Only a whole-binding change, BR._all, sets the flag; any other fieldId returns false and
        // leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSingleLocationContainer(com.lanlatix.driver.databinding.ItemListAddressBinding SingleLocationContainer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Nothing in this layout is bound directly, so the pass clears the flags and has each child
     * run its pending bindings, the address item first.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared under the lock before the children run, so a child change that arrives
            // during the pass sets a flag again.
            mDirtyFlags = 0;
        }
        executeBindingsOn(singleLocationContainer);
        executeBindingsOn(llInstructionsContainer);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): llInstructionsContainer
        flag 1 (0x2L): singleLocationContainer
        flag 2 (0x4L): null
    flag mapping end*/
}
