/*
 * Runs the countdown shown while a driver is suspended and exposes it as LiveData: day, hour,
 * minute and second strings, visibility flags and a description text. init looks up the current
 * driver. With a driver, it records whether a fleet partner id is set, counts the cached bookings
 * and starts the timer; with none, it clears the stored driver data instead. Each one-second tick
 * updates remainingTime and the text fields, and the end of the countdown posts CountdownFinish on
 * state. onCleared cancels the timer and disposes the booking-count subscription.
 */
package com.lanlatix.driver.ui.new_requests.driver_status.suspend_timer

import android.content.Context
import android.os.CountDownTimer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.lanlatix.driver.storage.BookingSQLiteHelper
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.ui.util.CommonUIUtil
import com.lanlatix.driver.networking.ResponseHandler

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.sellmair.disposer.Disposer
import io.sellmair.disposer.disposeBy

class SuspendTimerViewModel(
    private val bookingSQLiteHelper: BookingSQLiteHelper,
) : ViewModel() {

    /**
     * Holds the booking-count subscription so onCleared can dispose it.
     */
    private val disposer = Disposer()
    /**
     * Set in init; true when fleetPartnerId is non-empty, which keeps the warning hidden in
     * onTotalOngoingChange.
     */
    private var isFleetDriver = false
    private var countdownTimer: CountDownTimer? = null

    private val _state = MutableLiveData<SuspendTimerViewState>()
    val state: LiveData<SuspendTimerViewState>
        get() = _state
    /** The time left, from the start of the countdown and each tick. */
    var remainingTime: Long = 0
        private set

    val showWarningTextForDriver = MutableLiveData<Boolean>()
    val descriptionRemainingTime = MutableLiveData<String>()
    val txtDays = MutableLiveData<String>()
    val txtHours = MutableLiveData<String>()
    val txtMinutes = MutableLiveData<String>()
    val txtSeconds = MutableLiveData<String>()
    val isHideDays = MutableLiveData<Boolean>()
    val isHideHours = MutableLiveData<Boolean>()
    val isShowSeconds = MutableLiveData<Boolean>()

    override fun onCleared() {
        super.onCleared()

        stopCountdownTimer()

        disposer.dispose()
    }

    fun init(context: Context, remainingTime: Long) {

        DriverUserManager.getCurrentDriverUser(context)
            ?.let { driver ->
                isFleetDriver = driver.fleetPartnerId.isNullOrEmpty().not()

                loadTotalOnGoingBookings(context)

                startCountdownTimer(remainingTime)
            }
            ?: DriverUserManager.clearData(context)
    }

    /**
     * Cancelling and then nulling makes repeated calls harmless.
     */
    fun stopCountdownTimer() {
        countdownTimer?.cancel()
        countdownTimer = null
    }

    fun startCountdownTimer(remainingTime: Long) {
        // The fields are filled at once so the screen has values before the first tick, one second
        // later.
        this.remainingTime = remainingTime
        initDataTimer(remainingTime)
        // The old timer is stopped before it is replaced, so only one timer posts values.
        stopCountdownTimer()
        // A remainingTime of zero or less makes start() call onFinish straight away.
        countdownTimer = object : CountDownTimer(remainingTime, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                this@SuspendTimerViewModel.remainingTime = millisUntilFinished
                val remainingTimeString = CommonUIUtil.convertMillisecondToTime(
                    millisUntilFinished,
                    true
                )
                descriptionRemainingTime.postValue(remainingTimeString)
                initDataTimer(millisUntilFinished)
            }

            override fun onFinish() {
                _state.postValue(SuspendTimerViewState.CountdownFinish)
            }

        }
        countdownTimer?.start()
    }


    fun onTotalOngoingChange(totalBookings: Int) {
        // Uses setValue, so this must be called on the main thread. For example, a non-fleet
        // driver with 2 bookings gets true, and a fleet driver always gets false.
        showWarningTextForDriver.value = isFleetDriver.not() && totalBookings > 0
    }

    /**
     * The count runs on the io scheduler and its result arrives on the main thread. A failure is
     * mapped by ResponseHandler and posted as an Error state.
     */
    private fun loadTotalOnGoingBookings(context: Context) {
        DriverUserManager.getCurrentDriverUser(context)
            ?.let { driver ->
                bookingSQLiteHelper.getCountAllCachedBookingSingle()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { total ->
                            showWarningTextForDriver.postValue(
                                total > 0 && driver.fleetPartnerId.isNullOrEmpty()
                            )
                        },
                        { error ->
                            val errorModel = ResponseHandler.getError(context, error)
                            _state.postValue(
                                SuspendTimerViewState.Error(errorModel)
                            )
                        })
                    .disposeBy(disposer)
            }
            ?: DriverUserManager.clearData(context)
    }

    fun initDataTimer(miliseconds: Long) {
        // postValue is asynchronous, so the visibility flags use the freshly computed values
        val days = CommonUIUtil.convertMillisecondToDays(miliseconds)
        val hours = CommonUIUtil.convertMillisecondToHours(miliseconds)
        txtDays.postValue(days)
        txtHours.postValue(hours)
        txtMinutes.postValue(CommonUIUtil.convertMillisecondToMinutes(miliseconds))
        txtSeconds.postValue(CommonUIUtil.convertMillisecondToSeconds(miliseconds))

        // The checks compare against the two-digit "00" strings from CommonUIUtil. With days "00"
        // and hours "05", days are hidden, hours stay shown and seconds stay hidden; once both are
        // "00", hours are hidden and seconds are shown.
        isHideDays.postValue(days == "00")
        isHideHours.postValue(days == "00" && hours == "00")
        isShowSeconds.postValue(days == "00" && hours == "00")
    }
}
