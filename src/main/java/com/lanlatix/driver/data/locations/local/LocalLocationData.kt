/*
 * Keeps the locally stored state of one delivery stop: the arrival position and time, action and
 * clawback reports with photos, waiting times, proof photos, the signature, reimbursement fees and
 * booking flags. updateData merges a partial update into this record, and
 * hasOtherReimbursementData tells whether anything besides the fee inputs has been recorded. An
 * update fills fields but can never reset them to null, zero or empty.
 */
package com.lanlatix.driver.data.locations.local

/**
 * Only constructor properties take part in the generated equals, hashCode, copy and toString, so
 * departAt, declared in the body, is ignored in comparisons and dropped by copy.
 */
data class LocalLocationData(
    val locationId: String,
    val bookingId: String = "",

    var arrivedLat: Double = 0.0,
    var arrivedLng: Double = 0.0,
    var arrivedAt: String? = null,

    var actionReasonId: Int = 0,
    var actionReasonDescription: String? = null,
    /**
     * images path at reason report
     */
    var reportPhotoPathList: List<String>? = null,

    var clawbackReasonId: Int = 0,
    var clawbackReasonDescription: String? = null,

    var startWaitingTime: String? = null,
    var endWaitingTime: String? = null,

    var driverNote: String? = null,
    var goodsPathList: List<String>? = null,
    var podPathList: List<String>? = null,
    var codPathList: List<String>? = null,

    var recipientName: String? = null,
    var signatureBitmap: String? = null,
    var dropOffTime: String? = null,
    var signedLat: Double = 0.0,
    var signedLng: Double = 0.0,

    var isWaitingInputReimbursement: Boolean = false,
    var packingFees: Double = 0.0,
    var tollFees: Double = 0.0,
    var packingFeesUri: String? = null,
    var tollFeesUri: String? = null,

    var needUpdateClawback: Boolean = false,
    var isFinishBooking: Boolean = false,
) {
    /**
     * Depart time of an auto-departed stop. It is sent with the next upload and not stored in the
     * table.
     */
    var departAt: String? = null

    /**
     * Nullable inputs overwrite only when non-null. Coordinates and fees overwrite only when
     * non-zero, and reason ids only when positive. For example, an update with driverNote "late",
     * signedLat 0.0 and actionReasonId 0 replaces the note but keeps the stored latitude and
     * reason id.
     */
    fun updateData(newData: LocalLocationDataRequestUpdate) {
        newData.driverNote?.let { driverNote = it }
        newData.recipientName?.let { recipientName = it }
        newData.signatureBitmap?.let { signatureBitmap = it }
        newData.goodsPathList?.let { goodsPathList = it }
        newData.podPathList?.let { podPathList = it }
        newData.codPathList?.let { codPathList = it }
        // A null latitude also passes this check, but let then skips it, so both null and 0.0
        // leave the stored value unchanged.
        if (newData.signedLat != 0.0) {
            newData.signedLat?.let { signedLat = it }
        }
        if (newData.signedLng != 0.0) {
            newData.signedLng?.let { signedLng = it }
        }
        newData.dropOffTime?.let { dropOffTime = it }

        if (newData.arrivedLat != 0.0) {
            newData.arrivedLat?.let { arrivedLat = it }
        }
        if (newData.arrivedLng != 0.0) {
            newData.arrivedLng?.let { arrivedLng = it }
        }
        newData.arrivedAt?.let { arrivedAt = it }

        newData.startWaitingTime?.let { startWaitingTime = it }
        newData.endWaitingTime?.let { endWaitingTime = it }

        if (newData.packingFees != 0.0) {
            newData.packingFees?.let { packingFees = it }
        }
        if (newData.tollFees != 0.0) {
            newData.tollFees?.let { tollFees = it }
        }
        newData.packingFeesUri?.let { packingFeesUri = it }
        newData.tollFeesUri?.let { tollFeesUri = it }

        // A null id is read as 0, so only ids above zero replace the stored one, and a negative id
        // is ignored.
        if ((newData.actionReasonId ?: 0) > 0) {
            newData.actionReasonId?.let { actionReasonId = it }
        }
        newData.actionReasonDescription?.let { actionReasonDescription = it }
        newData.reportPhotoPathList?.let { reportPhotoPathList = it }

        if ((newData.clawbackReasonId ?: 0) > 0) {
            newData.clawbackReasonId?.let { clawbackReasonId = it }
        }
        newData.clawbackReasonDescription?.let { clawbackReasonDescription = it }
        // Flags are copied whenever they are non-null, so an explicit false clears a flag that was
        // set.
        newData.needUpdateClawback?.let { needUpdateClawback = it }

        newData.isFinishBooking?.let { isFinishBooking = it }
        newData.departAt?.let { departAt = it }
    }

    /**
     * Returns true if any field other than the two fee amounts, their URIs,
     * isWaitingInputReimbursement, departAt and the ids holds a value. A zero number, an empty
     * string and an empty list all count as unset.
     */
    fun hasOtherReimbursementData(): Boolean {
        return arrivedLat != 0.0 ||
                arrivedLng != 0.0 ||
                actionReasonId != 0 ||
                !actionReasonDescription.isNullOrEmpty() ||
                !reportPhotoPathList.isNullOrEmpty() ||
                clawbackReasonId != 0 ||
                !clawbackReasonDescription.isNullOrEmpty() ||
                !startWaitingTime.isNullOrEmpty() ||
                !endWaitingTime.isNullOrEmpty() ||
                !driverNote.isNullOrEmpty() ||
                !goodsPathList.isNullOrEmpty() ||
                !podPathList.isNullOrEmpty() ||
                !codPathList.isNullOrEmpty() ||
                !recipientName.isNullOrEmpty() ||
                !signatureBitmap.isNullOrEmpty() ||
                !dropOffTime.isNullOrEmpty() ||
                signedLat != 0.0 ||
                signedLng != 0.0 ||
                needUpdateClawback ||
                isFinishBooking
    }
}
