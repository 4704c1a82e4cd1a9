/*
 * Binds the booking manager screen's layout to this class. The static tables give each view a slot
 * in a 51-entry array, with slot 2 holding the unread-message layout included inside the view at
 * slot 1. The constructor casts each slot to its view type, hands the views to the superclass,
 * registers the included binding as a child and marks everything dirty. The layout has no
 * variables of its own, so binding work only clears dirty bits and forwards to the included
 * binding. The dirty bits live in mDirtyFlags and are read or written while synchronized on this
 * instance.
 */
package com.lanlatix.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.BR;
import com.lanlatix.driver.R;

public class BookingManagerFragmentBindingImpl extends BookingManagerFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 51 slots are the root at 0, the include's parent view at 1, the included binding at
        // 2 and the 48 id-mapped views at 3 through 50. setIncludes says the layout included under
        // slot 1 has its binding stored in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(51);
        sIncludes.setIncludes(1, 
            new String[] {"number_of_unread_message"},
            new int[] {2},
            new int[] {R.layout.number_of_unread_message});
        // Each put maps a layout view id to its slot in the bindings array. The ids start at 3
        // because slots 0 to 2 are filled without an id lookup.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.upcoming_nav_bar, 3);
        sViewsWithIds.put(R.id.upcoming_nav_btn_back, 4);
        sViewsWithIds.put(R.id.tv_normal_booking_status, 5);
        sViewsWithIds.put(R.id.cl_tally_status_layout, 6);
        sViewsWithIds.put(R.id.tv_tally_booking_status, 7);
        sViewsWithIds.put(R.id.tv_tally_location_status, 8);
        sViewsWithIds.put(R.id.booking_nav_btn_phone_call_image, 9);
        sViewsWithIds.put(R.id.map, 10);
        sViewsWithIds.put(R.id.upcoming_section_booking_info, 11);
        sViewsWithIds.put(R.id.ll_normal_upcoming_layout, 12);
        sViewsWithIds.put(R.id.upcoming_section_pick_up, 13);
        sViewsWithIds.put(R.id.upcoming_lbl_booking_title, 14);
        sViewsWithIds.put(R.id.upcoming_lbl_booking_time, 15);
        sViewsWithIds.put(R.id.upcoming_section_divider, 16);
        sViewsWithIds.put(R.id.upcoming_list_address, 17);
        sViewsWithIds.put(R.id.ll_tally_upcoming_layout, 18);
        sViewsWithIds.put(R.id.tv_final_stop_eta_number, 19);
        sViewsWithIds.put(R.id.tv_final_stop_eta_title, 20);
        sViewsWithIds.put(R.id.tv_final_stop_eta_value, 21);
        sViewsWithIds.put(R.id.group_first_eta, 22);
        sViewsWithIds.put(R.id.v_first_hoz_seperate, 23);
        sViewsWithIds.put(R.id.v_vertical_seperate, 24);
        sViewsWithIds.put(R.id.v_first_eta, 25);
        sViewsWithIds.put(R.id.tv_first_eta_title, 26);
        sViewsWithIds.put(R.id.tv_first_eta_value, 27);
        sViewsWithIds.put(R.id.group_second_eta, 28);
        sViewsWithIds.put(R.id.v_second_hoz_seperate, 29);
        sViewsWithIds.put(R.id.v_second_eta, 30);
        sViewsWithIds.put(R.id.tv_second_eta_title, 31);
        sViewsWithIds.put(R.id.tv_second_eta_value, 32);
        sViewsWithIds.put(R.id.upcoming_btn_focus, 33);
        sViewsWithIds.put(R.id.llTrackingInfo, 34);
        sViewsWithIds.put(R.id.tvDriversLocation, 35);
        sViewsWithIds.put(R.id.tvDistance, 36);
        sViewsWithIds.put(R.id.upcoming_btn_navigation, 37);
        sViewsWithIds.put(R.id.threeDotsBtn, 38);
        sViewsWithIds.put(R.id.ll_button_layout, 39);
        sViewsWithIds.put(R.id.upcoming_btn_start_stuffing, 40);
        sViewsWithIds.put(R.id.btn_signature_upload, 41);
        sViewsWithIds.put(R.id.btn_signature_reupload, 42);
        sViewsWithIds.put(R.id.txt_clawback, 43);
        sViewsWithIds.put(R.id.ic_location, 44);
        sViewsWithIds.put(R.id.btn_finish_booking, 45);
        sViewsWithIds.put(R.id.shoppingButton, 46);
        sViewsWithIds.put(R.id.shoppingButtonText, 47);
        sViewsWithIds.put(R.id.shoppingButtonDrawable, 48);
        sViewsWithIds.put(R.id.tvNeedCloseLocation, 49);
        sViewsWithIds.put(R.id.activity_upcoming_progress_bar, 50);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public BookingManagerFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated view tree once and fills a 51-slot array. That count must
        // match the one given to IncludedLayouts, or the indices used below would not line up.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
    }
    private BookingManagerFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: the included binding, at local id 0. The
        // casts follow the superclass constructor's parameter order, not slot order, so the slot
        // numbers jump around.
        super(bindingComponent, root, 1
            , (android.widget.ProgressBar) bindings[50]
            , (android.widget.ImageView) bindings[9]
            , (com.lanlatix.driver.databinding.NumberOfUnreadMessageBinding) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.Button) bindings[45]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.Button) bindings[41]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.Group) bindings[22]
            , (androidx.constraintlayout.widget.Group) bindings[28]
            , (android.widget.TextView) bindings[44]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[47]
            , (androidx.cardview.widget.CardView) bindings[38]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[35]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[43]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.Button) bindings[40]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.LinearLayout) bindings[11]
            , (android.view.View) bindings[16]
            , (android.widget.LinearLayout) bindings[13]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[30]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[24]
            );
        // Registers the included binding as local field 0, so its change notifications reach
        // onFieldChange.
        setContainedBinding(this.bookingNavBtnPhoneCallUnreadLayout);
        // The view at slot 1 carried a tag only so mapBindings could find it; clearing it stops
        // the tag from leaking into app code that uses view tags.
        this.bookingNavBtnPhoneCallView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later bind or lookup on that view returns
        // this instance rather than building another.
        setRootTag(root);
        // Starts from a fully dirty state so the first frame runs executeBindings and binds the
        // included layout.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: it sets only bit 1 (0x2) and drops a pending bit 0,
                // which is harmless because either bit makes hasPendingBindings true.
                mDirtyFlags = 0x2L;
        }
        // The included binding has its own dirty state, so it must be invalidated separately to
        // rebind as well.
        bookingNavBtnPhoneCallUnreadLayout.invalidateAll();
        // Schedules a pass that will call executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding's own bits under the lock, then asks the included binding
            // outside it. A pending change in either one counts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (bookingNavBtnPhoneCallUnreadLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id without storing anything, because the layout declares no
        // variables.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the included layout, so any lifecycle-aware data it observes
        // follows this screen's lifecycle.
        bookingNavBtnPhoneCallUnreadLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0, the included binding, is the only observed field. Any other id returns
        // false, which requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeBookingNavBtnPhoneCallUnreadLayout((com.lanlatix.driver.databinding.NumberOfUnreadMessageBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBookingNavBtnPhoneCallUnreadLayout(com.lanlatix.driver.databinding.NumberOfUnreadMessageBinding BookingNavBtnPhoneCallUnreadLayout, int fieldId) {
        // Only a whole-binding change (BR._all) sets bit 0 and returns true to ask for a rebind. A
        // change to a single property of the included binding returns false, since that binding
        // handles it itself.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The bits are cleared without being read because no view here depends on them. The
            // only work left is in the included binding.
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending bindings within this pass, so the parent and the
        // included layout update together.
        executeBindingsOn(bookingNavBtnPhoneCallUnreadLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bookingNavBtnPhoneCallUnreadLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
