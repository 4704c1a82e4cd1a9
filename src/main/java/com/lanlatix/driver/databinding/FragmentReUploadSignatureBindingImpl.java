/*
 * Binds the re-upload-signature screen to a ReUploadSignatureViewModel. It observes seven LiveData
 * values, recomputes only the view properties whose inputs changed, and pushes radio-group and
 * text edits back into the view model. Setters and LiveData callbacks only OR bits into the shared
 * mDirtyFlags under a lock and request a rebind; executeBindings later snapshots and clears those
 * bits and uses masks to choose which blocks run. Each LiveData has a fixed local field id (0 to
 * 6) that ties updateLiveDataRegistration, onFieldChange and its dirty bit together, so the three
 * must stay in step. Setting the view model or calling invalidateAll marks every block dirty.
 */
package com.lanlatix.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.lanlatix.driver.R;

public class FragmentReUploadSignatureBindingImpl extends FragmentReUploadSignatureBinding  {

    /**
     * Null because the layout maps no included sub-bindings for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that have no binding expression to their slot in the bindings array, filling
     * slots 7 to 14 by id lookup; slots 0 to 6 are the views found through their binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slot numbers here must match the indices the constructor casts, or a view lands in
        // the wrong typed field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.navView, 7);
        sViewsWithIds.put(R.id.backBtn, 8);
        sViewsWithIds.put(R.id.locationNameLayout, 9);
        sViewsWithIds.put(R.id.divBelowLocationName, 10);
        sViewsWithIds.put(R.id.inputDataView, 11);
        sViewsWithIds.put(R.id.driverReasonTv, 12);
        sViewsWithIds.put(R.id.submitBtn, 13);
        sViewsWithIds.put(R.id.warningTv, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundView0;
    /**
     * Receives the view model's location name in executeBindings.
     */
    @NonNull
    private final android.widget.TextView boundView2;
    // Inverse Binding Event Handlers
    private InverseBindingListener radioGroupandroidCheckedButtonAttrChanged = new InverseBindingListener() {
        // Runs when the user changes the checked radio button: it reads the checked id and writes
        // it into actionReasonSelectedBtnId, so the view model sees the selection without a click
        // handler. If the view model or its LiveData is null, the change is dropped. A written
        // value comes back through onFieldChange case 3 as dirty bit 0x8.
        @Override
        public void onChange() {
            // Inverse of viewModel.getActionReasonSelectedBtnId()
            //         is viewModel.getActionReasonSelectedBtnId().setValue(radioGroup.getCheckedRadioButtonId())
            int callbackArg_0 = radioGroup.getCheckedRadioButtonId();
            // localize variables for thread safety
            androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelActionReasonSelectedBtnId = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.lanlatix.driver.reupload_signature.ReUploadSignatureViewModel viewModel = mViewModel;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelActionReasonSelectedBtnId = viewModel.getActionReasonSelectedBtnId();

                boolean viewModelActionReasonSelectedBtnIdJavaLangObjectNull = false;

                viewModelActionReasonSelectedBtnIdJavaLangObjectNull = (viewModelActionReasonSelectedBtnId) != (null);
                if (viewModelActionReasonSelectedBtnIdJavaLangObjectNull) {





                    viewModelActionReasonSelectedBtnId.setValue(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener reasonDescriptionEdtandroidTextAttrChanged = new InverseBindingListener() {
        // Runs on each text change in reasonDescriptionEdt and copies the current text into
        // descriptionText; a null view model or null LiveData drops the edit. The update returns
        // as dirty bit 0x4, and TextViewBindingAdapter.setText skips text that is already equal,
        // which keeps this from looping.
        @Override
        public void onChange() {
            // Inverse of viewModel.descriptionText.setValue( viewModel.descriptionText, callbackArg_0)
            //         is viewModel.descriptionText.setValue((java.lang.String) androidx.databinding.adapters.TextViewBindingAdapter.getTextString( reasonDescriptionEdt ))
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(reasonDescriptionEdt);
            // localize variables for thread safety
            // viewModel.descriptionText
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDescriptionText = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.lanlatix.driver.reupload_signature.ReUploadSignatureViewModel viewModel = mViewModel;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelDescriptionText = viewModel.getDescriptionText();

                boolean viewModelDescriptionTextJavaLangObjectNull = false;

                viewModelDescriptionTextJavaLangObjectNull = (viewModelDescriptionText) != (null);
                if (viewModelDescriptionTextJavaLangObjectNull) {




                    viewModelDescriptionText.setValue(callbackArg_0);
                }
            }
        }
    };
    // End Listeners

    public FragmentReUploadSignatureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root and fills a 15-slot array (indices 0 to 14) from the
        // binding tags and sViewsWithIds, then hands it to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentReUploadSignatureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 passed up is the count of LiveData local field ids (0 to 6) that onFieldChange
        // handles; the array slots are cast in the order of the base class's constructor
        // parameters.
        super(bindingComponent, root, 7
            , (android.widget.ImageButton) bindings[8]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ScrollView) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.RadioGroup) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.Button) bindings[13]
            , (android.widget.TextView) bindings[14]
            );
        // Bound views' tags are cleared once the views have been mapped into fields.
        this.hiddenView.setTag(null);
        this.boundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.boundView0.setTag(null);
        this.boundView2 = (android.widget.TextView) bindings[2];
        this.boundView2.setTag(null);
        this.positionTv.setTag(null);
        this.progressView.setTag(null);
        this.radioGroup.setTag(null);
        this.reasonDescriptionEdt.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        // Schedules the first full pass; this replaces the all-ones initial mDirtyFlags with just
        // 0x200.
        invalidateAll();
    }

    /**
     * Assigns 0x200 rather than OR-ing it: every block mask in executeBindings includes 0x200, so
     * this one bit recomputes everything and also attaches the inverse listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit remains; executeBindings resets the field to 0, so this turns false
     * right after a pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable ids 1 and 17 route to setAdapter and setViewModel with an unchecked cast, so an
     * object of the wrong type throws ClassCastException; any other id returns false to tell the
     * caller this binding does not use it.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setAdapter((com.lanlatix.driver.report_location_error.AddPhotoAdapter) variable);
        }
        else if (17 == variableId) {
            setViewModel((com.lanlatix.driver.reupload_signature.ReUploadSignatureViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the adapter; unlike setViewModel it sets no dirty bit and requests no rebind.
     */
    public void setAdapter(@Nullable com.lanlatix.driver.report_location_error.AddPhotoAdapter Adapter) {
        this.mAdapter = Adapter;
    }
    /**
     * A new view model raises bit 0x100, which is in every block mask, so on the next pass all
     * LiveData registrations move to the new instance's LiveData; with null, each block reads null
     * and falls back to false, 0 or null.
     */
    public void setViewModel(@Nullable com.lanlatix.driver.reupload_signature.ReUploadSignatureViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        // Notifies observers of this binding's property 17 before scheduling the rebind.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    /**
     * Dispatches a change from an observed LiveData by the local field id it was registered under;
     * true tells the base class to schedule a rebind, false means no rebind.
     */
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
     * Each handler below treats fieldId 0, which a LiveData value change reports, as a change of
     * the whole value and sets its own bit: apiCalling 0x1, actionReasonSelected 0x2,
     * descriptionText 0x4, actionReasonSelectedBtnId 0x8, hasOtherReason 0x10, actionReasonList
     * 0x20, invalidActionReasonSelected 0x40.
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
    private boolean onChangeViewModelActionReasonSelected(androidx.lifecycle.LiveData<com.lanlatix.driver.data.service_areas.model.ActionReason> ViewModelActionReasonSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDescriptionText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDescriptionText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelActionReasonSelectedBtnId(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelActionReasonSelectedBtnId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasOtherReason(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelHasOtherReason, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelActionReasonList(androidx.lifecycle.LiveData<com.lanlatix.driver.data.DataResult<java.util.List<com.lanlatix.driver.data.service_areas.model.ActionReason>>> ViewModelActionReasonList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInvalidActionReasonSelected(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelInvalidActionReasonSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads every dirty input into locals first, then writes views in a second phase, each write
     * guarded by the same mask as its read.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so a LiveData change arriving mid-pass
        // sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanlatix.driver.reupload_signature.ReUploadSignatureViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelApiCalling = null;
        java.lang.Boolean viewModelApiCallingGetValue = null;
        boolean viewModelApiCallingSafeUnbox = false;
        androidx.lifecycle.LiveData<com.lanlatix.driver.data.DataResult<java.util.List<com.lanlatix.driver.data.service_areas.model.ActionReason>>> viewModelActionReasonList = null;
        com.lanlatix.driver.data.DataResult<java.util.List<com.lanlatix.driver.data.service_areas.model.ActionReason>> viewModelActionReasonListGetValue = null;
        boolean viewModelActionReasonListGetValueNotSuccess = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelInvalidActionReasonSelected = null;
        java.lang.Boolean viewModelInvalidActionReasonSelectedGetValue = null;
        boolean viewModelInvalidActionReasonSelectedSafeUnbox = false;
        android.graphics.drawable.Drawable reasonDescriptionEdtBackground = null;
        androidx.lifecycle.LiveData<com.lanlatix.driver.data.service_areas.model.ActionReason> viewModelActionReasonSelected = null;
        com.lanlatix.driver.data.service_areas.model.ActionReason viewModelActionReasonSelectedGetValue = null;
        boolean viewModelActionReasonSelectedGetValueOther = false;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelActionReasonSelectedBtnId = null;
        java.lang.Integer viewModelActionReasonSelectedBtnIdGetValue = null;
        int viewModelActionReasonSelectedBtnIdSafeUnbox = 0;
        java.lang.String viewModelLocationLabel = null;
        int viewModelLocationIndex = 0;
        java.lang.String viewModelLocationName = null;
        boolean viewModelLocationIndexIsZero = false;
        android.graphics.drawable.Drawable positionTvBackground = null;
        int positionTvTextColor = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHasOtherReason = null;
        java.lang.Boolean viewModelHasOtherReasonGetValue = null;
        boolean viewModelHasOtherReasonSafeUnbox = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDescriptionText = null;
        java.lang.String viewModelDescriptionTextGetValue = null;

        // 0x37f is the union of the seven LiveData bits (0x7f) with 0x100 and 0x200, so any
        // pending bit enters the read phase.
        if ((dirtyFlags & 0x37fL) != 0) {


            // Each block mask is its own LiveData bit OR 0x300; for example 0x301 runs when
            // apiCalling changed (0x1), the view model was replaced (0x100) or everything was
            // invalidated (0x200).
            if ((dirtyFlags & 0x301L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.apiCalling
                        viewModelApiCalling = viewModel.getApiCalling();
                    }
                    // Re-registers local field 0 on the current apiCalling LiveData so later
                    // changes come back through onFieldChange case 0; this is how observation
                    // follows a replaced view model.
                    updateLiveDataRegistration(0, viewModelApiCalling);


                    if (viewModelApiCalling != null) {
                        // read viewModel.apiCalling.getValue()
                        viewModelApiCallingGetValue = viewModelApiCalling.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.apiCalling.getValue())
                    viewModelApiCallingSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelApiCallingGetValue);
            }
            // A null LiveData, a null value and any DataResult other than Success all fail the
            // instanceof test, so the derived "not success" flag is true until a Success arrives.
            if ((dirtyFlags & 0x320L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.actionReasonList
                        viewModelActionReasonList = viewModel.getActionReasonList();
                    }
                    updateLiveDataRegistration(5, viewModelActionReasonList);


                    if (viewModelActionReasonList != null) {
                        // read viewModel.actionReasonList.getValue()
                        viewModelActionReasonListGetValue = viewModelActionReasonList.getValue();
                    }


                // read !(viewModel.actionReasonList.getValue() is DataResult.Success)
                viewModelActionReasonListGetValueNotSuccess = !(viewModelActionReasonListGetValue instanceof com.lanlatix.driver.data.DataResult.Success);
            }


            if ((dirtyFlags & 0x340L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.invalidActionReasonSelected
                        viewModelInvalidActionReasonSelected = viewModel.getInvalidActionReasonSelected();
                    }
                    updateLiveDataRegistration(6, viewModelInvalidActionReasonSelected);


                    if (viewModelInvalidActionReasonSelected != null) {
                        // read viewModel.invalidActionReasonSelected.getValue()
                        viewModelInvalidActionReasonSelectedGetValue = viewModelInvalidActionReasonSelected.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.invalidActionReasonSelected.getValue())
                    viewModelInvalidActionReasonSelectedSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelInvalidActionReasonSelectedGetValue);

                if((dirtyFlags & 0x340L) != 0) {
                    if(viewModelInvalidActionReasonSelectedSafeUnbox) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                // A true invalidActionReasonSelected selects bg_item_invalid_with_state; false or
                // null, which safeUnbox turns into false, selects bg_item_select_state.
                reasonDescriptionEdtBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.reasonDescriptionEdt.getContext(), viewModelInvalidActionReasonSelectedSafeUnbox ? R.drawable.bg_item_invalid_with_state : R.drawable.bg_item_select_state);
            }
            if ((dirtyFlags & 0x302L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.actionReasonSelected
                        viewModelActionReasonSelected = viewModel.getActionReasonSelected();
                    }
                    updateLiveDataRegistration(1, viewModelActionReasonSelected);


                    if (viewModelActionReasonSelected != null) {
                        // read viewModel.actionReasonSelected.getValue()
                        viewModelActionReasonSelectedGetValue = viewModelActionReasonSelected.getValue();
                    }


                    // A null selected reason leaves other at false, which disables the description
                    // field in the write phase.
                    if (viewModelActionReasonSelectedGetValue != null) {
                        // read viewModel.actionReasonSelected.getValue().other
                        viewModelActionReasonSelectedGetValueOther = viewModelActionReasonSelectedGetValue.getOther();
                    }
            }


            if ((dirtyFlags & 0x308L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.actionReasonSelectedBtnId
                        viewModelActionReasonSelectedBtnId = viewModel.getActionReasonSelectedBtnId();
                    }
                    updateLiveDataRegistration(3, viewModelActionReasonSelectedBtnId);


                    if (viewModelActionReasonSelectedBtnId != null) {
                        // read viewModel.actionReasonSelectedBtnId.getValue()
                        viewModelActionReasonSelectedBtnIdGetValue = viewModelActionReasonSelectedBtnId.getValue();
                    }


                    // A null button id unboxes to 0, and that 0 is what setCheckedButton receives.
                    viewModelActionReasonSelectedBtnIdSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelActionReasonSelectedBtnIdGetValue);
            }


            // Location label, index and name are plain getters, not LiveData, so they are re-read
            // only on 0x100 or 0x200; changing them later without replacing the view model or
            // invalidating leaves the views unchanged.
            if ((dirtyFlags & 0x300L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.locationLabel
                        viewModelLocationLabel = viewModel.getLocationLabel();
                        // read viewModel.locationIndex
                        viewModelLocationIndex = viewModel.getLocationIndex();
                        // read viewModel.locationName
                        viewModelLocationName = viewModel.getLocationName();
                    }


                    // A null view model leaves the index at its default 0, so it takes the
                    // index-zero style.
                    viewModelLocationIndexIsZero = viewModelLocationIndex == 0;

                if((dirtyFlags & 0x300L) != 0) {
                    if(viewModelLocationIndexIsZero) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                }


                // Index 0 gets cirle_shape_blue with white text; any other index, for example 3,
                // gets circle_yellow with dark_grey text.
                positionTvBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.positionTv.getContext(), viewModelLocationIndexIsZero ? R.drawable.cirle_shape_blue : R.drawable.circle_yellow);


                positionTvTextColor = viewModelLocationIndexIsZero ? getColorFromResource(positionTv, R.color.white) : getColorFromResource(positionTv, R.color.dark_grey);
            }
            if ((dirtyFlags & 0x310L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasOtherReason
                        viewModelHasOtherReason = viewModel.getHasOtherReason();
                    }
                    updateLiveDataRegistration(4, viewModelHasOtherReason);


                    if (viewModelHasOtherReason != null) {
                        // read viewModel.hasOtherReason.getValue()
                        viewModelHasOtherReasonGetValue = viewModelHasOtherReason.getValue();
                    }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.hasOtherReason.getValue())
                viewModelHasOtherReasonSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasOtherReasonGetValue);
            }
            // The text read here feeds reasonDescriptionEdt, closing the two-way loop with
            // reasonDescriptionEdtandroidTextAttrChanged.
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
        }
        // batch finished
        if ((dirtyFlags & 0x300L) != 0) {

            // Written only on 0x100 or 0x200, matching the non-LiveData reads above; a null name
            // or label is passed to setText as is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.boundView2, viewModelLocationName);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.positionTv, positionTvBackground);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.positionTv, viewModelLocationLabel);
            this.positionTv.setTextColor(positionTvTextColor);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            // safeUnbox maps a missing apiCalling value to false before setVisible receives it.
            com.lanlatix.driver.ui.util.BindingUtilsKt.setVisible(this.progressView, viewModelApiCallingSafeUnbox);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            androidx.databinding.adapters.RadioGroupBindingAdapter.setCheckedButton(this.radioGroup, viewModelActionReasonSelectedBtnIdSafeUnbox);
        }
        if ((dirtyFlags & 0x200L) != 0) {

            // Listeners are attached only on a 0x200 pass because the two listener objects never
            // change; the first pass after construction always carries that bit.
            androidx.databinding.adapters.RadioGroupBindingAdapter.setListeners(this.radioGroup, null, radioGroupandroidCheckedButtonAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.reasonDescriptionEdt, null, null, null, reasonDescriptionEdtandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            // setVisible receives true whenever the reason list is not a DataResult.Success.
            com.lanlatix.driver.ui.util.BindingUtilsKt.setVisible(this.hiddenView, viewModelActionReasonListGetValueNotSuccess);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            // Visibility follows hasOtherReason while the enabled state below follows the selected
            // reason's other flag; the two come from separate LiveData and can disagree.
            com.lanlatix.driver.ui.util.BindingUtilsKt.setVisible(this.reasonDescriptionEdt, viewModelHasOtherReasonSafeUnbox);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.reasonDescriptionEdt, reasonDescriptionEdtBackground);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            this.reasonDescriptionEdt.setEnabled(viewModelActionReasonSelectedGetValueOther);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reasonDescriptionEdt, viewModelDescriptionTextGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
