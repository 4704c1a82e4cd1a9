/*
 * Renders each stop of a booking as a row in a RecyclerView, choosing labels, icons, colors and
 * visibility from the stop, the booking and the adapter's mode. onBindViewHolder hands every row
 * to renderAddress, which runs one helper per concern in a fixed order: change highlighting first,
 * then payment and the pin marker, and for the detail modes the payer, phone, divider, address
 * lines, COD/POD, extra requirements and note. Every helper reads the mutable bookingStatus and
 * isTakenBooking at bind time, so callers set them before binding or trigger a refresh afterwards.
 * Changed-field highlighting is looked up by row position in valuesHasChangedList, so that list is
 * expected to line up with mAddressList.
 */
package com.lanlatix.driver.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.driver.R
import com.lanlatix.driver.app.LanlatixGlobal
import com.lanlatix.driver.databinding.ItemListAddressBinding
import com.lanlatix.driver.dialog.LanlatixCustomAlertDialog
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.model.LocationModel
import com.lanlatix.driver.model.LocationType
import com.lanlatix.driver.ui.util.setTintColor
import com.lanlatix.driver.util.EditBookingHelper
import com.lanlatix.driver.util.OutputUtil
import com.lanlatix.driver.util.PermissionUtils
import com.lanlatix.driver.util.extensions.StringUtils
import com.lanlatix.driver.util.extensions.highlightText
import java.util.Locale

/**
 * mAddressList is the caller's list instance and is cleared and refilled in place by
 * updateLocationList. valuesHasChangedList holds per-position change data read through
 * EditBookingHelper; when it is null no change highlighting runs. mType picks the compact or
 * detailed row, and isShipmentLocationList hides the second address line.
 */
