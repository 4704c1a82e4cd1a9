/*
 * Concrete binding for item_driver_onboarding_section_b, with no variables and no expressions: it
 * finds the sixteen views that have ids once, then only tracks a dirty flag. The static table
 * gives each view id a slot. mapBindings walks the root and fills a seventeen-entry array with the
 * root in slot 0, and the private constructor casts those slots into the parent's fields.
 * invalidateAll, requestRebind and executeBindings move mDirtyFlags between 1 and 0 without ever
 * writing to a view.
 */
package com.lanlatix.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlatix.driver.R;

public class ItemDriverOnboardingSectionBBindingImpl extends ItemDriverOnboardingSectionBBinding  {

    /**
     * The layout has no included layouts, so null goes to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots start at 1 because slot 0 holds the root. Every slot must be unique and smaller
        // than the array size given to mapBindings.
        sViewsWithIds.put(R.id.title_layout, 1);
        sViewsWithIds.put(R.id.title_content, 2);
        sViewsWithIds.put(R.id.title_eye, 3);
        sViewsWithIds.put(R.id.attribute_type_string_layout, 4);
        sViewsWithIds.put(R.id.attribute_type_string_unit, 5);
        sViewsWithIds.put(R.id.attribute_type_string_text, 6);
        sViewsWithIds.put(R.id.attribute_type_signature, 7);
        sViewsWithIds.put(R.id.attribute_type_image, 8);
        sViewsWithIds.put(R.id.attribute_type_radio_buttons, 9);
        sViewsWithIds.put(R.id.attribute_type_radio_buttons_non_profestional, 10);
        sViewsWithIds.put(R.id.attribute_type_radio_buttons_profestional, 11);
        sViewsWithIds.put(R.id.attribute_type_date, 12);
        sViewsWithIds.put(R.id.attribute_type_date_month, 13);
        sViewsWithIds.put(R.id.attribute_type_date_day, 14);
        sViewsWithIds.put(R.id.attribute_type_date_year, 15);
        sViewsWithIds.put(R.id.attribute_type_life_time_check_box, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemDriverOnboardingSectionBBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the array size: 16 table entries in slots 1 to 16 plus the root in slot 0. Adding
        // an id to the table means raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ItemDriverOnboardingSectionBBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so onFieldChange never has anything to handle. For example, slot
        // 12 is attribute_type_date and comes first because attributeTypeDate is the parent's
        // first view parameter.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[8]
            , (android.widget.CheckBox) bindings[16]
            , (android.widget.RadioGroup) bindings[9]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[11]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag on the root view before setRootTag stores this binding on it, so later
        // lookups from the root find this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag and schedules a pass, so hasPendingBindings returns true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only one used. The lock keeps this write and the reset in
                // executeBindings from interleaving across threads.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
