/*
 * Builds the news item binding. A table gives each of seven ids a slot from 1 to 7, and
 * mapBindings fills an 8-slot array with the outer LinearLayout in slot 0. The constructor casts
 * slots into the parent's fields in parameter order rather than slot order. A single dirty bit is
 * set on invalidation and cleared by executeBindings, which sets no view values.
 */
package com.lanlatix.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

public class ItemListNewsBindingImpl extends ItemListNewsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // For example, item_list_news_ll_bound is at 1, so bindings[1] becomes the last
        // constructor argument, itemListNewsLlBound.
        sViewsWithIds.put(R.id.item_list_news_ll_bound, 1);
        sViewsWithIds.put(R.id.item_list_news_img_main, 2);
        sViewsWithIds.put(R.id.item_list_news_lbl_title, 3);
        sViewsWithIds.put(R.id.item_list_news_lbl_date_created, 4);
        sViewsWithIds.put(R.id.item_list_news_lbl_content, 5);
        sViewsWithIds.put(R.id.item_list_news_lbl_content_temp, 6);
        sViewsWithIds.put(R.id.item_list_news_img_indicator, 7);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemListNewsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is seven ids plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemListNewsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in parameter order: slot 7, the indicator image, comes first and slot 6
        // is cast to EllipsizingTextView.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (com.lanlatix.driver.ui.widget.EllipsizingTextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            );
        // Slot 0 is the outermost LinearLayout, separate from the one in slot 1.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // After the root's plain tag is cleared, this binding is attached to the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One dirty bit replaces the all-ones start value before a rebind is scheduled.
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
        // There are no variables, so true is returned for any id and the value is dropped.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed with zero local fields, so this always reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flags under the lock, ending the pending state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
