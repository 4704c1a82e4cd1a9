/*
 * Fetches customer-uploaded attachments for bookings through ShipmentRepository and exposes them
 * as LiveData for the booking detail screen. Each request runs on the IO scheduler, delivers its
 * result on the main thread, and is registered with a shared Disposer that onCleared disposes, so
 * pending responses stop once the ViewModel is cleared. Both request methods filter the raw
 * uploads through parseAttachments and keep only its third list, the booking attachments.
 * callApiToUpdateShipment writes the results into the bookings of a passed-in ShipmentHelper and
 * publishes that helper, while callApiGetAttachments publishes one booking's list.
 */
package com.lanlatix.driver.ui.booking_detail

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanlatix.driver.data.load_board.shipment.ShipmentRepository
import com.lanlatix.driver.model.BookingAttachmentModel
import com.lanlatix.driver.model.CustomerUploadModel
import com.lanlatix.driver.networking.ResponseHandler
import com.lanlatix.driver.util.shipment.ShipmentHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.sellmair.disposer.Disposer
import io.sellmair.disposer.disposeBy

class AttachmentAndNoteViewModel(private val shipmentRepository: ShipmentRepository) : ViewModel() {

    /**
     * Holds every subscription made by the two request methods; it is disposed once, in onCleared.
     */
    private val disposer = Disposer()

    private val _bookingAttachments = MutableLiveData<List<BookingAttachmentModel>>()
    val bookingAttachments: LiveData<List<BookingAttachmentModel>> = _bookingAttachments

    private val _shipmentHelper = MutableLiveData<ShipmentHelper>()
    val shipmentHelper: LiveData<ShipmentHelper> = _shipmentHelper

    override fun onCleared() {
        super.onCleared()
        disposer.dispose()
    }

    fun callApiToUpdateShipment(context: Context, shipmentHelper: ShipmentHelper) {
        // Publishes the helper before the request, so observers get it even if the call fails; the
        // same object is posted again after its attachments are filled in.
        _shipmentHelper.postValue(shipmentHelper)

        // A single request covers all bookings; the response maps each booking id to that
        // booking's uploads.
        val ltlBookingIds = shipmentHelper.getLtlBookingIds()
        val singleCall = shipmentRepository.getUploadAttachmentsFromCustomer(ltlBookingIds)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        // doOnError only logs; the error consumer passed to subscribe still runs ResponseHandler.
        singleCall.doOnError { error ->
            Log.e(TAG, "callApiToUpdateShipment: ${error.message}")
        }
            .subscribe(
                { response ->
                    shipmentHelper.shipments.forEach { booking ->
                        val bookingId = booking.ltlBookingId
                        // Bookings missing from the response, or an empty response, keep their
                        // previous bookingAttachments unchanged.
                        if (!response.isNullOrEmpty() && response.containsKey(bookingId)) {
                            val listAttachment = response[bookingId]
                            listAttachment?.let {
                                // Mutates the booking in place, which is why re-posting the same
                                // helper object below carries the new lists.
                                booking.bookingAttachments = parseAttachments(it).third
                            }
                        }
                    }
                    _shipmentHelper.postValue(shipmentHelper)
                },
                { error ->
                    ResponseHandler.handleError(context, error) { errorModel ->
                        Log.e(TAG, "callApiGetAttachmentsMultiBooking: $errorModel")
                    }
                }
            )
            .disposeBy(disposer)
    }

    // Splits customer uploads into pickup, delivery and booking attachments
    private fun parseAttachments(listAttachment: ArrayList<CustomerUploadModel>): Triple<List<BookingAttachmentModel>, List<BookingAttachmentModel>, List<BookingAttachmentModel>> {
        val pickupAttachments = mutableListOf<BookingAttachmentModel>()
        val deliveryAttachments = mutableListOf<BookingAttachmentModel>()
        val bookingAttachments = mutableListOf<BookingAttachmentModel>()
        listAttachment.forEach { customerUploadModel ->
            val index = listAttachment.indexOf(customerUploadModel)
            // Branches are checked in order and all require isValid, so an upload flagged as both
            // pickup and delivery goes only to pickup. Example: [valid pickup, invalid booking,
            // valid booking] gives a booking list with one item built with index 2.
            if (customerUploadModel.isPickupAttachment && customerUploadModel.isValid) {
                pickupAttachments.add(customerUploadModel.toBookingAttachmentModel(index))
            } else if (customerUploadModel.isDeliveryAttachment && customerUploadModel.isValid) {
                deliveryAttachments.add(customerUploadModel.toBookingAttachmentModel(index))
            } else if (customerUploadModel.isBookingAttachment && customerUploadModel.isValid) {
                bookingAttachments.add(customerUploadModel.toBookingAttachmentModel(index))
            }
        }
        return Triple(pickupAttachments, deliveryAttachments, bookingAttachments)
    }

    fun callApiGetAttachments(context: Context, ltlBookingId: String) {
        val singleCall =
            shipmentRepository.getUploadAttachmentsFromCustomer(listOf(ltlBookingId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        singleCall.subscribe(
            { response ->
                if (!response.isNullOrEmpty() && response.containsKey(ltlBookingId)) {
                    val listAttachment = response[ltlBookingId]
                    listAttachment?.let {
                        _bookingAttachments.postValue(parseAttachments(listAttachment).third)
                    }
                }
            },
            { error ->
                ResponseHandler.handleError(context, error) { errorModel ->
                    Log.e(TAG, "callApiGetAttachments: $errorModel")
                }
            }
        ).disposeBy(disposer)
    }

    companion object {
        private const val TAG = "BookingDetailViewModel"
    }
}
