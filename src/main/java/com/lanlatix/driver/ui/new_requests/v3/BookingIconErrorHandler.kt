/*
 * On an icon loading error, ignores the error details and posts to the main thread a request that
 * the list adapter recheck the service of the given booking, passing true; nothing happens if the
 * adapter is null.
 */
package com.lanlatix.driver.ui.new_requests.v3

import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.model.CommonErrorModel

class BookingIconErrorHandler(private val fragment: BookingNewRequestsV3Fragment, private val bookingModel: BookingModel) :
    (CommonErrorModel) -> Unit {
    override fun invoke(it: CommonErrorModel) {
        fragment.mainThreadHandler.post {
            fragment.bookingListAdapter?.onCheckUpdateServiceBooking(
                bookingModel,
                true
            )
        }
    }
}
