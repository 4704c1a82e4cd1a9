/*
 * Shows a configurable dialog with an optional icon, title, message, sub-message and up to three
 * buttons, set up through a fluent Builder whose values newInstance copies field by field onto a
 * new fragment. onCreate applies cancelability and the dialog style. onCreateView strips the
 * window's title and dimming and inflates the binding. onViewCreated then runs one setup step per
 * section; each reads the copied fields and either fills its view or hides it. A message can carry
 * one clickable link found by text search, or a caller-built spannable with several links, and
 * link clicks go to an email chooser, an FAQ helper or a web view screen.
 */
package com.lanlatix.driver.dialog

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.fragment.app.CustomDialogFragment
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.driver.R
import com.lanlatix.driver.activity.WebViewActivity
import com.lanlatix.driver.databinding.LanlatixCustomDialogV2Binding
import com.lanlatix.driver.ui.util.CommonUIUtil
import com.lanlatix.driver.ui.util.setEnabled
import com.lanlatix.driver.util.DeviceDimensionsHelper
import com.lanlatix.driver.util.ImageUtil

/**
 * Configuration lives in plain mutable properties, not in fragment arguments, so it must be set
 * before onCreate and onViewCreated read it; newInstance does this by copying from a Builder.
 */
class LanlatixCustomDialogV2 : CustomDialogFragment() {

    /**
     * Assigned in onCreateView; any setup method that reads it before that point throws
     * UninitializedPropertyAccessException, which is why setNegativeTextButton only re-runs setup
     * while the dialog is showing.
     */
    private lateinit var binding: LanlatixCustomDialogV2Binding

    /**
     * Read only once, in onCreate, where it is copied to DialogFragment.isCancelable; changing it
     * afterwards has no effect on the dialog.
     */
    var isDialogCancelable: Boolean = true

    /**
     * Checked each time the full-screen container is tapped, not at setup, so changing it while
     * the dialog is showing takes effect on the next tap.
     */
    var isCancelTouchOutside: Boolean = false

    /**
     * A drawable resource id; when set it takes priority over iconUrl in setupIcon.
     */
    var iconResId: Int? = null

    /**
     * Loaded through ImageUtil only when iconResId is null; the Builder has no setter for it, so
     * it has to be assigned on the instance directly.
     */
    var iconUrl: String? = null

    var title: String? = null

    /**
     * A color int applied as is with setTextColor, unlike the button text colors, which are color
     * resource ids resolved through ContextCompat.getColor.
     */
    var titleColor: Int? = null

    /**
     * Passed to TextView.textSize, which Android reads as scaled pixels (sp).
     */
    var titleSize: Float? = null

    var message: String? = null

    var messageColor: Int? = null

    var messageSize: Float? = null

    var subMessage: String? = null

    var subMessageColor: Int? = null

    var subMessageSize: Float? = null

    var negativeText: String? = null

    /**
     * A color resource id resolved with ContextCompat.getColor at setup, while
     * negativeBackgroundColor below is a raw color int passed to setBackgroundColor.
     */
    var negativeTextColor: Int? = null

    var negativeTextSize: Float? = null

    var negativeBackgroundColor: Int? = null

    /**
     * A drawable resource id applied after the background color, so when both are set the drawable
     * replaces the color.
     */
    var negativeBackgroundDrawable: Int? = null

    /**
     * Called with the clicked button before the dialog dismisses itself.
     */
    var negativeListener: View.OnClickListener? = null

    var negativeEnable: Boolean = true

    var positiveText: String? = null

    var positiveTextColor: Int? = null

    var positiveTextSize: Float? = null

    var positiveEnable: Boolean = true

    var positiveBackgroundColor: Int? = null

    var positiveBackgroundDrawable: Int? = null

    var positiveListener: View.OnClickListener? = null

    var neutralText: String? = null

    var neutralTextColor: Int? = null

    var neutralTextSize: Float? = null

    var neutralBackgroundColor: Int? = null

