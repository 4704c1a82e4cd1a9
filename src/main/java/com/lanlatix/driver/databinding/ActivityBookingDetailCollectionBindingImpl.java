/*
 * Concrete binding for the collection layout. Static tables tell mapBindings where each view sits
 * in a 16-slot array, and the constructor copies the views from that array into the base class
 * fields. The layout binds no variables, so executeBindings only rebinds the included
 * unread-message badge. In mDirtyFlags, bit 0 marks a change in the badge and bit 1 marks a full
 * invalidation. Every method that reads or writes mDirtyFlags does so while holding this object's
 * monitor.
 */
package com.lanlatix.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.BR;
import com.lanlatix.driver.R;

public class ActivityBookingDetailCollectionBindingImpl extends ActivityBookingDetailCollectionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The slot count is 16, the same as the count given to mapBindings. Slot 0 is the root,
        // slot 1 is the parent of the include, slot 2 is the badge, and slots 3 to 15 are the id'd
        // views below.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        // The include sits inside slot 1 and is placed in slot 2, inflated from
        // R.layout.number_of_unread_message, so bindings[2] holds a NumberOfUnreadMessageBinding
        // rather than a View.
        sIncludes.setIncludes(1, 
            new String[] {"number_of_unread_message"},
            new int[] {2},
            new int[] {R.layout.number_of_unread_message});
        // Views that need a field but have no binding expressions are found by id; each id maps to
        // a slot, e.g. R.id.txt_title to slot 5, which the constructor passes on as txtTitle.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imvDetailCollectionContact, 3);
        sViewsWithIds.put(R.id.btnCollectionNavBack, 4);
        sViewsWithIds.put(R.id.txt_title, 5);
        sViewsWithIds.put(R.id.cstrCollectionSignOuter, 6);
        sViewsWithIds.put(R.id.cstrCollectionSignInner, 7);
        sViewsWithIds.put(R.id.imageView3, 8);
        sViewsWithIds.put(R.id.textView2, 9);
        sViewsWithIds.put(R.id.tvCollectionCollect, 10);
        sViewsWithIds.put(R.id.tvCollectionFrom, 11);
        sViewsWithIds.put(R.id.tvCollectionExactly, 12);
        sViewsWithIds.put(R.id.tvCollectionPrice, 13);
        sViewsWithIds.put(R.id.tvCollectionPriceInfo, 14);
        sViewsWithIds.put(R.id.tvCollectionInfo, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityBookingDetailCollectionBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the 16-element array that the private
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityBookingDetailCollectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, covering the badge. Each argument is cast from its slot,
        // e.g. bindings[4] to the back ImageButton and bindings[1] to constraintLayout.
        super(bindingComponent, root, 1
            , (android.widget.ImageButton) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.lanlatix.driver.databinding.NumberOfUnreadMessageBinding) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the marker tag that mapBindings used to find this view, so the tag is free for
        // other use.
        this.constraintLayout.setTag(null);
        // Links the badge binding to this one, so rebind requests raised by the badge are routed
        // through this binding.
        setContainedBinding(this.iclDetailCollectionContactUnreadBadge);
        // Slot 0 is the root ConstraintLayout; it is held only in this private field, because the
        // base class has no field for it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later lookup of the binding for that view
        // returns this object.
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 1, the full-invalidation flag, overwriting any earlier bits; this
                // is enough because executeBindings does the same work whatever the flags hold.
                mDirtyFlags = 0x2L;
        }
        // The badge is invalidated too, so its bindings also run on the next pass.
        iclDetailCollectionContactUnreadBadge.invalidateAll();
        // Schedules executeBindings for a later frame instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work here or in the badge counts; either one makes the result true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (iclDetailCollectionContactUnreadBadge.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        iclDetailCollectionContactUnreadBadge.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the badge, is observed; any other id returns false and requests no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeIclDetailCollectionContactUnreadBadge((com.lanlatix.driver.databinding.NumberOfUnreadMessageBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIclDetailCollectionContactUnreadBadge(com.lanlatix.driver.databinding.NumberOfUnreadMessageBinding IclDetailCollectionContactUnreadBadge, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0 and reports a rebind; a change to a
        // single property returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for every variableId, since this layout declares no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the badge is bound, so a change arriving during the badge
            // pass sets a bit again and is not lost.
            mDirtyFlags = 0;
        }
        // Runs the badge's pending bindings within this pass.
        executeBindingsOn(iclDetailCollectionContactUnreadBadge);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): iclDetailCollectionContactUnreadBadge
        flag 1 (0x2L): null
    flag mapping end*/
}
