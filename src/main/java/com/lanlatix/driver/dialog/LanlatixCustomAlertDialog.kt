/*
 * Builds a full-screen app dialog with a title, message, optional image and up to two buttons, and
 * animates it in and out. Callers normally use the companion factories: a type constructor
 * inflates the layout and looks up the views, and chained setters then fill in text, image and
 * listeners. `show` hides an empty message, and `onStart` plays the in-animation. `dismiss` only
 * plays the out-animation, and the real dismissal is posted when that animation ends. Button
 * clicks attach the stored callback as the dismiss listener, so it runs after the dialog is gone.
 */
package com.lanlatix.driver.dialog

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import coil.load
import com.lanlatix.driver.R
import kotlin.jvm.JvmStatic

/**
 * Every setter that uses `!!` on a view needs the views found by `initUIComponents`, which only
 * the type constructors run.
 */
class LanlatixCustomAlertDialog : Dialog, View.OnClickListener {
    private val mContext: Context

    private var mTitleTextView: TextView? = null
    private var mMessageTextView: TextView? = null
    private var mImageView: ImageView? = null
    private var mOKButton: Button? = null
    private var mCancelButton: Button? = null
    private var mDialogType: DialogType? = null
    private var mButtonTitle: String? = null
    private var mDialogView: View? = null
    private var buttonContainer: LinearLayout? = null
    private var mAnimationIn: Animation? = null
    private var mAnimationOut: Animation? = null
    private var mOnDialogInteractionListener: ((LanlatixCustomAlertDialog) -> Unit)? = null
    private var mOnNegativeButtonClickedListener: ((LanlatixCustomAlertDialog) -> Unit)? = null

    enum class DialogType {
        ALERT, CONFIRMATION, CUSTOM
    }

    fun interface OnDialogInteractionListener {
        fun onPositiveButtonClicked(dialog: LanlatixCustomAlertDialog)
    }

    interface OnNegativeButtonClickedListener {
        fun onNegativeButtonClicked(dialog: LanlatixCustomAlertDialog)
    }

    /**
     * Makes the window fill the screen with a transparent background and no system dim. The back
     * key cancels the dialog, but touching outside does not. The view fields are not set here.
     */
    constructor(context: Context) : super(context, R.style.LanlatixCustomDialogV2Style) {
        setContentView(R.layout.dialog_lanlatix_alert)
        mContext = context

        window!!.apply {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setBackgroundDrawableResource(R.color.cl_float_transparent)
        }
        setCancelable(true)
        setCanceledOnTouchOutside(false)
    }

    constructor(
        context: Context,
        type: DialogType
    ) : this(context) {
        // The type must be stored before `initUIComponents`, because that method picks the button
        // labels and visibility from it.
        mDialogType = type
        initUIComponents()
    }

    constructor(
        context: Context,
        type: DialogType,
        buttonTitle: String?
    ) : this(context) {
        mDialogType = type
        // `initUIComponents` reads this title only for `CUSTOM`; a null title leaves the button
        // with no text.
        mButtonTitle = buttonTitle
        initUIComponents()
    }

    /**
     * Changes only the stored type. Button labels and visibility were already set in
     * `initUIComponents` and are not worked out again.
     */
    fun setmDialogType(mDialogType: DialogType?): LanlatixCustomAlertDialog {
        this.mDialogType = mDialogType
        return this
    }

    fun setTitle(title: String?): LanlatixCustomAlertDialog {
        // An empty or null title hides the whole title view rather than leaving a blank line.
        if (!TextUtils.isEmpty(title)) {
            mTitleTextView!!.text = title
            mTitleTextView!!.visibility = View.VISIBLE
        } else mTitleTextView!!.visibility = View.GONE
        return this
    }

    fun setTitleColor(color: Int): LanlatixCustomAlertDialog {
        // `color` is a color resource id, not a packed ARGB value.
        mTitleTextView!!.setTextColor(ContextCompat.getColor(mContext, color))
        return this
    }

