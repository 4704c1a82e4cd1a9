/*
 * Drives the banned-app suspension screen. `init` reads the stored driver to set the fleet flag
 * and the suspension kind. `openCompetitorAppSupportLink` uses that kind to choose which settings
 * link to open. `onTotalOngoingChange` combines the fleet flag with a booking count to drive the
 * warning. `init` must run first, or `suspendType` stays null and the link call does nothing.
 */
package com.lanlatix.driver.ui.new_requests.driver_status.suspend_banned_app

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanlatix.driver.R
import com.lanlatix.driver.data.driver.model.DriverModel
import com.lanlatix.driver.data.setting.SettingRepository
import com.lanlatix.driver.networking.ResponseHandler
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.util.extensions.openUrl
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.sellmair.disposer.Disposer
import io.sellmair.disposer.disposeBy

class SuspendBannedAppViewModel(private val settingRepository: SettingRepository) : ViewModel() {

    /**
     * Holds the settings subscription so `onCleared` can dispose it if it is still running when
     * the ViewModel goes away.
     */
    private val disposer = Disposer()
    internal val _state = MutableLiveData<SuspendBannedAppViewState>()
    val state: LiveData<SuspendBannedAppViewState>
        get() = _state

    /**
     * Set in `init`; true when the stored driver has a non-empty `fleetPartnerId`.
     */
    private var isFleetDriver = false
    /**
     * Null when no driver is stored or when the stored type matches neither enum entry.
     */
    var suspendType: DriverModel.SuspendBannedApp? = null
    var title = ""
    var description = ""
    val showWarningTextForDriver = MutableLiveData<Boolean>()

    override fun onCleared() {
        super.onCleared()
        disposer.dispose()
    }

    fun init(context: Context) {
        val driverModel = DriverUserManager.getCurrentDriverUser(context)
        if (driverModel != null) {
            isFleetDriver = !driverModel.fleetPartnerId.isNullOrEmpty()
            // Compares the stored value with each entry's `type`. For example, a value equal to
            // `COMPETITOR.type` yields `COMPETITOR`, and anything else yields null.
            suspendType = when (driverModel.suspendBannedAppType) {
                DriverModel.SuspendBannedApp.PROHIBITED.type -> DriverModel.SuspendBannedApp.PROHIBITED
                DriverModel.SuspendBannedApp.COMPETITOR.type -> DriverModel.SuspendBannedApp.COMPETITOR
                else -> null
            }
        } else {
            // With no stored driver, local driver data is cleared and all fields keep their
            // defaults.
            DriverUserManager.clearData(context)
        }
    }

    fun openCompetitorAppSupportLink(context: Context) {
        // Without a known suspension kind there is no link to open, so the settings request is
        // skipped.
        suspendType ?: return
        settingRepository.getSettings(context, false)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ setting ->
                when (suspendType) {
                    DriverModel.SuspendBannedApp.PROHIBITED -> {
                        setting.prohibitedAppSupportLink.openUrl(
                            context,
                            context.getString(R.string.txt_confidentiality_policy)
                        )
                    }
                    DriverModel.SuspendBannedApp.COMPETITOR -> {
                        setting.competitorAppSupportLink.openUrl(
                            context,
                            context.getString(R.string.txt_confidentiality_policy)
                        )
                    }
                    else -> {
                    }
                }
            }, {
                // Failures are converted into an error model and posted for the view to show.
                val error = ResponseHandler.getError(context, it)
                _state.value = SuspendBannedAppViewState.Error(error)
            })
            .disposeBy(disposer)
    }

    fun onTotalOngoingChange(totalBookings: Int) {
        // A non-fleet driver with 2 ongoing bookings gets true, while a fleet driver or 0 bookings
        // gives false.
        showWarningTextForDriver.value = !isFleetDriver && totalBookings > 0
    }
}
