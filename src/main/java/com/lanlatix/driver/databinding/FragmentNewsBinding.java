/*
 * Holds typed references to the fragment_news layout's flProgress view, its NestedScrollView and
 * the RecyclerView rcvNews, and creates them either by inflating that layout or by binding an
 * existing view. The methods without a component argument forward to deprecated overloads with
 * DataBindingUtil.getDefaultComponent(). Those overloads pass the fixed layout id to
 * ViewDataBinding.
 */
package com.lanlatix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.driver.R;

public abstract class FragmentNewsBinding extends ViewDataBinding {
    /**
     * Typed as a plain View, so callers can change its visibility but get no subclass-specific
     * methods.
     */
    @NonNull
    public final View flProgress;

    @NonNull
    public final NestedScrollView newsScrollView;

    @NonNull
    public final RecyclerView rcvNews;

    protected FragmentNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View flProgress, NestedScrollView newsScrollView, RecyclerView rcvNews) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flProgress = flProgress;
        this.newsScrollView = newsScrollView;
        this.rcvNews = rcvNews;
    }

    @NonNull
    public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentNewsBinding>inflateInternal(inflater, R.layout.fragment_news, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With a null parent and attachToRoot false, the returned root view is not attached to any
        // container.
        return ViewDataBinding.<FragmentNewsBinding>inflateInternal(inflater, R.layout.fragment_news, null, false, component);
    }

    public static FragmentNewsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentNewsBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id picks the binding class built for the view, and the result is cast to
        // FragmentNewsBinding.
        return (FragmentNewsBinding)bind(component, view, R.layout.fragment_news);
    }
}
