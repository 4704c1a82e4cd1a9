/*
 * Implements the fragment_shipment_details binding: it locates the layout's views, adopts four
 * included child bindings and drives their rebinding. The static tables tell mapBindings where
 * each of the 11 slots sits in the view tree. The constructor casts those slots into the parent's
 * fields, adopts the children and schedules a first bind. mDirtyFlags records pending work:
 * invalidateAll and the onChange handlers set bits, hasPendingBindings reads them together with
 * the children's state, and executeBindings clears them and runs each child. Apart from clearing
 * flags, every rebinding step is handed to the four children.
 */
package com.lanlatix.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentShipmentDetailsBindingImpl extends FragmentShipmentDetailsBinding {

    /**
     * Slot 1 (layoutContent) holds four includes at slots 3, 4, 5 and 6. Each is paired with its
     * layout file, so mapBindings can create the child bindings while it walks that LinearLayout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, 
            new String[] {"layout_booking_details_characterictics", "layout_booking_detail_job_number", "layout_booking_details_lanlatix_attachment", "layout_booking_details_customer_note"},
            new int[] {3, 4, 5, 6},
            new int[] {com.lanlatix.driver.R.layout.layout_booking_details_characterictics,
                com.lanlatix.driver.R.layout.layout_booking_detail_job_number,
                com.lanlatix.driver.R.layout.layout_booking_details_lanlatix_attachment,
                com.lanlatix.driver.R.layout.layout_booking_details_customer_note});
        // Lists the views found by id: toolbar at slot 2, scroll view 7, location list container
        // 8, location attachment 9, cargo handling unit 10. Slot 0 (root) and slot 1 (content) are
        // found through their tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lanlatix.driver.R.id.layoutToolbar, 2);
        sViewsWithIds.put(com.lanlatix.driver.R.id.svMainLayout, 7);
        sViewsWithIds.put(com.lanlatix.driver.R.id.shipmentLocationListContainer, 8);
        sViewsWithIds.put(com.lanlatix.driver.R.id.layoutLocationAttachment, 9);
        sViewsWithIds.put(com.lanlatix.driver.R.id.layoutCargoHandlingUnit, 10);
    }
    /**
     * Keeps one bit per dependency, as listed in the flag mapping at the end. It starts with every
     * bit set, so the binding counts as dirty until the constructor's invalidateAll narrows it to
     * 0x10.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentShipmentDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 11-element array indexed by the slot numbers above, and the private
        // constructor then casts each slot to its field type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentShipmentDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 4 local fields, one per included child, numbered 0 to 3 as in onFieldChange. The
        // argument order follows the parent constructor's parameter list, not the slot numbers.
        super(bindingComponent, root, 4
            , (android.widget.FrameLayout) bindings[10]
            , (com.lanlatix.driver.databinding.LayoutBookingDetailsCharactericticsBinding) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (com.lanlatix.driver.databinding.LayoutBookingDetailsCustomerNoteBinding) bindings[6]
            , (com.lanlatix.driver.databinding.LayoutBookingDetailsLanlatixAttachmentBinding) bindings[5]
            , (com.lanlatix.driver.databinding.LayoutBookingDetailJobNumberBinding) bindings[4]
            , (android.widget.FrameLayout) bindings[9]
            , (android.view.View) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[8]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            );
        // setContainedBinding makes the child forward its rebind requests to this binding, so
        // parent and children rebind in one pass.
        setContainedBinding(this.layoutCharacteristics);
        // Clears the tags used to locate the content and root views once mapping is done, so those
        // views no longer carry binding markers.
        this.layoutContent.setTag(null);
        setContainedBinding(this.layoutCustomerNote);
        setContainedBinding(this.layoutLanlatixAttachment);
        setContainedBinding(this.layoutJobNumberr);
        this.rootView.setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding(root) can find it
        // later.
        setRootTag(root);
        // Schedules the first bind; without it, the children would not be executed until some
        // change requested a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is flag 4, the full-invalidation bit with no variable behind it. Plain
                // assignment drops any single-child bits, since the whole tree rebinds anyway.
                mDirtyFlags = 0x10L;
        }
        // Children are invalidated before requestRebind so that the coming pass also runs their
        // bindings.
        layoutCharacteristics.invalidateAll();
        layoutJobNumberr.invalidateAll();
        layoutLanlatixAttachment.invalidateAll();
        layoutCustomerNote.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit of its own answers true at once; otherwise the answer is true as soon as one
            // child reports pending work, checked in a fixed order.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutCharacteristics.hasPendingBindings()) {
            return true;
        }
        if (layoutJobNumberr.hasPendingBindings()) {
            return true;
        }
        if (layoutLanlatixAttachment.hasPendingBindings()) {
            return true;
        }
        if (layoutCustomerNote.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing for any variableId and returns true regardless.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passed on to each child so that all of them observe LiveData against the same owner as
        // the parent.
        super.setLifecycleOwner(lifecycleOwner);
        layoutCharacteristics.setLifecycleOwner(lifecycleOwner);
        layoutJobNumberr.setLifecycleOwner(lifecycleOwner);
        layoutLanlatixAttachment.setLifecycleOwner(lifecycleOwner);
        layoutCustomerNote.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the child's slot in the observer table: 0 job number, 1 attachment, 2
        // characteristics, 3 customer note. Any other id returns false, and no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutJobNumberr((com.lanlatix.driver.databinding.LayoutBookingDetailJobNumberBinding) object, fieldId);
            case 1 :
                return onChangeLayoutLanlatixAttachment((com.lanlatix.driver.databinding.LayoutBookingDetailsLanlatixAttachmentBinding) object, fieldId);
            case 2 :
                return onChangeLayoutCharacteristics((com.lanlatix.driver.databinding.LayoutBookingDetailsCharactericticsBinding) object, fieldId);
            case 3 :
                return onChangeLayoutCustomerNote((com.lanlatix.driver.databinding.LayoutBookingDetailsCustomerNoteBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutJobNumberr(com.lanlatix.driver.databinding.LayoutBookingDetailJobNumberBinding LayoutJobNumberr, int fieldId) {
        // Only fieldId 0 sets the bit. For example, a fieldId 0 event here turns 0x0 into 0x1, or
        // 0x10 into 0x11. Returning true makes the caller request a rebind, while other field ids
        // return false and change nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutLanlatixAttachment(com.lanlatix.driver.databinding.LayoutBookingDetailsLanlatixAttachmentBinding LayoutLanlatixAttachment, int fieldId) {
        // Same rule as the job-number handler, recorded in bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutCharacteristics(com.lanlatix.driver.databinding.LayoutBookingDetailsCharactericticsBinding LayoutCharacteristics, int fieldId) {
        // Same rule, recorded in bit 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutCustomerNote(com.lanlatix.driver.databinding.LayoutBookingDetailsCustomerNoteBinding LayoutCustomerNote, int fieldId) {
        // Same rule, recorded in bit 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared before the children run, so a change that arrives mid-pass sets fresh
        // bits and stays pending for the next pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs each child's pending bindings in the order characteristics, job number, attachment,
        // customer note.
        executeBindingsOn(layoutCharacteristics);
        executeBindingsOn(layoutJobNumberr);
        executeBindingsOn(layoutLanlatixAttachment);
        executeBindingsOn(layoutCustomerNote);
    }
    /* flag mapping
        flag 0 (0x1L): layoutJobNumberr
        flag 1 (0x2L): layoutLanlatixAttachment
        flag 2 (0x4L): layoutCharacteristics
        flag 3 (0x8L): layoutCustomerNote
        flag 4 (0x10L): null
    flag mapping end*/
}
