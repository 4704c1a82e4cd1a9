/*
 * Supplies the text and error state for the screen shown to a driver suspended for inactivity.
 * init looks up the current driver; if one exists it builds the plural-aware description and
 * chooses the contact button label, and otherwise it clears stored driver data and leaves both
 * text fields empty. contactCS loads settings on the io scheduler and opens the suspended-driver
 * contact link on the main thread, or posts an Error state if loading fails. Every contactCS
 * subscription is held by disposer until onCleared.
 */
package com.lanlatix.driver.ui.new_requests.driver_status.suspend_inactivity

import android.content.Context
import android.text.Spanned

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.lanlatix.driver.R
import com.lanlatix.driver.app.LanlatixGlobal
import com.lanlatix.driver.data.driver.model.DriverModel
import com.lanlatix.driver.data.setting.SettingRepository
import com.lanlatix.driver.enums.CountrySupportedEnum
import com.lanlatix.driver.networking.ResponseHandler
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.util.extensions.openUrl
import com.lanlatix.driver.util.extensions.toSpanned

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.sellmair.disposer.Disposer
import io.sellmair.disposer.disposeBy

class SuspendInactivityViewModel(
    private val settingRepository: SettingRepository
) : ViewModel() {

    /**
     * Holds each contactCS subscription so onCleared can cancel requests still in flight when the
     * ViewModel is destroyed.
     */
    private val disposer = Disposer()

    private val _state = MutableLiveData<SuspendInactivityViewState>()
    val state: LiveData<SuspendInactivityViewState> = _state

    val descriptionText = MutableLiveData<Spanned>()
    val contactButtonText = MutableLiveData<String>()

    override fun onCleared() {
        super.onCleared()
        disposer.dispose()
    }

    /**
     * Only this call fills descriptionText and contactButtonText, and it does so with postValue,
     * so observers get the values on a later main-thread pass.
     */
    fun init(context: Context, bookingsNumber: Int, deactiveMonths: Int) {
        val driverUser = DriverUserManager.getCurrentDriverUser(context)
        if (driverUser != null) {
            setDescriptionText(
                context,
                bookingsNumber, deactiveMonths
            )
            setContactButtonText(context, driverUser)
        } else {
            DriverUserManager.clearData(context)
        }
    }

    fun contactCS(context: Context) {
        settingRepository.getSettings(context, false)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A null link ends the call silently: no URL opens and no state is posted.
                it.contactLinkForSuspendedDriver?.let { contactLink ->
                    contactLink.openUrl(context)
                }
            }, {
                // Only failures reach state; this class never posts Loading or LoadDataSuccess.
                _state.value = SuspendInactivityViewState.Error(
                    ResponseHandler.getError(context, it)
                )
            }).disposeBy(disposer)
    }

    private fun setDescriptionText(context: Context, numberRequiredOrders: Int, numberDeactiveMonth: Int) {
        // The count is passed twice, once to pick the plural form and once as the format argument,
        // so in English 1 gives the singular and 3 the plural.
        val txtBooking = context.resources.getQuantityString(
            R.plurals.txt_number_booking,
            numberRequiredOrders, numberRequiredOrders
        )
        val txtMonth = context.resources.getQuantityString(
            R.plurals.txt_number_month,
            numberDeactiveMonth, numberDeactiveMonth
        )
        val text = context.getString(
            R.string.txt_suspend_inactivity_description, txtBooking, txtMonth
        )
        descriptionText.postValue(text.toSpanned())
    }

    // Fleet drivers contact their company; others get the country's driver line
    private fun setContactButtonText(context: Context, driver: DriverModel) {
        val countryCode = LanlatixGlobal.country_code

        if (driver.fleetPartnerId.isNullOrEmpty()) {
            // The comparison ignores case, so the stored code matches in either letter case.
            if (countryCode.equals(CountrySupportedEnum.INDONESIA.countryCode, ignoreCase = true)) {
                contactButtonText.postValue(context.getString(R.string.txt_contact_ranger_line))
            } else {
                contactButtonText.postValue(context.getString(R.string.txt_contact_driver_hotline))
            }
        } else {
            contactButtonText.postValue(context.getString(R.string.txt_contact_company))
        }
    }
}
