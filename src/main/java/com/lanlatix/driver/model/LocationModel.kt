/*
 * Holds one stop of a job as parsed by Gson from snake_case JSON keys, and carries it between
 * Android components as a Parcelable. On construction the recipient phone gets a leading "+". The
 * helpers answer questions about the `positionTrackings` list. `markLocationTracking` replaces
 * that list, while `isTracked` and `getPositionTrackingData` read it. Other helpers build display
 * text: a shortened recipient name and an address built from the requested address component
 * types. `writeToParcel` and `createFromParcel` walk the constructor properties in the same fixed
 * order, so any property added or moved must be changed in both.
 */
package com.lanlatix.driver.model

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.driver.data.booking.model.ExtraRequirementLocation
import com.lanlatix.driver.enums.LocationTrackingType
import com.lanlatix.driver.map.map_v1.model.AddressComponentModel
import com.google.gson.annotations.SerializedName

data class LocationModel(
    var id: String? = null,
    var name: String? = null,
    var description: String? = null,
    @SerializedName("driver_note")
    var driverNote: String? = null,
    @SerializedName("recipient_name")
    var recipientName: String? = null,
    @SerializedName("recipient_phone")
    var recipientPhone: String? = null,
    @SerializedName("cod_note")
    var codNote: String? = null,
    @SerializedName("pod_note")
    var podNote: String? = null,
    @SerializedName("arrived_at")
    var arrivedAt: String? = null,
    @SerializedName("arrived_lat")
    var arrivedLat: Double = 0.0,
    @SerializedName("arrived_lng")
    var arrivedLng: Double = 0.0,
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var distance: Double = 0.0,
    @SerializedName("tolls_fees")
    var tollsFees: Double = 0.0,
    @SerializedName("parking_fees")
    var parkingFees: Double = 0.0,
    @SerializedName("waiting_time_fees")
    var waitingTimeFees: Double = 0.0,
    @SerializedName("drop_off_time")
    var dropOffTime: Long = 0L,
    @SerializedName("created_at")
    var createdAt: Long = 0L,
    @SerializedName("updated_at")
    var updatedAt: Long = 0L,
    @SerializedName("has_signature")
    var hasSignature: Boolean = false,
    @SerializedName("is_payer")
    var isPayer: Boolean = false,
    @SerializedName("need_cod")
    var needCod: Boolean = false,
    @SerializedName("need_pod")
    var needPod: Boolean = false,
    @SerializedName("tolls_confirmed")
    var tollsConfirmed: Boolean = false,
    @SerializedName("parking_confirmed")
    var parkingConfirmed: Boolean = false,
    @SerializedName("waiting_time_confirmed")
    var waitingTimeConfirmed: Boolean = false,
    @SerializedName("cod_invoice_fees")
    var codInvoiceFees: String? = null,
    @SerializedName("extra_requirement_locations")
    var extraRequirementLocations: List<ExtraRequirement>?,
    @SerializedName("position_trackings")
    var positionTrackings: List<PositionTracking>?,
    @SerializedName("is_phone_mask")
    var isPhoneMask: Boolean = true,
    @SerializedName("has_clawback_request")
    var hasClawbackRequest: Boolean = false,
    @SerializedName("clawback_completed")
    var clawbackCompleted: Boolean = false,
    @SerializedName("has_auto_depart_event")
    var hasAutoDepartEvent: Boolean = false,
    @SerializedName("location_type")
    var locationType: String? = "",
    @SerializedName("ltl_booking_id")
    var ltlBookingId: String? = "",
    @SerializedName("second_additional_info")
    var secondAdditionalInfo: String? = "",
    var distanceToPickup: String? = "",
    @SerializedName("proof_of_delivery_photos")
    var proofOfDeliveryPhotos: List<AttributePhotoModel>? = null,
    @SerializedName("collect_cash")
    var collectCash: Double? = 0.0,
    @SerializedName("address_components")
    var addressComponents: List<AddressComponentModel>? = null,
    @SerializedName("recipient_id")
    var recipientId: Int? = null,
    @SerializedName("recipient_avatar")
    var recipientAvatar: String? = null,
    @SerializedName("short_name")
    var shortName: String? = null,
    @Transient
    var extraRequirements: List<ExtraRequirementLocation>? = null,
) : Parcelable {
    // Declared in the body, not the constructor, so these two are left out of `equals`, `hashCode`
    // and `copy`. They are also never written to the parcel, so they come back as 0 and "" after a
    // round trip.
    var index: Int = 0
    var loadName: String = ""

    // Prefixes a "+" onto a phone number that lacks one, for example "123456" becomes "+123456".
    // Null, empty and already prefixed values stay as they are. This runs on every constructor
    // call, including `createFromParcel`, and the "+" is already there by then.
    init {
        recipientPhone?.let {
            if (it.isNotEmpty() && !it.startsWith("+")) {
                recipientPhone = "+$it"
            }
        }
    }

    // Returns "" when there is no recipient name. Otherwise it trims the name and shortens it to
    // the first word plus the initial of the last word.
    fun getRecipientFirstName(): String {
        val name = recipientName ?: return ""
        return getNameToDisplay(name.trim())
    }

    private fun getNameToDisplay(locationName: String): String {
        // Splits on single spaces, so "Anna Maria Lee" gives three words and the result is "Anna
        // L.". A one-word name is returned unchanged. After the trim, the last word always has at
        // least one character, so `lastName[0]` has something to read.
        val locationNames = locationName.split(" ".toRegex())
        var formattedName = locationNames[0]
        if (locationNames.size > 1) {
            val lastName = locationNames[locationNames.size - 1]
            formattedName += " " + lastName[0] + "."
        }
        return formattedName
    }

    // True when any arrival record exists, whether automatic, manual or unverified.
    fun isIhaRecorded(): Boolean {
        return (isTracked(
            LocationTrackingType.LOCATION_HAVE_ARRIVED_AUTOMATIC,
            LocationTrackingType.LOCATION_HAVE_ARRIVED,
            LocationTrackingType.LOCATION_HAVE_ARRIVED_UNVERIFIED
        ))
    }

    // Same check as `isIhaRecorded` but leaves out the automatic arrival type, so only arrivals
    // the driver recorded count.
    fun isManualIhaRecorded(): Boolean {
        return (isTracked(
            LocationTrackingType.LOCATION_HAVE_ARRIVED,
            LocationTrackingType.LOCATION_HAVE_ARRIVED_UNVERIFIED
        ))
    }

    fun isLocationAutoDepart(): Boolean {
        return isTracked(LocationTrackingType.LOCATION_AUTO_DEPART)
    }

    // Adds the record only if no record with the same `locationId` and `trackingType` is already
    // present, so repeated calls do not create duplicates. When the list is null, it becomes a
    // one-item list.
    fun markLocationTracking(positionTracking: PositionTracking) {
        val isTracked = this.positionTrackings?.find {
            it.locationId == positionTracking.locationId && it.trackingType == positionTracking.trackingType
        }
        if (isTracked == null) {
            // Builds a new list instead of changing the old one, so anyone still holding the
            // previous list does not see the added record.
            this.positionTrackings = positionTrackings?.toMutableList()?.apply {
                add(positionTracking)
            }?.toList() ?: arrayListOf(positionTracking)
        }
    }

    // Compares each record's `trackingType` with the `value` of each type passed in and stops at
    // the first match. It returns false when the list is null or no types are passed. Unlike
    // `markLocationTracking`, it ignores `locationId`.
    fun isTracked(vararg types: LocationTrackingType): Boolean {
        this.positionTrackings?.forEach {
            for (type in types) {
                if (it.trackingType == type.value) return true
            }
        }
        return false
    }

    // Both coordinates default to 0.0, so a value of exactly 0.0 in either one is treated as never
    // set. A point lying exactly on 0.0 latitude or longitude also counts as not valid.
    fun isValidLocation(): Boolean {
        return latitude != 0.0 && longitude != 0.0
    }

    // Maps each photo to a new attachment in the same order. The id is copied only when it is
    // non-empty, and a non-numeric id makes `toInt` throw `NumberFormatException`.
    fun convertToBookingAttachmentModel(photos: List<AttributePhotoModel>): MutableList<BookingAttachmentModel> {
        val bookingProofs = mutableListOf<BookingAttachmentModel>()
        for (photo in photos) {
            val element = BookingAttachmentModel()
            if (photo.id.isNullOrEmpty().not()) {
                element.id = photo.id!!.toInt()
            }
            element.documentFileName = photo.photoName
            element.documentUrl = photo.imageUrl
            element.documentContentType = photo.imageContentType
            element.file = photo.file

            bookingProofs.add(element)
        }

        return bookingProofs
    }

    // Falls back to `name` when no types are requested or the location has no address components.
    // Otherwise it keeps the components, in their stored order, that carry at least one requested
    // type and joins them.
    fun getLocationNameFromAddressComponent(listAddressComponent: List<String>?): String? {
        if (listAddressComponent.isNullOrEmpty() || addressComponents.isNullOrEmpty()) {return name}
        var address: String?
        val listAddressComponentModel = addressComponents?.filter {
            containedAddressComponent(it.types, listAddressComponent)
        } ?: emptyList()
        // Example: the components are "12" [street_number], "Main St" [route] and "Springfield"
        // [locality], and all three types are requested. The result is "12 Main St, Springfield".
        // When nothing matches, the joined text is "" and `name` is returned instead.
        address = getAddressFromComponents(listAddressComponentModel)
        if (address.isEmpty()) {
            address = name
        }
        return address
    }

    // Returns true as soon as one of the component's types is in the requested list. A component
    // with null or empty types never matches.
    private fun containedAddressComponent(types: List<String>?, requireTypes: List<String>): Boolean {
        if (types.isNullOrEmpty()) return false
        for (type in types) {
            if (requireTypes.contains(type)) return true
        }
        return false
    }

    private fun getAddressFromComponents(
        addressComponents: List<AddressComponentModel>,
    ): String {
        var address = ""

        // Puts a space after a street number component and ", " after any other component, with
        // nothing after the last one. A component whose `types` is null also gets a space, because
        // the null check result is not false.
        addressComponents.forEachIndexed { index, comp ->
            address += comp.longName.plus(
                if (index != addressComponents.size - 1) {
                    if (comp.types?.contains("street_number") != false) " " else ", "
                } else {
                    ""
                }
            )
        }
        return address
    }

    // Returns the first record whose type matches any of the given types, or null. "First" follows
    // the order of `positionTrackings`, not the order of the types passed in.
    fun getPositionTrackingData(vararg types: LocationTrackingType): PositionTracking? {
        this.positionTrackings?.forEach {
            for (type in types) {
                if (it.trackingType == type.value) return it
            }
        }
        return null
    }

    // The number is shown when the caller's flag is true or when masking is off. A null flag
    // counts as false.
    fun isShowPhoneNumber(isShowPhoneNumberToDriver: Boolean?) =
        isShowPhoneNumberToDriver == true || isPhoneMask.not()

    //region Parcelable

    override fun describeContents(): Int {
        return 0
    }

    // Writes in exactly the order that `createFromParcel` reads. Booleans become the ints 1 or 0.
    // Each nullable list or number is written as a 1 or 0 presence marker first, then the value or
    // the list size and its items.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeString(driverNote)
        parcel.writeString(recipientName)
        parcel.writeString(recipientPhone)
        parcel.writeString(codNote)
        parcel.writeString(podNote)
        parcel.writeString(arrivedAt)
        parcel.writeDouble(arrivedLat)
        parcel.writeDouble(arrivedLng)
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeDouble(distance)
        parcel.writeDouble(tollsFees)
        parcel.writeDouble(parkingFees)
        parcel.writeDouble(waitingTimeFees)
        parcel.writeLong(dropOffTime)
        parcel.writeLong(createdAt)
        parcel.writeLong(updatedAt)
        parcel.writeInt(if (hasSignature) 1 else 0)
        parcel.writeInt(if (isPayer) 1 else 0)
        parcel.writeInt(if (needCod) 1 else 0)
        parcel.writeInt(if (needPod) 1 else 0)
        parcel.writeInt(if (tollsConfirmed) 1 else 0)
        parcel.writeInt(if (parkingConfirmed) 1 else 0)
        parcel.writeInt(if (waitingTimeConfirmed) 1 else 0)
        parcel.writeString(codInvoiceFees)
        // The presence marker keeps null apart from an empty list: null writes only 0, while an
        // empty list writes 1 followed by size 0.
        if (extraRequirementLocations == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(extraRequirementLocations!!.size)
            for (location in extraRequirementLocations!!) {
                // Each item writes itself inline, and the reader rebuilds it through
                // `ExtraRequirement.CREATOR`, so the two item formats must stay in step.
                location.writeToParcel(parcel, flags)
            }
        }
        if (positionTrackings == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(positionTrackings!!.size)
            for (tracking in positionTrackings!!) {
                tracking.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(if (isPhoneMask) 1 else 0)
        parcel.writeInt(if (hasClawbackRequest) 1 else 0)
        parcel.writeInt(if (clawbackCompleted) 1 else 0)
        parcel.writeInt(if (hasAutoDepartEvent) 1 else 0)
        parcel.writeString(locationType)
        parcel.writeString(ltlBookingId)
        parcel.writeString(secondAdditionalInfo)
        parcel.writeString(distanceToPickup)
        if (proofOfDeliveryPhotos == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(proofOfDeliveryPhotos!!.size)
            for (photo in proofOfDeliveryPhotos!!) {
                photo.writeToParcel(parcel, flags)
            }
        }

        if (collectCash == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(collectCash!!)
        }
        if (addressComponents == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(addressComponents!!.size)
            for (address in addressComponents!!) {
                // Unlike the other lists, these items go through `writeParcelable`, which also
                // records the class. The reader must therefore use `readParcelable` with a class
                // loader rather than a CREATOR.
                parcel.writeParcelable(address, flags)
            }
        }
        if (recipientId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(recipientId!!)
        }
        parcel.writeString(recipientAvatar)
        parcel.writeString(shortName)
        // This list is not read from JSON but still survives a parcel round trip in the same
        // marker, size, items form.
        if (extraRequirements == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(extraRequirements!!.size)
            for (extraRequirement in extraRequirements!!) {
                extraRequirement.writeToParcel(parcel, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<LocationModel> {
        override fun createFromParcel(parcel: Parcel): LocationModel {
            // The arguments are positional, so their order must match both the constructor's
            // parameter order and the write order in `writeToParcel`. A single mismatch shifts
            // every later read.
            return LocationModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() != 0) {
                    // A non-zero marker means a list follows, written as a size and then that many
                    // items. A zero marker restores null.
                    val size = parcel.readInt()
                    val extraRequirements = arrayListOf<ExtraRequirement>()
                    repeat(size) {
                        extraRequirements.add(ExtraRequirement.CREATOR.createFromParcel(parcel))
                    }
                    extraRequirements
                } else {
                    null
                },
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    val positionTrackings = arrayListOf<PositionTracking>()
                    repeat(size) {
                        positionTrackings.add(PositionTracking.CREATOR.createFromParcel(parcel))
                    }
                    positionTrackings
                } else {
                    null
                },
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    val proofOfDeliveryPhotos = arrayListOf<AttributePhotoModel>()
                    repeat(size) {
                        proofOfDeliveryPhotos.add(AttributePhotoModel.CREATOR.createFromParcel(parcel))
                    }
                    proofOfDeliveryPhotos
                } else {
                    null
                },
                if (parcel.readInt() != 0) {
                    // `collectCash` defaults to 0.0 in the constructor, but a null written out
                    // comes back as null, not 0.0.
                    parcel.readDouble()
                } else {
                    null
                },
                if(parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    val addressComp = arrayListOf<AddressComponentModel>()
                    repeat(size) {
                        // This class's class loader resolves the class name that `writeParcelable`
                        // stored. Every item was written non-null, so each read is expected to
                        // return a value.
                        addressComp.add(parcel.readParcelable<AddressComponentModel>(LocationModel::class.java.classLoader)!!)
                    }
                    addressComp
                } else {
                    null
                },
                if(parcel.readInt() != 0) {
                    // `recipientId` uses the same presence marker, so null and 0 stay distinct
                    // after the round trip.
                    parcel.readInt()
                } else {
                    null
                },
                parcel.readString(),
                parcel.readString(),
                if(parcel.readInt() != 0) {
                    // This final block reads the transient `extraRequirements` list, the last
                    // thing `writeToParcel` writes.
                    val size = parcel.readInt()
                    val extraRequirementLocation = arrayListOf<ExtraRequirementLocation>()
                    repeat(size) {
                        extraRequirementLocation.add(ExtraRequirementLocation.CREATOR.createFromParcel(parcel))
                    }
                    extraRequirementLocation
                } else {
                    null
                }
            )
        }

        /**
         * Returns an array of the requested size filled with nulls, as the `Parcelable.Creator`
         * contract requires.
         */
        override fun newArray(size: Int): Array<LocationModel?> {
            return arrayOfNulls(size)
        }
    }

    //endregion
}
