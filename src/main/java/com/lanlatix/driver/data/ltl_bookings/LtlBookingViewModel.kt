/*
 * Builds the contact and shipment lists that a driver screen observes for one booking, and exposes
 * them through LiveData fields. callApiGetLtlBookings fetches customers per LTL booking from the
 * repository. It matches them against the shipments held by shipmentHelpers, attaches each one as
 * that shipment's booker, then posts the shipments and the selected shipment. sortContact splits a
 * contact list passed in by the caller into top and other contacts, depending on whether the
 * booking was accepted less than 15 minutes ago. It also stores the booker, fleet, CS and
 * destination contacts and the time flag that the fetch step later reads. bookingModel is
 * dereferenced with non-null assertions in several paths, so it has to be set before those calls.
 */
package com.lanlatix.driver.data.ltl_bookings

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanlatix.driver.R
import com.lanlatix.driver.data.DataResult
import com.lanlatix.driver.data.setting.model.SettingsModel
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.model.ContactModel
import com.lanlatix.driver.model.ContactType
import com.lanlatix.driver.model.CustomerModel
import com.lanlatix.driver.model.LocationType
import com.lanlatix.driver.model.LtlBookingData
import com.lanlatix.driver.model.Shipment
import com.lanlatix.driver.util.InMemoryCache
import com.lanlatix.driver.util.shipment.ShipmentHelper
import com.orhanobut.hawk.Hawk
import io.sellmair.disposer.Disposer
import kotlinx.coroutines.launch

class LtlBookingViewModel(private val ltlBookingRepository: LtlBookingRepository) : ViewModel() {
    private val disposer = Disposer()
    var bookingModel: BookingModel? = null
    /**
     * Keyed by LTL booking uuid; replaced as a whole on each successful fetch.
     */
    private var bookerMap = hashMapOf<String, CustomerModel>()
    /**
     * Written only by sortContact: true while less than 15 minutes have passed since accepted_at.
     * The fetch step reads it, so its value depends on whether sortContact ran first.
     */
    private var afterDriverAccept15Minutes = false

    private var bookerContact: ContactModel? = null
    private var fleetContact: ContactModel? = null
    private var csContact: ContactModel? = null
    private var currentDestinationContact: ContactModel? = null


    var topContacts = MutableLiveData<MutableList<ContactModel>>(arrayListOf())
    var otherContacts = MutableLiveData<MutableList<ContactModel>>(arrayListOf())
    var loadContacts = MutableLiveData<MutableList<ContactModel>>(arrayListOf())
    var shipments = MutableLiveData<List<Shipment>>(arrayListOf())
    var isLoading = MutableLiveData(false)
    /**
     * Set through setShipmentId; compared with Shipment.ltlBookingId to choose what
     * currentShipment receives.
     */
    private var ltlBookingId: String? = null
    var currentShipment = MutableLiveData<Shipment>()
    var shipmentHelpers: ShipmentHelper? = null



    init {
        Log.d(TAG, "init")
    }

    override fun onCleared() {
        super.onCleared()
        disposer.dispose()
    }


    /**
     * A null bookingId returns before anything is posted. isLoading goes back to false after the
     * call whether or not it succeeded, and results that are not Success are dropped without
     * notice.
     */
    fun callApiGetLtlBookings(bookingId: String?, context: Context) {
        if(bookingId == null) return
        isLoading.postValue(true)
        viewModelScope.launch {
            val result = ltlBookingRepository.getCustomersForTrueCombo(bookingId)
            if (result is DataResult.Success) {
                onGetCustomersForTrueComboSuccess(result.data, context)
            }

            isLoading.postValue(false)
        }
    }

    private fun onGetCustomersForTrueComboSuccess(
        result: List<LtlBookingData>?,
        context: Context
    ) {
        // map ltl booking id (unique) => customer
        if(result == null) return
        // Only entries with a non-empty uuid and a non-null customer are kept. For a duplicate
        // uuid the last entry wins, both in the map and in the InMemoryCache key "CustomerModel_"
        // plus uuid.
        val mapCustomer = hashMapOf<String, CustomerModel>()
        result.forEach {
            val ltlBookingId = it.uuid
            val customer = it.customer
            if(!ltlBookingId.isNullOrEmpty() && customer != null) {
                mapCustomer[ltlBookingId] = customer
                val key = "CustomerModel_" + ltlBookingId
                InMemoryCache.put(key, customer)
            }
        }
        bookerMap = mapCustomer

        val bookerContacts = arrayListOf<ContactModel>()
        // For each shipment with a fetched customer, this sets shipment.booker and builds a booker
        // contact labelled with the shipment name. customer.phone and the booking's phone flag are
        // non-null-asserted, so a null in either throws here. The number is masked unless the
        // driver may see it.
        shipmentHelpers?.shipments?.forEach { shipment ->
            if(mapCustomer.containsKey(shipment.ltlBookingId)) {
                shipment.booker = mapCustomer[shipment.ltlBookingId]
                shipment.booker?.let { customer ->
                    val bookerContact = ContactModel(
                        ContactType.CONTACT_BOOKER,
                        context.getString(R.string.txt_booker) + " " + shipment.name,
                        customer.getFirstName()?.trim { it <= ' ' } ?: "",
                        phone = customer.phone!!,
                        isPhoneMask = bookingModel?.isShow_phone_number_to_driver!!.not(),
                        ltlBookingId = shipment.ltlBookingId
                    )
                    bookerContacts.add(bookerContact)
                }
            }
        }

        shipments.postValue(shipmentHelpers?.shipments ?: arrayListOf())

        // Inside the 15-minute window, the booker contacts, plus the stored CS contact at the end,
        // replace topContacts. Outside it, topContacts keeps what sortContact posted.
        if (afterDriverAccept15Minutes) {
            csContact?.let {
                bookerContacts.add(it)
            }
            topContacts.postValue(bookerContacts)
        }

        // If several shipments share the id, each is posted. Observers normally get only the last
        // one, because LiveData delivers only the latest pending postValue.
        if(!ltlBookingId.isNullOrEmpty()) {
            shipmentHelpers?.shipments?.forEach {
                if(it.ltlBookingId == ltlBookingId) {
                    currentShipment.postValue(it)
                }
            }
        }
        isLoading.postValue(false)
    }