    var neutralBackgroundDrawable: Int? = null

    var neutralListener: View.OnClickListener? = null

    var neutralEnable: Boolean = true

    /**
     * Invoked after super.onDismiss on every dismissal, including those started by the button
     * clicks, which all call dismiss().
     */
    var onDismissListener: (() -> Unit)? = null

    /**
     * Used only together with urlText and urlTitle: setupMessage takes the link path only when all
     * three are non-null.
     */
    var urlLink: String? = null

    /**
     * The substring of message that becomes clickable; only its first occurrence is linked.
     */
    var urlText: String? = null

    /**
     * Sent to WebViewActivity as the page title when a link opens in the web view.
     */
    var urlTitle: String? = null

    var isEnableClickUrl: Boolean = true

    /**
     * Selects tvSubMessageWithBackground when true and tvSubMessage when false; subMessageColor
     * and subMessageSize apply only to the plain variant.
     */
    var isSubMessageBackground: Boolean = false

    /**
     * A color resource id for link text; when null, both link paths fall back to
     * R.color.green_44e952.
     */
    var textSpanColor: Int? = null

    /**
     * When true, the single-link path adds an UnderlineSpan; when false, the ClickableSpan's
     * updateDrawState also turns off the underline that ClickableSpan draws by default.
     */
    var isUnderlineSpan = true

    /**
     * When true, setupMessage ignores message and the url fields entirely and shows
     * spanMultiString instead; if spanMultiString is null, tvMessage keeps whatever the layout
     * gave it.
     */
    var isMultiLinkInMessage: Boolean = false

    /**
     * Used as given: setMessageWithMultiUrl only sets the link color and movement method, so the
     * caller must already have attached the clickable spans.
     */
    var spanMultiString: SpannableStringBuilder? = null

    /**
     * Runs last in onViewCreated with the positive button and viewLifecycleOwner, after
     * setupPositiveButton, so changes made to the button here are not overwritten; the owner
     * scopes any observation to the view's lifetime.
     */
    var onViewCreated: ((Button, LifecycleOwner) -> Unit)? = null

    /**
     * Each setter stores one value and returns this for chaining; the private setters mean values
     * can change only through these methods. build() copies them into a fresh fragment.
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
        var subMessage: String? = null
            private set
        var subMessageColor: Int? = null
            private set
        var subMessageSize: Float? = null
            private set
        var negativeText: String? = null
            private set
        var negativeTextColor: Int? = null
            private set
        var negativeTextSize: Float? = null
            private set
        var negativeBackgroundColor: Int? = null
            private set
        var negativeBackgroundDrawable: Int? = null
            private set
        var negativeListener: View.OnClickListener? = null
            private set
        var negativeEnable: Boolean = true
            private set
        var positiveText: String? = null
            private set
        var positiveTextColor: Int? = null
            private set
        var positiveTextSize: Float? = null
            private set
        var positiveBackgroundColor: Int? = null
            private set
        var positiveBackgroundDrawable: Int? = null
            private set
        var positiveListener: View.OnClickListener? = null
            private set
        var positiveEnable: Boolean = true
            private set
        var neutralText: String? = null
            private set
        var neutralTextColor: Int? = null
            private set
        var neutralTextSize: Float? = null
            private set
        var neutralBackgroundColor: Int? = null
            private set
        var neutralBackgroundDrawable: Int? = null
            private set
        var neutralListener: View.OnClickListener? = null
            private set
        var neutralEnable: Boolean = true
            private set
        var onDismissListener: (() -> Unit)? = null
            private set
        var urlLink: String? = null
            private set
        var urlText: String? = null
            private set
        var urlTitle: String? = null
            private set
        var isUnderlineSpan = true
            private set
        /**
         * Defaults to true here but false on the fragment, so a built dialog uses the background
         * variant of the sub-message unless setIsSubMessageBackground(false) is called.
         */
        var isSubMessageBackground = true
            private set
        var textSpanColor: Int? = null
            private set
        var isMultiLinkInMessage: Boolean = false
            private set
        var spanMultiString: SpannableStringBuilder? = null
            private set

