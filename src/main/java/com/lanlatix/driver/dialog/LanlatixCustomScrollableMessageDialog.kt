/*
 * Shows a full-screen dialog fragment on a transparent window with an optional icon, title,
 * scrollable message and up to two buttons, and hides each part whose text or image is not given.
 * Callers fill a Builder through chained setters, and build() copies every builder field onto a
 * new fragment through newInstance. The fragment reads those fields in onCreate and onViewCreated,
 * where each setup method fills or hides one view of the binding. The plain fields are written to
 * the saved state bundle and read back from it, while the listeners live only in memory. When a
 * URL link, text and title are all set, one part of the message becomes a tappable span that opens
 * an email chooser, a CommonUIUtil screen or WebViewActivity.
 */
package com.lanlatix.driver.dialog

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.CustomDialogFragment
import com.lanlatix.driver.R
import com.lanlatix.driver.activity.WebViewActivity
import com.lanlatix.driver.databinding.LanlatixCustomScrollableMessageDialogV2Binding
import com.lanlatix.driver.ui.util.CommonUIUtil
import com.lanlatix.driver.util.DeviceDimensionsHelper
import com.lanlatix.driver.util.ImageUtil
import kotlin.reflect.KMutableProperty0

/**
 * Holds the content in public mutable fields that must be set before onCreate and onViewCreated
 * read them. Each setup method runs once per view creation, so a field changed after that is not
 * shown.
 */
class LanlatixCustomScrollableMessageDialog : CustomDialogFragment() {
    /**
     * Assigned in onCreateView. The setup methods called from onViewCreated rely on that order.
     */
    private lateinit var binding: LanlatixCustomScrollableMessageDialogV2Binding
    /**
     * Pushed into DialogFragment.isCancelable once, in onCreate. A later change is not applied
     * again.
     */
    var isDialogCancelable: Boolean = true
    /**
     * Read only when dialogMainContainer is clicked, so a change takes effect even while the
     * dialog shows.
     */
    var isCancelTouchOutside: Boolean = false
    /**
     * Takes precedence over iconUrl. When both are null the icon container is hidden.
     */
    var iconResId: Int? = null
    /**
     * The Builder has no setter for this, so it is assigned on the instance directly. It survives
     * recreation through keptFields.
     */
    var iconUrl: String? = null
    var title: String? = null
    var titleColor: Int? = null
    /**
     * Passed to TextView.textSize, which reads the value in scaled pixels. The other size fields
     * are applied the same way.
     */
    var titleSize: Float? = null
    /**
     * Null hides the message view.
     */
    var message: String? = null
    var messageColor: Int? = null
    var messageSize: Float? = null
    /**
     * Null hides the negative button. Its color, size, background and listener are applied only
     * when this text is set.
     */
    var negativeText: String? = null
    var negativeTextColor: Int? = null
    var negativeTextSize: Float? = null
    var negativeBackgroundColor: Int? = null
    /**
     * Runs before the fragment dismisses itself. When it is null the button still dismisses.
     */
    var negativeListener: View.OnClickListener? = null
    var positiveText: String? = null
    var positiveTextColor: Int? = null
    var positiveTextSize: Float? = null
    var positiveBackgroundColor: Int? = null
    var positiveListener: View.OnClickListener? = null
    /**
     * Invoked from onDismiss, which is reached after a button click, an outside touch or a cancel.
     */
    var onDismissListener: (() -> Unit)? = null

    // url part
    var urlLink: String? = null
    /**
     * The substring of message that becomes the link. Only its first occurrence is styled.
     */
    var urlText: String? = null
    /**
     * Sent to WebViewActivity as the page title extra.
     */
    var urlTitle: String? = null
    /**
     * When false, the link text is still colored and underlined but does not respond to taps.
     */
    var isEnableClickUrl: Boolean = true

