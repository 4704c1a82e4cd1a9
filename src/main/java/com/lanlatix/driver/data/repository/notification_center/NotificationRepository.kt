/*
 * Declares the notification-center operations: posting MoEngage and in-app messages, reading
 * settings and categories, loading the messages of one category, and marking messages read. Every
 * method suspends and returns its outcome wrapped in DataResult, so callers handle success and
 * failure through one type.
 */
package com.lanlatix.driver.data.repository.notification_center

import com.lanlatix.driver.data.DataResult
import com.lanlatix.driver.ui.notification_center.model.CategoryResponse
import com.lanlatix.driver.ui.notification_center.model.MessageItemModel
import com.lanlatix.driver.ui.notification_center.model.RequestAddMessageInApp
import com.lanlatix.driver.ui.notification_center.model.SettingsNotificationResponse
import okhttp3.ResponseBody

interface NotificationRepository  {
     suspend fun addMessageFromMoe(listNoti: List<MessageItemModel>?): DataResult<ResponseBody?>
     suspend fun getSettingsNotification(): DataResult<SettingsNotificationResponse>
     suspend fun getListCategories(): DataResult<List<CategoryResponse>>
     suspend fun getListMessageByCategory(
            categoryKey: String, createdAt: String? = null
     ): DataResult<List<MessageItemModel>>

     /**
      * Both arguments default to null, so a caller may pass ids, a category key, both or neither.
      */
     suspend fun markAsReadMessage(
            listIds: List<String>? = null, categoryKey: String? = null
     ): DataResult<ResponseBody?>

     suspend fun addMessageInApp(data: RequestAddMessageInApp?): DataResult<ResponseBody?>
}