    fun setMessageWithURL(
        message: String?,
        highLighText: String?,
        linkUrl: String?,
        colorValue: Int,
        webViewTitle: String?
    ): LanlatixCustomAlertDialog {
        // Each nullable argument is force-unwrapped, so passing null for any of them throws before
        // any text is set.
        com.lanlatix.driver.util.TextUtils.setTextWithURL(mContext, mMessageTextView!!, message!!, highLighText!!, linkUrl!!, colorValue, webViewTitle!!)
        return this
    }

    fun setMessage(message: String?): LanlatixCustomAlertDialog {
        // Whether the message view is shown is decided only in `updateDialogUI` during `show`,
        // from whatever text it holds then.
        mMessageTextView!!.text = message
        return this
    }

    fun setPositiveButtonText(text: String?): LanlatixCustomAlertDialog {
        mOKButton!!.text = text
        return this
    }

    fun setPositiveButtonColor(colorId: Int): LanlatixCustomAlertDialog {
        mOKButton!!.setTextColor(com.lanlatix.driver.util.TextUtils.getColor(mContext, colorId))
        return this
    }

    fun setNegativeButtonText(text: String?): LanlatixCustomAlertDialog {
        mCancelButton!!.text = text
        return this
    }

    fun setImageResource(id: Int): LanlatixCustomAlertDialog {
        // Resource id 0 means no image and hides the view. Any other id is loaded into the view
        // with Coil.
        if (id != 0x0) {
            mImageView!!.visibility = View.VISIBLE
            mImageView!!.load(id)
        } else mImageView!!.visibility = View.GONE
        return this
    }

    fun setmOnDialogInteractionListener(mOnDialogInteractionListener: ((LanlatixCustomAlertDialog) -> Unit)?): LanlatixCustomAlertDialog {
        this.mOnDialogInteractionListener = mOnDialogInteractionListener
        return this
    }

    /**
     * Unlike the other setters, this one returns nothing, so it cannot be chained.
     */
    fun setOnNegativeButtonClickedListener(mOnNegativeButtonClickedListener: ((LanlatixCustomAlertDialog) -> Unit)?) {
        this.mOnNegativeButtonClickedListener = mOnNegativeButtonClickedListener
    }

    override fun show() {
        super.show()
        // Runs after `super.show()`, so a message set between building and showing decides whether
        // the message view stays visible.
        updateDialogUI()
    }

    override fun onStart() {
        super.onStart()
        // The view is made visible again here because the end of the out-animation leaves it
        // `GONE`. Without this, a dialog shown a second time would appear empty.
        mDialogView!!.visibility = View.VISIBLE
        mDialogView!!.startAnimation(mAnimationIn)
    }

    // Only plays the out-animation; the dialog is really dismissed when it ends.
    override fun dismiss() {
        mDialogView!!.startAnimation(mAnimationOut)
    }

    /**
     * Both buttons become visible even for `ALERT`, which hides the cancel button when it is
     * built. The cancel button is relabelled with `later` and gets the given callback.
     */
    fun enableDialogForceUpdateWithLater(
        later: String?,
        onNegativeButtonClickedListener: ((LanlatixCustomAlertDialog) -> Unit)?
    ) {
        mOKButton?.visibility = View.VISIBLE
        mCancelButton?.visibility = View.VISIBLE
        mCancelButton?.text = later
        setOnNegativeButtonClickedListener(onNegativeButtonClickedListener)
    }

    override fun onClick(v: View) {
        when (v.id) {
            mOKButton!!.id -> {
                if (mOnDialogInteractionListener != null) {
                    // The listener can still be set here because dismissal waits for the animation.
                    dismiss()
                    // This replaces any dismiss listener set earlier. With no callback, a plain
                    // `dismiss` leaves that earlier listener in place.
                    setOnDismissListener { mOnDialogInteractionListener?.invoke(this) }
                } else dismiss()
            }

            mCancelButton!!.id -> {
                if (mOnNegativeButtonClickedListener != null) {
                    dismiss()
                    // Same ordering as the positive branch: the negative callback runs only after
                    // the posted real dismissal.
                    setOnDismissListener { mOnNegativeButtonClickedListener?.invoke(this) }
                } else dismiss()
            }
            else -> {
            }
        }
    }

