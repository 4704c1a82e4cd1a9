/*
 * Builds a popup dialog from a parcelable popup model: an optional icon plus title, subtitle and
 * content text views added in the model's order. For one popup type it also adds a policy checkbox
 * list, and every box must be agreed before the positive button acts. Builder.build packs every
 * setting into the fragment arguments, onCreate unpacks them, and onViewCreated assembles the
 * views, dismissing at once when no model arrived. The dialog type picks button labels and
 * visibility. Click and dismiss listeners travel as parcelables inside the arguments.
 */
package com.lanlatix.driver.dialog

import android.content.DialogInterface
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.CustomDialogFragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.driver.R
import com.lanlatix.driver.adapter.PolicyCheckboxAdapter
import com.lanlatix.driver.data.popups.models.PopupEyePopups
import com.lanlatix.driver.data.popups.models.PopupEyePopupsItem
import com.lanlatix.driver.databinding.FragmentDynamicDialogV2Binding
import com.lanlatix.driver.enums.DynamicDialogType
import com.lanlatix.driver.interfaces.DialogListener
import com.lanlatix.driver.util.DeviceDimensionsHelper
import com.lanlatix.driver.util.ImageUtil
import com.lanlatix.driver.util.extensions.highlightText
import com.lanlatix.driver.util.extensions.setUrl

private const val ARG_CANCELABLE = "ARG_CANCELABLE"
private const val ARG_CANCEL_TOUCH_OUTSIDE = "ARG_CANCEL_TOUCH_OUTSIDE"
private const val ARG_DIALOG_TYPE = "ARG_DIALOG_TYPE"
private const val ARG_POSITIVE_BACKGROUND_COLOR = "ARG_POSITIVE_BACKGROUND_COLOR"
private const val ARG_POSITIVE_TEXT_COLOR = "ARG_POSITIVE_TEXT_COLOR"
private const val ARG_POSITIVE_TEXT_SIZE = "ARG_POSITIVE_TEXT_SIZE"
private const val ARG_POSITIVE_TEXT = "ARG_POSITIVE_TEXT"
private const val ARG_NEGATIVE_BACKGROUND_COLOR = "ARG_NEGATIVE_BACKGROUND_COLOR"
private const val ARG_NEGATIVE_TEXT_COLOR = "ARG_NEGATIVE_TEXT_COLOR"
private const val ARG_NEGATIVE_TEXT_SIZE = "ARG_NEGATIVE_TEXT_SIZE"
private const val ARG_NEGATIVE_TEXT = "ARG_NEGATIVE_TEXT"
private const val ARG_DISMISS_LISTENER = "ARG_DISMISS_LISTENER"
private const val ARG_POSITIVE_LISTENER = "ARG_POSITIVE_LISTENER"
private const val ARG_NEGATIVE_LISTENER = "ARG_NEGATIVE_LISTENER"
private const val POLICY_RECYCLER_VIEW_TAG = "POLICY_RECYCLER_VIEW_TAG"
private const val ARG_POPUP_EYE_POPUPS = "ARG_POPUP_EYE_POPUPS"

class DynamicDialogV2 : CustomDialogFragment() {

    private lateinit var binding: FragmentDynamicDialogV2Binding

