/*
 * Keeps the LTL filter dialog's views in step with four LiveData values on
 * LTLFilterDialogViewModel, and sends clicks and weight edits back to it. A change sets bits in
 * mDirtyFlags through setViewModel, invalidateAll, or onFieldChange when an observed LiveData
 * emits. requestRebind later runs executeBindings, which snapshots the flags, re-reads only the
 * flagged values, re-registers observers and updates the matching views. Five click listeners
 * share one dispatcher, _internalCallbackOnClick, keyed by source id, and an inverse text listener
 * copies etWeight's text into maxWeightStr. With no view model set, views still get default values
 * and clicks do nothing.
 */
package com.lanlatix.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.BR;
import com.lanlatix.driver.R;

/**
 * Implements the callback Listener so that every OnClickListener built in the constructor can
 * route its click back into _internalCallbackOnClick.
 */
public class FragmentLtlFilterDialogBindingImpl extends FragmentLtlFilterDialogBinding implements com.lanlatix.driver.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to their index in the array that mapBindings fills. Indices 12 to 33 are
        // views reached by id. Indices 0 to 11 are the tagged views that the constructor later
        // collects and clears, so the size 34 passed to mapBindings covers indices 0 through 33.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivFilter, 12);
        sViewsWithIds.put(R.id.tvHeaderTitle, 13);
        sViewsWithIds.put(R.id.tvReset, 14);
        sViewsWithIds.put(R.id.div1, 15);
        sViewsWithIds.put(R.id.tvPickup, 16);
        sViewsWithIds.put(R.id.tvPickupRadius, 17);
        sViewsWithIds.put(R.id.rcvPickup, 18);
        sViewsWithIds.put(R.id.tvDeliveryLb, 19);
        sViewsWithIds.put(R.id.tvDeliveryRadius, 20);
        sViewsWithIds.put(R.id.rcvDelivery, 21);
        sViewsWithIds.put(R.id.div2, 22);
        sViewsWithIds.put(R.id.tvHandingUnit, 23);
        sViewsWithIds.put(R.id.tvHandlingUnitsSelected, 24);
        sViewsWithIds.put(R.id.rcvHandlingUnits, 25);
        sViewsWithIds.put(R.id.tvWeight, 26);
        sViewsWithIds.put(R.id.div3, 27);
        sViewsWithIds.put(R.id.tvLocationType, 28);
        sViewsWithIds.put(R.id.tvLocationTypeSelected, 29);
        sViewsWithIds.put(R.id.rcvLocationType, 30);
        sViewsWithIds.put(R.id.div4, 31);
        sViewsWithIds.put(R.id.btnSave, 32);
        sViewsWithIds.put(R.id.prgRequestBookingProgressbar, 33);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView2;
    /**
     * mboundView2, 3, 5 and 6 have no id, so these private fields taken from bindings[2], [3], [5]
     * and [6] are the only references to them. executeBindings restyles all four from
     * isAlongRoute.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    // click callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    /**
     * Each callback carries the source id given in the constructor: 14 has 1, 15 has 2, 16 has 3,
     * 17 has 4 and 18 has 5. _internalCallbackOnClick switches on that id. They are attached to
     * views only in the initial-bind pass of executeBindings.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;
    // listeners
    private androidx.databinding.InverseBindingListener etWeightandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when etWeight's text changes, through the TextWatcher installed in executeBindings.
        // It stores the raw text, unparsed, and drops the edit silently when the view model or its
        // maxWeightStr LiveData is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.maxWeightStr.getValue()
            //         is viewModel.maxWeightStr.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etWeight);
            // viewModel
            com.lanlatix.driver.ui.load_board.filter.LTLFilterDialogViewModel viewModel = mViewModel;
            // viewModel.maxWeightStr
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMaxWeightStr = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.maxWeightStr != null
            boolean viewModelMaxWeightStrJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMaxWeightStr = viewModel.getMaxWeightStr();

                viewModelMaxWeightStrJavaLangObjectNull = (viewModelMaxWeightStr) != (null);
                if (viewModelMaxWeightStrJavaLangObjectNull) {




                    // While maxWeightStr is observed through registration slot 2, this write sets
                    // bit 0x4, and the next pass writes the stored string back into etWeight.
                    viewModelMaxWeightStr.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    // Dirty flags: bits 0-3 track the view model's LiveData fields, bit 4 the view model, bit 5 the initial bind
    private long mDirtyFlags = -1L;
    /**
     * mapBindings walks root and fills a 34-slot array. The tagged views go to indices 0 to 11,
     * and the views listed in sViewsWithIds go to indices 12 to 33.
     */
    public FragmentLtlFilterDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private FragmentLtlFilterDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed LiveData slots: 0 state, 1 isAlongRoute, 2 maxWeightStr
        // and 3 maxWeightDouble. These are the same slots used by updateLiveDataRegistration and
        // switched on in onFieldChange. The indices below must match where mapBindings put each
        // view.
        super(bindingComponent, root, 4
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.Button) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.Button) bindings[32]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[31]
            , (android.widget.EditText) bindings[7]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ProgressBar) bindings[33]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[30]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[26]
            );
        this.btnALongRoute.setTag(null);
        this.btnBack.setTag(null);
        this.btnLocation.setTag(null);
        this.etWeight.setTag(null);
        this.flProgress.setTag(null);
        this.ivMinus.setTag(null);
        this.ivPlus.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.rootLayout.setTag(null);
        // Associates this binding with root, so DataBindingUtil.getBinding(root) can return it.
        setRootTag(root);
        // listeners
        mCallback15 = new com.lanlatix.driver.generated.callback.OnClickListener(this, 2);
        mCallback16 = new com.lanlatix.driver.generated.callback.OnClickListener(this, 3);
        mCallback17 = new com.lanlatix.driver.generated.callback.OnClickListener(this, 4);
        mCallback14 = new com.lanlatix.driver.generated.callback.OnClickListener(this, 1);
        mCallback18 = new com.lanlatix.driver.generated.callback.OnClickListener(this, 5);
        // Schedules the first pass with every block enabled, because each mask tested in
        // executeBindings includes bit 0x20.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. This is enough because 0x20 alone enables every block:
                // 0x31, 0x32, 0x34 and 0x38 all contain it.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only the local flags are checked; sIncludes is null, so there are no child bindings
            // to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 17 is the variable id this binding maps to its view model, the same id setViewModel
        // passes to notifyPropertyChanged. Any other id returns false, telling the caller the
        // variable was not applied here.
        if (17 == variableId) {
            setViewModel((com.lanlatix.driver.ui.load_board.filter.LTLFilterDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.lanlatix.driver.ui.load_board.filter.LTLFilterDialogViewModel ViewModel) {
        // Bit 0x10 re-runs all four LiveData blocks, because each mask (0x31, 0x32, 0x34, 0x38)
        // contains it. Observers therefore move to the new model's LiveData, or are dropped when
        // the model is null.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration. Returning true reports
        // that the change needs a rebind; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((androidx.lifecycle.LiveData<com.lanlatix.driver.ui.load_board.filter.LTLFilterDialogViewState>) object, fieldId);
            case 1 :
                return onChangeViewModelIsAlongRoute((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelMaxWeightStr((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelMaxWeightDouble((androidx.lifecycle.LiveData<java.lang.Double>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.lifecycle.LiveData<com.lanlatix.driver.ui.load_board.filter.LTLFilterDialogViewState> ViewModelState, int fieldId) {
        // LiveData emissions arrive with BR._all as fieldId, so any new state sets bit 0x1, which
        // only the 0x31 block reads.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsAlongRoute(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsAlongRoute, int fieldId) {
        // Bit 0x2 feeds only the 0x32 block: tab backgrounds, tint colors, text colors and
        // typefaces.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMaxWeightStr(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMaxWeightStr, int fieldId) {
        // Bit 0x4 feeds only the 0x34 block, which sets etWeight's text.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMaxWeightDouble(androidx.lifecycle.LiveData<java.lang.Double> ViewModelMaxWeightDouble, int fieldId) {
        // Bit 0x8 feeds only the 0x38 block, which sets whether ivMinus is enabled.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared together under the lock. A change that lands while
            // views are being updated sets fresh bits and causes another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field currentViewModelState
        com.lanlatix.driver.ui.load_board.filter.LTLFilterDialogViewState currentViewModelState = null;
        boolean currentViewModelStateIsLoading = false;
        // field viewModelMaxWeightDouble
        java.lang.Double viewModelMaxWeightDoubleGetValue = null;
        // field viewModelIsAlongRoute
        int viewModelIsAlongRouteBooleanTrueValue = 0;
        int viewModelIsAlongRouteBooleanFalseValue = 0;
        // field viewModelIsAlongRouteGetValue
        java.lang.Boolean viewModelIsAlongRouteGetValue = null;
        // field viewModelMaxWeightStr
        java.lang.String viewModelMaxWeightStrGetValue = null;
        // field viewModel
        com.lanlatix.driver.ui.load_board.filter.LTLFilterDialogViewModel viewModel = mViewModel;
        // field viewModelState
        androidx.lifecycle.LiveData<com.lanlatix.driver.ui.load_board.filter.LTLFilterDialogViewState> viewModelState = null;
        // field viewModelIsAlongRoute
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsAlongRoute = null;
        // field viewModelMaxWeightStr
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMaxWeightStr = null;
        // field viewModelMaxWeightDouble
        androidx.lifecycle.LiveData<java.lang.Double> viewModelMaxWeightDouble = null;
        // field mboundView2JavaLangObjectNullmboundView2ColorBookingDetailLightGrayInt0mboundView2ColorWhite
        int mboundView2JavaLangObjectNullmboundView2ColorBookingDetailLightGrayInt0mboundView2ColorWhite = 0;
        // field mboundView3JavaLangObjectNullmboundView3ColorDarkShadeGreymboundView3ColorWhite
        int mboundView3JavaLangObjectNullmboundView3ColorDarkShadeGreymboundView3ColorWhite = 0;
        // field mboundView5JavaLangObjectNullmboundView5ColorWhiteInt0mboundView5ColorBookingDetailLightGrayInt0
        int mboundView5JavaLangObjectNullmboundView5ColorWhiteInt0mboundView5ColorBookingDetailLightGrayInt0 = 0;
        // field mboundView6JavaLangObjectNullmboundView6ColorWhiteInt0mboundView6ColorDarkShadeGreyInt0
        int mboundView6JavaLangObjectNullmboundView6ColorWhiteInt0mboundView6ColorDarkShadeGreyInt0 = 0;
        // field btnALongRouteDrawableRight
        android.graphics.drawable.Drawable btnALongRouteDrawableRight = null;
        // field btnLocationDrawable
        android.graphics.drawable.Drawable btnLocationDrawable = null;
        // field viewModelMaxWeightDoubleGetValueDouble0
        boolean viewModelMaxWeightDoubleGetValueDouble0 = false;

        // 0x3f covers bits 0 to 5. Every later mask lies inside it, so a zero here means this pass
        // updates no view.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Example: setViewModel alone leaves 0x10, and 0x10 & 0x31 is nonzero, so state is
            // re-read. A maxWeightStr emission alone leaves 0x4, and 0x4 & 0x31 is 0, so this
            // block is skipped.
            if ((dirtyFlags & 0x31L) != 0) {

                    // read viewModel.state
                if (viewModel != null) {


                    viewModelState = viewModel.getState();
                }


                // Called even when viewModelState is null, so any observer left on a previous
                // model's LiveData is removed. Slot 0 is what onFieldChange maps back to bit 0x1.
                updateLiveDataRegistration(0, viewModelState);


                if (viewModelState != null) {
                    // read viewModel.state.getValue()
                    currentViewModelState = viewModelState.getValue();
                }


                // A null model, LiveData or state value each leave isLoading false, so setVisible
                // later receives false for flProgress.
                if (currentViewModelState != null) {
                    // read viewModel.state.getValue().isLoading
                    currentViewModelStateIsLoading = currentViewModelState.isLoading();
                }
            }
            // Both tabs and their icon and label views are restyled from one boolean. When
            // isAlongRoute is true, btnALongRoute gets bg_tab_right_selected and btnLocation gets
            // bg_tab_left_unselected. When it is false, the two swap.
            if ((dirtyFlags & 0x32L) != 0) {

                    // read viewModel.isAlongRoute
                if (viewModel != null) {


                    viewModelIsAlongRoute = viewModel.isAlongRoute();
                }


                updateLiveDataRegistration(1, viewModelIsAlongRoute);


                // safeUnbox turns a null Boolean into false, so an unset isAlongRoute styles the
                // dialog the same way as false.
                if (viewModelIsAlongRoute != null) {
                    // read viewModel.isAlongRoute.getValue()
                    viewModelIsAlongRouteGetValue = viewModelIsAlongRoute.getValue();
                }


                // read viewModel.isAlongRoute.getValue() ? 1 : 0
                viewModelIsAlongRouteBooleanTrueValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsAlongRouteGetValue) ? 1 : 0;
                // read !viewModel.isAlongRoute.getValue() ? 1 : 0
                viewModelIsAlongRouteBooleanFalseValue = viewModelIsAlongRouteBooleanTrueValue ^ 1;
                if((dirtyFlags & 0x32L) != 0) {
                    if(viewModelIsAlongRouteBooleanTrueValue != 0) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x100000L;
                    }
                }


                    // read isAlongRoute ? bg_tab_right_selected : bg_tab_right_unselected
                    btnALongRouteDrawableRight = androidx.appcompat.content.res.AppCompatResources.getDrawable(btnALongRoute.getContext(), viewModelIsAlongRouteBooleanTrueValue != 0 ? R.drawable.bg_tab_right_selected : R.drawable.bg_tab_right_unselected);
                    // read isAlongRoute ? dark_shade_grey : white
                    mboundView3JavaLangObjectNullmboundView3ColorDarkShadeGreymboundView3ColorWhite = viewModelIsAlongRouteBooleanTrueValue != 0 ? getColorFromResource(mboundView3, R.color.dark_shade_grey) : getColorFromResource(mboundView3, R.color.white);
                    // read isAlongRoute ? booking_detail_light_gray : white
                    mboundView2JavaLangObjectNullmboundView2ColorBookingDetailLightGrayInt0mboundView2ColorWhite = viewModelIsAlongRouteBooleanTrueValue != 0 ? getColorFromResource(mboundView2, R.color.booking_detail_light_gray) : getColorFromResource(mboundView2, R.color.white);
                    // read isAlongRoute ? white : dark_shade_grey
                    mboundView6JavaLangObjectNullmboundView6ColorWhiteInt0mboundView6ColorDarkShadeGreyInt0 = viewModelIsAlongRouteBooleanTrueValue != 0 ? getColorFromResource(mboundView6, R.color.white) : getColorFromResource(mboundView6, R.color.dark_shade_grey);
                    // read isAlongRoute ? white : booking_detail_light_gray
                    mboundView5JavaLangObjectNullmboundView5ColorWhiteInt0mboundView5ColorBookingDetailLightGrayInt0 = viewModelIsAlongRouteBooleanTrueValue != 0 ? getColorFromResource(mboundView5, R.color.white) : getColorFromResource(mboundView5, R.color.booking_detail_light_gray);
                    // read isAlongRoute ? bg_tab_left_unselected : bg_tab_left_selected
                    btnLocationDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(btnLocation.getContext(), viewModelIsAlongRouteBooleanTrueValue != 0 ? R.drawable.bg_tab_left_unselected : R.drawable.bg_tab_left_selected);
            }
            // maxWeightStr is only read here and passed to etWeight. A null value reaches setText
            // as null.
            if ((dirtyFlags & 0x34L) != 0) {

                    // read viewModel.maxWeightStr
                if (viewModel != null) {


                    viewModelMaxWeightStr = viewModel.getMaxWeightStr();
                }


                updateLiveDataRegistration(2, viewModelMaxWeightStr);


                if (viewModelMaxWeightStr != null) {
                    // read viewModel.maxWeightStr.getValue()
                    viewModelMaxWeightStrGetValue = viewModelMaxWeightStr.getValue();
                }
            }
            // maxWeightDouble drives only ivMinus. For example, 2.5 gives true and enables it,
            // while 0.0, a negative value or null (unboxed to 0.0) gives false and disables it.
            if ((dirtyFlags & 0x38L) != 0) {

                    // read viewModel.maxWeightDouble
                if (viewModel != null) {


                    viewModelMaxWeightDouble = viewModel.getMaxWeightDouble();
                }


                updateLiveDataRegistration(3, viewModelMaxWeightDouble);


                if (viewModelMaxWeightDouble != null) {
                    // read viewModel.maxWeightDouble.getValue()
                    viewModelMaxWeightDoubleGetValue = viewModelMaxWeightDouble.getValue();
                }


                // read viewModel.maxWeightDouble.getValue() > 0.0
                viewModelMaxWeightDoubleGetValueDouble0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMaxWeightDoubleGetValue) > 0.0;
                if((dirtyFlags & 0x38L) != 0) {
                    if(viewModelMaxWeightDoubleGetValueDouble0) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
            }
        }
        // The typeface arguments are complementary. With isAlongRoute true, mboundView6 gets 1 and
        // mboundView3 gets 0; with it false, the reverse.
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.btnALongRoute, btnALongRouteDrawableRight);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.btnLocation, btnLocationDrawable);
            com.lanlatix.driver.ui.util.BindingUtilsKt.setTintColor(this.mboundView2, mboundView2JavaLangObjectNullmboundView2ColorBookingDetailLightGrayInt0mboundView2ColorWhite);
            this.mboundView3.setTextColor(mboundView3JavaLangObjectNullmboundView3ColorDarkShadeGreymboundView3ColorWhite);
            com.lanlatix.driver.ui.util.BindingUtilsKt.setTypeface(this.mboundView3, viewModelIsAlongRouteBooleanFalseValue);
            com.lanlatix.driver.ui.util.BindingUtilsKt.setTintColor(this.mboundView5, mboundView5JavaLangObjectNullmboundView5ColorWhiteInt0mboundView5ColorBookingDetailLightGrayInt0);
            this.mboundView6.setTextColor(mboundView6JavaLangObjectNullmboundView6ColorWhiteInt0mboundView6ColorDarkShadeGreyInt0);
            com.lanlatix.driver.ui.util.BindingUtilsKt.setTypeface(this.mboundView6, viewModelIsAlongRouteBooleanTrueValue);
        }
        // Click listeners and the text watcher are installed only in passes that carry bit 0x20,
        // which invalidateAll sets. Ordinary data changes do not reattach them.
        if ((dirtyFlags & 0x20L) != 0) {

            this.btnALongRoute.setOnClickListener(mCallback15);
            this.btnBack.setOnClickListener(mCallback18);
            this.btnLocation.setOnClickListener(mCallback14);
            // Only the inverse listener is supplied. The three null hooks mean no other before,
            // during or after text callback runs.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etWeight, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etWeightandroidTextAttrChanged);
            this.ivMinus.setOnClickListener(mCallback16);
            this.ivPlus.setOnClickListener(mCallback17);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etWeight, viewModelMaxWeightStrGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            com.lanlatix.driver.ui.util.BindingUtilsKt.setVisible(this.flProgress, currentViewModelStateIsLoading);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.ivMinus.setEnabled(viewModelMaxWeightDoubleGetValueDouble0);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.lanlatix.driver.ui.load_board.filter.LTLFilterDialogViewModel viewModel = mViewModel;



        // mViewModel is read once into a local before the switch, and every branch is a no-op when
        // it is null. The source ids map to views as follows: 1 is btnLocation, 2 is
        // btnALongRoute, 3 is ivMinus, 4 is ivPlus and 5 is btnBack, matching the listener
        // assignments in executeBindings.
        switch(sourceId) {
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // The click does not restyle the tabs itself. That happens only when
                    // isAlongRoute emits and the 0x32 block runs again.
                    viewModel.onAlongRouteOptionSelected();
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // ivMinus is disabled while maxWeightDouble is not above 0.0, so a normal tap
                    // reaches this branch only when the weight is positive.
                    viewModel.minusWeight();
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.plusWeight();
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onLocationOptionSelected();
                }
                break;
            }
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onBack();
                }
                break;
            }
        }
    }
}