    /**
     * Mirrors the fragment's settings but with private setters, so values change only through the
     * set methods, each of which returns this builder for chaining.
     */
    class Builder {
        var isDialogCancelable: Boolean = true
            private set
        var isCancelTouchOutside: Boolean = false
            private set
        var iconResId: Int? = null
            private set
        var title: String? = null
            private set
        var titleColor: Int? = null
            private set
        var titleSize: Float? = null
            private set
        var message: String? = null
            private set
        var messageColor: Int? = null
            private set
        var messageSize: Float? = null
            private set
        var negativeText: String? = null
            private set
        var negativeTextColor: Int? = null
            private set
        var negativeTextSize: Float? = null
            private set
        var negativeBackgroundColor: Int? = null
            private set
        var negativeListener: View.OnClickListener? = null
            private set
        var positiveText: String? = null
            private set
        var positiveTextColor: Int? = null
            private set
        var positiveTextSize: Float? = null
            private set
        var positiveBackgroundColor: Int? = null
            private set
        var positiveListener: View.OnClickListener? = null
            private set
        var onDismissListener: (() -> Unit)? = null
            private set

        // url part
        var urlLink: String? = null
            private set
        var urlText: String? = null
            private set
        var urlTitle: String? = null
            private set
        var isEnableClickUrl: Boolean = true
            private set

        fun setIsCancelable(isDialogCancelable: Boolean) = apply {
            this.isDialogCancelable = isDialogCancelable
        }

        fun setIsCancelTouchOutside(isCancelTouchOutside: Boolean) = apply {
            this.isCancelTouchOutside = isCancelTouchOutside
        }

        /**
         * Only a drawable resource can be set here. A URL icon has to be set on the fragment's
         * iconUrl.
         */
        fun setIcon(iconResId: Int) = apply {
            this.iconResId = iconResId
        }

        fun setTitle(title: String) = apply { this.title = title }

        fun setTitleColor(titleColor: Int) = apply { this.titleColor = titleColor }

        fun setTitleSize(titleSize: Float) = apply { this.titleSize = titleSize }

        fun setMessage(message: String) = apply { this.message = message }

        fun setMessageColor(messageColor: Int) = apply { this.messageColor = messageColor }

        fun setMessageSize(messageSize: Float) = apply { this.messageSize = messageSize }

        fun setNegativeText(negativeText: String) = apply { this.negativeText = negativeText }

        fun setNegativeTextColor(negativeTextColor: Int) =
            apply { this.negativeTextColor = negativeTextColor }

        fun setNegativeTextSize(negativeTextSize: Float) =
            apply { this.negativeTextSize = negativeTextSize }

        fun setNegativeBackgroundColor(negativeBackgroundColor: Int) =
            apply { this.negativeBackgroundColor = negativeBackgroundColor }

        fun setNegativeListener(negativeListener: View.OnClickListener) =
            apply { this.negativeListener = negativeListener }

        fun setPositiveText(positiveText: String) = apply { this.positiveText = positiveText }

        fun setPositiveTextColor(positiveTextColor: Int) =
            apply { this.positiveTextColor = positiveTextColor }

        fun setPositiveTextSize(positiveTextSize: Float) =
            apply { this.positiveTextSize = positiveTextSize }

        fun setPositiveBackgroundColor(positiveBackgroundColor: Int) =
            apply { this.positiveBackgroundColor = positiveBackgroundColor }

        fun setPositiveListener(positiveListener: View.OnClickListener) =
            apply { this.positiveListener = positiveListener }

        fun setOnDismissListener(onDismissListener: () -> Unit) =
            apply { this.onDismissListener = onDismissListener }

        fun setUrlLink(urlLink: String) = apply { this.urlLink = urlLink }

        fun setUrlText(urlText: String) = apply { this.urlText = urlText }

        fun setUrlTitle(urlTitle: String) = apply { this.urlTitle = urlTitle }

        fun setEnableClickUrl(enableClickUrl: Boolean) = apply {
            this.isEnableClickUrl = enableClickUrl
        }

        /**
         * Each call creates a new fragment, so one builder can produce several dialogs with equal
         * settings. Any listener objects are shared between those dialogs.
         */
        fun build() = newInstance(this)
    }

