/*
 * Runs the state behind the main booking screen. It exposes LiveData for the screen state, the
 * driver's availability, the ongoing-booking and mission-card counts, the POD booking ids, the
 * selected navigation section and the unread notifications. It fills them from local storage, from
 * RxJava calls to data sources and from coroutine calls to repositories. Most Rx chains run on the
 * io scheduler, deliver on the main thread and register with one shared disposer that onCleared
 * disposes. The POD listener callbacks drive the mute logic, and init must run first because it
 * sets the just-signed-in flag. Each successful settings fetch saves the configuration and may
 * raise a force update. It also starts the competitor-app check, which compares launcher apps
 * against the server list and then calls the suspend or unsuspend API.
 */
package com.lanlatix.driver.viewmodel

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import com.appsflyer.AppsFlyerLib
import com.lanlatix.driver.app.LanlatixGlobal
import com.lanlatix.driver.app.MainApplication
import com.lanlatix.driver.data.DataResult
import com.lanlatix.driver.data.booking.BookingRepository
import com.lanlatix.driver.data.competitors.CompetitorRepository
import com.lanlatix.driver.data.devices.DeviceDataSource
import com.lanlatix.driver.data.driver.DriverDataSource
import com.lanlatix.driver.data.driver.model.DriverModel
import com.lanlatix.driver.data.driver.model.DriverResultModel
import com.lanlatix.driver.data.popups.PopupsDataSource
import com.lanlatix.driver.data.repository.notification_center.NotificationRepository
import com.lanlatix.driver.data.setting.SettingRepository
import com.lanlatix.driver.data.setting.model.SettingsModel
import com.lanlatix.driver.data.vehicle_types.VehicleTypeDataSource
import com.lanlatix.driver.driver_onboarding.DriverOnboardingRepository
import com.lanlatix.driver.storage.BookingSQLiteHelper
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.util.FirebaseAnalyticsHelper
import com.lanlatix.driver.util.OutputUtil
import com.lanlatix.driver.util.TimestampUtils
import com.lanlatix.driver.util.push.AvailableBookingIdListManager
import com.lanlatix.driver.util.tracking.MoengageHelper
import com.lanlatix.driver.viewstate.BookingActivityViewState
import com.lanlatix.driver.work_manager.ForceUnmuteDriverWorker
import com.lanlatix.driver.work_manager.ReimbursementTimeoutWorker
import com.google.gson.JsonObject
import com.moengage.cards.core.MoECardHelper
import com.moengage.inbox.core.MoEInboxHelper
import com.moengage.inbox.core.model.InboxData
import com.orhanobut.hawk.Hawk
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.sellmair.disposer.Disposer
import io.sellmair.disposer.disposeBy
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Three members are internal rather than private: bookingRepository, notificationRepository and
 * _state. Code in the same module, such as the handler objects that receive this instance, can
 * reach them.
 */
