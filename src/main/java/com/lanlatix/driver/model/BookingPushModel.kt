/*
 * Holds one booking push payload, filled by Gson through the `@SerializedName` keys and passed
 * between Android components as a `Parcelable`. Instances sort by `reviewChangesTimeoutAt`.
 * Watch-set ids can arrive as a string run through `Brotli` some number of times.
 * `decompressWatchSetIds` undoes those passes and `isMatchWatchSetBooking` checks the result
 * against the driver's watch-set groups. `writeToParcel` and `CREATOR.createFromParcel` must keep
 * the same field order, because the reader passes values to the constructor by position.
 */
package com.lanlatix.driver.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.lanlatix.driver.util.Dlog
import com.lanlatix.driver.util.compressor.Brotli
import com.google.gson.annotations.SerializedName

/**
 * Constructor parameter order is part of the parcel format: `createFromParcel` passes values
 * positionally, so adding, removing or reordering a property means changing both parcel methods at
 * the same point.
 */
data class BookingPushModel(
    var id: String? = null,
    @SerializedName("driver_id")
    var driverId: String? = null,
    @SerializedName("booking_id")
    var bookingId: String? = null,
    @SerializedName("booking_code")
    var bookingCode: String? = null,
    @SerializedName("vehicle_type_id")
    var vehicleTypeId: String? = null,
    @SerializedName("cancel_log_id")
    var cancelLogId: String? = null,
    var title: String? = null,
    var message: String? = null,
    @SerializedName("popup_message")
    var popupMessage: String? = null,
    var event: String? = null,
    @SerializedName("object_type")
    var objectType: String? = null,
    @SerializedName("object_id")
    var objectId: String? = null,
    @SerializedName("customer_id")
    var customerId: String? = null,
    @SerializedName("cancel_fee")
    var cancelFee: String? = null,
    var channelTitle: String? = null,
    @SerializedName("is_ltl")
    var isLtl: Boolean = false,
    @SerializedName("is_uberized_booking")
    var isUberizedBooking: Boolean = false,
    @SerializedName("is_assign_driver_booking")
    var isAssignDriverBooking: Boolean = false,
    @SerializedName("customer_pay_cancel_fee")
    var isCustomerPayCancelFee: Boolean = false,
    @SerializedName("is_beta")
    var isBeta: Boolean = false,
    @SerializedName("cs_finding_driver_timeout_at")
    var csFindingDriverTimeoutAt: Long = 0,
    @SerializedName("review_changes_timeout_at")
    var reviewChangesTimeoutAt: Long = 0,
    @SerializedName("acknowledge_timeout_at")
    var acknowledgeTimeoutAt: Long = 0,
    @SerializedName("accept_matching_timeout_at")
    var acceptMatchingTimeoutAt: Long = 0,
    @SerializedName("arrived_at_info")
    var arrivedAtInfo: ArrivedInfo? = null,
    @SerializedName("watch_set_ids")
    var listWatchSetIds: ArrayList<Int>? = null,
    @SerializedName("pickup_later")
    var isPickupLater: Boolean = false,
    @SerializedName("send_to_all_drivers")
    var isSendToAllDrivers: Boolean = false,
    @SerializedName("addable_booking_ids")
    var addableBookingIds: ArrayList<Int>? = null,
    var isFleetChat: Boolean = false,
    @SerializedName("compressed_watch_set_ids")
    var compressedWatchSetIds: String? = null,
    @SerializedName("compressed_watch_set_ids_times")
    var compressedWatchSetIdsTimes: Int? = null,
    var isRecipientChat: Boolean = false,
    var recipientId: Int = 0,
    @SerializedName("display_booking_number")
    var displayBookingNumber: String? = null,
    var status: String? = null,
    @SerializedName("booking_type")
    var bookingType: String? = null,
    @SerializedName("sb_varieties")
    var sbVarieties: ArrayList<String>? = null,
    @SerializedName("back_to_online")
    var backToOnline: Boolean = false

) : Parcelable, Comparable<BookingPushModel> {


    // Returns whether any of the booking's watch sets belongs to the driver, plus a label for the
    // match. For example, with booking ids [5, 7, 9] and a map {5→3, 7→1}, the groups sort to [1,
    // 3] and the result is (true, "1, 3"). If any matched id maps to 0, only `textGoHome` is
    // returned. If no id is in the map, the result is (false, "").
    fun isMatchWatchSetBooking(
        mapWSDriver: HashMap<Int, Int>?,
        textGoHome: String,
    ): Pair<Boolean, String> {
        // Assigned-driver bookings never match and return before `listWatchSetIds` is touched.
        if (isAssignDriverBooking) return Pair(false, "")
        val listGroupName = arrayListOf<String>()
        var isMatchWS = false
        var groupNames = ""
        val listBookingWatchSet = this.decompressWatchSetIds()
        // Replaces `listWatchSetIds` with the decoded list on every call, including with null when
        // the compressed fields are missing.
        listWatchSetIds = listBookingWatchSet
        listBookingWatchSet?.let { listBooking ->
            var isDriverGoHome = false
            val listGroupId = arrayListOf<Int>()
            // Ids missing from the driver map, or any id when the map is null, are skipped rather
            // than treated as a mismatch.
            listBooking.forEach { idWatchSet ->
                val wsDriver = mapWSDriver?.get(idWatchSet) ?: return@forEach
                // group id 0 means the driver is going home
                if (wsDriver == 0) {
                    isDriverGoHome = true
                } else {
                    listGroupId.add(wsDriver)
                }
            }
            // Ascending sort gives a stable label order. Duplicates are kept, so two watch sets in
            // group 3 produce "3, 3".
            listGroupId.sortBy { it }
            // Going home overrides every numbered group: the label is the go-home text alone even
            // when other groups also matched.
            if (isDriverGoHome) {
                listGroupName.add(textGoHome)
            } else {
                listGroupName.addAll(listGroupId.map { it.toString() })
            }
            // Empty only when no booking id was found in the driver map, which is the only case
            // that reports no match.
            if (listGroupName.isNotEmpty()) {
                groupNames = listGroupName.joinToString()
                isMatchWS = true
            }
        }
        return Pair(isMatchWS, groupNames)
    }

    // Picks the code shown to the user. A non-empty `displayBookingNumber` wins. Next, an empty
    // `bookingCode` or one equal to `bookingId` shows `bookingId`. Otherwise the code gets a "PL"
    // prefix unless it already contains "PL". For example, bookingCode "123" with bookingId "99"
    // gives "PL123", and bookingCode "99" gives "99".
    val bookingCodeToDisplay: String? get() {
        val defaultCode = if (TextUtils.isEmpty(bookingCode)) id else bookingId
        return if (!displayBookingNumber.isNullOrEmpty()){
            displayBookingNumber
        } else if (TextUtils.isEmpty(bookingCode) || bookingCode == defaultCode) {
            bookingId
        } else {
            if (bookingCode.orEmpty().contains("PL")) bookingCode else "PL$bookingCode"
        }
    }

    // Returns null unless both the compressed string and its pass count are present.
    fun decompressWatchSetIds(): ArrayList<Int>? {
        if (compressedWatchSetIds == null || compressedWatchSetIdsTimes == null) return null
        val newList = arrayListOf<Int>()
        var decompressedWatchSetIds: String? = compressedWatchSetIds
        // Applies `Brotli.decompress` once per recorded pass. A count of 0 or less makes the range
        // empty, so the string is parsed as received.
        for (i in 1..compressedWatchSetIdsTimes!!) {
            decompressedWatchSetIds = Brotli.decompress(decompressedWatchSetIds!!)
        }
        // Expects comma-separated integers. Whitespace around each token is trimmed, and tokens
        // that fail to parse are logged and dropped, so "4, x,6" yields [4, 6].
        decompressedWatchSetIds?.split(",")?.forEach {
            try {
                newList.add(it.trim().toInt())
            } catch (ex: NumberFormatException) {
                Dlog.d(ex.message)
            }
        }
        return newList
    }

    // Orders by `reviewChangesTimeoutAt` ascending, so a timeout of 100 sorts before 200. Models
    // with equal timeouts compare as 0 whatever their other fields hold.
    override fun compareTo(other: BookingPushModel): Int {
        return if (reviewChangesTimeoutAt == other.reviewChangesTimeoutAt) 0 else if (reviewChangesTimeoutAt < other.reviewChangesTimeoutAt) -1 else 1
    }

    override fun describeContents(): Int {
        return 0
    }

    // Each write here has a matching read at the same position in `createFromParcel`. Booleans are
    // written as 1 or 0 ints and read back as `!= 0`.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(driverId)
        parcel.writeString(bookingId)
        parcel.writeString(bookingCode)
        parcel.writeString(vehicleTypeId)
        parcel.writeString(cancelLogId)
        parcel.writeString(title)
        parcel.writeString(message)
        parcel.writeString(popupMessage)
        parcel.writeString(event)
        parcel.writeString(objectType)
        parcel.writeString(objectId)
        parcel.writeString(customerId)
        parcel.writeString(cancelFee)
        parcel.writeString(channelTitle)
        parcel.writeInt(if (isLtl) 1 else 0)
        parcel.writeInt(if (isUberizedBooking) 1 else 0)
        parcel.writeInt(if (isAssignDriverBooking) 1 else 0)
        parcel.writeInt(if (isCustomerPayCancelFee) 1 else 0)
        parcel.writeInt(if (isBeta) 1 else 0)
        parcel.writeLong(csFindingDriverTimeoutAt)
        parcel.writeLong(reviewChangesTimeoutAt)
        parcel.writeLong(acknowledgeTimeoutAt)
        parcel.writeLong(acceptMatchingTimeoutAt)

        // An int presence flag precedes each nullable value so the reader knows whether to read
        // the value or substitute null.
        if (arrivedAtInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            arrivedAtInfo?.writeToParcel(parcel, flags)
        }

        // Nullable int lists are written as a flag, then the size, then each element. The reader
        // uses the size to know how many ints to consume.
        if (listWatchSetIds == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(listWatchSetIds!!.size)
            for (i in listWatchSetIds?.indices ?: listOf()) {
                parcel.writeInt(listWatchSetIds?.get(i) ?: continue)
            }
        }

        parcel.writeInt(if (isPickupLater) 1 else 0)
        parcel.writeInt(if (isSendToAllDrivers) 1 else 0)
        if (addableBookingIds == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(addableBookingIds!!.size)
            for (i in addableBookingIds?.indices ?: listOf()) {
                parcel.writeInt(addableBookingIds?.get(i) ?: continue)
            }
        }
        parcel.writeInt(if (isFleetChat) 1 else 0)
        parcel.writeString(compressedWatchSetIds)
        // Same flag scheme for the nullable pass count, so a missing count stays null rather than
        // becoming 0.
        if (compressedWatchSetIdsTimes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(compressedWatchSetIdsTimes!!)
        }
        parcel.writeInt(if (isRecipientChat) 1 else 0)
        parcel.writeInt(recipientId)
        parcel.writeString(displayBookingNumber)
        parcel.writeString(status)
        parcel.writeString(bookingType)
        // `writeStringList` records a null list, which `createStringArrayList` reads back as null.
        parcel.writeStringList(sbVarieties)
        parcel.writeInt(if (backToOnline) 1 else 0)
    }

    // Reads fields in exactly the order `writeToParcel` writes them. Any mismatch shifts every
    // later value.
    companion object CREATOR : Parcelable.Creator<BookingPushModel> {
        override fun createFromParcel(parcel: Parcel): BookingPushModel {
            return BookingPushModel(
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0,
                parcel.readInt() != 0, parcel.readLong(), parcel.readLong(),
                parcel.readLong(), parcel.readLong(),
                if (parcel.readInt() == 0) null else ArrivedInfo.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else arrayListOf<Int>().apply {
                    // The size is read only after the presence flag was 1, matching the
                    // flag-size-elements layout written for `listWatchSetIds`.
                    val size = parcel.readInt()
                    for (i in 0 until size) {
                        add(parcel.readInt())
                    }
                }, parcel.readInt() != 0, parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else arrayListOf<Int>().apply {
                    // Same layout for `addableBookingIds`.
                    val size = parcel.readInt()
                    for (i in 0 until size) {
                        add(parcel.readInt())
                    }
                }, parcel.readInt() != 0,
                parcel.readString(), if (parcel.readInt() == 0) null else parcel.readInt(), parcel.readInt() != 0,
                parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.createStringArrayList(), parcel.readInt() != 0
            )
        }

        /**
         * Required by `Parcelable.Creator` for building typed arrays; slots start as null.
         */
        override fun newArray(size: Int): Array<BookingPushModel?> {
            return arrayOfNulls(size)
        }
    }
}
