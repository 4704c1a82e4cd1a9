/*
 * Declares the view references and the bindable view-model field for the
 * fragment_request_location_and_fullscreen_permissions layout, leaving setViewModel to a concrete
 * subclass. The static inflate and bind factories pass the layout id and a component to
 * ViewDataBinding, which builds the concrete binding. The overloads without a component fall back
 * to DataBindingUtil's default component.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.lanlatix.driver.R;
import com.lanlatix.driver.ui.request_location_and_fullscreen_permissions.RequestLocationAndFullScreenPermissionsViewModel;
import com.lanlatix.driver.widgets.circleindicator.ScrollingPagerIndicator;

/**
 * Each public view field is final and set once in the constructor from the views the subclass maps
 * out of the layout.
 */
public abstract class FragmentRequestLocationAndFullscreenPermissionsBinding extends ViewDataBinding {

    @NonNull
    public final Button btnAllow;
    @NonNull
    public final Button btnExit;
    @NonNull
    public final ScrollingPagerIndicator indicator;
    @NonNull
    public final ImageView ivMap;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvHeader;
    @NonNull
    public final ViewPager2 viewPager;
    /**
     * Written by the subclass's setViewModel and read back by getViewModel; null until a view
     * model is set.
     */
    @Bindable
    protected RequestLocationAndFullScreenPermissionsViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass reserves for LiveData or
     * observable fields its expressions read.
     */
    protected FragmentRequestLocationAndFullscreenPermissionsBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnAllow, Button btnExit, ScrollingPagerIndicator indicator, ImageView ivMap, TextView tvContent, TextView tvHeader, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAllow = btnAllow;
        this.btnExit = btnExit;
        this.indicator = indicator;
        this.ivMap = ivMap;
        this.tvContent = tvContent;
        this.tvHeader = tvHeader;
        this.viewPager = viewPager;
    }

    /**
     * The implementation stores the view model and schedules a rebind.
     */
    public abstract void setViewModel(@Nullable RequestLocationAndFullScreenPermissionsViewModel viewModel);

    @Nullable
    public RequestLocationAndFullScreenPermissionsViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentRequestLocationAndFullscreenPermissionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default component, which stays null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentRequestLocationAndFullscreenPermissionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout into root; the result is added to root only when attachToRoot is
        // true.
        return ViewDataBinding.<FragmentRequestLocationAndFullscreenPermissionsBinding>inflateInternal(inflater, R.layout.fragment_request_location_and_fullscreen_permissions, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentRequestLocationAndFullscreenPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentRequestLocationAndFullscreenPermissionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself.
        return ViewDataBinding.<FragmentRequestLocationAndFullscreenPermissionsBinding>inflateInternal(inflater, R.layout.fragment_request_location_and_fullscreen_permissions, null, false, component);
    }

    public static FragmentRequestLocationAndFullscreenPermissionsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentRequestLocationAndFullscreenPermissionsBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding for a view already inflated from this layout; the cast assumes the
        // view came from that layout.
        return (FragmentRequestLocationAndFullscreenPermissionsBinding)bind(component, view, R.layout.fragment_request_location_and_fullscreen_permissions);
    }
}
