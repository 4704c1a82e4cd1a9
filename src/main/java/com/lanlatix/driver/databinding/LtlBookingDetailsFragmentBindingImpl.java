/*
 * Maps the inflated views of the booking details screen, observes two LiveData values and pushes
 * them into the views, and turns taps on the tab controls into onTabSelected calls. A bitmask of
 * dirty flags records what changed. The setters, the LiveData change handlers and invalidateAll
 * set bits under a lock, and requestRebind schedules executeBindings. executeBindings snapshots
 * and clears the mask, then recomputes only the affected groups. The parent model's booking
 * LiveData drives the header title and the three-dot controls. The details model's tabSelected
 * LiveData drives the four tab backgrounds and label typefaces. Click listeners and the disabled
 * pager swiping are applied only on a full invalidation.
 */
package com.lanlatix.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlatix.driver.R;

public class LtlBookingDetailsFragmentBindingImpl extends LtlBookingDetailsFragmentBinding implements com.lanlatix.driver.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views found by id rather than by binding tag are mapped to their slot in the bindings array.
     * Slots 14 to 17 are filled this way, and the others come from tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageView6, 14);
        sViewsWithIds.put(R.id.tvTotalQuotes, 15);
        sViewsWithIds.put(R.id.bottomContainer, 16);
        sViewsWithIds.put(R.id.btnPlaceBid, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Each of the five listeners is built with this binding and its own source id from 1 to 5, and
     * _internalCallbackOnClick switches on that id.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback27;
    @Nullable
    private final android.view.View.OnClickListener mCallback28;
    @Nullable
    private final android.view.View.OnClickListener mCallback24;
    @Nullable
    private final android.view.View.OnClickListener mCallback25;
    @Nullable
    private final android.view.View.OnClickListener mCallback26;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the root and fills an 18-slot array, indices 0 to 17, which the private
     * constructor then unpacks into typed fields.
     */
    public LtlBookingDetailsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private LtlBookingDetailsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 2 as the local field count because two LiveData values are observed: slot 0 is
        // tabSelected and slot 1 is booking, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[16]
            , (android.view.View) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.Button) bindings[17]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (androidx.viewpager2.widget.ViewPager2) bindings[12]
            );
        // Clears the tags that mapBindings used to find each bound view. The id-mapped views in
        // slots 14 to 17 are left as they are.
        this.btn3Dots.setTag(null);
        this.btnBooking.setTag(null);
        this.btnPayment.setTag(null);
        this.btnProgress.setTag(null);
        this.btnQuote.setTag(null);
        this.ivThreeDots.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView8.setTag(null);
        this.tvBookingTab.setTag(null);
        this.tvBottomStatus.setTag(null);
        this.tvHeader.setTag(null);
        this.tvPaymentTab.setTag(null);
        this.tvProgressTab.setTag(null);
        this.viewPager.setTag(null);
        // Stores this binding on the root view, so a later lookup on that view returns this
        // instance.
        setRootTag(root);
        // listeners
        mCallback27 = new com.lanlatix.driver.generated.callback.OnClickListener(this, 4);
        mCallback28 = new com.lanlatix.driver.generated.callback.OnClickListener(this, 5);
        mCallback24 = new com.lanlatix.driver.generated.callback.OnClickListener(this, 1);
        mCallback25 = new com.lanlatix.driver.generated.callback.OnClickListener(this, 2);
        mCallback26 = new com.lanlatix.driver.generated.callback.OnClickListener(this, 3);
        // Sets the full-pass flag and requests a rebind, so the first executeBindings installs the
        // listeners and computes every group.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the whole mask with 0x10 rather than ORing into it. The masks 0x16 and
                // 0x19 in executeBindings both contain 0x10, so one full invalidation recomputes
                // the booking group, the tab group and the one-time listener group.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work, including a full pass that has not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 11 and 17 are the same ids that the matching setters pass to notifyPropertyChanged.
        // Any other id returns false, meaning this layout declares no such variable.
        boolean variableSet = true;
        if (11 == variableId) {
            setParentViewModel((com.lanlatix.driver.ui.load_board.booking_manage.LTLBookingManageViewModel) variable);
        }
        else if (17 == variableId) {
            setViewModel((com.lanlatix.driver.ui.load_board.booking_manage.booking_details.LTLBookingDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setParentViewModel(@Nullable com.lanlatix.driver.ui.load_board.booking_manage.LTLBookingManageViewModel ParentViewModel) {
        this.mParentViewModel = ParentViewModel;
        synchronized(this) {
            // Bit 0x4 is in mask 0x16, so a new parent model makes the next pass re-read its
            // booking LiveData and move the slot 1 observer onto it.
            mDirtyFlags |= 0x4L;
        }
        // Notifies listeners of this binding's own property 11 before the rebind is scheduled.
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.lanlatix.driver.ui.load_board.booking_manage.booking_details.LTLBookingDetailsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in mask 0x19, so a new details model makes the next pass re-read
            // tabSelected and move the slot 0 observer onto it.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    /**
     * Runs when an observed LiveData emits; localFieldId is the slot given to
     * updateLiveDataRegistration. Returning true asks the base class to rebind, and unknown slots
     * return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTabSelected((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeParentViewModelBooking((androidx.lifecycle.LiveData<com.lanlatix.driver.data.load_board.model.BookingDetail>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTabSelected(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelTabSelected, int fieldId) {
        // fieldId 0 means the LiveData value itself changed. Only then is bit 0x1, part of the tab
        // mask 0x19, set.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeParentViewModelBooking(androidx.lifecycle.LiveData<com.lanlatix.driver.data.load_board.model.BookingDetail> ParentViewModelBooking, int fieldId) {
        // Same rule for the booking LiveData, setting bit 0x2, part of the booking mask 0x16.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the mask under the lock. Changes that arrive during this pass set
        // fresh bits and schedule another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String parentViewModelBookingGetValueGetTitle = null;
        boolean viewModelTabSelectedInt0 = false;
        com.lanlatix.driver.ui.load_board.booking_manage.LTLBookingManageViewModel parentViewModel = mParentViewModel;
        com.lanlatix.driver.ui.load_board.booking_manage.booking_details.LTLBookingDetailsViewModel viewModel = mViewModel;
        boolean intViewModelTabSelectedGet4 = false;
        boolean intViewModelTabSelectedGet1 = false;
        androidx.lifecycle.LiveData<com.lanlatix.driver.data.load_board.model.BookingDetail> parentViewModelBooking = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelTabSelected = null;
        boolean parentViewModelBookingGetValueJavaLangObjectNull = false;
        com.lanlatix.driver.data.load_board.model.BookingDetail parentViewModelBookingGetValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxIntViewModelTabSelectedGet = 0;
        boolean viewModelTabSelectedInt2 = false;
        android.graphics.drawable.Drawable viewModelTabSelectedInt3Btn9 = null;
        android.graphics.drawable.Drawable viewModelTabSelectedGet2Btn6 = null;
        java.lang.Integer viewModelTabSelectedGet = null;
        android.graphics.drawable.Drawable viewModelTabSelectedInt1Btn7 = null;
        android.graphics.drawable.Drawable viewModelTabSelectedInt0Btn5 = null;

        // Booking group: runs when the booking value, the parent model or a full pass is dirty
        // (0x2, 0x4 or 0x10).
        if ((dirtyFlags & 0x16L) != 0) {


                // read parentViewModel.booking
                parentViewModelBooking = null;

                    if (parentViewModel != null) {
                        // read parentViewModel.booking
                        parentViewModelBooking = parentViewModel.getBooking();
                    }
                    // Registering a null LiveData when there is no parent model drops any earlier
                    // observer, so an old model's booking no longer triggers rebinds.
                    updateLiveDataRegistration(1, parentViewModelBooking);


                    // read parentViewModel.booking.value
                    parentViewModelBookingGetValue = (parentViewModelBooking != null) ? parentViewModelBooking.getValue() : null;


                    // read parentViewModel.booking.getValue().title
                    parentViewModelBookingGetValueGetTitle = (parentViewModelBookingGetValue) != null ? parentViewModelBookingGetValue.getTitle() : null;
                    // read parentViewModel.booking.value != null
                    parentViewModelBookingGetValueJavaLangObjectNull = (parentViewModelBookingGetValue) != (null);
        }
        // Tab group: runs for 0x1, 0x8 or 0x10. safeUnbox turns a null value into 0, so with no
        // model or no value the booking tab counts as selected. A value of 4 matches only the
        // payment test. A value of 3 matches none of 0, 1, 2 or 4, so all four buttons get the
        // unselected background.
        if ((dirtyFlags & 0x19L) != 0) {


                // read viewModel.tabSelected
                viewModelTabSelected = null;

                if (viewModel != null) {
                    // read viewModel.tabSelected
                    viewModelTabSelected = viewModel.getTabSelected();
                }
                updateLiveDataRegistration(0, viewModelTabSelected);


                // read viewModel.tabSelected.value
                viewModelTabSelectedGet = (viewModelTabSelected != null) ? viewModelTabSelected.getValue() : null;


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.tabSelected.value)
                androidxDatabindingViewDataBindingSafeUnboxIntViewModelTabSelectedGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTabSelectedGet);
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.tabSelected.value) == 0
                viewModelTabSelectedInt0 = (androidxDatabindingViewDataBindingSafeUnboxIntViewModelTabSelectedGet) == (0);
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.tabSelected.value) == 2
                viewModelTabSelectedInt2 = (androidxDatabindingViewDataBindingSafeUnboxIntViewModelTabSelectedGet) == (2);
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.tabSelected.value) == 1
                intViewModelTabSelectedGet1 = (androidxDatabindingViewDataBindingSafeUnboxIntViewModelTabSelectedGet) == (1);
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.tabSelected.value) == 4
                intViewModelTabSelectedGet4 = (androidxDatabindingViewDataBindingSafeUnboxIntViewModelTabSelectedGet) == (4);
            if ((dirtyFlags & 0x19L) != 0) {
                if(viewModelTabSelectedInt0) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x19L) != 0) {
                if(viewModelTabSelectedInt2) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x20000L;
                }
            }
            if ((dirtyFlags & 0x19L) != 0) {
                if(intViewModelTabSelectedGet1) {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                }
            }
            if ((dirtyFlags & 0x19L) != 0) {
                if(intViewModelTabSelectedGet4) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x80000L;
                }
            }


                // read viewModelTabSelectedInt0 ? @drawable/bg_tab_booking_details_selected : @drawable/bg_tab_booking_details_unselected
                viewModelTabSelectedInt3Btn9 = viewModelTabSelectedInt0 ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(btnBooking.getContext(), R.drawable.bg_tab_booking_details_selected)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(btnBooking.getContext(), R.drawable.bg_tab_booking_details_unselected));


                // read viewModelTabSelectedInt2 ? @drawable/bg_tab_booking_details_selected : @drawable/bg_tab_booking_details_unselected
                viewModelTabSelectedInt1Btn7 = viewModelTabSelectedInt2 ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(btnProgress.getContext(), R.drawable.bg_tab_booking_details_selected)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(btnProgress.getContext(), R.drawable.bg_tab_booking_details_unselected));


                // read intViewModelTabSelectedGet1 ? @drawable/bg_tab_booking_details_selected : @drawable/bg_tab_booking_details_unselected
                viewModelTabSelectedGet2Btn6 = intViewModelTabSelectedGet1 ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(btnQuote.getContext(), R.drawable.bg_tab_booking_details_selected)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(btnQuote.getContext(), R.drawable.bg_tab_booking_details_unselected));


                // read intViewModelTabSelectedGet4 ? @drawable/bg_tab_booking_details_selected : @drawable/bg_tab_booking_details_unselected
                viewModelTabSelectedInt0Btn5 = intViewModelTabSelectedGet4 ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(btnPayment.getContext(), R.drawable.bg_tab_booking_details_selected)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(btnPayment.getContext(), R.drawable.bg_tab_booking_details_unselected));
        }
        // Both three-dot views receive whether a booking value exists. tvHeader receives the
        // booking's title, which is null when the LiveData or its value is absent.
        if ((dirtyFlags & 0x16L) != 0) {

            com.lanlatix.driver.ui.util.BindingUtilsKt.setVisible(this.btn3Dots, parentViewModelBookingGetValueJavaLangObjectNull);
            com.lanlatix.driver.ui.util.BindingUtilsKt.setVisible(this.ivThreeDots, parentViewModelBookingGetValueJavaLangObjectNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHeader, parentViewModelBookingGetValueGetTitle);
        }
        // Only a full pass (0x10) reaches this block, so listeners and pager settings are applied
        // once per invalidateAll and not on every LiveData change.
        if ((dirtyFlags & 0x10L) != 0) {

            this.btnBooking.setOnClickListener(mCallback24);
            this.btnPayment.setOnClickListener(mCallback27);
            this.btnProgress.setOnClickListener(mCallback26);
            this.btnQuote.setOnClickListener(mCallback25);
            this.tvBottomStatus.setOnClickListener(mCallback28);
            // User swipes cannot change the pager's page; only programmatic page changes take
            // effect.
            this.viewPager.setUserInputEnabled(false);
        }
        // Each background and typeface follows one equality test: btnBooking and tvBookingTab for
        // 0, btnQuote and textView8 for 1, btnProgress and tvProgressTab for 2, btnPayment and
        // tvPaymentTab for 4.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.btnBooking, viewModelTabSelectedInt3Btn9);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.btnPayment, viewModelTabSelectedInt0Btn5);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.btnProgress, viewModelTabSelectedInt1Btn7);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.btnQuote, viewModelTabSelectedGet2Btn6);
            com.lanlatix.driver.ui.util.BindingUtilsKt.setTypeface(this.textView8, intViewModelTabSelectedGet1);
            com.lanlatix.driver.ui.util.BindingUtilsKt.setTypeface(this.tvBookingTab, viewModelTabSelectedInt0);
            com.lanlatix.driver.ui.util.BindingUtilsKt.setTypeface(this.tvPaymentTab, intViewModelTabSelectedGet4);
            com.lanlatix.driver.ui.util.BindingUtilsKt.setTypeface(this.tvProgressTab, viewModelTabSelectedInt2);
        }
    }
    // callback impl
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.lanlatix.driver.ui.load_board.booking_manage.booking_details.LTLBookingDetailsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        // Every case first checks the model read above, so a tap does nothing while no details
        // model is set.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onTabSelected(0);
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onTabSelected(1);
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onTabSelected(2);
                }
                break;
            }
            // Source 4 comes from btnPayment and selects tab 4, matching the equality test against
            // 4 in executeBindings.
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onTabSelected(4);
                }
                break;
            }
            // Source 5 comes from tvBottomStatus and selects tab 1, the same tab btnQuote selects.
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onTabSelected(1);
                }
                break;
            }
        }
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.tabSelected
        flag 1 (0x2L): parentViewModel.booking
        flag 2 (0x4L): parentViewModel
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
