/*
 * Holds one set of changes for a stored location, named by locationId and bookingId, covering
 * arrival, waiting times, reasons, photo path lists, signature, fees and finishing flags.
 */
package com.lanlatix.driver.data.locations.local

/**
 * Every field except the two ids is nullable and defaults to null, so a caller passes only the
 * values it has; as a data class, copy() can derive a variant with a few fields changed.
 */
data class LocalLocationDataRequestUpdate(
        val locationId: String,
        val bookingId: String,
        val arrivedLat: Double? = null,
        val arrivedLng: Double?= null,
        val arrivedAt: String?= null,
        val actionReasonId: Int?= null,
        val actionReasonDescription: String?= null,
        val reportPhotoPathList: List<String>?= null,
        val clawbackReasonId: Int?= null,
        val clawbackReasonDescription: String?= null,
        val startWaitingTime: String?= null,
        val endWaitingTime: String?= null,
        val driverNote: String?= null,
        val goodsPathList: List<String>?= null,
        val podPathList: List<String>?= null,
        val codPathList: List<String>?= null,
        val recipientName: String?= null,
        val signatureBitmap: String?= null,
        val dropOffTime: String?= null,
        val signedLat: Double?= null,
        val signedLng: Double?= null,
        val packingFees: Double?= null,
        val tollFees: Double?= null,
        val packingFeesUri: String? = null,
        val tollFeesUri: String? = null,
        val needUpdateClawback: Boolean? = null,
        val isFinishBooking: Boolean? = null,
        val departAt: String? = null
)
