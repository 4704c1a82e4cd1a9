/*
 * Implements the notification repository by turning Kotlin models into Gson JSON bodies and
 * running each NotificationServices call inside BaseRepository.safeApiCall, which produces the
 * DataResult. Message models are serialized to a string and parsed back into JsonObject elements
 * so they can be sent inside a JsonArray. Every call except addMessageFromMoe passes true as
 * safeApiCall's first argument.
 */
package com.lanlatix.driver.data.repository.notification_center

import com.lanlatix.driver.data.BaseRepository
import com.lanlatix.driver.data.DataResult
import com.lanlatix.driver.data.source.notification_center.NotificationServices
import com.lanlatix.driver.ui.notification_center.model.CategoryResponse
import com.lanlatix.driver.ui.notification_center.model.MessageItemModel
import com.lanlatix.driver.ui.notification_center.model.RequestAddMessageInApp
import com.lanlatix.driver.ui.notification_center.model.SettingsNotificationResponse
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.ResponseBody

class NotificationRepositoryImp(
    private val notificationServices: NotificationServices
) : BaseRepository(), NotificationRepository {

    override suspend fun addMessageFromMoe(listNoti: List<MessageItemModel>?): DataResult<ResponseBody?> {
        val array = JsonArray()
        // A null list throws NullPointerException at the !! before any request is made; an empty
        // list posts an empty JSON array.
        listNoti!!.forEach {
            val json = JsonParser.parseString(Gson().toJson(it)).asJsonObject
            array.add(json)
        }
        return safeApiCall {
            notificationServices.addMessagesFromMoe(array)
        }
    }

    override suspend fun getSettingsNotification(): DataResult<SettingsNotificationResponse> {
        return safeApiCall(true) {
            notificationServices.getSettingsNotification()
        }
    }

    override suspend fun getListCategories(): DataResult<List<CategoryResponse>> {
        return safeApiCall(true) {
            notificationServices.getListCategories()
        }
    }

    override suspend fun getListMessageByCategory(
        categoryKey: String, createdAt: String?
    ): DataResult<List<MessageItemModel>> {
        return safeApiCall(true) {
            notificationServices.getListMessagesByCategory(
                categoryKey,
                createdAt
            )
        }
    }

    override suspend fun markAsReadMessage(
        listIds: List<String>?, categoryKey: String?
    ): DataResult<ResponseBody?> {
        // The body is built conditionally: ids is added only for a non-empty list and categoryKey
        // only for a non-empty string. For example, listIds ["a","b"] with a null categoryKey
        // sends {"ids":["a","b"]}, and two nulls send {}.
        val body = JsonObject()
        val ids = JsonArray()
        listIds?.forEach {
            ids.add(it)
        }
        listIds?.let {
            if (it.isNotEmpty()) body.add("ids", ids)
        }
        categoryKey?.let {
            if (it.isNotEmpty()) body.addProperty("categoryKey", categoryKey)
        }
        return safeApiCall(true) {
            notificationServices.markAsReadMessage(body)
        }
    }

    override suspend fun addMessageInApp(data: RequestAddMessageInApp?): DataResult<ResponseBody?> {
        val array = JsonArray()
        // The one object is wrapped in a one-element array because the service is given a
        // JsonArray. A null data serializes to JSON null, and asJsonObject then throws
        // IllegalStateException.
        val json = JsonParser.parseString(Gson().toJson(data)).asJsonObject
        array.add(json)
        return safeApiCall(true) {
            notificationServices.addMessageInApp(array)
        }
    }
}
