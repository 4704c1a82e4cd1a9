/*
 * Holds typed references to the views of the fragment_new_request_settings layout and offers
 * static ways to create them, either by inflating that layout or by binding a view that is already
 * inflated. A concrete subclass finds the views in the layout and passes them to the constructor,
 * which sets each field once, so callers reach the home toggle row and the watch-set count card
 * without findViewById. Each public entry point without a component argument forwards to its
 * deprecated overload with DataBindingUtil.getDefaultComponent(). Those overloads pass the fixed
 * layout id to ViewDataBinding.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

public abstract class FragmentNewRequestSettingsBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardNumberOfWatchSets;

    @NonNull
    public final LinearLayout llHome;

    @NonNull
    public final LinearLayout llNewRequestSettings;

    @NonNull
    public final LinearLayout llWatchSets;

    @NonNull
    public final TextView tvHomeToggle;

    @NonNull
    public final TextView tvNumberOfWatchSets;

    /**
     * _localFieldCount is the number of observable slots the base class tracks; subclasses pass it
     * along with the views they found.
     */
    protected FragmentNewRequestSettingsBinding(Object _bindingComponent, View _root,
        int _localFieldCount, CardView cardNumberOfWatchSets, LinearLayout llHome,
        LinearLayout llNewRequestSettings, LinearLayout llWatchSets, TextView tvHomeToggle,
        TextView tvNumberOfWatchSets) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardNumberOfWatchSets = cardNumberOfWatchSets;
        this.llHome = llHome;
        this.llNewRequestSettings = llNewRequestSettings;
        this.llWatchSets = llWatchSets;
        this.tvHomeToggle = tvHomeToggle;
        this.tvNumberOfWatchSets = tvNumberOfWatchSets;
    }

    @NonNull
    public static FragmentNewRequestSettingsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentNewRequestSettingsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot work as in LayoutInflater.inflate: when attachToRoot is false,
        // root only supplies layout params for the new view.
        return ViewDataBinding.<FragmentNewRequestSettingsBinding>inflateInternal(inflater, R.layout.fragment_new_request_settings, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentNewRequestSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentNewRequestSettingsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the returned root view is detached
        // and gets no parent layout params.
        return ViewDataBinding.<FragmentNewRequestSettingsBinding>inflateInternal(inflater, R.layout.fragment_new_request_settings, null, false, component);
    }

    public static FragmentNewRequestSettingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentNewRequestSettingsBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The layout id passed here picks which binding class ViewDataBinding builds for the view,
        // and the result is cast to this type.
        return (FragmentNewRequestSettingsBinding)bind(component, view, R.layout.fragment_new_request_settings);
    }
}
