/*
 * Concrete binding for the watch-set detail screen that wires six included layouts to this
 * binding. It drives two effects from the view model: the Save button's enabled state and an error
 * background on the location container. Changes arrive through setViewModel, or through LiveData
 * and child-binding callbacks in onFieldChange, and each sets one bit in mDirtyFlags.
 * executeBindings takes and clears those bits, recomputes only the expressions whose bits are set,
 * and then runs the included bindings. invalidateAll, hasPendingBindings and setLifecycleOwner
 * each repeat their work on all six included bindings, so the whole tree acts as one.
 */
package com.lanlatix.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.BR;
import com.lanlatix.driver.R;

public class FragmentNormalWatchSetDetailBindingImpl extends FragmentNormalWatchSetDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Fourteen slots: the root at 0, views at 1 to 4, included bindings at 5 to 10, and
        // id-only views at 11 to 13.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // Each setIncludes call names a parent slot, the layouts included in it, their slots and
        // their layout resources; slot 1 holds the header at slot 5.
        sIncludes.setIncludes(1, 
            new String[] {"layout_watch_set_header"},
            new int[] {5},
            new int[] {R.layout.layout_watch_set_header});
        // The RelativeLayout at slot 2 holds the two time-or-services layouts at 6 and 7 and the
        // go-home item at 10. The constructor casts make slot 6 timeTypeLayout and slot 7
        // extraServiceLayout.
        sIncludes.setIncludes(2, 
            new String[] {"layout_watch_set_time_or_services", "layout_watch_set_time_or_services", "layout_watch_set_go_home_item"},
            new int[] {6, 7, 10},
            new int[] {R.layout.layout_watch_set_time_or_services,
                R.layout.layout_watch_set_time_or_services,
                R.layout.layout_watch_set_go_home_item});
        // Slot 3 is llLocationContainer, which holds the pickup layout at slot 8 and the
        // destination layout at slot 9.
        sIncludes.setIncludes(3, 
            new String[] {"layout_location_watch_set", "layout_destination_watch_set"},
            new int[] {8, 9},
            new int[] {R.layout.layout_location_watch_set,
                R.layout.layout_destination_watch_set});
        // These three views are never touched by executeBindings and are found by their ids alone.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 11);
        sViewsWithIds.put(R.id.bottomContainer, 12);
        sViewsWithIds.put(R.id.btnDiscard, 13);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final ConstraintLayout mboundView1;

    public FragmentNormalWatchSetDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentNormalWatchSetDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of observable slots, one for each local field id 0 to 8 handled in
        // onFieldChange; btnSave sits in slot 4 with no id mapping.
        super(bindingComponent, root, 9
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[4]
            , (com.lanlatix.driver.databinding.LayoutDestinationWatchSetBinding) bindings[9]
            , (com.lanlatix.driver.databinding.LayoutWatchSetTimeOrServicesBinding) bindings[7]
            , (com.lanlatix.driver.databinding.LayoutWatchSetGoHomeItemBinding) bindings[10]
            , (com.lanlatix.driver.databinding.LayoutWatchSetHeaderBinding) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (com.lanlatix.driver.databinding.LayoutLocationWatchSetBinding) bindings[8]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ScrollView) bindings[11]
            , (com.lanlatix.driver.databinding.LayoutWatchSetTimeOrServicesBinding) bindings[6]
            );
        // After mapBindings has placed them, the tags are cleared on the views in slots 0 to 4,
        // none of which sViewsWithIds lists.
        this.btnSave.setTag(null);
        // Marks each included binding as contained in this one, so its rebind requests are routed
        // through this binding.
        setContainedBinding(this.destinationLayout);
        setContainedBinding(this.extraServiceLayout);
        setContainedBinding(this.goHomeLayout);
        setContainedBinding(this.header);
        this.llLocationContainer.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.pickupLayout);
        this.rlContent.setTag(null);
        setContainedBinding(this.timeTypeLayout);
        setRootTag(root);
        // invalidateAll replaces the all-ones start value with flag 0x400 and schedules the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 is flag 10, the full-rebind bit. It lies in all three masks tested in
                // executeBindings (0x748, 0x608, 0x740), so every expression is recomputed.
                mDirtyFlags = 0x400L;
        }
        header.invalidateAll();
        timeTypeLayout.invalidateAll();
        extraServiceLayout.invalidateAll();
        pickupLayout.invalidateAll();
        destinationLayout.invalidateAll();
        goHomeLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any included binding counts as pending for this one, because
        // executeBindings runs those bindings too.
        if (header.hasPendingBindings()) {
            return true;
        }
        if (timeTypeLayout.hasPendingBindings()) {
            return true;
        }
        if (extraServiceLayout.hasPendingBindings()) {
            return true;
        }
        if (pickupLayout.hasPendingBindings()) {
            return true;
        }
        if (destinationLayout.hasPendingBindings()) {
            return true;
        }
        if (goHomeLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 17 is the variable id for viewModel, the same id setViewModel passes to
        // notifyPropertyChanged; any other id is rejected with false.
        if (17 == variableId) {
            setViewModel((com.lanlatix.driver.watch_sets_v2.ui.viewmodel.WatchSetV2ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.lanlatix.driver.watch_sets_v2.ui.viewmodel.WatchSetV2ViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x200 is flag 9 and belongs to masks 0x608 and 0x740, so both the location
            // background and the Save button are recomputed.
            mDirtyFlags |= 0x200L;
        }
        // Tells listeners on this binding that its viewModel property changed, before the rebind
        // is scheduled.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded to every included binding, so the LiveData they observe follow the same
        // lifecycle owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
        timeTypeLayout.setLifecycleOwner(lifecycleOwner);
        extraServiceLayout.setLifecycleOwner(lifecycleOwner);
        pickupLayout.setLifecycleOwner(lifecycleOwner);
        destinationLayout.setLifecycleOwner(lifecycleOwner);
        goHomeLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case numbers are local field ids. Ids 3, 6 and 8 are the LiveData slots registered
        // in executeBindings, and the other ids are the included bindings.
        switch (localFieldId) {
            case 0 :
                return onChangeDestinationLayout((com.lanlatix.driver.databinding.LayoutDestinationWatchSetBinding) object, fieldId);
            case 1 :
                return onChangeGoHomeLayout((com.lanlatix.driver.databinding.LayoutWatchSetGoHomeItemBinding) object, fieldId);
            case 2 :
                return onChangeHeader((com.lanlatix.driver.databinding.LayoutWatchSetHeaderBinding) object, fieldId);
            case 3 :
                return onChangeViewModelIsLocationError((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangePickupLayout((com.lanlatix.driver.databinding.LayoutLocationWatchSetBinding) object, fieldId);
            case 5 :
                return onChangeTimeTypeLayout((com.lanlatix.driver.databinding.LayoutWatchSetTimeOrServicesBinding) object, fieldId);
            case 6 :
                return onChangeViewModelIsValidData((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeExtraServiceLayout((com.lanlatix.driver.databinding.LayoutWatchSetTimeOrServicesBinding) object, fieldId);
            case 8 :
                return onChangeViewModelIsDataChange((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDestinationLayout(com.lanlatix.driver.databinding.LayoutDestinationWatchSetBinding DestinationLayout, int fieldId) {
        // Only a whole-object change (BR._all) sets the bit; any specific property id returns
        // false and triggers no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // The bits for included bindings (0x1, 0x2, 0x4, 0x10, 0x20, 0x80) are outside
                    // every mask tested in executeBindings. They only make this binding pending,
                    // and executeBindingsOn refreshes the children either way.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGoHomeLayout(com.lanlatix.driver.databinding.LayoutWatchSetGoHomeItemBinding GoHomeLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeader(com.lanlatix.driver.databinding.LayoutWatchSetHeaderBinding Header, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLocationError(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsLocationError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x8 is in masks 0x748 and 0x608, so a new isLocationError value recomputes
                    // only the location background.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePickupLayout(com.lanlatix.driver.databinding.LayoutLocationWatchSetBinding PickupLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTimeTypeLayout(com.lanlatix.driver.databinding.LayoutWatchSetTimeOrServicesBinding TimeTypeLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsValidData(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsValidData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x40 lies in 0x740, so a new isValidData value re-evaluates the Save
                    // button's enabled state.
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeExtraServiceLayout(com.lanlatix.driver.databinding.LayoutWatchSetTimeOrServicesBinding ExtraServiceLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsDataChange(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsDataChange, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x100 also lies in 0x740, so a new isDataChange value re-evaluates the Save
                    // button.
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
            // Because the flags are read and zeroed under the lock, a change that arrives during
            // this pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelIsDataChangeGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsLocationError = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsValidData = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsDataChange = null;
        android.graphics.drawable.Drawable androidxDatabindingViewDataBindingSafeUnboxViewModelIsLocationErrorGetValueViewDrawableBgError = null;
        com.lanlatix.driver.watch_sets_v2.ui.viewmodel.WatchSetV2ViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelIsLocationErrorGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsLocationErrorGetValue = false;
        java.lang.Boolean viewModelIsValidDataGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsValidDataGetValue = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsDataChangeGetValue = false;

        // 0x748 joins full rebind (0x400), viewModel (0x200), isDataChange (0x100), isValidData
        // (0x40) and isLocationError (0x8); if none of them is set, only the included bindings
        // run.
        if ((dirtyFlags & 0x748L) != 0) {


            // 0x608 covers full rebind, viewModel and isLocationError, the only inputs of the
            // location background.
            if ((dirtyFlags & 0x608L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isLocationError()
                        viewModelIsLocationError = viewModel.isLocationError();
                    }
                    // Moves observer slot 3 onto the LiveData the model now returns, or drops it
                    // when that LiveData is null, so later values arrive through onFieldChange
                    // case 3.
                    updateLiveDataRegistration(3, viewModelIsLocationError);


                    if (viewModelIsLocationError != null) {
                        // read viewModel.isLocationError().getValue()
                        viewModelIsLocationErrorGetValue = viewModelIsLocationError.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLocationError().getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsLocationErrorGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLocationErrorGetValue);
                // safeUnbox turns a missing value into false, so a null model, a null LiveData or
                // a null value leaves no error background.
                if((dirtyFlags & 0x608L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsLocationErrorGetValue) {
                            // Bits 0x1000 and 0x800 record which branch of the error-background
                            // condition this pass took.
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLocationError().getValue()) ? @drawable/bg_error : null
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsLocationErrorGetValueViewDrawableBgError = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsLocationErrorGetValue) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(this.llLocationContainer.getContext(), R.drawable.bg_error)) : (null));
            }


            // 0x740 covers full rebind, viewModel, isDataChange and isValidData, the inputs of
            // btnSave's enabled state; isLocationError is not among them.
            if ((dirtyFlags & 0x740L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isDataChange()
                        viewModelIsDataChange = viewModel.isDataChange();
                    }
                    // Keeps observer slot 8 on the current isDataChange LiveData, so its next
                    // value reaches onFieldChange case 8.
                    updateLiveDataRegistration(8, viewModelIsDataChange);


                    if (viewModelIsDataChange != null) {
                        // read viewModel.isDataChange().getValue()
                        viewModelIsDataChangeGetValue = viewModelIsDataChange.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isDataChange().getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsDataChangeGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsDataChangeGetValue);
                if((dirtyFlags & 0x740L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsDataChangeGetValue) {
                            // 0x4000 marks isDataChange as true for this pass and gates the read
                            // of isValidData below; 0x2000 marks it as false.
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
            }
        }

        // isValidData is only read when isDataChange is true
        if ((dirtyFlags & 0x4000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isValidData()
                    viewModelIsValidData = viewModel.isValidData();
                }
                // Slot 6 is re-registered only on passes where isDataChange is true; on other
                // passes it keeps whatever registration it already had.
                updateLiveDataRegistration(6, viewModelIsValidData);


                if (viewModelIsValidData != null) {
                    // read viewModel.isValidData().getValue()
                    viewModelIsValidDataGetValue = viewModelIsValidData.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isValidData().getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsValidDataGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsValidDataGetValue);
        }

        // Reuses the isDataChange variable to hold isDataChange && isValidData. For example, true
        // and false give false, and a false isDataChange skips isValidData and also gives false.
        if ((dirtyFlags & 0x740L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isDataChange().getValue()) ? androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isValidData().getValue()) : false
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsDataChangeGetValue = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsDataChangeGetValue) ? (androidxDatabindingViewDataBindingSafeUnboxViewModelIsValidDataGetValue) : (false));
        }
        if ((dirtyFlags & 0x740L) != 0) {

            // Save is enabled only when isDataChange and isValidData both unbox to true.
            this.btnSave.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelIsDataChangeGetValue);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            // Sets the bg_error drawable, loaded through AppCompatResources with the container's
            // context, when isLocationError is true, and clears the background with null
            // otherwise.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.llLocationContainer, androidxDatabindingViewDataBindingSafeUnboxViewModelIsLocationErrorGetValueViewDrawableBgError);
        }
        // The included bindings are brought up to date after this binding's own views.
        executeBindingsOn(header);
        executeBindingsOn(timeTypeLayout);
        executeBindingsOn(extraServiceLayout);
        executeBindingsOn(pickupLayout);
        executeBindingsOn(destinationLayout);
        executeBindingsOn(goHomeLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): destinationLayout
        flag 1 (0x2L): goHomeLayout
        flag 2 (0x4L): header
        flag 3 (0x8L): viewModel.isLocationError
        flag 4 (0x10L): pickupLayout
        flag 5 (0x20L): timeTypeLayout
        flag 6 (0x40L): viewModel.isValidData
        flag 7 (0x80L): extraServiceLayout
        flag 8 (0x100L): viewModel.isDataChange
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): null
        flag 11 (0x800L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLocationError().getValue()) ? @drawable/bg_error : null
        flag 12 (0x1000L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLocationError().getValue()) ? @drawable/bg_error : null
        flag 13 (0x2000L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isDataChange().getValue()) ? androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isValidData().getValue()) : false
        flag 14 (0x4000L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isDataChange().getValue()) ? androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isValidData().getValue()) : false
    flag mapping end*/
}
