/*
 * Exposes the views of the fragment_normal_watch_set_detail layout, the bindings of six layouts
 * included inside it, and a WatchSetV2ViewModel variable that the layout's expressions read. The
 * views are the Save and Discard buttons, the scrolling content and the location container. A
 * concrete subclass finds these pieces, passes them to the constructor and implements
 * setViewModel, so that setting the model schedules a rebind. Static inflate and bind methods
 * create the binding. The overloads without a component use DataBindingUtil.getDefaultComponent(),
 * and the deprecated ones pass the fixed layout id to ViewDataBinding.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;
import com.lanlatix.driver.watch_sets_v2.ui.viewmodel.WatchSetV2ViewModel;

public abstract class FragmentNormalWatchSetDetailBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout bottomContainer;

    @NonNull
    public final Button btnDiscard;

    @NonNull
    public final Button btnSave;

    /**
     * Included layouts are held as their own binding objects rather than as views; their inner
     * views are reached through each binding's fields.
     */
    @NonNull
    public final LayoutDestinationWatchSetBinding destinationLayout;

    @NonNull
    public final LayoutWatchSetTimeOrServicesBinding extraServiceLayout;

    @NonNull
    public final LayoutWatchSetGoHomeItemBinding goHomeLayout;

    @NonNull
    public final LayoutWatchSetHeaderBinding header;

    @NonNull
    public final LinearLayout llLocationContainer;

    @NonNull
    public final LayoutLocationWatchSetBinding pickupLayout;

    @NonNull
    public final RelativeLayout rlContent;

    @NonNull
    public final ScrollView scrollView;

    /**
     * Same binding type as extraServiceLayout; the two fields are separate instances of one
     * included layout.
     */
    @NonNull
    public final LayoutWatchSetTimeOrServicesBinding timeTypeLayout;

    /**
     * Read by the layout's expressions; the subclass assigns it in setViewModel, which also
     * requests a rebind.
     */
    @Bindable
    protected WatchSetV2ViewModel mViewModel;

    protected FragmentNormalWatchSetDetailBinding(Object _bindingComponent, View _root,
        int _localFieldCount, LinearLayout bottomContainer, Button btnDiscard, Button btnSave,
        LayoutDestinationWatchSetBinding destinationLayout,
        LayoutWatchSetTimeOrServicesBinding extraServiceLayout,
        LayoutWatchSetGoHomeItemBinding goHomeLayout, LayoutWatchSetHeaderBinding header,
        LinearLayout llLocationContainer, LayoutLocationWatchSetBinding pickupLayout,
        RelativeLayout rlContent, ScrollView scrollView,
        LayoutWatchSetTimeOrServicesBinding timeTypeLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomContainer = bottomContainer;
        this.btnDiscard = btnDiscard;
        this.btnSave = btnSave;
        this.destinationLayout = destinationLayout;
        this.extraServiceLayout = extraServiceLayout;
        this.goHomeLayout = goHomeLayout;
        this.header = header;
        this.llLocationContainer = llLocationContainer;
        this.pickupLayout = pickupLayout;
        this.rlContent = rlContent;
        this.scrollView = scrollView;
        this.timeTypeLayout = timeTypeLayout;
    }

    /**
     * The subclass stores the model and marks it dirty, so the next binding pass re-evaluates the
     * expressions that read it.
     */
    public abstract void setViewModel(@Nullable WatchSetV2ViewModel viewModel);

    @Nullable
    public WatchSetV2ViewModel getViewModel() {
        // Null until setViewModel is called, and null again after null is passed to it.
        return mViewModel;
    }

    @NonNull
    public static FragmentNormalWatchSetDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentNormalWatchSetDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentNormalWatchSetDetailBinding>inflateInternal(inflater, R.layout.fragment_normal_watch_set_detail, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentNormalWatchSetDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentNormalWatchSetDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<FragmentNormalWatchSetDetailBinding>inflateInternal(inflater, R.layout.fragment_normal_watch_set_detail, null, false, component);
    }

    public static FragmentNormalWatchSetDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentNormalWatchSetDetailBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The layout id picks the binding class built for the view, and the result is cast to this
        // type.
        return (FragmentNormalWatchSetDetailBinding)bind(component, view, R.layout.fragment_normal_watch_set_detail);
    }
}
