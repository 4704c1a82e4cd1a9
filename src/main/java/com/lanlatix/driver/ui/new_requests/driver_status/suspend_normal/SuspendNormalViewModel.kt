/*
 * Drives the suspended-driver screen: it reads the stored driver to decide fleet status and the
 * contact button label, and routes the contact action. Call init before onTotalOngoingChange,
 * because isFleetDriver stays false until init sees a driver. contact either dials the fleet
 * partner or fetches settings on an IO thread and opens the suspended-driver link on the main
 * thread. A failed fetch is published as an Error state, and each subscription is held by the
 * disposer until onCleared.
 */
package com.lanlatix.driver.ui.new_requests.driver_status.suspend_normal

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

class SuspendNormalViewModel(
    private val settingRepository: SettingRepository,
    private val bookingSQLiteHelper: BookingSQLiteHelper
) : ViewModel() {
    private val disposer = Disposer()
    private var isFleetDriver: Boolean = false
    internal val _state = MutableLiveData<SuspendNormalViewState>()
    val state: LiveData<SuspendNormalViewState> get() = _state
    val showWarningTextForDriver = MutableLiveData<Boolean>()
    val contactButtonText = MutableLiveData<String>()

    override fun onCleared() {
        super.onCleared()
        disposer.dispose()
    }

    fun init(context: Context) {
        DriverUserManager.getCurrentDriverUser(context)?.let {
            // A driver counts as fleet only when fleetPartnerId is non-null and non-empty.
            isFleetDriver = !it.fleetPartnerId.isNullOrEmpty()

            setContactButtonText(context, it)
        } ?: run {
            // With no stored driver the local data is cleared, and neither the fleet flag nor the
            // button text is set.
            DriverUserManager.clearData(context)
        }
    }

    fun contact(context: Context) {
        // Fleet drivers call their fleet partner; everyone else opens the suspended-driver contact link
        DriverUserManager.getCurrentDriverUser(context)?.let {drivermodel ->
            if (!drivermodel.fleetPartnerId.isNullOrEmpty()) {
                drivermodel.fleetPartnerPhone?.let { PermissionUtils.checkPhonePermissionAndCallPhoneNumber(context, it) }
                // Fleet drivers never reach the settings fetch, even when fleetPartnerPhone is
                // null and nothing is dialled.
                return@contact
            }
        }

        settingRepository
            .getSettings(context, false)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                it.contactLinkForSuspendedDriver?.let { StringUtils.openUrl(it, context) }
            }, {
                // Only failures reach the view through _state; a missing contact link does
                // nothing.
                ResponseHandler.getError(context, it).apply {
                    _state.value = SuspendNormalViewState.Error(this)
                }
            }).disposeBy(disposer)
    }

    fun onTotalOngoingChange(totalBookings: Int) {
        // For example, 2 ongoing bookings for a non-fleet driver gives true, while a fleet driver
        // or 0 bookings gives false.
        showWarningTextForDriver.value = totalBookings > 0 && !isFleetDriver
    }

    private fun setContactButtonText(context: Context, driverUser: DriverModel) {
        val countryCode = LanlatixGlobal.country_code
        if (!driverUser.fleetPartnerId.isNullOrEmpty()) {
            contactButtonText.postValue(context.getString(R.string.txt_contact_company))
        } else {
            // The country code is compared ignoring case, so "id" and "ID" both pick the ranger
            // line label.
            if (countryCode.equals(CountrySupportedEnum.INDONESIA.countryCode, true)) {
                contactButtonText.postValue(context.getString(R.string.txt_contact_ranger_line))
            } else {
                contactButtonText.postValue(context.getString(R.string.txt_contact_driver_hotline))
            }
        }
    }
}
