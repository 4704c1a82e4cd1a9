/*
 * Binds the item_watch_set layout: a ConstraintLayout root with plain views found by id and five
 * included layouts. The static tables tell mapBindings how to fill a nineteen-slot array. The
 * private constructor hands those slots to ItemWatchSetBinding and registers the nested bindings
 * as contained, and invalidateAll then schedules a first pass. Invalidation, pending checks,
 * lifecycle owner and execution are then forwarded to all five nested bindings, while mDirtyFlags
 * records which of them reported a whole-binding change. This class sets no view values itself.
 */
package com.lanlatix.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlatix.driver.BR;
import com.lanlatix.driver.R;

public class ItemWatchSetBindingImpl extends ItemWatchSetBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, slots 1 (rlContent) and 2 (llLocationContainer) are found by tag,
        // slots 3 to 7 are the includes, and slots 8 to 18 are the id-mapped views; the total must
        // equal the 19 given to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
        // These are the includes inside slot 1: the first layout_watch_set_time_or_services goes
        // to slot 3 (timeTypeLayout), the second to slot 4 (extraServiceLayout), and the go-home
        // item to slot 7. Reordering the index array would swap the two same-typed fields.
        sIncludes.setIncludes(1, 
            new String[] {"layout_watch_set_time_or_services", "layout_watch_set_time_or_services", "layout_watch_set_go_home_item"},
            new int[] {3, 4, 7},
            new int[] {com.lanlatix.driver.R.layout.layout_watch_set_time_or_services,
                com.lanlatix.driver.R.layout.layout_watch_set_time_or_services,
                com.lanlatix.driver.R.layout.layout_watch_set_go_home_item});
        // These are the includes inside slot 2: pickup location at slot 5 and destination at slot
        // 6.
        sIncludes.setIncludes(2, 
            new String[] {"layout_location_watch_set", "layout_destination_watch_set"},
            new int[] {5, 6},
            new int[] {com.lanlatix.driver.R.layout.layout_location_watch_set,
                com.lanlatix.driver.R.layout.layout_destination_watch_set});
        // Views found by resource id, each mapped to its fixed slot from 8 to 18.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rlHeader, 8);
        sViewsWithIds.put(R.id.tvWatchSet, 9);
        sViewsWithIds.put(R.id.tvStatus, 10);
        sViewsWithIds.put(R.id.ivWarning, 11);
        sViewsWithIds.put(R.id.icDelete, 12);
        sViewsWithIds.put(R.id.vDivider, 13);
        sViewsWithIds.put(R.id.ivArrow, 14);
        sViewsWithIds.put(R.id.scrollView, 15);
        sViewsWithIds.put(R.id.bottomContainer, 16);
        sViewsWithIds.put(R.id.btnDiscard, 17);
        sViewsWithIds.put(R.id.btnSave, 18);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemWatchSetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ItemWatchSetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 5 matches ids 0 to 4 in onFieldChange. The arguments follow the
        // superclass parameter order, not slot order; for example, bottomContainer from slot 16
        // comes first.
        super(bindingComponent, root, 5
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.Button) bindings[17]
            , (android.widget.Button) bindings[18]
            , (com.lanlatix.driver.databinding.LayoutDestinationWatchSetBinding) bindings[6]
            , (com.lanlatix.driver.databinding.LayoutWatchSetTimeOrServicesBinding) bindings[4]
            , (com.lanlatix.driver.databinding.LayoutWatchSetGoHomeItemBinding) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[2]
            , (com.lanlatix.driver.databinding.LayoutLocationWatchSetBinding) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.ScrollView) bindings[15]
            , (com.lanlatix.driver.databinding.LayoutWatchSetTimeOrServicesBinding) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[13]
            );
        // Each included binding is made contained by this one so its rebind requests go through
        // here; all five are registered before invalidateAll.
        setContainedBinding(this.destinationLayout);
        setContainedBinding(this.extraServiceLayout);
        setContainedBinding(this.goHomeLayout);
        // Views located by tag have that tag cleared once their slot is filled.
        this.llLocationContainer.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.pickupLayout);
        this.rlContent.setTag(null);
        setContainedBinding(this.timeTypeLayout);
        setRootTag(root);
        // Runs last, so every nested binding is already wired when the all-ones initial flags are
        // replaced by 0x20.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs: bits 0x1 to 0x10 are cleared and only 0x20, tied to
                // no nested binding, remains, which is enough for hasPendingBindings to return
                // true.
                mDirtyFlags = 0x20L;
        }
        // The nested bindings are invalidated before requestRebind, so the scheduled pass covers
        // them too.
        timeTypeLayout.invalidateAll();
        extraServiceLayout.invalidateAll();
        pickupLayout.invalidateAll();
        destinationLayout.invalidateAll();
        goHomeLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks its own flags first, under the lock, then each nested binding in turn; for
        // example, flags 0 with goHomeLayout pending still gives true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (timeTypeLayout.hasPendingBindings()) {
            return true;
        }
        if (extraServiceLayout.hasPendingBindings()) {
            return true;
        }
        if (pickupLayout.hasPendingBindings()) {
            return true;
        }
        if (destinationLayout.hasPendingBindings()) {
            return true;
        }
        if (goHomeLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Stores the owner here and passes it to all five nested bindings.
        super.setLifecycleOwner(lifecycleOwner);
        timeTypeLayout.setLifecycleOwner(lifecycleOwner);
        extraServiceLayout.setLifecycleOwner(lifecycleOwner);
        pickupLayout.setLifecycleOwner(lifecycleOwner);
        destinationLayout.setLifecycleOwner(lifecycleOwner);
        goHomeLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids map as follows: 0 destination, 1 go-home, 2 pickup, 3 time type, 4 extra
        // service, matching bits 0x1 to 0x10. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeDestinationLayout((com.lanlatix.driver.databinding.LayoutDestinationWatchSetBinding) object, fieldId);
            case 1 :
                return onChangeGoHomeLayout((com.lanlatix.driver.databinding.LayoutWatchSetGoHomeItemBinding) object, fieldId);
            case 2 :
                return onChangePickupLayout((com.lanlatix.driver.databinding.LayoutLocationWatchSetBinding) object, fieldId);
            case 3 :
                return onChangeTimeTypeLayout((com.lanlatix.driver.databinding.LayoutWatchSetTimeOrServicesBinding) object, fieldId);
            case 4 :
                return onChangeExtraServiceLayout((com.lanlatix.driver.databinding.LayoutWatchSetTimeOrServicesBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDestinationLayout(com.lanlatix.driver.databinding.LayoutDestinationWatchSetBinding DestinationLayout, int fieldId) {
        switch (fieldId) {
            // Only a whole-binding change (BR._all) sets the bit and returns true; any other
            // fieldId is ignored.
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeGoHomeLayout(com.lanlatix.driver.databinding.LayoutWatchSetGoHomeItemBinding GoHomeLayout, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePickupLayout(com.lanlatix.driver.databinding.LayoutLocationWatchSetBinding PickupLayout, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTimeTypeLayout(com.lanlatix.driver.databinding.LayoutWatchSetTimeOrServicesBinding TimeTypeLayout, int fieldId) {
        switch (fieldId) {
            // timeTypeLayout uses bit 0x8, and extraServiceLayout, of the same type, uses 0x10, so
            // the two changes stay distinguishable.
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeExtraServiceLayout(com.lanlatix.driver.databinding.LayoutWatchSetTimeOrServicesBinding ExtraServiceLayout, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are reset before the nested bindings run, so changes reported during that
            // work leave bits for the next pass.
            mDirtyFlags = 0;
        }
        // Nested bindings execute in the same order they are invalidated, time type first and
        // go-home last.
        executeBindingsOn(timeTypeLayout);
        executeBindingsOn(extraServiceLayout);
        executeBindingsOn(pickupLayout);
        executeBindingsOn(destinationLayout);
        executeBindingsOn(goHomeLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): destinationLayout
        flag 1 (0x2L): goHomeLayout
        flag 2 (0x4L): pickupLayout
        flag 3 (0x8L): timeTypeLayout
        flag 4 (0x10L): extraServiceLayout
        flag 5 (0x20L): null
    flag mapping end*/
}
