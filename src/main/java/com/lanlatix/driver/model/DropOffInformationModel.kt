/*
 * Holds what is recorded at one drop-off stop: arrival and signing coordinates and times, waiting
 * times, signature, fees, picture file lists, driver note and receipt URIs. Gson gives fixed JSON
 * names only to parking_fees and toll_fees.
 */
package com.lanlatix.driver.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Every field is mutable and defaulted, so an empty instance can be filled in steps. Unset
 * coordinates and fees read 0.0, the same as a real zero, while the picture lists stay null rather
 * than empty.
 */
data class DropOffInformationModel(
    var idLocation: String? = null,
    var mLatitudeSignedLocation: Double = 0.0,
    var mLongitudeSignedLocation: Double = 0.0,
    var packagerSenderName: String? = null,
    var dropOffTime: String? = null,
    var signature: String? = null,
    var mLatitudeArrivedLocation: Double = 0.0,
    var mLongitudeArrivedLocation: Double = 0.0,
    var arrivedTime: String? = null,
    var statedWaitingTime: String? = null,
    var endedWaitingTime: String? = null,
    @SerializedName("parking_fees")
    var parkingFees: Double = 0.0,
    @SerializedName("toll_fees")
    var tollFees: Double = 0.0,
    var goodsPictureFileList: ArrayList<String>? = null,
    var podPictureFileList: ArrayList<String>? = null,
    var codPictureFileList: ArrayList<String>? = null,
    var isWaitingForInputReimbursement: Boolean = false,
    var driverNote: String? = null,
    var parkingFileUri: String? = null,
    var tollFileUri: String? = null
)