    /**
     * These defaults apply only when the fragment has no arguments; otherwise onCreate overwrites
     * every one of them.
     */
    private var dialogType = DynamicDialogType.CUSTOM
    private var popupEyePopups: PopupEyePopups? = null
    private var isDialogCancelable = true
    private var isCancelTouchOutside = false
    private var onDismissListener: DialogListener.OnDismissListener? = null
    private var negativeText: String? = null
    /**
     * A color or size of 0 means "not set": the setup methods then keep the layout's own styling,
     * and newInstance stores an unset builder value as 0.
     */
    private var negativeTextColor: Int = 0
    private var negativeTextSize: Float = 0f
    private var negativeBackgroundColor: Int = 0
    /**
     * This and positiveListener are null when the builder set none, in which case the matching
     * button only dismisses.
     */
    private var negativeListener: DialogListener.OnClickListener? = null
    private var positiveText: String? = null
    private var positiveTextColor: Int = 0
    private var positiveTextSize: Float = 0f
    private var positiveBackgroundColor: Int = 0
    private var positiveListener: DialogListener.OnClickListener? = null
    /**
     * Runs at the end of onViewCreated, after the positive button has been labelled and wired, so
     * a caller can adjust it further. It is a plain property and is not stored in the arguments.
     */
    var onViewCreated: ((btnPositive: Button, lifecycleOwner: LifecycleOwner) -> Unit)? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.LanlatixCustomDialogV2Style)
        arguments?.let {
            // A missing or wrongly typed dialog-type argument falls back to CUSTOM.
            dialogType = it.getSerializable(ARG_DIALOG_TYPE) as? DynamicDialogType
                ?: DynamicDialogType.CUSTOM
            it.getParcelable<PopupEyePopups>(ARG_POPUP_EYE_POPUPS)?.let { data ->
                popupEyePopups = data
            }
            isDialogCancelable = it.getBoolean(ARG_CANCELABLE, true)
            isCancelTouchOutside = it.getBoolean(ARG_CANCEL_TOUCH_OUTSIDE, false)
            onDismissListener = it.getParcelable(ARG_DISMISS_LISTENER)
            negativeText = it.getString(ARG_NEGATIVE_TEXT)
            negativeTextColor = it.getInt(ARG_NEGATIVE_TEXT_COLOR)
            negativeTextSize = it.getFloat(ARG_NEGATIVE_TEXT_SIZE)
            negativeBackgroundColor = it.getInt(ARG_NEGATIVE_BACKGROUND_COLOR)
            negativeListener = it.getParcelable(ARG_NEGATIVE_LISTENER)
            positiveText = it.getString(ARG_POSITIVE_TEXT)
            positiveTextColor = it.getInt(ARG_POSITIVE_TEXT_COLOR)
            positiveTextSize = it.getFloat(ARG_POSITIVE_TEXT_SIZE)
            positiveBackgroundColor = it.getInt(ARG_POSITIVE_BACKGROUND_COLOR)
            positiveListener = it.getParcelable(ARG_POSITIVE_LISTENER)
        }
        // Copying the flag to isCancelable decides whether back navigation can cancel the dialog.
        isCancelable = isDialogCancelable
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Window setup runs before inflation. The transparent, undimmed full-screen window leaves
        // the layout as the visible surface, and cancelWhenTouchOutside decides whether its outer
        // container closes the dialog.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        dialog?.window?.clearFlags(android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        context?.let {
            dialog?.window?.setBackgroundDrawable(
                ColorDrawable(
                    ContextCompat.getColor(
                        it,
                        R.color.cl_float_transparent
                    )
                )
            )
        }
        binding = FragmentDynamicDialogV2Binding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every setup method below dereferences popupEyePopups with !!, which relies on this
        // check. The hook runs last so it sees the button after setupPositiveButton has set its
        // text, visibility and listener.
        if (popupEyePopups != null) {
            setupIcon()

            setupContent()

            setupNegativeButton()
            setupPositiveButton()

            cancelWhenTouchOutside()
            onViewCreated?.invoke(binding.btnPositive, viewLifecycleOwner)
        } else {
            // Without a model there is nothing to show, so the dialog closes at once. Allowing
            // state loss avoids an exception if the state was already saved.
            dismissAllowingStateLoss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Every dismissal passes here: the buttons, a tap outside, and back navigation.
        onDismissListener?.onDismiss(dialog)
    }

    private fun setupIcon() {
        // A null or empty icon, or "missing.png" in any letter case, hides the image area and pads
        // the scroll container 10dp above and 20dp below. Any other value is loaded into ivIcon.
        if (popupEyePopups!!.icon.isNullOrEmpty() || popupEyePopups!!.icon.equals(
                "missing.png",
                ignoreCase = true
            )
        ) {
            binding.imageContainer.visibility = View.GONE
            context?.let {
                var paddingTop: Int = DeviceDimensionsHelper.convertDpToPixel(10f, it)
                // The padding is converted from dp with the current context, so it scales with
                // screen density.
                var paddingBottom: Int = DeviceDimensionsHelper.convertDpToPixel(20f, it)
                binding.svContainer.setPadding(0, paddingTop, 0, paddingBottom)
            }
        } else {
            context?.let {
                ImageUtil.loadImageViewNotPlaceHolder(it, popupEyePopups!!.icon, binding.ivIcon)
            }
        }
    }

    private fun setupContent() {
        // The "ar_dc_ba" type, in any letter case, gets the policy layout. Any other type renders
        // each item through setupForItemIsText in list order, and a null item list adds nothing.
        val itemsList: List<PopupEyePopupsItem>? = popupEyePopups!!.popupItems
        if (popupEyePopups!!.popupType.equals("ar_dc_ba", ignoreCase = true)) {
            createTypeAcceptPoliciesView(popupEyePopups!!)
        } else {
            // map is used only for its side effect of adding views; the list it returns is
            // discarded.
            itemsList?.map { setupForItemIsText(it) }
        }
    }

    private fun setupNegativeButton() {
        // Each style value is applied only when it is nonzero, so a value never set on the builder
        // keeps the layout's styling. For example, setNegativeTextSize(16f) arrives here as 16f
        // and is applied, while no call at all gives 0f and nothing changes.
        if (negativeTextColor != 0) binding.btnNegative.setTextColor(negativeTextColor)
        if (negativeTextSize != 0f) binding.btnNegative.textSize = negativeTextSize
        if (negativeBackgroundColor != 0) binding.btnNegative.setBackgroundColor(
            negativeBackgroundColor
        )

        // The click listener runs first; the dismiss then triggers onDismiss, so onDismissListener
        // fires after it.
        binding.btnNegative.setOnClickListener {
            negativeListener?.onClick(it)
            dismissAllowingStateLoss()
        }
        // ALERT always hides the negative button. CONFIRMATION always shows it with the "no"
        // string and ignores negativeText. Any other type shows negativeText, or hides the button
        // when that text is null.
        if (dialogType == DynamicDialogType.ALERT) {
            binding.btnNegative.visibility = View.GONE
        } else if (dialogType == DynamicDialogType.CONFIRMATION) {
            binding.btnNegative.text = context?.getString(R.string.lanlatix_alert_dialog_lbl_no)
            binding.btnNegative.visibility = View.VISIBLE
        } else {
            negativeText?.let {
                binding.btnNegative.text = it
                binding.btnNegative.visibility = View.VISIBLE
            } ?: run {
                binding.btnNegative.visibility = View.GONE
            }
        }
    }

    private fun setupPositiveButton() {
        if (positiveTextColor != 0) binding.btnPositive.setTextColor(positiveTextColor)
        if (positiveTextSize != 0f) binding.btnPositive.textSize = positiveTextSize
        if (positiveBackgroundColor != 0) binding.btnPositive.setBackgroundColor(
            positiveBackgroundColor
        )

        binding.btnPositive.setOnClickListener { view ->
            when {
                // For the policy type, the list is found by the tag that
                // createTypeAcceptPoliciesView set. If not every box is agreed, a toast and the
                // adapter's own alert appear and the dialog stays open. When no such list exists,
                // the dialog closes without calling positiveListener.
                popupEyePopups!!.popupType.equals("ar_dc_ba", ignoreCase = true) -> {
                    val policyRecyclerView = binding.llDynamicContent.findViewWithTag<RecyclerView>("POLICY_RECYCLER_VIEW_TAG")
                    val adapter = policyRecyclerView?.adapter as? PolicyCheckboxAdapter
                    if (adapter != null) {
                        if (adapter.isDriverAgreeAllValues()) {
                            positiveListener?.onClick(view)
                            dismissAllowingStateLoss()
                        } else {
                            context?.let { context ->
                                Toast.makeText(
                                    context,
                                    context.getString(R.string.txt_accept_booking_polices_alert),
                                    Toast.LENGTH_LONG
                                ).show()
                            }

                            adapter.alertDriverMustAgreesAllPolicies()
                        }
                    } else {
                        dismissAllowingStateLoss()
                    }
                }
                else -> {
                    // Every other popup type calls the listener and then closes.
                    positiveListener?.onClick(view)
                    dismissAllowingStateLoss()
                }
            }
        }

        // The label and visibility are set after the listener, so the button is wired even when it
        // ends up hidden.
        displayButton()
    }

    private fun displayButton() {
        // This mirrors the negative rules: ALERT gets an OK label, CONFIRMATION a yes label, and
        // other types show positiveText or hide the button. For example, a CUSTOM dialog built
        // with neither text shows no buttons. It can then close only through back navigation when
        // cancelable, or an outside tap when that is enabled.
        when (dialogType) {
            DynamicDialogType.ALERT -> {
                binding.btnPositive.text = context?.getString(R.string.lanlatix_alert_dialog_lbl_ok)
                binding.btnPositive.visibility = View.VISIBLE
            }
            DynamicDialogType.CONFIRMATION -> {
                binding.btnPositive.text =
                    context?.getString(R.string.lanlatix_alert_dialog_lbl_yes)
                binding.btnPositive.visibility = View.VISIBLE
            }
            else -> {
                positiveText?.let {
                    binding.btnPositive.text = it
                    binding.btnPositive.visibility = View.VISIBLE
                } ?: run {
                    binding.btnPositive.visibility = View.GONE
                }
            }
        }
    }

    private fun cancelWhenTouchOutside() {
        // The flag defaults to false in both Builder and onCreate, so the outer container closes
        // the dialog only when the caller opts in.
        if (isCancelTouchOutside) {
            binding.dialogMainContainer.setOnClickListener {
                dialog?.dismiss()
            }
        }
    }

    private fun createTypeAcceptPoliciesView(popupEyePopups: PopupEyePopups) {
        // Only items typed exactly "ar_dc_ba_cb" go into the checkbox list. Every other item is
        // rendered as text right away, so all text views end up above the list, whatever their
        // position among the items.
        val policyTypeCheckboxList: MutableList<PopupEyePopupsItem> =
            ArrayList()
        popupEyePopups.popupItems?.let {
            for (item in it) {
                if (item.itemType == "ar_dc_ba_cb") {
                    policyTypeCheckboxList.add(item)
                } else {
                    setupForItemIsText(item)
                }
            }
        }

        // When context is null, no list is added; the positive button's click then takes its
        // no-list branch and simply dismisses.
        context?.let {
            val layoutManager = LinearLayoutManager(it)
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            val divItemDecorator = DividerItemDecoration(it, DividerItemDecoration.VERTICAL)
            // The custom divider is set only when the drawable resolves; otherwise the decoration
            // keeps its default divider.
            val drawable = ContextCompat.getDrawable(it, R.drawable.div_vertical_8dp)
            drawable?.let { dr -> divItemDecorator.setDrawable(dr) }
            val policyRecyclerView = RecyclerView(it)
            // This must equal the tag the positive button's click searches for inside
            // llDynamicContent.
            policyRecyclerView.tag = "POLICY_RECYCLER_VIEW_TAG"
            val layoutParams: LinearLayout.LayoutParams =
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            policyRecyclerView.context?.resources?.let { resources ->
                layoutParams.setMargins(
                    0,
                    resources.getDimensionPixelSize(R.dimen.margin_component_small_new),
                    0,
                    0
                )
            }
            policyRecyclerView.layoutParams = layoutParams
            policyRecyclerView.addItemDecoration(divItemDecorator)
            policyRecyclerView.setHasFixedSize(true)
            policyRecyclerView.layoutManager = layoutManager
            // The adapter gets only the filtered checkbox items, in the order they appear in the
            // model.
            policyRecyclerView.adapter = PolicyCheckboxAdapter(policyTypeCheckboxList)

            binding.llDynamicContent.addView(policyRecyclerView)
        }
    }

    private fun setupForItemIsText(popupItem: PopupEyePopupsItem) {
        // Items with a null type are skipped. The checks run in order, and "subtitle" contains
        // "title", so the subtitle test must come first: "ar_subtitle" becomes a subtitle view,
        // not a bold title. Types that match none of the checks, such as "ar_dc_ba_cb", add
        // nothing.
        popupItem.itemType?.let { itemType ->
            when {
                itemType.contains("subtitle") -> createTypeSubtitleView(popupItem)

                itemType.contains("title") -> createTypeTitleView(popupItem)

                itemType.contains("content") -> createTypeContentView(popupItem)

            }
        }
    }

    private fun createTypeSubtitleView(popupItem: PopupEyePopupsItem) {
        val content = popupItem.content
        val textView = TextView(context)
        when {
            // Below API 23, only the two-argument setTextAppearance exists; from API 23 the
            // one-argument form takes just the style.
            Build.VERSION.SDK_INT < Build.VERSION_CODES.M -> textView.setTextAppearance(
                textView.context,
                R.style.CommonSubtitleTextViewStyle
            )
            else -> textView.setTextAppearance(R.style.CommonSubtitleTextViewStyle)
        }
        val layoutParams: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        textView.context?.resources?.let { resources ->
            layoutParams.setMargins(
                0,
                resources.getDimensionPixelSize(R.dimen.margin_component_small_new),
                0,
                0
            )
        }
        textView.layoutParams = layoutParams
        textView.gravity = Gravity.CENTER
        textView.text = content
        // Both helpers receive the item's full content string, along with the highlight and link
        // values from the same item.
        highlightText(popupItem, textView)
        setupUrl(popupItem, textView)

        binding.llDynamicContent.addView(textView)
    }

    private fun createTypeTitleView(popupItem: PopupEyePopupsItem) {
        val content = popupItem.content
        val textView = TextView(context)
        when {
            Build.VERSION.SDK_INT < Build.VERSION_CODES.M -> textView.setTextAppearance(
                textView.context,
                R.style.CommonYellowTitleDialogTextStyle
            )
            else -> textView.setTextAppearance(R.style.CommonYellowTitleDialogTextStyle)
        }
        val layoutParams: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        textView.context?.resources?.let { resources ->
            layoutParams.setMargins(
                0,
                resources.getDimensionPixelSize(R.dimen.margin_component_small_new),
                0,
                0
            )
        }
        textView.layoutParams = layoutParams
        textView.gravity = Gravity.CENTER
        textView.text = content
        // Bold is set after the text appearance, so it replaces the typeface the style applied.
        textView.setTypeface(null, Typeface.BOLD)
        highlightText(popupItem, textView)
        setupUrl(popupItem, textView)

        binding.llDynamicContent.addView(textView)
    }

    private fun createTypeContentView(popupItem: PopupEyePopupsItem) {
        val content = popupItem.content
        val textView = TextView(context)
        when {
            Build.VERSION.SDK_INT < Build.VERSION_CODES.M -> textView.setTextAppearance(
                textView.context,
                R.style.CommonContentDialogTextStyle
            )
            else -> textView.setTextAppearance(R.style.CommonContentDialogTextStyle)
        }
        val layoutParams: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Content text uses margin_component_small, while titles and subtitles use
        // margin_component_small_new.
        textView.context?.resources?.let { resources ->
            layoutParams.setMargins(
                0,
                resources.getDimensionPixelSize(R.dimen.margin_component_small),
                0,
                0
            )
        }
        textView.layoutParams = layoutParams
        textView.gravity = Gravity.CENTER
        textView.text = content
        highlightText(popupItem, textView)
        setupUrl(popupItem, textView)

        binding.llDynamicContent.addView(textView)
    }

    private fun highlightText(popupsItem: PopupEyePopupsItem, textView: TextView) {
        textView.highlightText(
            textContent = popupsItem.content,
            textHighlight = popupsItem.highlightText,
            highlightColor = popupsItem.highlightColor
        )
    }

    private fun setupUrl(popupsItem: PopupEyePopupsItem, textView: TextView) {
        textView.setUrl(
            textContent = popupsItem.content,
            urlLink = popupsItem.linkUrl,
            urlText = popupsItem.linkText,
            highlightColor = popupsItem.highlightColor
        )
    }

    /**
     * Holds settings until build. Only the popup model is required, and every other value has a
     * default, so building with no setter calls gives a CUSTOM, cancelable dialog without
     * outside-tap dismissal. Each setter returns the builder so calls can be chained.
     */
    class Builder(val popupEyePopups: PopupEyePopups) {
        var dialogType: DynamicDialogType = DynamicDialogType.CUSTOM
        var isDialogCancelable: Boolean = true
            private set
        var isCancelTouchOutside: Boolean = false
            private set
        var onDismissListener: DialogListener.OnDismissListener? = null
            private set
        var negativeText: String? = null
            private set
        /**
         * Style values stay null until set; newInstance turns null into 0, which is the "not set"
         * value the dialog checks for.
         */
        var negativeTextColor: Int? = null
            private set
        var negativeTextSize: Float? = null
            private set
        var negativeBackgroundColor: Int? = null
            private set
        var negativeListener: DialogListener.OnClickListener? = null
            private set
        var positiveText: String? = null
            private set
        var positiveTextColor: Int? = null
            private set
        var positiveTextSize: Float? = null
            private set
        var positiveBackgroundColor: Int? = null
            private set
        var positiveListener: DialogListener.OnClickListener? = null
            private set

        fun setDialogType(dynamicDialogType: DynamicDialogType): Builder {
            this.dialogType = dynamicDialogType
            return this
        }

        fun setIsCancelable(isDialogCancelable: Boolean): Builder {
            this.isDialogCancelable = isDialogCancelable
            return this
        }

        fun setIsCancelTouchOutside(isCancelTouchOutside: Boolean): Builder {
            this.isCancelTouchOutside = isCancelTouchOutside
            return this
        }

        fun setOnDismissListener(onDismissListener: DialogListener.OnDismissListener): Builder {
            this.onDismissListener = onDismissListener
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

        fun setNegativeListener(negativeListener: DialogListener.OnClickListener): Builder {
            this.negativeListener = negativeListener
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

        fun setPositiveListener(positiveListener: DialogListener.OnClickListener): Builder {
            this.positiveListener = positiveListener
            return this
        }

        fun build(): DynamicDialogV2 = newInstance(this)
    }

    companion object {
        const val TAG = "DynamicDialogV2"
        private const val ARG_DIALOG_TYPE = "ARG_DIALOG_TYPE"
        private const val ARG_POPUP_EYE_POPUPS = "ARG_POPUP_EYE_POPUPS"
        private const val ARG_CANCELABLE = "ARG_CANCELABLE"
        private const val ARG_CANCEL_TOUCH_OUTSIDE = "ARG_CANCEL_TOUCH_OUTSIDE"
        private const val ARG_DISMISS_LISTENER = "ARG_DISMISS_LISTENER"
        private const val ARG_NEGATIVE_TEXT = "ARG_NEGATIVE_TEXT"
        private const val ARG_NEGATIVE_TEXT_COLOR = "ARG_NEGATIVE_TEXT_COLOR"
        private const val ARG_NEGATIVE_TEXT_SIZE = "ARG_NEGATIVE_TEXT_SIZE"
        private const val ARG_NEGATIVE_BACKGROUND_COLOR = "ARG_NEGATIVE_BACKGROUND_COLOR"
        private const val ARG_NEGATIVE_LISTENER = "ARG_NEGATIVE_LISTENER"
        private const val ARG_POSITIVE_TEXT = "ARG_POSITIVE_TEXT"
        private const val ARG_POSITIVE_TEXT_COLOR = "ARG_POSITIVE_TEXT_COLOR"
        private const val ARG_POSITIVE_TEXT_SIZE = "ARG_POSITIVE_TEXT_SIZE"
        private const val ARG_POSITIVE_BACKGROUND_COLOR = "ARG_POSITIVE_BACKGROUND_COLOR"
        private const val ARG_POSITIVE_LISTENER = "ARG_POSITIVE_LISTENER"
        /**
         * Nullable builder numbers become 0, and unset texts or listeners are stored as null,
         * which onCreate reads back as absent. For example, a builder with only
         * setPositiveText("OK") yields positive text "OK", a null negative text, and 0 for every
         * color and size.
         */
        fun newInstance(builder: Builder): DynamicDialogV2 {
            val fragment = DynamicDialogV2()
            val args = Bundle()
            args.putSerializable(ARG_DIALOG_TYPE, builder.dialogType)
            args.putParcelable(ARG_POPUP_EYE_POPUPS, builder.popupEyePopups)
            args.putBoolean(ARG_CANCELABLE, builder.isDialogCancelable)
            args.putBoolean(ARG_CANCEL_TOUCH_OUTSIDE, builder.isCancelTouchOutside)
            args.putParcelable(ARG_DISMISS_LISTENER, builder.onDismissListener)
            args.putString(ARG_NEGATIVE_TEXT, builder.negativeText)
            args.putInt(ARG_NEGATIVE_TEXT_COLOR, builder.negativeTextColor ?: 0)
            args.putFloat(ARG_NEGATIVE_TEXT_SIZE, builder.negativeTextSize ?: 0f)
            args.putInt(ARG_NEGATIVE_BACKGROUND_COLOR, builder.negativeBackgroundColor ?: 0)
            // Listeners are stored as parcelables, so they are rebuilt from the arguments when the
            // fragment is recreated.
            args.putParcelable(ARG_NEGATIVE_LISTENER, builder.negativeListener)
            args.putString(ARG_POSITIVE_TEXT, builder.positiveText)
            args.putInt(ARG_POSITIVE_TEXT_COLOR, builder.positiveTextColor ?: 0)
            args.putFloat(ARG_POSITIVE_TEXT_SIZE, builder.positiveTextSize ?: 0f)
            args.putInt(ARG_POSITIVE_BACKGROUND_COLOR, builder.positiveBackgroundColor ?: 0)
            args.putParcelable(ARG_POSITIVE_LISTENER, builder.positiveListener)
            fragment.arguments = args
            return fragment
        }
    }
}
