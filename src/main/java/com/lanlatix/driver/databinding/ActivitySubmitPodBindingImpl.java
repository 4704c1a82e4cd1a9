/*
 * Concrete binding for activity_submit_pod: it finds the layout's views once and hands them to
 * ActivitySubmitPodBinding. A static map from view id to slot index drives mapBindings, which
 * walks the inflated tree and fills a 44-slot array; the constructor then casts each slot into the
 * matching base field. No variable or observed field is tracked, so the dirty-flag methods only
 * mark and clear state. invalidateAll sets a flag and requests a rebind, and executeBindings
 * clears it without touching any view.
 */
package com.lanlatix.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

public class ActivitySubmitPodBindingImpl extends ActivitySubmitPodBinding {
  /**
   * null tells mapBindings there are no included layouts to resolve.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Filled once in the static block below and read by mapBindings on every construction; nothing
   * else writes to it.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Indices run from 2 to 43, with slot 0 the root and slot 1 a view found without an id entry,
    // giving the 44 slots passed to mapBindings. For example, R.id.tvContactCS maps to 43, the
    // last slot.
    sViewsWithIds.put(R.id.nameCopiedLayout, 2);
    sViewsWithIds.put(R.id.phoneCopiedLayout, 3);
    sViewsWithIds.put(R.id.addressCopiedLayout, 4);
    sViewsWithIds.put(R.id.noteCopiedLayout, 5);
    sViewsWithIds.put(R.id.btnPODPaperBack, 6);
    sViewsWithIds.put(R.id.tvPODPaperHeader, 7);
    sViewsWithIds.put(R.id.tvPODPaperStep1Info, 8);
    sViewsWithIds.put(R.id.tvPODPaperStep1Info1, 9);
    sViewsWithIds.put(R.id.tvPODPaperStep1Info2, 10);
    sViewsWithIds.put(R.id.tvPODPaperStep1Info3, 11);
    sViewsWithIds.put(R.id.flowDocumentInfo, 12);
    sViewsWithIds.put(R.id.ivDocumentInfo, 13);
    sViewsWithIds.put(R.id.tvDocumentInfo, 14);
    sViewsWithIds.put(R.id.flowName, 15);
    sViewsWithIds.put(R.id.tvName, 16);
    sViewsWithIds.put(R.id.ivCopyName, 17);
    sViewsWithIds.put(R.id.flowPhone, 18);
    sViewsWithIds.put(R.id.tvPhone, 19);
    sViewsWithIds.put(R.id.ivCopyPhone, 20);
    sViewsWithIds.put(R.id.flowAddress, 21);
    sViewsWithIds.put(R.id.tvPODPaperAddressContent, 22);
    sViewsWithIds.put(R.id.ivCopyAddress, 23);
    sViewsWithIds.put(R.id.flowNote, 24);
    sViewsWithIds.put(R.id.tvNote, 25);
    sViewsWithIds.put(R.id.ivCopyNote, 26);
    sViewsWithIds.put(R.id.tvLabelStep2, 27);
    sViewsWithIds.put(R.id.tvPODPaperStep3Info, 28);
    sViewsWithIds.put(R.id.rl_spinner, 29);
    sViewsWithIds.put(R.id.tvSelectedCourier, 30);
    sViewsWithIds.put(R.id.ivSpinner, 31);
    sViewsWithIds.put(R.id.edtPODPaperTrackingNumber, 32);
    sViewsWithIds.put(R.id.courierContainer, 33);
    sViewsWithIds.put(R.id.rcvCourier, 34);
    sViewsWithIds.put(R.id.tvPODPaperStep2Info, 35);
    sViewsWithIds.put(R.id.rcvPODPaperPictures, 36);
    sViewsWithIds.put(R.id.buttonVerifyLayout, 37);
    sViewsWithIds.put(R.id.step4Label, 38);
    sViewsWithIds.put(R.id.btnPODPaperVerify, 39);
    sViewsWithIds.put(R.id.progressLayout, 40);
    sViewsWithIds.put(R.id.verifyProgressBar, 41);
    sViewsWithIds.put(R.id.contactCSLayout, 42);
    sViewsWithIds.put(R.id.tvContactCS, 43);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Builds the array of found views first, then delegates to the private constructor, which does
   * the casting.
   */
  public ActivitySubmitPodBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
  }
  private ActivitySubmitPodBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Argument order must match the base constructor exactly, and each index comes from
    // sViewsWithIds: addressCopiedLayout is slot 4, btnPODPaperBack slot 6. A view whose class in
    // the layout no longer matches its cast throws ClassCastException here.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[4]
        , (android.widget.ImageButton) bindings[6]
        , (android.widget.Button) bindings[39]
        , (android.widget.LinearLayout) bindings[37]
        , (android.widget.LinearLayout) bindings[42]
        , (androidx.cardview.widget.CardView) bindings[33]
        , (android.widget.EditText) bindings[32]
        , (androidx.constraintlayout.helper.widget.Flow) bindings[21]
        , (androidx.constraintlayout.helper.widget.Flow) bindings[12]
        , (androidx.constraintlayout.helper.widget.Flow) bindings[15]
        , (android.widget.LinearLayout) bindings[24]
        , (androidx.constraintlayout.helper.widget.Flow) bindings[18]
        , (android.widget.ImageView) bindings[23]
        , (android.widget.ImageView) bindings[17]
        , (android.widget.ImageView) bindings[26]
        , (android.widget.ImageView) bindings[20]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.ImageView) bindings[31]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.view.View) bindings[2]
        , (android.view.View) bindings[5]
        , (android.view.View) bindings[3]
        , (android.widget.LinearLayout) bindings[40]
        , (androidx.recyclerview.widget.RecyclerView) bindings[34]
        , (androidx.recyclerview.widget.RecyclerView) bindings[36]
        , (android.widget.RelativeLayout) bindings[29]
        , (android.widget.TextView) bindings[38]
        , (android.widget.TextView) bindings[43]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[27]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[25]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[35]
        , (android.widget.TextView) bindings[28]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[30]
        , (android.widget.ProgressBar) bindings[41]
        );
    // Slot 1 has no entry in sViewsWithIds, so mapBindings found this view by its tag; the tag is
    // cleared now that the reference is held, as the next lines do for the root in slot 0.
    this.lnPODPaperAddressView.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root view, so DataBindingUtil.getBinding on that root can return
    // this instance.
    setRootTag(root);
    // Replaces the all-ones start value of mDirtyFlags and schedules the first executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // mDirtyFlags is a long, whose reads and writes are not guaranteed atomic without this lock;
    // hasPendingBindings and executeBindings take the same lock.
    synchronized(this) {
        // Flag 0 is the only flag in use.
        mDirtyFlags = 0x1L;
    }
    // Schedules executeBindings instead of running it inline.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // True from construction until executeBindings sets the flags to 0.
    synchronized(this) {
        return mDirtyFlags != 0;
    }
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
  /* flag mapping
      flag 0 (0x1L): null
      flag mapping end*/
}
