/*
 * Binds the web-view screen layout and carries one included layout, the unread-message badge, as a
 * nested binding in slot 2 inside its host container in slot 1. Each lifecycle call on this
 * binding is forwarded to the nested binding: invalidation, pending-binding checks, lifecycle
 * owner and the binding pass itself. The nested binding is also observed as local field 0, so a
 * change it reports sets dirty bit 0x1 and schedules a rebind of this layout.
 */
package com.lanlatix.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

public class ActivityWebviewBindingImpl extends ActivityWebviewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eleven slots: 0 for the root, 1 for the include host, 2 for the included binding and 3
        // to 10 for the views with ids below.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, 
            new String[] {"number_of_unread_message"},
            new int[] {2},
            new int[] {R.layout.number_of_unread_message});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.videoLayout, 3);
        sViewsWithIds.put(R.id.rlWebViewNavBar, 4);
        sViewsWithIds.put(R.id.btnWebViewBack, 5);
        sViewsWithIds.put(R.id.tvWebViewTitle, 6);
        sViewsWithIds.put(R.id.imvWebViewCallImage, 7);
        sViewsWithIds.put(R.id.nonVideoLayout, 8);
        sViewsWithIds.put(R.id.wvWebViewMainContent, 9);
        sViewsWithIds.put(R.id.pgrWebViewLoadingBar, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityWebviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityWebviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; field 0 is the included binding handled in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (com.lanlatix.driver.databinding.NumberOfUnreadMessageBinding) bindings[2]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.ProgressBar) bindings[10]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.FrameLayout) bindings[3]
            , (com.lanlatix.driver.util.webview.VideoEnabledWebView) bindings[9]
            );
        // Marks the nested binding as contained by this one, so its rebind requests are routed
        // through this binding instead of running on their own.
        setContainedBinding(this.inclWebViewCallLayout);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The include host carries a layout tag just like the root, so its tag is cleared as well.
        this.rlWebViewCallLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is this layout's own flag. Bit 0x1 belongs to the nested binding and is
                // set only through onFieldChange.
                mDirtyFlags = 0x2L;
        }
        inclWebViewCallLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A clean parent still reports pending work while the nested binding has changes that have
        // not been executed.
        if (inclWebViewCallLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets any lifecycle-aware data in the included layout observe with
        // the same owner as this screen.
        inclWebViewCallLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInclWebViewCallLayout((com.lanlatix.driver.databinding.NumberOfUnreadMessageBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInclWebViewCallLayout(com.lanlatix.driver.databinding.NumberOfUnreadMessageBinding InclWebViewCallLayout, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true to request a rebind; any other id returns
        // false and schedules nothing.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs after the flags are cleared, so the nested binding's views are updated in the same
        // pass as this layout.
        executeBindingsOn(inclWebViewCallLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): inclWebViewCallLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
