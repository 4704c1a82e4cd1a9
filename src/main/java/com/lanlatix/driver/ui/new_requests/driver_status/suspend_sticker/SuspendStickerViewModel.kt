/*
 * Backs the suspension sticker screen. init reads the stored driver user once to record whether
 * the driver belongs to a fleet and to choose the contact button label. contact then either dials
 * the fleet partner's phone or fetches settings to open a link. A failed settings fetch becomes an
 * Error on state. onTotalOngoingChange relies on init having run first, because isFleetDriver
 * starts out false.
 */
package com.lanlatix.driver.ui.new_requests.driver_status.suspend_sticker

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
import com.lanlatix.driver.util.extensions.openUrl
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.sellmair.disposer.Disposer
import io.sellmair.disposer.disposeBy
import kotlin.text.equals

class SuspendStickerViewModel(
    private val settingRepository: SettingRepository,
    private val bookingSQLiteHelper: BookingSQLiteHelper
) : ViewModel() {
    /**
     * Holds the settings subscription made in contact and is disposed in onCleared, so a late
     * response is not delivered after the view model is gone.
     */
    private val disposer: Disposer by lazy { Disposer() }
    /**
     * Only init sets this, so until init runs every driver counts as non-fleet.
     */
    private var isFleetDriver = false

    private val _state: MutableLiveData<SuspendStickerViewState> by lazy{MutableLiveData()}
    val state: LiveData<SuspendStickerViewState> by lazy{_state}

    val showWarningTextForDriver by lazy { MutableLiveData<Boolean>() }
    val contactButtonText by lazy { MutableLiveData<String>() }

    override fun onCleared() {
        super.onCleared()
        disposer.dispose()
    }

    fun init(context: Context) {
        DriverUserManager.getCurrentDriverUser(context)?.let {
            // A null or empty fleetPartnerId means the driver is not in a fleet. With no stored
            // user, the data is cleared instead and the button text stays unset.
            isFleetDriver = !it.fleetPartnerId.isNullOrEmpty()
            setContactButtonText(context, it)
        } ?: DriverUserManager.clearData(context)
    }

    fun contact(context: Context) {
        // This checks fleet membership again from the stored user rather than reading
        // isFleetDriver.
        DriverUserManager.getCurrentDriverUser(context)?.takeIf { !it.fleetPartnerId.isNullOrEmpty() }?.let {
            // fleet -> contact fleet phone
            it.fleetPartnerPhone?.let {
                PermissionUtils.checkPhonePermissionAndCallPhoneNumber(context, it)
            }
            // Fleet drivers return here even when no partner phone is stored, so they never reach
            // the settings request.
            return
        }
        // suspended driver -> get settings then open the contact link
        settingRepository.getSettings(context, false)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ setting ->
                setting.contactLinkForSuspendedDriver?.let {
                    // If the settings carry no link, the tap does nothing.
                    it.openUrl(context)
                }
            }, { e ->
                val error = ResponseHandler.getError(context, e)
                // Setting value directly is fine here because observeOn delivers this callback on
                // the main thread.
                _state.value = SuspendStickerViewState.Error(error)
            }).disposeBy(disposer)
    }

    fun onTotalOngoingChange(totalBookings: Int) {
        // A non-fleet driver with 2 ongoing bookings gets true, and a fleet driver with 2 gets
        // false. Any driver with 0 gets false.
        showWarningTextForDriver.value = !isFleetDriver && totalBookings > 0
    }

    private fun setContactButtonText(context: Context, driverUser: DriverModel) {
        val country = LanlatixGlobal.country_code
        // Fleet membership wins over country. The country match ignores case, so "id" and "ID"
        // both pick the Indonesian label.
        if (!driverUser.fleetPartnerId.isNullOrEmpty()) {
            contactButtonText.postValue(context.getString(R.string.txt_contact_company))
        } else if (country.equals(CountrySupportedEnum.INDONESIA.countryCode, true)) {
            contactButtonText.postValue(context.getString(R.string.txt_contact_ranger_line))
        } else {
            contactButtonText.postValue(context.getString(R.string.txt_contact_driver_hotline))
        }
    }
}
