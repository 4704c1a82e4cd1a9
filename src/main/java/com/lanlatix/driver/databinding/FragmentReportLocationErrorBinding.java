/*
 * Declares the view references and the two bindable variables for the
 * fragment_report_location_error layout, and leaves pushing values into the views to a subclass
 * that implements setViewModel and setAdapter. Callers get an instance through the static inflate
 * or bind methods, each of which resolves through ViewDataBinding with that layout resource. The
 * overloads without a component argument pass DataBindingUtil's default component.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.driver.R;
import com.lanlatix.driver.report_location_error.AddPhotoAdapter;
import com.lanlatix.driver.report_location_error.ReportLocationViewModel;

/**
 * Each public view field is final and assigned once in the constructor, so a field refers to the
 * same view for the life of the binding.
 */
public abstract class FragmentReportLocationErrorBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView attachmentRv;
    @NonNull
    public final ImageButton backBtn;
    @NonNull
    public final View divBelowLocationName;
    @NonNull
    public final TextView driverReasonTv;
    @NonNull
    public final FrameLayout hiddenView;
    @NonNull
    public final ScrollView inputDataView;
    @NonNull
    public final LinearLayout locationNameLayout;
    @NonNull
    public final ConstraintLayout navView;
    @NonNull
    public final TextView positionTv;
    @NonNull
    public final FrameLayout progressView;
    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final EditText reasonDescriptionEdt;
    @NonNull
    public final Button submitBtn;
    @NonNull
    public final TextView warningTv;
    /**
     * Written by the subclass setters. The getters below return whatever was last set, or null
     * before any set.
     */
    @Bindable
    protected ReportLocationViewModel mViewModel;
    @Bindable
    protected AddPhotoAdapter mAdapter;

    /**
     * _localFieldCount tells the base class how many observable slots to track. The views arrive
     * already located, in this parameter order.
     */
    protected FragmentReportLocationErrorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView attachmentRv
        , ImageButton backBtn
        , View divBelowLocationName
        , TextView driverReasonTv
        , FrameLayout hiddenView
        , ScrollView inputDataView
        , LinearLayout locationNameLayout
        , ConstraintLayout navView
        , TextView positionTv
        , FrameLayout progressView
        , RadioGroup radioGroup
        , EditText reasonDescriptionEdt
        , Button submitBtn
        , TextView warningTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.attachmentRv = attachmentRv;
        this.backBtn = backBtn;
        this.divBelowLocationName = divBelowLocationName;
        this.driverReasonTv = driverReasonTv;
        this.hiddenView = hiddenView;
        this.inputDataView = inputDataView;
        this.locationNameLayout = locationNameLayout;
        this.navView = navView;
        this.positionTv = positionTv;
        this.progressView = progressView;
        this.radioGroup = radioGroup;
        this.reasonDescriptionEdt = reasonDescriptionEdt;
        this.submitBtn = submitBtn;
        this.warningTv = warningTv;
    }

    /**
     * Subclasses store the view model, mark it dirty and request a rebind.
     */
    public abstract void setViewModel(@Nullable ReportLocationViewModel ViewModel);
    @Nullable
    public ReportLocationViewModel getViewModel() {
        return mViewModel;
    }
    public abstract void setAdapter(@Nullable AddPhotoAdapter Adapter);
    @Nullable
    public AddPhotoAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * When attachToRoot is true, the inflated root is added to the given parent.
     */
    @NonNull
    public static FragmentReportLocationErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentReportLocationErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and builds the binding for it in one step.
        return ViewDataBinding.<FragmentReportLocationErrorBinding>inflateInternal(inflater, R.layout.fragment_report_location_error, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentReportLocationErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentReportLocationErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the root's layout params from a parent
        // are not applied.
        return ViewDataBinding.<FragmentReportLocationErrorBinding>inflateInternal(inflater, R.layout.fragment_report_location_error, null, false, component);
    }

    /**
     * Binds a view that was already inflated. The cast assumes the view was inflated from this
     * layout.
     */
    @NonNull
    public static FragmentReportLocationErrorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentReportLocationErrorBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentReportLocationErrorBinding)bind(component, view, R.layout.fragment_report_location_error);
    }
}
