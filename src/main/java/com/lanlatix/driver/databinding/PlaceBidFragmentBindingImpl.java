/*
 * Concrete binding for place_bid_fragment that locates every view by id once, at construction, and
 * hands the views to the parent constructor. The static sViewsWithIds table tells mapBindings
 * which array slot each id fills; slot 0 is the root ConstraintLayout. Pending work is tracked in
 * mDirtyFlags under the instance lock. invalidateAll sets a bit and requests a rebind,
 * executeBindings clears the flags, and hasPendingBindings reports whether any bit remains. No
 * view is written during a pass and no observable field is watched, so the view model is only
 * stored.
 */
package com.lanlatix.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

public class PlaceBidFragmentBindingImpl extends PlaceBidFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 1 to 28 are used here, and
        // any change to this numbering must be matched by the casts in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView1, 1);
        sViewsWithIds.put(R.id.place_bid_fragment_container, 2);
        sViewsWithIds.put(R.id.vpHeader, 3);
        sViewsWithIds.put(R.id.headerTab, 4);
        sViewsWithIds.put(R.id.layoutTargetBidPrice, 5);
        sViewsWithIds.put(R.id.btnBidTargetPrice, 6);
        sViewsWithIds.put(R.id.ivBidTargetPrice, 7);
        sViewsWithIds.put(R.id.tvBidTargetPrice, 8);
        sViewsWithIds.put(R.id.textView2, 9);
        sViewsWithIds.put(R.id.layoutTransitTimes, 10);
        sViewsWithIds.put(R.id.tvTransitTimeLb, 11);
        sViewsWithIds.put(R.id.tvLocationServiceUnconfirmed, 12);
        sViewsWithIds.put(R.id.ivLocationServiceUnconfirmed, 13);
        sViewsWithIds.put(R.id.div1, 14);
        sViewsWithIds.put(R.id.rcvLocation, 15);
        sViewsWithIds.put(R.id.layoutAdditionalServices, 16);
        sViewsWithIds.put(R.id.tvAdditionalServiceLb, 17);
        sViewsWithIds.put(R.id.tvAdditionalServiceUnconfirmed, 18);
        sViewsWithIds.put(R.id.ivServiceUnconfirmed, 19);
        sViewsWithIds.put(R.id.div2, 20);
        sViewsWithIds.put(R.id.rcvItem, 21);
        sViewsWithIds.put(R.id.layoutEnterAmount, 22);
        sViewsWithIds.put(R.id.tvEnterAmount, 23);
        sViewsWithIds.put(R.id.edPrice, 24);
        sViewsWithIds.put(R.id.tvCurrency, 25);
        sViewsWithIds.put(R.id.divBottom, 26);
        sViewsWithIds.put(R.id.bottomContainer, 27);
        sViewsWithIds.put(R.id.btnNext, 28);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PlaceBidFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 29 slots are the root plus the 28 mapped ids; sIncludes is null, so no included
        // layouts are resolved.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private PlaceBidFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are registered. Array entries map to
        // parameters by position: for example, bindings[27] becomes bottomContainer and
        // bindings[6] becomes btnBidTargetPrice.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[27]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[28]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[26]
            , (android.widget.EditText) bindings[24]
            , (com.google.android.material.tabs.TabLayout) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (androidx.viewpager2.widget.ViewPager2) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root tag once mapBindings has read it. setRootTag then records this binding
        // on root, and invalidateAll schedules the first pass.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags instead of adding to them, leaving only bit 0x2 set, so
                // hasPendingBindings stays true until executeBindings runs.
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
        // Only variable id 17 is accepted, and its value is cast to PlaceBidViewModel, so an
        // object of another type throws ClassCastException. Any other id returns false and stores
        // nothing.
        if (17 == variableId) {
            setViewModel((com.lanlatix.driver.ui.load_board.booking_manage.place_bid.PlaceBidViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model without touching mDirtyFlags or calling requestRebind.
     */
    public void setViewModel(@Nullable com.lanlatix.driver.ui.load_board.booking_manage.place_bid.PlaceBidViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags to 0 is the whole pass, which is why hasPendingBindings returns
            // false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
