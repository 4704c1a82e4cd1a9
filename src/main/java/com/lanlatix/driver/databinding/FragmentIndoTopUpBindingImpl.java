/*
 * Concrete binding for the top-up layout that turns one string into three view updates: the text
 * of tvBcaNumber and which of layoutBca or tvBcaComing is visible. setBcaNumber stores the value,
 * sets dirty bit 0x1 and requests a rebind. executeBindings then snapshots and clears the flags
 * under the lock and applies the value if bit 0x1 or 0x2 is set. The constructor sets 0x2 through
 * invalidateAll, so the first pass runs even before any value is supplied.
 */
package com.lanlatix.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlatix.driver.R;

public class FragmentIndoTopUpBindingImpl extends FragmentIndoTopUpBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists IDs only for slots 4 to 7. Slots 0 to 3 (the root, layoutBca, tvBcaNumber and
     * tvBcaComing) are found through tags, which the constructor then clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tvYourBcaLabel, 4);
        sViewsWithIds.put(R.id.bgBcaNumber, 5);
        sViewsWithIds.put(R.id.ivCopy, 6);
        sViewsWithIds.put(R.id.flCopied, 7);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Bit 0x1 means the value changed and 0x2 means a full invalidation. The initial -1 leaves
     * every bit set until invalidateAll assigns 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentIndoTopUpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, indices 0 to 7: four tagged views plus the four IDs above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentIndoTopUpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[5]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.layoutBca.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvBcaComing.setTag(null);
        this.tvBcaNumber.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so a pending 0x1 is dropped. The value still
                // gets applied, because 0x2 alone passes the 0x3 test in executeBindings.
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
        // Id 4 is the same id setBcaNumber passes to notifyPropertyChanged. A non-String value for
        // it throws ClassCastException at the cast. Any other id returns false and changes
        // nothing.
        if (4 == variableId) {
            setBcaNumber((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBcaNumber(@Nullable String BcaNumber) {
        // The value is stored before the flag is raised, so a pass that sees bit 0x1 reads the new
        // value.
        this.mBcaNumber = BcaNumber;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 4 right away. The view update itself only happens later,
        // in executeBindings.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once after the snapshot. A value set later raises bit 0x1 again and is applied on
        // the next pass.
        java.lang.String bcaNumber = mBcaNumber;
        boolean isEmptyBca = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxBcaNumberInVerifyTriV = false;

        // Either dirty bit triggers the recompute. For example, null or "" makes isEmptyBca true,
        // which hides layoutBca and shows tvBcaComing; "123" gives the reverse.
        if ((dirtyFlags & 0x3L) != 0) {



                // read bcaNumber.isEmpty
                isEmptyBca = android.text.TextUtils.isEmpty(bcaNumber);


                // read !bcaNumber.isEmpty
                androidxDatabindingViewDataBindingSafeUnboxBcaNumberInVerifyTriV = ((isEmptyBca) ? (false) : (true));
        }
        // Uses the same test as above, so the views never receive the derived booleans' default
        // false values. tvBcaNumber gets the raw value, including null.
        if ((dirtyFlags & 0x3L) != 0) {

            com.lanlatix.driver.ui.util.BindingUtilsKt.setVisible(this.layoutBca, androidxDatabindingViewDataBindingSafeUnboxBcaNumberInVerifyTriV);
            com.lanlatix.driver.ui.util.BindingUtilsKt.setVisible(this.tvBcaComing, isEmptyBca);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBcaNumber, bcaNumber);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
