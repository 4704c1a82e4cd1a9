/*
 * Fetches popups through PopupsService and turns each raw response into at most one
 * PopupEyePopups. Both public methods pass the body to getPopupFromResponse, which reads its
 * "object" field with Gson. A parsed popup becomes a Maybe success, while a missing field
 * completes the Maybe empty, so callers can tell "no popup" from a failed request.
 */
package com.lanlatix.driver.data.popups

import com.lanlatix.driver.data.popups.models.PopupEyePopups
import com.google.gson.Gson
import io.reactivex.Maybe
import okhttp3.ResponseBody
import org.json.JSONObject

class PopupsRemoteDataSource(private val popupsApi: PopupsService) : PopupsDataSource {

    override fun getAreaPopup(areaId: Int, popupType: String): Maybe<PopupEyePopups> {
        return popupsApi.getAreaPopup(areaId, popupType).flatMapMaybe {
            val popup = getPopupFromResponse(it)
            if (popup != null) {
                return@flatMapMaybe Maybe.just(popup)
            } else {
                return@flatMapMaybe Maybe.empty<PopupEyePopups>()
            }
        }
    }

    override fun getDriverPopup(popupType: String): Maybe<PopupEyePopups> {
        return popupsApi.getDriverPopup(popupType).flatMapMaybe {
            val popup = getPopupFromResponse(it)
            if (popup != null) {
                return@flatMapMaybe Maybe.just(popup)
            } else {
                return@flatMapMaybe Maybe.empty<PopupEyePopups>()
            }
        }
    }

    /**
     * Parses the body as JSON and returns null when "object" is absent or JSON null.
     */
    private fun getPopupFromResponse(body: ResponseBody): PopupEyePopups? {
        val jsonObject = JSONObject(body.string())
        return if (!jsonObject.isNull("object")) {
            Gson().fromJson(jsonObject.getJSONObject("object").toString(),
                PopupEyePopups::class.java)
        } else {
            null
        }
    }
}
