/*
 * Builds load (shipment) views and contact lists for one booking. On construction it turns each
 * entry of bookingModel.shipmentGroup into a Shipment with a 1-based id and a lettered name, and
 * the lookups below search that cached list or the group map again. Both contact builders follow
 * one pattern: optional customer-service and booker entries first, then one entry per qualifying
 * location, with the first unsigned location marked as the current destination. Settings are read
 * from Hawk storage on every call and may be absent.
 */
package com.lanlatix.driver.util.shipment

import android.content.Context
import android.text.TextUtils
import com.lanlatix.driver.R
import com.lanlatix.driver.app.LanlatixGlobal
import com.lanlatix.driver.app.MainApplication
import com.lanlatix.driver.data.setting.model.SettingsModel
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.model.CompanyModel
import com.lanlatix.driver.model.ContactModel
import com.lanlatix.driver.model.ContactType
import com.lanlatix.driver.model.CustomerModel
import com.lanlatix.driver.model.LocationModel
import com.lanlatix.driver.model.LocationType
import com.lanlatix.driver.model.Shipment
import com.lanlatix.driver.util.TimestampUtils
import com.orhanobut.hawk.Hawk

class ShipmentHelper(
    val bookingModel: BookingModel,
    val context: Context
) {

    /**
     * Filled once by init from allShipments; it is not rebuilt if bookingModel.shipmentGroup
     * changes later.
     */
    var shipments: List<Shipment> = listOf()

    init {
        shipments = allShipments
    }

    /**
     * Computed property with no backing field, so it rebuilds a fresh list on each read and is
     * safe to call from init.
     */
    private val allShipments: List<Shipment>
        get() {
            val shipments: MutableList<Shipment> = mutableListOf()
            var index = 0
            // Each group key is an LTL booking id and its value is that load's locations, so the
            // number of groups is the number of shipments.
            for ((key, value) in bookingModel.shipmentGroup) {
                index += 1
                val shipment = Shipment().apply {
                    this.id = index
                    this.ltlBookingId = key
                    // The index maps to a letter offset from 'A': the first group is named with
                    // "A", the third with "C".
                    this.name = context.getString(R.string.txt_load, ('A' + (index - 1)).toString())
                    this.locations = value
                }
                shipments.add(shipment)
            }
            return shipments
        }

    /**
     * Linear search that returns the first shipment whose ltlBookingId matches; a null or empty id
     * returns null without searching.
     */
    fun getShipmentById(ltlBookingId: String?): Shipment? {
        if (ltlBookingId.isNullOrEmpty()) {
            return null
        }
        if (shipments.isEmpty()) {
            return null
        }
        for (shipment in shipments) {
            if (ltlBookingId == shipment.ltlBookingId) {
                return shipment
            }
        }
        return null
    }

    fun getLtlBookingIds(): List<String> {
        // The filter drops null and empty ids and mapNotNull narrows the type to non-null String,
        // keeping shipment order.
        return shipments
            .map { it.ltlBookingId }
            .filter { !it.isNullOrEmpty() }
            .mapNotNull { it }
    }

    /**
     * @return list of locations in the given load
     */
    fun getLocationInShipment(ltlBookingId: String?): List<LocationModel> {
        // Reads the raw group map rather than shipments and adds the locations of every group
        // whose key matches; an unknown id gives an empty list.
        if (ltlBookingId.isNullOrEmpty()) {
            return listOf()
        }
        val locations = mutableListOf<LocationModel>()
        for ((key, value) in bookingModel.shipmentGroup) {
            if (key == ltlBookingId) {
                locations.addAll(value)
            }
        }
        return locations
    }

    /**
     * Returns the 1-based position of the location's load among all groups over the group count,
     * e.g. the second of three groups gives "2/3"; with no match it returns an empty string.
     */
    fun getSecondAdditionalInfo(location: LocationModel): String {
        val shipmentGroup = bookingModel.shipmentGroup
        val loadSize = shipmentGroup.size
        var indexRes = ""
        var index = 0
        // The loop keeps going after a match, so if keys repeat, the last matching position wins.
        for ((key, _) in bookingModel.shipmentGroup) {
            index += 1
            if (key == location.ltlBookingId) {
                indexRes = "$index/$loadSize"
            }
        }
        return indexRes
    }

    //======= Get List Contact =======//

    fun getRecipientContacts(isMakeACall: Boolean): List<ContactModel> {
        // May be null when nothing is stored under this key; every check below treats null
        // settings as chat disabled.
        val settings: SettingsModel? = Hawk.get("HAWK_SETTINGS")
        val listModels: MutableList<ContactModel> = mutableListOf()

        // Comparing with true turns a null flag into false.
        val isShowPhoneNumberToDriver = bookingModel.isShow_phone_number_to_driver == true

        //Contact CS
        if (isMakeACall) {
            listModels.add(getCsContactModel(settings))

            // Only a single LTL booking gets a booker id, taken from the first entry; the !!
            // throws if that list is null.
            val ltl_booking_id = if (bookingModel.isLtlSingleBooking()) bookingModel.ltl_booking_ids!![0] else null

            //Contact Booker
            val bookerContactModel: ContactModel? = getBookerContactModel(
                settings,
                bookingModel.customer,
                bookingModel.company,
                isShowPhoneNumberToDriver,
                ltl_booking_id
            )

            bookerContactModel?.let {
                listModels.add(it)
            }
        }

        //Contact Location
        val locations = bookingModel.locations
        var hasCurrentDestination = false
        if (locations != null) {
            for (location in locations) {
                val isShowLocationPhone = bookingModel.shouldShowPhone(isShowPhoneNumberToDriver, location)
                // && binds tighter than ||, so a location qualifies when chat is enabled in
                // settings or when its phone should be shown.
                if (settings != null && settings.enabled_chat_feature || isShowLocationPhone) {
                    val shipment: Shipment? = getShipmentById(location.ltlBookingId)
                    // When no shipment matches, the load name is empty and the label keeps a
                    // trailing space.
                    val loadName: String =shipment?.name?:""
                    var contactModel: ContactModel
                    if (location.locationType == LocationType.PICKUP.type) {
                        // The phone is hidden exactly when the location phone should not be shown;
                        // recipientPhone!! throws for a qualifying location with no phone.
                        contactModel =
                            ContactModel(
                                ContactType.CONTACT_LOCATION,
                                "${context.getString(R.string.txt_pickup_contact)} $loadName",
                                location.getRecipientFirstName(),
                                location.recipientPhone!!,
                                !isShowLocationPhone,
                                isPickupContact = true,
                                indexInCombo = location.index
                            )
                    } else {
                        contactModel =
                            ContactModel(
                                ContactType.CONTACT_LOCATION,
                                "${context.getString(R.string.txt_delivery)} $loadName",
                                location.getRecipientFirstName(),
                                location.recipientPhone!!,
                                !isShowLocationPhone,
                                isPickupContact = false,
                                indexInCombo = location.index
                            )
                    }
                    // Only the first unsigned location in list order becomes the current
                    // destination; the flag keeps later unsigned ones as plain location contacts.
                    if (isCurrentDestination(location) && !hasCurrentDestination) {
                        contactModel.contactType = ContactType.CONTACT_CURRENT_DESTINATION
                        hasCurrentDestination = true
                    }
                    listModels.add(contactModel)
                }
            }
        }
        return listModels
    }

    /**
     * Same assembly as getRecipientContacts but over caller-given locations: labels carry no load
     * name, deliveries use the recipient label, no combo index is set and the booker gets no LTL
     * booking id.
     */
    fun getRecipientContactsByShipment(
        locations: List<LocationModel>,
        isMakeACall: Boolean
    ): List<ContactModel> {
        val settings: SettingsModel? = Hawk.get("HAWK_SETTINGS")
        val listModels: MutableList<ContactModel> = mutableListOf()
        val isShowPhoneNumberToDriver = bookingModel.isShow_phone_number_to_driver == true

        //Contact CS
        if (isMakeACall) {
            listModels.add(getCsContactModel(settings))

            //Contact Booker
            val bookerContactModel: ContactModel? = getBookerContactModel(
                settings,
                bookingModel.customer,
                bookingModel.company,
                isShowPhoneNumberToDriver
            )

            if (bookerContactModel != null) {
                listModels.add(bookerContactModel)
            }
        }

        //Contact Location
        var hasCurrentDestination = false
        for (location in locations) {
            val isShowLocationPhone = bookingModel.shouldShowPhone(isShowPhoneNumberToDriver, location)
            // Same inclusion rule as in getRecipientContacts: chat enabled or location phone
            // shown.
            if (settings != null && settings.enabled_chat_feature || isShowLocationPhone) {
                val contactModel =
                    if (location.locationType == LocationType.PICKUP.type) {
                        ContactModel(
                            ContactType.CONTACT_LOCATION,
                            context.getString(R.string.txt_pickup_contact),
                            location.getRecipientFirstName(),
                            location.recipientPhone!!,
                            !isShowLocationPhone,
                            isPickupContact = true
                        )
                    } else {
                        ContactModel(
                            ContactType.CONTACT_LOCATION,
                            context.getString(R.string.customer_recipient_lbl),
                            location.getRecipientFirstName(),
                            location.recipientPhone!!,
                            !isShowLocationPhone
                        )
                    }
                // The first unsigned location among the given ones is marked, independently of
                // getRecipientContacts.
                if (isCurrentDestination(location) && !hasCurrentDestination) {
                    contactModel.contactType = ContactType.CONTACT_CURRENT_DESTINATION
                    hasCurrentDestination = true
                }
                listModels.add(contactModel)
            }
        }

        return listModels
    }

    /**
     * Get Contact CS model
     *
     * @return ContactModel
     */
    private fun getCsContactModel(settingsModel: SettingsModel?): ContactModel {
        // Without stored settings the number comes from LanlatixGlobal. A null number from either
        // source throws at !!.
        val csNumber = if (settingsModel != null) {
            settingsModel.customer_service_phone_number
        } else {
            val mainApplication = MainApplication.getInstance()
            LanlatixGlobal.getCSPhoneNumber(mainApplication.applicationContext)
        }
        // The opening-hours text falls back to an empty string when the helper returns null.
        return ContactModel(
            ContactType.CONTACT_CS,
            context.getString(R.string.txt_lanlatix_cs),
            TimestampUtils.getOpeningHoursFullMessage(context).orEmpty(),
            csNumber!!,
            false
        )
    }

    /**
     * Create contact model for booker
     * @return {@link ContactModel}
     */
    private fun getBookerContactModel(
        settingsModel: SettingsModel?,
        customer: CustomerModel?,
        company: CompanyModel?,
        isShowPhoneNumberToDriver: Boolean,
        ltlBookingId: String? = null
    ): ContactModel? {
        // The booker is offered when chat is enabled in settings or the booking allows showing
        // phone numbers.
        val isValidBooker =
            (settingsModel != null && settingsModel.enabled_chat_feature) || isShowPhoneNumberToDriver
        // Needs both customer and company and a non-empty customer phone; otherwise no booker
        // entry is produced and null is returned.
        if (customer != null && company != null && !TextUtils.isEmpty(customer.phone) && isValidBooker) {
            // Prefers the trimmed company name, then the trimmed customer first name, then an
            // empty string.
            val bookerName = if (company.name != null) {
                company.name!!.trim()
            } else {
                if (customer.getFirstName() != null) {
                    customer.getFirstName()!!.trim()
                } else {
                    ""
                }
            }
            return ContactModel(
                ContactType.CONTACT_BOOKER,
                context.getString(R.string.txt_booker),
                bookerName,
                customer.phone!!,
                !isShowPhoneNumberToDriver,
                ltlBookingId = ltlBookingId
            )
        }
        return null
    }

    /**
     * A location counts as the current destination while it has no signature; null never
     * qualifies.
     */
    private fun isCurrentDestination(locationModel: LocationModel?): Boolean {
        return (locationModel != null && !locationModel.hasSignature)
    }
}
