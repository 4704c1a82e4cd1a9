/*
 * Loads the driver's watch sets from WatchSetApi, moves the home watch set, publishes the list
 * through LiveData and saves an id-to-position map in Hawk. addNewWatchSet appends a blank watch
 * set to the published list, and the recheck call's subscription is disposed in onCleared.
 */
package com.lanlatix.driver.ui.watchset

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanlatix.driver.data.setting.model.SettingsModel
import com.lanlatix.driver.listener.LanlatixApiV2Callback
import com.lanlatix.driver.model.CommonErrorModel
import com.lanlatix.driver.model.RecheckWatchSetModel
import com.lanlatix.driver.model.WatchSetModel
import com.lanlatix.driver.model.WatchSetTimeTypeModel
import com.lanlatix.driver.model.eventbus_event.StrikeInfo
import com.lanlatix.driver.networking.api_wapper.WatchSetApi
import com.lanlatix.driver.storage.DriverUserManager
import com.orhanobut.hawk.Hawk
import io.sellmair.disposer.Disposer
import io.sellmair.disposer.disposeBy

class WatchSetViewModel : ViewModel() {
    private val disposer = Disposer()
    var index: Int = 0
    /**
     * Set to true by addNewWatchSet once a blank watch set is appended; nothing here resets it.
     */
    var isAddNew: Boolean = false
    val data = MutableLiveData<List<WatchSetModel>>()
    val recheckWatchSetModel = MutableLiveData<RecheckWatchSetModel>()
    val isLoading = MutableLiveData(false)
    var strikeInfo: StrikeInfo? = null

    override fun onCleared() {
        super.onCleared()
        disposer.dispose()
    }

    fun callApiGetListWatchSet(
        context: Context,
        strikeInfo: StrikeInfo?,
        driverType: String,
        isCallToUpdateUI: Boolean = true
    ) {
        this.strikeInfo = strikeInfo
        isLoading.postValue(true)
        WatchSetApi.getListWatchSet(context, driverType, {
            isLoading.postValue(false)
            it?.let {
                // The home watch set is moved right after the "new_request" one, or to the top if there is none
                val homeWatchSet = it.firstOrNull { watchsetModel -> watchsetModel.isHome }
                homeWatchSet?.let { watchSetModel ->
                    val newRequestWatchSet =
                        it.firstOrNull { watchsetModel -> watchsetModel.watchSetType == "new_request" }
                    // Removing first means the new_request index is read after the shift: [H,
                    // A(new_request), B] becomes [A, B], A is at 0, so H goes in at 1, giving [A,
                    // H, B].
                    it.removeAt(it.indexOf(watchSetModel))
                    val newIndex = if (newRequestWatchSet != null)
                        it.indexOf(newRequestWatchSet) + 1
                    else 0
                    it.add(newIndex, watchSetModel)
                }

                // The list is reordered and the Hawk map is written even when the UI is not
                // updated.
                if (isCallToUpdateUI) {
                    data.postValue(it)
                }

                // Maps watch set id to its position, skipping the first entry; an enabled home watch set gets 0
                val watchSetPositions = HashMap<Int?, Int>()
                // Example: [A, H enabled, B] skips A, maps H to 0 and B to 1; a disabled home set
                // gets no entry.
                it.forEachIndexed { i, watchSetModel ->
                    if (i > 0) {
                        if (watchSetModel.isHome) {
                            if (watchSetModel.isEnable)
                                watchSetPositions[watchSetModel.id] = 0
                        } else
                            watchSetPositions[watchSetModel.id] = i - 1
                    }
                }

                Hawk.put("HAWK_WATCH_SET_DRIVER", watchSetPositions)
            }
        }, {
            // On failure only the loading flag is cleared; data and the stored map keep their
            // previous values.
            isLoading.postValue(false)
        })
    }

    fun addNewWatchSet(settings: SettingsModel) {
        val driver = DriverUserManager.getCurrentDriverUser()
        val timeTypes = ArrayList<WatchSetTimeTypeModel>()
        // Each time type is copied so the new watch set does not share instances with settings.
        settings.watchSetTimeTypes?.map { it.copy() }?.let { timeTypes.addAll(it) }
        val watchSetExtraRequirements = settings.watchSetExtraRequirements
        // Without a current driver or vehicle type id nothing is appended and isAddNew stays as it
        // was.
        driver?.vehicleTypeId?.let { vId ->
            isAddNew = true
            val temp = ArrayList<WatchSetModel>()
            // Builds a new list from the published one rather than mutating it, then appends the
            // blank watch set at the end.
            data.value?.let { temp.addAll(it) }
            val newWatchSetModel = WatchSetModel(
                0,
                ArrayList(),
                ArrayList(),
                arrayListOf(vId.toInt()),
                false,
                "",
                0.0,
                0.0,
                0,
                "",
                0.0,
                0.0,
                0,
                "",
                null,
                timeTypes,
                watchSetExtraRequirements?.toMutableList(),
                "normal",
                true
            )
            temp.add(newWatchSetModel)
            data.postValue(temp)
        }
    }

    fun callApiGetStatusRecheckImmediate(context: Context, driverType: String) {
        WatchSetApi.getRecheckWatchSetStatus(
            context,
            driverType,
            object : LanlatixApiV2Callback<RecheckWatchSetModel?> {
                override fun onSuccess(result: RecheckWatchSetModel?) {
                    // A null result is ignored, and errors leave recheckWatchSetModel unchanged.
                    result?.let {
                        recheckWatchSetModel.postValue(it)
                    }
                }

                override fun onError(error: CommonErrorModel) {
                }
            }).disposeBy(disposer)
    }
}
