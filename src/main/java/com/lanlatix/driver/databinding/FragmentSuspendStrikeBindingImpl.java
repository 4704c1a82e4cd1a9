/*
 * Binds a view model's LiveData values to a countdown-style layout: four strings fill the day,
 * hour, minute and seconds text views, and four Boolean flags show or hide groups of those views
 * and a reminder view. Each observed LiveData has a numbered slot and a matching bit in
 * mDirtyFlags. A change notice sets that slot's bit, and a new view model sets the view-model bit;
 * either one requests a rebind. executeBindings then takes and clears the bits under the lock,
 * reads and re-registers only the LiveData whose bits are set, and writes the results only to the
 * views that depend on them.
 */
package com.lanlatix.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.lanlatix.driver.BR;
import com.lanlatix.driver.R;
import com.lanlatix.driver.ui.new_requests.driver_status.suspend_strike.SuspendStrikeViewModel;
import com.lanlatix.driver.ui.util.BindingUtilsKt;

public class FragmentSuspendStrikeBindingImpl extends FragmentSuspendStrikeBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No included layouts are used. The views listed here have no binding expressions, so they
        // are found by id and get array indexes 12 to 16. Indexes 0 to 11 are filled from the
        // binding tags in the layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 12);
        sViewsWithIds.put(R.id.div, 13);
        sViewsWithIds.put(R.id.tvDescription, 14);
        sViewsWithIds.put(R.id.layoutTimer, 15);
        sViewsWithIds.put(R.id.titleMinutes, 16);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentSuspendStrikeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns a 17-slot array: the root at index
        // 0, tagged views at 1 to 11 and the id-mapped views at 12 to 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentSuspendStrikeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of LiveData observer slots, 0 to 8, used by
        // updateLiveDataRegistration and onFieldChange. The casts must follow the superclass
        // constructor's parameter order, so each array index lands on the field it belongs to.
        super(bindingComponent, root, 9
            , (android.view.View) bindings[13]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tags that the layout used to locate views leaves each view's tag free.
        this.mboundView0.setTag(null);
        this.titleDays.setTag(null);
        this.titleHours.setTag(null);
        this.titleSeconds.setTag(null);
        this.tvDays.setTag(null);
        this.tvDotDays.setTag(null);
        this.tvDotHours.setTag(null);
        this.tvDotMinutes.setTag(null);
        this.tvHours.setTag(null);
        this.tvMinutes.setTag(null);
        this.tvRemindDriver.setTag(null);
        this.tvSeconds.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the all-ones field initialiser with the 0x400 bit. That bit is in
        // every mask in executeBindings, so the first pass reads every value and writes every
        // bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 alone marks everything dirty because every read and write mask includes
                // it. Assigning the bit, rather than OR-ing it in, drops any partial bits, which
                // this bit already covers.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own bits are checked. With no included layouts, there are no child
        // bindings whose pending state would also need checking.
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
        // 17 is the same variable id that setViewModel passes to notifyPropertyChanged. Any other
        // id returns false, telling the caller the variable was not accepted here.
        if (17 == variableId) {
            setViewModel((com.lanlatix.driver.ui.new_requests.driver_status.suspend_strike.SuspendStrikeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.lanlatix.driver.ui.new_requests.driver_status.suspend_strike.SuspendStrikeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x200 is part of every read mask, so swapping the view model re-reads all nine
            // LiveData slots and moves their observers to the new instance's LiveData.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration, and it also equals
        // the bit index in mDirtyFlags: slot 3 sets 0x8. An unknown slot returns false, and no
        // rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsHideDays((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelTxtDays((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                // Slots 0 and 2 both register isHideDays, each with its own observer. So one
                // change to it sets both 0x1 and 0x4, which refreshes the days title, value and
                // dot together.
                return onChangeViewModelIsHideDays1((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelIsShowSeconds((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelTxtMinutes((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelTxtSeconds((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelTxtHours((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelShowWarningTextForDriver((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelIsHideHours((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsHideDays(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsHideDays, int fieldId) {
        // Only a whole-object notice marks the slot dirty. Returning true lets the base class
        // schedule the rebind, and any other field id is ignored without changing state.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTxtDays(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTxtDays, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsHideDays1(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsHideDays, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsShowSeconds(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsShowSeconds, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTxtMinutes(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTxtMinutes, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTxtSeconds(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTxtSeconds, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTxtHours(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTxtHours, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowWarningTextForDriver(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowWarningTextForDriver, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsHideHours(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsHideHours, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the bits inside the lock means a change that arrives while views
            // are being written sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once into a local, so every step of this pass uses the same
        // instance even if setViewModel runs in between.
        SuspendStrikeViewModel viewModel = mViewModel;
        MutableLiveData<Boolean> viewModelIsHideDays1 = null;
        Boolean viewModelIsHideDaysGetValue1 = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsHideDaysGetValue1 = false;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelIsHideDaysGetValueViewGONEViewVISIBLE1 = 0;
        MutableLiveData<String> viewModelTxtDays = null;
        String viewModelTxtDaysGetValue = null;
        MutableLiveData<Boolean> viewModelIsHideDays = null;
        Boolean viewModelIsHideDaysGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsHideDaysGetValue = false;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelIsHideDaysGetValueViewGONEViewVISIBLE = 0;
        MutableLiveData<Boolean> viewModelIsShowSeconds = null;
        Boolean viewModelIsShowSecondsGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsShowSecondsGetValue = false;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelIsShowSecondsGetValueViewVISIBLEViewGONE = 0;
        MutableLiveData<String> viewModelTxtMinutes = null;
        String viewModelTxtMinutesGetValue = null;
        MutableLiveData<String> viewModelTxtSeconds = null;
        String viewModelTxtSecondsGetValue = null;
        MutableLiveData<String> viewModelTxtHours = null;
        String viewModelTxtHoursGetValue = null;
        MutableLiveData<Boolean> viewModelShowWarningTextForDriver = null;
        Boolean viewModelShowWarningTextForDriverGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowWarningTextForDriverGetValue = false;
        MutableLiveData<Boolean> viewModelIsHideHours = null;
        Boolean viewModelIsHideHoursGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsHideHoursGetValue = false;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelIsHideHoursGetValueViewGONEViewVISIBLE = 0;

        // 0x7ff covers bits 0 to 10, which are the nine slots, the view model and the full-refresh
        // bit. Every later mask is a subset of it, so when none of these bits is set nothing is
        // read or written.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // 0x601 is the full-refresh bit 0x400, the view-model bit 0x200 and slot 0's bit 0x1.
            if ((dirtyFlags & 0x601L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isHideDays
                        viewModelIsHideDays1 = viewModel.isHideDays();
                    }
                    // The registration happens even when the LiveData is null. Passing null drops
                    // the observer left from a previous view model, so the old instance stops
                    // driving these views.
                    updateLiveDataRegistration(0, viewModelIsHideDays1);


                    // If the view model, its LiveData or the stored value is null, the Boolean
                    // stays null and safeUnbox turns it into false. The days views then end up
                    // VISIBLE.
                    if (viewModelIsHideDays1 != null) {
                        // read viewModel.isHideDays.getValue()
                        viewModelIsHideDaysGetValue1 = viewModelIsHideDays1.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isHideDays.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsHideDaysGetValue1 = ViewDataBinding.safeUnbox(viewModelIsHideDaysGetValue1);
                if((dirtyFlags & 0x601L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsHideDaysGetValue1) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isHideDays.getValue()) ? View.GONE : View.VISIBLE
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsHideDaysGetValueViewGONEViewVISIBLE1 = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsHideDaysGetValue1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }


            // Text is passed through unchanged. A null view model or value leaves the string null,
            // and that null is handed to setText.
            if ((dirtyFlags & 0x602L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.txtDays
                        viewModelTxtDays = viewModel.getTxtDays();
                    }
                    updateLiveDataRegistration(1, viewModelTxtDays);


                    if (viewModelTxtDays != null) {
                        // read viewModel.txtDays.getValue()
                        viewModelTxtDaysGetValue = viewModelTxtDays.getValue();
                    }
            }


            // This is the second read of isHideDays, for slot 2. Its result drives only tvDotDays,
            // while slot 0 drives titleDays and tvDays.
            if ((dirtyFlags & 0x604L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isHideDays
                        viewModelIsHideDays = viewModel.isHideDays();
                    }
                    updateLiveDataRegistration(2, viewModelIsHideDays);


                    if (viewModelIsHideDays != null) {
                        // read viewModel.isHideDays.getValue()
                        viewModelIsHideDaysGetValue = viewModelIsHideDays.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isHideDays.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsHideDaysGetValue = ViewDataBinding.safeUnbox(viewModelIsHideDaysGetValue);
                if((dirtyFlags & 0x604L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsHideDaysGetValue) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isHideDays.getValue()) ? View.GONE : View.VISIBLE
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsHideDaysGetValueViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsHideDaysGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }


            if ((dirtyFlags & 0x608L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isShowSeconds
                        viewModelIsShowSeconds = viewModel.isShowSeconds();
                    }
                    updateLiveDataRegistration(3, viewModelIsShowSeconds);


                    // This flag's mapping is the reverse of the hide flags: true gives VISIBLE,
                    // and null or false gives GONE. So the seconds views stay hidden until the
                    // value is true.
                    if (viewModelIsShowSeconds != null) {
                        // read viewModel.isShowSeconds.getValue()
                        viewModelIsShowSecondsGetValue = viewModelIsShowSeconds.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isShowSeconds.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsShowSecondsGetValue = ViewDataBinding.safeUnbox(viewModelIsShowSecondsGetValue);
                if((dirtyFlags & 0x608L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsShowSecondsGetValue) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isShowSeconds.getValue()) ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsShowSecondsGetValueViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsShowSecondsGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }


            if ((dirtyFlags & 0x610L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.txtMinutes
                        viewModelTxtMinutes = viewModel.getTxtMinutes();
                    }
                    updateLiveDataRegistration(4, viewModelTxtMinutes);


                    if (viewModelTxtMinutes != null) {
                        // read viewModel.txtMinutes.getValue()
                        viewModelTxtMinutesGetValue = viewModelTxtMinutes.getValue();
                    }
            }


            if ((dirtyFlags & 0x620L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.txtSeconds
                        viewModelTxtSeconds = viewModel.getTxtSeconds();
                    }
                    updateLiveDataRegistration(5, viewModelTxtSeconds);


                    if (viewModelTxtSeconds != null) {
                        // read viewModel.txtSeconds.getValue()
                        viewModelTxtSecondsGetValue = viewModelTxtSeconds.getValue();
                    }
            }


            if ((dirtyFlags & 0x640L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.txtHours
                        viewModelTxtHours = viewModel.getTxtHours();
                    }
                    updateLiveDataRegistration(6, viewModelTxtHours);


                    if (viewModelTxtHours != null) {
                        // read viewModel.txtHours.getValue()
                        viewModelTxtHoursGetValue = viewModelTxtHours.getValue();
                    }
            }


            // Here the unboxed Boolean itself is kept rather than a visibility constant, because
            // it is passed straight to BindingUtilsKt.setVisible.
            if ((dirtyFlags & 0x680L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showWarningTextForDriver
                        viewModelShowWarningTextForDriver = viewModel.getShowWarningTextForDriver();
                    }
                    updateLiveDataRegistration(7, viewModelShowWarningTextForDriver);


                    if (viewModelShowWarningTextForDriver != null) {
                        // read viewModel.showWarningTextForDriver.getValue()
                        viewModelShowWarningTextForDriverGetValue = viewModelShowWarningTextForDriver.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showWarningTextForDriver.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelShowWarningTextForDriverGetValue = ViewDataBinding.safeUnbox(viewModelShowWarningTextForDriverGetValue);
            }


            // 0x700 is the two refresh bits plus slot 8's bit 0x100. A true isHideHours gives GONE
            // for the hours group, and null or false gives VISIBLE.
            if ((dirtyFlags & 0x700L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isHideHours
                        viewModelIsHideHours = viewModel.isHideHours();
                    }
                    updateLiveDataRegistration(8, viewModelIsHideHours);


                    if (viewModelIsHideHours != null) {
                        // read viewModel.isHideHours.getValue()
                        viewModelIsHideHoursGetValue = viewModelIsHideHours.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isHideHours.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsHideHoursGetValue = ViewDataBinding.safeUnbox(viewModelIsHideHoursGetValue);
                if((dirtyFlags & 0x700L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsHideHoursGetValue) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isHideHours.getValue()) ? View.GONE : View.VISIBLE
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsHideHoursGetValueViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsHideHoursGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }

        // Writes reuse the same masks as the reads, so a view is touched only when its source was
        // read in this pass. Example: if only txtMinutes changed, dirtyFlags is 0x10. It passes
        // 0x7ff and 0x610 but fails every other mask, so tvMinutes.setText is the only write.
        if ((dirtyFlags & 0x601L) != 0) {

            // The days title and value share one visibility, taken from slot 0.
            this.titleDays.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelIsHideDaysGetValueViewGONEViewVISIBLE1);
            this.tvDays.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelIsHideDaysGetValueViewGONEViewVISIBLE1);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            // The hours title, value and the dot view share one visibility, taken from
            // isHideHours.
            this.titleHours.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelIsHideHoursGetValueViewGONEViewVISIBLE);
            this.tvDotHours.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelIsHideHoursGetValueViewGONEViewVISIBLE);
            this.tvHours.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelIsHideHoursGetValueViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            // The seconds title and value, and the dot view between minutes and seconds, appear or
            // disappear together.
            this.titleSeconds.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelIsShowSecondsGetValueViewVISIBLEViewGONE);
            this.tvDotMinutes.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelIsShowSecondsGetValueViewVISIBLEViewGONE);
            this.tvSeconds.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelIsShowSecondsGetValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            TextViewBindingAdapter.setText(this.tvDays, viewModelTxtDaysGetValue);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            // tvDotDays follows slot 2's copy of isHideDays. Because both slots change together,
            // it stays in step with the days title and value.
            this.tvDotDays.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelIsHideDaysGetValueViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            TextViewBindingAdapter.setText(this.tvHours, viewModelTxtHoursGetValue);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            TextViewBindingAdapter.setText(this.tvMinutes, viewModelTxtMinutesGetValue);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            // The reminder's visibility rule is applied by BindingUtilsKt.setVisible, which
            // receives false when the flag or the view model is null.
            BindingUtilsKt.setVisible(this.tvRemindDriver, androidxDatabindingViewDataBindingSafeUnboxViewModelShowWarningTextForDriverGetValue);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            TextViewBindingAdapter.setText(this.tvSeconds, viewModelTxtSecondsGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isHideDays
        flag 1 (0x2L): viewModel.txtDays
        flag 2 (0x4L): viewModel.isHideDays
        flag 3 (0x8L): viewModel.isShowSeconds
        flag 4 (0x10L): viewModel.txtMinutes
        flag 5 (0x20L): viewModel.txtSeconds
        flag 6 (0x40L): viewModel.txtHours
        flag 7 (0x80L): viewModel.showWarningTextForDriver
        flag 8 (0x100L): viewModel.isHideHours
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): null
        flag 11 (0x800L): viewModel.isHideDays ? View.GONE : View.VISIBLE
        flag 12 (0x1000L): viewModel.isHideDays ? View.GONE : View.VISIBLE
        flag 13 (0x2000L): viewModel.isHideHours ? View.GONE : View.VISIBLE
        flag 14 (0x4000L): viewModel.isHideHours ? View.GONE : View.VISIBLE
        flag 15 (0x8000L): viewModel.isHideDays ? View.GONE : View.VISIBLE
        flag 16 (0x10000L): viewModel.isHideDays ? View.GONE : View.VISIBLE
        flag 17 (0x20000L): viewModel.isShowSeconds ? View.VISIBLE : View.GONE
        flag 18 (0x40000L): viewModel.isShowSeconds ? View.VISIBLE : View.GONE
    flag mapping end*/
}