        /**
         * Sets isDialogCancelable, which onCreate copies to DialogFragment.isCancelable and so
         * controls back-press dismissal.
         */
        fun setIsCancelable(isDialogCancelable: Boolean): Builder {
            this.isDialogCancelable = isDialogCancelable
            return this
        }

        fun setIsCancelTouchOutside(isCancelTouchOutside: Boolean): Builder {
            this.isCancelTouchOutside = isCancelTouchOutside
            return this
        }

        /**
         * Takes a drawable resource id; there is no Builder setter for iconUrl.
         */
        fun setIcon(iconResId: Int): Builder {
            this.iconResId = iconResId
            return this
        }

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun setTitleColor(titleColor: Int): Builder {
            this.titleColor = titleColor
            return this
        }

        fun setTitleSize(titleSize: Float): Builder {
            this.titleSize = titleSize
            return this
        }

        /**
         * Accepts null, which makes setupMessage hide tvMessage (unless the multi-link mode is
         * on).
         */
        fun setMessage(message: String?): Builder {
            this.message = message
            return this
        }

        fun setMessageColor(messageColor: Int): Builder {
            this.messageColor = messageColor
            return this
        }

        fun setMessageSize(messageSize: Float): Builder {
            this.messageSize = messageSize
            return this
        }

        /**
         * Accepts null, which hides the plain sub-message view.
         */
        fun setSubMessage(message: String?): Builder {
            this.subMessage = message
            return this
        }

        fun setSubMessageColor(messageColor: Int): Builder {
            this.subMessageColor = messageColor
            return this
        }

        fun setSubMessageSize(messageSize: Float): Builder {
            this.subMessageSize = messageSize
            return this
        }

        fun setNegativeText(negativeText: String): Builder {
            this.negativeText = negativeText
            return this
        }

        fun setNegativeTextColor(negativeTextColor: Int): Builder {
            this.negativeTextColor = negativeTextColor
            return this
        }

        fun setNegativeTextSize(negativeTextSize: Float): Builder {
            this.negativeTextSize = negativeTextSize
            return this
        }

        fun setNegativeBackgroundColor(negativeBackgroundColor: Int): Builder {
            this.negativeBackgroundColor = negativeBackgroundColor
            return this
        }

        fun setNegativeBackgroundDrawable(negativeBackgroundDrawable: Int): Builder {
            this.negativeBackgroundDrawable = negativeBackgroundDrawable
            return this
        }

        /**
         * The listener runs first and the dialog then dismisses regardless of what the listener
         * does.
         */
        fun setNegativeListener(negativeListener: View.OnClickListener): Builder {
            this.negativeListener = negativeListener
            return this
        }

        fun setNegativeEnable(negativeEnable: Boolean): Builder {
            this.negativeEnable = negativeEnable
            return this
        }

        fun setPositiveText(positiveText: String): Builder {
            this.positiveText = positiveText
            return this
        }

        fun setPositiveTextColor(positiveTextColor: Int): Builder {
            this.positiveTextColor = positiveTextColor
            return this
        }

        fun setPositiveTextSize(positiveTextSize: Float): Builder {
            this.positiveTextSize = positiveTextSize
            return this
        }

        fun setPositiveBackgroundColor(positiveBackgroundColor: Int): Builder {
            this.positiveBackgroundColor = positiveBackgroundColor
            return this
        }

        fun setPositiveBackgroundDrawable(positiveBackgroundDrawable: Int): Builder {
            this.positiveBackgroundDrawable = positiveBackgroundDrawable
            return this
        }

        fun setPositiveListener(positiveListener: View.OnClickListener): Builder {
            this.positiveListener = positiveListener
            return this
        }

        fun setPositiveEnable(positiveEnable: Boolean): Builder {
            this.positiveEnable = positiveEnable
            return this
        }

