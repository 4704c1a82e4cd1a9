/*
 * Runs a suspension countdown and exposes it as LiveData for the screen. init stores the remaining
 * milliseconds, counts cached bookings on an IO thread to set the warning flag, then starts a
 * one-second CountDownTimer. Each tick posts the formatted description plus day, hour, minute and
 * second strings and visibility flags from initDataTimer. Completion posts CountdownFinish to
 * state, a failed count posts Error, and onCleared cancels the timer and disposes the
 * subscription.
 */
package com.lanlatix.driver.ui.new_requests.driver_status.suspend_strike

import android.content.Context
import android.os.CountDownTimer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.lanlatix.driver.networking.ResponseHandler
import com.lanlatix.driver.storage.BookingSQLiteHelper
import com.lanlatix.driver.ui.util.CommonUIUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.sellmair.disposer.Disposer
import io.sellmair.disposer.disposeBy

class SuspendStrikeViewModel(private val bookingSQLiteHelper: BookingSQLiteHelper) : ViewModel() {
    private val disposer: Disposer = Disposer()
    private var countdownTimer: CountDownTimer? = null
    private val _state = MutableLiveData<SuspendStrikeViewState>()
    val state: LiveData<SuspendStrikeViewState> get() = _state

    var remainingTime: Long = 0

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
        // Cancelling first stops ticks from posting to LiveData after the ViewModel is cleared.
        stopCountdownTimer()
        disposer.dispose()
    }

    fun init(context: Context, remainingTime: Long) {
        // Must be set before startCountdownTimer, which reads it as the timer's total length.
        this.remainingTime = remainingTime
        loadTotalOnGoingBookings(context)
        startCountdownTimer()
    }

    fun stopCountdownTimer() {
        countdownTimer?.cancel()
        countdownTimer = null
    }

    private fun loadTotalOnGoingBookings(context: Context) {
        bookingSQLiteHelper.getCountAllCachedBookingSingle()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Any cached booking (a count above zero) turns the warning on; zero turns it off.
                showWarningTextForDriver.postValue(it > 0)
            }, {
                _state.postValue(SuspendStrikeViewState.Error(ResponseHandler.getError(context, it)))
            }).disposeBy(disposer)
    }

    private fun startCountdownTimer() {
        // Fills the display fields for the starting value before the first tick arrives.
        initDataTimer(remainingTime)
        // Cancels any earlier timer so calling init again leaves only one countdown running.
        stopCountdownTimer()
        countdownTimer = object : CountDownTimer(remainingTime, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Kept current so readers of remainingTime see the latest milliseconds left.
                remainingTime = millisUntilFinished
                descriptionRemainingTime.postValue(
                    CommonUIUtil.convertMillisecondToTime(
                        millisUntilFinished,
                        true
                    )
                )
                initDataTimer(millisUntilFinished)
            }

            override fun onFinish() {
                _state.postValue(SuspendStrikeViewState.CountdownFinish)
            }
        }.start()
    }

    private fun initDataTimer(miliseconds: Long) {
        // postValue is applied later, so compare against the freshly computed values
        val days = CommonUIUtil.convertMillisecondToDays(miliseconds)
        val hours = CommonUIUtil.convertMillisecondToHours(miliseconds)
        txtDays.postValue(days)
        txtHours.postValue(hours)
        txtMinutes.postValue(CommonUIUtil.convertMillisecondToMinutes(miliseconds))
        txtSeconds.postValue(CommonUIUtil.convertMillisecondToSeconds(miliseconds))
        // Example: days "00" with hours "03" hides days, keeps hours and shows seconds; days "01"
        // shows days and hides seconds.
        isHideDays.postValue(days == "00")
        isHideHours.postValue(days == "00" && hours == "00")
        isShowSeconds.postValue(days == "00")
    }
}
