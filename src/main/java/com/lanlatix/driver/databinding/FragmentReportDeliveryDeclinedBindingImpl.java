/*
 * Keeps a form's views in step with a ReportDeliveryDeclinedViewModel and an AddPhotoAdapter, and
 * writes radio-group and text edits back into the view model. Setting either variable, or a change
 * in any of seven observed LiveData values, ORs a bit into mDirtyFlags and asks for a rebind.
 * executeBindings then takes and clears those bits under the object lock and updates only the
 * views whose bits are set. The location label, index and name come from plain getters that are
 * read only when the view model is set or everything is invalidated, so changing them alone does
 * not refresh the screen. Two inverse listeners, installed on a full refresh, push user input back
 * into the view model's MutableLiveData.
 */
package com.lanlatix.driver.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.RadioGroupBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.driver.R;
import com.lanlatix.driver.data.DataResult;
import com.lanlatix.driver.data.service_areas.model.ActionReason;
import com.lanlatix.driver.delivery_declined.ReportDeliveryDeclinedViewModel;
import com.lanlatix.driver.report_location_error.AddPhotoAdapter;
import com.lanlatix.driver.ui.util.BindingUtilsKt;

import java.util.List;

public class FragmentReportDeliveryDeclinedBindingImpl extends FragmentReportDeliveryDeclinedBinding {

