/*
 * Builds a full-screen dialog with a transparent background from one layout, and lets the
 * DialogTypeEnum given at construction decide which parts are visible and whether the dialog can
 * be cancelled. The constructor finds every view, wires background taps to dismiss, and then
 * applies the per-type layout. After that, chainable setters fill in text, icons, buttons and
 * lists, and each one returns the same dialog. Several setters read visibility left by earlier
 * calls to choose margins or padding, so the order of calls changes the result. The companion
 * factories combine these setters for common cases, and some of them return the dialog without
 * showing it.
 */
package com.lanlatix.driver.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.driver.R
import com.lanlatix.driver.adapter.BaseRecyclerAdapter
import com.lanlatix.driver.adapter.ItemSimpleAdapter
import com.lanlatix.driver.adapter.ServiceIconsAdapter
import com.lanlatix.driver.enums.DialogTypeEnum
import com.lanlatix.driver.model.ServiceIcon
import com.lanlatix.driver.model.ServiceIconModel
import com.lanlatix.driver.model.SmartBookingServiceIconModel
import com.lanlatix.driver.ui.widget.BoundedRecyclerView
import com.lanlatix.driver.ui.widget.ItemClickSupport
import com.lanlatix.driver.util.DeviceDimensionsHelper
import com.lanlatix.driver.util.Dlog
import com.lanlatix.driver.util.ScreenshotUtil
import java.util.ArrayList

/**
 * One view tree serves every type: handleLayoutWithType and the setters only toggle visibility,
 * margins and padding, and never inflate other layouts.
 */
class CommonDialog(context: Context, type: DialogTypeEnum) : Dialog(context, R.style.AppcompatDialogStyle) {
    private val mType: DialogTypeEnum = type
    private val mViewMain: View
    private val mViewParent: View
    private val mViewContent: View
    private val mImageValidation: ImageView
    private val mViewHeadIcon: ImageView
    private val mTextViewTitle: TextView
    private val mTextViewMessage: TextView
    /**
     * Nullable because findViewById can return null here; initRecyclerView checks it before
     * building the icon grid.
     */
    private val rvIcons: RecyclerView?
    private val vIconDivider: View?
    private val mViewButton: View
    private val mViewButtonFirst: View
    private val mNegativeBtn: Button
    private val mPositiveBtn: Button
    private val mViewDivider: View
    /**
     * Public so that showOptionDialog can attach ItemClickSupport to it.
     */
    val recyclerView: BoundedRecyclerView
    /**
     * Mirrors the last value passed to setCancelable so the background tap listeners and
     * isCancelable can read it; starts true, so types that never call setCancelable stay
     * dismissible.
     */
    private var cancelable = true
    private val mLayoutMatchesWatchSet: LinearLayout
    private val mTxtMatchesWatchSet: TextView
    /**
     * One call sets back-key cancelling, outside-touch cancelling and the flag read by the
     * background tap listeners, so all three stay in step.
     */
    override fun setCancelable(cancelable: Boolean) {
        super.setCancelable(cancelable)
        setCanceledOnTouchOutside(cancelable)
        this.cancelable = cancelable
    }

    val isCancelable: Boolean
        get() = cancelable