    companion object {
        const val TAG = "DelivereeCustomDialogV2"

        /**
         * Copies each builder field one by one. A field added to both classes must also be added
         * here, and to keptFields if it should survive recreation.
         */
        fun newInstance(builder: Builder) =
            LanlatixCustomScrollableMessageDialog().apply {
                this.isDialogCancelable = builder.isDialogCancelable
                this.isCancelTouchOutside = builder.isCancelTouchOutside
                this.iconResId = builder.iconResId
                this.title = builder.title
                this.titleColor = builder.titleColor
                this.titleSize = builder.titleSize
                this.message = builder.message
                this.messageColor = builder.messageColor
                this.messageSize = builder.messageSize
                this.negativeText = builder.negativeText
                this.negativeTextColor = builder.negativeTextColor
                this.negativeTextSize = builder.negativeTextSize
                this.negativeBackgroundColor = builder.negativeBackgroundColor
                this.negativeListener = builder.negativeListener
                this.positiveText = builder.positiveText
                this.positiveTextColor = builder.positiveTextColor
                this.positiveTextSize = builder.positiveTextSize
                this.positiveBackgroundColor = builder.positiveBackgroundColor
                this.positiveListener = builder.positiveListener
                this.onDismissListener = builder.onDismissListener

                // url part
                this.urlLink = builder.urlLink
                this.urlText = builder.urlText
                this.urlTitle = builder.urlTitle
                this.isEnableClickUrl = builder.isEnableClickUrl
            }
    }

    /**
     * The plain fields, which onSaveInstanceState keeps, so a dialog the system recreates (rotation,
     * process restore) shows them again. The listeners cannot be kept: its buttons then only close it.
     */
    private fun keptFields() = listOf(::isDialogCancelable, ::isCancelTouchOutside, ::iconResId, ::iconUrl,
        ::title, ::titleColor, ::titleSize, ::message, ::messageColor, ::messageSize, ::negativeText,
        ::negativeTextColor, ::negativeTextSize, ::negativeBackgroundColor, ::positiveText, ::positiveTextColor,
        ::positiveTextSize, ::positiveBackgroundColor, ::urlLink, ::urlText, ::urlTitle, ::isEnableClickUrl)

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Each property name becomes a bundle key. For example, the key "title" holds the title
        // string, and a null field is stored as a null entry under its key.
        outState.putAll(bundleOf(*keptFields().map { it.name to it.get() }.toTypedArray()))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each saved value is written back through its property by the same key. This runs before
        // setIsDialogCancelable, so a recreated fragment applies the saved cancelable flag rather
        // than the default true.
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        savedInstanceState?.let { state -> keptFields().forEach { (it as KMutableProperty0<Any?>).set(state.get(it.name)) } }
        setIsDialogCancelable()
        // DialogFragment needs setStyle before its dialog is created, which is why this call sits
        // in onCreate.
        setStyle(STYLE_NORMAL, R.style.LanlatixCustomDialogV2Style)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A window feature must be requested before content is added, so the window is configured
        // before the binding is inflated and returned.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        // The window fills the screen. With the dim flag cleared and a transparent background,
        // anything outside the layout's own drawing shows what is behind the dialog.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // The background is set only when the fragment has a context.
        context?.run {
            dialog?.window?.setBackgroundDrawable(
                ColorDrawable(
                    ContextCompat.getColor(
                        this,
                        R.color.cl_float_transparent
                    )
                )
            )
        }
        // Inflated with attachToRoot false, because the fragment attaches the returned root
        // itself.
        binding = LanlatixCustomScrollableMessageDialogV2Binding.inflate(layoutInflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The setup methods each touch separate views. After recreation they fill those views from
        // the fields restored in onCreate.
        setupIcon()
        setupTitle()
        setupMessage()
        setupNegativeButton()
        setupPositiveButton()
        setIsCancelTouchOutside()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // After recreation this listener is null, so nothing is invoked.
        onDismissListener?.invoke()
    }

