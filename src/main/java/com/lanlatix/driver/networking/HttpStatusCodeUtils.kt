package com.lanlatix.driver.networking

object HttpStatusCodeUtils {

    fun isBookingDeleted(code: Int): Boolean{
        return code == 404
    }

    fun isUploadDataAfterBookingCompleted(code: Int): Boolean{
        return code == 423
    }

    fun isBookingCanceled(code: Int): Boolean{
        return code == 450
    }

    /**
     * 404, 423 and 450 all count as invalid; every other code, including other errors, gives
     * false.
     */
    fun isLocationInvalid(code: Int): Boolean {
        return isBookingDeleted(code) || isUploadDataAfterBookingCompleted(code) || isBookingCanceled(code)
    }


}
