// Stand-in for ExpansionPanel (com.github.florent37.expansionpanel), which the registry does not
// serve: a container that shows its content when expanded and hides it when collapsed (it starts
// collapsed). Indicator listeners hear first that a change starts, then listeners that it is done.
package com.github.florent37.expansionpanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ExpansionLayout extends FrameLayout {
    public interface Listener {
        void onExpansionChanged(ExpansionLayout expansionLayout, boolean expanded);
    }

    public interface IndicatorListener {
        void onStartedExpand(ExpansionLayout expansionLayout, boolean willExpand);
    }

    private final List<Listener> listeners = new ArrayList<>();
    private final List<IndicatorListener> indicatorListeners = new ArrayList<>();
    private boolean expanded;

    public ExpansionLayout(Context context) {
        super(context);
    }

    public ExpansionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void addIndicatorListener(IndicatorListener listener) {
        indicatorListeners.add(listener);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setVisibility(expanded ? VISIBLE : GONE);
    }

    void toggle() {
        boolean willExpand = !expanded;
        for (IndicatorListener listener : new ArrayList<>(indicatorListeners)) listener.onStartedExpand(this, willExpand);
        expanded = willExpand;
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setVisibility(expanded ? VISIBLE : GONE);
        for (Listener listener : new ArrayList<>(listeners)) listener.onExpansionChanged(this, expanded);
    }
}
