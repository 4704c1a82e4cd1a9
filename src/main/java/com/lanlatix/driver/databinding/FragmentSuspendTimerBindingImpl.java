/*
 * Keeps the suspend-timer screen's views in step with a view model's LiveData. Four string values
 * become the text of the day, hour, minute and seconds fields, and boolean values choose VISIBLE
 * or GONE for those fields, their titles, the separator dots and a reminder view. A LiveData
 * change reaches onFieldChange, which sets one bit in mDirtyFlags and returns true so a rebind is
 * scheduled; setViewModel and invalidateAll set higher bits and request a rebind themselves.
 * executeBindings then takes and clears the bits under the same lock, re-reads only the values
 * whose bits are set, re-registers their observers and pushes the results into the views.
 */
package com.lanlatix.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

public class FragmentSuspendTimerBindingImpl extends FragmentSuspendTimerBinding  {

    /**
     * No included layouts are bound here, so sIncludes stays null and mapBindings has nothing to
     * expand.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps views that have an id but no binding expression to fixed slots 12 to 16 of the
        // bindings array. Slots 0 to 11 hold the root and the views found by their binding tags,
        // which is why mapBindings is asked for 17 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 12);
        sViewsWithIds.put(R.id.div, 13);
        sViewsWithIds.put(R.id.tvDescription, 14);
        sViewsWithIds.put(R.id.layoutTimer, 15);
        sViewsWithIds.put(R.id.titleMinutes, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentSuspendTimerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Finds all 17 views in one walk of the tree and hands the array to the private
        // constructor, which casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentSuspendTimerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of observed LiveData slots, matching local field ids 0 to 8 in
        // onFieldChange. The view arguments follow the base constructor's parameter order, not
        // slot order, so a misplaced cast here would give a view to the wrong field.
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
        // Slot 0 is the root ConstraintLayout of the layout.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings used to find the bound views, so those tags no longer
        // hold binding markers.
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
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x400 alone is inside every block mask in
                // executeBindings, so one pass re-reads all nine values and sets every bound view.
                // This also replaces the all-ones start value of mDirtyFlags, which counts as
                // pending until the constructor calls this.
                mDirtyFlags = 0x400L;
        }
        // requestRebind schedules executeBindings instead of running it here, so several
        // invalidations made before the next pass end in a single bind.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work. Bits 0x1 to 0x100 are LiveData
            // slots 0 to 8, 0x200 a new view model and 0x400 a full rebind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids leave the binding unchanged and are reported by returning false.
        boolean variableSet = true;
        // 17 is the id of the viewModel variable
        if (17 == variableId) {
            setViewModel((com.lanlatix.driver.ui.new_requests.driver_status.suspend_timer.SuspendTimerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.lanlatix.driver.ui.new_requests.driver_status.suspend_timer.SuspendTimerViewModel ViewModel) {
        // A null view model is accepted. executeBindings then reads no LiveData, so the texts
        // become null, the days and hours views VISIBLE, the seconds views GONE, and setVisible
        // gets false.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x200 is part of every block mask, so a new view model re-reads all nine LiveData
            // values and moves all observers to its objects.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings. Each
        // case casts to the LiveData type registered in that slot and sets bit 1 << localFieldId;
        // for example slot 4 sets 0x10.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsHideDays((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelTxtDays((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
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
        // Slots outside 0 to 8 cause no rebind.
        return false;
    }
    /**
     * Only fieldId 0, a change of the LiveData's whole value, marks the slot dirty. Any other
     * field id returns false and leaves the views as they are.
     */
    private boolean onChangeViewModelIsHideDays(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsHideDays, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 is txtDays; bit 0x2 later selects only the tvDays text block.
     */
    private boolean onChangeViewModelTxtDays(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTxtDays, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 is a second observer of the same isHideDays LiveData. Its bit 0x4 drives only
     * tvDotDays, while slot 0's bit 0x1 drives titleDays and tvDays.
     */
    private boolean onChangeViewModelIsHideDays1(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsHideDays, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsShowSeconds(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsShowSeconds, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTxtMinutes(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTxtMinutes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTxtSeconds(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTxtSeconds, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTxtHours(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTxtHours, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowWarningTextForDriver(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowWarningTextForDriver, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsHideHours(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsHideHours, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs with the bits collected since the last pass. Each block below reads one LiveData only
     * when its mask intersects those bits, so views whose source did not change are not touched.
     */
    @Override
    protected void executeBindings() {
        // Copies and clears the bits under the lock. A change arriving while this pass runs sets
        // fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so every block in this pass works on the same view model.
        com.lanlatix.driver.ui.new_requests.driver_status.suspend_timer.SuspendTimerViewModel viewModel = mViewModel;
        // The null strings and false flags declared here stand in whenever the view model, a
        // LiveData or its value is null.
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsHideDays = null;
        java.lang.Boolean viewModelIsHideDaysGetValue = null;
        boolean safeUnboxViewModelIsHideDaysGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsHideDays1 = null;
        java.lang.Boolean viewModelIsHideDays1GetValue = null;
        boolean safeUnboxViewModelIsHideDays1GetValue = false;
        java.lang.String viewModelTxtDaysGetValue = null;
        int viewModelIsHideDaysViewVISIBLEViewGONE1 = 0;
        int viewModelIsShowSecondsViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTxtMinutes = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTxtSeconds = null;
        int viewModelIsHideDaysViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowWarningTextForDriver = null;
        java.lang.Boolean viewModelShowWarningTextForDriverGetValue = null;
        boolean safeUnboxViewModelShowWarningTextForDriverGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTxtHours = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsShowSeconds = null;
        java.lang.Boolean viewModelIsShowSecondsGetValue = null;
        boolean safeUnboxViewModelIsShowSecondsGetValue = false;
        int viewModelIsHideHoursViewVISIBLEViewGONE = 0;
        java.lang.String viewModelTxtSecondsGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTxtDays = null;
        java.lang.String viewModelTxtMinutesGetValue = null;
        java.lang.String viewModelTxtHoursGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsHideHours = null;
        java.lang.Boolean viewModelIsHideHoursGetValue = null;
        boolean safeUnboxViewModelIsHideHoursGetValue = false;

        // 0x7ff covers the nine slot bits, 0x200 and 0x400, and each block below tests its own
        // slot bit plus 0x600. Example: a change to txtMinutes sets 0x10, so only the 0x610 blocks
        // run and only the tvMinutes text is set.
        if ((dirtyFlags & 0x7ffL) != 0) {

            if ((dirtyFlags & 0x601L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isHideDays()
                    viewModelIsHideDays = viewModel.isHideDays();
                }
                // Called even when the LiveData is null, so the slot's observer moves to the
                // current object, or is dropped when there is none.
                updateLiveDataRegistration(0, viewModelIsHideDays);


                // A null LiveData or null value unboxes to false, which keeps titleDays and tvDays
                // VISIBLE; true makes them GONE.
                if (viewModelIsHideDays != null) {
                    // read viewModel.isHideDays().getValue()
                    viewModelIsHideDaysGetValue = viewModelIsHideDays.getValue();
                }


                // read safeUnbox(viewModel.isHideDays().getValue())
                safeUnboxViewModelIsHideDaysGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsHideDaysGetValue);
                if((dirtyFlags & 0x601L) != 0) {
                    if(safeUnboxViewModelIsHideDaysGetValue) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                // read safeUnbox(viewModel.isHideDays().getValue()) ? View.GONE : View.VISIBLE
                viewModelIsHideDaysViewVISIBLEViewGONE = ((safeUnboxViewModelIsHideDaysGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // String values are passed to the views as read; a null LiveData or null value reaches
            // setText as null.
            if ((dirtyFlags & 0x602L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getTxtDays()
                    viewModelTxtDays = viewModel.getTxtDays();
                }
                // Registers slot 1 on txtDays, so a later change calls onFieldChange(1, ...) and
                // sets bit 0x2.
                updateLiveDataRegistration(1, viewModelTxtDays);


                if (viewModelTxtDays != null) {
                    // read viewModel.getTxtDays().getValue()
                    viewModelTxtDaysGetValue = viewModelTxtDays.getValue();
                }
            }
            // Reads the same LiveData as the 0x601 block again, this time for slot 2, so tvDotDays
            // has its own dirty bit.
            if ((dirtyFlags & 0x604L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isHideDays()
                    viewModelIsHideDays1 = viewModel.isHideDays();
                }
                updateLiveDataRegistration(2, viewModelIsHideDays1);


                if (viewModelIsHideDays1 != null) {
                    // read viewModel.isHideDays().getValue()
                    viewModelIsHideDays1GetValue = viewModelIsHideDays1.getValue();
                }


                // read safeUnbox(viewModel.isHideDays().getValue())
                safeUnboxViewModelIsHideDays1GetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsHideDays1GetValue);
                if((dirtyFlags & 0x604L) != 0) {
                    if(safeUnboxViewModelIsHideDays1GetValue) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                // read safeUnbox(viewModel.isHideDays().getValue()) ? View.GONE : View.VISIBLE
                viewModelIsHideDaysViewVISIBLEViewGONE1 = ((safeUnboxViewModelIsHideDays1GetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // isShowSeconds works the other way round from the hide flags. True gives VISIBLE, and
            // false or null gives GONE, for titleSeconds, tvDotMinutes and tvSeconds.
            if ((dirtyFlags & 0x608L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isShowSeconds()
                    viewModelIsShowSeconds = viewModel.isShowSeconds();
                }
                updateLiveDataRegistration(3, viewModelIsShowSeconds);


                if (viewModelIsShowSeconds != null) {
                    // read viewModel.isShowSeconds().getValue()
                    viewModelIsShowSecondsGetValue = viewModelIsShowSeconds.getValue();
                }


                // read safeUnbox(viewModel.isShowSeconds().getValue())
                safeUnboxViewModelIsShowSecondsGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsShowSecondsGetValue);
                if((dirtyFlags & 0x608L) != 0) {
                    if(safeUnboxViewModelIsShowSecondsGetValue) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                // read safeUnbox(viewModel.isShowSeconds().getValue()) ? View.VISIBLE : View.GONE
                viewModelIsShowSecondsViewVISIBLEViewGONE = ((safeUnboxViewModelIsShowSecondsGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x610L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getTxtMinutes()
                    viewModelTxtMinutes = viewModel.getTxtMinutes();
                }
                updateLiveDataRegistration(4, viewModelTxtMinutes);


                if (viewModelTxtMinutes != null) {
                    // read viewModel.getTxtMinutes().getValue()
                    viewModelTxtMinutesGetValue = viewModelTxtMinutes.getValue();
                }
            }
            if ((dirtyFlags & 0x620L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getTxtSeconds()
                    viewModelTxtSeconds = viewModel.getTxtSeconds();
                }
                updateLiveDataRegistration(5, viewModelTxtSeconds);


                if (viewModelTxtSeconds != null) {
                    // read viewModel.getTxtSeconds().getValue()
                    viewModelTxtSecondsGetValue = viewModelTxtSeconds.getValue();
                }
            }
            if ((dirtyFlags & 0x640L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getTxtHours()
                    viewModelTxtHours = viewModel.getTxtHours();
                }
                updateLiveDataRegistration(6, viewModelTxtHours);


                if (viewModelTxtHours != null) {
                    // read viewModel.getTxtHours().getValue()
                    viewModelTxtHoursGetValue = viewModelTxtHours.getValue();
                }
            }
            // Only unboxes the flag, with null read as false; how tvRemindDriver shows it is left
            // to setVisible.
            if ((dirtyFlags & 0x680L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getShowWarningTextForDriver()
                    viewModelShowWarningTextForDriver = viewModel.getShowWarningTextForDriver();
                }
                updateLiveDataRegistration(7, viewModelShowWarningTextForDriver);


                if (viewModelShowWarningTextForDriver != null) {
                    // read viewModel.getShowWarningTextForDriver().getValue()
                    viewModelShowWarningTextForDriverGetValue = viewModelShowWarningTextForDriver.getValue();
                }


                // read safeUnbox(viewModel.getShowWarningTextForDriver().getValue())
                safeUnboxViewModelShowWarningTextForDriverGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowWarningTextForDriverGetValue);
            }
            // isHideHours true gives GONE for titleHours, tvDotHours and tvHours; false or null
            // gives VISIBLE.
            if ((dirtyFlags & 0x700L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isHideHours()
                    viewModelIsHideHours = viewModel.isHideHours();
                }
                // Slot 8, so a later change sets bit 0x100.
                updateLiveDataRegistration(8, viewModelIsHideHours);


                if (viewModelIsHideHours != null) {
                    // read viewModel.isHideHours().getValue()
                    viewModelIsHideHoursGetValue = viewModelIsHideHours.getValue();
                }


                // read safeUnbox(viewModel.isHideHours().getValue())
                safeUnboxViewModelIsHideHoursGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsHideHoursGetValue);
                if((dirtyFlags & 0x700L) != 0) {
                    if(safeUnboxViewModelIsHideHoursGetValue) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                // read safeUnbox(viewModel.isHideHours().getValue()) ? View.GONE : View.VISIBLE
                viewModelIsHideHoursViewVISIBLEViewGONE = ((safeUnboxViewModelIsHideHoursGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }

        // Views are written only after all reads, each under the same mask as its read, so a view
        // is set only when its source may have changed.
        if ((dirtyFlags & 0x601L) != 0) {

            this.titleDays.setVisibility(viewModelIsHideDaysViewVISIBLEViewGONE);
            this.tvDays.setVisibility(viewModelIsHideDaysViewVISIBLEViewGONE);
        }
        // One isHideHours value drives three views at once, so they always hide or show together.
        if ((dirtyFlags & 0x700L) != 0) {

            this.titleHours.setVisibility(viewModelIsHideHoursViewVISIBLEViewGONE);
            this.tvDotHours.setVisibility(viewModelIsHideHoursViewVISIBLEViewGONE);
            this.tvHours.setVisibility(viewModelIsHideHoursViewVISIBLEViewGONE);
        }
        // The seconds title, value and tvDotMinutes all use the single isShowSeconds result.
        if ((dirtyFlags & 0x608L) != 0) {

            this.titleSeconds.setVisibility(viewModelIsShowSecondsViewVISIBLEViewGONE);
            this.tvDotMinutes.setVisibility(viewModelIsShowSecondsViewVISIBLEViewGONE);
            this.tvSeconds.setVisibility(viewModelIsShowSecondsViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDays, viewModelTxtDaysGetValue);
        }
        // tvDotDays follows the slot 2 copy of isHideDays, so it hides together with titleDays and
        // tvDays whenever that shared LiveData holds true.
        if ((dirtyFlags & 0x604L) != 0) {

            this.tvDotDays.setVisibility(viewModelIsHideDaysViewVISIBLEViewGONE1);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHours, viewModelTxtHoursGetValue);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMinutes, viewModelTxtMinutesGetValue);
        }
        // setVisible from the project's BindingUtilsKt receives the unboxed flag; its effect on
        // the view is defined there.
        if ((dirtyFlags & 0x680L) != 0) {

            com.lanlatix.driver.ui.util.BindingUtilsKt.setVisible(this.tvRemindDriver, safeUnboxViewModelShowWarningTextForDriverGetValue);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSeconds, viewModelTxtSecondsGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
