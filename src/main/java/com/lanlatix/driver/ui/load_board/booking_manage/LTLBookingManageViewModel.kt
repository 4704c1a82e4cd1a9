/*
 * Loads one booking together with the load-board configuration used to display it, and exposes
 * each piece as LiveData for a booking management screen. init runs five Singles in parallel on
 * the IO scheduler: booking details, transport types, additional services, location services and
 * driver settings. It then publishes every result on the main thread and moves state from Loading
 * to Loaded or Error. While the booking is still open for bidding, a CountDownTimer publishes the
 * remaining milliseconds to timeRemain. The query helpers read booking.value, so they give
 * meaningful answers only after a successful init.
 */
package com.lanlatix.driver.ui.load_board.booking_manage

import android.content.Context
import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanlatix.driver.app.LanlatixGlobal
import com.lanlatix.driver.data.driver.model.DriverModel
import com.lanlatix.driver.data.load_board.configuration.LoadBoardConfigurationRepository
import com.lanlatix.driver.data.load_board.model.AdditionalService
import com.lanlatix.driver.data.load_board.model.BookingDetail
import com.lanlatix.driver.data.load_board.model.DriverSettings
import com.lanlatix.driver.data.load_board.model.LocationService
import com.lanlatix.driver.data.load_board.model.Quote
import com.lanlatix.driver.data.load_board.model.TransportType
import com.lanlatix.driver.data.load_board.shipment.ShipmentRepository
import com.lanlatix.driver.enums.ShipmentStatus
import com.lanlatix.driver.lifecycle.SingleLiveData
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.util.TimestampUtils
import com.lanlatix.driver.util.koktlin.Tuple5
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.sellmair.disposer.Disposer
import io.sellmair.disposer.disposeBy
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