    private fun initUIComponents() {
        // The casts are nullable, so a missing view id leaves its field null instead of failing
        // here. Later `!!` uses fail instead.
        mTitleTextView = findViewById<View>(R.id.dialog_lanlatix_lbl_title) as TextView?
        mMessageTextView = findViewById<View>(R.id.dialog_lanlatix_lbl_message) as TextView?
        mImageView = findViewById<View>(R.id.dialog_lanlatix_image) as ImageView?
        mOKButton = findViewById<View>(R.id.dialog_lanlatix_btn_ok) as Button?
        mCancelButton = findViewById<View>(R.id.dialog_lanlatix_btn_cancel) as Button?
        mDialogView = findViewById<View>(R.id.dialog_view)
        buttonContainer = findViewById<View>(R.id.buttonContainer) as LinearLayout?

        mAnimationIn = AnimationUtils.loadAnimation(mContext, R.anim.anim_dialog_in)
        mAnimationOut = AnimationUtils.loadAnimation(mContext, R.anim.anim_dialog_out)
        // When the out-animation ends, the view is hidden and `Dialog.dismiss` is called through
        // `super`, skipping the animated override. Posting it to the view lets the animation
        // callback return before the window is torn down.
        mAnimationOut?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                mDialogView?.visibility = View.GONE
                mDialogView?.post { super@LanlatixCustomAlertDialog.dismiss() }
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })

        mOKButton?.setOnClickListener(this)
        mCancelButton?.setOnClickListener(this)

        // A null type (only possible through `setmDialogType`) keeps the layout's default buttons
        // and labels. `ALERT` and `CUSTOM` show a single button, and `CONFIRMATION` shows two.
        when (mDialogType) {
            DialogType.ALERT -> {
                mCancelButton?.visibility = View.GONE
                mOKButton?.text = mContext.getString(R.string.lanlatix_alert_dialog_lbl_ok)
            }

            DialogType.CONFIRMATION -> {
                mOKButton?.text = mContext.getString(R.string.lanlatix_alert_dialog_lbl_yes)
                mCancelButton?.text = mContext.getString(R.string.lanlatix_alert_dialog_lbl_no)
            }

            DialogType.CUSTOM -> {
                mCancelButton?.visibility = View.GONE
                mOKButton?.text = mButtonTitle
            }

            else -> {}
        }
    }

    private fun updateDialogUI() {
        // For example, `setMessage(null)` or `setMessage("")` gives empty text, so the message
        // view is set to `GONE`.
        if (!TextUtils.isEmpty(mMessageTextView!!.text.toString())) mMessageTextView!!.visibility = View.VISIBLE else mMessageTextView!!.visibility = View.GONE
    }

    fun disableBottomButtons() {
        // Hides both buttons at once. With no buttons and cancelling turned off, the dialog can
        // only be closed from code.
        buttonContainer!!.visibility = View.GONE
    }

    fun disableTitle() {
        mTitleTextView!!.visibility = View.GONE
    }

    companion object {
        fun getAlertDialog(
            context: Context,
            title: String?,
            message: String?,
            imageResId: Int?
        ): LanlatixCustomAlertDialog {

            val dialog = LanlatixCustomAlertDialog(context, DialogType.ALERT).setTitle(title).setMessage(message)

            // A null `imageResId` leaves the image view in its layout state. A value of 0 first
            // makes the view visible, then `setImageResource` hides it again.
            imageResId?.let {
                dialog.mImageView!!.visibility = View.VISIBLE
                dialog.setImageResource(it)
            }
            return dialog
        }

        @JvmStatic
        fun getAlertDialog(
            context: Context,
            title: String?,
            message: String?,
            imageResId: Int?,
            listener: ((LanlatixCustomAlertDialog) -> Unit)?
        ): LanlatixCustomAlertDialog {
            // Like the factory above, but the callback runs after the OK button's animated
            // dismissal finishes.
            val dialog = LanlatixCustomAlertDialog(context, DialogType.ALERT).setTitle(title).setMessage(message).setmOnDialogInteractionListener(listener)
            imageResId?.let {
                dialog.mImageView!!.visibility = View.VISIBLE
                dialog.setImageResource(it)
            }
            return dialog
        }

        @JvmStatic
        fun getAlertDialogWithoutButton(
            context: Context,
            title: String?,
            message: String?,
            imageResId: Int?,
            isCancelable: Boolean
        ): LanlatixCustomAlertDialog {
            val dialog = LanlatixCustomAlertDialog(context, DialogType.ALERT).setTitle(title).setMessage(message)
            imageResId?.let {
                dialog.mImageView!!.visibility = View.VISIBLE
                dialog.setImageResource(it)
            }
            dialog.disableBottomButtons()
            // `isCancelable` controls both the back key and touching outside. Pass true so the
            // user can still close a dialog with no buttons.
            dialog.setCancelable(isCancelable)
            dialog.setCanceledOnTouchOutside(isCancelable)
            return dialog
        }

        fun getConfirmationDialog(
            context: Context,
            title: String?,
            message: String?,
            listener: ((LanlatixCustomAlertDialog) -> Unit)?
        ): LanlatixCustomAlertDialog {
            // Uses the default Yes/No labels. The callback is wired to the positive button only.
            return LanlatixCustomAlertDialog(context, DialogType.CONFIRMATION).setTitle(title).setMessage(message).setmOnDialogInteractionListener(listener)
        }

        fun getConfirmationDialog(
            context: Context,
            title: String?,
            message: String?,
            negativeButtonText: String?,
            positiveButtonText: String?,
            listener: ((LanlatixCustomAlertDialog) -> Unit)?
        ): LanlatixCustomAlertDialog {
            // The custom labels are applied after `initUIComponents`, so they replace the default
            // Yes/No text.
            return LanlatixCustomAlertDialog(context, DialogType.CONFIRMATION).setTitle(title).setMessage(message).setNegativeButtonText(negativeButtonText).setPositiveButtonText(positiveButtonText)
                .setmOnDialogInteractionListener(listener)
        }

        fun getCustomDialog(
            context: Context,
            title: String?,
            message: String?,
            buttonTitle: String?,
            listener: ((LanlatixCustomAlertDialog) -> Unit)?
        ): LanlatixCustomAlertDialog {
            // The button title goes through the three-argument constructor, because
            // `initUIComponents` reads it while the dialog is being built.
            return LanlatixCustomAlertDialog(context, DialogType.CUSTOM, buttonTitle).setTitle(title).setMessage(message).setmOnDialogInteractionListener(listener)
        }

        fun getUpdateAlertDialog(
            context: Context,
            title: String?,
            message: String?,
            imageResId: Int?,
            listener: ((LanlatixCustomAlertDialog) -> Unit)?
        ): LanlatixCustomAlertDialog {
            val dialog = LanlatixCustomAlertDialog(context, DialogType.ALERT).setTitle(title).setMessage(message).setmOnDialogInteractionListener(listener)
            imageResId?.let {
                dialog.mImageView!!.visibility = View.VISIBLE
                dialog.setImageResource(it)
            }
            // Neither the back key nor touching outside closes this dialog, so the single OK
            // button is the only way out for the user.
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            return dialog
        }

        fun getUpdateAlertDialogWithoutButton(
            context: Context,
            message: String?
        ): LanlatixCustomAlertDialog {
            // Title, image and buttons are all hidden, leaving only the message. The dialog cannot
            // be cancelled, so the caller must dismiss it from code.
            val dialog = LanlatixCustomAlertDialog(context, DialogType.ALERT).setMessage(message).setTitle(null)

            dialog.setImageResource(0)
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            dialog.disableBottomButtons()
            dialog.disableTitle()
            return dialog
        }
    }
}
