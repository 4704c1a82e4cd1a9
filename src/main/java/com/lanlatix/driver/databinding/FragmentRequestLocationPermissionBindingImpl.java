/*
 * Binds the location-permission screen to its view model by wiring two buttons to click callbacks.
 * Two listeners are created once in the constructor with source ids 1 and 2, and the first
 * executeBindings pass attaches them. A click comes back through _internalCallbackOnClick, which
 * reads the current view model at that moment and calls requestPermission or exitApp on it. No
 * LiveData is observed, so setting the model only changes which object later clicks reach.
 */
package com.lanlatix.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

public class FragmentRequestLocationPermissionBindingImpl extends FragmentRequestLocationPermissionBinding implements com.lanlatix.driver.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by id fill slots 3 to 7. Slots 0 to 2 hold the root and the two buttons.
        sViewsWithIds.put(R.id.ivMap, 3);
        sViewsWithIds.put(R.id.viewPager, 4);
        sViewsWithIds.put(R.id.indicator, 5);
        sViewsWithIds.put(R.id.tvHeader, 6);
        sViewsWithIds.put(R.id.tvContent, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback17;
    /**
     * mCallback17 carries source id 1 for btnAllow, and mCallback18 carries source id 2 for
     * btnExit. These ids pick the branch in _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback18;

    public FragmentRequestLocationPermissionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentRequestLocationPermissionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed sources, matching onFieldChange, which always returns false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (com.lanlatix.driver.widgets.circleindicator.ScrollingPagerIndicator) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            );
        this.btnAllow.setTag(null);
        this.btnExit.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback17 = new com.lanlatix.driver.generated.callback.OnClickListener(this, 1);
        mCallback18 = new com.lanlatix.driver.generated.callback.OnClickListener(this, 2);
        // The listeners must exist before invalidateAll, because the pass it schedules attaches
        // them to the buttons.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit executeBindings acts on, so the listeners are attached on
                // the first pass and again after any invalidateAll.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (17 == variableId) {
            setViewModel((com.lanlatix.driver.ui.request_location_permissions.RequestLocationPermissionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.lanlatix.driver.ui.request_location_permissions.RequestLocationPermissionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 does not trigger listener attachment. None is needed, because each listener
            // looks up mViewModel when clicked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanlatix.driver.ui.request_location_permissions.RequestLocationPermissionViewModel viewModel = mViewModel;
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnAllow.setOnClickListener(mCallback17);
            this.btnExit.setOnClickListener(mCallback18);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Copies mViewModel into a local once, so the null check and the call use the same object
        // even if setViewModel runs between them. With a null model the click does nothing.
        if (sourceId == 1) {
            // localize variables for thread safety
            // viewModel
            com.lanlatix.driver.ui.request_location_permissions.RequestLocationPermissionViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModel.requestPermission();
            }
        }
        else if (sourceId == 2) {
            // localize variables for thread safety
            // viewModel
            com.lanlatix.driver.ui.request_location_permissions.RequestLocationPermissionViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            // Same snapshot and null check for the exit button, which ends in exitApp.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModel.exitApp();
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
