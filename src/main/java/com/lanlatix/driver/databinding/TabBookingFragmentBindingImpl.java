/*
 * Binds the booking tab layout: a ConstraintLayout root with 46 id-mapped views, among them tab
 * and pager headers, two RecyclerViews, section buttons and many labels. The constructor maps a
 * 47-slot array, passes slots 1 to 46 to the parent in index order and tags the root. Its single
 * variable is a TabBookingViewModel: setViewModel stores it, sets bit 0x1 and requests a rebind,
 * and executeBindings then points the click listener of tvQuotes at that view model. Bit 0x2 is
 * the invalidate-all bit, so either bit causes the listener to be reset on the next pass.
 */
package com.lanlatix.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.BR;
import com.lanlatix.driver.R;

public class TabBookingFragmentBindingImpl extends TabBookingFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no includes; every mapped view is listed in sViewsWithIds below.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.barrier1, 1);
        sViewsWithIds.put(R.id.bottomContainer, 2);
        sViewsWithIds.put(R.id.btnAtPhotosSection, 3);
        sViewsWithIds.put(R.id.btnAtSummarySection, 4);
        sViewsWithIds.put(R.id.btnCall, 5);
        sViewsWithIds.put(R.id.btnUpdateProgress, 6);
        sViewsWithIds.put(R.id.div1, 7);
        sViewsWithIds.put(R.id.div2, 8);
        sViewsWithIds.put(R.id.div3, 9);
        sViewsWithIds.put(R.id.grEmpty, 10);
        sViewsWithIds.put(R.id.headerTab, 11);
        sViewsWithIds.put(R.id.ivAttachmentEmpty, 12);
        sViewsWithIds.put(R.id.ivItems, 13);
        sViewsWithIds.put(R.id.ivPaymentType, 14);
        sViewsWithIds.put(R.id.ivPhotos, 15);
        sViewsWithIds.put(R.id.ivSummary, 16);
        sViewsWithIds.put(R.id.layoutItemSummary, 17);
        sViewsWithIds.put(R.id.layoutItems, 18);
        sViewsWithIds.put(R.id.layoutPhotos, 19);
        sViewsWithIds.put(R.id.layoutSummary, 20);
        sViewsWithIds.put(R.id.layoutWinToClear, 21);
        sViewsWithIds.put(R.id.rcvItems, 22);
        sViewsWithIds.put(R.id.rcvPhotos, 23);
        sViewsWithIds.put(R.id.tabBookingFragmentContainer, 24);
        sViewsWithIds.put(R.id.tvAttachmentEmptyMessage, 25);
        sViewsWithIds.put(R.id.tvAttachmentEmptyTitle, 26);
        sViewsWithIds.put(R.id.tvBookingId, 27);
        sViewsWithIds.put(R.id.tvBookingIdLabel, 28);
        sViewsWithIds.put(R.id.tvCraftFromTo, 29);
        sViewsWithIds.put(R.id.tvCustomer, 30);
        sViewsWithIds.put(R.id.tvCustomerInfoLabel, 31);
        sViewsWithIds.put(R.id.tvItems, 32);
        sViewsWithIds.put(R.id.tvListingEnd, 33);
        sViewsWithIds.put(R.id.tvListingEndLabel, 34);
        sViewsWithIds.put(R.id.tvListingStart, 35);
        sViewsWithIds.put(R.id.tvListingStartLabel, 36);
        sViewsWithIds.put(R.id.tvPaymentMethod, 37);
        sViewsWithIds.put(R.id.tvPaymentMethodLabel, 38);
        sViewsWithIds.put(R.id.tvPhotos, 39);
        sViewsWithIds.put(R.id.tvQuoteLabel, 40);
        sViewsWithIds.put(R.id.tvQuotes, 41);
        sViewsWithIds.put(R.id.tvSummary, 42);
        sViewsWithIds.put(R.id.tvTotalItemsAndWeight, 43);
        sViewsWithIds.put(R.id.tvTransportMode, 44);
        sViewsWithIds.put(R.id.tvTransportModeLabel, 45);
        sViewsWithIds.put(R.id.vpHeader, 46);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public TabBookingFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 47 slots: the root at 0 plus the ids mapped to 1 through 46.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }
    private TabBookingFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow sViewsWithIds index for index, so adding or moving an id means
        // renumbering both lists together.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[9]
            , (androidx.constraintlayout.widget.Group) bindings[10]
            , (com.google.android.material.tabs.TabLayout) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (androidx.core.widget.NestedScrollView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[45]
            , (androidx.viewpager2.widget.ViewPager2) bindings[46]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0x2, so the first pass runs the listener step even before any view model is set
        // and leaves tvQuotes with a null listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces the flags, so a pending 0x1 is dropped here; no update is
                // lost, because the 0x3 test in executeBindings matches 0x2 alone.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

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
        boolean variableSet = true;
        // Only BR.viewModel is recognized; any other id returns false so the caller knows it was
        // not applied, and a value of another type fails the cast with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.lanlatix.driver.ui.load_board.booking_manage.booking_details.booking.TabBookingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.lanlatix.driver.ui.load_board.booking_manage.booking_details.booking.TabBookingViewModel ViewModel) {
        // Null is allowed and makes the next pass remove the quotes click listener.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The OR keeps a pending invalidate-all bit: flags of 0x2 become 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its viewModel property changed.
        notifyPropertyChanged(BR.viewModel);
        // Schedules executeBindings rather than running it now, so several changes can share one
        // pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared in one locked step, so a setter that runs during binding
        // sets new bits for the next pass instead of having them wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a final local so the lambda below captures this value; a later
        // setViewModel takes effect only when the next pass replaces the listener.
        final com.lanlatix.driver.ui.load_board.booking_manage.booking_details.booking.TabBookingViewModel viewModel = mViewModel;
        // True for 0x1, 0x2 or 0x3; with flags at 0 the existing listener is left as it is.
        if ((dirtyFlags & 0x3L) != 0) {
            // The quote count opens the quotes tab through the view model.
            this.tvQuotes.setOnClickListener(viewModel == null ? null : v -> viewModel.openQuotes());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
