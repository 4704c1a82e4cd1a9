/*
 * Implements the deposit screen binding: it maps the inflated views into an array, then keeps two
 * views in step with two LiveData<Boolean> values of the TopUpViewModel. Each source of change
 * sets its own bit in mDirtyFlags and requests a rebind; the sources are setViewModel,
 * invalidateAll and the two LiveData callbacks. executeBindings later takes and clears those bits
 * under the instance lock and re-reads only the values whose bits are set. It then re-registers
 * their observers and pushes the results to btnQrCode and flProgress through setInvisible and
 * setVisible.
 */
package com.lanlatix.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.BR;
import com.lanlatix.driver.R;

public class ActivityDepositBindingImpl extends ActivityDepositBinding {

    /**
     * No included layouts are mapped, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Gives each id-bearing view a slot in the bindings array. Slots 0 to 2 are not listed
        // because the root, btnQrCode and flProgress are found by their binding tags instead,
        // which is why the constructor clears those tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutHeader, 3);
        sViewsWithIds.put(R.id.deposit_btn_back, 4);
        sViewsWithIds.put(R.id.activity_deposit_tv_current_balance_title, 5);
        sViewsWithIds.put(R.id.activity_deposit_tv_current_balance, 6);
        sViewsWithIds.put(R.id.activity_deposit_sep_1, 7);
        sViewsWithIds.put(R.id.activity_deposit_tv_under_minimun_balance, 8);
        sViewsWithIds.put(R.id.activity_deposit_tv_currency, 9);
        sViewsWithIds.put(R.id.activity_deposit_edt_fee, 10);
        sViewsWithIds.put(R.id.activity_deposit_ln_reference, 11);
        sViewsWithIds.put(R.id.sign_up_step_three_tv_star, 12);
        sViewsWithIds.put(R.id.activity_deposit_edt_reference, 13);
        sViewsWithIds.put(R.id.activity_deposit_rl_attach_photo, 14);
        sViewsWithIds.put(R.id.activity_deposit_tv_attach, 15);
        sViewsWithIds.put(R.id.activity_deposit_imv_photo, 16);
        sViewsWithIds.put(R.id.activity_deposit_btn_deposit, 17);
        sViewsWithIds.put(R.id.activity_deposit_progress_bar, 18);
        sViewsWithIds.put(R.id.fragmentContainer, 19);
    }
    /**
     * The root is kept separately because the abstract class has no field for it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityDepositBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 20 slots, one more than the highest index, 19, and fills them by walking the
        // view tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityDepositBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves observer slots 0 and 1 for the two LiveData values
        // watched in executeBindings. The array indices below must match sViewsWithIds and the tag
        // order, or a cast fails or a field receives the wrong view.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[17]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[13]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ProgressBar) bindings[18]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[12]
            );
        // Binding tags are needed only while mapBindings locates the views, so they are cleared
        // once the views are mapped.
        this.btnQrCode.setTag(null);
        this.flProgress.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding so that a later bind on the same view can find the
        // existing binding.
        setRootTag(root);
        // Starts with a full refresh so the first pass evaluates both expressions.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with bit 0x8 instead of OR-ing it in. Both masks 0xd and 0xe
                // include 0x8, so every expression is recomputed, and the all-ones initial value
                // is discarded.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones initial value, means executeBindings still has
            // work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 17 is the same id that setViewModel announces through notifyPropertyChanged. Any other
        // id returns false, which signals that the variable does not belong to this binding.
        if (17 == variableId) {
            setViewModel((com.lanlatix.driver.top_up.TopUpViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.lanlatix.driver.top_up.TopUpViewModel ViewModel) {
        // The field is written before the flag is set; executeBindings reads mViewModel only after
        // taking the flags, so it sees the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both masks, so a new view model re-reads both LiveData values and
            // moves both observers to the new instances.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 for apiRequesting, 1
        // for visibleQrCodeIcon. Returning true tells the base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelApiRequesting((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelVisibleQrCodeIcon((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelApiRequesting(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelApiRequesting, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1. Bit 0x1 is in mask 0xd but not 0xe,
        // so a new apiRequesting value refreshes flProgress alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisibleQrCodeIcon(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelVisibleQrCodeIcon, int fieldId) {
        // Bit 0x2 belongs only to mask 0xe, so this change refreshes btnQrCode without touching
        // flProgress.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. A change that lands while this pass runs
        // sets a fresh bit and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelApiRequestingGetValue = false;
        boolean viewModelVisibleQrCodeIconGetValueSafeUnbox = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelApiRequesting = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelVisibleQrCodeIcon = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelApiRequestingGetValue = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelVisibleQrCodeIconGetValue = false;
        // Read once so the whole pass works on one view model reference.
        com.lanlatix.driver.top_up.TopUpViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelVisibleQrCodeIconGetValue1 = null;

        // 0xf covers every bit, and the inner masks split the work: 0xd = 0x1|0x4|0x8 for
        // apiRequesting and 0xe = 0x2|0x4|0x8 for visibleQrCodeIcon. For example, flags 0x1 run
        // only the first block, while 0x4 or 0x8 run both.
        if ((dirtyFlags & 0xfL) != 0) {
            if((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.apiRequesting
                    viewModelApiRequesting = viewModel.getApiRequesting();
                }
                // Called even when the LiveData is null, so a cleared or replaced view model drops
                // the old observer in slot 0.
                updateLiveDataRegistration(0, viewModelApiRequesting);

                // A missing view model, a null LiveData or a null value all end up as false after
                // safeUnbox.
                if(viewModelApiRequesting != null) {
                    // read viewModel.apiRequesting.getValue()
                    viewModelApiRequestingGetValue = viewModelApiRequesting.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.apiRequesting.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelApiRequestingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelApiRequestingGetValue);
            }
            if((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.visibleQrCodeIcon
                    viewModelVisibleQrCodeIcon = viewModel.getVisibleQrCodeIcon();
                }
                // Replaces or clears the observer in slot 1 in the same way.
                updateLiveDataRegistration(1, viewModelVisibleQrCodeIcon);

                // The unboxed value is negated below. A true visibleQrCodeIcon therefore passes
                // false to setInvisible, and a missing view model passes true.
                if(viewModelVisibleQrCodeIcon != null) {
                    // read viewModel.visibleQrCodeIcon.getValue()
                    viewModelVisibleQrCodeIconGetValue1 = viewModelVisibleQrCodeIcon.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.visibleQrCodeIcon.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelVisibleQrCodeIconGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelVisibleQrCodeIconGetValue1);

                // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.visibleQrCodeIcon.getValue())
                viewModelVisibleQrCodeIconGetValueSafeUnbox = !androidxDatabindingViewDataBindingSafeUnboxViewModelVisibleQrCodeIconGetValue;
            }
        }
        // Each view is touched only when its own mask matches, so an apiRequesting change never
        // resets btnQrCode.
        if ((dirtyFlags & 0xeL) != 0) {
            com.lanlatix.driver.ui.util.BindingUtilsKt.setInvisible(this.btnQrCode, viewModelVisibleQrCodeIconGetValueSafeUnbox);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // flProgress receives the unboxed apiRequesting value directly; with no view model
            // that value is false.
            com.lanlatix.driver.ui.util.BindingUtilsKt.setVisible(this.flProgress, androidxDatabindingViewDataBindingSafeUnboxViewModelApiRequestingGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.apiRequesting
        flag 1 (0x2L): viewModel.visibleQrCodeIcon
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
