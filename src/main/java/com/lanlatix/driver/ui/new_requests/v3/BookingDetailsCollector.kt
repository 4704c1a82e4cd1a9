/*
 * Collects the results of loading one booking's details and routes them to the list fragment. A
 * success keeps the icons of the booking already shown, updates the list adapter and opens the
 * detail dialog with the booking's position in a list of listSize items; an error becomes an error
 * model set as view model state; loading emits are ignored.
 */
package com.lanlatix.driver.ui.new_requests.v3

import com.lanlatix.driver.data.DataResult
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.networking.ResponseHandler
import kotlinx.coroutines.flow.FlowCollector

class BookingDetailsCollector(
    private val bookingModel: BookingModel,
    private val fragment: BookingNewRequestsV3Fragment,
    private val position: Int,
    private val listSize: Int
) : FlowCollector<DataResult<BookingModel>> {
    override suspend fun emit(result: DataResult<BookingModel>) {
        when (result) {
            is DataResult.Success -> {
                // Add icon to new data
                result.data.icons = bookingModel.icons
                // Adapter changes are posted to the main thread and skipped when the adapter is
                // null.
                fragment.mainThreadHandler.post {
                    fragment.bookingListAdapter?.onUpdateBookingData(
                        result.data
                    )
                }
                fragment.showBookingDetailDialog(result.data, position, listSize)
            }

            is DataResult.Error -> {
                // Once the fragment is detached the error is dropped, since requireContext would
                // throw.
                if (fragment.context == null) return
                val commonErrorModel =
                    ResponseHandler.getError(fragment.requireContext(), result.throwable)
                fragment.viewModel.setState(
                    BookingNewRequestsV3State.ErrorBalanceNegative(
                        commonErrorModel
                    )
                )
            }

            is DataResult.Loading -> {}
        }
    }
}
