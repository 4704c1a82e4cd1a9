/*
 * Concrete binding for fragment_low_balance that shows the view model's currentBalance text in
 * tvBookingCurrentBalance and routes clicks on btnOpenWallet to the model's openWallet(). Setting
 * the view model, or a change in its currentBalance LiveData, sets a dirty flag and schedules a
 * rebind. executeBindings then snapshots the flags, re-registers the LiveData observer and copies
 * its value into the text view. The click listener is one fixed object created in the constructor,
 * and it reads the view model only when a click happens.
 */
package com.lanlatix.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.BR;

public class FragmentLowBalanceBindingImpl extends FragmentLowBalanceBinding implements com.lanlatix.driver.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This layout includes no other layouts, so nothing is mapped by include.
        sIncludes = null;
        // tvTitle and tvMessage are found by id into slots 3 and 4; slots 0 to 2 hold the root,
        // the balance view and the button, which are found by tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lanlatix.driver.R.id.tvTitle, 3);
        sViewsWithIds.put(com.lanlatix.driver.R.id.tvMessage, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback12;

    public FragmentLowBalanceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the bindings array, slots 0 through 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentLowBalanceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field is observed: the currentBalance LiveData, which is slot 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[2]
            , (com.lanlatix.driver.ui.widget.AutoResizeTextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // These three views were tagged for mapping, and their tags are cleared once they have
        // been found.
        this.btnOpenWallet.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvBookingCurrentBalance.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new com.lanlatix.driver.generated.callback.OnClickListener(this, 1);
        // Forces a full first bind, which is also the pass that attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit; assigning it replaces the all-ones starting value.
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
        // 17 is the only id this binding accepts, and it routes to setViewModel; any other id
        // returns false.
        if (17 == variableId) {
            setViewModel((com.lanlatix.driver.ui.new_requests.driver_status.low_balance.LowBalanceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.lanlatix.driver.ui.new_requests.driver_status.low_balance.LowBalanceViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies with the same id 17 that setVariable accepts, then schedules a rebind instead
        // of updating the views now.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists: the LiveData registered in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentBalance((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrentBalance(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCurrentBalance, int fieldId) {
        // Only BR._all marks the balance dirty; any other fieldId returns false.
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
            // Copies and clears the flags under the lock, so the rest of the pass works on a
            // snapshot.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCurrentBalanceGetValue = null;
        com.lanlatix.driver.ui.new_requests.driver_status.low_balance.LowBalanceViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCurrentBalance = null;

        // 0x7 covers all three bits, so the balance is read again when the LiveData changed, when
        // the view model was replaced, or when everything was invalidated.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.currentBalance
                    viewModelCurrentBalance = viewModel.getCurrentBalance();
                }
                // Called even when viewModelCurrentBalance is null, so an observer left on a
                // previous model's LiveData is dropped; otherwise slot 0 now observes the new
                // LiveData.
                updateLiveDataRegistration(0, viewModelCurrentBalance);


                // A null model or null LiveData leaves the text null, so the balance view is
                // cleared instead of keeping a stale value.
                if (viewModelCurrentBalance != null) {
                    // read viewModel.currentBalance.getValue()
                    viewModelCurrentBalanceGetValue = viewModelCurrentBalance.getValue();
                }
        }
        // The listener object never changes, so it is attached only on a full rebind, for example
        // right after construction when the flags are 0x4.
        if ((dirtyFlags & 0x4L) != 0) {

            this.btnOpenWallet.setOnClickListener(mCallback12);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBookingCurrentBalance, viewModelCurrentBalanceGetValue);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.lanlatix.driver.ui.new_requests.driver_status.low_balance.LowBalanceViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId is ignored because there is one click source; the model is read at click time,
        // so a click before setViewModel, or after it is set to null, does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.openWallet();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.currentBalance
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