    private fun setIsDialogCancelable() {
        // DialogFragment applies this flag to back presses and to the dialog's own cancel
        // handling.
        isCancelable = isDialogCancelable
    }

    private fun setIsCancelTouchOutside() {
        // The listener is installed in every case. With the flag false a click is ignored.
        // dialog?.dismiss() still reaches onDismiss, so onDismissListener runs.
        binding.dialogMainContainer.setOnClickListener {
            if (isCancelTouchOutside) {
                dialog?.dismiss()
            }
        }
    }

    private fun setupIcon() {
        // When both iconResId and iconUrl are set, the resource is shown and the URL is ignored.
        if (iconResId != null) {
            binding.ivIcon.setImageResource(iconResId!!)
        } else if (iconUrl != null) {
            context?.run {
                ImageUtil.loadImageViewNotPlaceHolder(this, iconUrl, binding.ivIcon)
            }
        } else {
            // Hides the whole container, not only the image view.
            binding.imageContainer.visibility = View.GONE

            context?.run {
                // top padding to fill the space left by the hidden icon
                val padding = DeviceDimensionsHelper.convertDpToPixel(
                    10f,
                    this
                )
                binding.textContainer.setPadding(0, padding, 0, 0)
            }
        }
    }

    private fun setupTitle() {
        // A null title hides the view. Color and size override the layout values only when they
        // are set.
        if (title != null) {
            binding.tvTitle.text = title
            titleColor?.let {
                binding.tvTitle.setTextColor(it)
            }
            titleSize?.let {
                binding.tvTitle.textSize = it
            }
        } else {
            binding.tvTitle.visibility = View.GONE
        }
    }

    private fun setupMessage() {
        if (message != null) {
            // All three URL fields must be non-null. Otherwise the message is shown plainly, even
            // if some URL fields are set. On the URL path, neither the height cap nor messageColor
            // and messageSize below are applied.
            if (urlLink != null && urlText != null && urlTitle != null) {
                setupMessageWithUrl(message!!, urlLink!!, urlText!!, urlTitle!!)
            } else {
                // The text and the height cap are set only when a context and a WindowManager are
                // available.
                context?.apply {
                    val windowManager: WindowManager? =
                        (this.getSystemService(Context.WINDOW_SERVICE)) as? WindowManager
                    windowManager?.run {
                        binding.tvMessage.text = message

                        val deviceDisplay = DisplayMetrics()
                        defaultDisplay.getMetrics(deviceDisplay)
                        // The cap is two thirds of the screen width in pixels. For example, a
                        // width of 1080 gives 1080 - 360 = 720. A message measuring 900 px gets a
                        // 720 px scroll view, while a 500 px one keeps its layout height.
                        val maxHeight = deviceDisplay.widthPixels -
                                (deviceDisplay.widthPixels / 3)

                        // calculate max height of scrollable message
                        binding.scrollableMessage.measure(
                            View.MeasureSpec.makeMeasureSpec(
                                deviceDisplay.widthPixels,
                                View.MeasureSpec.AT_MOST
                            ),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                        )
                        // The width is bounded by the screen so the text wraps, and the height is
                        // UNSPECIFIED, so measuredHeight is the full unclipped content height. The
                        // scroll view is shrunk only when that height exceeds the cap.
                        if (binding.scrollableMessage.measuredHeight > maxHeight) {
                            // When layoutParams is null, the height is left unchanged.
                            binding.scrollableMessage.layoutParams?.height = maxHeight
                        }
                    }
                }

                messageColor?.let {
                    binding.tvMessage.setTextColor(it)
                }
                messageSize?.let {
                    binding.tvMessage.textSize = it
                }
            }
        } else {
            binding.tvMessage.visibility = View.GONE
        }
    }

