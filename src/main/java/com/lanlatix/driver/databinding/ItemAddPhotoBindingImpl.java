/*
 * Keeps one photo slot's views in step with its bound state and routes its two clicks to the
 * listener. Each setter stores its value, ORs a bit into mDirtyFlags under the object lock and
 * schedules a rebind. executeBindings later swaps the flags for zero, derives text, icons,
 * visibility and background only for the bits that are set, and then applies them. Clicks on the
 * root and on the delete icon return through _internalCallbackOnClick, which reads the state
 * current at click time.
 */
package com.lanlatix.driver.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.lanlatix.driver.R;
import com.lanlatix.driver.generated.callback.OnClickListener;
import com.lanlatix.driver.report_location_error.AddPhotoAdapter;
import com.lanlatix.driver.report_location_error.LocationFileInfo;
import com.lanlatix.driver.ui.util.BindingUtilsKt;

public class ItemAddPhotoBindingImpl extends ItemAddPhotoBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback5;

    /**
     * mapBindings fills a five-slot array in the layout's numbering: 0 root, 1 attachment image, 2
     * delete icon, 3 add icon, 4 name text. The private constructor casts the entries in that
     * order.
     */
    public ItemAddPhotoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemAddPhotoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[4]
            );
        // The tags used to locate the views are cleared, and the root is then tagged with this
        // binding so a later bind() on the same root finds this instance.
        this.ivAdd.setTag(null);
        this.ivAttachment.setTag(null);
        this.ivDelete.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new OnClickListener(this, 1);
        mCallback5 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the all bit. It is part of every mask executeBindings tests (0x21, 0x32,
                // 0x30, 0x20), so a full invalidation redraws every view and attaches the click
                // listeners.
                mDirtyFlags = 0x20L;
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

    /**
     * The ids are the layout's variable numbers: 12 position, 6 invalid, 18 width, 8 listener, 5
     * file. An unknown id returns false. A known id with a value of the wrong type throws
     * ClassCastException from the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (12 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (6 == variableId) {
            setInvalid((java.lang.Boolean) variable);
        }
        else if (18 == variableId) {
            setWidth((java.lang.Integer) variable);
        }
        else if (8 == variableId) {
            setListener((AddPhotoAdapter.AddPhotoItemClickListener) variable);
        }
        else if (5 == variableId) {
            setFile((LocationFileInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter follows the same order: store the field, OR its bit under the lock, notify the
     * property id, then schedule a rebind. Position uses bit 0x1 and invalid uses 0x2.
     */
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    public void setInvalid(@Nullable java.lang.Boolean Invalid) {
        this.mInvalid = Invalid;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    /**
     * Width is only stored: no bit is set, no notification is sent, and executeBindings never
     * reads mWidth, so the views stay as they are.
     */
    public void setWidth(@Nullable java.lang.Integer Width) {
        this.mWidth = Width;
    }
    /**
     * Bit 0x8 is in none of the masks executeBindings tests, so a new listener changes no view;
     * the callbacks read mListener at click time.
     */
    public void setListener(@Nullable AddPhotoAdapter.AddPhotoItemClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void setFile(@Nullable LocationFileInfo File) {
        this.mFile = File;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked step. A setter that runs during the bind
        // therefore lands its bit in the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer position = mPosition;
        java.lang.Boolean invalid = mInvalid;
        LocationFileInfo file = mFile;
        java.lang.String nameText = null;
        boolean invalidValue = false;
        java.lang.String filePath = null;
        Drawable addIcon = null;
        boolean fileNotEmpty = false;
        boolean fileEmpty = false;
        Drawable emptyBackground = null;

        // Runs when position or all changed. A null position unboxes to 0: null or 0 gives the
        // photo-required text, while 3 gives the add-photo text.
        if ((dirtyFlags & 0x21L) != 0) {
            // read position == 0
            boolean positionZero = ViewDataBinding.safeUnbox(position) == 0;
            if((dirtyFlags & 0x21L) != 0) {
                if(positionZero) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            nameText = positionZero ? tvName.getResources().getString(R.string.txt_photo_required_lower_case) : tvName.getResources().getString(R.string.sign_up_step_three_btn_add_photo);
        }
        // Runs when invalid, file or all changed, with null invalid read as false. A slot that is
        // not invalid gets bit 0x400, which selects the background step below.
        if ((dirtyFlags & 0x32L) != 0) {
            invalidValue = ViewDataBinding.safeUnbox(invalid);
            if((dirtyFlags & 0x32L) != 0) {
                if(invalidValue) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }
        // Runs when file or all changed. A null file, null path or empty path counts as empty and
        // gives the add-photo icon, a hidden delete icon and a visible name. Any other path gives
        // the search icon, a visible delete icon and a hidden name.
        if ((dirtyFlags & 0x30L) != 0) {
            // read file.path
            filePath = (file != null) ? (file.getPath()) : (null);
            // read file.path.empty
            fileEmpty = TextUtils.isEmpty(filePath);
            if((dirtyFlags & 0x30L) != 0) {
                if(fileEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x400L) != 0) {
                if(fileEmpty) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            addIcon = fileEmpty ? AppCompatResources.getDrawable(ivAdd.getContext(), R.drawable.ic_add_photo) : AppCompatResources.getDrawable(ivAdd.getContext(), R.drawable.ic_search);
            fileNotEmpty = !fileEmpty;
        }
        // If only invalid changed, the 0x30 block was skipped and filePath is still null, so the
        // path is read again; otherwise a filled slot would be dashed. Example: invalid true gives
        // the red border, false with an empty path gives dashed, false with a path gives no
        // background.
        if ((dirtyFlags & 0x400L) != 0) {
            // the dashed background is only needed when the item is not marked invalid
            if (file != null) {
                filePath = file.getPath();
            }
            fileEmpty = TextUtils.isEmpty(filePath);
            if((dirtyFlags & 0x30L) != 0) {
                if(fileEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x400L) != 0) {
                if(fileEmpty) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            emptyBackground = fileEmpty ? AppCompatResources.getDrawable(ivAttachment.getContext(), R.drawable.bg_dashed_color_7c7c7c_radius_5) : null;
        }
        // read invalid ? @drawable/border_1_red : (file.path.empty ? @drawable/bg_dashed_color_7c7c7c_radius_5 : null)
        Drawable attachmentBackground = ((dirtyFlags & 0x32L) != 0)
                ? (invalidValue ? AppCompatResources.getDrawable(ivAttachment.getContext(), R.drawable.border_1_red) : emptyBackground)
                : null;

        // Each group of view writes is guarded by the same mask that computed its inputs, so views
        // whose inputs did not change are not rewritten.
        if ((dirtyFlags & 0x30L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.ivAdd, addIcon);
            BindingUtilsKt.setImageFromPath(this.ivAttachment, filePath, true);
            BindingUtilsKt.setVisible(this.ivDelete, fileNotEmpty);
            BindingUtilsKt.setVisible(this.tvName, fileEmpty);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            ViewBindingAdapter.setBackground(this.ivAttachment, attachmentBackground);
        }
        // The listeners are set only on a full bind, because they read state when clicked and need
        // no refresh.
        if ((dirtyFlags & 0x20L) != 0) {
            this.ivDelete.setOnClickListener(mCallback5);
            this.mboundView0.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            TextViewBindingAdapter.setText(this.tvName, nameText);
        }
    }
    /**
     * Passes the position current at click time, possibly null, to onRemoveBtnClicked; does
     * nothing while no listener is set.
     */
    private final void _internalCallbackOnRemoveBtnClicked(int sourceId , android.view.View callbackArg_0) {
        java.lang.Integer position = mPosition;
        AddPhotoAdapter.AddPhotoItemClickListener listener = mListener;
        boolean listenerNotNull = (listener != null);
        if (listenerNotNull) {
            listener.onRemoveBtnClicked(position);
        }
    }
    /**
     * Passes the current file, possibly null, to onItemClicked; ignored while no listener is set.
     */
    private final void _internalCallbackOnItemClicked(int sourceId , android.view.View callbackArg_0) {
        LocationFileInfo file = mFile;
        AddPhotoAdapter.AddPhotoItemClickListener listener = mListener;
        boolean listenerNotNull = (listener != null);
        if (listenerNotNull) {
            listener.onItemClicked(file);
        }
    }
    /**
     * sourceId 1 comes from the root view and 2 from the delete icon; any other id does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                _internalCallbackOnItemClicked(sourceId, callbackArg_0);
                break;
            }
            case 2: {
                _internalCallbackOnRemoveBtnClicked(sourceId, callbackArg_0);
                break;
            }
        }
    }

    /**
     * Nothing is observed, since the binding was built with zero local fields.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: position
        0x2L: invalid
        0x8L: listener
        0x10L: file
        0x20L: all
        0x40L / 0x80L: file.path empty false / true
        0x100L / 0x200L: position == 0 false / true
        0x400L / 0x800L: invalid false / true
        0x1000L / 0x2000L: file.path empty false / true (background)
    flag mapping end*/
}
