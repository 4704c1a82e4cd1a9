/*
 * Maps the signature dialog's view tree onto the typed fields of DialogSignBinding. The static
 * table assigns 23 view ids to slots 1 through 23, and the public constructor asks the library to
 * fill a 24-slot array from the root. The private constructor casts each slot to its widget type
 * and passes them in the superclass's parameter order, so the root LinearLayout from slot 0 goes
 * in seventh. The layout has no variables or observed fields, so the only state is a dirty flag
 * guarded by the object lock. invalidateAll sets that flag and schedules a rebind, and
 * executeBindings clears it.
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

public class DialogSignBindingImpl extends DialogSignBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each slot number here must match the index the private constructor reads; for example
        // sgnSignArea is slot 11 and is cast to SignatureView there.
        sViewsWithIds.put(R.id.btnSignNavBack, 1);
        sViewsWithIds.put(R.id.btnSignOK, 2);
        sViewsWithIds.put(R.id.chkSignAgreementShipment, 3);
        sViewsWithIds.put(R.id.chkSignAgreementTC, 4);
        sViewsWithIds.put(R.id.etSignCustomerName, 5);
        sViewsWithIds.put(R.id.imvSignLogoCompany, 6);
        sViewsWithIds.put(R.id.lnSignClearFrame, 7);
        sViewsWithIds.put(R.id.rlSignAgreementShipmentFrame, 8);
        sViewsWithIds.put(R.id.rlSignAgreementTCFrame, 9);
        sViewsWithIds.put(R.id.rlSignFrame, 10);
        sViewsWithIds.put(R.id.sgnSignArea, 11);
        sViewsWithIds.put(R.id.sgnSignFrame, 12);
        sViewsWithIds.put(R.id.signImgHand, 13);
        sViewsWithIds.put(R.id.signLblTitle, 14);
        sViewsWithIds.put(R.id.signNavBar, 15);
        sViewsWithIds.put(R.id.swhSignCustomerName, 16);
        sViewsWithIds.put(R.id.tvSignAgreementShipment, 17);
        sViewsWithIds.put(R.id.tvSignAgreementTC, 18);
        sViewsWithIds.put(R.id.tvSignCustomerName, 19);
        sViewsWithIds.put(R.id.tvSignHint, 20);
        sViewsWithIds.put(R.id.tvSignSwitchYes, 21);
        sViewsWithIds.put(R.id.tvSignatureNotRequired, 22);
        sViewsWithIds.put(R.id.tvUnreadableWarning, 23);
    }

    public DialogSignBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 = 23 mapped ids + the root in slot 0; an id given a slot of 24 or more would not fit
        // the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private DialogSignBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor, not slot order: slot 1 comes first and slot
        // 0 is the seventh view. If the view at an id has a different type, its cast throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[10]
            , (com.lanlatix.driver.ui.widget.SignatureView) bindings[11]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.RelativeLayout) bindings[15]
            , (androidx.appcompat.widget.SwitchCompat) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            );
        // The root's tag is cleared once the root is mapped, and setRootTag then records this
        // binding on it.
        this.llSignFragmentRootview.setTag(null);
        setRootTag(root);
        // invalidateAll runs only after every field is assigned, so the rebind it requests sees a
        // complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is ever used, because there is nothing finer to track; the value 1
                // marks the whole binding stale.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones value the field starts
            // with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored; the result is true for every id
        // and value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered (the local field count passed to super is 0), so no
        // change can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 makes hasPendingBindings return false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
