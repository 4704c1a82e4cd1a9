/*
 * Maps raw HTTP status codes to booking outcomes, using two fixed codes and one constant from
 * HttpResultCode.
 */
package com.lanlatix.driver.networking

import com.lanlatix.driver.constant.HttpResultCode

object HttpStatusCodeUtils {

    fun isBookingDeleted(code: Int): Boolean{
        return code == 404
    }

    fun isUploadDataAfterBookingCompleted(code: Int): Boolean{
        return code == 423
    }

    fun isBookingCanceled(code: Int): Boolean{
        return code == HttpResultCode.HTTP_BOOKING_CANCELED
    }

    fun isLocationInvalid(code: Int): Boolean {
        // True when any of the three booking checks matches; every other code returns false.
        return isBookingDeleted(code) || isUploadDataAfterBookingCompleted(code) || isBookingCanceled(code)
    }


}
