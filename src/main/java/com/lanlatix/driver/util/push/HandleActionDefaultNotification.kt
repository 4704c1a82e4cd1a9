package com.lanlatix.driver.util.push

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lanlatix.driver.activity.BookingActivity
import com.lanlatix.driver.app.MainApplication
import com.lanlatix.driver.enums.NavigationTypeEnum
import com.lanlatix.driver.ui.notification_center.NotificationCenterViewModel
import com.lanlatix.driver.ui.notification_center.model.MessageAction
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Opened by tapping a notification-centre push. It removes the notification, routes the action's
 * link as the notification centre's message buttons do, and closes.
 */
open class HandleActionDefaultNotification : AppCompatActivity() {
    private val viewModel: NotificationCenterViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LocalNotificationUtil.removeNotificationId(this, intent.getIntExtra("KEY_NOTIFICATION_ID", 0))
        val url = intent.getStringExtra("KEY_URL")
        if (!url.isNullOrEmpty()) {
            // A deep link covers every address: driver screens, the FAQ, or any other link.
            val action = MessageAction(navigationType = NavigationTypeEnum.DEEP_LINK.value, value = url)
            viewModel.handleActionForMsgButton(this, action, "")
            // A driver screen is stored for BookingActivity, which opens it when it starts.
            if (MainApplication.getInstance().screensFlag.isNotEmpty()) {
                val bookingIntent = Intent(this, BookingActivity::class.java)
                bookingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(bookingIntent)
            }
        }
        finish()
    }
}
