/*
 * Holds the suspended-driver screen's texts as LiveData for data binding and decides when the
 * warning is shown. init reads the current driver, records whether they have a fleet partner, and
 * posts the description and the country-specific contact label. onTotalOngoingChange combines that
 * fleet flag with the booking count. So init must run first, or every driver counts as non-fleet.
 * contactCS loads settings on the io scheduler and either opens the suspension contact link or
 * publishes an Error state. Its subscriptions are disposed in onCleared.
 */
package com.lanlatix.driver.ui.new_requests.driver_status.suspend_non_payment

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanlatix.driver.R
import com.lanlatix.driver.app.LanlatixGlobal
import com.lanlatix.driver.data.setting.SettingRepository
import com.lanlatix.driver.enums.CountrySupportedEnum
import com.lanlatix.driver.networking.ResponseHandler
import com.lanlatix.driver.storage.BookingSQLiteHelper
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.util.extensions.openUrl
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.sellmair.disposer.Disposer
import io.sellmair.disposer.disposeBy

class SuspendNonPaymentViewModel(private val settingRepository: SettingRepository, private val bookingSQLiteHelper: BookingSQLiteHelper):ViewModel() {
    /**
     * Stays false when no current driver is found.
     */
    private var isFleetDriver = false
    private val disposer = Disposer()
    private val _state = MutableLiveData<SuspendNonPaymentViewState>()
    val state: LiveData<SuspendNonPaymentViewState>
        get() = _state

    val descriptionText = MutableLiveData<String>()
    val showWarningTextForDriver = MutableLiveData<Boolean>()
    val contactButtonText = MutableLiveData<String>()

    override fun onCleared() {
        super.onCleared()
        disposer.dispose()
    }
    fun init(context: Context) {
        val driverUser = DriverUserManager.getCurrentDriverUser(context)
        // With no stored driver, local driver data is cleared and none of the texts are posted.
        if (driverUser != null) {
            isFleetDriver = !driverUser.fleetPartnerId.isNullOrEmpty()
            val countryCode = LanlatixGlobal.country_code
            // postValue delivers on the main thread later, so init works from any thread.
            descriptionText.postValue(context.getString(R.string.txt_driver_not_fully_paid_security_bond))
            setContactButtonText(context, countryCode)


        } else DriverUserManager.clearData(context)
    }

    fun contactCS(context: Context) {
        settingRepository.getSettings(context, false)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A missing link ends the call silently, with no error state.
                it.contactLinkForSuspendedDriver?.let { url ->
                    url.openUrl(context)
                }

            }, {
                val error = ResponseHandler.getError(context, it)
                // Set with value rather than postValue, which is valid because observeOn puts this
                // callback on the main thread.
                _state.value = SuspendNonPaymentViewState.Error(error)
            }).disposeBy(disposer)
    }

    fun onTotalOngoingChange(totalBookings: Int) {
        // A fleet driver with 3 bookings gives false; a non-fleet driver with 0 gives false; a
        // non-fleet driver with 2 gives true.
        showWarningTextForDriver.value = !isFleetDriver && totalBookings > 0
    }

    private fun setContactButtonText(context: Context, countryCode: String?) {
        // The comparison ignores case. Any non-matching code, including null when the enum code is
        // non-null, picks the hotline label.
        if(countryCode.equals(CountrySupportedEnum.INDONESIA.countryCode,true)) {
            contactButtonText.postValue(context.getString(R.string.txt_contact_ranger_line))
        } else {
            contactButtonText.postValue(context.getString(R.string.txt_contact_driver_hotline))
        }

    }
}
