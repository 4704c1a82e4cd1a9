/*
 * Wraps each booking endpoint in one function that builds a BookingServices client through
 * ServiceGenerator, assembles parameters with BookingParams where needed, and subscribes an Rx
 * chain whose outcome goes to caller-supplied success and failure lambdas. The object holds no
 * fields, so nothing is shared between calls. Each call creates a fresh service and hands back its
 * Disposable, leaving cancellation to the caller. Some flows pass both outcomes to dedicated
 * handler objects built from the callbacks instead of inline lambdas.
 */
package com.lanlatix.driver.networking.api_wapper

import android.content.Context
import android.location.Location

import com.lanlatix.driver.app.LanlatixGlobal
import com.lanlatix.driver.data.booking.BookingServices
import com.lanlatix.driver.data.service_areas.ShippingCourier
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.model.CommonErrorModel
import com.lanlatix.driver.model.DriverFeedbackModel
import com.lanlatix.driver.model.NotePicture
import com.lanlatix.driver.model.apiresult.BookingResponse
import com.lanlatix.driver.model.deserializer.BookingDeserializer
import com.lanlatix.driver.networking.ResponseHandler
import com.lanlatix.driver.networking.request_params.BookingParams
import com.lanlatix.driver.networking.retrofit_util.CustomRetrofitMap
import com.lanlatix.driver.networking.retrofit_util.ServiceGenerator
import com.lanlatix.driver.util.SharedPref
import com.lanlatix.driver.watch_sets.LocalIconsModel
import com.lanlatix.driver.watch_sets.RemoteIconsObject
import com.lanlatix.driver.watch_sets.RemoteIconsResponse
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.HashMap

/**
 * Every call here creates its service, runs the request on io and invokes the callbacks on the
 * main thread. Each throwable goes through ResponseHandler.handleError. Disposing the
 * returned Disposable stops any callback that has not yet run.
 */
object BookingApi {

