/*
 * Builds the extra-fees binding from an inflated tree: mapBindings walks the tree once and
 * collects the root and the views with ids, and the private constructor casts each slot into its
 * field. There are no binding variables and no observed fields, so the only state is mDirtyFlags,
 * guarded by this. invalidateAll sets it, executeBindings clears it, and hasPendingBindings reads
 * it.
 */
package com.lanlatix.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

public class DialogExtraFeesBindingImpl extends DialogExtraFeesBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the ids
   * take slots 1 to 11. For example, dialog_extra_fees_btn_cancel goes to slot 10, which the
   * constructor casts to Button as dialogExtraFeesBtnCancel.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.dialog_extra_fees_tv_title, 1);
    sViewsWithIds.put(R.id.lnReimbursementFeeContainer, 2);
    sViewsWithIds.put(R.id.dialog_extra_fees_tv_currency, 3);
    sViewsWithIds.put(R.id.dialog_extra_fees_edt_fee, 4);
    sViewsWithIds.put(R.id.dialog_extra_fees_rl_photo, 5);
    sViewsWithIds.put(R.id.rl_image, 6);
    sViewsWithIds.put(R.id.dialog_extra_fees_img_photo, 7);
    sViewsWithIds.put(R.id.ll_pdf, 8);
    sViewsWithIds.put(R.id.tv_pdf, 9);
    sViewsWithIds.put(R.id.dialog_extra_fees_btn_cancel, 10);
    sViewsWithIds.put(R.id.dialog_extra_fees_btn_confirm, 11);
  }

  public DialogExtraFeesBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 12 is the array size: the root plus the eleven mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private DialogExtraFeesBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[10]
        , (android.widget.Button) bindings[11]
        , (android.widget.EditText) bindings[4]
        , (com.makeramen.roundedimageview.RoundedImageView) bindings[7]
        , (android.widget.RelativeLayout) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.RelativeLayout) bindings[6]
        , (android.widget.TextView) bindings[9]
        );
    // Clears the root's layout tag, then setRootTag stores this binding on the root. invalidateAll
    // then schedules the first bind pass, which has nothing to set.
    this.dialogView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
        return true;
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
