/*
 * Binds the location watch-set layout: a LinearLayout root holding a title, a radio group of three
 * location options, an address text, a radius SeekBar and message texts, plus one included
 * booking-along-route layout that has its own binding. The constructor maps the inflated tree into
 * a 13-slot array, hands the slots to the parent class, then links the included binding as a
 * child. Invalidation, pending checks, the lifecycle owner and rebinds are all forwarded to that
 * child, since this layout binds no variables of its own.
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

public class LayoutLocationWatchSetBindingImpl extends LayoutLocationWatchSetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, the include inside it lands in slot 1, and the id map fills slots 2
        // through 12, so the array needs 13 entries.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0,
            new String[] {"layout_booking_along_route_setting"},
            new int[] {1},
            new int[] {R.layout.layout_booking_along_route_setting});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.tvRequired, 3);
        sViewsWithIds.put(R.id.rgInputOption, 4);
        sViewsWithIds.put(R.id.rbNone, 5);
        sViewsWithIds.put(R.id.rbUseCurrentLocation, 6);
        sViewsWithIds.put(R.id.rbEnterTheAddress, 7);
        sViewsWithIds.put(R.id.tvAddress, 8);
        sViewsWithIds.put(R.id.tvWithin, 9);
        sViewsWithIds.put(R.id.sbRadius, 10);
        sViewsWithIds.put(R.id.tvWithinCurrentLocation, 11);
        sViewsWithIds.put(R.id.tvMessageInvalid, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutLocationWatchSetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills an array indexed by the slots in sIncludes and
        // sViewsWithIds; the cast order in the private constructor depends on those indexes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private LayoutLocationWatchSetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.lanlatix.driver.databinding.LayoutBookingAlongRouteSettingBinding) bindings[1]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioGroup) bindings[4]
            , (android.widget.SeekBar) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            );
        // Registers the included binding as a child so its rebinds are driven from this binding.
        setContainedBinding(this.layoutBookingAlongRoute);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings used to find the root; setRootTag then stores
        // this binding on root so a later lookup by view finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one bit is used, and any nonzero value marks a rebind as pending; the
                // constructor's call replaces the initial all-ones value with 1.
                mDirtyFlags = 0x1L;
        }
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
        // Pending work in the included layout counts as pending work for this one.
        if (layoutBookingAlongRoute.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are stored; any id is accepted and reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so both follow one lifecycle.
        layoutBookingAlongRoute.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing here reads the flags, so clearing them is this binding's whole own step
            // before the child's bindings run.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutBookingAlongRoute);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
