/*
 * RecyclerView adapter that shows one row per onboarding section, presenting the driver's stored
 * value for that section in a widget picked by the section's attribute type. onBindViewHolder
 * passes the adapter's context, the section at the position and the one shared driver model to the
 * holder's bind. bind switches on attributeType: photo goes to bindPhoto, radio buttons and date
 * fill their own widgets from driverAttributes, and the plain value types look up a string by
 * attributeKey. After that switch, every row whose section has popupContent gets an eye icon that
 * opens WebViewActivity. updateAttributes swaps the list contents and redraws all rows.
 */
package com.lanlatix.driver.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.driver.R
import com.lanlatix.driver.activity.WebViewActivity
import com.lanlatix.driver.data.driver.model.DriverOnboardingModel
import com.lanlatix.driver.data.service_areas.model.SectionItemModel
import com.lanlatix.driver.databinding.ItemDriverOnboardingSectionBBinding
import com.lanlatix.driver.ui.util.ImageLoaderUtil
import com.lanlatix.driver.util.TimestampUtils

class DriverOnboardingSection_B_Adapter(
    val context: Context?,
    val sections: ArrayList<SectionItemModel>,
    val driver: DriverOnboardingModel?
) :
    RecyclerView.Adapter<DriverOnboardingSection_B_Adapter.DriverOnboardingAttriteViewHolder>() {

    /**
     * Clears and refills the same ArrayList the constructor received, so the caller's list sees
     * the change too; notifyDataSetChanged rebinds every visible row because no per-item diff is
     * computed.
     */
    fun updateAttributes(newSections: List<SectionItemModel>) {
        sections.clear()
        sections.addAll(newSections)
        notifyDataSetChanged()
    }

    /**
     * Holds the row's binding views in fields so that bind reaches them directly.
     */
    class DriverOnboardingAttriteViewHolder(val binding: ItemDriverOnboardingSectionBBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private val titleLayout = binding.titleLayout
        private val titleContent = binding.titleContent
        private val titleEye = binding.titleEye
        private val attributeTypeStringLayout = binding.attributeTypeStringLayout
        private val attributeTypeStringText = binding.attributeTypeStringText
        private val attributeTypeStringUnit = binding.attributeTypeStringUnit
        private val attributeTypeSignature = binding.attributeTypeSignature
        private val attributeTypeImage = binding.attributeTypeImage
        private val attributeTypeRadioButtons = binding.attributeTypeRadioButtons

        private val attributeTypeRadioButtons_NonProfestional =
            binding.attributeTypeRadioButtonsNonProfestional
        private val attributeTypeRadioButtons_Profestional = binding.attributeTypeRadioButtonsProfestional
        private val attributeTypeDate = binding.attributeTypeDate

        private val attributeTypeDate_Year = binding.attributeTypeDateYear
        private val attributeTypeDate_Month = binding.attributeTypeDateMonth
        private val attributeTypeDate_Day = binding.attributeTypeDateDay
        private val attributeTypeLifeTimeCheckBox = binding.attributeTypeLifeTimeCheckBox

        fun bind(context: Context?, section: SectionItemModel, driver: DriverOnboardingModel?) {
            titleContent.text = section.name
            // only plain value types fall through to the text display; every type still reaches the popup setup
            run attributes@{
                when (section.attributeType) {
                    // These four empty branches only leave the when, so control continues to the
                    // attribute-key lookup at the end of the run block.
                    ATTRIBUTE_TYPE_INTEGER -> {}
                    ATTRIBUTE_TYPE_NUMBER -> {}
                    ATTRIBUTE_TYPE_STRING -> {}
                    ATTRIBUTE_TYPE_MULTIPLE_CHOICE -> {}
                    ATTRIBUTE_TYPE_PHOTO -> {
                        this.bindPhoto(context, section, driver)
                        return@attributes
                    }

                    // A null driver or null driverAttributes counts as licenseType 0 and checks
                    // the non-professional button. Any other value, for example 1, checks the
                    // professional one.
                    ATTRIBUTE_TYPE_RADIO_BUTTONS -> {
                        titleLayout.visibility = View.GONE
                        attributeTypeRadioButtons.visibility = View.VISIBLE
                        val driverAttributes = driver?.driverAttributes
                        val licenseType = if (driverAttributes != null) driverAttributes.licenseType else 0
                        if (licenseType == 0)
                            attributeTypeRadioButtons_NonProfestional.isChecked = true
                        else
                            attributeTypeRadioButtons_Profestional.isChecked = true
                        return@attributes
                    }

                    // The same expiration date string and FORMAT_DATE pattern go to three helpers,
                    // one each for year, month and day. When there is no date at all, the lifetime
                    // checkbox is shown instead.
                    ATTRIBUTE_TYPE_DATE -> {
                        attributeTypeDate.visibility = View.VISIBLE
                        val licenseExpirationDate =
                            driver?.driverAttributes?.licenseExpirationDate
                        if (licenseExpirationDate != null) {
                            attributeTypeDate_Year.text =
                                TimestampUtils.getYearStringFromFormat(
                                    licenseExpirationDate,
                                    FORMAT_DATE
                                )
                            attributeTypeDate_Month.text =
                                TimestampUtils.getMonthStringFromFormat(
                                    licenseExpirationDate,
                                    FORMAT_DATE
                                )
                            attributeTypeDate_Day.text =
                                TimestampUtils.getDayStringFromFormat(
                                    licenseExpirationDate,
                                    FORMAT_DATE
                                )
                        } else {
                            attributeTypeLifeTimeCheckBox.visibility = View.VISIBLE
                        }
                        return@attributes
                    }

                    "" -> {
                        attributeTypeStringLayout.visibility = View.VISIBLE
                        if (context != null) {
                            attributeTypeStringText.text =
                                context.getString(R.string.driver_onboarding_n_a_title)
                        }
                        return@attributes
                    }

                    else -> return@attributes
                }

                // The title is hidden first and shown again only when a stored value is found, so
                // a plain-type row with no value shows neither title nor value.
                titleLayout.visibility = View.GONE
                val attributeKey = section.attributeKey
                val driverAttribute: String? =
                    if (section.group.equals("your_vehicle")) {
                        driver?.vehicleAttributes?.getStringAttributeByKey(attributeKey)
                    } else {
                        driver?.driverAttributes?.getStringAttributeByKey(attributeKey)
                    }
                if (driverAttribute != null) {
                    attributeTypeStringLayout.visibility = View.VISIBLE
                    attributeTypeStringText.text = driverAttribute
                    titleLayout.visibility = View.VISIBLE
                    val unit = section.unit
                    // The unit label appears only when the section defines one. A value of 12 with
                    // unit "km" therefore shows both texts side by side.
                    if (unit != null) {
                        attributeTypeStringUnit.visibility = View.VISIBLE
                        attributeTypeStringUnit.text = unit
                    }
                }
            }

            // The click listener captures the section name and popup content as intent extras,
            // which WebViewActivity reads under these two keys.
            if (section.popupContent != null) {
                titleEye.visibility = View.VISIBLE
                titleEye.setOnClickListener {
                    val intent = Intent(context, WebViewActivity::class.java)
                    intent.putExtra("BUNDLE_WEBVIEW_TITLE", section.name)
                    intent.putExtra("BUNDLE_WEBVIEW_CONTENT", section.popupContent)
                    context?.startActivity(intent)
                }
            }
        }

        /**
         * Photo values come from driverOnboardingAttachments rather than from the driver or
         * vehicle attributes, keyed by the section's attributeKey.
         */
        private fun bindPhoto(
            context: Context?,
            section: SectionItemModel,
            driver: DriverOnboardingModel?
        ) {
            val attributeValue: String? =
                driver?.driverOnboardingAttachments?.getStringAttributeByKey(section.attributeKey)
            val verificationImageKey = section.attributeKey
            // A signature with no stored value is hidden entirely. Other images stay visible and
            // show a placeholder.
            if (verificationImageKey.equals("digital_signature")) {
                attributeTypeSignature.visibility = View.VISIBLE
                if (!attributeValue.isNullOrEmpty()) {
                    ImageLoaderUtil.loadImageView(
                        context, attributeValue, attributeTypeSignature
                    )
                } else {
                    attributeTypeSignature.visibility = View.GONE
                }
            } else { // other images
                attributeTypeImage.visibility = View.VISIBLE
                if (!attributeValue.isNullOrEmpty()) {
                    ImageLoaderUtil.loadImageView(context, attributeValue, attributeTypeImage)
                } else if (context != null) {
                    attributeTypeImage.background = ContextCompat.getDrawable(
                        context, R.drawable.driver_onboarding_empty_image
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): DriverOnboardingAttriteViewHolder {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        val binding = ItemDriverOnboardingSectionBBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return DriverOnboardingAttriteViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return sections.size
    }

    override fun onBindViewHolder(holder: DriverOnboardingAttriteViewHolder, position: Int) {
        val context = this.context
        // Every row is bound with the same driver model; only the section changes with position.
        val section = this.sections[position]
        holder.bind(context, section, driver)
    }

    /**
     * These strings are compared against section.attributeType in bind. FORMAT_DATE is the
     * year-month-day pattern used to read the license expiration date.
     */
    companion object {
        private const val ATTRIBUTE_TYPE_INTEGER = "integer"
        private const val ATTRIBUTE_TYPE_NUMBER = "number"
        private const val ATTRIBUTE_TYPE_STRING = "string"
        private const val ATTRIBUTE_TYPE_MULTIPLE_CHOICE = "multiple_choice"
        private const val ATTRIBUTE_TYPE_PHOTO = "photo"
        private const val ATTRIBUTE_TYPE_RADIO_BUTTONS = "radio_buttons"
        private const val ATTRIBUTE_TYPE_DATE = "date"

        private const val FORMAT_DATE = "yyyy-MM-dd"
    }
}
