/*
 * Binds one location row of a filter list. Four variables (a view model, a type string, a location
 * and a position) arrive through setVariable or their setters, and each setter stores its value,
 * sets its own dirty bit and schedules a rebind. executeBindings then copies the variables and
 * fills the address, radius text and seek bar visibility from the location. It also attaches click
 * listeners that call the view model with this row's position and type.
 */
package com.lanlatix.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.BR;
import com.lanlatix.driver.R;

public class ItemLtlLocationFilterBindingImpl extends ItemLtlLocationFilterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivClear, 1);
        sViewsWithIds.put(R.id.ivLocation, 2);
        sViewsWithIds.put(R.id.llLocation, 3);
        sViewsWithIds.put(R.id.sbFilter, 4);
        sViewsWithIds.put(R.id.tvAddress, 5);
        sViewsWithIds.put(R.id.tvRadius, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemLtlLocationFilterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemLtlLocationFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the bit above the four variable bits (0x1 to 0x8). executeBindings tests
                // the mask 0x1f, so this bit alone forces a full rebind.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches on the BR id. A value of the wrong type throws ClassCastException at the
        // cast, and an unknown id changes nothing and returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.lanlatix.driver.ui.load_board.filter.LTLFilterDialogViewModel) variable);
        }
        else if (BR.type == variableId) {
            setType((java.lang.String) variable);
        }
        else if (BR.location == variableId) {
            setLocation((com.lanlatix.driver.ui.load_board.filter.model.LocationFilterUI) variable);
        }
        else if (BR.position == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.lanlatix.driver.ui.load_board.filter.LTLFilterDialogViewModel ViewModel) {
        // The field is written before the bit is set, so the bind that the bit triggers reads the
        // new value.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 belongs to viewModel, and 0x2, 0x4 and 0x8 belong to type, location and
            // position.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public void setType(@Nullable java.lang.String Type) {
        this.mType = Type;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.type);
        super.requestRebind();
    }

    public void setLocation(@Nullable com.lanlatix.driver.ui.load_board.filter.model.LocationFilterUI Location) {
        this.mLocation = Location;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.location);
        super.requestRebind();
    }

    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags under one lock means a setter that runs after this
            // point leaves its bit for the next pass, so the bit is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to final locals so the lambdas below capture this pass's values. A
        // later setter affects them only at the next bind.
        final com.lanlatix.driver.ui.load_board.filter.LTLFilterDialogViewModel viewModel = mViewModel;
        final java.lang.String type = mType;
        final com.lanlatix.driver.ui.load_board.filter.model.LocationFilterUI location = mLocation;
        // safeUnbox turns a null position into 0.
        final int position = ViewDataBinding.safeUnbox(mPosition);
        // Any of the five bits passes this mask. For example, setType alone gives 0x2 & 0x1f =
        // 0x2, so every change redraws the whole row.
        if ((dirtyFlags & 0x1fL) != 0) {
            java.lang.String address = location != null ? location.getAddress() : null;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, address);
            if (location != null) {
                // The radius is formatted into R.string.txt_x_km_break_line. With no location,
                // this text is not touched.
                this.tvRadius.setText(getRoot().getContext().getString(R.string.txt_x_km_break_line, location.getRadius()));
            }
            // The seek bar shows only when a location exists and its getShowRadius is true.
            // Otherwise it is GONE and takes no space.
            this.sbFilter.setVisibility(location != null && location.getShowRadius() ? View.VISIBLE : View.GONE);
            // Taps act on this row's slot in the list named by type.
            boolean ready = viewModel != null && type != null && location != null;
            // When viewModel, type or location is null, the listener is removed, so a tap on a
            // partly bound row does nothing. Otherwise the tap passes type, position and location
            // to the view model.
            this.llLocation.setOnClickListener(!ready ? null : v -> viewModel.openChooseLocationScreen(type, position, location));
            this.ivClear.setOnClickListener(!ready ? null : v -> viewModel.removeLocation(position, type));
            this.tvRadius.setOnClickListener(!ready ? null : v -> viewModel.onRadiusTvClick(position, type));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
