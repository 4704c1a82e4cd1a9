/*
 * Binds the new-booking details screen: it locates 46 views and included layouts in an inflated
 * view tree, hands them to its superclass as typed fields, and then passes work down to eight
 * included layout bindings. The binding declares no variables of its own, so its only state is
 * mDirtyFlags, where each of bits 0 to 7 marks one included binding and bit 8 marks a full
 * refresh. A change reported by an include sets its bit through onFieldChange, and executeBindings
 * clears the bits and runs each include's pending bindings. invalidateAll, hasPendingBindings and
 * setLifecycleOwner each fan out to the same eight includes.
 */
package com.lanlatix.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlatix.driver.BR;

public class FragmentNewBookingDetailsBindingImpl extends FragmentNewBookingDetailsBinding  {

    /**
     * Describes which views hold included layouts: for a parent slot it lists the included layout
     * names, the slots their bindings fill in the bindings array, and their layout resources.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding-array slots for views that have an id but carry no binding
     * expression; mapBindings uses it to place each such view while walking the tree.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 46 is the size of the bindings array, covering slots 0 to 45, and must match the count
        // passed to mapBindings in the public constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(46);
        // Six layouts included under the view in slot 1 fill slots 6 to 11 in order, so the job
        // number include lands in slot 6 and the driver note include in slot 11.
        sIncludes.setIncludes(1, 
            new String[] {"layout_booking_detail_job_number", "layout_booking_details_lanlatix_attachment", "layout_booking_details_driver_photos", "layout_booking_details_pod", "layout_booking_details_cod", "layout_booking_details_driver_note"},
            new int[] {6, 7, 8, 9, 10, 11},
            new int[] {com.lanlatix.driver.R.layout.layout_booking_detail_job_number, com.lanlatix.driver.R.layout.layout_booking_details_lanlatix_attachment, com.lanlatix.driver.R.layout.layout_booking_details_driver_photos, com.lanlatix.driver.R.layout.layout_booking_details_pod, com.lanlatix.driver.R.layout.layout_booking_details_cod, com.lanlatix.driver.R.layout.layout_booking_details_driver_note});
        // The same characteristics layout is included twice under slot 2, giving two separate
        // bindings in slots 4 and 5 that this class tracks with distinct dirty bits.
        sIncludes.setIncludes(2, 
            new String[] {"layout_booking_details_characterictics", "layout_booking_details_characterictics"},
            new int[] {4, 5},
            new int[] {com.lanlatix.driver.R.layout.layout_booking_details_characterictics, com.lanlatix.driver.R.layout.layout_booking_details_characterictics});
        // Slots 3 and 12 to 45 are found by id; slots 0 to 2 are absent here, so mapBindings must
        // reach them some other way than by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lanlatix.driver.R.id.layoutToolbar, 3);
        sViewsWithIds.put(com.lanlatix.driver.R.id.svMainLayout, 12);
        sViewsWithIds.put(com.lanlatix.driver.R.id.flMap, 13);
        sViewsWithIds.put(com.lanlatix.driver.R.id.layoutContent, 14);
        sViewsWithIds.put(com.lanlatix.driver.R.id.tvAssignedToYou, 15);
        sViewsWithIds.put(com.lanlatix.driver.R.id.flViewToPreviewMap, 16);
        sViewsWithIds.put(com.lanlatix.driver.R.id.btnExpandMap, 17);
        sViewsWithIds.put(com.lanlatix.driver.R.id.ll_address_list, 18);
        sViewsWithIds.put(com.lanlatix.driver.R.id.locationListContainer, 19);
        sViewsWithIds.put(com.lanlatix.driver.R.id.layoutAddressList, 20);
        sViewsWithIds.put(com.lanlatix.driver.R.id.v_fake_view, 21);
        sViewsWithIds.put(com.lanlatix.driver.R.id.rl_final_stop_eta_layout, 22);
        sViewsWithIds.put(com.lanlatix.driver.R.id.tv_final_stop_eta_title, 23);
        sViewsWithIds.put(com.lanlatix.driver.R.id.tv_final_stop_eta_value, 24);
        sViewsWithIds.put(com.lanlatix.driver.R.id.rl_first_eta_layout, 25);
        sViewsWithIds.put(com.lanlatix.driver.R.id.tv_first_eta_title, 26);
        sViewsWithIds.put(com.lanlatix.driver.R.id.tv_first_eta_value, 27);
        sViewsWithIds.put(com.lanlatix.driver.R.id.rl_second_eta_layout, 28);
        sViewsWithIds.put(com.lanlatix.driver.R.id.tv_second_eta_title, 29);
        sViewsWithIds.put(com.lanlatix.driver.R.id.tv_second_eta_value, 30);
        sViewsWithIds.put(com.lanlatix.driver.R.id.layoutSmartBooking, 31);
        sViewsWithIds.put(com.lanlatix.driver.R.id.titleSmartBooking, 32);
        sViewsWithIds.put(com.lanlatix.driver.R.id.flSmartBookingIcon, 33);
        sViewsWithIds.put(com.lanlatix.driver.R.id.layoutLocationAttachment_NewBookingDetails, 34);
        sViewsWithIds.put(com.lanlatix.driver.R.id.layoutFeeView, 35);
        sViewsWithIds.put(com.lanlatix.driver.R.id.layoutReimburseFeeView, 36);
        sViewsWithIds.put(com.lanlatix.driver.R.id.layoutCustomReimbursementView, 37);
        sViewsWithIds.put(com.lanlatix.driver.R.id.layoutNoCash, 38);
        sViewsWithIds.put(com.lanlatix.driver.R.id.tvNoCash, 39);
        sViewsWithIds.put(com.lanlatix.driver.R.id.tvReportProblem, 40);
        sViewsWithIds.put(com.lanlatix.driver.R.id.ivTip, 41);
        sViewsWithIds.put(com.lanlatix.driver.R.id.tvUploadTip, 42);
        sViewsWithIds.put(com.lanlatix.driver.R.id.lbl_other_drivers_are_viewing_this_booking, 43);
        sViewsWithIds.put(com.lanlatix.driver.R.id.llMapMessage, 44);
        sViewsWithIds.put(com.lanlatix.driver.R.id.progressBar, 45);
    }

    /**
     * Walks root once with mapBindings to fill a 46-slot array using sIncludes and sViewsWithIds,
     * then hands that array to the private constructor.
     */
    public FragmentNewBookingDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast below must agree with the view type actually found in that slot, or construction
     * fails with a ClassCastException.
     */
    private FragmentNewBookingDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of locally observed fields, one per included binding; these are the
        // localFieldId values 0 to 7 handled by onFieldChange.
        super(bindingComponent, root, 8
            , (android.widget.ImageView) bindings[17]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[33]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.ImageView) bindings[41]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (com.lanlatix.driver.databinding.LayoutBookingDetailsCharactericticsBinding) bindings[4]
            , (com.lanlatix.driver.databinding.LayoutBookingDetailsCodBinding) bindings[10]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[37]
            , (com.lanlatix.driver.databinding.LayoutBookingDetailsLanlatixAttachmentBinding) bindings[7]
            , (com.lanlatix.driver.databinding.LayoutBookingDetailsDriverNoteBinding) bindings[11]
            , (com.lanlatix.driver.databinding.LayoutBookingDetailsDriverPhotosBinding) bindings[8]
            , (android.widget.FrameLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[2]
            , (com.lanlatix.driver.databinding.LayoutBookingDetailJobNumberBinding) bindings[6]
            , (android.widget.FrameLayout) bindings[34]
            , (com.lanlatix.driver.databinding.LayoutBookingDetailsCharactericticsBinding) bindings[5]
            , (android.widget.FrameLayout) bindings[38]
            , (com.lanlatix.driver.databinding.LayoutBookingDetailsPodBinding) bindings[9]
            , (android.widget.FrameLayout) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[43]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.FrameLayout) bindings[45]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.lanlatix.driver.ui.widget.LockableNestedScrollView) bindings[12]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[42]
            , (android.view.View) bindings[21]
            );
        // Registers each included binding as contained by this one, so a rebind it requests is
        // routed to this parent instead of being scheduled on its own.
        setContainedBinding(this.layoutCharacteristics);
        setContainedBinding(this.layoutCod);
        setContainedBinding(this.layoutLanlatixAttachment);
        setContainedBinding(this.layoutDriverNote);
        setContainedBinding(this.layoutDriverPhotos);
        // Clears the tags on these three views once they have been located, so no mapping marker
        // stays on them.
        this.layoutIconsContainer.setTag(null);
        setContainedBinding(this.layoutJobNumberr);
        setContainedBinding(this.layoutMissingIcons);
        setContainedBinding(this.layoutPod);
        this.llBelowMap.setTag(null);
        this.rootView.setTag(null);
        // Stores this binding on the root view so a later lookup for the same root returns this
        // instance.
        setRootTag(root);
        // Forces a first full pass before the screen is shown: bit 8 is set and every include is
        // invalidated.
        invalidateAll();
    }

    /**
     * Assigns 0x100 rather than OR-ing it in, so any pending per-include bits are dropped because
     * a full pass covers every include; each include is then invalidated in turn before a single
     * rebind is requested.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        layoutCharacteristics.invalidateAll();
        layoutMissingIcons.invalidateAll();
        layoutJobNumberr.invalidateAll();
        layoutLanlatixAttachment.invalidateAll();
        layoutDriverPhotos.invalidateAll();
        layoutPod.invalidateAll();
        layoutCod.invalidateAll();
        layoutDriverNote.invalidateAll();
        // Only schedules executeBindings; nothing is bound synchronously here.
        requestRebind();
    }

    /**
     * Returns true when this binding has any bit set or any of the eight includes still has work;
     * a set bit of its own short-circuits the include checks.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flags are read under the lock because the change handlers and executeBindings
            // update them under the same lock.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutCharacteristics.hasPendingBindings()) {
            return true;
        }
        if (layoutMissingIcons.hasPendingBindings()) {
            return true;
        }
        if (layoutJobNumberr.hasPendingBindings()) {
            return true;
        }
        if (layoutLanlatixAttachment.hasPendingBindings()) {
            return true;
        }
        if (layoutDriverPhotos.hasPendingBindings()) {
            return true;
        }
        if (layoutPod.hasPendingBindings()) {
            return true;
        }
        if (layoutCod.hasPendingBindings()) {
            return true;
        }
        if (layoutDriverNote.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts every variable id and ignores the value, returning true; this binding reads no
     * variables, so there is nothing to store or rebind.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Passes the same owner down to all eight includes so any lifecycle-aware data they observe
     * follows this screen's lifecycle; the super call sets this binding's own owner first.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutCharacteristics.setLifecycleOwner(lifecycleOwner);
        layoutMissingIcons.setLifecycleOwner(lifecycleOwner);
        layoutJobNumberr.setLifecycleOwner(lifecycleOwner);
        layoutLanlatixAttachment.setLifecycleOwner(lifecycleOwner);
        layoutDriverPhotos.setLifecycleOwner(lifecycleOwner);
        layoutPod.setLifecycleOwner(lifecycleOwner);
        layoutCod.setLifecycleOwner(lifecycleOwner);
        layoutDriverNote.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Dispatches a change by local field slot: 0 layoutPod, 1 layoutDriverNote, 2
     * layoutMissingIcons, 3 layoutLanlatixAttachment, 4 layoutDriverPhotos, 5 layoutCod, 6
     * layoutJobNumberr, 7 layoutCharacteristics. Any other slot returns false, so no rebind
     * follows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutPod((com.lanlatix.driver.databinding.LayoutBookingDetailsPodBinding) object, fieldId);
            case 1 :
                return onChangeLayoutDriverNote((com.lanlatix.driver.databinding.LayoutBookingDetailsDriverNoteBinding) object, fieldId);
            case 2 :
                return onChangeLayoutMissingIcons((com.lanlatix.driver.databinding.LayoutBookingDetailsCharactericticsBinding) object, fieldId);
            case 3 :
                return onChangeLayoutLanlatixAttachment((com.lanlatix.driver.databinding.LayoutBookingDetailsLanlatixAttachmentBinding) object, fieldId);
            case 4 :
                return onChangeLayoutDriverPhotos((com.lanlatix.driver.databinding.LayoutBookingDetailsDriverPhotosBinding) object, fieldId);
            case 5 :
                return onChangeLayoutCod((com.lanlatix.driver.databinding.LayoutBookingDetailsCodBinding) object, fieldId);
            case 6 :
                return onChangeLayoutJobNumberr((com.lanlatix.driver.databinding.LayoutBookingDetailJobNumberBinding) object, fieldId);
            case 7 :
                return onChangeLayoutCharacteristics((com.lanlatix.driver.databinding.LayoutBookingDetailsCharactericticsBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-binding change (BR._all) counts; any narrower field id returns false and leaves
     * the flags alone. On a match it sets bit 0, for example turning 0x0 into 0x1, and returns
     * true so the base class requests a rebind.
     */
    private boolean onChangeLayoutPod(com.lanlatix.driver.databinding.LayoutBookingDetailsPodBinding LayoutPod, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as the layoutPod handler, but sets bit 1 (0x2).
     */
    private boolean onChangeLayoutDriverNote(com.lanlatix.driver.databinding.LayoutBookingDetailsDriverNoteBinding LayoutDriverNote, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Shares its binding type with layoutCharacteristics yet keeps its own bit 2 (0x4), so the two
     * includes are tracked apart.
     */
    private boolean onChangeLayoutMissingIcons(com.lanlatix.driver.databinding.LayoutBookingDetailsCharactericticsBinding LayoutMissingIcons, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, setting bit 3 (0x8).
     */
    private boolean onChangeLayoutLanlatixAttachment(com.lanlatix.driver.databinding.LayoutBookingDetailsLanlatixAttachmentBinding LayoutLanlatixAttachment, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, setting bit 4 (0x10).
     */
    private boolean onChangeLayoutDriverPhotos(com.lanlatix.driver.databinding.LayoutBookingDetailsDriverPhotosBinding LayoutDriverPhotos, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, setting bit 5 (0x20).
     */
    private boolean onChangeLayoutCod(com.lanlatix.driver.databinding.LayoutBookingDetailsCodBinding LayoutCod, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, setting bit 6 (0x40).
     */
    private boolean onChangeLayoutJobNumberr(com.lanlatix.driver.databinding.LayoutBookingDetailJobNumberBinding LayoutJobNumberr, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 7 (0x80), distinct from bit 2 used by layoutMissingIcons even though both bindings
     * share a type.
     */
    private boolean onChangeLayoutCharacteristics(com.lanlatix.driver.databinding.LayoutBookingDetailsCharactericticsBinding LayoutCharacteristics, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Clears all bits before running the includes, so a change that arrives while they execute
     * sets a new bit and leads to another pass instead of being erased. The bits are not consulted
     * here: every include is handed to executeBindingsOn on each pass.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Includes run in the same fixed order used by invalidateAll and hasPendingBindings,
        // starting with the two characteristics bindings.
        executeBindingsOn(layoutCharacteristics);
        executeBindingsOn(layoutMissingIcons);
        executeBindingsOn(layoutJobNumberr);
        executeBindingsOn(layoutLanlatixAttachment);
        executeBindingsOn(layoutDriverPhotos);
        executeBindingsOn(layoutPod);
        executeBindingsOn(layoutCod);
        executeBindingsOn(layoutDriverNote);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutPod
        flag 1 (0x2L): layoutDriverNote
        flag 2 (0x4L): layoutMissingIcons
        flag 3 (0x8L): layoutLanlatixAttachment
        flag 4 (0x10L): layoutDriverPhotos
        flag 5 (0x20L): layoutCod
        flag 6 (0x40L): layoutJobNumberr
        flag 7 (0x80L): layoutCharacteristics
        flag 8 (0x100L): null
    flag mapping end*/
}
