/*
 * Binds the confirm-bid-changes layout to its view model and turns the back and save button clicks
 * into view-model calls. The views are mapped into a 14-slot array, and the two buttons get click
 * callbacks carrying source ids 1 and 2. setViewModel stores the model, sets dirty bit 0 and
 * requests a rebind. executeBindings attaches the listeners only when bit 1, which invalidateAll
 * sets, is present. Clicks read mViewModel when they happen, so swapping the model needs no
 * listener change, and a click with no model does nothing.
 */
package com.lanlatix.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

public class ConfirmBidChangesFragmentBindingImpl extends ConfirmBidChangesFragmentBinding implements com.lanlatix.driver.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout includes no other layouts, so no included-binding slots are reserved.
        sIncludes = null;
        // The ids start at 3 because slot 0 is the root and slots 1 and 2 are the two buttons,
        // which are found without an id lookup.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView1, 3);
        sViewsWithIds.put(R.id.textView1, 4);
        sViewsWithIds.put(R.id.div1, 5);
        sViewsWithIds.put(R.id.textView2, 6);
        sViewsWithIds.put(R.id.rcvLocation, 7);
        sViewsWithIds.put(R.id.rcvItem, 8);
        sViewsWithIds.put(R.id.layoutPrice, 9);
        sViewsWithIds.put(R.id.tvPriceSuggest, 10);
        sViewsWithIds.put(R.id.tvCurrency, 11);
        sViewsWithIds.put(R.id.tvPrice, 12);
        sViewsWithIds.put(R.id.div4, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;

    public ConfirmBidChangesFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: the root, the 2 buttons and the 11 id-mapped views at slots 3 through 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ConfirmBidChangesFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[13]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            );
        // The buttons carried tags only so mapBindings could find them; these lines clear those
        // tags after mapping.
        this.btnBack.setTag(null);
        this.btnSave.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new com.lanlatix.driver.generated.callback.OnClickListener(this, 2);
        // The int becomes sourceId in _internalCallbackOnClick: 1 routes to back and 2 routes to
        // save.
        mCallback6 = new com.lanlatix.driver.generated.callback.OnClickListener(this, 1);
        // Sets bit 1 so that the first executeBindings attaches both click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR, so only bit 1 (0x2) remains, and that bit is the one
                // that reattaches the listeners.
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
        // The id 17 is the only variable this binding accepts, and it is the same id that
        // setViewModel reports. Any other id returns false and leaves the binding unchanged.
        if (17 == variableId) {
            setViewModel((com.lanlatix.driver.ui.load_board.booking_manage.confirm_bid_changes.ConfirmBidChangesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.lanlatix.driver.ui.load_board.booking_manage.confirm_bid_changes.ConfirmBidChangesViewModel ViewModel) {
        // Stored before the dirty bit is set, so the next binding pass and any later click see the
        // new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells anyone observing this binding that property 17 changed.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so nothing ever requests a rebind through this path.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the bits under the lock, so changes that arrive during the pass
            // set new bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanlatix.driver.ui.load_board.booking_manage.confirm_bid_changes.ConfirmBidChangesViewModel viewModel = mViewModel;
        // For example, after construction the bits are 0x2, so the listeners are set. After a
        // later setViewModel the bits are only 0x1, so this block is skipped and the listeners
        // stay attached.
        if ((dirtyFlags & 0x2L) != 0) {

            // mCallback6 has source id 1 (back) and mCallback7 has source id 2 (save).
            this.btnBack.setOnClickListener(mCallback6);
            this.btnSave.setOnClickListener(mCallback7);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Read at click time, not at bind time, so the click always uses the latest model, and the
        // method does nothing while the model is null.
        com.lanlatix.driver.ui.load_board.booking_manage.confirm_bid_changes.ConfirmBidChangesViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId comes from the OnClickListener instance that was clicked. An id other than 1 or
        // 2 matches no case and does nothing.
        switch(sourceId) {
            // Save button.
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.openConfirmBid();
                }
                break;
            }
            // Back button.
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.back();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
