/*
 * Backs the police-clearance suspension screen. init reads the stored driver, records whether the
 * driver belongs to a fleet partner and picks the contact button label. contact either phones the
 * fleet partner or fetches settings and opens the suspended-driver contact link. The fleet flag is
 * set by init and read by onTotalOngoingChange, so init must be called first. Rx subscriptions are
 * collected in a disposer that is released in onCleared.
 */
package com.lanlatix.driver.ui.new_requests.driver_status.suspend_police_clearance

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanlatix.driver.R
import com.lanlatix.driver.app.LanlatixGlobal
import com.lanlatix.driver.data.driver.model.DriverModel
import com.lanlatix.driver.data.setting.SettingRepository
import com.lanlatix.driver.enums.CountrySupportedEnum
import com.lanlatix.driver.networking.ResponseHandler
import com.lanlatix.driver.storage.BookingSQLiteHelper
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.util.PermissionUtils
import com.lanlatix.driver.util.extensions.StringUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.sellmair.disposer.Disposer
import io.sellmair.disposer.disposeBy

class SuspendPoliceClearanceViewModel(
    private val settingRepository: SettingRepository,
    private val bookingSQLiteHelper: BookingSQLiteHelper
) : ViewModel() {

    /**
     * Stays false if no driver is stored, so the warning then shows whenever the booking count is
     * above zero.
     */
    private var isFleetDriver = false
    private val disposer = Disposer()
    internal val _state = MutableLiveData<SuspendPoliceClearanceViewState>()
    val state: LiveData<SuspendPoliceClearanceViewState> get() = _state
    val showWarningTextForDriver = MutableLiveData<Boolean>()
    val contactButtonText = MutableLiveData<String>()

    override fun onCleared() {
        super.onCleared()
        disposer.dispose()
    }

    fun init(context: Context) {
        val driver = DriverUserManager.getCurrentDriverUser(context)
        if (driver != null) {
            // A null or an empty partner id both mean the driver is not a fleet driver.
            isFleetDriver = !driver.fleetPartnerId.isNullOrEmpty()
            setContactButtonText(context, driver)
        } else {
            // With no stored driver, stored data is cleared and no button label is set.
            DriverUserManager.clearData(context)
        }
    }

    fun contact(context: Context) {
        val driver = DriverUserManager.getCurrentDriverUser(context)
        // Re-reads the stored driver instead of using isFleetDriver, so it reflects the current
        // stored data.
        if (driver != null && !driver.fleetPartnerId.isNullOrEmpty()) {
            // A fleet driver with no partner phone gets no action.
            driver.fleetPartnerPhone?.let {
                PermissionUtils.checkPhonePermissionAndCallPhoneNumber(
                    context,
                    it
                )
            }
        } else {
            // Settings load on the io thread, and results arrive on the main thread, which lets
            // both callbacks assign LiveData values directly.
            settingRepository.getSettings(context, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({ setting ->
                    setting.contactLinkForSuspendedDriver?.let {
                        StringUtils.openUrl(
                            it, context
                        )
                    }
                }, { err ->
                    _state.value =
                        SuspendPoliceClearanceViewState.Error(ResponseHandler.getError(context, err))
                }).disposeBy(disposer)
        }
    }

    fun onTotalOngoingChange(totalBookings: Int) {
        // For example, a non-fleet driver with 2 ongoing bookings gets true, while a fleet driver
        // gets false for any count.
        showWarningTextForDriver.value = !isFleetDriver && totalBookings > 0
    }

    private fun setContactButtonText(context: Context, driver: DriverModel) {
        val country_code = LanlatixGlobal.country_code
        // Fleet membership wins first; otherwise an Indonesia country code, matched
        // case-insensitively, picks the line label, and any other code picks the hotline label.
        val contactButtonText: String = if (!driver.fleetPartnerId.isNullOrEmpty()) {
            context.getString(R.string.txt_contact_company)
        } else if (country_code.equals(CountrySupportedEnum.INDONESIA.countryCode, true)) {
            context.getString(R.string.txt_contact_ranger_line)
        } else {
            context.getString(R.string.txt_contact_driver_hotline)
        }
        // postValue lets this be called off the main thread, and the value is delivered
        // asynchronously.
        this.contactButtonText.postValue(contactButtonText)

    }

}