        fun setNeutralText(neutralText: String): Builder {
            this.neutralText = neutralText
            return this
        }

        fun setNeutralTextColor(neutralTextColor: Int): Builder {
            this.neutralTextColor = neutralTextColor
            return this
        }

        fun setNeutralTextSize(neutralTextSize: Float): Builder {
            this.neutralTextSize = neutralTextSize
            return this
        }

        fun setNeutralBackgroundColor(neutralBackgroundColor: Int): Builder {
            this.neutralBackgroundColor = neutralBackgroundColor
            return this
        }

        fun setNeutralBackgroundDrawable(neutralBackgroundDrawable: Int): Builder {
            this.neutralBackgroundDrawable = neutralBackgroundDrawable
            return this
        }

        fun setNeutralListener(neutralListener: View.OnClickListener): Builder {
            this.neutralListener = neutralListener
            return this
        }

        fun setNeutralEnable(neutralEnable: Boolean): Builder {
            this.neutralEnable = neutralEnable
            return this
        }

        fun setOnDismissListener(onDismissListener: () -> Unit): Builder {
            this.onDismissListener = onDismissListener
            return this
        }

        fun setUrlLink(urlLink: String): Builder {
            this.urlLink = urlLink
            return this
        }

        fun setUrlText(urlText: String): Builder {
            this.urlText = urlText
            return this
        }

        fun setUrlTitle(urlTitle: String): Builder {
            this.urlTitle = urlTitle
            return this
        }

        /**
         * Governs both the added UnderlineSpan and the ClickableSpan's own underline in the
         * single-link path.
         */
        fun setUnderlineSpan(islineSpan: Boolean): Builder {
            this.isUnderlineSpan = islineSpan
            return this
        }

        fun setIsSubMessageBackground(isBackground: Boolean): Builder {
            this.isSubMessageBackground = isBackground
            return this
        }

        fun setTextSpanColor(color: Int): Builder {
            this.textSpanColor = color
            return this
        }

        /**
         * Only read when setMultiLinkInMessage(true) is also called.
         */
        fun setSpanMultiString(spannableString: SpannableStringBuilder): Builder {
            this.spanMultiString = spannableString
            return this
        }

        fun setMultiLinkInMessage(isMultiLink: Boolean): Builder {
            this.isMultiLinkInMessage = isMultiLink
            return this
        }

