/*
 * Binds the location attachment layout. The binding has no expressions of its own and acts as a
 * parent that drives five included child bindings. Each child is registered as contained and
 * observed in its own slot with its own dirty bit. Each child also receives every invalidateAll,
 * lifecycle owner and executeBindings call, while hasPendingBindings reports work if this binding
 * or any child has some. The bits set by the onChange handlers only cause a rebind;
 * executeBindings clears them without reading them and always runs all five children.
 */
package com.lanlatix.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.BR;
import com.lanlatix.driver.R;

public class FragmentLocationAttachmentBindingImpl extends FragmentLocationAttachmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten binding slots: 0 the root, 1 to 5 the includes and 6 to 9 the views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // Includes hang off slot 0, the root LinearLayout, in layout order at slots 1 to 5. The
        // customer-note layout appears twice: slot 2 becomes layoutLanlatixNote and slot 5
        // becomes layoutCustomerNote. Reordering those includes swaps the two fields.
        sIncludes.setIncludes(0, 
            new String[] {"layout_booking_details_customer_attachment", "layout_booking_details_customer_note", "layout_booking_details_goods_to_deliver", "item_shipment", "layout_booking_details_customer_note"},
            new int[] {1, 2, 3, 4, 5},
            new int[] {com.lanlatix.driver.R.layout.layout_booking_details_customer_attachment,
                com.lanlatix.driver.R.layout.layout_booking_details_customer_note,
                com.lanlatix.driver.R.layout.layout_booking_details_goods_to_deliver,
                com.lanlatix.driver.R.layout.item_shipment,
                com.lanlatix.driver.R.layout.layout_booking_details_customer_note});
        // Plain views with ids take slots 6 to 9; only tvTitleLoad and the three FrameLayouts are
        // located this way.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvTitleLoad, 6);
        sViewsWithIds.put(R.id.layoutCargoAttachment, 7);
        sViewsWithIds.put(R.id.layoutCustomerNoteBeforeAccept, 8);
        sViewsWithIds.put(R.id.layoutCargoHandlingUnit, 9);
    }

    public FragmentLocationAttachmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the 10-entry array from the include and id tables before the private
        // constructor casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentLocationAttachmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are five observable slots, one per include, numbered differently from the binding
        // slots: 0 driver photos, 1 customer attachment, 2 lanlatix note, 3 customer note, 4 more
        // details.
        super(bindingComponent, root, 5
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[9]
            , (com.lanlatix.driver.databinding.LayoutBookingDetailsCustomerAttachmentBinding) bindings[1]
            , (com.lanlatix.driver.databinding.LayoutBookingDetailsCustomerNoteBinding) bindings[5]
            , (android.widget.FrameLayout) bindings[8]
            , (com.lanlatix.driver.databinding.LayoutBookingDetailsCustomerNoteBinding) bindings[2]
            , (com.lanlatix.driver.databinding.LayoutBookingDetailsGoodsToDeliverBinding) bindings[3]
            , (com.lanlatix.driver.databinding.ItemShipmentBinding) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tag mapBindings used to find the root view.
        this.fragmentLocationAttachmentRootView.setTag(null);
        // Registering each child as contained routes that child's rebind requests through this
        // binding.
        setContainedBinding(this.layoutCustomerAttachment);
        setContainedBinding(this.layoutCustomerNote);
        setContainedBinding(this.layoutLanlatixNote);
        setContainedBinding(this.layoutDriverPhotos);
        setContainedBinding(this.layoutMoreDetails);
        // Stores this binding on the root so a later bind call on that view finds it.
        setRootTag(root);
        // Sets the invalidateAll bit on this binding and invalidates each child, so the first pass
        // runs all five children.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // executeBindings never tests individual bits, so any nonzero value here is enough
                // to schedule a full pass.
                mDirtyFlags = 0x20L;
        }
        layoutCustomerAttachment.invalidateAll();
        layoutLanlatixNote.invalidateAll();
        layoutDriverPhotos.invalidateAll();
        layoutMoreDetails.invalidateAll();
        layoutCustomerNote.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding first, then each child in turn, and stops at the first one with work
        // pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutCustomerAttachment.hasPendingBindings()) {
            return true;
        }
        if (layoutLanlatixNote.hasPendingBindings()) {
            return true;
        }
        if (layoutDriverPhotos.hasPendingBindings()) {
            return true;
        }
        if (layoutMoreDetails.hasPendingBindings()) {
            return true;
        }
        if (layoutCustomerNote.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each child needs the owner as well, since LiveData observation by a binding depends on a
        // lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        layoutCustomerAttachment.setLifecycleOwner(lifecycleOwner);
        layoutLanlatixNote.setLifecycleOwner(lifecycleOwner);
        layoutDriverPhotos.setLifecycleOwner(lifecycleOwner);
        layoutMoreDetails.setLifecycleOwner(lifecycleOwner);
        layoutCustomerNote.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored; the method returns true for
        // every id without using variable.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Cases follow the observable slot numbers, not the binding slots; for example, slot 0 is
        // driver photos although that child sits in binding slot 3.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutDriverPhotos((com.lanlatix.driver.databinding.LayoutBookingDetailsGoodsToDeliverBinding) object, fieldId);
            case 1 :
                return onChangeLayoutCustomerAttachment((com.lanlatix.driver.databinding.LayoutBookingDetailsCustomerAttachmentBinding) object, fieldId);
            case 2 :
                return onChangeLayoutLanlatixNote((com.lanlatix.driver.databinding.LayoutBookingDetailsCustomerNoteBinding) object, fieldId);
            case 3 :
                return onChangeLayoutCustomerNote((com.lanlatix.driver.databinding.LayoutBookingDetailsCustomerNoteBinding) object, fieldId);
            case 4 :
                return onChangeLayoutMoreDetails((com.lanlatix.driver.databinding.ItemShipmentBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutDriverPhotos(com.lanlatix.driver.databinding.LayoutBookingDetailsGoodsToDeliverBinding LayoutDriverPhotos, int fieldId) {
        // Only a whole-object change of the child sets a bit; returning true tells the base class
        // to schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutCustomerAttachment(com.lanlatix.driver.databinding.LayoutBookingDetailsCustomerAttachmentBinding LayoutCustomerAttachment, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutLanlatixNote(com.lanlatix.driver.databinding.LayoutBookingDetailsCustomerNoteBinding LayoutLanlatixNote, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutCustomerNote(com.lanlatix.driver.databinding.LayoutBookingDetailsCustomerNoteBinding LayoutCustomerNote, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // The bits for layoutCustomerNote and layoutLanlatixNote stay separate even
                    // though both hold the same binding type.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutMoreDetails(com.lanlatix.driver.databinding.ItemShipmentBinding LayoutMoreDetails, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the bits without reading them, because no binding of this layout depends on which
        // child changed.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Each call runs that child's pending bindings, in the same order as invalidateAll visits
        // the children.
        executeBindingsOn(layoutCustomerAttachment);
        executeBindingsOn(layoutLanlatixNote);
        executeBindingsOn(layoutDriverPhotos);
        executeBindingsOn(layoutMoreDetails);
        executeBindingsOn(layoutCustomerNote);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutDriverPhotos
        flag 1 (0x2L): layoutCustomerAttachment
        flag 2 (0x4L): layoutLanlatixNote
        flag 3 (0x8L): layoutCustomerNote
        flag 4 (0x10L): layoutMoreDetails
        flag 5 (0x20L): invalidateAll
    flag mapping end*/
}
