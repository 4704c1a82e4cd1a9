/*
 * Contract for fetching an optional popup for an area or for the driver.
 */
package com.lanlatix.driver.data.popups

import com.lanlatix.driver.data.popups.models.PopupEyePopups
import io.reactivex.Maybe

interface PopupsDataSource {

    fun getAreaPopup(areaId: Int, popupType: String): Maybe<PopupEyePopups>
    fun getDriverPopup(popupType: String): Maybe<PopupEyePopups>
}
