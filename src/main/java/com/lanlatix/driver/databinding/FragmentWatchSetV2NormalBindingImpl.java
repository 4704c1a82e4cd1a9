/*
 * Concrete binding for the normal layout: a static table gives each of fourteen ids a slot from 1
 * to 14, slot 0 being the root, and the constructor hands the mapped views to the parent in field
 * order. The layout has no variables, includes or observed fields, so the dirty mask only records
 * that a first pass is owed. invalidateAll sets the mask, hasPendingBindings reads it, and
 * executeBindings clears it without touching any view.
 */
package com.lanlatix.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlatix.driver.R;

public class FragmentWatchSetV2NormalBindingImpl extends FragmentWatchSetV2NormalBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  // Views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  static {
    // No included layouts, so the mapper receives null for them.
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.rcvWatchSet, 1);
    sViewsWithIds.put(R.id.llBottom, 2);
    sViewsWithIds.put(R.id.layout_bottom, 3);
    sViewsWithIds.put(R.id.btnDiscardWS, 4);
    sViewsWithIds.put(R.id.btnSaveWS, 5);
    sViewsWithIds.put(R.id.rlAddWatchSet, 6);
    sViewsWithIds.put(R.id.tvAddWatchSet, 7);
    sViewsWithIds.put(R.id.imAddWatchSet, 8);
    sViewsWithIds.put(R.id.llStrikes, 9);
    sViewsWithIds.put(R.id.tvStrikes, 10);
    sViewsWithIds.put(R.id.vDivider, 11);
    sViewsWithIds.put(R.id.tvResetAt, 12);
    sViewsWithIds.put(R.id.progressBar, 13);
    sViewsWithIds.put(R.id.flWatchSetDetail, 14);
  }
  /**
   * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x1.
   */
  private long mDirtyFlags = -1L;

  public FragmentWatchSetV2NormalBindingImpl(
      @Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root
  ) {
    // 15 slots: the root plus the fourteen ids in the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  private FragmentWatchSetV2NormalBindingImpl(
      androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings
  ) {
    // Local field count 0; slot 3 (layout_bottom) feeds layoutBottom and slot 2 feeds llBottom,
    // and the other arguments likewise follow field order, not slot order.
    super(bindingComponent, root, 0,
      (android.widget.Button) bindings[4], (android.widget.Button) bindings[5],
      (android.widget.FrameLayout) bindings[14], (android.widget.ImageView) bindings[8],
      (android.widget.LinearLayout) bindings[3], (android.widget.LinearLayout) bindings[2],
      (android.widget.LinearLayout) bindings[9], (android.widget.ProgressBar) bindings[13],
      (androidx.recyclerview.widget.RecyclerView) bindings[1],
      (android.widget.RelativeLayout) bindings[6]
      , (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[12],
      (android.widget.TextView) bindings[10], (android.view.View) bindings[11]);
    this.mboundView0 =
        (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clearing the mapping tag and then calling setRootTag leaves the root tagged with this
    // binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // A single bit is enough: it only marks that a pass is owed.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Nothing to store; every id is accepted and the value ignored.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observed fields, no change can request a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Clearing the mask is the whole binding step; once it is 0, hasPendingBindings returns
      // false.
      mDirtyFlags = 0;
    }
  }
}
