/*
 * Wraps common dialog and toast chores behind null-tolerant helpers. Toast helpers quietly do
 * nothing without a context. Progress-dialog factories build dialogs without showing them;
 * `showProgressDialog` and the `dismissDialog` overloads then show or close them. The
 * contact-dialog factories only construct `ContactDialogV2` or `ContactDialogV3`. The popup
 * builders assemble `LanlatixCustomDialogV2` instances, with `buildGoodJobPopup` layering a
 * country-dependent message on top of `buildFinishedPopup`.
 */
package com.lanlatix.driver.ui.util

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.lanlatix.driver.R
import com.lanlatix.driver.app.LanlatixGlobal
import com.lanlatix.driver.chat.ChannelModel
import com.lanlatix.driver.dialog.ContactDialogV2
import com.lanlatix.driver.dialog.ContactDialogV3
import com.lanlatix.driver.dialog.LanlatixCustomDialogV2
import com.lanlatix.driver.dialog.ProgressDialogFragment
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.model.ContactModel
import com.lanlatix.driver.util.ScreenTransitionUtil
import com.lanlatix.driver.util.extensions.isDialogShowing
import java.util.Locale

object DialogUtil {
    private const val TAG = "DialogUtil"

    /**
     * A null context is skipped silently; otherwise `stringId` is resolved to text through that
     * same context.
     */
    fun showToast(context: Context?, stringId: Int) {
        if (context != null) {
            Toast.makeText(context, context.getString(stringId), Toast.LENGTH_SHORT).show()
        }
    }

    fun showToast(context: Context?, message: String?) {
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Same null-context rule as the short `showToast`, but shown with `LENGTH_LONG`.
     */
    fun showToastLong(context: Context?, message: String?) {
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Only builds the dialog, which is indeterminate, with no fixed progress. The message is set
     * only when non-null, so a null message leaves the dialog without text. The caller shows it
     * with `showProgressDialog`.
     */
    fun getProgressDialog(context: Context?, message: String?): ProgressDialog = ProgressDialog(context).apply {
            if (message != null) {
                setMessage(message)
            }
            isIndeterminate = true
        }

    /**
     * Delegates with a null message, so this dialog has no text; the only addition is the
     * cancelable flag.
     */
    fun getProgressDialog(context: Context?, cancelable: Boolean): ProgressDialog = getProgressDialog(context, null).apply {
            setCancelable(cancelable)
        }

    /**
     * Returns an unshown fragment; the caller must show it through a FragmentManager and close it
     * with the `DialogFragment` overload of `dismissDialog`.
     */
    fun getProgressDialogFragment(cancelable: Boolean): ProgressDialogFragment = ProgressDialogFragment().apply { isCancelable = cancelable }

    /**
     * Shows the dialog unless it is null or already showing.
     */
    fun showProgressDialog(dialog: Dialog?) {
        if (dialog != null && !dialog.isShowing) {
            dialog.show()
        }
    }

    /**
     * Plain alias for `dismissDialog(Dialog?)`, so it has the same isShowing check and the same
     * exception logging.
     */
    fun hideProgressDialog(dialog: Dialog?) {
        dismissDialog(dialog)
    }

    /**
     * Despite the name, this only constructs the dialog and never shows it. `mContext` is used
     * only in the null check and is not passed on. Null context, contacts or booking yields null,
     * while `channelModel` may be null and is forwarded as is.
     */
    fun showCallDialog(
        mContext: Context?,
        lstContacts: List<ContactModel>?,
        bookingModel: BookingModel?,
        channelModel: ChannelModel?,
        isSplBooking: Boolean
    ): ContactDialogV2? {
        return if (mContext == null || lstContacts == null || bookingModel == null) {
            null
        } else {
            ContactDialogV2(lstContacts, bookingModel, channelModel, isSplBooking)
        }
    }

    /**
     * Same contract as `showCallDialog`, but builds a `ContactDialogV3`.
     */
    fun showCallDialogV3(
        mContext: Context?,
        lstContacts: List<ContactModel>?,
        bookingModel: BookingModel?,
        channelModel: ChannelModel?,
        isSplBooking: Boolean
    ): ContactDialogV3? {
        return if (mContext == null || lstContacts == null || bookingModel == null) {
            null
        } else {
            ContactDialogV3(lstContacts, bookingModel, channelModel, isSplBooking)
        }
    }

    /**
     * Dismisses only a dialog that is currently showing. Any exception thrown by `dismiss` is
     * logged under `TAG` and swallowed, so a late dismiss does not propagate to the caller.
     */
    fun dismissDialog(dialog: Dialog?) {
        if (dialog?.isShowing == true) {
            try {
                dialog.dismiss()
            } catch (e: Exception) {
                Log.e(TAG, "dismissDialog: ", e)
            }
        }
    }

    /**
     * Fragment variant: it acts only when the `isDialogShowing` extension reports true, and it
     * logs and swallows exceptions from `dismiss` the same way.
     */
    fun dismissDialog(dialog: DialogFragment?) {
        if (dialog != null && dialog.isDialogShowing()) {
            try {
                dialog.dismiss()
            } catch (e: Exception) {
                Log.e(TAG, "dismissDialog: ", e)
            }
        }

    }


    /**
     * The booking code is formatted into the short cancel message. The popup can be closed by back
     * or by an outside touch, and `onDismissListener` is handed to the builder as its dismiss
     * listener.
     */
    fun buildBookingCancelPopup(activity: Activity, bookingCode: String, onDismissListener: () -> Unit) = LanlatixCustomDialogV2.Builder()
        .setIsCancelable(true)
        .setIsCancelTouchOutside(true)
        .setIcon(R.drawable.ic_delete_red_v2)
        .setMessage(activity.getString(R.string.customer_cancel_dialog_content_short, bookingCode))
        .setOnDismissListener(onDismissListener)
        .build()

    /**
     * Not cancelable, so the user must press one of the two buttons.
     */
    fun buildFinishedPopup(
        context: Context,
        message: String,
        onWalletPressed: ((View) -> Unit)? = null,
        onNewRequestPressed: ((View) -> Unit)? = null,
    ) = LanlatixCustomDialogV2.Builder()
        .setIcon(R.drawable.ic_clapping_hands)
        .setTitle(context.getString(R.string.dialog_job_completed_lbl_message))
        .setMessage(message)
        .setNegativeText(context.getString(R.string.booking_nav_drawer_btn_my_wallet))
        .setNegativeListener { onWalletPressed?.invoke(it) ?: ScreenTransitionUtil.goToWalletScreen(context) }
        .setPositiveText(context.getString(R.string.booking_txt_section_request_title))
        .setPositiveListener { onNewRequestPressed?.invoke(it) ?: ScreenTransitionUtil.goToNewRequestsScreen(context) }
        .setIsCancelable(false)
        .build()

    fun buildGoodJobPopup(
        context: Context,
        bookingId: String,
        onWalletPressed: ((View) -> Unit)? = null,
        onNewRequestPressed: ((View) -> Unit)? = null,
    ) = buildFinishedPopup(
        context = context,
        message = if (LanlatixGlobal.driver_country_code.lowercase(Locale.getDefault()) == "ph") {
            context.getString(R.string.longhaul_pod_paper_completed_description, bookingId)
        } else {
            context.getString(R.string.longhaul_doc_return_paper_completed_description, bookingId)
        },
        onWalletPressed = onWalletPressed,
        onNewRequestPressed = onNewRequestPressed
    )
}
