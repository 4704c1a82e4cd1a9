/*
 * Concrete binding for the time-types layout: it maps the tree into six slots, hands them to the
 * parent, and treats the four included switch bindings as observed local fields. The dirty mask
 * has one bit per include plus one bit tied to no variable. invalidateAll sets that last bit and
 * invalidates every include, onFieldChange sets an include's bit when it reports a whole-object
 * change, and executeBindings clears the mask and runs each include's pending work. Lifecycle
 * owners and pending checks are forwarded to all four includes in one order: immediate, schedule,
 * fullDay, longHaul.
 */
package com.lanlatix.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.BR;
import com.lanlatix.driver.R;

public class FragmentWatchSetV2TimeTypesBindingImpl extends FragmentWatchSetV2TimeTypesBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Slots 1 to 4 hold the four includes inside root slot 0, and slot 5 holds tvNumberSelected,
    // for 6 slots in all.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(0, 
            new String[]{"layout_switch_with_tooltips", "layout_switch_with_tooltips", "layout_switch_with_tooltips", "layout_switch_with_tooltips"},
                new int[]{1, 2, 3, 4},
                new int[]{R.layout.layout_switch_with_tooltips, R.layout.layout_switch_with_tooltips,
                    R.layout.layout_switch_with_tooltips, R.layout.layout_switch_with_tooltips});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvNumberSelected, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentWatchSetV2TimeTypesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 here must match the slot count declared for the includes table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentWatchSetV2TimeTypesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the layout (1 immediate, 2 schedule, 3 fullDay, 4 longHaul), but the
        // arguments follow field order, hence the shuffled indices.
        super(bindingComponent, root, 4
            , (com.lanlatix.driver.databinding.LayoutSwitchWithTooltipsBinding) bindings[3]
            , (com.lanlatix.driver.databinding.LayoutSwitchWithTooltipsBinding) bindings[1]
            , (com.lanlatix.driver.databinding.LayoutSwitchWithTooltipsBinding) bindings[4]
            , (com.lanlatix.driver.databinding.LayoutSwitchWithTooltipsBinding) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        // Each nested binding is marked as contained so its pending work runs from this binding's
        // executeBindings.
        setContainedBinding(this.fullDay);
        setContainedBinding(this.immediate);
        setContainedBinding(this.longHaul);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the mapping tag before setRootTag leaves the root tagged with this binding.
        this.mboundView0.setTag(null);
        setContainedBinding(this.schedule);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is tied to no variable; it keeps the mask nonzero until the first
                // executeBindings.
                mDirtyFlags = 0x10L;
        }
        // Includes keep their own masks, so each is invalidated before one rebind is requested for
        // the whole tree.
        immediate.invalidateAll();
        schedule.invalidateAll();
        fullDay.invalidateAll();
        longHaul.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own mask first, then each include in turn; the first one with work ends the check with
        // true.
        if (immediate.hasPendingBindings()) {
            return true;
        }
        if (schedule.hasPendingBindings()) {
            return true;
        }
        if (fullDay.hasPendingBindings()) {
            return true;
        }
        if (longHaul.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables; every id returns true and the value is dropped.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each include gets the same owner as this binding.
        immediate.setLifecycleOwner(lifecycleOwner);
        schedule.setLifecycleOwner(lifecycleOwner);
        fullDay.setLifecycleOwner(lifecycleOwner);
        longHaul.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids: 0 schedule, 1 longHaul, 2 immediate, 3 fullDay; any other id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeSchedule((com.lanlatix.driver.databinding.LayoutSwitchWithTooltipsBinding) object, fieldId);
            case 1 :
                return onChangeLongHaul((com.lanlatix.driver.databinding.LayoutSwitchWithTooltipsBinding) object, fieldId);
            case 2 :
                return onChangeImmediate((com.lanlatix.driver.databinding.LayoutSwitchWithTooltipsBinding) object, fieldId);
            case 3 :
                return onChangeFullDay((com.lanlatix.driver.databinding.LayoutSwitchWithTooltipsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSchedule(com.lanlatix.driver.databinding.LayoutSwitchWithTooltipsBinding Schedule, int fieldId) {
            // Only BR._all marks bit 0x1; a single-property change returns false and triggers
            // nothing here.
            if (fieldId == BR._all) {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            return false;
    }
    private boolean onChangeLongHaul(com.lanlatix.driver.databinding.LayoutSwitchWithTooltipsBinding LongHaul, int fieldId) {
            // Same rule for longHaul with bit 0x2.
            if (fieldId == BR._all) {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            return false;
    }
    private boolean onChangeImmediate(com.lanlatix.driver.databinding.LayoutSwitchWithTooltipsBinding Immediate, int fieldId) {
            // Example: if immediate and fullDay both report _all, the mask becomes 0x4 | 0x8 =
            // 0xC, so hasPendingBindings returns true until executeBindings runs.
            if (fieldId == BR._all) {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            return false;
    }
    private boolean onChangeFullDay(com.lanlatix.driver.databinding.LayoutSwitchWithTooltipsBinding FullDay, int fieldId) {
            // Same rule for fullDay with bit 0x8.
            if (fieldId == BR._all) {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared before the includes run, so a change arriving mid-pass sets its bit again
            // and is picked up by the next pass.
            mDirtyFlags = 0;
        }
        // Includes run in the same order used for invalidation and pending checks.
        executeBindingsOn(immediate);
        executeBindingsOn(schedule);
        executeBindingsOn(fullDay);
        executeBindingsOn(longHaul);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): schedule
        flag 1 (0x2L): longHaul
        flag 2 (0x4L): immediate
        flag 3 (0x8L): fullDay
        flag 4 (0x10L): null
    flag mapping end*/
}
