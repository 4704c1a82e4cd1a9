/*
 * Loads the top-up screen's data: driver info, settings and credit account are fetched together
 * and published as one DataResult. A loading flag is published alongside. QR icon visibility is
 * recomputed from that result, the country code and the fragment currently shown. countryCode and
 * driverId must be set before getTopUpData runs, and countryCode before any recompute.
 */
package com.lanlatix.driver.top_up

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanlatix.driver.data.DataResult
import com.lanlatix.driver.data.credit.CreditDataSource
import com.lanlatix.driver.data.credit.model.CreditAccount
import com.lanlatix.driver.data.driver.DriverDataSource
import com.lanlatix.driver.data.driver.model.DriverModel
import com.lanlatix.driver.data.setting.SettingRepository
import com.lanlatix.driver.data.setting.model.SettingsModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlin.Triple

class TopUpViewModel(
    private val settingRepository: SettingRepository,
    private val driverRemoteDataSource: DriverDataSource,
    private val creditRemoteDataSource: CreditDataSource
) : ViewModel() {
    private val compositeDisposable = CompositeDisposable()

    private val _topUpData: MutableLiveData<DataResult<Triple<DriverModel, SettingsModel, CreditAccount>>> by lazy { MutableLiveData() }
    private val _apiRequesting: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    private val _currentFragment: MutableLiveData<Fragment?> by lazy { MutableLiveData() }

    private val _visibleQrCodeIcon: MediatorLiveData<Boolean> by lazy { MediatorLiveData() }

    /**
     * MediatorLiveData only runs these callbacks while it has an active observer.
     */
    init {
        // Recompute QR icon visibility whenever the data or the shown fragment changes
        _visibleQrCodeIcon.addSource(topUpData) { _visibleQrCodeIcon.value = isShowQrCodeIcon() }
        _visibleQrCodeIcon.addSource(_currentFragment) { _visibleQrCodeIcon.value = isShowQrCodeIcon() }
    }

    private val _submitResult: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    val topUpData: LiveData<DataResult<Triple<DriverModel, SettingsModel, CreditAccount>>> get() = _topUpData
    val apiRequesting: LiveData<Boolean> get() = _apiRequesting
    val visibleQrCodeIcon: LiveData<Boolean> get() = _visibleQrCodeIcon
    val submitResult: LiveData<Boolean> get() = _submitResult

    lateinit var countryCode: String
    var driverId: Int = 0
    var creditAmountId: Int = 0

    /**
     * Disposing cancels any pending request, so its callbacks cannot write to LiveData after the
     * ViewModel is cleared.
     */
    override fun onCleared() {
        compositeDisposable.dispose()
        super.onCleared()
    }

    fun getTopUpData(context: Context) {
        // zip waits until each of the three sources has emitted, then combines their first items.
        // An error from any source, or a null driverModel failing the !! check inside the zip
        // function, goes to the error branch instead. doOnSubscribe sets the flag on the thread
        // calling this method, which must be the main thread for setValue. doOnEach clears it on
        // success, completion or error.
        compositeDisposable.add(
            Observable.zip(
                driverRemoteDataSource.getDriverInfoForTopUpScreen().toObservable(),
                settingRepository.getSettings(context, false).toObservable(),
                creditRemoteDataSource.getDataTopUp(countryCode, driverId)
            ) { driver, settings, creditAccount ->
                return@zip Triple(
                    driver.driverModel!!,
                    settings,
                    creditAccount
                )
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { _apiRequesting.value = true }
                .doOnEach { _apiRequesting.value = false }
                .subscribe(
                    { _topUpData.value = DataResult.Success(it) },
                    { _topUpData.value = DataResult.Error(it) }
                )
        )
    }

    fun setSubmitFormResult(result: Boolean) {
        _submitResult.value = result
    }

    /**
     * Setting this triggers the QR icon recompute through the mediator source.
     */
    var currentFragment: Fragment?
        get() = _currentFragment.value
        set(fragment) {
            _currentFragment.value = fragment
        }

    /**
     * Returns null while the latest result is missing or an Error; otherwise it reads the QR code
     * from the settings part of the Triple.
     */
    fun getQrCode(): String? = (_topUpData.value as? DataResult.Success)?.run { data.second.driver_top_up_qr_code }

    private fun isShowQrCodeIcon(): Boolean {
        // All three checks must pass: for example, "TH" with TopUpFragmentV2 shown but an empty QR
        // string still gives false.
        return countryCode.equals("th", ignoreCase = true) && _currentFragment.value is TopUpFragmentV2 && getQrCode()?.isNotEmpty() == true
    }
}