    /**
     * No included layouts, so the lookup of included bindings is skipped.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view that has an id but no expression to its slot in the bindings array. These
        // take slots 8–15, after the eight tagged views in slots 0–7.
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
    private final ConstraintLayout mboundView0;
    /**
     * The location-name text view in slot 2. Like the root in slot 0, it has no id, so it is held
     * privately here instead of as a superclass field.
     */
    @NonNull
    private final TextView mboundView2;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the view tree into a 16-slot array: tagged views fill slots 0–7, and the
     * views listed in sViewsWithIds fill slots 8–15.
     */
    public FragmentReportDeliveryDeclinedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentReportDeliveryDeclinedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of LiveData slots (0–6 in onFieldChange). The casts must follow the
        // superclass parameter order, so any change to the layout's slots must be mirrored in this
        // list.
        super(bindingComponent, root, 7
            , (RecyclerView) bindings[5]
            , (ImageButton) bindings[9]
            , (View) bindings[11]
            , (TextView) bindings[13]
            , (FrameLayout) bindings[6]
            , (ScrollView) bindings[12]
            , (LinearLayout) bindings[10]
            , (ConstraintLayout) bindings[8]
            , (TextView) bindings[1]
            , (FrameLayout) bindings[7]
            , (RadioGroup) bindings[3]
            , (EditText) bindings[4]
            , (Button) bindings[14]
            , (TextView) bindings[15]
            );
        // Clears the lookup tags that mapBindings used on each tagged view.
        this.attachmentRv.setTag(null);
        this.hiddenView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.positionTv.setTag(null);
        this.progressView.setTag(null);
        this.radioGroup.setTag(null);
        this.reasonDescriptionEdt.setTag(null);
        // Ties the binding to its root view. invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit map of mDirtyFlags: 0x1–0x40 are the seven LiveData slots 0–6 in order, 0x80
                // is the adapter, 0x100 the view model and 0x200 a full refresh. Every mask tested
                // in executeBindings includes 0x200, so this one bit refreshes every view and also
                // installs the inverse listeners.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the lock because setters and observer callbacks write the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable id 1 selects the adapter and 17 the view model. Any other id returns false, so
        // the caller knows this layout has no such variable. An object of the wrong type fails the
        // cast with ClassCastException.
        boolean variableSet = true;
        if (1 == variableId) {
            setAdapter((AddPhotoAdapter) variable);
        }
        else if (17 == variableId) {
            setViewModel((ReportDeliveryDeclinedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAdapter(@Nullable AddPhotoAdapter Adapter) {
        // Only bit 0x80 is set, so the next pass rebinds the attachment list and nothing else.
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setViewModel(@Nullable ReportDeliveryDeclinedViewModel ViewModel) {
        // Bit 0x100 reaches every block of executeBindings except the adapter block. A new view
        // model therefore re-reads all its values and moves each LiveData registration to the new
        // instances.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration (0 apiCalling through 6
        // invalidActionReasonSelected). The return value tells the base class whether to schedule
        // a rebind, and unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelApiCalling((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelActionReasonSelected((LiveData<ActionReason>) object, fieldId);
            case 2 :
                return onChangeViewModelDescriptionText((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeViewModelActionReasonSelectedBtnId((MutableLiveData<Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelHasOtherReason((LiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelActionReasonList((LiveData<DataResult<List<ActionReason>>>) object, fieldId);
            case 6 :
                return onChangeViewModelInvalidActionReasonSelected((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelApiCalling(LiveData<Boolean> ViewModelApiCalling, int fieldId) {
        // fieldId 0 is how a LiveData change is reported. It sets bit 0x1, so only the
        // progress-view block reruns; any other fieldId is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelActionReasonSelected(LiveData<ActionReason> ViewModelActionReasonSelected, int fieldId) {
        // Same pattern with bit 0x2, which re-reads the selected reason and updates the enabled
        // state of the description field.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDescriptionText(MutableLiveData<String> ViewModelDescriptionText, int fieldId) {
        // Bit 0x4 re-reads descriptionText and sets it into the description field.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelActionReasonSelectedBtnId(MutableLiveData<Integer> ViewModelActionReasonSelectedBtnId, int fieldId) {
        // Bit 0x8 re-reads the checked-button id for the radio group.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasOtherReason(LiveData<Boolean> ViewModelHasOtherReason, int fieldId) {
        // Bit 0x10 re-reads hasOtherReason for the description field's visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelActionReasonList(LiveData<DataResult<List<ActionReason>>> ViewModelActionReasonList, int fieldId) {
        // Bit 0x20 re-reads actionReasonList for the hidden view's visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInvalidActionReasonSelected(LiveData<Boolean> ViewModelInvalidActionReasonSelected, int fieldId) {
        // Bit 0x40 re-reads invalidActionReasonSelected for the description field's background.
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
        long dirtyFlags = 0;
        // The flags are copied and zeroed inside the lock, so a change that arrives during this
        // pass sets a fresh bit and causes another pass instead of being lost. For example, a
        // descriptionText change leaves 0x4; only the blocks masked with 0x304 run, and only the
        // text of reasonDescriptionEdt is set.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the view model or a LiveData is null: null references, false
        // and 0.
        int viewModelLocationIndex = 0;
        boolean viewModelLocationIndexInt0 = false;
        String viewModelLocationLabel = null;
        String viewModelLocationName = null;
        Drawable viewModelPositionTvDrawable = null;
        int viewModelPositionTvColor = 0;
        LiveData<Boolean> viewModelApiCalling = null;
        Boolean viewModelApiCallingGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelApiCalling = false;
        LiveData<ActionReason> viewModelActionReasonSelected = null;
        ActionReason viewModelActionReasonSelectedGetValue = null;
        boolean viewModelActionReasonSelectedGetValueOther = false;
        MutableLiveData<String> viewModelDescriptionText = null;
        String viewModelDescriptionTextValue = null;
        MutableLiveData<Integer> viewModelActionReasonSelectedBtnId = null;
        Integer viewModelActionReasonSelectedBtnIdValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelActionReasonSelectedBtnId = 0;
        LiveData<Boolean> viewModelHasOtherReason = null;
        Boolean viewModelHasOtherReasonGetValue = null;
        boolean viewModelHasOtherReasonValue = false;
        LiveData<DataResult<List<ActionReason>>> viewModelActionReasonList = null;
        DataResult<List<ActionReason>> viewModelActionReasonListValueGetValue = null;
        boolean viewModelActionReasonListNotSuccess = false;
        LiveData<Boolean> viewModelInvalidActionReasonSelected = null;
        Boolean viewModelInvalidActionReasonSelectedGetValue = null;
        boolean viewModelInvalidActionReasonSelectedValueBoolean = false;
        Drawable viewModelInvalidActionReasonSelectedDrawable = null;
        AddPhotoAdapter adapter = mAdapter;
        ReportDeliveryDeclinedViewModel viewModel = mViewModel;

        // 0x37f covers every bit except the adapter bit 0x80, so view-model reads are skipped when
        // only the adapter changed.
        if ((dirtyFlags & 0x37fL) != 0) {

            // 0x300 means a new view model or a full refresh. The location getters are not
            // observed, so nothing else triggers a re-read of them.
            if ((dirtyFlags & 0x300L) != 0) {

                if (viewModel != null) {
                    // read viewModel.locationLabel, viewModel.locationIndex, viewModel.locationName
                    viewModelLocationLabel = viewModel.getLocationLabel();
                    viewModelLocationIndex = viewModel.getLocationIndex();
                    viewModelLocationName = viewModel.getLocationName();
                }

                // the first location gets the blue badge, the others the yellow one
                viewModelLocationIndexInt0 = (viewModelLocationIndex) == (0);
                if ((dirtyFlags & 0x300L) != 0) {
                    if (viewModelLocationIndexInt0) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                    }
                    else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                    }
                }

                // For example, index 0 gives cirle_shape_blue with white text, and index 3 gives
                // circle_yellow with dark_grey. With a null view model the index stays 0, so the
                // blue badge shows.
                viewModelPositionTvDrawable = AppCompatResources.getDrawable(this.positionTv.getContext(), viewModelLocationIndexInt0 ? R.drawable.cirle_shape_blue : R.drawable.circle_yellow);
                viewModelPositionTvColor = viewModelLocationIndexInt0 ? getColorFromResource(this.positionTv, R.color.white) : getColorFromResource(this.positionTv, R.color.dark_grey);
            }
            if ((dirtyFlags & 0x301L) != 0) {

                if (viewModel != null) {
                    // read viewModel.apiCalling
                    viewModelApiCalling = viewModel.getApiCalling();
                }
                // Moves slot 0's observation to the current LiveData and drops any earlier one; a
                // null LiveData just unregisters the slot. Updates arrive only while a lifecycle
                // owner is set on the binding.
                updateLiveDataRegistration(0, viewModelApiCalling);

                if (viewModelApiCalling != null) {
                    // read viewModel.apiCalling.getValue()
                    viewModelApiCallingGetValue = viewModelApiCalling.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.apiCalling.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelApiCalling = ViewDataBinding.safeUnbox(viewModelApiCallingGetValue);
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

                // With no selected reason, other stays false, and the description field is then
                // disabled.
                if (viewModelActionReasonSelectedGetValue != null) {
                    // read viewModel.actionReasonSelected.getValue().other
                    viewModelActionReasonSelectedGetValueOther = viewModelActionReasonSelectedGetValue.getOther();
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
                    viewModelDescriptionTextValue = viewModelDescriptionText.getValue();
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
                    viewModelActionReasonSelectedBtnIdValue = viewModelActionReasonSelectedBtnId.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.actionReasonSelectedBtnId.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelActionReasonSelectedBtnId = ViewDataBinding.safeUnbox(viewModelActionReasonSelectedBtnIdValue);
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

                // A null hasOtherReason unboxes to false.
                viewModelHasOtherReasonValue = ViewDataBinding.safeUnbox(viewModelHasOtherReasonGetValue);
            }
            if ((dirtyFlags & 0x320L) != 0) {

                if (viewModel != null) {
                    // read viewModel.actionReasonList
                    viewModelActionReasonList = viewModel.getActionReasonList();
                }
                updateLiveDataRegistration(5, viewModelActionReasonList);

                if (viewModelActionReasonList != null) {
                    // read viewModel.actionReasonList.getValue()
                    viewModelActionReasonListValueGetValue = viewModelActionReasonList.getValue();
                }

                // read !(viewModel.actionReasonList.getValue() instanceof com.lanlatix.driver.data.DataResult.Success)
                viewModelActionReasonListNotSuccess = !((viewModelActionReasonListValueGetValue) instanceof DataResult.Success);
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

                // true selects bg_item_invalid_with_state, while false or null selects
                // bg_item_select_state.
                viewModelInvalidActionReasonSelectedValueBoolean = ViewDataBinding.safeUnbox(viewModelInvalidActionReasonSelectedGetValue);
                if ((dirtyFlags & 0x340L) != 0) {
                    if (viewModelInvalidActionReasonSelectedValueBoolean) {
                        dirtyFlags |= 0x8000L;
                    }
                    else {
                        dirtyFlags |= 0x4000L;
                    }
                }

                viewModelInvalidActionReasonSelectedDrawable = AppCompatResources.getDrawable(reasonDescriptionEdt.getContext(), viewModelInvalidActionReasonSelectedValueBoolean ? R.drawable.bg_item_invalid_with_state : R.drawable.bg_item_select_state);
            }
        }

        // 0x280 means an adapter change or a full refresh. The adapter is applied even when no
        // view model is set.
        if ((dirtyFlags & 0x280L) != 0) {

            BindingUtilsKt.setCustomAdapter(this.attachmentRv, adapter);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            // The hidden view receives true whenever the reason list is not a Success.
            BindingUtilsKt.setVisible(this.hiddenView, viewModelActionReasonListNotSuccess);
        }
        if ((dirtyFlags & 0x300L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, viewModelLocationName);

            ViewBindingAdapter.setBackground(this.positionTv, viewModelPositionTvDrawable);

            TextViewBindingAdapter.setText(this.positionTv, viewModelLocationLabel);
            this.positionTv.setTextColor(viewModelPositionTvColor);

        }
        // The progress view gets true only while apiCalling holds true.
        if ((dirtyFlags & 0x301L) != 0) {

            BindingUtilsKt.setVisible(this.progressView, androidxDatabindingViewDataBindingSafeUnboxViewModelApiCalling);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            // The adapter calls check only when the id differs from the current one, so the value
            // echoed back by the inverse listener does not loop.
            RadioGroupBindingAdapter.setCheckedButton(this.radioGroup, androidxDatabindingViewDataBindingSafeUnboxViewModelActionReasonSelectedBtnId);
        }
        if ((dirtyFlags & 0x200L) != 0) {

            // Listeners are set only on a full refresh (0x200). null is passed for the plain
            // callbacks, so only the inverse listeners fire.
            RadioGroupBindingAdapter.setListeners(this.radioGroup, (android.widget.RadioGroup.OnCheckedChangeListener)null, radioGroupandroidCheckedButtonAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.reasonDescriptionEdt, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, reasonDescriptionEdtandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            // The description field receives true only when hasOtherReason is true.
            BindingUtilsKt.setVisible(this.reasonDescriptionEdt, viewModelHasOtherReasonValue);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            ViewBindingAdapter.setBackground(this.reasonDescriptionEdt, viewModelInvalidActionReasonSelectedDrawable);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            // The description field is enabled only when the selected reason's other flag is true.
            this.reasonDescriptionEdt.setEnabled(viewModelActionReasonSelectedGetValueOther);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            // TextViewBindingAdapter.setText skips text equal to the current text, so text written
            // back by the listener below is not set again.
            TextViewBindingAdapter.setText(this.reasonDescriptionEdt, viewModelDescriptionTextValue);
        }
    }
    // Listener Stub Implementations
    private InverseBindingListener radioGroupandroidCheckedButtonAttrChanged = new InverseBindingListener() {
        // Runs on each change of the checked button. A cleared group reports -1, which is stored
        // as is. If the view model or its LiveData is null, the change is dropped.
        @Override
        public void onChange() {
            // Writes the checked button id back into viewModel.actionReasonSelectedBtnId
            int callbackArg_0 = radioGroup.getCheckedRadioButtonId();
            // localize variables for thread safety
            // viewModelActionReasonSelectedBtnId
            MutableLiveData<Integer> viewModelActionReasonSelectedBtnId = null;
            // viewModel
            ReportDeliveryDeclinedViewModel viewModel = mViewModel;
            // viewModel.actionReasonSelectedBtnId != null
            boolean viewModelActionReasonSelectedBtnIdJavaLangObjectNull = false;

            if (viewModel != null) {
                // viewModel.actionReasonSelectedBtnId
                viewModelActionReasonSelectedBtnId = viewModel.getActionReasonSelectedBtnId();

                viewModelActionReasonSelectedBtnIdJavaLangObjectNull = (viewModelActionReasonSelectedBtnId) != (null);
                if (viewModelActionReasonSelectedBtnIdJavaLangObjectNull) {

                    // setValue must run on the main thread; it triggers slot 3, and the rebind
                    // then finds the same id already checked.
                    viewModelActionReasonSelectedBtnId.setValue(((Integer) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener reasonDescriptionEdtandroidTextAttrChanged = new InverseBindingListener() {
        // Runs on each text edit, with the same null handling as the radio listener.
        @Override
        public void onChange() {
            // Writes the edited text back into viewModel.descriptionText
            String callbackArg_0 = TextViewBindingAdapter.getTextString(reasonDescriptionEdt);
            // localize variables for thread safety
            // viewModel.descriptionText != null
            boolean viewModelDescriptionTextJavaLangObjectNull = false;
            // viewModel
            ReportDeliveryDeclinedViewModel viewModel = mViewModel;
            // viewModel.descriptionText
            MutableLiveData<String> viewModelDescriptionText = null;

            if (viewModel != null) {
                viewModelDescriptionText = viewModel.getDescriptionText();

                viewModelDescriptionTextJavaLangObjectNull = (viewModelDescriptionText) != (null);
                if (viewModelDescriptionTextJavaLangObjectNull) {

                    // setValue triggers slot 2, and the rebind then sees equal text and leaves the
                    // field untouched.
                    viewModelDescriptionText.setValue(((String) (callbackArg_0)));
                }
            }
        }
    };
}
