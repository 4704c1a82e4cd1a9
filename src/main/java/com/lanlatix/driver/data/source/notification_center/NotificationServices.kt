/*
 * Declares the Retrofit endpoints for the notification center, all as suspend functions to be
 * called from coroutines. Two POSTs upload JSON arrays of messages, GETs load categories, settings
 * and one category's messages, and a PUT marks messages as read. The write calls return the
 * undecoded ResponseBody.
 */
package com.lanlatix.driver.data.source.notification_center

import com.lanlatix.driver.ui.notification_center.model.CategoryResponse
import com.lanlatix.driver.ui.notification_center.model.MessageItemModel
import com.lanlatix.driver.ui.notification_center.model.SettingsNotificationResponse
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface NotificationServices {
    @POST("notifications/inapp")
    suspend fun addMessageInApp(
        @Body jsonObject: JsonArray
    ): ResponseBody

    @POST("notifications/moengage")
    suspend fun addMessagesFromMoe(
        @Body data: JsonArray
    ): ResponseBody

    @GET("notifications/categories")
    suspend fun getListCategories(): List<CategoryResponse>

    @GET("notifications/settings")
    suspend fun getSettingsNotification(): SettingsNotificationResponse

    /**
     * createdAt defaults to null, and Retrofit leaves a null query parameter out of the URL, so
     * then only categoryKey is sent.
     */
    @GET("notifications")
    suspend fun getListMessagesByCategory(
        @Query("categoryKey") categoryKey: String,
        @Query("createdAt") createdAt: String? = null
    ): List<MessageItemModel>

    @PUT("notifications/mark_as_read")
    suspend fun markAsReadMessage(
        @Body jsonObject: JsonObject
    ): ResponseBody
}
