/*
 * Binds the report-location-error layout to a ReportLocationViewModel and an AddPhotoAdapter, in
 * both directions. Setting either variable, or a change in one of seven observed LiveData values,
 * ORs a bit into mDirtyFlags and requests a rebind. executeBindings then takes the flags, reads
 * only the view-model values whose bits are set, and pushes them into the views. Two inverse
 * listeners carry user input back into the view model's MutableLiveData: the radio group's checked
 * id and the description text. Bits 0x1 to 0x40 map to LiveData slots 0 to 6, 0x80 to the adapter,
 * 0x100 to the view model and 0x200 to a full invalidation.
 */
package com.lanlatix.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

public class FragmentReportLocationErrorBindingImpl extends FragmentReportLocationErrorBinding  {

    /**
     * Null because the layout has no included layouts that need their own binding objects.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        // Maps view ids to slots in the 16-slot bindings array for views reached only by id. Slots
        // 8 to 15 follow slots 0 to 7, which hold the views with binding expressions. The
        // constructor casts each slot to a fixed view type, so an index here must match the cast
        // there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.navView, 8);
        sViewsWithIds.put(R.id.backBtn, 9);
        sViewsWithIds.put(R.id.locationNameLayout, 10);
        sViewsWithIds.put(R.id.divBelowLocationName, 11);
        sViewsWithIds.put(R.id.inputDataView, 12);
        sViewsWithIds.put(R.id.driverReasonTv, 13);
        sViewsWithIds.put(R.id.submitBtn, 14);
        sViewsWithIds.put(R.id.warningTv, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    private InverseBindingListener radioGroupandroidCheckedButtonAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.actionReasonSelectedBtnId
            //         is viewModel.actionReasonSelectedBtnId.setValue(callbackArg_0)
            int callbackArg_0 = radioGroup.getCheckedRadioButtonId();
            // localize variables for thread safety
            // viewModel.actionReasonSelectedBtnId != null
            boolean viewModelActionReasonSelectedBtnIdJavaLangObjectNull = false;
            // viewModel
            com.lanlatix.driver.report_location_error.ReportLocationViewModel viewModel = mViewModel;
            // viewModel.actionReasonSelectedBtnId
            androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelActionReasonSelectedBtnId = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            // Reads mViewModel once into a local so that a concurrent setViewModel cannot swap it
            // between the null check and its use.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelActionReasonSelectedBtnId = viewModel.getActionReasonSelectedBtnId();

                viewModelActionReasonSelectedBtnIdJavaLangObjectNull = (viewModelActionReasonSelectedBtnId) != (null);
                if (viewModelActionReasonSelectedBtnIdJavaLangObjectNull) {




                    // MutableLiveData.setValue must run on the main thread; this callback comes
                    // from a UI event. The new value fires slot 3, which sets bit 0x8 and sends
                    // the id back to the radio group through setCheckedButton.
                    viewModelActionReasonSelectedBtnId.setValue(((int) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Runs on each edit of reasonDescriptionEdt through the text watcher attached in
     * executeBindings. It copies the current text as a String into viewModel.descriptionText, and
     * does nothing if the view model or that LiveData is null.
     */
    private InverseBindingListener reasonDescriptionEdtandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.descriptionText
            //         is viewModel.descriptionText.setValue(callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(reasonDescriptionEdt);
            // localize variables for thread safety
            // viewModel
            com.lanlatix.driver.report_location_error.ReportLocationViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.descriptionText != null
            boolean viewModelDescriptionTextJavaLangObjectNull = false;
            // viewModel.descriptionText
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDescriptionText = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelDescriptionText = viewModel.getDescriptionText();

