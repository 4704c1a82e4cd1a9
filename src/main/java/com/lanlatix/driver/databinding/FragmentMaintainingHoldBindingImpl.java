/*
 * Concrete binding for the fragment_maintaining_hold layout. It scans the inflated tree once into
 * a 13-slot array and casts each slot into the parent's fields: slot 0 is the root, slot 1 the
 * include, and slots 2 to 12 the views found by id. Afterwards it tracks only the included top
 * intro binding. A single long of dirty bits, read and written under the instance lock, records
 * pending work. executeBindings clears that long and forwards to the nested binding, since no
 * variables of its own exist.
 */
package com.lanlatix.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

public class FragmentMaintainingHoldBindingImpl extends FragmentMaintainingHoldBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // 13 is the total slot count and must match the size passed to mapBindings; slot 0, the root,
    // includes top_intro_layout into slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(13);
    sIncludes.setIncludes(0, 
        new String[] {"top_intro_layout"},
        new int[] {1},
        new int[] {R.layout.top_intro_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.nav_btn_back, 2);
    sViewsWithIds.put(R.id.tvTitle, 3);
    sViewsWithIds.put(R.id.layout_main_content, 4);
    sViewsWithIds.put(R.id.tvMaintainingHold, 5);
    sViewsWithIds.put(R.id.layout_edv_maintaining_hold, 6);
    sViewsWithIds.put(R.id.ll_currency, 7);
    sViewsWithIds.put(R.id.tv_currency, 8);
    sViewsWithIds.put(R.id.etv_maintaining_hold, 9);
    sViewsWithIds.put(R.id.ic_minus_maintain_hold, 10);
    sViewsWithIds.put(R.id.ic_plus_maintain_hold, 11);
    sViewsWithIds.put(R.id.tv_edit_amount, 12);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public FragmentMaintainingHoldBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private FragmentMaintainingHoldBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the number of observed local fields, the include alone, matching the single case in
    // onFieldChange. Each cast relies on sViewsWithIds giving that slot to a view of that class;
    // for example, slot 9 must hold the AutoCompleteTextView.
    super(bindingComponent, root, 1
        , (android.widget.AutoCompleteTextView) bindings[9]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.RelativeLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.ImageButton) bindings[2]
        , (com.lanlatix.driver.databinding.TopIntroLayoutBinding) bindings[1]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Registers the include so that its changes reach onFieldChange as local field 0.
    setContainedBinding(this.topIntroLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so the all-ones start value is replaced by bit 1 alone;
        // requestRebind then schedules executeBindings.
        mDirtyFlags = 0x2L;
    }
    topIntroLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (topIntroLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    topIntroLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeTopIntroLayout((com.lanlatix.driver.databinding.TopIntroLayoutBinding) object, fieldId);
    }
    return false;
  }
  /**
   * A change of the include with fieldId 0 sets bit 0: flags of 0x2 after construction become 0x3.
   * Returning true reports that a rebind is needed; any other fieldId leaves the flags alone.
   */
  private boolean onChangeTopIntroLayout(com.lanlatix.driver.databinding.TopIntroLayoutBinding TopIntroLayout, int fieldId) {
    // field id 0 stands for a change of any property
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Flags are cleared before the nested binding runs, so a change that lands during that run
      // sets a fresh bit instead of being wiped.
      mDirtyFlags = 0;
    }
    executeBindingsOn(topIntroLayout);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): topIntroLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
