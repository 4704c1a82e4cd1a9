/*
 * Binds the offline layout to an OfflineViewModel. The one text view shows the view model's
 * missed-bookings tooltip LiveData and is hidden while that value is null. Three sources set bits
 * in mDirtyFlags: a LiveData change sets 0x1, setViewModel sets 0x2 and invalidateAll sets 0x4.
 * executeBindings takes and clears those bits under the lock, reregisters the LiveData in local
 * field slot 0 and writes its current value to the view.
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

public class FragmentOfflineBindingImpl extends FragmentOfflineBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentOfflineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentOfflineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTotalMissedBookings.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit; together with 0x1 and 0x2 it forms the 0x7 mask
                // tested in executeBindings.
                mDirtyFlags = 0x4L;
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
        // Only BR.viewModel is accepted; other ids return false and leave the model untouched.
        if (BR.viewModel == variableId) {
            setViewModel((com.lanlatix.driver.ui.new_requests.driver_status.offline.OfflineViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.lanlatix.driver.ui.new_requests.driver_status.offline.OfflineViewModel ViewModel) {
        // The model is stored first, then bit 0x2 marks it for the next pass, which reads
        // mViewModel afresh.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTotalMissedBookingsTooltip(fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTotalMissedBookingsTooltip(int fieldId) {
        // Only a whole-value change (BR._all) sets bit 0x1 and returns true; other field ids are
        // ignored.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step means a change that arrives during
            // the pass sets a new bit for a later pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanlatix.driver.ui.new_requests.driver_status.offline.OfflineViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTotalMissedBookingsTooltip = null;
        java.lang.String tooltip = null;
        // Any of the three bits reruns the block. For example, after setViewModel alone, 0x2 & 0x7
        // = 0x2, which is nonzero.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                viewModelTotalMissedBookingsTooltip = viewModel.getTotalMissedBookingsTooltip();
            }
            // Runs even when the LiveData is null, so slot 0 drops the old model's LiveData and
            // observes the new one, if any.
            updateLiveDataRegistration(0, viewModelTotalMissedBookingsTooltip);
            if (viewModelTotalMissedBookingsTooltip != null) {
                tooltip = viewModelTotalMissedBookingsTooltip.getValue();
            }
            // The tooltip shows only when the view model has a missed-booking count to report.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTotalMissedBookings, tooltip);
            // A null view model, LiveData or value all leave tooltip null, so the view is hidden;
            // any non-null value shows it.
            this.tvTotalMissedBookings.setVisibility(tooltip != null ? View.VISIBLE : View.GONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