        /**
         * Each call creates a new fragment; listeners and the spannable are shared by reference
         * between dialogs built from the same Builder.
         */
        fun build(): LanlatixCustomDialogV2 {
            return newInstance(this)
        }
    }

    /**
     * Cancelability is applied before setStyle; setStyle has to run before the dialog is created,
     * which onCreate guarantees.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setIsDialogCancelable()
        setStyle(
            STYLE_NORMAL,
            R.style.LanlatixCustomDialogV2Style
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Hides title bar and padding from parent XML file
        dialog?.window?.apply {
            // Window.requestFeature must be called before content is set on the window, and the
            // DialogFragment sets its content only after onCreateView returns.
            requestFeature(Window.FEATURE_NO_TITLE)
            // Filling the screen lets the transparent dialogMainContainer cover everything, so
            // taps outside the card reach the container's click listener in
            // setIsCancelTouchOutside.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // Clears the dim so the system does not darken the screen behind the dialog.
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        // Transparent background
        context?.let { startContext ->
            dialog?.window?.setBackgroundDrawable(
                ColorDrawable(
                    ContextCompat.getColor(
                        startContext,
                        R.color.cl_float_transparent
                    )
                )
            )
        }
        // attachToParent is false because the DialogFragment attaches the returned root itself.
        binding = LanlatixCustomDialogV2Binding.inflate(layoutInflater, container, false)
        return binding.root
    }

    /**
     * Each setup step reads the configuration fields and shows or hides its views; setupIcon runs
     * before the text sections because, without an icon, it adds top padding to textContainer.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupIcon()
        setupTitle()
        setupMessage()
        setupSubMessage()
        setupNegativeButton()
        setupPositiveButton()
        setupNeutralButton()
        setIsCancelTouchOutside()
        onViewCreated?.invoke(binding.btnPositive, viewLifecycleOwner)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.invoke()
    }

    private fun setIsDialogCancelable() {
        // DialogFragment.isCancelable controls whether back presses and the window's own outside
        // touches close the dialog.
        isCancelable = isDialogCancelable
    }

    private fun setIsCancelTouchOutside() {
        // Only taps landing on the container itself count; the flag is read at tap time, so when
        // it is false the tap is consumed and nothing happens.
        binding.dialogMainContainer.setOnClickListener {
            if (isCancelTouchOutside) dialog?.dismiss()
        }
    }

    private fun setupIcon() {
        if (iconResId != null) {
            binding.ivIcon.setImageResource(iconResId!!)
        } else if (iconUrl != null) {
            context?.let { context ->
                ImageUtil.loadImageViewNotPlaceHolder(context, iconUrl, binding.ivIcon)
            }
        } else {
            // With no icon, the image area is removed and textContainer gets 10 dp of top padding,
            // converted to pixels by DeviceDimensionsHelper, so the text does not sit against the
            // top edge.
            binding.imageContainer.visibility = View.GONE
            context?.let { startContext ->
                val paddingTopAdjustment =
                    DeviceDimensionsHelper.convertDpToPixel(10f, startContext)

                binding.textContainer.setPadding(0, paddingTopAdjustment, 0, 0)
            }
        }
    }

    private fun setupTitle() {
        // The local copy is needed because the property is a mutable var, which Kotlin will not
        // smart-cast to non-null.
        val title = title
        if (title != null) {
            binding.tvTitle.text = title
            titleColor?.let { color -> binding.tvTitle.setTextColor(color) }
            titleSize?.let { size -> binding.tvTitle.textSize = size }
        } else {
            binding.tvTitle.visibility = View.GONE
        }
    }

    private fun setupMessage() {
        if (isMultiLinkInMessage) {
            spanMultiString?.let { setMessageWithMultiUrl(it) }
        } else {
            val message = message
            if (message != null) {
                // All three url fields must be present for the link path; note that messageColor
                // and messageSize are applied only on the plain-text path below.
                if (urlLink != null && urlText != null && urlTitle != null) {
                    setupMessageWithUrl(message, urlLink!!, urlText!!, urlTitle!!)
                } else {
                    binding.tvMessage.text = message
                    messageColor?.let { color -> binding.tvMessage.setTextColor(color) }
                    messageSize?.let { size -> binding.tvMessage.textSize = size }
                }
            } else {
                binding.tvMessage.visibility = View.GONE
            }
        }
    }

    private fun setupSubMessage() {
        val subMessage = subMessage
        if (subMessage != null) {
            // The background variant only receives the text; color and size settings are not
            // applied to it.
            if (isSubMessageBackground) {
                binding.tvSubMessage.visibility = View.GONE
                binding.tvSubMessageWithBackground.visibility = View.VISIBLE
                binding.tvSubMessageWithBackground.text = subMessage
            } else {
                binding.tvSubMessage.visibility = View.VISIBLE
                binding.tvSubMessageWithBackground.visibility = View.GONE
                binding.tvSubMessage.text = subMessage
                subMessageColor?.let { color -> binding.tvSubMessage.setTextColor(color) }
                subMessageSize?.let { size -> binding.tvSubMessage.textSize = size }
            }
        } else {
            // A null sub-message hides the plain view, leaving tvSubMessageWithBackground as the
            // layout defines it.
            binding.tvSubMessage.visibility = View.GONE
        }
    }

    private fun setupNegativeButton() {
        // A null negativeText hides the button, so setting the text is what turns the negative
        // button on.
        negativeText?.let {
            binding.btnNegative.text = it
            negativeTextColor?.let { color ->
                binding.btnNegative.setTextColor(
                    ContextCompat.getColor(requireContext(), color)
                )
            }
            negativeTextSize?.let { size -> binding.btnNegative.textSize = size }
            negativeBackgroundColor?.let { color -> binding.btnNegative.setBackgroundColor(color) }
            negativeBackgroundDrawable?.let { drawable ->
                binding.btnNegative.setBackgroundResource(drawable)
            }
            // The listener receives the button view and runs before dismiss(); a listener that
            // needs the dialog to stay open cannot prevent it.
            binding.btnNegative.setOnClickListener {
                negativeListener?.onClick(it)
                dismiss()
            }
            setEnabled(binding.btnNegative, negativeEnable)
            // Set visible explicitly so that re-running this setup after setNegativeTextButton
            // shows the button again.
            binding.btnNegative.visibility = View.VISIBLE
        } ?: run { binding.btnNegative.visibility = View.GONE }
    }

    /**
     *  Changes the text and color of the negative button, refreshing it if the dialog is showing
     */
    fun setNegativeTextButton(
        negativeText: String,
        negativeTextColor: Int,
        enableButton: Boolean = true
    ) {
        // The new values are stored first; when the dialog is showing the button is rebuilt now,
        // and otherwise onViewCreated applies them later. negativeTextColor is a color resource
        // id, as in setupNegativeButton.
        negativeEnable = enableButton
        this.negativeText = negativeText
        this.negativeTextColor = negativeTextColor
        if (isShowing()) {
            setupNegativeButton()
        }
    }

    /**
     * Follows the same steps as the negative button, but when positiveText is set it does not
     * touch visibility, leaving the layout's value in place.
     */
    private fun setupPositiveButton() {
        positiveText?.let {
            binding.btnPositive.text = it
            positiveTextColor?.let { color ->
                binding.btnPositive.setTextColor(
                    ContextCompat.getColor(requireContext(), color)
                )
            }
            positiveTextSize?.let { size -> binding.btnPositive.textSize = size }
            positiveBackgroundColor?.let { color -> binding.btnPositive.setBackgroundColor(color) }
            positiveBackgroundDrawable?.let { drawable ->
                binding.btnPositive.setBackgroundResource(drawable)
            }
            binding.btnPositive.setOnClickListener {
                positiveListener?.onClick(it)
                dismiss()
            }
            setEnabled(binding.btnPositive, positiveEnable)
        } ?: run { binding.btnPositive.visibility = View.GONE }
    }

    /**
     * Same structure as setupNegativeButton: a null neutralText hides the button, and a non-null
     * one makes it visible and wires click-then-dismiss.
     */
    private fun setupNeutralButton() {
        neutralText?.let {
            binding.btnNeutral.text = it
            neutralTextColor?.let { color ->
                binding.btnNeutral.setTextColor(
                    ContextCompat.getColor(requireContext(), color)
                )
            }
            neutralTextSize?.let { size -> binding.btnNeutral.textSize = size }
            neutralBackgroundColor?.let { color -> binding.btnNeutral.setBackgroundColor(color) }
            neutralBackgroundDrawable?.let { drawable ->
                binding.btnNeutral.setBackgroundResource(drawable)
            }
            binding.btnNeutral.setOnClickListener {
                neutralListener?.onClick(it)
                dismiss()
            }
            setEnabled(binding.btnNeutral, neutralEnable)
            binding.btnNeutral.visibility = View.VISIBLE
        } ?: run { binding.btnNeutral.visibility = View.GONE }
    }

    fun formatMessageLink(message: String, linkUrl: String, textUrl: String): SpannableString {
        val spannableString = SpannableString(message)
        val start = message.indexOf(textUrl)
        val end = start + textUrl.length
        spannableString.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                if (!isUnderlineSpan) {
                    ds.isUnderlineText = false
                }
            }

            override fun onClick(widget: View) {
                val urlToOpen = linkUrl
                // An empty link makes the click do nothing.
                if (urlToOpen.isNotEmpty()) {
                    if (urlToOpen.startsWith("mailto:")) {
                        val to = urlToOpen.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        val email = Intent(Intent.ACTION_SEND)
                        // The email MIME type makes the chooser list apps that handle mail.
                        email.type = "message/rfc822"
                        email.putExtra(Intent.EXTRA_EMAIL, arrayOf(to[1]))
                        // ActivityNotFoundException is thrown when no app can handle the intent;
                        // it is caught and printed so the click does not crash the app.
                        try {
                            context?.let {
                                it.startActivity(Intent.createChooser(email, "Send mail..."))
                            }

                        } catch (ex: ActivityNotFoundException) {
                            ex.printStackTrace()
                        }
                    } else if (urlToOpen.contains("driver-faq")) {
                        context?.let {
                            CommonUIUtil.showFreshchatFAQWithDeepLinking(it, urlToOpen)
                        }
                    } else {
                        // Every other link opens WebViewActivity; the extra keys are plain
                        // strings, so they must match the ones WebViewActivity reads. The title
                        // comes from the urlTitle field, not from a parameter.
                        val intent = Intent(context, WebViewActivity::class.java)
                        intent.putExtra("BUNDLE_WEBVIEW_TITLE", urlTitle)
                        intent.putExtra("BUNDLE_WEBVIEW_URL", urlToOpen)
                        // When the fragment is no longer attached, context is null and the click
                        // is silently ignored.
                        context?.let {
                            it.startActivity(intent)
                        }
                    }
                }
            }
        }, start, end, 0)
        return spannableString
    }

    /**
     * Used for multi-link messages; the spans are the caller's, and only the TextView's link color
     * and movement method are set here.
     */
    private fun setMessageWithMultiUrl(spannableString: SpannableStringBuilder) {
        context?.let {
            // Change color of parts of the string
            val color = textSpanColor?.let { color -> ContextCompat.getColor(it, color) }
                ?: ContextCompat.getColor(it, R.color.green_44e952)
            // Set the link text color to the custom color
            binding.tvMessage.setLinkTextColor(color)
        }
        binding.tvMessage.text = spannableString
        // Without LinkMovementMethod, ClickableSpans in a TextView do not receive clicks.
        binding.tvMessage.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun setupMessageWithUrl(message: String, urlLink: String, urlText: String, urlTitle: String) {
        val spannableString = SpannableString(message)
        // Only the first occurrence of urlText becomes the link. When urlText does not occur in
        // message, the message is shown as plain text.
        val urlPosition = message.indexOf(urlText)
        if (urlPosition < 0) {
            binding.tvMessage.text = message
            return
        }
        // Example: message "Read our terms here" with urlText "terms" gives urlPosition 9 and
        // urlEndPosition 14.
        val urlEndPosition = urlPosition + urlText.length
        context?.let {
            // Change color of parts of the string
            val color = textSpanColor?.let { color -> ContextCompat.getColor(it, color) }
                ?: ContextCompat.getColor(it, R.color.green_44e952)
            // Set the link text color to the custom color
            binding.tvMessage.setLinkTextColor(color)
        }

        // With isUnderlineSpan true, the text gets this UnderlineSpan plus the ClickableSpan's
        // default underline; with false, neither is drawn.
        if (isUnderlineSpan) {
            // Set the URL text to be underlined
            spannableString.setSpan(
                UnderlineSpan(),
                urlPosition,
                urlEndPosition,
                0
            )
        }

        // The span covers the same range as the underline. Click routing matches
        // formatMessageLink, except that there is no empty-link check, and urlTitle is the
        // parameter, which shadows the field.
        spannableString.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                if (!isUnderlineSpan) {
                    ds.isUnderlineText = false
                }
            }

            override fun onClick(widget: View) {
                if (urlLink.startsWith("mailto:")) {
                    val to = urlLink.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    val email = Intent(Intent.ACTION_SEND)
                    email.type = "message/rfc822"
                    email.putExtra(Intent.EXTRA_EMAIL, arrayOf(to[1]))
                    try {
                        context?.let {
                            it.startActivity(Intent.createChooser(email, "Send mail..."))
                        }

                    } catch (ex: ActivityNotFoundException) {
                        ex.printStackTrace()
                    }
                } else if (urlLink.contains("driver-faq")) {
                    context?.let {
                        CommonUIUtil.showFreshchatFAQWithDeepLinking(it, urlLink)
                    }
                } else {
                    val intent = Intent(context, WebViewActivity::class.java)
                    intent.putExtra("BUNDLE_WEBVIEW_TITLE", urlTitle)
                    intent.putExtra("BUNDLE_WEBVIEW_URL", urlLink)
                    context?.let {
                        it.startActivity(intent)
                    }
                }
            }
        }, urlPosition, urlEndPosition, 0)

        // Setting the text replaces any plain message; the movement method on the next line is
        // what makes the span clickable.
        binding.tvMessage.text = spannableString
        binding.tvMessage.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * False both before the dialog exists and after it is gone; setNegativeTextButton uses it to
     * tell whether the binding is ready to update.
     */
    fun isShowing() = dialog?.isShowing ?: false

    companion object {
        const val TAG = "DelivereeCustomDialogV2"

        /**
         * Copies every Builder field onto a new fragment before it is added; iconUrl,
         * isEnableClickUrl and the onViewCreated callback are not in the Builder, so they keep
         * their defaults unless set on the instance.
         */
        fun newInstance(builder: Builder): LanlatixCustomDialogV2 {
            return LanlatixCustomDialogV2().apply {
                this.isDialogCancelable = builder.isDialogCancelable
                this.isCancelTouchOutside = builder.isCancelTouchOutside
                this.iconResId = builder.iconResId
                this.title = builder.title
                this.titleColor = builder.titleColor
                this.titleSize = builder.titleSize
                this.message = builder.message
                this.messageColor = builder.messageColor
                this.messageSize = builder.messageSize
                this.subMessage = builder.subMessage
                this.subMessageColor = builder.subMessageColor
                this.subMessageSize = builder.subMessageSize
                this.negativeText = builder.negativeText
                this.negativeTextColor = builder.negativeTextColor
                this.negativeTextSize = builder.negativeTextSize
                this.negativeBackgroundColor = builder.negativeBackgroundColor
                this.negativeBackgroundDrawable = builder.negativeBackgroundDrawable
                this.negativeListener = builder.negativeListener
                this.negativeEnable = builder.negativeEnable
                this.positiveText = builder.positiveText
                this.positiveTextColor = builder.positiveTextColor
                this.positiveTextSize = builder.positiveTextSize
                this.positiveBackgroundColor = builder.positiveBackgroundColor
                this.positiveBackgroundDrawable = builder.positiveBackgroundDrawable
                this.positiveListener = builder.positiveListener
                this.positiveEnable = builder.positiveEnable
                this.neutralText = builder.neutralText
                this.neutralTextColor = builder.neutralTextColor
                this.neutralTextSize = builder.neutralTextSize
                this.neutralBackgroundColor = builder.neutralBackgroundColor
                this.neutralBackgroundDrawable = builder.neutralBackgroundDrawable
                this.neutralListener = builder.neutralListener
                this.neutralEnable = builder.neutralEnable
                this.onDismissListener = builder.onDismissListener
                this.urlLink = builder.urlLink
                this.urlText = builder.urlText
                this.urlTitle = builder.urlTitle
                this.isUnderlineSpan = builder.isUnderlineSpan
                this.isSubMessageBackground = builder.isSubMessageBackground
                this.textSpanColor = builder.textSpanColor
                this.isMultiLinkInMessage = builder.isMultiLinkInMessage
                this.spanMultiString = builder.spanMultiString
            }
        }
    }

}
