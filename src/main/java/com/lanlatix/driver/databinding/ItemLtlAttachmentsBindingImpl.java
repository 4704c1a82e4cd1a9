/*
 * Binds an AttachmentUI and an LTLAttachmentListener to the attachment list item. setAttachment
 * and setListener store their value, set a bit in mDirtyFlags and request a rebind.
 * executeBindings then reads the attachment once to decide the visibility of the lock icon, the
 * progress bar and the order number. It attaches the card's click listener only when the
 * full-invalidate bit is set. A click on the card goes through mCallback19 into
 * _internalCallbackOnClick, which passes the current attachment to the listener if one is set.
 * Flag bits: 0x2 means listener, 0x4 means attachment, and 0x8 means everything.
 */
package com.lanlatix.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

@SuppressWarnings("unchecked")
public class ItemLtlAttachmentsBindingImpl extends ItemLtlAttachmentsBinding implements com.lanlatix.driver.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the three views without binding logic are found by id, in slots 5 to 7. The bound
        // views take slots 1 to 4 and are located by their layout tags instead.
        sViewsWithIds.put(R.id.ivImage, 5);
        sViewsWithIds.put(R.id.blurView, 6);
        sViewsWithIds.put(R.id.tvName, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView1;
    /**
     * A single wrapper, created once in the constructor, reused across every rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback19;

    public ItemLtlAttachmentsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root, four tagged views and three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemLtlAttachmentsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order: blurView, ivImage, ivLock, progressBar, tvName,
        // tvOrderNumber. For example, ivLock comes from slot 2 and tvOrderNumber from slot 3.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the layout marker tags on every tagged view so the tags are free once binding has
        // located them.
        this.ivLock.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.cardview.widget.CardView) bindings[1];
        this.mboundView1.setTag(null);
        this.progressBar.setTag(null);
        this.tvOrderNumber.setTag(null);
        setRootTag(root);
        // Source id 1 is handed back as sourceId when the card is clicked.
        mCallback19 = new com.lanlatix.driver.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x8. executeBindings tests 0xc and 0x8, so 0x8 & 0xc = 0x8 runs the
                // visibility block, and 0x8 & 0x8 sets the click listener.
                mDirtyFlags = 0x8L;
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
        // Ids 2 and 8 are the same ones setAttachment and setListener announce through
        // notifyPropertyChanged. An unknown id falls through and returns false.
        if (12 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (8 == variableId) {
            setListener((com.lanlatix.driver.ui.load_board.booking_manage.booking_details.booking.adapter.LTLAttachmentsAdapter.LTLAttachmentListener) variable);
        }
        else if (2 == variableId) {
            setAttachment((com.lanlatix.driver.ui.load_board.booking_manage.booking_details.models.AttachmentUI) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPosition(@Nullable java.lang.Integer Position) {
        // Only stores the value: no dirty bit is set and no rebind is requested.
        this.mPosition = Position;
    }
    public void setAttachment(@Nullable com.lanlatix.driver.ui.load_board.booking_manage.booking_details.models.AttachmentUI Attachment) {
        this.mAttachment = Attachment;
        synchronized(this) {
            // The attachment bit falls inside the 0xc mask, so the next pass recomputes all three
            // visibilities.
            mDirtyFlags |= 0x4L;
        }
        // notifyPropertyChanged alerts callbacks watching this binding; requestRebind then
        // schedules executeBindings.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setListener(@Nullable com.lanlatix.driver.ui.load_board.booking_manage.booking_details.booking.adapter.LTLAttachmentsAdapter.LTLAttachmentListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // The listener bit lies outside both masks tested in executeBindings, so this pass
            // changes no view. The click handler still sees the new listener because it reads the
            // field at click time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are taken and zeroed under the lock, so a setter called during the pass marks
        // a fresh bit and triggers another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies make one pass work from a single snapshot even if a setter runs
        // concurrently.
        com.lanlatix.driver.ui.load_board.booking_manage.booking_details.booking.adapter.LTLAttachmentsAdapter.LTLAttachmentListener mListener = this.mListener;
        com.lanlatix.driver.ui.load_board.booking_manage.booking_details.models.AttachmentUI mAttachment = this.mAttachment;
        boolean ivLockAttachmentIsMyBooking = false;
        boolean ivLockAttachmentIsMyBookingJavaLangObjectNull = false;
        boolean progressBarAttachmentIsLoading = false;
        boolean tvOrderNumberAttachmentIsMyBooking = false;

        // 0xc covers the attachment bit and the full-invalidate bit.
        if ((dirtyFlags & 0xcL) != 0) {



                // With a null attachment both reads stay false. The lock is then shown (!false)
                // while the progress bar and order number are hidden.
                if (mAttachment != null) {
                    // read attachment.isMyBooking
                    ivLockAttachmentIsMyBooking = mAttachment.isMyBooking();
                    // read attachment.isLoading
                    progressBarAttachmentIsLoading = mAttachment.isLoading();
                }


                // read !attachment.isMyBooking
                ivLockAttachmentIsMyBookingJavaLangObjectNull = !ivLockAttachmentIsMyBooking;
                // read attachment.isMyBooking
                tvOrderNumberAttachmentIsMyBooking = ivLockAttachmentIsMyBooking ? true : false;
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Each view's visibility goes through BindingUtilsKt.setVisible with the boolean
            // computed above.
            com.lanlatix.driver.ui.util.BindingUtilsKt.setVisible(this.ivLock, ivLockAttachmentIsMyBookingJavaLangObjectNull);
            com.lanlatix.driver.ui.util.BindingUtilsKt.setVisible(this.progressBar, progressBarAttachmentIsLoading);
            com.lanlatix.driver.ui.util.BindingUtilsKt.setVisible(this.tvOrderNumber, tvOrderNumberAttachmentIsMyBooking);
        }
        // The click wrapper never changes, so it is attached only on a full invalidate rather than
        // on every attachment change.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView1.setOnClickListener(mCallback19);
        }
    }
    /**
     * Reads mListener and mAttachment at click time, not from the last binding pass. sourceId is
     * always 1 because only one callback exists.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // listener
        com.lanlatix.driver.ui.load_board.booking_manage.booking_details.booking.adapter.LTLAttachmentsAdapter.LTLAttachmentListener mListener = this.mListener;
        // attachment
        com.lanlatix.driver.ui.load_board.booking_manage.booking_details.models.AttachmentUI mAttachment = this.mAttachment;
        // listener != null
        boolean mListenerJavaLangObjectNull = false;



        // With a null listener the click is ignored. A null attachment is still passed on to
        // openFile.
        mListenerJavaLangObjectNull = (mListener) != (null);
        if (mListenerJavaLangObjectNull) {


            mListener.openFile(mAttachment);
        }
    }
    /**
     * All bits start set, and the constructor's invalidateAll replaces them with 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