    /**
     * Fetches a booking with the detail parameter set and passes the parsed model to onSuccess. If
     * the response has no booking model, the !! throws inside the success consumer. RxJava 2's
     * lambda observer catches that, disposes the upstream and calls the error consumer, so the
     * failure reaches onFailure through handleError instead of crashing.
     */
    fun getBookingDetails(
        context: Context,
        bookingId: String,
        onSuccess: (BookingModel) -> Unit,
        onFailure: (CommonErrorModel) -> Unit
    ): Disposable {
        val bookingServices: BookingServices =
            ServiceGenerator.createService(BookingServices::class.java, context)
        val requestParams = BookingParams.getParamsForBookingDetail()
        return bookingServices.getBookingDetails(bookingId, CustomRetrofitMap(requestParams))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onSuccess(it.bookingModel!!) }) {
                ResponseHandler.handleError(context, it, onFailure)
            }
    }

    /**
     * Calls the getBookingDetailsNew endpoint with the fee-update parameter set and passes the
     * model on without a non-null assertion, so onSuccess must accept null. onFailure defaults to
     * a no-op, and errors go to BookingDetailsToUpdateFeeErrorHandler rather than to an inline
     * handleError lambda.
     */
    fun getBookingDetailsToUpdateFee(
        context: Context,
        bookingId: String,
        onSuccess: (BookingModel?) -> Unit,
        onFailure: (CommonErrorModel) -> Unit = {}
    ): Disposable {
        val bookingServices: BookingServices =
            ServiceGenerator.createService(BookingServices::class.java, context)
        val requestParams = BookingParams.getParamsOfBookingDetailToUpdateFee()
        return bookingServices.getBookingDetailsNew(bookingId, CustomRetrofitMap(requestParams))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onSuccess(it.bookingModel) },
                BookingDetailsToUpdateFeeErrorHandler(context, onFailure))
    }

    /**
     * Requests the penalty for a booking without any extra parameter map. The raw JsonObject
     * result and any error are both given to handler objects constructed from the caller's
     * callbacks.
     */
    fun getDriverPenalty(
        context: Context,
        bookingId: String,
        onSuccess: (JsonObject?) -> Unit,
        onFailure: (CommonErrorModel) -> Unit
    ): Disposable {
        return ServiceGenerator.createService(BookingServices::class.java, context)
            .getDriverPenalty(bookingId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(DriverPenaltyResponseHandler(onSuccess), DriverPenaltyErrorHandler(context, onFailure))
    }

    /**
     * Only completion matters: the response value is ignored and onSuccess takes no arguments.
     */
    fun confirmReimbursementBooking(
        context: Context,
        bookingId: String,
        onSuccess: () -> Unit,
        onFailure: (CommonErrorModel) -> Unit
    ): Disposable {
        return ServiceGenerator.createService(BookingServices::class.java, context)
            .confirmReimburseBooking(bookingId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onSuccess() }) {
                ResponseHandler.handleError(context, it, onFailure)
            }
    }

    /**
     * Both callbacks default to no-ops, so a caller may fire this without listening. The returned
     * Disposable still has to be kept if the callbacks must not run after the caller is gone.
     */
    fun setClaimReimburseBooking(
        context: Context, bookingId: String,
        onSuccess: () -> Unit = {},
        onFailure: (CommonErrorModel) -> Unit = {}
    ): Disposable {
        return ServiceGenerator.createService(BookingServices::class.java, context)
            .setClaimReimburseBooking(bookingId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                SetClaimReimburseBookingSuccessHandler(onSuccess),
                SetClaimReimburseBookingErrorHandler(context, onFailure)
            )
    }

    /**
     * Accepts a booking, sending the location, smart-booking varieties, use case and watch-set ids
     * as parameters built by BookingParams. watchSetIds defaults to an empty list, so callers
     * without watch sets can omit it. The response arrives as a raw body and is parsed by hand
     * rather than as a typed model.
     */
    fun acceptBooking(
        context: Context,
        bookingId: String,
        location: Location?,
        sbVarieties: ArrayList<String>,
        sbUsecase: String?,
        onSuccess: (BookingModel) -> Unit,
        onFailure: (CommonErrorModel) -> Unit,
        watchSetIds: ArrayList<Int> = arrayListOf()
    ): Disposable {
        val bookingServices: BookingServices =
            ServiceGenerator.createService(BookingServices::class.java, context)
        val requestParams: HashMap<String, Any> =
            BookingParams.getParamsForAcceptBooking(
                location,
                sbVarieties,
                sbUsecase,
                watchSetIds
            )
        return bookingServices.acceptBooking(
            bookingId,
            CustomRetrofitMap(requestParams)
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ body ->
                // The accepted booking comes back in the {"object": …} envelope; it is parsed with
                // the same BookingDeserializer as the Retrofit converter.
                val gson = GsonBuilder().registerTypeAdapter(BookingModel::class.java, BookingDeserializer()).create()
                // This parsing sits after observeOn, so it runs on the main thread, and a new Gson
                // instance is built for every response. The charStream is read once here. If the
                // envelope has no booking, the !! throws and the exception is routed to the error
                // consumer, which sends it on to onFailure.
                onSuccess(gson.fromJson(body.charStream(), BookingResponse::class.java).bookingModel!!)
            }) {
                ResponseHandler.handleError(context, it, onFailure)
            }
    }

    /**
     * Cancels the booking and ignores the response value; only success or failure is reported.
     */
    fun cancelBooking(
        context: Context, bookingId: String,
        onSuccess: () -> Unit, onFailure: (CommonErrorModel) -> Unit
    ): Disposable {
        return ServiceGenerator.createService(BookingServices::class.java, context)
            .cancelBooking(bookingId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onSuccess() }) {
                ResponseHandler.handleError(context, it, onFailure)
            }
    }

    /**
     * Same shape as cancelBooking, but it calls the declineBookings service method.
     */
    fun declineBooking(
        context: Context, bookingId: String,
        onSuccess: () -> Unit, onFailure: (CommonErrorModel) -> Unit
    ): Disposable {
        return ServiceGenerator.createService(BookingServices::class.java, context)
            .declineBookings(bookingId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onSuccess() }) {
                ResponseHandler.handleError(context, it, onFailure)
            }
    }

    /**
     * isAccept is passed straight to the service, so the same call serves both answers. The
     * outcome is delegated to the reconfirm handler objects.
     */
    fun reconfirmBooking(
        context: Context,
        bookingId: String,
        isAccept: Boolean,
        onSuccess: () -> Unit,
        onFailure: (CommonErrorModel) -> Unit
    ): Disposable {
        return ServiceGenerator.createService(BookingServices::class.java, context)
            .reconfirmBooking(bookingId, isAccept)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ReconfirmBookingSuccessHandler(onSuccess), ReconfirmBookingErrorHandler(context, onFailure))
    }

    /**
     * Acknowledges the booking; the response value is dropped and onSuccess takes no arguments.
     */
    fun acknowledge(
        context: Context, bookingId: String,
        onSuccess: () -> Unit, onFailure: (CommonErrorModel) -> Unit
    ): Disposable {
        return ServiceGenerator.createService(BookingServices::class.java, context)
            .acknowledge(bookingId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onSuccess() }) {
                ResponseHandler.handleError(context, it, onFailure)
            }
    }

    /**
     * Sends feedback as two parts built from the same DriverFeedbackModel: informational fields
     * and picture files. Both are built on the calling thread before subscribing, because
     * subscribeOn only moves the returned Observable's work to io, not whatever BookingParams does
     * here.
     */
    fun sendDriverFeedback(
        context: Context,
        bookingId: String,
        driverFeedback: DriverFeedbackModel,
        onSuccess: (JsonObject?) -> Unit,
        onFailure: (CommonErrorModel) -> Unit = {}
    ): Disposable {
        val infoParams =
            BookingParams.getInfoParamsForDriverFeedback(driverFeedback)
        val picturesParams =
            BookingParams.getFilesParamsForDriverFeedback(driverFeedback)
        return ServiceGenerator.createService(BookingServices::class.java, context)
            .sendDriverFeedback(
                bookingId,
                infoParams,
                picturesParams
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SendDriverFeedbackSuccessHandler(onSuccess), SendDriverFeedbackErrorHandler(context, onFailure))
    }

    /**
     * Unlike the other calls, the request is first assembled by an Observable from BookingParams
     * on the computation scheduler. observeOn(io) then makes the flatMap in
     * UploadPodTrackingServiceCall issue the upload on io, and the result is delivered on the main
     * thread. The nullable tracking data, pictures and courier are passed to BookingParams
     * unchanged.
     */
    fun uploadPodTracking(
        context: Context,
        bookingId: String,
        trackingId: String?,
        trackingCode: String?,
        podTrackingList: ArrayList<NotePicture>?,
        selectedCourier: ShippingCourier?,
        onSuccess: (JsonObject?) -> Unit,
        onFailure: (CommonErrorModel) -> Unit
    ): Disposable {
        return BookingParams.getRequestInfoForUploadPodTracking(
            trackingId,
            trackingCode,
            podTrackingList,
            selectedCourier
        )
            .subscribeOn(Schedulers.computation())
            .observeOn(Schedulers.io())
            .flatMap(UploadPodTrackingServiceCall(context, bookingId))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(UploadPodTrackingSuccessHandler(onSuccess), UploadPodTrackingErrorHandler(context, onFailure))
    }

    /**
     * Fire-and-forget: no callbacks are taken, and both results are swallowed by empty lambdas.
     * Supplying an error lambda, even an empty one, keeps RxJava from raising
     * OnErrorNotImplementedException to its global error handler.
     */
    fun trackingDriverReceivedBooking(
        context: Context,
        bookingId: String
    ): Disposable {
        return ServiceGenerator.createService(BookingServices::class.java, context)
            .trackingDriverReceivedBooking(bookingId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ }) { }
    }

    /**
     * Unlike trackingDriverReceivedBooking, this reports its outcome through handler objects;
     * onFailure defaults to a no-op.
     */
    fun trackingDriverSkipsBooking(
        context: Context, bookingId: String,
        onSuccess: () -> Unit, onFailure: (CommonErrorModel) -> Unit = {}
    ): Disposable {
        return ServiceGenerator.createService(BookingServices::class.java, context)
            .trackingDriverSkipsBooking(bookingId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                TrackingDriverSkipsBookingSuccessHandler(onSuccess),
                TrackingDriverSkipsBookingErrorHandler(context, onFailure)
            )
    }

    /**
     * A null requestParams becomes an empty map, so the service always receives a map and no
     * parameters are sent.
     */
    @Deprecated("Should use BookingRepository")
    fun getBookingDetailsNew(
        context: Context,
        bookingId: String,
        requestParams: HashMap<String, Any>?,
        onSuccess: (BookingModel?) -> Unit,
        onFailure: (CommonErrorModel) -> Unit = {}
    ): Disposable {
        val bookingServices: BookingServices =
            ServiceGenerator.createService(BookingServices::class.java, context)
        return bookingServices.getBookingDetailsNew(
            bookingId,
            CustomRetrofitMap(requestParams ?: hashMapOf())
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onSuccess(it.bookingModel) }) {
                ResponseHandler.handleError(context, it, onFailure)
            }
    }

    fun getAnotherServiceBooking(
        context: Context,
        booking: BookingModel,
        onSuccess: (BookingModel) -> Unit,
        onFailure: (CommonErrorModel) -> Unit
    ): Disposable {
        // The icon cache is looked up by booking id and varieties before any request is built. A
        // null result, or one with no storedTime, forces the network branch below.
        val iconsModel: LocalIconsModel? = SharedPref.getIcons(booking.id, booking.smartBookingVarieties)
        val bookingServices: BookingServices =
            ServiceGenerator.createService(BookingServices::class.java, context)
        // The varieties list and the optional use case are added to the base parameters only for
        // smart bookings. A null sbUsecase is left out rather than sent.
        val requestParams: HashMap<String, Any> =
            BookingParams.getParamsForAnotherBookingService()
                .apply {
                    if (booking.isSmartBooking) {
                        put("sb_varieties[]", booking.smartBookingVarieties)
                        booking.sbUsecase?.let { put("sb_usecase", it) }
                    }
                }
        // Reuse locally cached icons while they are still fresh, otherwise fetch them from the server
        val sharedIcons = if (iconsModel?.storedTime != null && iconsModel.storedTime.plus(
                LanlatixGlobal.cacheGetIconsTime
            ) > System.currentTimeMillis()
        ) {
            // Takes the cached branch only while storedTime plus cacheGetIconsTime is still after
            // now. Example with a window of 60 000 ms: storedTime = now − 10 000 gives now + 50
            // 000, which is fresh, so the cache is used. storedTime = now − 70 000 gives now − 10
            // 000, which is stale, so the network is called.
            Observable.just(
                RemoteIconsResponse(
                    RemoteIconsObject(
                        iconsModel.icons,
                        booking.id,
                        true
                    )
                )
            )
        } else {
            // The booking.id!! runs synchronously when the network branch is chosen. A booking
            // without an id therefore throws out of this function to the caller instead of
            // reaching onFailure.
            bookingServices.getAnotherServiceBooking(
                booking.id!!,
                CustomRetrofitMap(requestParams)
            )
        }
        // retry(2) resubscribes up to twice after an error, so a failing fetch makes at most three
        // requests before onFailure runs. A cache hit cannot fail. Neither branch's emitted icons
        // response reaches the caller: onSuccess always receives the booking that was passed in.
        return sharedIcons
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .retry(2)
            .subscribe({ onSuccess(booking) }) {
                ResponseHandler.handleError(context, it, onFailure)
            }
    }

    /**
     * Uses the same getBookingDetails endpoint with the status parameter set. The possibly null
     * model and any error go to the status handler objects built from the caller's callbacks.
     */
    fun getStatusBooking(
        context: Context, bookingId: String,
        onSuccess: (BookingModel?) -> Unit,
        onFailure: (CommonErrorModel) -> Unit
    ): Disposable {
        val bookingServices: BookingServices =
            ServiceGenerator.createService(BookingServices::class.java, context)
        val requestParams = BookingParams.getParamsForStatusBooking()
        return bookingServices.getBookingDetails(bookingId, CustomRetrofitMap(requestParams))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(StatusBookingSuccessHandler(onSuccess), StatusBookingErrorHandler(context, onFailure))
    }

}