class LTLBookingManageViewModel(
    private val shipmentRepository: ShipmentRepository,
    private val loadBoardConfigurationRepository: LoadBoardConfigurationRepository
) : ViewModel() {

    /**
     * Collects every subscription made here so that onCleared can cancel all in-flight requests
     * with one call.
     */
    private val disposer = Disposer()

    private val _state = MutableLiveData<LTLBookingManageViewState>()

    val state: LiveData<LTLBookingManageViewState>
        get() = _state

    val event = SingleLiveData<LTLBookingManageViewEvent>()

    private val _booking: MutableLiveData<BookingDetail> by lazy {
        MutableLiveData<BookingDetail>()
    }

    val booking: LiveData<BookingDetail>
        get() = _booking

    private val _transportTypeList by lazy {
        MutableLiveData<List<TransportType>>()
    }

    val transportTypeList: LiveData<List<TransportType>>
        get() = _transportTypeList

    private val _additionalService by lazy {
        MutableLiveData<List<AdditionalService>>()
    }

    val additionalService: LiveData<List<AdditionalService>>
        get() = _additionalService

    private val _locationService by lazy {
        MutableLiveData<List<LocationService>>()
    }

    val locationService: LiveData<List<LocationService>>
        get() = _locationService

    private val _driverSettings by lazy {
        MutableLiveData<DriverSettings>()
    }

    val driverSettings: LiveData<DriverSettings>
        get() = _driverSettings

    private val _timeRemain: MutableLiveData<Long> by lazy {
        MutableLiveData<Long>()
    }

    val timeRemain: LiveData<Long>
        get() = _timeRemain

    /**
     * At most one timer runs at a time, because startCountdown cancels the previous one before
     * replacing it.
     */
    private var countDownTimer: CountDownTimer? = null


    override fun onCleared() {
        super.onCleared()
        // Disposing first and then cancelling the timer stops late request results and ticks from
        // writing to LiveData after the ViewModel is gone.
        disposer.dispose()
        countDownTimer?.cancel()
    }

    /**
     * The context is held weakly, so if it has been released by the time results arrive, the
     * countdown is skipped but state still becomes Loaded.
     */
    fun init(contextRef: WeakReference<Context>, bookingId: String, culture: String) {
        _state.value = LTLBookingManageViewState.Loading
        val singleBookingDetails = getBookingDetails(bookingId)
        val singleTransportType = getTransportType(culture)
        val singleAdditionalService = getAdditionalService(culture)
        val singleLocationService = getLocationService(culture)
        val singleDriverSettings = getDriverSettings()
        // zip emits only when all five sources succeed; if any one fails, the error callback runs
        // and none of the data LiveData fields are updated.
        val single = Single.zip(
            singleBookingDetails,
            singleTransportType,
            singleAdditionalService,
            singleLocationService,
            singleDriverSettings
        ) { bookingDetails,
            transportType,
            additionalService,
            locationService,
            driverSettings ->
            Tuple5(bookingDetails, transportType, additionalService, locationService, driverSettings)
        }.subscribeOn(
            Schedulers.io()
        )
            .observeOn(AndroidSchedulers.mainThread())
        single.subscribe(
            { data ->
                _booking.value = data.first
                _transportTypeList.value = data.second
                _additionalService.value = data.third
                _locationService.value = data.fourth
                _driverSettings.value = data.fifth
                if (isBidding()) {
                    // A missing expiredTime counts as zero hours, so the deadline is the status
                    // change time itself. For example, a change at 10:00 local with 24 hours,
                    // checked at 09:00 the next day, gives 3,600,000 ms; a deadline that has
                    // already passed gives a negative value.
                    val expiredHour = data.fifth.expiredTime ?: 0
                    contextRef.get()?.let { context ->
                        // Bidding ends a configured number of hours after the last status change
                        val expiredTime =
                            TimestampUtils.convertUTCDateToLocalMillis(
                                context,
                                data.first.shipmentDetail.changedStatusDate,
                                "yyyy-MM-dd'T'HH:mm:ss"
                            ) +
                                TimeUnit.HOURS.toMillis(expiredHour.toLong()) -
                                System.currentTimeMillis()
                        startCountdown(expiredTime)
                    }
                }
                // Loaded is set only after the countdown has started, so observers reacting to
                // Loaded already see the timer running.
                _state.value = LTLBookingManageViewState.Loaded
            },
            {
                _state.value = LTLBookingManageViewState.Error(it)
            }
        ).disposeBy(disposer)
    }

    private fun getBookingDetails(bookingId: String): Single<BookingDetail> {
        return shipmentRepository.getBookingDetails(id = bookingId)
    }

    private fun getTransportType(culture: String): Single<List<TransportType>> {
        return loadBoardConfigurationRepository.getTransportTypes(culture = culture)
    }

    private fun getAdditionalService(culture: String): Single<List<AdditionalService>> {
        return loadBoardConfigurationRepository.getAdditionalServices(culture = culture)
    }

    private fun getLocationService(culture: String): Single<List<LocationService>> {
        return loadBoardConfigurationRepository.getLocationServices(culture = culture)
    }

    private fun getDriverSettings(): Single<DriverSettings> {
        return loadBoardConfigurationRepository.getDriverSettings(countryCode = getDriverCountryCode())
    }

    /**
     * The timer is created from the main-thread result callback, so its callbacks can set LiveData
     * values directly. It ticks once per second, and onFinish publishes 0 so observers get a
     * definite end value.
     */
    private fun startCountdown(milliseconds: Long) {
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(milliseconds, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                _timeRemain.value = millisUntilFinished
            }

            override fun onFinish() {
                _timeRemain.value = 0
            }
        }.start()
    }

    fun getDriverCountryCode(): String {
        // A non-empty global country_code takes priority; otherwise the driver's own country code
        // is used for the settings request.
        return if (LanlatixGlobal.country_code.isNotEmpty()) LanlatixGlobal.country_code else {
            LanlatixGlobal.driver_country_code
        }
    }

    fun isBidding(): Boolean {
        // Any status other than BOOKED, IN_PROGRESS or COMPLETED counts as bidding, so UNLISTED
        // and other statuses also start the countdown.
        return (booking.value?.status != ShipmentStatus.BOOKED.value && booking.value?.status != ShipmentStatus.IN_PROGRESS.value && booking.value?.status != ShipmentStatus.COMPLETED.value)
    }

    fun isMyBooking(context: Context): Boolean {
        val bookingDriverId = booking.value?.shipmentDetail?.driverId
        // Returns false when the booking or its driverId is missing; otherwise it compares the
        // driverId string with the current driver's id converted with toString.
        return bookingDriverId != null && bookingDriverId == getDriver(context)?.id.toString()
    }

    fun isInvalidBooking(): Boolean {
        // Returns false until a booking has been loaded, and true only for the UNLISTED status.
        return booking.value?.let {
            it.status == ShipmentStatus.UNLISTED.value
        } ?: false
    }

    private fun getDriver(context: Context): DriverModel? {
        return DriverUserManager.getCurrentDriverUser(context)
    }

    /**
     * Returns the first quote whose driverId matches the current driver's id as a string. It is
     * null when there is no current driver, no loaded booking or no matching quote.
     */
    fun getMyQuote(context: Context): Quote? {
        return DriverUserManager.getCurrentDriverUser(context)?.let { driver ->
            booking.value?.quotes?.find { it.driverId == driver.id.toString() }
        }
    }

    /**
     * Returns null both when transport types have not been loaded and when no type matches the
     * booking's transportTypeId.
     */
    fun getTransportMode(): String? {
        transportTypeList.value?.let { transportTypeList ->
            val transportType = transportTypeList.find { it.id == booking.value?.transportTypeId }
            return transportType?.name
        } ?: run {
            return null
        }
    }

    fun reloadAfterCreateQuoteSuccess() {
        _state.value = LTLBookingManageViewState.Loading
        // Requires a loaded booking because of the non-null assertion. Only the booking is fetched
        // again, and the configuration lists are left as they are.
        getBookingDetails(booking.value!!.id)
            .subscribeOn(
                Schedulers.io()
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // The countdown is not recalculated here, so timeRemain keeps following the
                    // deadline set by init.
                    _booking.value = it
                    _state.value = LTLBookingManageViewState.Loaded
                },
                {
                    _state.value = LTLBookingManageViewState.Error(it)
                }
            ).disposeBy(disposer)
    }
}