class AddressListAdapter(
    private val mContext: Context,
    private val mAddressList: MutableList<LocationModel>,
    private val valuesHasChangedList: ArrayList<Any>?,
    private val mType: AdapterType,
    private val isShipmentLocationList: Boolean,
    private val bookingModel: BookingModel
) : RecyclerView.Adapter<AddressListAdapter.ItemViewHolder>() {

    /**
     * These flags are derived once at construction, so later edits to bookingModel do not change
     * them, while other checks in this class read bookingModel directly at bind time.
     */
    private val newGenPod: Boolean =
        bookingModel.isNew_gen_pod == true
    /**
     * Compares a nullable amount with 0.0, so a null customer_paying counts as not fully paid and
     * still allows the payment row to show.
     */
    private val isBookingFullyPaid: Boolean = bookingModel.customer_paying == 0.0
    private val isBookingBusiness: Boolean = bookingModel.company != null
    private val isLtlBooking: Boolean = bookingModel.isLtl == true
    /**
     * Only the address-detail tap reports through this listener, and a null listener makes that
     * tap do nothing.
     */
    var listener: AddressListOnCLick? = null

    /**
     * Compared against fixed status strings; null matches none of them and falls into the default
     * branches. handleResponsiblePayment ignores case, but handleAddressName and the finished
     * checks compare exactly.
     */
    var bookingStatus: String? = null
    /**
     * When true, the row hides the address, name, phone and payment line, the same as a finished
     * booking.
     */
    var isTakenBooking: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val itemBinding =
            ItemListAddressBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        renderAddress(position, holder)
    }

    override fun getItemCount(): Int {
        return mAddressList.size
    }

    fun getItem(position: Int): LocationModel {
        return mAddressList[position]
    }

    /**
     * Replaces the contents in place and redraws every row, because the pin labels and dividers
     * depend on each row's position relative to the new count.
     */
    fun updateLocationList(locationList: List<LocationModel>) {
        mAddressList.clear()
        mAddressList.addAll(locationList)
        notifyDataSetChanged()
    }

    /**
     * Runs highlightForValueHasChanged before the other helpers, so any helper that later sets the
     * same text color or image overwrites the highlight; handleResponsiblePayment always recolors
     * the payment text and icon.
     */
    private fun renderAddress(position: Int, viewHolder: ItemViewHolder) {
        val addressInfo: LocationModel = getItem(position)
        viewHolder.tvAddressName.text = addressInfo.name
        // bind data to components
        highlightForValueHasChanged(viewHolder, position)
        handleResponsiblePayment(viewHolder, addressInfo)
        handlePinLocation(viewHolder, addressInfo, position)
        // Enum constants are single instances, so identity comparison acts as equality here;
        // NORMAL gets a one-line name with the done icon hidden and skips all the detail helpers.
        if (mType !== AdapterType.TAKE_BOOKING && mType !== AdapterType.VIEW_DETAIL) {
            viewHolder.tvAddressName.isSingleLine = true
            viewHolder.imgAddressLocationDone.visibility = View.GONE
        } else {
            // These rows are made visible first, but handleAddressName runs later and can hide
            // them again for finished, taken or locating bookings.
            if (mType === AdapterType.VIEW_DETAIL) {
                viewHolder.llName.visibility = View.VISIBLE
                viewHolder.llPhone.visibility = View.VISIBLE
            }
            handlePayer(viewHolder, addressInfo)
            viewHolder.tvSenderName.text = addressInfo.recipientName
            var phone = addressInfo.recipientPhone
            // The phone shows only when a number exists and the location allows it under the
            // booking-level show-phone flag; otherwise both icon and text are hidden.
            if (phone != null
                && addressInfo.isShowPhoneNumber(bookingModel.isShow_phone_number_to_driver)
            ) {
                // The spaced copy is for display only; the click handler below dials the
                // unmodified recipientPhone.
                if (phone.startsWith("+")) {
                    phone = StringUtils.insert(phone, MOBILE_DIAL_CODES_LENGTH, " ")
                }
                viewHolder.ivPhoneNumber.visibility = View.VISIBLE
                viewHolder.tvPhoneNumber.visibility = View.VISIBLE
                viewHolder.tvPhoneNumber.text = phone
                viewHolder.tvPhoneNumber.setOnClickListener {
                    PermissionUtils.checkPhonePermissionAndCallPhoneNumber(
                        mContext,
                        addressInfo.recipientPhone
                    )
                }
            } else {
                viewHolder.ivPhoneNumber.visibility = View.GONE
                viewHolder.tvPhoneNumber.visibility = View.GONE
            }
            viewHolder.tvAddressName.isSingleLine = false
            viewHolder.tvAddressName.textSize = TEXT_SIZE_ADDRESS
            // Runs after handlePinLocation so a signed stop's done icon replaces the pin.
            // handleAddressName runs after showAdditionalInfo so its locating-status distance text
            // and its finished-status hiding win over the address detail line.
            handleVertialDivider(viewHolder, addressInfo, position)
            showAdditionalInfo(viewHolder, addressInfo, position)
            handleAddressName(viewHolder, addressInfo, position)
            handleAcknowledgeCodPod(viewHolder, addressInfo)
            handleExtraHelper(viewHolder, addressInfo, position)
            showDescription(viewHolder, addressInfo.description)
        }
    }

    /**
     * COD takes precedence: a stop needing both COD and POD shows only the COD message. The ?.
     * calls skip the icon when the binding has no ivPOD.
     */
    private fun handleAcknowledgeCodPod(
        viewHolder: ItemViewHolder,
        addressInfo: LocationModel
    ) {
        when {
            addressInfo.needCod -> {
                viewHolder.llAcknowledgeCodPodMsg.visibility = View.VISIBLE
                viewHolder.ivPOD?.setImageResource(R.drawable.ic_cod)
                viewHolder.tvAcknowledgeCodPod.text =
                    mContext.getString(R.string.booking_detail_lbl_acknowledge_cod_pod)
            }

            addressInfo.needPod -> {
                if (newGenPod) {
                    viewHolder.llAcknowledgeCodPodMsg.visibility = View.VISIBLE
                    viewHolder.ivPOD?.setImageResource(R.drawable.ic_express_mail_pod)
                    // Only a driver country code of "ph", compared after lowercasing, gets the
                    // document-required wording; every other country gets the document-return
                    // wording.
                    val text: String = if (LanlatixGlobal.driver_country_code.lowercase(
                            Locale.getDefault()
                        ) == "ph"
                    ) {
                        StringUtils.capitalizeFirstCharacterOfEachWord(
                            mContext.getString(R.string.txt_doc_required_in_address)
                        )
                    } else {
                        StringUtils.capitalizeFirstCharacterOfEachWord(
                            mContext.getString(R.string.txt_doc_return_required_in_address)
                        )
                    }
                    viewHolder.tvAcknowledgeCodPod.text = text
                } else {
                    viewHolder.llAcknowledgeCodPodMsg.visibility = View.VISIBLE
                    viewHolder.ivPOD?.setImageResource(R.drawable.ic_pod)
                    viewHolder.tvAcknowledgeCodPod.text =
                        mContext.getString(R.string.booking_detail_lbl_acknowledge_pod)
                }
            }

            else -> {
                viewHolder.llAcknowledgeCodPodMsg.visibility = View.GONE
            }
        }

    }

    /**
     * Builds a new nested adapter and layout manager on every bind, passing the extra requirements
     * plus the matching "extra_requirement_locations" change fields so the nested rows can
     * highlight their own edits.
     */
    private fun handleExtraHelper(
        viewHolder: ItemViewHolder,
        addressInfo: LocationModel,
        position: Int
    ) {

        if (addressInfo.extraRequirements.isNullOrEmpty()) {
            viewHolder.rcvExtraLocation.visibility = View.GONE
        } else {
            viewHolder.rcvExtraLocation.visibility = View.VISIBLE
            var extraRequirementFields: ArrayList<Any>? = null
            // The size check skips lookups for positions beyond the change list, and an entry that
            // is not an ArrayList yields no change fields rather than a cast failure.
            if (valuesHasChangedList != null && valuesHasChangedList.size > position) {
                val locationChangedData = valuesHasChangedList[position]
                if (locationChangedData !is ArrayList<*>) {
                    extraRequirementFields = null
                } else {
                    extraRequirementFields = EditBookingHelper.findReferenceField(
                        locationChangedData as ArrayList<Any>?, "extra_requirement_locations"
                    )
                }
            }
            val adapter =
                ExtraLocationsAdapter(
                    mContext,
                    addressInfo.extraRequirements ?: listOf(),
                    extraRequirementFields
                )
            viewHolder.rcvExtraLocation.setLayoutManager(LinearLayoutManager(mContext))
            viewHolder.rcvExtraLocation.adapter = adapter
        }
    }

    /**
     * A signed stop gets the done icon, loses its pin label and draws a green dash toward the next
     * stop, or no line on the last row. An unsigned stop keeps the grey dash, with its visibility
     * left as handlePinLocation set it.
     */
    private fun handleVertialDivider(
        viewHolder: ItemViewHolder,
        location: LocationModel,
        position: Int
    ) {
        // draw green line if location had sign only
        if (location.hasSignature) {
            viewHolder.imageLocation.setImageResource(R.drawable.ic_done)
            viewHolder.txtPlLocation.visibility = View.GONE
            // this row is not the last one than draw green line segment
            if (!isLastLocation(position)) {
                viewHolder.vVerticalDivider.visibility = View.VISIBLE
                viewHolder.vVerticalDivider.setBackgroundResource(R.drawable.green_line_dash)
            } else {
                viewHolder.vVerticalDivider.visibility = View.GONE
            }
        } else {
            viewHolder.txtPlLocation.visibility = View.VISIBLE
            viewHolder.vVerticalDivider.setBackgroundResource(R.drawable.line_dash)
        }
    }

    /**
     * A finished or taken booking blanks the name and hides detail, name and phone rows. While a
     * driver is still being sought, the detail line shows distance to pickup with name and phone
     * hidden; in any other status all three are shown.
     */
    private fun handleAddressName(
        viewHolder: ItemViewHolder,
        location: LocationModel,
        position: Int
    ) {
        val isFinished = (TextUtils.equals(bookingStatus, "delivery_completed")
                || TextUtils.equals(bookingStatus, "canceled")
                || TextUtils.equals(bookingStatus, "cancel_to_edit")
                || TextUtils.equals(bookingStatus, "canceled_rebook"))
        if (isFinished || isTakenBooking) {
            viewHolder.tvAddressName.setBackgroundColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.cl_biz_program_text
                )
            )
            viewHolder.tvAddressName.text = ""
            viewHolder.llAddressDetail.visibility = View.GONE
            viewHolder.llName.visibility = View.GONE
            viewHolder.llPhone.visibility = View.GONE
        } else {
            if (TextUtils.equals(bookingStatus, "locating_driver")
                || TextUtils.equals(bookingStatus, "assigning_driver")
                || TextUtils.equals(bookingStatus, "cs_finding_driver")
            ) {
                showDistanceToPickup(viewHolder, location, position)

                viewHolder.llName.visibility = View.GONE
                viewHolder.llPhone.visibility = View.GONE

            } else {
                viewHolder.tvAddressName.visibility = View.VISIBLE
                viewHolder.llName.visibility = View.VISIBLE
                viewHolder.llPhone.visibility = View.VISIBLE
            }
        }
    }

    /**
     * LTL bookings show the payer message per stop from collectCash; a null amount is not equal to
     * 0.0 and therefore also shows it. Other bookings show it only for the payer stop of a
     * non-business booking.
     */
    private fun handlePayer(viewHolder: ItemViewHolder, location: LocationModel) {
        if (isLtlBooking) {
            if (location.collectCash != 0.0) {
                viewHolder.llPayerMsg.visibility = View.VISIBLE
            } else {
                viewHolder.llPayerMsg.visibility = View.GONE
            }
        } else {
            if (location.isPayer && !isBookingBusiness) {
                viewHolder.llPayerMsg.visibility = View.VISIBLE
            } else {
                viewHolder.llPayerMsg.visibility = View.GONE
            }
        }
    }

    /**
     * Picks the marker label and connector for each row. An LTL booking with more than two stops
     * numbers every row from 1, so three stops read 1, 2, 3. Otherwise row 0 is the blue "from"
     * pin, a two-stop list ends in "to", and longer lists show the raw position, so four stops
     * read from, 1, 2, 3. The connector line is hidden on the last row.
     */
    private fun handlePinLocation(
        viewHolder: ItemViewHolder,
        addressInfo: LocationModel,
        position: Int
    ) {

        if (bookingModel.isLtl == true && itemCount > 2) {
            viewHolder.imageLocation.setImageResource(R.drawable.cirle_shape_yellow)
            viewHolder.txtPlLocation.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.dark_shade_grey
                )
            )
            viewHolder.txtPlLocation.text = "${position + 1}"
            if (position == itemCount - 1) {
                viewHolder.vVerticalDivider.visibility = View.GONE
            } else {
                viewHolder.vVerticalDivider.visibility = View.VISIBLE
            }
        } else if (position == 0) {
            viewHolder.imageLocation.setImageResource(R.drawable.cirle_shape_blue)
            viewHolder.txtPlLocation.text = mContext.getString(R.string.address_list_item_lbl_from)
            viewHolder.txtPlLocation.setTextColor(ContextCompat.getColor(mContext, R.color.white))
            if (itemCount == 1) {
                viewHolder.vVerticalDivider.visibility = View.GONE
            } else {
                viewHolder.vVerticalDivider.visibility = View.VISIBLE
            }
        } else if (position == 1 && itemCount == 2) {
            viewHolder.imageLocation.setImageResource(R.drawable.cirle_shape_yellow)
            viewHolder.txtPlLocation.text = mContext.getString(R.string.address_list_item_lbl_to)
            viewHolder.txtPlLocation.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.dark_shade_grey
                )
            )
            viewHolder.vVerticalDivider.visibility = View.GONE
        } else {
            viewHolder.imageLocation.setImageResource(R.drawable.cirle_shape_yellow)
            viewHolder.txtPlLocation.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.dark_shade_grey
                )
            )
            // Rows past position 25 get the "to" label instead of a number.
            if (position > 25) {
                viewHolder.txtPlLocation.text = mContext.getString(R.string.address_list_item_lbl_to)
            } else {
                viewHolder.txtPlLocation.text = "$position"
            }
            if (position == itemCount - 1) {
                viewHolder.vVerticalDivider.visibility = View.GONE
            } else {
                viewHolder.vVerticalDivider.visibility = View.VISIBLE
            }
        }
    }

    /**
     * During acceptance or delivery, tapping the address name opens a map app at the stop, and the
     * payment icon turns green once the stop is signed or red before. In other statuses it shows
     * the neutral hand icon. Whether the payment line shows at all is decided after the when
     * block.
     */
    private fun handleResponsiblePayment(viewHolder: ItemViewHolder, location: LocationModel) {
        when {
            bookingStatus.equals("driver_accept_booking", true)
                    || bookingStatus.equals("delivery_in_progress", true) -> {
                // open the location in a map/navigation app
                viewHolder.tvAddressName.setOnClickListener {
                    // Locale.ENGLISH keeps a dot as the decimal separator; for example latitude
                    // 13.75, longitude 100.5 and name "A" give
                    // "geo:13.750000,100.500000?z=10&q=13.750000,100.500000 (A)".
                    val geoUri = String.format(
                        Locale.ENGLISH,
                        "geo:%f,%f?z=%d&q=%f,%f (%s)",
                        location.latitude,
                        location.longitude,
                        NUMBER_TEN,
                        location.latitude,
                        location.longitude,
                        location.name
                    )
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(geoUri))
                    // When no installed app can handle the geo intent, a dialog is shown instead
                    // of calling startActivity.
                    if (intent.resolveActivity(mContext.packageManager) != null) {
                        mContext.startActivity(intent)
                    } else {
                        LanlatixCustomAlertDialog.getAlertDialog(
                            mContext,
                            "",
                            mContext.getString(R.string.txt_not_found_navigation_app),
                            0,
                            null
                        ).show()
                    }
                }
                viewHolder.ivResponsiblePayment.setImageResource(R.drawable.ic_cash_note)
                val color = if (location.hasSignature) {
                    ContextCompat.getColor(
                        mContext,
                        R.color.color_green_40ea29
                    )
                } else {
                    ContextCompat.getColor(mContext, R.color.red_f04433)
                }
                setTintColor(viewHolder.ivResponsiblePayment, color)
                viewHolder.tvResponsiblePayment.setTextColor(color)
            }

            else -> {
                viewHolder.tvResponsiblePayment.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.cl_biz_program_text
                    )
                )
                viewHolder.ivResponsiblePayment.setImageResource(R.drawable.hand_fee)
            }
        }
        //check to show or hide payment icon, text in acceptance booking case
        val isLocatingBooking = "locating_driver".equals(bookingStatus, true) ||
                "cs_finding_driver".equals(bookingStatus, true) ||
                "assigning_driver".equals(bookingStatus, true)
        // The payment line shows only if the customer still owes money, the booking is not in a
        // driver-search status, it is not taken, and the booking carries no payment object.
        val shouldShowPayment =
            !isBookingFullyPaid && !isLocatingBooking && !isTakenBooking && bookingModel.payment == null
        viewHolder.tvResponsiblePayment.visibility =
            if (shouldShowPayment) View.VISIBLE else View.GONE
        viewHolder.ivResponsiblePayment.visibility =
            if (shouldShowPayment) View.VISIBLE else View.GONE
        // The text is set even when the views are hidden, so it is already current if visibility
        // changes on a later bind.
        viewHolder.tvResponsiblePayment.text = getPayerText(location)
    }

    /**
     * LTL bookings format this stop's collectCash, and other bookings format the booking-wide
     * customer_paying. The wording switches to the paid variant once the stop is signed. If the
     * chosen amount is null, the generic fee label is used.
     */
    private fun getPayerText(location: LocationModel): String {
        val customerPaying = bookingModel.customer_paying
        val text: String
        val currency = bookingModel.currency

        val payerMsg =
            if (location.hasSignature) R.string.txt_paid_collect_cash else R.string.txt_payer_collect_cash
        val locationCollectCash = location.collectCash
        text = when {
            isLtlBooking && locationCollectCash != null -> {
                mContext.getString(
                    payerMsg, currency, OutputUtil.getFeeWithoutCurrencyAsString(
                        locationCollectCash, currency
                    )
                )
            }

            !isLtlBooking && customerPaying != null -> {
                mContext.getString(
                    payerMsg, currency, OutputUtil.getFeeWithoutCurrencyAsString(
                        customerPaying, currency
                    )
                )
            }

            else -> {
                mContext.getString(R.string.booking_detail_lbl_pay_for_lanlatix_fee)
            }
        }
        return text
    }

    /**
     * Colors every text field of the row red for a newly added location, or restores each field's
     * normal color, including the green phone number. The payment icon is set to the hand icon in
     * both cases.
     */
    private fun highlightForLocationAdded(
        viewHolder: ItemViewHolder,
        isNewLocationAdded: Boolean
    ) {
        if (isNewLocationAdded) {
            viewHolder.tvAddressName.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.red_default
                )
            )
            viewHolder.tvAddressDetail.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.red_default
                )
            )
            viewHolder.tvSenderName.setTextColor(ContextCompat.getColor(mContext, R.color.red_default))
            viewHolder.tvPhoneNumber.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.red_default
                )
            )
            viewHolder.tvAcknowledgeCodPod.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.red_default
                )
            )
            viewHolder.tvResponsiblePayment.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.red_default
                )
            )
            viewHolder.ivResponsiblePayment.setImageResource(R.drawable.hand_fee)
            viewHolder.tvNote.setTextColor(ContextCompat.getColor(mContext, R.color.red_default))
        } else {
            viewHolder.tvAddressName.setTextColor(ContextCompat.getColor(mContext, R.color.dark_grey))
            viewHolder.tvAddressDetail.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.grey_747474
                )
            )
            viewHolder.tvSenderName.setTextColor(ContextCompat.getColor(mContext, R.color.dark_grey))
            viewHolder.tvPhoneNumber.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.green_02751a
                )
            )
            viewHolder.tvAcknowledgeCodPod.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.dark_grey
                )
            )
            viewHolder.tvResponsiblePayment.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.dark_grey
                )
            )
            viewHolder.ivResponsiblePayment.setImageResource(R.drawable.hand_fee)
            viewHolder.tvNote.setTextColor(ContextCompat.getColor(mContext, R.color.dark_grey))
        }
    }

    /**
     * With no change list this returns at once and leaves text colors as they are. Otherwise each
     * tracked field turns red when EditBookingHelper reports that key changed at this position,
     * else back to its normal color. A change to either need_cod or need_pod colors the shared
     * COD/POD text.
     */
    private fun highlightForValueHasChanged(viewHolder: ItemViewHolder, position: Int) {
        if (valuesHasChangedList == null) {
            return
        }
        if (EditBookingHelper.isValueChanged(valuesHasChangedList, position, "name")) {
            viewHolder.tvAddressName.setTextColor(ContextCompat.getColor(mContext, R.color.red_default))
        } else {
            viewHolder.tvAddressName.setTextColor(ContextCompat.getColor(mContext, R.color.dark_grey))
        }
        if (EditBookingHelper.isValueChanged(valuesHasChangedList, position, "recipient_name")) {
            viewHolder.tvSenderName.setTextColor(ContextCompat.getColor(mContext, R.color.red_default))
        } else {
            viewHolder.tvSenderName.setTextColor(ContextCompat.getColor(mContext, R.color.dark_grey))
        }
        if (EditBookingHelper.isValueChanged(valuesHasChangedList, position, "recipient_phone")) {
            viewHolder.tvPhoneNumber.setTextColor(ContextCompat.getColor(mContext, R.color.red_default))
        } else {
            viewHolder.tvPhoneNumber.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.green_02751a
                )
            )
        }
        if (EditBookingHelper.isValueChanged(valuesHasChangedList, position, "need_cod") ||
            EditBookingHelper.isValueChanged(valuesHasChangedList, position, "need_pod")
        ) {
            viewHolder.tvAcknowledgeCodPod.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.red_default
                )
            )
        } else {
            viewHolder.tvAcknowledgeCodPod.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.dark_grey
                )
            )
        }
        if (EditBookingHelper.isValueChanged(valuesHasChangedList, position, "is_payer")) {
            viewHolder.tvResponsiblePayment.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.red_default
                )
            )
            viewHolder.ivResponsiblePayment.setImageResource(R.drawable.hand_fee)
        } else {
            viewHolder.tvResponsiblePayment.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.dark_grey
                )
            )
            viewHolder.ivResponsiblePayment.setImageResource(R.drawable.hand_fee)
        }
        if (EditBookingHelper.isValueChanged(valuesHasChangedList, position, "description")) {
            viewHolder.tvNote.setTextColor(ContextCompat.getColor(mContext, R.color.red_default))
        } else {
            viewHolder.tvNote.setTextColor(ContextCompat.getColor(mContext, R.color.dark_grey))
        }
    }

    /**
     * The prefix comes from locationType: the pickup type gives the pickup label and any other
     * non-null type gives the deliver label. A null type gives an empty prefix, so the joined text
     * starts with a space.
     */
    private fun showAdditionalInfo(
        holder: ItemViewHolder,
        location: LocationModel,
        position: Int
    ) {
        val secondAdditionalInfo = location.secondAdditionalInfo
        val text: String
        if (location.locationType != null) {
            if (location.locationType == LocationType.PICKUP.type) {
                text = mContext.getString(R.string.shipment_pickup)
                holder.imgAddressDetail.setImageResource(R.drawable.ic_shipment_pick_up)
            } else {
                text = mContext.getString(R.string.shipment_deliver)
                holder.imgAddressDetail.setImageResource(R.drawable.ic_shipment_deliver)
            }
        } else {
            text = ""
        }
        // Shipment lists never show this second line, even when secondAdditionalInfo is present.
        if (secondAdditionalInfo.isNullOrEmpty() || isShipmentLocationList) {
            holder.llAddressDetail.visibility = View.GONE
            holder.imgAddressDetail.visibility = View.GONE
        } else {
            holder.llAddressDetail.visibility = View.VISIBLE
            holder.imgAddressDetail.visibility = View.VISIBLE
            holder.tvAddressDetail.text = secondAdditionalInfo
            // Only when the booking is under review matching and the name changed at this position
            // is the whole "prefix info" string red; otherwise only the info part is highlighted
            // in the default color.
            var isMatching = bookingModel.isBookingReviewMatching
            isMatching =
                isMatching && EditBookingHelper.isValueChanged(
                    valuesHasChangedList,
                    position,
                    "name"
                )
            val secondInfo = "$text $secondAdditionalInfo"
            val highlightPart = if (isMatching) secondInfo else secondAdditionalInfo
            val detailColor = if (isMatching) R.color.red_default else R.color.cl_default
            holder.tvAddressDetail.highlightText(secondInfo, highlightPart, detailColor)
            holder.tvAddressDetail.setOnClickListener {
                if (listener != null) listener!!.onAddressDetailClick(location)
            }
        }
    }

    /**
     * && binds tighter than ||, so the note shows when the description is non-empty and the
     * booking is ongoing, or it is a locating booking with country TH. For example, a TH locating
     * booking that is not ongoing shows the note, while the same booking in another country hides
     * it.
     */
    private fun showDescription(
        holder: ItemViewHolder,
        description: String?,
    ) {
        val note =
            if (description.isNullOrEmpty() || (!bookingModel.isLocatingBooking || !LanlatixGlobal.driver_country_code.equals(
                    "TH",
                    true
                ))
                && !bookingModel.isOngoingBooking
            ) {
                ""
            } else {
                "$description"
            }
        if (note.isNotEmpty()) {
            holder.csNote.visibility = View.VISIBLE
            holder.tvNote.isSingleLine = false
            holder.tvNote.text = note
            // Line count is known only after layout, so this listener removes itself on first call
            // and then collapses a multi-line note to one line and reveals the read-more toggle.
            holder.tvNote.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    holder.tvNote.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val layout = holder.tvNote.layout
                    if (layout != null) {
                        if (layout.lineCount > 1) {
                            holder.tvNote.maxLines = 1
                            holder.tvReadMore.visibility = View.VISIBLE
                        } else {
                            holder.tvReadMore.visibility = View.GONE
                        }
                    }
                }
            })
            // While expanded to six lines, the parent is asked not to intercept touches so the
            // note can scroll inside the list. Returning false lets the TextView still handle the
            // event.
            holder.tvNote.setOnTouchListener { v: View, _ ->
                val allowInterceptTouch = holder.tvNote.maxLines == 6
                v.parent.requestDisallowInterceptTouchEvent(allowInterceptTouch)
                false
            }
            // The expanded flag is local to this bind, and the lines below reset scrolling, scroll
            // position and the toggle label, so a recycled row always starts collapsed.
            var isNoteExpand = false
            holder.tvNote.movementMethod = null
            holder.tvNote.scrollTo(0, 0)
            holder.tvReadMore.text = mContext.getString(R.string.read_more)
            holder.tvNote.isScrollbarFadingEnabled = false
            // Expanding allows six scrollable lines; collapsing returns to one ellipsized line
            // with scrolling removed. The label flips to match each time.
            holder.tvReadMore.setOnClickListener {
                if (!isNoteExpand) {
                    holder.tvNote.isSingleLine = false
                    holder.tvNote.maxLines = 6
                    holder.tvNote.movementMethod = ScrollingMovementMethod.getInstance()
                    holder.tvReadMore.text = mContext.getString(R.string.read_less)
                } else {
                    holder.tvNote.isSingleLine = true
                    holder.tvNote.maxLines = 1
                    holder.tvNote.movementMethod = null
                    holder.tvNote.ellipsize = TextUtils.TruncateAt.END
                    holder.tvReadMore.text = mContext.getString(R.string.read_more)
                }
                isNoteExpand = !isNoteExpand
            }
        } else {
            holder.csNote.visibility = View.GONE
        }
    }

    /**
     * Shows the distance text without the detail icon. With no distance, row 0 keeps its space as
     * INVISIBLE while later rows collapse with GONE.
     */
    private fun showDistanceToPickup(
        holder: ItemViewHolder,
        location: LocationModel,
        position: Int
    ) {
        if (!location.distanceToPickup.isNullOrEmpty()) {
            holder.llAddressDetail.visibility = View.VISIBLE
            holder.imgAddressDetail.visibility = View.GONE
            holder.tvAddressDetail.text = location.distanceToPickup
        } else {
            holder.llAddressDetail.visibility = if (position == 0) View.INVISIBLE else View.GONE
            holder.imgAddressDetail.visibility = if (position == 0) View.INVISIBLE else View.GONE
        }
    }

    fun setAddressListListener(listener: AddressListOnCLick) {
        this.listener = listener
    }

    /**
     * NORMAL renders the compact row; TAKE_BOOKING and VIEW_DETAIL render the detailed row, and
     * VIEW_DETAIL also starts with name and phone visible.
     */
    enum class AdapterType {
        NORMAL, TAKE_BOOKING, VIEW_DETAIL
    }

    interface AddressListOnCLick {
        fun onAddressDetailClick(locationModel: LocationModel)
    }

    private fun isLastLocation(position: Int): Boolean {
        return position == itemCount - 1
    }

    /**
     * Caches each bound view once per holder, so binds reach them through fields instead of the
     * binding each time.
     */
    inner class ItemViewHolder(val binding: ItemListAddressBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val imgAddressDetail: ImageView = binding.imgAddressDetail
        val llAddressDetail: LinearLayout = binding.llAddressDetail
        val tvAddressDetail: TextView = binding.tvAddressDetail
        val csNote: ConstraintLayout = binding.csNote
        val tvNote: TextView = binding.tvNote
        val tvReadMore: TextView = binding.tvReadMore
        val ivResponsiblePayment: ImageView = binding.ivResponsiblePayment
        val tvResponsiblePayment: TextView = binding.tvResponsiblePayment
        val vVerticalDivider: View = binding.vVerticalDivider
        val tvAcknowledgeCodPod: TextView = binding.tvAcknowledgeCodPod
        val tvPhoneNumber: TextView = binding.tvPhoneNumber
        val tvSenderName: TextView = binding.tvSenderName
        val tvAddressName: TextView = binding.tvAddressName
        val txtPlLocation: TextView = binding.txtPlLocation
        val imageLocation: ImageView = binding.imageLocation
        val llAcknowledgeCodPodMsg: LinearLayout = binding.llAcknowledgeCodPodMsg
        val ivPOD: ImageView? = binding.ivPOD
        val rcvExtraLocation: RecyclerView = binding.rcvExtraLocation
        val llPayerMsg: LinearLayout = binding.llPayerMsg
        val llName: LinearLayout = binding.llName
        val llPhone: LinearLayout = binding.llPhone
        val imgAddressLocationDone: ImageView = binding.imgAddressLocationDone
        val ivPhoneNumber: ImageView = binding.ivPhoneNumber
    }

    companion object {
        private val TAG: String = AddressListAdapter::class.java.simpleName
        /**
         * Offset at which the display copy of an international phone number receives its space.
         */
        const val MOBILE_DIAL_CODES_LENGTH: Int = 3
        private const val TEXT_SIZE_ADDRESS = 14f
        private const val MAX_LINE_NOTE = 6
        private const val MIN_LINE_NOTE = 1
        /**
         * Used as the z zoom value in the geo URI.
         */
        private const val NUMBER_TEN = 10
    }
}
