/*
 * Connects the quote summary row to its data by finding the row's views and tracking in a bit mask
 * which inputs have changed. On each binding pass it writes the summary's lowest price and total
 * quote count, and the view model's remaining time, into the text views. Setters and the LiveData
 * change callback only set bits and request a rebind. executeBindings later takes and clears the
 * mask and updates only the views whose inputs changed. The remaining-time LiveData is registered
 * as local field 0, so each new value reaches onFieldChange, sets flag 0x1 and refreshes the time
 * text.
 */
package com.lanlatix.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

public class QuoteSummaryViewItemBindingImpl extends QuoteSummaryViewItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps ids of views that carry no binding expression to their slots, so mapBindings places
        // them at slots 4 to 7, after the expression views at slots 0 to 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutSummary, 4);
        sViewsWithIds.put(R.id.layoutTime, 5);
        sViewsWithIds.put(R.id.tvTimeLeftLb, 6);
        sViewsWithIds.put(R.id.div, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public QuoteSummaryViewItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree into an array of 8 slots, which the private
        // constructor then casts into the typed view fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private QuoteSummaryViewItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes a local field count of 1 because exactly one observable is watched, the view
        // model's timeRemain LiveData.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags that marked bound views in the layout, then tags the root with this
        // binding so a later bind call on the same view finds it.
        this.mboundView0.setTag(null);
        this.tvPrice.setTag(null);
        this.tvTime.setTag(null);
        this.tvTotalQuotes.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x8 lies inside both masks used by executeBindings, 0xd and 0xa, so setting
                // it alone rebinds all views.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still due; the check takes the same lock the setters
            // use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches on the variable id to the typed setter. An unknown id returns false so the
        // caller can tell the variable is not part of this layout. A value of the wrong type
        // throws ClassCastException at the cast.
        if (14 == variableId) {
            setSummary((com.lanlatix.driver.ui.load_board.booking_manage.booking_details.models.QuoteItemUI.QuoteSummaryUI) variable);
        }
        else if (17 == variableId) {
            setViewModel((com.lanlatix.driver.ui.load_board.booking_manage.LTLBookingManageViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSummary(@Nullable com.lanlatix.driver.ui.load_board.booking_manage.booking_details.models.QuoteItemUI.QuoteSummaryUI Summary) {
        this.mSummary = Summary;
        synchronized(this) {
            // Only the summary bit is set; both the price and the quote count depend on it through
            // mask 0xa.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lanlatix.driver.ui.load_board.booking_manage.LTLBookingManageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 lies inside mask 0xd, so a new view model makes the next pass read
            // timeRemain again and re-register its LiveData.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the timeRemain LiveData registered in executeBindings; no other
                // id is watched, so any other id reports no change.
                return onChangeViewModelTimeRemain((androidx.lifecycle.LiveData<java.lang.Long>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTimeRemain(androidx.lifecycle.LiveData<java.lang.Long> ViewModelTimeRemain, int fieldId) {
        // Field id 0 marks the whole value as changed; setting 0x1 makes the next pass re-read the
        // time.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and clears the mask under the lock. A change that arrives while
            // views are being updated then sets a fresh bit and schedules another pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        long viewModelTimeRemainGetValue = 0;
        java.lang.Long viewModelTimeRemainGetValue1 = null;
        com.lanlatix.driver.ui.load_board.booking_manage.booking_details.models.QuoteItemUI.QuoteSummaryUI summary = mSummary;
        com.lanlatix.driver.ui.load_board.booking_manage.LTLBookingManageViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Long> viewModelTimeRemain = null;
        int summaryTotalRecord = 0;
        int summaryGetTotalRecord = 0;

        if ((dirtyFlags & 0xdL) != 0) {



                // read viewModel.timeRemain
                viewModelTimeRemain = null;
                if (viewModel != null) {
                    // read viewModel.getTimeRemain()
                    viewModelTimeRemain = viewModel.getTimeRemain();
                }
                // Registers again on each pass so that swapping the view model moves the observer
                // to the new LiveData, or drops it when the view model or its LiveData is null.
                updateLiveDataRegistration(0, viewModelTimeRemain);


                if (viewModelTimeRemain != null) {
                    // read viewModel.timeRemain.getValue()
                    viewModelTimeRemainGetValue1 = viewModelTimeRemain.getValue();
                }


                // read ViewDataBinding.safeUnbox(viewModel.timeRemain.getValue())
                viewModelTimeRemainGetValue = ViewDataBinding.safeUnbox(viewModelTimeRemainGetValue1);
        }
        if ((dirtyFlags & 0xaL) != 0) {



                // With a null summary the count stays 0 and setLowestPrice receives null.
                if (summary != null) {
                    // read summary.getTotalRecord()
                    summaryGetTotalRecord = summary.getTotalRecord();
                    // read summary.totalRecord
                    summaryTotalRecord = summaryGetTotalRecord;
                }
        }
        // Example: after only setSummary the mask is 0x2. 0x2 & 0xa is non-zero but 0x2 & 0xd is
        // zero, so price and count are rebound and the time text is left as it is.
        if ((dirtyFlags & 0xaL) != 0) {

            com.lanlatix.driver.ui.load_board.booking_manage.booking_details.BindingUtilsKt.setLowestPrice(this.tvPrice, summary);
            com.lanlatix.driver.ui.load_board.booking_manage.booking_details.BindingUtilsKt.setTotalQuotes(this.tvTotalQuotes, summaryTotalRecord);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            com.lanlatix.driver.ui.load_board.booking_manage.booking_details.BindingUtilsKt.setTimeLeft(this.tvTime, viewModelTimeRemainGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.timeRemain
        flag 1 (0x2L): summary
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
