/*
 * Runs an auto sign-in with a country code and an approval code, and reports its progress as view
 * states through LiveData. The request is subscribed on the IO scheduler and observed on the main
 * thread. Loading is posted first, followed by either OnHandleDriverResult, which carries the
 * driver result and the approval code, or Error.
 */
package com.lanlatix.driver.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanlatix.driver.app.MainApplication
import com.lanlatix.driver.data.driver.DriverDataSource
import com.lanlatix.driver.viewstate.WebViewActivityViewState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.sellmair.disposer.Disposer
import io.sellmair.disposer.disposeBy

class WebViewViewModel(
    private val driverDataSource: DriverDataSource
) : ViewModel() {

    /**
     * Holds the autoSignIn subscription so that it can be disposed together with any others added
     * to it.
     */
    private val disposer = Disposer()

    private val _state = MutableLiveData<WebViewActivityViewState>()
    val state : LiveData<WebViewActivityViewState> get() = _state

    fun autoSignIn(
        countryCode: String,
        approvalCode: String
    ) {
        _state.postValue(WebViewActivityViewState.Loading)

        driverDataSource
            .autoSignIn(countryCode, approvalCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Runs on every success before the duplicate check, so the reset-password time is
                // updated even when the result is skipped.
                MainApplication.resetPasswordAt = System.currentTimeMillis()

                // Skip if a driver result is already being handled
                if (_state.value is WebViewActivityViewState.OnHandleDriverResult) return@subscribe

                _state.postValue(WebViewActivityViewState.OnHandleDriverResult(it, approvalCode))

            }, {
                // Any failure of the call ends in an Error state, and nothing here retries it.
                _state.postValue(WebViewActivityViewState.Error(it))
            }).disposeBy(disposer)
    }

    override fun onCleared() {
        disposer.dispose()
        super.onCleared()
    }
}