    /**
     * Runs when the dialog is first shown, after init, so ScreenshotUtil.prevent receives a dialog
     * whose window already exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenshotUtil.prevent(this)
    }

    /**
     * requestWindowFeature must come before setContentView, because Android rejects window
     * features once content is set.
     */
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_common_layout)
        // The window fills the screen, has no system dim and has a transparent background, so the
        // layout's own views cover the whole window.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window?.setBackgroundDrawableResource(R.color.cl_float_transparent)
        mViewMain = findViewById<View>(R.id.dialog_view_main)
        mViewParent = findViewById<View>(R.id.dialog_view_parent_content)
        mViewContent = findViewById<View>(R.id.dialog_view_content)
        mImageValidation = findViewById<ImageView>(R.id.dialog_img_icon_validation)
        mViewHeadIcon = findViewById<ImageView>(R.id.dialog_view_head_icon)
        mTextViewTitle = findViewById<TextView>(R.id.dialog_tv_title)
        mTextViewMessage = findViewById<TextView>(R.id.dialog_tv_message)
        rvIcons = findViewById(R.id.rvServiceIcons)
        vIconDivider = findViewById(R.id.vIconDivider)
        mViewButton = findViewById<View>(R.id.dialog_view_button)
        mViewButtonFirst = findViewById<View>(R.id.dialog_view_button_1st)
        mNegativeBtn = findViewById<Button>(R.id.dialog_btn_negative)
        mPositiveBtn = findViewById<Button>(R.id.dialog_btn_positive)
        mViewDivider = findViewById<View>(R.id.dialog_view_divider)
        recyclerView = findViewById(R.id.dialog_list_view)
        mLayoutMatchesWatchSet = findViewById<LinearLayout>(R.id.layout_matches_watch_set)
        mTxtMatchesWatchSet = findViewById<TextView>(R.id.tv_match_watch_set_number)
        // Because the window fills the screen, these three listeners stand in for an outside tap;
        // each dismisses only while the cancelable flag is true.
        mViewMain.setOnClickListener {
            if (isCancelable) {
                dismiss()
            }
        }
        mViewParent.setOnClickListener {
            if (isCancelable) {
                dismiss()
            }
        }
        mViewContent.setOnClickListener {
            if (isCancelable) {
                dismiss()
            }
        }
        // Must run after every view is found above, because it writes to those fields.
        handleLayoutWithType()
    }

    /**
     * Sets per-type visibility and cancelability. A title left INVISIBLE (rather than GONE) acts
     * as the marker that setMessage and setAdapter later read. Types not listed keep the layout
     * defaults and stay cancelable.
     */
    private fun handleLayoutWithType() {
        when (mType) {
            DialogTypeEnum.ALERT -> {
                mViewHeadIcon.visibility = View.VISIBLE
                mTextViewTitle.visibility = View.INVISIBLE
            }
            DialogTypeEnum.VALIDATION -> {
                setCancelable(true)
                mImageValidation.visibility = View.VISIBLE
            }
            DialogTypeEnum.CONFIRMATION -> {
                mViewHeadIcon.visibility = View.VISIBLE
                mTextViewTitle.visibility = View.INVISIBLE
                mViewButton.visibility = View.VISIBLE
                mViewButtonFirst.visibility = View.VISIBLE
                setCancelable(false)
            }
            DialogTypeEnum.CONFIRMATION_WITH_THREE_OPTIONS -> {
                mViewHeadIcon.visibility = View.VISIBLE
                mTextViewTitle.visibility = View.INVISIBLE
                setCancelable(false)
            }
            DialogTypeEnum.CONFIRMATION_WITH_FOUR_OPTIONS -> {
                mViewHeadIcon.visibility = View.VISIBLE
                mTextViewTitle.visibility = View.INVISIBLE
                setCancelable(false)
            }
            // The list replaces the message, but a later setMessage with non-null text makes the
            // message visible again.
            DialogTypeEnum.OPTION_LIST_VIEW -> {
                recyclerView.visibility = View.VISIBLE
                recyclerView.layoutManager = LinearLayoutManager(context)
                recyclerView.setHasFixedSize(false)
                mViewHeadIcon.visibility = View.VISIBLE
                mTextViewMessage.visibility = View.GONE
                mTextViewTitle.visibility = View.INVISIBLE
            }
            // Only cancelability changes here; every view keeps its layout default.
            DialogTypeEnum.SWITCH_ACCOUNT -> {
                setCancelable(false)
            }
            else -> {}
        }
    }

    /**
     * A null message leaves the message view untouched. The cast assumes the message sits in a
     * FrameLayout. The 6dp top margin is applied only while the title is still INVISIBLE, for
     * example an ALERT dialog with no title, so calling setTitle first skips the margin.
     */
    fun setMessage(message: CharSequence?): CommonDialog {
        if (message != null) {
            mTextViewMessage.text = message
            mTextViewMessage.visibility = View.VISIBLE
            if (mTextViewTitle.visibility == View.INVISIBLE) {
                val layoutParams = mTextViewMessage.layoutParams as FrameLayout.LayoutParams
                layoutParams.topMargin = DeviceDimensionsHelper.convertDpToPixel(6f, context)
                mTextViewMessage.layoutParams = layoutParams
            }
        }
        return this
    }

    /**
     * Null or empty titles are ignored, which keeps the title INVISIBLE for types that hide it.
     * When the header icon is visible, the top margin becomes the dialog_common_box_padding_top
     * dimension plus 8dp in pixels, replacing any earlier margin.
     */
    fun setTitle(title: String?): CommonDialog {
        if (!TextUtils.isEmpty(title)) {
            mTextViewTitle.text = title
            mTextViewTitle.visibility = View.VISIBLE
            if (mViewHeadIcon.visibility == View.VISIBLE) {
                val layoutParams = mTextViewTitle.layoutParams as LinearLayout.LayoutParams
                layoutParams.topMargin = context.resources.getDimensionPixelSize(R.dimen.dialog_common_box_padding_top)
                layoutParams.topMargin += DeviceDimensionsHelper.convertDpToPixel(8f, context)
                mTextViewTitle.layoutParams = layoutParams
            }
        }
        return this
    }

    fun setHeaderIcon(resId: Int): CommonDialog {
        mViewHeadIcon.setImageResource(resId)
        return this
    }

    /**
     * Resets the title margin to dialog_common_box_padding. Calling it before setTitle matters,
     * because setTitle then sees the icon GONE and keeps this margin.
     */
    fun setHeaderIconNotShow(): CommonDialog {
        mViewHeadIcon.visibility = View.GONE
        val layoutParams = mTextViewTitle.layoutParams as LinearLayout.LayoutParams
        layoutParams.topMargin = context.resources.getDimensionPixelSize(R.dimen.dialog_common_box_padding)
        mTextViewTitle.layoutParams = layoutParams
        return this
    }

    fun setValidationIcon(validationIcon: Int): CommonDialog {
        mImageValidation.setImageResource(validationIcon)
        return this
    }

    /**
     * Only changes the label; it adds no click handler and does not reveal the button row.
     */
    fun setPositiveButtonText(text: String?): CommonDialog {
        mPositiveBtn.text = text
        return this
    }

    /**
     * Reveals the button row and makes the dialog non-cancelable, so the background, outside touch
     * and back key no longer close it. A click dismisses first and then calls the listener with
     * this dialog.
     */
    fun setPositiveButtonText(resID: Int, listener: (CommonDialog) -> Unit): CommonDialog {
        mViewButton.visibility = View.VISIBLE
        mViewButtonFirst.visibility = View.VISIBLE
        setCancelable(false)
        this.setCanceledOnTouchOutside(false)
        cancelable = false
        mPositiveBtn.setText(resID)
        mPositiveBtn.setOnClickListener {
            this@CommonDialog.dismiss()
            listener(this@CommonDialog)
        }
        mPositiveBtn.visibility = View.VISIBLE
        return this
    }

    /**
     * Does not change the visibility of the button row. The negative button therefore relies on
     * the type or setPositiveButtonText to have made that row visible.
     */
    fun setNegativeButtonText(resID: Int, listener: (CommonDialog) -> Unit): CommonDialog {
        mNegativeBtn.setText(resID)
        mNegativeBtn.setOnClickListener {
            this@CommonDialog.dismiss()
            listener(this@CommonDialog)
        }
        mNegativeBtn.visibility = View.VISIBLE
        return this
    }

    /**
     * An empty string hides the watch-set row and returns without registering a listener.
     */
    fun setMatchesWatchSet(messageMatchedWS: String = ""): CommonDialog {
        mLayoutMatchesWatchSet.visibility = if (messageMatchedWS.isNotEmpty()) View.VISIBLE else View.GONE
        return if (messageMatchedWS.isNotEmpty()) {
            mTxtMatchesWatchSet.text = messageMatchedWS
            // Waits for a layout pass, because ellipsis positions exist only once the TextView has
            // laid out its text.
            mTxtMatchesWatchSet.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener stays registered until a pass has a layout, so a pass without
                    // one is retried on the next layout.
                    if (mTxtMatchesWatchSet.layout != null) {
                        mTxtMatchesWatchSet.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                    val cs = mTxtMatchesWatchSet.text.subSequence(0, mTxtMatchesWatchSet.layout?.getEllipsisStart(0) ?: 0)
                    if (cs.isNotEmpty()) {
                        mTxtMatchesWatchSet.text = "$cs...".replace(" ...", "...")
                    }
                }
            })
            this
        } else {
            this
        }
    }

    /**
     * Uses apply so the dialog itself is returned for chaining. Builds a copy of the icon list
     * and, if a smart_booking icon exists, merges it with the first icon whose key is in the set
     * below into one SmartBookingServiceIconModel at index 0; that partner can be null.
     */
    private fun initRecyclerView(data: List<ServiceIconModel>?, serviceChanges: ArrayList<Any>?) = apply {
        val mutableData = ArrayList<ServiceIcon>(data ?: emptyList())
        if (mutableData.any { it is ServiceIconModel && it.keyName == "smart_booking" }) {
            // Only the first matching entry of each kind is removed; any later duplicates stay in
            // the list as ordinary icons.
            val smartBooking = mutableData.indexOfFirst { it is ServiceIconModel && it.keyName == "smart_booking" }
                .takeIf { it != -1 }?.let { mutableData.removeAt(it) as? ServiceIconModel }
            val backToBackBooking =
                mutableData.indexOfFirst { it is ServiceIconModel && it.keyName in setOf("booking_matched_watch_set", "go_home_watch_set", "leave_home_watch_set", "smart_chain_booking", "ai_recommendation") }
                    .takeIf { it != -1 }
                    ?.let { mutableData.removeAt(it) as? ServiceIconModel }
            // add smart booking item to first position
            mutableData.add(0, SmartBookingServiceIconModel(smartBooking, backToBackBooking))
        }
        // The message is hidden even when the list is empty or rvIcons is missing.
        mTextViewMessage.visibility = View.GONE
        if (rvIcons != null && mutableData.isNotEmpty()) {
            vIconDivider?.visibility = View.VISIBLE
            rvIcons.setHasFixedSize(true)
            // Two columns. Example: [A, smart_booking, go_home_watch_set, B] becomes [merged, A,
            // B], with spans 2, 1 and 1, so the merged item fills row one and A and B share row
            // two.
            val gridLayoutManager = GridLayoutManager(context, 2).apply {
                // the combined smart booking item takes the whole row
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // Reads the same mutableData list passed to the adapter, so positions match
                    // only while the adapter keeps that list unchanged.
                    override fun getSpanSize(position: Int): Int =
                        if (mutableData[position] is SmartBookingServiceIconModel) 2 else 1
                }
            }
            rvIcons.layoutManager = gridLayoutManager
            val d: Drawable = ContextCompat.getDrawable(context, R.drawable.grid_divider)!!
            // A DividerItemDecoration with VERTICAL orientation draws the grid_divider drawable
            // below each item.
            val dividerItemDecoration = object : DividerItemDecoration(context, VERTICAL) {}
            dividerItemDecoration.setDrawable(d)
            rvIcons.addItemDecoration(dividerItemDecoration)
            val adapter = ServiceIconsAdapter(context, mutableData, serviceChanges)
            rvIcons.adapter = adapter
        }
    }

    /**
     * Keeps the current left, top and right padding and sets the bottom to 12dp when the title is
     * INVISIBLE, or to 0 when it is not. Call setTitle first, so a titled list gets zero bottom
     * padding. Any exception is printed, and the adapter is still set.
     */
    fun setAdapter(baseRecyclerAdapter: BaseRecyclerAdapter<*, *>?): CommonDialog {
        try {
            val paddingTop = mViewContent.paddingTop
            val paddingLeft = mViewContent.paddingLeft
            val paddingRight = mViewContent.paddingRight
            if (mTextViewTitle.visibility == View.INVISIBLE) {
                val paddingBottom = DeviceDimensionsHelper.convertDpToPixel(12f, context)
                mViewContent.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
            } else {
                mViewContent.setPadding(paddingLeft, paddingTop, paddingRight, 0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        recyclerView.adapter = baseRecyclerAdapter
        return this
    }

    /**
     * Reveals the divider view; no other shown code hides it again.
     */
    fun showDivider(): CommonDialog {
        mViewDivider.visibility = View.VISIBLE
        return this
    }

    interface OnPositiveButtonListener {
        fun onPositiveClicked(dialog: CommonDialog?)
    }

    interface OnNegativeButtonListener {
        fun onNegativeClicked(dialog: CommonDialog?)
    }

    companion object {
        /**
         * ALERT type: the header icon is visible and the title stays hidden, so the message gets
         * the 6dp margin. Shown immediately.
         */
        fun showInfoDialog(mContext: Context, message: String?): CommonDialog {
            val dialog = CommonDialog(mContext, DialogTypeEnum.ALERT)
            dialog.setMessage(message)
            dialog.show()
            return dialog
        }

        fun showInfoDialog(mContext: Context, title: String?, message: String?): CommonDialog {
            val dialog = CommonDialog(mContext, DialogTypeEnum.ALERT)
            dialog.setTitle(title)
            dialog.setMessage(message)
            dialog.show()
            return dialog
        }

        /**
         * The header icon is already visible for ALERT, so a non-empty title here receives the
         * padding-top-plus-8dp margin.
         */
        fun showInfoDialog(mContext: Context, headerIconId: Int, title: String?, message: String?): CommonDialog {
            val dialog = CommonDialog(mContext, DialogTypeEnum.ALERT)
            dialog.setHeaderIcon(headerIconId)
            dialog.setTitle(title)
            dialog.setMessage(message)
            dialog.show()
            return dialog
        }

        /**
         * VALIDATION shows the validation image and stays cancelable, so a background tap closes
         * it.
         */
        fun showInfoValidationDialog(mContext: Context, message: String?): CommonDialog {
            val dialog = CommonDialog(mContext, DialogTypeEnum.VALIDATION)
            dialog.setMessage(message)
            dialog.show()
            return dialog
        }

        fun showInfoValidationDialog(
            mContext: Context,
            message: String?,
            validationIcon: Int,
        ): CommonDialog {
            val dialog = CommonDialog(mContext, DialogTypeEnum.VALIDATION)
            dialog.setMessage(message)
            dialog.setValidationIcon(validationIcon)
            dialog.show()
            return dialog
        }

        /**
         * The dialog is returned without being shown, so the caller must call show. When
         * isSmartBooking is true, the empty title leaves the title INVISIBLE and the watch-set row
         * is hidden. The close button makes the dialog non-cancelable, so only that button closes
         * it.
         */
        fun showLegendDialog(
            context: Context,
            data: List<ServiceIconModel>?,
            serviceChanges: ArrayList<Any>?,
            messageMatchedWS: String = "",
            isSmartBooking: Boolean = false,
        ): CommonDialog {
            val dialog = CommonDialog(context, DialogTypeEnum.OPTION_LIST_VIEW)
            dialog.setHeaderIcon(R.drawable.ic_information_with_white_border)
                .setTitle(if (isSmartBooking) "" else context.getString(R.string.title_characteristics))
                .initRecyclerView(data, serviceChanges)
                .setMatchesWatchSet(if (isSmartBooking) "" else messageMatchedWS)
                .setPositiveButtonText(R.string.lanlatix_alert_dialog_lbl_close) { dialog.dismiss() }

            return dialog
        }

        private fun checkIconMatchedWatchSet(data: List<ServiceIconModel>?): List<ServiceIconModel> {
            return data?.filterNot { it.isIconMatchedWatchSet() } ?: ArrayList()
        }

        /**
         * CONFIRMATION already shows the button row and is non-cancelable; the caller adds the
         * button handlers and calls show.
         */
        fun getConfirmationDialog(
            mContext: Context,
            title: String?,
            message: String?,
        ): CommonDialog {
            val dialog = CommonDialog(mContext, DialogTypeEnum.CONFIRMATION)
            dialog.setTitle(title)
            dialog.setMessage(message)
            return dialog
        }

        /**
         * A list dialog with an optional title. The title is set before setAdapter so that the
         * bottom padding takes the title into account.
         */
        fun showOptionDialog(
            context: Context,
            options: Array<String>,
            title: String?,
            onItemClicked: (
                parent: RecyclerView,
                position: Int,
                v: View,
            ) -> Unit,
        ): CommonDialog {
            val dialog = CommonDialog(context, DialogTypeEnum.OPTION_LIST_VIEW)
            if (title != null) {
                dialog.setTitle(title)
            }
            dialog.setAdapter(ItemSimpleAdapter(context, ArrayList(options.asList())))
            ItemClickSupport.addTo(dialog.recyclerView).setOnItemClickListener(object : ItemClickSupport.OnItemClickListener {
                // Dismisses before calling back, so the callback can open another dialog without
                // this one staying on screen.
                override fun onItemClicked(recyclerView: RecyclerView, position: Int, v: View) {
                    dialog.dismiss()
                    onItemClicked(recyclerView, position, v)
                }
            })
            dialog.show()
            return dialog
        }

        /**
         * The dialog is returned unshown. The header icon is hidden before setTitle so the title
         * keeps the plain padding margin. Acknowledge dismisses the dialog and then calls
         * onDismiss; because the positive button makes it non-cancelable, that button is the only
         * way to close it.
         */
        fun getPopupDeclineMatching(
            context: Context,
            bookingId: String?,
            onDismiss: () -> Unit = {},
        ): CommonDialog {
            Dlog.d("bookingId $bookingId")
            return CommonDialog(context, DialogTypeEnum.ALERT).apply {
                setHeaderIconNotShow()
                setTitle(context.getString(R.string.txt_existing_booking_unchanged))
                setMessage(context.getString(R.string.txt_add_load_to_booking_content_when_driver_declines_booking_or_timeout, bookingId.toString()))
                setPositiveButtonText(
                    R.string.txt_acknowledge,
                ) { onDismiss() }
            }
        }
    }
}
