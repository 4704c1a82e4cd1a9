/*
 * Binds one quote row and keeps a bit mask of which inputs have changed: position, quote and view
 * model. Each binding pass copies the quote's fields, its driver's rating and the position-based
 * header texts into the views, and toggles the detail group and the arrow. Setters only set a bit
 * and request a rebind. executeBindings takes a snapshot of the mask, clears it and updates views
 * in groups by mask: 0x9 for the position texts and 0xa for the quote fields, with 0x8 from
 * invalidateAll covering both groups and the click listener. A click on the root view goes through
 * mCallback10 to _internalCallbackOnClick, which asks the view model to flip the quote's expanded
 * state for this position. No observable field is registered, so changes inside a quote appear
 * only after setQuote or invalidateAll.
 */
package com.lanlatix.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanlatix.driver.R;

public class QuoteViewItemBindingImpl extends QuoteViewItemBinding implements com.lanlatix.driver.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 14 to 26 hold views that have ids but no expressions; slots 0 to 13 hold the views
        // that carry binding tags.
        sViewsWithIds.put(R.id.layoutContent, 14);
        sViewsWithIds.put(R.id.tagBarrier, 15);
        sViewsWithIds.put(R.id.ivAvatar, 16);
        sViewsWithIds.put(R.id.ivStar, 17);
        sViewsWithIds.put(R.id.div1, 18);
        sViewsWithIds.put(R.id.tvBid, 19);
        sViewsWithIds.put(R.id.div2, 20);
        sViewsWithIds.put(R.id.tvSubmittedLb, 21);
        sViewsWithIds.put(R.id.tvPickupLb, 22);
        sViewsWithIds.put(R.id.tvTransitLb, 23);
        sViewsWithIds.put(R.id.tvModeLb, 24);
        sViewsWithIds.put(R.id.infoBarrier, 25);
        sViewsWithIds.put(R.id.border, 26);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView5;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback10;

    public QuoteViewItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private QuoteViewItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing observable is registered, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[20]
            , (androidx.constraintlayout.widget.Group) bindings[13]
            , (androidx.constraintlayout.widget.Barrier) bindings[25]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.Barrier) bindings[15]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[23]
            );
        this.grInfo.setTag(null);
        this.ivExpandCollapse.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.tvBidPrice.setTag(null);
        this.tvCurrency.setTag(null);
        this.tvHeader.setTag(null);
        this.tvModel.setTag(null);
        this.tvPickup.setTag(null);
        this.tvQualifiedCarrier.setTag(null);
        this.tvSubmitted.setTag(null);
        this.tvTagLowest.setTag(null);
        this.tvTagNew.setTag(null);
        this.tvTransit.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new com.lanlatix.driver.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside masks 0x9 and 0xa and is the only bit tested for the click
                // listener, so setting it rebinds every view.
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
        // Dispatches on the variable id to the typed setter. An unknown id returns false, and a
        // value of the wrong type throws ClassCastException at the cast.
        if (12 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (13 == variableId) {
            setQuote((com.lanlatix.driver.ui.load_board.booking_manage.booking_details.models.QuoteItemUI.QuoteUI) variable);
        }
        else if (17 == variableId) {
            setViewModel((com.lanlatix.driver.ui.load_board.booking_manage.booking_details.quotes.QuoteViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            // Position feeds only the header text and the carrier text, through mask 0x9.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setQuote(@Nullable com.lanlatix.driver.ui.load_board.booking_manage.booking_details.models.QuoteItemUI.QuoteUI Quote) {
        this.mQuote = Quote;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lanlatix.driver.ui.load_board.booking_manage.booking_details.quotes.QuoteViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 matches none of the masks in executeBindings, so a new view model changes no
            // view; it is read only when the row is clicked.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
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
            // Takes a snapshot and clears the mask under the lock, so a change made during the
            // pass sets a fresh bit and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int AndroidxDatabindingViewDataBindingSafeUnboxPositionInt1 = 0;
        boolean quoteExpand = false;
        boolean quoteIsNew = false;
        java.lang.Integer position = mPosition;
        com.lanlatix.driver.ui.load_board.booking_manage.booking_details.models.QuoteItemUI.QuoteUI quote = mQuote;
        com.lanlatix.driver.ui.load_board.booking_manage.booking_details.quotes.QuoteViewModel viewModel = mViewModel;
        java.lang.String quoteCurrency = null;
        java.lang.String stringFormatTvQualifiedCarrierAndroidStringTxtQualifiedCarrierXAndPosition = null;
        java.lang.String quoteSubmittedDate = null;
        com.lanlatix.driver.data.load_board.model.Driver quoteDriver = null;
        android.graphics.drawable.Drawable androidxAppcompatContentResResourcesGetDrawableIvExpandCollapseGetContextQuoteExpandQuoteExpandCollapseQuoteExpandDownArrow = null;
        java.lang.String driverGetRatingJavaLangString = null;
        java.lang.String stringFormatTvHeaderAndroidStringTxtQuoteXAndPosition = null;
        int quoteTotalTransitTime = 0;
        java.lang.String quoteTransportMode = null;
        double driverRating = 0.0;
        boolean quoteIsLowestPrice = false;
        java.lang.String quotePickUpProposedDate = null;

        if ((dirtyFlags & 0x9L) != 0) {



                // read (ViewDataBinding.safeUnbox(position)) - (1)
                AndroidxDatabindingViewDataBindingSafeUnboxPositionInt1 = (androidx.databinding.ViewDataBinding.safeUnbox(position)) - (1);
        }
        if ((dirtyFlags & 0xaL) != 0) {



                // With a null quote every field keeps its default: false flags, null strings, a
                // transit time of 0 and a null driver. setVisible then receives false for the
                // group and for both tags.
                if (quote != null) {
                    // read quote.isExpand
                    quoteExpand = quote.isExpand();
                    // read quote.currency
                    quoteCurrency = quote.getCurrency();
                    // read quote.pickUpProposedDate
                    quotePickUpProposedDate = quote.getPickUpProposedDate();
                    // read quote.isLowestPrice
                    quoteIsLowestPrice = quote.isLowestPrice();
                    // read quote.totalTransitTime
                    quoteTotalTransitTime = quote.getTotalTransitTime();
                    // read quote.isNew
                    quoteIsNew = quote.isNew();
                    // read quote.transportMode
                    quoteTransportMode = quote.getTransportMode();
                    // read quote.driver
                    quoteDriver = quote.getDriver();
                    // read quote.submittedDate
                    quoteSubmittedDate = quote.getSubmittedDate();
                }

            if((dirtyFlags & 0xaL) != 0) {
                if(quoteExpand) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read quote.expand ? @drawable/ic_load_board_up_arrow : @drawable/ic_load_board_down_arrow
                androidxAppcompatContentResResourcesGetDrawableIvExpandCollapseGetContextQuoteExpandQuoteExpandCollapseQuoteExpandDownArrow = quoteExpand ? androidx.appcompat.content.res.AppCompatResources.getDrawable(ivExpandCollapse.getContext(), R.drawable.ic_load_board_up_arrow) : androidx.appcompat.content.res.AppCompatResources.getDrawable(ivExpandCollapse.getContext(), R.drawable.ic_load_board_down_arrow);


                // A null driver leaves the rating at 0.0, so the rating text reads "0.0".
                if (quoteDriver != null) {
                    // read quote.driver.rating
                    driverRating = quoteDriver.getRating();
                }


                // read String.valueOf(quote.driver.rating)
                driverGetRatingJavaLangString = java.lang.String.valueOf(driverRating);
        }
        if ((dirtyFlags & 0x9L) != 0) {



                // read @string/txt_quote_x
                stringFormatTvHeaderAndroidStringTxtQuoteXAndPosition = java.lang.String.format(tvHeader.getResources().getString(R.string.txt_quote_x), AndroidxDatabindingViewDataBindingSafeUnboxPositionInt1);


                // read @string/txt_qualified_carrier_x
                stringFormatTvQualifiedCarrierAndroidStringTxtQualifiedCarrierXAndPosition = java.lang.String.format(tvQualifiedCarrier.getResources().getString(R.string.txt_qualified_carrier_x), AndroidxDatabindingViewDataBindingSafeUnboxPositionInt1);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            com.lanlatix.driver.ui.util.BindingUtilsKt.setVisible(this.grInfo, quoteExpand);
            com.lanlatix.driver.ui.util.BindingUtilsKt.setVector(this.ivExpandCollapse, androidxAppcompatContentResResourcesGetDrawableIvExpandCollapseGetContextQuoteExpandQuoteExpandCollapseQuoteExpandDownArrow);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, driverGetRatingJavaLangString);
            // setBidPrice receives the whole quote, possibly null, rather than a single field.
            com.lanlatix.driver.ui.load_board.booking_manage.booking_details.BindingUtilsKt.setBidPrice(this.tvBidPrice, quote);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCurrency, quoteCurrency);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvModel, quoteTransportMode);
            com.lanlatix.driver.ui.load_board.booking_manage.booking_details.BindingUtilsKt.setLocalDateFromUTC(this.tvPickup, quotePickUpProposedDate);
            com.lanlatix.driver.ui.load_board.booking_manage.booking_details.BindingUtilsKt.setLocalDateTimeFromUTC(this.tvSubmitted, quoteSubmittedDate);
            com.lanlatix.driver.ui.util.BindingUtilsKt.setVisible(this.tvTagLowest, quoteIsLowestPrice);
            com.lanlatix.driver.ui.util.BindingUtilsKt.setVisible(this.tvTagNew, quoteIsNew);
            com.lanlatix.driver.ui.load_board.booking_manage.booking_details.BindingUtilsKt.setLocalDateFromUTC(this.tvTransit, quoteTotalTransitTime);
        }
        // The root's click listener never changes, so it is set only on a full invalidation.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView0.setOnClickListener(mCallback10);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHeader, stringFormatTvHeaderAndroidStringTxtQuoteXAndPosition);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvQualifiedCarrier, stringFormatTvQualifiedCarrierAndroidStringTxtQualifiedCarrierXAndPosition);
        }
    }
    /**
     * Reads the fields once into locals. Only when both the view model and the quote are non-null
     * does it call expand, with the stored position and the opposite of the quote's expanded
     * state. The position is passed as stored and may be null. sourceId is not consulted, since
     * mCallback10 with id 1 is the only callback. Example: a collapsed quote at position 2 leads
     * to expand(2, true).
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // quote != null
        boolean quoteJavaLangObjectNull = false;
        // !quote.isExpand()
        boolean quoteIsExpand = false;
        // quote
        com.lanlatix.driver.ui.load_board.booking_manage.booking_details.models.QuoteItemUI.QuoteUI quote = mQuote;
        // quote.isExpand()
        boolean quoteExpand = false;
        // position
        java.lang.Integer position = mPosition;
        // viewModel
        com.lanlatix.driver.ui.load_board.booking_manage.booking_details.quotes.QuoteViewModel viewModel = mViewModel;





        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            quoteJavaLangObjectNull = (quote) != (null);
            if (quoteJavaLangObjectNull) {


                // read quote.isExpand()
                quoteExpand = quote.isExpand();


                // read !quote.isExpand()
                quoteIsExpand = !quoteExpand;


                viewModel.expand(position, quoteIsExpand);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): position
        flag 1 (0x2L): quote
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): quote.isExpand ? @drawable/ic_load_board_up_arrow : @drawable/ic_load_board_down_arrow
        flag 5 (0x20L): quote.isExpand ? @drawable/ic_load_board_up_arrow : @drawable/ic_load_board_down_arrow
    flag mapping end*/
}
