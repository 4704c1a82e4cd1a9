/*
 * Backs a booking-request screen: it counts upcoming bookings, runs a four-second countdown, loads
 * quick-start checklist statuses and uploads checklist evidence. It also sends ranger-line join
 * info, and loads driver credit and submits top-ups. Most requests post Loading to viewState, then
 * Loaded, a success state or Error. Every Rx subscription is registered with one Disposer, which
 * is disposed in onCleared. submitTopUpFormData reads the credit model stored by getCreditAmount,
 * so that call must succeed first. Otherwise the top-up quietly does nothing.
 */
package com.lanlatix.driver.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanlatix.driver.app.LanlatixGlobal
import com.lanlatix.driver.data.DataResult
import com.lanlatix.driver.data.credit.CreditDataSource
import com.lanlatix.driver.data.credit.model.CreditAmountModel
import com.lanlatix.driver.data.driver.DriverDataSource
import com.lanlatix.driver.data.driver.model.QuickStartCheckListModel
import com.lanlatix.driver.driver_onboarding.DriverOnboardingRepository
import com.lanlatix.driver.driver_onboarding.QuickStartCheckListKeyEnum
import com.lanlatix.driver.driver_onboarding.model.QuickStartCheckListResponse
import com.lanlatix.driver.networking.ResponseHandler
import com.lanlatix.driver.networking.api_wapper.DriverApi
import com.lanlatix.driver.networking.request_params.DriverParams
import com.lanlatix.driver.storage.BookingSQLiteHelper
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.viewstate.BookingRequestViewState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.sellmair.disposer.Disposer
import io.sellmair.disposer.disposeBy
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class BookingRequestViewModel(
    private val driverOnboardingRepository: DriverOnboardingRepository
) : ViewModel(), KoinComponent {

    /**
     * Koin's inject() delegates are lazy, so each data source is first resolved when a method
     * reads it. For driverDataSource, that is during init.
     */
    private val creditDataSource: CreditDataSource by inject()
    private val bookingSQLiteHelper: BookingSQLiteHelper by inject()
    private val driverDataSource: DriverDataSource by inject()
    /**
     * Collects the Rx subscriptions made below so onCleared can dispose all of them together.
     */
    private val disposer = Disposer()

    private val _creditAmountModel = MutableLiveData<CreditAmountModel>()
    val creditAmountModel: LiveData<CreditAmountModel> = _creditAmountModel

    private val _quickStartCheckListModel = MutableLiveData<QuickStartCheckListModel>()
    val quickStartCheckListModel: LiveData<QuickStartCheckListModel> = _quickStartCheckListModel

    private val _availableQuickStartCheckList =
        MutableLiveData<List<QuickStartCheckListResponse>>()
    val availableQuickStartCheckList: LiveData<List<QuickStartCheckListResponse>> =
        _availableQuickStartCheckList


    /**
     * Shared by every network method. Its last posted state reflects whichever request finished or
     * started most recently, not one particular request.
     */
    private val _viewState = MutableLiveData<BookingRequestViewState>()
    val viewState: LiveData<BookingRequestViewState>
        get() = _viewState

    /**
     * Null until startTimer first runs. startTimer treats null the same as 0, meaning no countdown
     * is in progress.
     */
    private var _countDownTime = MutableLiveData<Int>()
    val countDownTime: LiveData<Int> = _countDownTime

    /**
     * Starts at 0 and keeps that value until the upcoming-bookings query in init emits.
     */
    var totalOnGoingBooking = MutableLiveData(0)
    /**
     * Filled by handleOrderQC with available checklist items, arranged in that method's fixed key
     * order.
     */
    var listOrderQC: MutableList<QuickStartCheckListResponse> = ArrayList()

    private var timer: CountDownTimer? = null

    init {
        getTotalOngoingBookings()
    }

    /**
     * Runs the query on the io scheduler and delivers the result on the main thread. Only the
     * number of returned bookings is kept.
     */
    fun getTotalOngoingBookings() {
        driverDataSource.getTotalBookingsUpcoming()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                totalOnGoingBooking.postValue(it.size)
            }, {
                // Errors are ignored here
            }).disposeBy(disposer)
    }

    fun startTimer() {
        // A new countdown starts only once the previous one has reached 0. Calls made while the
        // count is above 0 are ignored, which keeps two timers from driving the same value.
        if((_countDownTime.value ?: 0) <= 0) {
            // Set to 4 straight away so observers see the full count before the first tick comes
            // in.
            _countDownTime.value = 4
            timer = object : CountDownTimer(4000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Integer division floors, e.g. 3999 ms left shows 3. onFinish sets the value
                    // to 0.
                    _countDownTime.value = (millisUntilFinished / 1000).toInt()
                }

                override fun onFinish() {
                    _countDownTime.value = 0
                }
            }.apply {
                start()
            }
        }
    }

    /**
     * Loading is posted before the context check. When isNeedGetAvailableQC is set, the status
     * request waits until the available list has loaded and been ordered.
     */
    fun getQuicStartCheckListStatuses(context: Context?, isNeedGetAvailableQC: Boolean = false) {
        _viewState.postValue(BookingRequestViewState.Loading)
        context?.apply {
            if (isNeedGetAvailableQC) {
                val currentDriverUser = DriverUserManager.getCurrentDriverUser(context)
                getAvailableQuickStartCheckList(
                    driverId = currentDriverUser?.id.toString(),
                    onCompleted = {
                        handleOrderQC()
                        callApiGetQuickStartCheckList(context)
                    }
                )
            } else {
                callApiGetQuickStartCheckList(context)
            }
        }
    }

    /**
     * Builds listOrderQC in a fixed order by looking each key up by name in the available list.
     * For example, available [STICKER_VERIFICATION, POLICE_CLEARANCE] gives [POLICE_CLEARANCE,
     * STICKER_VERIFICATION]. Items whose names are not among the four keys are left out. If the
     * list is null, nothing is added.
     */
    private fun handleOrderQC() {
        val orderListEnum = listOf(
            QuickStartCheckListKeyEnum.POLICE_CLEARANCE.value,
            QuickStartCheckListKeyEnum.INITIAL_DEPOSIT.value,
            QuickStartCheckListKeyEnum.JOIN_RANGER_LINE.value,
            QuickStartCheckListKeyEnum.STICKER_VERIFICATION.value
        )
        orderListEnum.forEach { value ->
            _availableQuickStartCheckList.value?.find { it.name == value }?.let {
                listOrderQC.add(it)
            }
        }
    }

    fun callApiGetQuickStartCheckList(context: Context?) {
        context?.also {
            DriverApi.getQuickStartCheckList(
                context,
                {
                    // The model is set directly, before Loaded is posted. Because postValue is
                    // delivered on a later main-thread pass, observers that react to Loaded can
                    // already read the new model.
                    _quickStartCheckListModel.value = it
                    _viewState.postValue(BookingRequestViewState.Loaded)
                },
                {
                    _viewState.postValue(BookingRequestViewState.Error(it))
                }
            ).disposeBy(disposer)
        }
    }

    private fun getAvailableQuickStartCheckList(
        driverId: String,
        onCompleted: () -> Unit
    ) {
        // viewModelScope runs on the main dispatcher, so setting the LiveData value directly is
        // allowed here. The coroutine is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            val result = driverOnboardingRepository.getAvailableQuickStartCheckList(driverId)

            // Any result other than Success stores null. onCompleted still runs, so the status
            // request goes ahead with an empty ordering.
            _availableQuickStartCheckList.value =
                (result as? DataResult.Success<List<QuickStartCheckListResponse>>)?.data

            onCompleted.invoke()
        }
    }

    /**
     * Converts the bitmap into an upload file named after the checklist key. It then posts
     * UpdateQuickStartCheckListSuccess on success, or Error on failure.
     */
    fun updateQuickStartCheckListDocument(
        context: Context?, photo: Bitmap, key: String
    ) {
        context?.apply {
            _viewState.postValue(BookingRequestViewState.Loading)

            val imagesFile = DriverParams.getImageFileForQuickStartChecklist(photo, key)

            DriverApi.updateQuickStartCheckList(
                context,
                photo,
                imagesFile,
                {
                    _viewState.postValue(BookingRequestViewState.UpdateQuickStartCheckListSuccess)
                },
                {
                    _viewState.postValue(BookingRequestViewState.Error(it))
                }
            ).disposeBy(disposer)
        }
    }

    fun updateQuickStartBackgroundCheckLicense(
        context: Context?,
        photo: Bitmap?,
        key: String,
        isNoPublicServiceLicense: Boolean,
        onError: (() -> Unit)? = null
    ) {
        context?.apply {
            _viewState.postValue(BookingRequestViewState.Loading)

            // A document image is built and sent only when the driver reports having no public
            // service license. In the other case, the request carries no file.
            val imagesFile =
                if (isNoPublicServiceLicense) {
                    DriverParams.getImageFileForQuickStartChecklist(photo!!, key)
                } else null

            val hasPublicServiceLicenseRequestBody =
                DriverParams.getParamForBackgroundCheckHasPublicServiceLicense(isNoPublicServiceLicense)

            DriverApi.updateQuickStartBackgroundCheckLicense(
                context,
                hasPublicServiceLicenseRequestBody,
                imagesFile,
                {
                    _viewState.postValue(BookingRequestViewState.UpdateQuickStartCheckListSuccess)
                },
                {
                    _viewState.postValue(BookingRequestViewState.Error(it))
                    // The caller's callback runs after Error has been posted, so it can rely on
                    // the error state already being queued.
                    onError?.invoke()
                }
            ).disposeBy(disposer)
        }
    }

    /**
     * If there is no current driver user, the request is never made and no state is posted. This
     * is the only method here that checks the user before posting Loading.
     */
    fun sendInfoJoinRangerLine(context: Context?, authRangeLine: String) {
        context?.apply {
            val driverUser = DriverUserManager.getCurrentDriverUser(context)
            driverUser?.also {
                _viewState.postValue(BookingRequestViewState.Loading)

                val params = DriverParams.getParamsSendInfoRangerLine(
                    context,
                    it.id.toString(),
                    it.phone!!
                )

                DriverApi.sendInfoJoinRangerLine(
                    context,
                    authRangeLine,
                    params,
                    {
                        _viewState.postValue(BookingRequestViewState.Loaded)
                    },
                    {
                        _viewState.postValue(BookingRequestViewState.Error(it))
                    }
                ).disposeBy(disposer)
            }
        }
    }

    /**
     * Loading is posted before the user check, so with no current driver user the state stays at
     * Loading.
     */
    fun getCreditAmount(context: Context?) {
        context?.apply {
            _viewState.postValue(BookingRequestViewState.Loading)
            val driverUser = DriverUserManager.getCurrentDriverUser(context)
            driverUser?.also {
                val driverId = it.id
                val country_Code = LanlatixGlobal.getCountry_code(context)

                creditDataSource.getCreditAmount(country_Code, driverId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // Only the first credit entry is kept. An empty or null list keeps the
                        // previous model and still posts Loaded.
                        if (it?.isNotEmpty() == true) {
                            _creditAmountModel.value = it[0]
                            _creditAmountModel.postValue(_creditAmountModel.value)
                        }
                        _viewState.postValue(BookingRequestViewState.Loaded)
                    }, { error ->
                        ResponseHandler.handleError(this, error) {
                            _viewState.postValue(BookingRequestViewState.Error(it))
                        }
                    }).disposeBy(disposer)
            }
        }
    }

    /**
     * Requires a credit model from getCreditAmount; its id is sent as the credit type code. With
     * no model or no current user, nothing is sent and no state changes.
     */
    fun submitTopUpFormData(
        context: Context?,
        amount: String,
        photo: Bitmap,
        onSuccess: (() -> Unit)? = null,
        onError: (() -> Unit)? = null
    ) {
        context?.apply {
            val driverUser = DriverUserManager.getCurrentDriverUser(this)
            driverUser?.also {
                val driverId = it.id
                val countryCode = LanlatixGlobal.getCountry_code(this)
                _creditAmountModel.value?.also { creditModel ->
                    val creditTypeCode = creditModel.id
                    creditDataSource.submitTopUpFormForQS(
                        countryCode,
                        driverId,
                        creditTypeCode,
                        amount,
                        photo
                    )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe {
                            // Posted from doOnSubscribe, so Loading appears only once the upload
                            // is actually subscribed.
                            _viewState.postValue(BookingRequestViewState.Loading)
                        }
                        .subscribe({
                            _viewState.postValue(BookingRequestViewState.Loaded)
                            onSuccess?.invoke()
                        }, { e ->
                            ResponseHandler.handleError(this, e) {
                                _viewState.postValue(BookingRequestViewState.Error(it))
                            }
                            // Runs whether or not handleError invokes its state-posting lambda.
                            onError?.invoke()
                        }).disposeBy(disposer)
                }

            }
        }
    }


    override fun onCleared() {
        super.onCleared()
        // Disposing here stops Rx callbacks from updating LiveData after the ViewModel is gone.
        disposer.dispose()
    }
}