    private fun setupNegativeButton() {
        if (negativeText != null) {
            binding.btnNegative.text = negativeText
            negativeTextColor?.let {
                binding.btnNegative.setTextColor(it)
            }
            negativeTextSize?.let { binding.btnNegative.textSize = it }
            negativeBackgroundColor?.let { binding.btnNegative.setBackgroundColor(it) }
            // The listener runs first, then dismiss(). Dismissing leads to onDismiss and
            // onDismissListener, so this click always closes the dialog.
            binding.btnNegative.setOnClickListener {
                negativeListener?.onClick(it)
                dismiss()
            }
        } else {
            binding.btnNegative.visibility = View.GONE
        }
    }

    /**
     * Follows the same rules as setupNegativeButton: null text hides the button, and the listener
     * runs before dismiss().
     */
    private fun setupPositiveButton() {
        if (positiveText != null) {
            binding.btnPositive.text = positiveText
            positiveTextColor?.let { binding.btnPositive.setTextColor(it) }
            positiveTextSize?.let { binding.btnPositive.textSize = it }
            positiveBackgroundColor?.let { binding.btnPositive.setBackgroundColor(it) }
            binding.btnPositive.setOnClickListener {
                positiveListener?.onClick(it)
                dismiss()
            }
        } else {
            binding.btnPositive.visibility = View.GONE
        }
    }

    private fun setupMessageWithUrl(
        message: String,
        link: String,
        urlText: String,
        urlTitle: String
    ) {
        val spannable = SpannableString(message)
        // Only the first occurrence of urlText is styled. When urlText does not occur in message,
        // the message is shown as plain text. For example,
        // message "Tap here now" with urlText "here" gives start 4 and end 8.
        val startIndexOfLink = message.indexOf(urlText)
        if (startIndexOfLink < 0) {
            binding.tvMessage.text = message
            return
        }
        val lengthOfUrlText = urlText.length
        val endIndexOfLink = startIndexOfLink + lengthOfUrlText
        // The color span is added only when a context is available. The underline is added in
        // every case.
        context?.let {
            spannable.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(it, R.color.green_44e952)
                ), startIndexOfLink, endIndexOfLink, 0
            )
        }
        // Flag 0 sets the span with no special flags.
        spannable.setSpan(UnderlineSpan(), startIndexOfLink, endIndexOfLink, 0)
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The mailto check comes first, so a mailto link that also contains "driver-faq"
                // still opens email.
                if (link.startsWith("mailto:")) {
                    //Create Email Intent
                    val addresses: Array<String> =
                        link.split(":".toRegex()).dropLastWhile { it.isEmpty() }
                            .toTypedArray()
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "message/rfc822"
                    // EXTRA_EMAIL receives the second colon-separated segment, which is the text
                    // after "mailto:" up to any further colon.
                    intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(addresses[1]))
                    // When no app can handle the chooser intent, the exception is printed and
                    // nothing opens.
                    try {
                        context?.startActivity(Intent.createChooser(intent, "Send mail..."))
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                } else if (link.contains("driver-faq") ){
                    // Any link containing "driver-faq" anywhere, other than a mailto link, is
                    // handed with the context to CommonUIUtil.
                    context?.let {
                        CommonUIUtil.showFreshchatFAQWithDeepLinking(it, link)
                    }
                } else {
                    // Every other link opens WebViewActivity. The title and URL are passed under
                    // these two string keys.
                    val intent = Intent(
                        context, WebViewActivity::class.java
                    )
                    intent.putExtra(
                        "BUNDLE_WEBVIEW_TITLE",
                        urlTitle
                    )
                    intent.putExtra(
                        "BUNDLE_WEBVIEW_URL",
                        link
                    )
                    context?.startActivity(intent)
                }
            }
        }

        // When clicking is disabled, no clickable span is added. The movement method below is
        // still installed, but taps on the link do nothing.
        if (isEnableClickUrl) {
            spannable.setSpan(clickableSpan, startIndexOfLink, endIndexOfLink, 0)
        }

        binding.tvMessage.text = spannable
        // LinkMovementMethod routes taps on the TextView to ClickableSpan.onClick. Without it the
        // span would never receive clicks.
        binding.tvMessage.movementMethod = LinkMovementMethod.getInstance()
    }
}
