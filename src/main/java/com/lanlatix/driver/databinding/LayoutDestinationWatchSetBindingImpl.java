/*
 * Binds the destination watch layout, which includes a nested layout_booking_along_route_setting
 * binding beside twelve plain views under a ConstraintLayout root. The nested binding is
 * registered with setContainedBinding, and each lifecycle step is passed on to it. invalidateAll
 * invalidates it too, hasPendingBindings reports its pending work, setLifecycleOwner hands it the
 * same owner, and executeBindings runs it after clearing this binding's own flags. The layout has
 * no variables, so the nested binding is the only work a rebind does.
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

public class LayoutDestinationWatchSetBindingImpl extends LayoutDestinationWatchSetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized 14 to match the bindings array; only slot 0, the root, has an include.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // The root at slot 0 includes layout_booking_along_route_setting, and that layout's
        // binding goes to slot 1, which is why the view ids below start at 2.
        sIncludes.setIncludes(0,
            new String[] {"layout_booking_along_route_setting"},
            new int[] {1},
            new int[] {R.layout.layout_booking_along_route_setting});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivAddress, 2);
        sViewsWithIds.put(R.id.leftGuideline, 3);
        sViewsWithIds.put(R.id.rbEnterTheAddress, 4);
        sViewsWithIds.put(R.id.rbNone, 5);
        sViewsWithIds.put(R.id.rgInputOption, 6);
        sViewsWithIds.put(R.id.rightGuideline, 7);
        sViewsWithIds.put(R.id.rlHeader, 8);
        sViewsWithIds.put(R.id.tvAddress, 9);
        sViewsWithIds.put(R.id.tvLabel, 10);
        sViewsWithIds.put(R.id.tvRequired, 11);
        sViewsWithIds.put(R.id.tvTitle, 12);
        sViewsWithIds.put(R.id.tvWithin, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutDestinationWatchSetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 entries: the root, the included binding at slot 1, and twelve id slots from 2 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private LayoutDestinationWatchSetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.lanlatix.driver.databinding.LayoutBookingAlongRouteSettingBinding) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioGroup) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        // Registering the included binding links it to this one, so a rebind request from it is
        // routed through this binding.
        setContainedBinding(this.layoutBookingAlongRoute);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The nested binding is marked stale as well, so a full invalidate refreshes both.
        layoutBookingAlongRoute.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending here too, even when this binding's
        // own flags are 0.
        if (layoutBookingAlongRoute.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The nested binding gets the same owner, so both follow one lifecycle.
        layoutBookingAlongRoute.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The nested binding is executed after this binding's flags are cleared; that is the only
        // work this pass does.
        executeBindingsOn(layoutBookingAlongRoute);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