    /**
     * accepted_at is treated as seconds, hence the multiplication by 1000. Example: accepted 600 s
     * ago gives 600000 ms < 900000 ms, so the flag is true. When accepted_at is null the flag
     * keeps its previous value. When several contacts share a stored type, the last one wins.
     */
    fun sortContact(contactModels: List<ContactModel>) {
        bookingModel?.accepted_at?.let { acceptedAt ->
            afterDriverAccept15Minutes =
                System.currentTimeMillis() - (acceptedAt * 1000) < 15 * 60 * 1000
        }
        val topContactList = arrayListOf<ContactModel>()
        val locationContactList = arrayListOf<ContactModel>()
        contactModels.forEach { contact ->
            when (contact.contactType) {
                ContactType.CONTACT_CURRENT_DESTINATION -> {
                    currentDestinationContact = contact
                }
                ContactType.CONTACT_FLEET -> {
                    fleetContact = contact
                }
                ContactType.CONTACT_CS -> {
                    csContact = contact
                }
                ContactType.CONTACT_BOOKER -> {
                    bookerContact = contact
                }
                else -> {
                    locationContactList.add(contact)
                }
            }
        }

        // Inside the window, the booker goes to the top only for non-combo bookings, and the
        // destination contact moves into the other list, at the front if it is a pickup. Outside
        // the window, the destination goes to the top and the booker goes to the front of the
        // other list.
        if (afterDriverAccept15Minutes) {
            if (bookingModel != null && !bookingModel!!.isLtlComboBooking) {
                bookerContact?.let {
                    topContactList.add(it)
                }
            }
            currentDestinationContact?.let {
                if (it.isPickupContact) {
                    locationContactList.add(0, it)
                } else {
                    locationContactList.add(it)
                }
            }
        } else {
            currentDestinationContact?.let {
                topContactList.add(it)
            }
            bookerContact?.let {
                locationContactList.add(0, it)
            }
        }

        // The CS contact, when present, always ends the top list.
        csContact?.let {
            topContactList.add(it)
        }
        topContacts.postValue(topContactList)

        // otherContacts is posted only when bookingModel is set and the booking is not a combo;
        // otherwise it keeps its previous list.
        if (bookingModel != null && !bookingModel!!.isLtlComboBooking) {
            otherContacts.postValue(locationContactList)
        }
    }

    /**
     * Builds a booker contact plus location contacts for one shipment and posts them to
     * loadContacts, not otherContacts. bookingModel must be non-null whenever the shipment has
     * locations or a booker.
     */
    fun addOtherContactFromShipment(shipment: Shipment, context: Context) {
        val locationContactList = arrayListOf<ContactModel>()
        shipment.booker?.let {
            val bookerContact = ContactModel(
                ContactType.CONTACT_BOOKER,
                context.getString(R.string.txt_booker),
                it.getFirstName()?.trim { char -> char <= ' ' } ?: "",
                phone = it.phone!!,
                isPhoneMask = bookingModel?.isShow_phone_number_to_driver!!.not(),
                ltlBookingId = shipment.ltlBookingId
            )
            locationContactList.add(bookerContact)
        }

        val settingModels: SettingsModel? = Hawk.get<SettingsModel>("HAWK_SETTINGS")
        val isShowPhoneToDriver = bookingModel?.isShow_phone_number_to_driver
        shipment.locations?.forEach { location ->
            val shouldShowPhone = bookingModel!!.shouldShowPhone(isShowPhoneToDriver == true, location)
            if ((settingModels != null && settingModels.enabled_chat_feature) || shouldShowPhone) {
                val locationContact = if (location.locationType == LocationType.PICKUP.type) {
                    ContactModel(
                        ContactType.CONTACT_LOCATION,
                        context.getString(R.string.txt_pickup_contact),
                        location.getRecipientFirstName(),
                        phone = location.recipientPhone!!,
                        isPhoneMask = !shouldShowPhone,
                        isPickupContact = true,
                        indexInCombo = location.index
                    )
                } else {
                    ContactModel(
                        ContactType.CONTACT_LOCATION,
                        context.getString(R.string.txt_delivery),
                        location.getRecipientFirstName(),
                        phone = location.recipientPhone!!,
                        isPhoneMask = !shouldShowPhone,
                        isPickupContact = false,
                        indexInCombo = location.index
                    )
                }
                locationContactList.add(locationContact)
            }
        }
        loadContacts.postValue(locationContactList)
    }


    fun clearOtherContact() {
        // Clears the current list in place without posting, so observers are not told until the
        // next post.
        otherContacts.value?.clear()
    }

    fun setShipmentId(shipmentId: String?) {
        this.ltlBookingId = shipmentId
    }


    companion object {
        private const val TAG = "LtlBookingViewModel"
    }
}
