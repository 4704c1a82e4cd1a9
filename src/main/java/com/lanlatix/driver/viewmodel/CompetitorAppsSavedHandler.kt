/*
 * Copies the approve status onto the cached driver, saves it, posts the update on the event bus,
 * then deletes the stored competitor status.
 */
package com.lanlatix.driver.viewmodel

import android.content.Context
import com.lanlatix.driver.data.driver.model.DriverModel
import com.lanlatix.driver.data.driver.model.DriverResultModel
import com.lanlatix.driver.storage.DriverUserManager
import com.orhanobut.hawk.Hawk
import org.greenrobot.eventbus.EventBus

internal class CompetitorAppsSavedHandler(
    private val driver: DriverModel?,
    private val context: Context
) : (DriverResultModel) -> Unit {

    override fun invoke(updated: DriverResultModel) {
        // A null updated model writes a null status, and a null driver skips the copy.
        driver?.approveStatus = updated.driverModel?.approveStatus
        DriverUserManager.saveDriverUser(context, driver)
        EventBus.getDefault().post(updated)
        Hawk.delete("HAWK_COMPETITOR_STATUS")
    }
}
