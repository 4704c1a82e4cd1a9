/*
 * Binds the completed paper screen's layout to fixed view fields and carries no data variables.
 * The public constructor walks the inflated tree once through mapBindings, and the private
 * constructor casts the resulting array slots into the superclass fields. The dirty-flag methods
 * only track whether a rebind is pending, and because no expressions are bound, executeBindings
 * just clears that flag.
 */
package com.lanlatix.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

public class ActivityLonghaulPodPaperCompletedBindingImpl extends ActivityLonghaulPodPaperCompletedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each layout id maps to a slot in the bindings array, and slot 0 is the root, so slots 1
        // to 5 fill the named fields; the size 6 passed to mapBindings must be the highest slot
        // plus one.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnCODPaperCompleteBack, 1);
        sViewsWithIds.put(R.id.tvCODPaperCompleteBookingId, 2);
        sViewsWithIds.put(R.id.lnCODPaperCompleteButtonsLayout, 3);
        sViewsWithIds.put(R.id.btnCODPaperCompleteNewBokkings, 4);
        sViewsWithIds.put(R.id.btnCODPaperCompleteWallet, 5);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityLonghaulPodPaperCompletedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityLonghaulPodPaperCompletedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts are listed in the superclass constructor's parameter order, not in slot order,
        // so slot 4 comes second and slot 2 comes last; a wrong slot here fails with a
        // ClassCastException at runtime.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[1]
            , (Button) bindings[4]
            , (Button) bindings[5]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on the root view, so a later bind on the same view
        // returns this object.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, and setting it makes the next executeBindings pass count
                // as pending.
                mDirtyFlags = 0x1L;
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
        // The layout declares no variables, so every id is reported as set and the value is
        // ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so the pass only clears the flag, and hasPendingBindings returns
            // false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