class BookingActivityViewModel(
    internal val bookingRepository: BookingRepository,
    private val bookingSQLiteHelper: BookingSQLiteHelper,
    private val driverDataSource: DriverDataSource,
    private val vehicleRepository: VehicleTypeDataSource,
    private val settingRepository: SettingRepository,
    private val competitorRepository: CompetitorRepository,
    private val deviceDataSource: DeviceDataSource,
    private val popupsDataSource: PopupsDataSource,
    internal val notificationRepository: NotificationRepository,
    private val driverOnboardingRepository: DriverOnboardingRepository,
) : ViewModel() {
    /**
     * Collects every subscription made with disposeBy so that onCleared cancels them all. The Rx
     * subscriptions in startReimburseTimeoutWorker, removeLocalBooking and
     * callApiSendListPackageNameInDevice are not added to it.
     */
    private val disposer = Disposer()

    /**
     * Carries the screen states. Calls on the main thread use value, which must run on the main
     * thread. Calls from other threads use postValue. If several posts arrive before the main
     * thread runs, only the last one is delivered.
     */
    internal val _state = MutableLiveData<BookingActivityViewState>()
    val state: LiveData<BookingActivityViewState> = _state
    /**
     * Set by init and reset to false by checkAvailableModeAfterDriverSignIn, so the automatic
     * switch to available can happen at most once for each sign-in.
     */
    private var isDriverJustSignIn: Boolean = false
    /**
     * Stays true until the first POD listener callback, whether it succeeds or fails.
     * checkAvailableModeAfterDriverSignIn only switches the driver on while it is still true.
     */
    private var isFirstTimeGetUnSubmitPodData = true

    private val _driverAvailableStatus = MutableLiveData<Boolean>()
    /**
     * Because of distinctUntilChanged, observers are not notified again when the same availability
     * value is set twice in a row, for example by the local read and then by a switch to the same
     * mode.
     */
    val driverAvailableStatus: LiveData<Boolean> = _driverAvailableStatus.distinctUntilChanged()

    /**
     * Starts at 0. It is updated from the upcoming-bookings list size, from the saved-row count
     * after a server refresh, or directly through setTotalOngoingBookings.
     */
    private val _totalOnGoingBooking = MutableLiveData(0)
    val totalOnGoingBooking: LiveData<Int> = _totalOnGoingBooking

    private val _totalAvailableMissionCard = MutableLiveData(0)
    val totalAvailableMissionCard: LiveData<Int> = _totalAvailableMissionCard

    /**
     * Stays null until the first unsubmitted-POD callback. isRequireSubmitPod reads it first and
     * falls back to the repository when it is null or empty.
     */
    private val _requireSubmitPodBookingIds = MutableLiveData<List<String>?>()
    val requireSubmitPodBookingIds: LiveData<List<String>?> = _requireSubmitPodBookingIds

    private val _unverifiedPodBookingIds = MutableLiveData<List<String>?>()
    val unverifiedPodBookingIds: LiveData<List<String>?> = _unverifiedPodBookingIds

    private val _navigationSectionSelected = MutableLiveData<Int>()
    val navigationSectionSelected: LiveData<Int> = _navigationSectionSelected

    // Prevents concurrent settings requests
    internal val isRequestingSettingsApi = AtomicBoolean(false)
    /**
     * Holds the customer service number from the last successful settings response. It stays null
     * until one arrives.
     */
    var csPhoneNumber: String? = null

    private val _totalNotiUnread = MutableLiveData(0)
    val totalNotiUnread: LiveData<Int> = _totalNotiUnread

    var currentHighlightItem: Int = 0

    /**
     * Disposing here cancels every Rx chain tied to the disposer. Coroutines in viewModelScope are
     * cancelled by the ViewModel itself.
     */
    override fun onCleared() {
        super.onCleared()
        disposer.dispose()
    }

    /**
     * The order matters. The sign-in flag is set before anything else, and the local availability
     * is loaded so that isDriverAvailable has a value before the POD listeners call back. Then the
     * notification categories are fetched.
     */
    fun init(context: Context, isDriverJustSignIn: Boolean) {
        this.isDriverJustSignIn = isDriverJustSignIn
        getDriverAvailableStatusFromLocal(context)
        getListCategoriesNotification()
    }

    /**
     * Schedules one reimbursement-timeout worker for each cached booking that has a timeout
     * timestamp. The delay is the timestamp minus the current time. For example, a timeout 10
     * minutes ahead gives 600000 ms. A timestamp already in the past gives a negative delay, which
     * is passed on unchanged.
     */
    fun startReimburseTimeoutWorker(context: Context) {
        bookingSQLiteHelper.allCachedBookingSingle
            .flatMapCompletable {
                // Bookings for which getReimbursementTimeoutAt returns null are skipped and get no
                // worker.
                it.forEach { bookingModel ->
                    bookingRepository.getReimbursementTimeoutAt(
                        bookingModel.id.toString()
                    )?.let { reimbursementTimeoutAt ->
                        val delayMillis =
                            reimbursementTimeoutAt - System.currentTimeMillis()
                        // The booking id is passed as a string. The same form is used for the
                        // repository lookup above.
                        ReimbursementTimeoutWorker.startReimbursementTimeoutWorker(
                            context,
                            bookingModel.id.toString(),
                            delayMillis,
                            TimeUnit.MILLISECONDS
                        )
                    }
                }
                // The loop runs synchronously inside flatMapCompletable, so the chain completes
                // only after every worker request has been made.
                Completable.complete()
            }
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    // Reads the available mode of the locally stored driver, clears local data if there is none
    fun getDriverAvailableStatusFromLocal(context: Context) {
        // When no driver is stored, the local driver data is cleared and the availability LiveData
        // is left unset. isDriverAvailable then returns false.
        val driverSharedPreferences = DriverUserManager.getCurrentDriverUser(context)
        if (driverSharedPreferences != null) {
            _driverAvailableStatus.value = driverSharedPreferences.isAvailable
        } else {
            DriverUserManager.clearData(context)
        }
    }

    /**
     * Syncs the app language to the server only when it differs from the last synced one. The last
     * synced value is kept in Hawk and is compared ignoring case. For example, a stored "en" and a
     * current "EN" cause no call, while an empty stored value always does.
     */
    fun checkAndUpdateLanguage(context: Context) {
        val newLanguage = OutputUtil.getLanguage()
        val hawkLanguage = Hawk.get("HAWK_APP_LANGUAGE", "")

        if (hawkLanguage.isNullOrEmpty() || !hawkLanguage.equals(newLanguage, ignoreCase = true)) {
            driverDataSource.updateLanguage(newLanguage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The stored language is written only after the server accepts the change. A
                    // failed call leaves the old value in place, so the next check tries again.
                    Hawk.put("HAWK_APP_LANGUAGE", newLanguage)
                    settingRepository.clearExpiredTime()
                    getSettings(context)
                }, { handleLanguageUpdateError(context, it) })
                .disposeBy(disposer)
        }
    }

    /**
     * Uses postValue, so callers on any thread may use it.
     */
    fun setTotalOngoingBookings(total: Int) {
        _totalOnGoingBooking.postValue(total)
    }

    // Get total ongoing bookings
    fun getTotalOngoingBookingsFromLocal() {
        // The mission-card count is refreshed first, using the application context rather than a
        // caller-supplied context.
        getThenUpdateTotalAvailableMissionCardFromLocal(MainApplication.getInstance())

        // The count is the size of the returned upcoming-bookings list. Errors are passed to the
        // ignoring handler and leave the count unchanged.
        driverDataSource.getTotalBookingsUpcoming()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                _totalOnGoingBooking.postValue(it.size)
            }, { handleTotalOngoingBookingsError(it) })
            .disposeBy(disposer)
    }

    /**
     * Rebuilds the local booking cache. All cached bookings are deleted first, then the upcoming
     * bookings are fetched, split into single items and each saved. The save results are collected
     * into one list. Deleting first keeps bookings that the server no longer returns out of the
     * cache.
     */
    fun getOngoingBookingsListFromServer() {
        _state.postValue(BookingActivityViewState.Loading)

        // The delete is the head of the chain, so the fetch starts only after it succeeds. A
        // failed delete skips the fetch and goes straight to the error branch.
        bookingSQLiteHelper.deleteAllCachedBookingSingle
            .flatMap { driverDataSource.getTotalBookingsUpcoming() }
            .flatMapObservable {
                OngoingBookingsFlattener(it)
            }
            .flatMapSingle {
                bookingSQLiteHelper.getSaveCachedBookingSingle(it)
            }
            .toList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Save results equal to -1L are not counted. For example, the results [5, -1, 7]
                // give a total of 2.
                val totalTaken = it.filter { id -> id != -1L }.size
                // The clear-old-data flag is reset only when the whole refresh succeeds.
                Hawk.put("HAWK_NEED_TO_CLEAR_OLD_DATA", false)
                _totalOnGoingBooking.value = totalTaken
                _state.value = BookingActivityViewState.Loaded
            }, {
                // On any failure, only the Loaded state is posted. The ongoing count and the
                // clear-old-data flag keep their previous values.
                _state.postValue(BookingActivityViewState.Loaded)
            }).disposeBy(disposer)
    }

    /**
     * The fetched card list is not read here. The callback only triggers
     * refreshAvailableMissionCardCount, which runs in viewModelScope and is cancelled when the
     * view model is cleared.
     */
    fun getThenUpdateTotalAvailableMissionCardFromLocal(context: Context) {
        MoECardHelper.fetchCards(context) { cardList ->
            viewModelScope.launch {
                refreshAvailableMissionCardCount(
                    this@BookingActivityViewModel,
                    context
                )
            }
        }
    }

    /**
     * Uses postValue, so callers on any thread may use it.
     */
    fun updateTotalAvailableMissionCardFromLocal(cardSize: Int) {
        _totalAvailableMissionCard.postValue(cardSize)
    }

    /**
     * The Maybe lookup has three outcomes. A cached booking goes to the auto-depart handler. An
     * error shows the default screen. No cached booking leads to the reimbursement-after-timeout
     * state.
     */
    fun checkAutoDepartWithReimbursement(bookingId: String, lastBookingLocationId: String) {
        bookingSQLiteHelper.getCachedBookingMaybe(bookingId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ bookingModel ->
                CheckAutoDepartWithReimbursementHandler(lastBookingLocationId, this, bookingId)(bookingModel)
            }, {
                _state.value = BookingActivityViewState.ShowDefaultScreen
            }, {
                // The stored value is a map, and Kotlin's contains on a Map tests its keys. The
                // flag is true only when lastBookingLocationId is a key of the map.
                val autoDepartTrackedNeedToInformList = Hawk.get(
                    "HAWK_AUTO_DEPART_TRACKED_NEED_TO_INFORM_LIST",
                    HashMap<String, String>()
                )
                _state.value = BookingActivityViewState.ReimbursementWithAutoDepartAfterTimeout(
                    autoDepartTrackedNeedToInformList.contains(lastBookingLocationId)
                )
            }).disposeBy(disposer)
    }

    /**
     * Loads the vehicle type details for the current driver. When the stored driver has no vehicle
     * type id, the driver info is fetched first. handleDriverInfoSuccess turns it into the id used
     * for the vehicle lookup.
     */
    fun getDriverInfo(context: Context) {
        _state.postValue(BookingActivityViewState.Loading)

        val driverVehicleTypeId =
            DriverUserManager.getCurrentDriverUser(context)?.vehicleTypeId

        // A missing stored driver gives a null id, which takes the same remote path as an empty
        // id.
        if (driverVehicleTypeId.isNullOrEmpty()) {
            driverDataSource.getDriverInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { handleDriverInfoSuccess(context, it) }
                .observeOn(Schedulers.io())
                .flatMapCompletable {
                    getVehicleTypeInfo(it)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    _state.postValue(BookingActivityViewState.Loaded)
                }, {
                    handleDriverInfoError(context, it, this)
                }).disposeBy(disposer)
        } else {
            // With a stored id, the driver-info request is skipped. Failures here go to the
            // vehicle-type handler instead of the driver-info handler.
            getVehicleTypeInfo(driverVehicleTypeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    _state.postValue(BookingActivityViewState.Loaded)
                }, {
                    handleVehicleTypeInfoError(context, it, this)
                }).disposeBy(disposer)
        }
    }

    /**
     * Fetches the settings and applies them. While a request is in flight, further calls return at
     * once, because isRequestingSettingsApi stays true until the success path resets it.
     */
    fun getSettings(context: Context, from: String? = null) {
        // The flag is read and set in two separate steps rather than by compareAndSet.
        if (isRequestingSettingsApi.get()) return

        isRequestingSettingsApi.set(true)

        // Uses value, so this method must be called on the main thread.
        _state.value = BookingActivityViewState.Loading

        settingRepository.getSettings(context, true, false)
            .toObservable()
            .debounce(1000L, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ newSetting ->
                _state.value = BookingActivityViewState.Loaded

                LanlatixGlobal.saveAcceptTime(context, newSetting.accept_booking_waiting_time)
                LanlatixGlobal.saveBookingNotAcceptSuspendTimes(
                    context,
                    newSetting.booking_not_accept_suspend_times.toLong()
                )
                LanlatixGlobal.saveWaitingTimeRadius(
                    context,
                    newSetting.start_waiting_time_radius
                )
                LanlatixGlobal.saveCSPhoneNumber(context, newSetting.customer_service_phone_number)
                LanlatixGlobal.saveTermConditionUrl(context, newSetting.tc_link)
                LanlatixGlobal.saveDataPolicyUrl(context, newSetting.privacy_policy_link)
                csPhoneNumber = newSetting.customer_service_phone_number
                // The country code is saved only when the response contains one. Otherwise the
                // earlier stored code is kept.
                newSetting.current_country_code?.let { LanlatixGlobal.setCountry_code(context, it) }

                // The automatic time and time-zone prompt appears only when the settings ask for
                // the check and the driver type is exactly "NORMAL".
                if (newSetting.check_time_zone && DriverUserManager.getDriverVipNormalType() == "NORMAL") {
                    TimestampUtils.promptAutoTimeAndTimeZone(
                        newSetting.time_zone,
                        context
                    )
                }

                // Check force update
                val minimumAndroidVersion = newSetting.minimum_android_version
                val appVersionName = MainApplication.getInstance().appVersionName
                // The force-update dialog appears only when a minimum version is set and
                // versionCompare of the minimum against the current version name is positive. An
                // empty or null minimum never triggers it.
                if (!minimumAndroidVersion.isNullOrEmpty() && (OutputUtil.versionCompare(
                        minimumAndroidVersion,
                        appVersionName
                    )) > 0
                ) {
                    // This is set after Loaded in the same callback, so an active observer
                    // receives Loaded first and then the dialog state.
                    _state.value = BookingActivityViewState.ShowForceUpdateDialog(newSetting)
                }

                // The competitor-app check runs after every successful settings fetch and uses the
                // settings just received.
                checkCompetitorApp(context, newSetting)

                // This is the only place in this class where the in-flight flag is reset.
                isRequestingSettingsApi.set(false)
            }, {
                handleSettingsApiError(context, it, this)
            })
            .disposeBy(disposer)
    }

    /**
     * Returns true only for an explicit true. A value that was never set counts as unavailable.
     */
    fun isDriverAvailable(): Boolean {
        return driverAvailableStatus.value == true
    }

    /**
     * Whether the driver still has bookings with unsubmitted POD
     */
    fun isRequireSubmitPod(): Boolean {
        // The in-memory ids from the POD listener take priority. When they are null or empty, the
        // ids persisted in the repository decide the result.
        if (requireSubmitPodBookingIds.value.isNullOrEmpty()) {
            val podUnSubmittedIds = bookingRepository.getBookingPodUnSubmittedIds()
            return !podUnSubmittedIds.isNullOrEmpty()
        }
        return true
    }

    /**
     * The local driver record and the availability LiveData change only after the server accepts
     * the switch. A failure goes to the error handler and leaves both unchanged.
     */
    fun switchAvailableMode(context: Context, isAvailable: Boolean) {
        _state.postValue(BookingActivityViewState.SwitchingAvailableMode)

        driverDataSource.switchAvailableMode(isAvailable)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Posted before the local updates, but it is delivered on a later main-thread
                // pass, so the local updates have already been made when observers see it.
                _state.postValue(BookingActivityViewState.SwitchAvailableModeSuccess)
                DriverUserManager.updateDriverAvailable(context, isAvailable)
                _driverAvailableStatus.value = isAvailable
            }, {
                handleSwitchAvailableModeError(context, it, this)
            }).disposeBy(disposer)
    }

    /*
     * LISTENERS SECTION
     */
    fun onErrorWhenListenUnSubmitPodData(context: Context, throwable: Throwable) {
        // A listener failure still runs the post-sign-in availability check and ends the
        // first-callback window, in the same way as a successful callback.
        checkAvailableModeAfterDriverSignIn(context)
        isFirstTimeGetUnSubmitPodData = false
    }

    /**
     * The mute state is checked again when saving reports pending ids, when the repository flags a
     * change, or when an available driver has any unsubmitted ids. For example, with the driver
     * available and the ids ["B1"], the check runs even if nothing changed, and it switches the
     * driver off. Otherwise only the post-sign-in check runs.
     */
    fun onBookingUnSubmitPodChange(context: Context, unSubmitBookingIds: List<String>) {
        _requireSubmitPodBookingIds.value = unSubmitBookingIds

        // The return value of the save step is one of the three triggers for the mute check.
        val hasUnSubmitPodBooking: Boolean =
            bookingRepository.saveBookingPodUnSubmittedIds(unSubmitBookingIds)
        val hasBookingPodUnSubmittedDataChanged = bookingRepository.hasBookingPodUnSubmittedDataChanged()

        // Re-check the driver mute state when the POD data changed
        if (hasUnSubmitPodBooking || hasBookingPodUnSubmittedDataChanged || (isDriverAvailable()
                    && unSubmitBookingIds.isNotEmpty())
        ) {
            // The change flag is cleared before the check, so the next callback without new data
            // does not trigger the check again by itself.
            bookingRepository.setBookingHasPodUnSubmittedDataChanged(false)
            checkDriverMuteState(context)
        } else {
            checkAvailableModeAfterDriverSignIn(context)
        }
        // Cleared after the branch, so the first callback still sees true inside
        // checkAvailableModeAfterDriverSignIn.
        isFirstTimeGetUnSubmitPodData = false
    }

    /**
     * Persists the unverified ids before publishing them. Uses postValue, so callers on any thread
     * may use it.
     */
    fun onUnverifiedPodDataChange(unVerifiedBookingIds: List<String>) {
        bookingRepository.saveBookingPodUnverifiedIds(unVerifiedBookingIds)
        _unverifiedPodBookingIds.postValue(unVerifiedBookingIds)
    }

    /**
     * Requests the driver popup with a fixed type code and shows it as the strike popup. Errors go
     * to the strike popup handler.
     */
    fun getStrikePopup(context: Context) {
        _state.postValue(BookingActivityViewState.Loading)

        popupsDataSource.getDriverPopup("ar_st")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                _state.value = BookingActivityViewState.ShowStrikePopup(it)
            }, {
                handleStrikeList(context, it, this)
            })
            .disposeBy(disposer)
    }

    /**
     * A one-off delete that is not added to the disposer, so clearing the view model does not
     * cancel it.
     */
    fun removeLocalBooking(bookingId: String) {
        bookingSQLiteHelper.getDeleteCachedBookingSingle(bookingId)
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    /**
     * The booking is removed in two places: the repository's assign list and the shared current
     * booking list.
     */
    fun removeAssignBooking(context: Context, bookingId: String) {
        bookingRepository.removeAssignBooking(bookingId)
        AvailableBookingIdListManager.removeItemFromCurrentBookingList(context, bookingId)
    }

    fun removeUberizedBooking(context: Context, bookingId: String) {
        bookingRepository.removeUberizedBooking(bookingId)
        AvailableBookingIdListManager.removeItemFromCurrentBookingList(context, bookingId)
    }

    /*
    * PRIVATE SECTION
    * */

    private fun checkDriverMuteState(context: Context) {
        // With a POD pending, the force-unmute worker is cancelled, an available driver is
        // switched off, and the waiting-POD mark is set. Without one, an unavailable driver is
        // switched on and the mark is cleared.
        if (isRequireSubmitPod()) {
            ForceUnmuteDriverWorker.removeForceUnmuteDriverWorker(context)
            if (isDriverAvailable()) {
                switchAvailableMode(context, false)
            }
            // The waiting-POD mark is written at once, without waiting for the switch request to
            // finish.
            DriverUserManager.updateDriverWaitingPod(context, true)
        } else {
            if (!isDriverAvailable()) {
                switchAvailableMode(context, true)
            }
            DriverUserManager.updateDriverWaitingPod(context, false)
        }
    }

    /**
     * Returns at once unless init marked a fresh sign-in.
     */
    private fun checkAvailableModeAfterDriverSignIn(context: Context) {
        // Right after sign in, make the driver available when no POD submission is pending
        if (!isDriverJustSignIn) return

        // The driver is switched to available only when all three hold: currently unavailable, no
        // POD pending, and still inside the first POD callback.
        val shouldMuteDriver = !isDriverAvailable() && !isRequireSubmitPod() &&
                isFirstTimeGetUnSubmitPodData

        if (shouldMuteDriver) {
            switchAvailableMode(context, true)
        }
        // Cleared whether or not a switch was made, so later POD callbacks never take this path
        // again.
        isDriverJustSignIn = false
    }

    /**
     * An empty id completes at once without a request. Otherwise the vehicle details are fetched
     * and handed to VehicleTypeCompletableMapper as a Completable.
     */
    private fun getVehicleTypeInfo(vehicleTypeId: String): Completable {
        return if (vehicleTypeId.isNotEmpty()) {
            vehicleRepository.getVehicleTypeDetails(vehicleTypeId)
                .flatMapCompletable { VehicleTypeCompletableMapper(it) }
        } else {
            Completable.complete()
        }
    }

    private fun isDriverOnboardingCompetitorAppFlow(context: Context): Boolean {
        // With no stored driver, the driver is treated as being in the onboarding competitor-app
        // flow.
        val currentDriver =
            DriverUserManager.getCurrentDriverUser(context) ?: return true
        // approveStatus must be non-null here, because !! throws otherwise. The result is true for
        // any waiting-approval status, or for previousStatus 12 combined with
        // suspend_competitor_app.
        return isWaitingApproved(currentDriver.approveStatus!!)
                || ((currentDriver.previousStatus == 12
                    && currentDriver.approveStatus == "suspend_competitor_app"))
    }

    /**
     * Check competitor app
     */
    private fun checkCompetitorApp(context: Context, newSettings: SettingsModel) {
        // The competitor apps are fetched only when auto-suspend or auto-recover is on, or when
        // the driver is in the onboarding flow and the server enables the onboarding suspend flow.
        if (newSettings.isCompetitorAutoSuspend || newSettings.isCompetitorAutoRecover ||
            (isDriverOnboardingCompetitorAppFlow(context) && newSettings.driverOnboardingSuspendCompetitorAppFlow)
        ) {
            getCompetitorApps(context, newSettings)
        }
    }

    /**
     * Matches the server's competitor list against the launcher apps on the device and reports the
     * matches to MoEngage. It then picks at most one suspend or unsuspend request. The result
     * handler runs only when a request was made and returned a value.
     */
    private fun getCompetitorApps(
        context: Context,
        newSettings: SettingsModel
    ) {
        // The driver is read once before the request. The chain and the result handler both use
        // this snapshot, not a fresh read.
        val currentDriver: DriverModel? = DriverUserManager.getCurrentDriverUser(context)

        // The first element of the result is the competitor list. The second is a support flag,
        // used below only when no competitor app is installed.
        competitorRepository.getCompetitorApps()
            .subscribeOn(Schedulers.io())
            .flatMap {
                val competitorList = it.first
                val supportStatus = it.second

                val listInstalledName = ArrayList<String>()
                val listPackageNames = ArrayList<String>()
                val listBannerIds = ArrayList<Int>()
                var isHaveBadApp: Boolean

                val allAppsInstalledPhone = getAllAppsInstalled(context)
                updateInstalledApps(allAppsInstalledPhone)

                isHaveBadApp = false
                // Every competitor package is added to listInstalledName. Only installed ones go
                // to listPackageNames, with their ids added to listBannerIds. Each competitor must
                // have a non-null packageNames and id, because of the !! operators.
                for (competitor in competitorList) {
                    listInstalledName.add(competitor.packageNames!!)
                    if (allAppsInstalledPhone.contains(competitor.packageNames)) {
                        listPackageNames.add(competitor.packageNames)
                        isHaveBadApp = true
                        listBannerIds.add(competitor.id!!)
                    }
                }

                // For example, two installed matches "a.b" and "c.d" give "a.b,c.d". No match
                // gives an empty string.
                val detectedCompetitorAppNames = if (isHaveBadApp) {
                    listPackageNames.joinToString(separator = ",")
                } else {
                    ""
                }
                MoengageHelper.setUserAttribute(
                    context,
                    "Installed App Package ID",
                    detectedCompetitorAppNames
                )

                // Update data when run app
                updateCompetitorApps(listInstalledName)

                // A retraining driver gets an empty Maybe. No request is sent, and the success
                // callback does not run.
                if (currentDriver?.approveStatus == "retraining") {
                    Maybe.empty()
                } else { // suspend_competitor_app code to unsuspend app
                    if (currentDriver?.approveStatus == "suspend_competitor_app") {
                        FirebaseAnalyticsHelper.trackEventUnsuspendedCompetitorApp(
                            newSettings.isCompetitorAutoRecover,
                            isDriverOnboardingCompetitorAppFlow(context),
                            detectedCompetitorAppNames
                        )
                    }
                    // In the onboarding flow with the server's onboarding suspend flag off, the
                    // driver is always unsuspended.
                    if (isDriverOnboardingCompetitorAppFlow(context) && !newSettings.driverOnboardingSuspendCompetitorAppFlow) {
                        callApiSuspendDriver(false)
                    } else {
                        // Inside this branch, onboarding plus the flag on means the onboarding
                        // suspend screen applies.
                        val isLoadingStatus =
                            isDriverOnboardingCompetitorAppFlow(context) && newSettings.driverOnboardingSuspendCompetitorAppFlow
                        if (isLoadingStatus) {
                            if (isHaveBadApp) {
                                // postValue is required here because this flatMap runs on the io
                                // scheduler.
                                _state.postValue(BookingActivityViewState.ShowOnboardingSuspendCompetitorApp)
                                callApiSuspendDriver(true, listBannerIds)
                            } else {
                                if (currentDriver?.approveStatus != "suspend_competitor_app"
                                    && !supportStatus
                                ) {
                                    // No competitor app is installed, the driver is not suspended
                                    // for competitor apps, and the support flag is false, so no
                                    // request is sent. Otherwise the driver is unsuspended.
                                    Maybe.empty()
                                } else {
                                    callApiSuspendDriver(false)
                                }
                            }
                        } else if (newSettings.isCompetitorAutoSuspend) {
                            // Same decision as in the onboarding branch, but without the
                            // onboarding suspend screen.
                            when {
                                isHaveBadApp -> callApiSuspendDriver(true, listBannerIds)
                                (currentDriver?.approveStatus != "suspend_competitor_app" && !supportStatus) -> Maybe.empty()
                                else -> callApiSuspendDriver(false)
                            }
                        } else {
                            // Neither the onboarding flow nor auto-suspend applies, for example
                            // when only auto-recover is on, so the driver is unsuspended.
                            callApiSuspendDriver(false)
                        }
                    }
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Receives the driver snapshot taken before the request, along with the server's
                // result.
                handleCompetitorAppsResult(currentDriver, context, it)
            }, {
                // Errors are only logged. The screen state is not changed.
                Log.e(TAG, "Competitor apps check failed", it)
            }).disposeBy(disposer)
    }

    /**
     * A null context returns without any request. Otherwise the state is posted with the installed
     * competitor packages, comma-separated.
     */
    fun onBoardingGetCompetitorApps(context: Context?) {
        if (context == null) return

        competitorRepository.onBoardingGetCompetitorApps()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // This runs after observeOn(mainThread), so the package manager query runs on the
                // main thread.
                val allAppsInstalledPhone = getAllAppsInstalled(context)
                updateInstalledApps(allAppsInstalledPhone)
                var resultList = ""
                // Each installed item is appended with a trailing comma. For example, "a" and "b"
                // give "a,b,", and the last character is then removed.
                for (item in it) {
                    if (allAppsInstalledPhone.contains(item)) {
                        resultList += "$item,"
                    }
                }
                // An empty result stays empty, so the removal step never runs on an empty string.
                resultList = if (resultList.isEmpty()) resultList else resultList.removeRange(
                    resultList.length - 1,
                    resultList.length
                )

                _state.postValue(BookingActivityViewState.SuspendCompetitorState(resultList))
            }, {
                handleOnboardingCompetitorAppsError(it)
            }).disposeBy(disposer)
    }

    fun onNavigationSectionSelected(position: Int) {
        _navigationSectionSelected.value = position
    }

    /**
     * Collects the package of every activity that handles ACTION_MAIN with CATEGORY_LAUNCHER. An
     * app with several launcher activities appears once for each of them.
     */
    private fun getAllAppsInstalled(context: Context): List<String> {
        val packageNames: MutableList<String> = ArrayList()
        try {
            val mainIntent = Intent(Intent.ACTION_MAIN)
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER)
            val pkgAppsList = context.packageManager.queryIntentActivities(mainIntent, PackageManager.GET_META_DATA)
            for (resolveInfo in pkgAppsList) {
                val activityInfo = resolveInfo.activityInfo
                val packageName = activityInfo.packageName
                // The trim removes leading and trailing characters at or below a space.
                packageNames.add(packageName.trim { it <= ' ' })
            }
        } catch (e: Exception) {
            // On an exception, the names collected so far are returned, which may be an empty
            // list.
            e.printStackTrace()
        }
        return packageNames
    }

    /**
     * If list competitor new != list competitor old => update list competitor need check
     * @param newCompetitorApps list package names of supported app
     */
    private fun updateCompetitorApps(newCompetitorApps: List<String>): Boolean {
        // A failed read counts as no stored list, which isDifferent treats like an empty one.
        val oldCompetitorApps: List<String>? = try {
            Hawk.get("HAWK_OLD_PACKAGES_COMPETITOR")
        } catch (e: Exception) {
            null
        }
        // The stored list is replaced only when isDifferent reports a change, and the method then
        // returns true.
        if (isDifferent(newCompetitorApps, oldCompetitorApps)) {
            Hawk.put("HAWK_OLD_PACKAGES_COMPETITOR", newCompetitorApps)
            return true
        }

        return false
    }

    /**
     * If the old array of installed packages differs from the new array, or an update is flagged,
     * then replace old array by new array.
     */
    private fun updateInstalledApps(currentInstalledApps: List<String>): Boolean {
        // When a read fails, these keep their defaults of null and false, so a new non-empty list
        // counts as different.
        var oldInstalledList: List<String>? = null
        var needToUpdate = false

        try {
            oldInstalledList = Hawk.get<List<String>>("HAWK_OLD_PACKAGES_INSTALLED")
            needToUpdate = Hawk.get("HAWK_NEED_TO_UPDATE_PACKAGE_NAMES", false)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Có nên cập nhật hay không?
        return if (!isDifferent(currentInstalledApps, oldInstalledList) && !needToUpdate) {
            // The stored list is unchanged and no update is flagged, so nothing is written.
            false
        } else {
            // Stores the current list and clears the update flag in the same step.
            Hawk.put("HAWK_OLD_PACKAGES_INSTALLED", currentInstalledApps)
            Hawk.put("HAWK_NEED_TO_UPDATE_PACKAGE_NAMES", false)
            true
        }
    }

    /**
     * Compares the lists as sets with a size check: order is ignored, and repeated entries are not
     * counted. For example, [a, a, b] and [a, b, b] count as equal. A null list and an empty list
     * are treated alike.
     */
    private fun isDifferent(l1: List<String>?, l2: List<String>?): Boolean {
        // If the first list is empty, the result is true only when the second list has entries.
        return if (l1.isNullOrEmpty()) (!l2.isNullOrEmpty())
        else if (!l1.isNullOrEmpty()) {
            if (l2.isNullOrEmpty()) true
            else l1.size != l2.size || !l1.containsAll(l2)
        } else false
    }

    /**
     * Sends the installed package list to the device endpoint. Only after it succeeds does it
     * store the list as the old list and clear the update flag.
     */
    private fun callApiSendListPackageNameInDevice(currentInstalledApps: List<String>) {
        deviceDataSource.updateDevices(currentInstalledApps).subscribeOn(Schedulers.io())
            .subscribe {
                Hawk.put("HAWK_OLD_PACKAGES_INSTALLED", currentInstalledApps)
                Hawk.put("HAWK_NEED_TO_UPDATE_PACKAGE_NAMES", false)
            }
    }

    /**
     * Exactly these five status strings count as waiting for approval.
     */
    private fun isWaitingApproved(status: String): Boolean {
        return status == "waiting_approved" || status == "pending_approval"
                || status == "needs_pc_qs" || status == "needs_shipping_qs"
                || status == "needs_sticker_qs"
    }

    /**
     * Calls the API to suspend or unsuspend the driver for competitor apps,
     * optionally with the detected banner ids.
     */
    private fun callApiSuspendDriver(isSuspend: Boolean, listBannerId: List<Int>? = null): Maybe<DriverResultModel> {
        // Converted to a Maybe so it fits the same branches as Maybe.empty in getCompetitorApps.
        return driverDataSource.updateDriverCompetitor(isSuspend, listBannerId).toMaybe()
    }

    /**
     * The inbox callback may deliver null. Handling runs in viewModelScope, so it stops when the
     * view model is cleared.
     */
    fun fetchAllMessagesAsync(context: Context) {
        MoEInboxHelper.getInstance()
            .fetchAllMessagesAsync(context) { inboxData: InboxData? ->
                viewModelScope.launch {
                    handleInboxData(inboxData, this@BookingActivityViewModel)
                }
            }
    }

    /**
     * On success, the whole response is cached in Hawk, and the unread count is published and
     * passed to the callback, with null treated as 0. On an error or Loading, the callback is not
     * invoked.
     */
    fun getSettingsNotification(callback: ((Int) -> Unit)? = null) {
        viewModelScope.launch {
            when (val result = notificationRepository.getSettingsNotification()) {
                is DataResult.Success -> {
                    Hawk.put(
                        "HAWK_SETTINGS_NOTIFICATION",
                        result.data
                    )

                    result.data.unreadNumber.let {
                        // Setting value is allowed here because viewModelScope runs on the main
                        // dispatcher.
                        _totalNotiUnread.value = it ?: 0
                        callback?.invoke(it ?: 0)
                    }
                }

                is DataResult.Error -> {}
                DataResult.Loading -> {}
            }
        }
    }

    /**
     * Caches the categories in Hawk on success. The callback runs for both success and error but
     * not for Loading, so callers are notified once the request finishes either way.
     */
    fun getListCategoriesNotification(callback: (() -> Unit)? = null) {
        viewModelScope.launch {
            when (val result = notificationRepository.getListCategories()) {
                is DataResult.Success -> {
                    Hawk.put(
                        "HAWK_CATEGORIES_NOTIFICATION",
                        result.data
                    )
                    callback?.invoke()
                }

                is DataResult.Error -> {
                    callback?.invoke()
                }

                DataResult.Loading -> {}
            }
        }
    }

    /**
     * Builds the device payload: push token, platform, device name, device id, OS version and the
     * AppsFlyer id. It then sends it for the given onboarding driver id. The result is only
     * written to the debug log.
     */
    fun trackingDeviceDO(driverObId: String, context: Context) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("fcmToken", LanlatixGlobal.getFCMDeviceToken(context))
        jsonObject.addProperty("deviceType", "Android")
        jsonObject.addProperty("deviceName", DriverUserManager.getDeviceName())
        jsonObject.addProperty("deviceId", DriverUserManager.getUuid(context))
        jsonObject.addProperty("osVersion", DriverUserManager.getAndroidOS())
        jsonObject.addProperty("appsflyerId", AppsFlyerLib.getInstance().getAppsFlyerUID(context))

        // The JSON is built on the calling thread. Only the repository call runs in the coroutine.
        viewModelScope.launch {
            when (val result = driverOnboardingRepository.trackingDeviceDO(driverObId, jsonObject)) {
                is DataResult.Success -> {
                    Log.d("test123", result.data.toString())
                }

                is DataResult.Error -> {
                    Log.d("test123", result.throwable.message.toString())
                }

                DataResult.Loading -> {}
            }
        }
    }

    /**
     * Resets only the published count. The cached notification settings in Hawk keep their unread
     * number.
     */
    fun clearNotiUnreadNumber() {
        _totalNotiUnread.value = 0
    }

    /*
     * RESULT HANDLERS SECTION: each hands the result to its handler class.
     */
    private fun handleLanguageUpdateError(context: Context, throwable: Throwable) =
        CheckAndUpdateLanguageErrorHandler(context)(throwable)

    /**
     * Only passes the throwable on. The ongoing count is left unchanged.
     */
    private fun handleTotalOngoingBookingsError(throwable: Throwable) = TotalOngoingBookingsErrorIgnorer(throwable)

    /**
     * The value returned here is the vehicle type id that getDriverInfo passes to
     * getVehicleTypeInfo.
     */
    private fun handleDriverInfoSuccess(context: Context, info: DriverResultModel) =
        DriverInfoVehicleTypeMapper(context)(info)

    /**
     * This handler and several below receive the view model itself, so they can act on its state.
     */
    private fun handleDriverInfoError(context: Context, throwable: Throwable, viewModel: BookingActivityViewModel) =
        DriverInfoErrorHandler(context, viewModel)(throwable)

    private fun handleVehicleTypeInfoError(context: Context, throwable: Throwable, viewModel: BookingActivityViewModel) =
        VehicleTypeInfoErrorHandler(context, viewModel)(throwable)

    private fun handleSettingsApiError(context: Context, throwable: Throwable, viewModel: BookingActivityViewModel) =
        GetSettingsErrorHandler(context, viewModel)(throwable)

    private fun handleSwitchAvailableModeError(context: Context, throwable: Throwable, viewModel: BookingActivityViewModel) =
        SwitchAvailableModeErrorHandler(context, viewModel)(throwable)

    private fun handleStrikeList(context: Context, throwable: Throwable, viewModel: BookingActivityViewModel) =
        GetStrikePopupErrorHandler(context, viewModel)(throwable)

    /**
     * Runs on the main thread with the driver snapshot taken before the competitor request.
     */
    private fun handleCompetitorAppsResult(driver: DriverModel?, context: Context, updated: DriverResultModel) =
        CompetitorAppsSavedHandler(driver, context)(updated)

    private fun handleOnboardingCompetitorAppsError(throwable: Throwable) = OnBoardingCompetitorAppsErrorIgnorer(throwable)

    /**
     * A suspend function, so it can only be called from a coroutine such as the one in
     * fetchAllMessagesAsync.
     */
    private suspend fun handleInboxData(inboxData: InboxData?, viewModel: BookingActivityViewModel) =
        addMessagesFromMoe(inboxData, viewModel)

    /**
     * TAG is used for the log entry when the competitor check fails.
     */
    companion object {
        private const val TAG = "BookingActivityVM"
    }
}
