/*
 * Resolves an LTL booking id into full booking details through a chain of three repository calls
 * inside a cold flow. The flow first fetches the shipment relation, then fetches booking details
 * by its ftl id. When the booking has no company, it fills the customer from InMemoryCache or from
 * the true combo customer list. It emits the booking call's result, forwards an error from the
 * first call, and emits nothing for any other result.
 */
package com.lanlatix.driver.chat

import androidx.lifecycle.ViewModel
import com.lanlatix.driver.data.DataResult
import com.lanlatix.driver.data.booking.BookingRepository
import com.lanlatix.driver.data.load_board.shipment.ShipmentRepository
import com.lanlatix.driver.data.ltl_bookings.LtlBookingRepository
import com.lanlatix.driver.model.CustomerModel
import com.lanlatix.driver.model.apiresult.BookingResponse
import com.lanlatix.driver.util.InMemoryCache
import com.lanlatix.driver.util.extensions.isNullOrZero
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class MessageViewModel(
    private val shipmentRepository: ShipmentRepository,
    private val bookingRepository: BookingRepository,
    private val ltlBookingRepository: LtlBookingRepository
) : ViewModel() {

    /**
     * The calls run again each time a collector starts, and each run emits at most one value.
     */
    fun getCargoBookingByLtlBookingCode(ltlBookingId: String): Flow<DataResult<BookingResponse>> =
        flow {
            when (val result = shipmentRepository.getShipmentRelationNew(ltlBookingId)) {
                is DataResult.Success -> {
                    // A missing ftlId becomes an empty code that is still passed to
                    // getBookingDetailsNewV2.
                    val bookingCode = result.data.ftlId ?: ""
                    // An empty combo code later skips the true combo lookup.
                    val truecomboCode = result.data.comboId ?: ""
                    val bookingResult =
                        bookingRepository.getBookingDetailsNewV2(bookingCode)
                    when (bookingResult is DataResult.Success<*>) {
                        true -> {
                            val bookingResponse = (bookingResult as DataResult.Success).data
                            val bookingDetailModel = bookingResponse.bookingModel

                            // The safe call gives isNullOrZero a null receiver when bookingModel
                            // itself is null.
                            val checkIsPDO =
                                bookingResponse.bookingModel?.company_id.isNullOrZero()

                            // Without a company, fill in the customer from the cache or the true combo
                            if (checkIsPDO) {
                                // The key is scoped per LTL booking, so id "A1" reads
                                // "CustomerModel_A1", and the as? cast yields null for an absent
                                // or differently typed entry.
                                val cargoJobKey = "CustomerModel_$ltlBookingId"
                                val customerCache =
                                    InMemoryCache.get(cargoJobKey) as? CustomerModel
                                if (customerCache != null) {
                                    // A cached customer replaces whatever customer the response
                                    // carried.
                                    bookingDetailModel?.customer = customerCache
                                }

                                // The remote lookup runs only if neither the response nor the
                                // cache supplied a customer and a combo code exists.
                                if (bookingDetailModel?.customer == null && truecomboCode.isNotEmpty()) {
                                    val overviewDataResultCustomer =
                                        ltlBookingRepository.getCustomersForTrueCombo(
                                            truecomboCode
                                        )
                                    when (overviewDataResultCustomer is DataResult.Success) {
                                        true -> {
                                            val customerModel =
                                                (overviewDataResultCustomer as? DataResult.Success)?.data?.find { it.uuid.equals(ltlBookingId) }

                                            bookingDetailModel?.customer = customerModel?.customer
                                        }

                                        else -> {
                                        }
                                    }
                                }
                            }

                        }

                        false -> {
                        }
                    }



                    // Emits the booking result whether it is a success or an error, and customer
                    // changes are already applied to its model in place.
                    emit(bookingResult)


                }

                is DataResult.Error -> {
                    // Only the throwable is carried into a new Error.
                    emit(DataResult.Error(result.throwable))
                }

                else -> {}
            }
        }
}