                viewModelDescriptionTextJavaLangObjectNull = (viewModelDescriptionText) != (null);
                if (viewModelDescriptionTextJavaLangObjectNull) {




                    // Setting the value fires slot 2 (bit 0x4). The next executeBindings then
                    // passes the same text back to reasonDescriptionEdt through
                    // TextViewBindingAdapter.setText.
                    viewModelDescriptionText.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * mapBindings walks the inflated view tree once and fills a 16-slot array. Tagged views land
     * in slots 0 to 7, and id-only views land in the slots given by sViewsWithIds.
     */
    public FragmentReportLocationErrorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    /**
     * The 7 is the count of observable local fields, meaning the LiveData slots 0 to 6 used by
     * updateLiveDataRegistration and onFieldChange. The views must be passed in the order the base
     * constructor expects.
     */
    private FragmentReportLocationErrorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 7
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.ImageButton) bindings[9]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ScrollView) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.RadioGroup) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.Button) bindings[14]
            , (android.widget.TextView) bindings[15]
            );
        // Clears the tags that mapBindings used to find these bound views.
        this.attachmentRv.setTag(null);
        this.hiddenView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.positionTv.setTag(null);
        this.progressView.setTag(null);
        this.radioGroup.setTag(null);
        this.reasonDescriptionEdt.setTag(null);
        // Attaches this binding to the root view so the root can be resolved back to it.
        setRootTag(root);
        // Schedules a first full bind, so every view is filled and both listeners are attached
        // before first display.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Every mask tested in executeBindings includes 0x200, so
                // this single bit already runs every branch.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // There are no child bindings, so pending work means only that some dirty bit is still
        // set.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ids 1 and 17 are the generated ids for adapter and viewModel; notifyPropertyChanged below
     * uses the same numbers. Any other id returns false, which tells the caller this layout has no
     * such variable. An object of the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setAdapter((com.lanlatix.driver.report_location_error.AddPhotoAdapter) variable);
        }
        else if (17 == variableId) {
            setViewModel((com.lanlatix.driver.report_location_error.ReportLocationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable com.lanlatix.driver.report_location_error.AddPhotoAdapter Adapter) {
        // The field is written outside the lock, while only the dirty bit is set under it.
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x80 is tested only by the 0x280 mask, so a new adapter reattaches to
            // attachmentRv without re-reading the view model.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lanlatix.driver.report_location_error.ReportLocationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x100 appears in every view-model mask (0x300 to 0x340). A new view model
            // therefore re-reads every getter and re-registers all seven LiveData slots, releasing
            // the old view model's observers.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelApiCalling((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelActionReasonSelected((androidx.lifecycle.LiveData<com.lanlatix.driver.data.service_areas.model.ActionReason>) object, fieldId);
            case 2 :
                return onChangeViewModelDescriptionText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelActionReasonSelectedBtnId((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelHasOtherReason((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelActionReasonList((androidx.lifecycle.LiveData<com.lanlatix.driver.data.DataResult<java.util.List<com.lanlatix.driver.data.service_areas.model.ActionReason>>>) object, fieldId);
            case 6 :
                return onChangeViewModelInvalidActionReasonSelected((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the whole value changed, which is the only change a LiveData reports. Bit
     * 0x1 drives the visibility of progressView.
     */
    private boolean onChangeViewModelApiCalling(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelApiCalling, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 drives whether reasonDescriptionEdt is enabled.
     */
    private boolean onChangeViewModelActionReasonSelected(androidx.lifecycle.LiveData<com.lanlatix.driver.data.service_areas.model.ActionReason> ViewModelActionReasonSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 drives the text of reasonDescriptionEdt.
     */
    private boolean onChangeViewModelDescriptionText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDescriptionText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 drives which button in radioGroup is checked.
     */
    private boolean onChangeViewModelActionReasonSelectedBtnId(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelActionReasonSelectedBtnId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 drives the visibility of reasonDescriptionEdt.
     */
    private boolean onChangeViewModelHasOtherReason(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelHasOtherReason, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 drives the visibility of hiddenView.
     */
    private boolean onChangeViewModelActionReasonList(androidx.lifecycle.LiveData<com.lanlatix.driver.data.DataResult<java.util.List<com.lanlatix.driver.data.service_areas.model.ActionReason>>> ViewModelActionReasonList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 drives the background drawable of reasonDescriptionEdt.
     */
    private boolean onChangeViewModelInvalidActionReasonSelected(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelInvalidActionReasonSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock. A change that arrives while binding runs
        // sets a fresh bit for the next pass instead of being cleared by this one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanlatix.driver.report_location_error.AddPhotoAdapter adapter = mAdapter;
        com.lanlatix.driver.report_location_error.ReportLocationViewModel viewModel = mViewModel;
        java.lang.String viewModelLocationLabel = null;
        int viewModelLocationIndex = 0;
        java.lang.String viewModelLocationName = null;
        boolean viewModelLocationIndexInt0 = false;
        android.graphics.drawable.Drawable positionTvBackground = null;
        int positionTvTextColor = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelApiCalling = null;
        boolean viewModelApiCallingValue = false;
        androidx.lifecycle.LiveData<com.lanlatix.driver.data.service_areas.model.ActionReason> viewModelActionReasonSelected = null;
        com.lanlatix.driver.data.service_areas.model.ActionReason viewModelActionReasonSelectedValue = null;
        boolean viewModelActionReasonSelectedGetValueGetOther = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDescriptionText = null;
        java.lang.String viewModelDescriptionTextGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelActionReasonSelectedBtnId = null;
        int viewModelActionReasonSelectedBtnIdValue = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHasOtherReason = null;
        boolean viewModelHasOtherReasonValue = false;
        androidx.lifecycle.LiveData<com.lanlatix.driver.data.DataResult<java.util.List<com.lanlatix.driver.data.service_areas.model.ActionReason>>> viewModelActionReasonList = null;
        com.lanlatix.driver.data.DataResult<java.util.List<com.lanlatix.driver.data.service_areas.model.ActionReason>> viewModelActionReasonListValue = null;
        boolean viewModelActionReasonListValueIsNotSuccess = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelInvalidActionReasonSelected = null;
        boolean viewModelInvalidActionReasonSelectedValue = false;
        android.graphics.drawable.Drawable reasonDescriptionEdtBackground = null;

        // 0x37f covers every bit that needs view-model reads. For example, when only the adapter
        // changed the flags are 0x80, 0x80 & 0x37f is 0, and all reads are skipped; 0x80 & 0x280
        // is nonzero, so only the adapter is applied below.
        if ((dirtyFlags & 0x37fL) != 0) {


                // Location label, index and name come from plain getters, not LiveData. They
                // refresh only when the view model is replaced or everything is invalidated.
                if ((dirtyFlags & 0x300L) != 0) {

                        // With a null view model, label and name stay null and the index stays 0,
                        // which selects the blue circle and white text.
                        if (viewModel != null) {
                            // read viewModel.locationLabel
                            viewModelLocationLabel = viewModel.getLocationLabel();
                            // read viewModel.locationIndex
                            viewModelLocationIndex = viewModel.getLocationIndex();
                            // read viewModel.locationName
                            viewModelLocationName = viewModel.getLocationName();
                        }


                        // read viewModel.locationIndex == 0
                        viewModelLocationIndexInt0 = viewModelLocationIndex == 0;
                        if(viewModelLocationIndexInt0) {
                                dirtyFlags |= 0x800L;
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                                dirtyFlags |= 0x1000L;
                        }


                        // read viewModel.locationIndex == 0 ? @drawable/cirle_shape_blue : @drawable/circle_yellow
                        positionTvBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.positionTv.getContext(), viewModelLocationIndexInt0 ? R.drawable.cirle_shape_blue : R.drawable.circle_yellow);
                        // read viewModel.locationIndex == 0 ? @color/white : @color/dark_grey
                        positionTvTextColor = viewModelLocationIndexInt0 ? getColorFromResource(this.positionTv, R.color.white) : getColorFromResource(this.positionTv, R.color.dark_grey);
                }
                if ((dirtyFlags & 0x301L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.apiCalling
                            viewModelApiCalling = viewModel.getApiCalling();
                        }
                        // Makes slot 0 observe this LiveData, replacing whatever the slot observed
                        // before; a null LiveData leaves the slot unobserved.
                        updateLiveDataRegistration(0, viewModelApiCalling);


                        // read viewModel.apiCalling.getValue()
                        viewModelApiCallingValue = safeUnbox(viewModelApiCalling != null ? viewModelApiCalling.getValue() : null);
                }
                if ((dirtyFlags & 0x302L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.actionReasonSelected
                            viewModelActionReasonSelected = viewModel.getActionReasonSelected();
                        }
                        updateLiveDataRegistration(1, viewModelActionReasonSelected);


                        if (viewModelActionReasonSelected != null) {
                            // read viewModel.actionReasonSelected.getValue()
                            viewModelActionReasonSelectedValue = viewModelActionReasonSelected.getValue();
                        }


                        // Stays false when no reason is selected, so reasonDescriptionEdt is
                        // disabled until a selected reason reports getOther() as true.
                        if (viewModelActionReasonSelectedValue != null) {
                            // read viewModel.actionReasonSelected.getValue().getOther()
                            viewModelActionReasonSelectedGetValueGetOther = viewModelActionReasonSelectedValue.getOther();
                        }
                }
                if ((dirtyFlags & 0x304L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.descriptionText
                            viewModelDescriptionText = viewModel.getDescriptionText();
                        }
                        updateLiveDataRegistration(2, viewModelDescriptionText);


                        if (viewModelDescriptionText != null) {
                            // read viewModel.descriptionText.getValue()
                            viewModelDescriptionTextGetValue = viewModelDescriptionText.getValue();
                        }
                }
                if ((dirtyFlags & 0x308L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.actionReasonSelectedBtnId
                            viewModelActionReasonSelectedBtnId = viewModel.getActionReasonSelectedBtnId();
                        }
                        updateLiveDataRegistration(3, viewModelActionReasonSelectedBtnId);


                        // read viewModel.actionReasonSelectedBtnId.getValue()
                        viewModelActionReasonSelectedBtnIdValue = safeUnbox(viewModelActionReasonSelectedBtnId != null ? viewModelActionReasonSelectedBtnId.getValue() : null);
                }
                if ((dirtyFlags & 0x310L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.hasOtherReason
                            viewModelHasOtherReason = viewModel.getHasOtherReason();
                        }
                        updateLiveDataRegistration(4, viewModelHasOtherReason);


                        // read viewModel.hasOtherReason.getValue()
                        viewModelHasOtherReasonValue = safeUnbox(viewModelHasOtherReason != null ? viewModelHasOtherReason.getValue() : null);
                }
                if ((dirtyFlags & 0x320L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.actionReasonList
                            viewModelActionReasonList = viewModel.getActionReasonList();
                        }
                        updateLiveDataRegistration(5, viewModelActionReasonList);


                        if (viewModelActionReasonList != null) {
                            // read viewModel.actionReasonList.getValue()
                            viewModelActionReasonListValue = viewModelActionReasonList.getValue();
                        }


                        // read !(viewModel.actionReasonList.getValue() instanceof com.lanlatix.driver.data.DataResult.Success)
                        viewModelActionReasonListValueIsNotSuccess = !(viewModelActionReasonListValue instanceof com.lanlatix.driver.data.DataResult.Success);
                }
                if ((dirtyFlags & 0x340L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.invalidActionReasonSelected
                            viewModelInvalidActionReasonSelected = viewModel.getInvalidActionReasonSelected();
                        }
                        updateLiveDataRegistration(6, viewModelInvalidActionReasonSelected);


                        // read viewModel.invalidActionReasonSelected.getValue()
                        viewModelInvalidActionReasonSelectedValue = safeUnbox(viewModelInvalidActionReasonSelected != null ? viewModelInvalidActionReasonSelected.getValue() : null);
                        if(viewModelInvalidActionReasonSelectedValue) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }


                        // read viewModel.invalidActionReasonSelected.getValue() ? @drawable/bg_item_invalid_with_state : @drawable/bg_item_select_state
                        reasonDescriptionEdtBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.reasonDescriptionEdt.getContext(), viewModelInvalidActionReasonSelectedValue ? R.drawable.bg_item_invalid_with_state : R.drawable.bg_item_select_state);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x280L) != 0) {
            // api target 1

            com.lanlatix.driver.ui.util.BindingUtilsKt.setCustomAdapter(this.attachmentRv, adapter);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            // api target 1

            com.lanlatix.driver.ui.util.BindingUtilsKt.setVisible(this.hiddenView, viewModelActionReasonListValueIsNotSuccess);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelLocationName);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.positionTv, positionTvBackground);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.positionTv, viewModelLocationLabel);
            this.positionTv.setTextColor(positionTvTextColor);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            // api target 1

            com.lanlatix.driver.ui.util.BindingUtilsKt.setVisible(this.progressView, viewModelApiCallingValue);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            // api target 1

            androidx.databinding.adapters.RadioGroupBindingAdapter.setCheckedButton(this.radioGroup, viewModelActionReasonSelectedBtnIdValue);
        }
        // Only a full invalidation sets 0x200, so both inverse listeners are attached on the first
        // bind and after later invalidateAll calls, not on every rebind.
        if ((dirtyFlags & 0x200L) != 0) {
            // api target 1

            androidx.databinding.adapters.RadioGroupBindingAdapter.setListeners(this.radioGroup, (android.widget.RadioGroup.OnCheckedChangeListener)null, radioGroupandroidCheckedButtonAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.reasonDescriptionEdt, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null,
            (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, reasonDescriptionEdtandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            // api target 1

            com.lanlatix.driver.ui.util.BindingUtilsKt.setVisible(this.reasonDescriptionEdt, viewModelHasOtherReasonValue);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            // api target 1

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.reasonDescriptionEdt, reasonDescriptionEdtBackground);
        }
        // Enabled state follows getOther() of the selected reason, which is false when nothing is
        // selected.
        if ((dirtyFlags & 0x302L) != 0) {
            // api target 1

            this.reasonDescriptionEdt.setEnabled(viewModelActionReasonSelectedGetValueGetOther);
        }
        // The text is applied last, after visibility, background and enabled state for the same
        // pass.
        if ((dirtyFlags & 0x304L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reasonDescriptionEdt, viewModelDescriptionTextGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
