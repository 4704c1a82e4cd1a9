/*
 * Binds the location and full screen permission layout and connects its two buttons to the view
 * model. Setting a view model sets bit 0x1 and schedules a rebind, and a full invalidate uses bit
 * 0x2. On either bit, executeBindings installs fresh click listeners built from the current view
 * model. No LiveData is observed, so onFieldChange never triggers a rebind, and only setViewModel
 * or invalidateAll refresh the listeners.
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

public class FragmentRequestLocationAndFullscreenPermissionsBindingImpl extends FragmentRequestLocationAndFullscreenPermissionsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids fill slots 1 to 7 around the root in slot 0; the pager indicator and ViewPager2
        // become typed fields, and nothing here binds to them.
        sViewsWithIds.put(R.id.btnAllow, 1);
        sViewsWithIds.put(R.id.btnExit, 2);
        sViewsWithIds.put(R.id.indicator, 3);
        sViewsWithIds.put(R.id.ivMap, 4);
        sViewsWithIds.put(R.id.tvContent, 5);
        sViewsWithIds.put(R.id.tvHeader, 6);
        sViewsWithIds.put(R.id.viewPager, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentRequestLocationAndFullscreenPermissionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentRequestLocationAndFullscreenPermissionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes no local fields, since nothing in this binding is observed.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (com.lanlatix.driver.widgets.circleindicator.ScrollingPagerIndicator) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.viewpager2.widget.ViewPager2) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate bit, and it falls inside the 0x3 mask checked in
                // executeBindings.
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
        // Only BR.viewModel is recognised; other ids report false.
        if (BR.viewModel == variableId) {
            setViewModel((com.lanlatix.driver.ui.request_location_and_fullscreen_permissions.RequestLocationAndFullScreenPermissionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.lanlatix.driver.ui.request_location_and_fullscreen_permissions.RequestLocationAndFullScreenPermissionsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets the view model bit, notifies listeners of BR.viewModel and schedules the rebind
            // that replaces the click listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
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
        // Copied into a final local so each lambda captures the view model current at this rebind,
        // not one set on the field later.
        final com.lanlatix.driver.ui.request_location_and_fullscreen_permissions.RequestLocationAndFullScreenPermissionsViewModel viewModel = mViewModel;
        // With no view model the listeners are set to null, so after setViewModel(null) both
        // buttons do nothing when tapped until another view model is set.
        if ((dirtyFlags & 0x3L) != 0) {
            // The two buttons hand their taps to the view model, which emits the matching event.
            this.btnAllow.setOnClickListener(viewModel == null ? null : v -> viewModel.requestPermission());
            this.btnExit.setOnClickListener(viewModel == null ? null : v -> viewModel.exitApp());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
