/*
 * Turns ringer-mode broadcasts into show or hide requests for a dialog about notification sound.
 * Silent mode asks to show it. Vibrate and normal ask to show it when the notification volume from
 * FunctionUtils is zero, and to hide it otherwise. Other modes and other actions do nothing.
 */
package com.lanlatix.driver.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import com.lanlatix.driver.util.FunctionUtils

class RingerModeChangedReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == AudioManager.RINGER_MODE_CHANGED_ACTION) {
            val audioManager = context?.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            when (audioManager.ringerMode) {
                AudioManager.RINGER_MODE_SILENT -> {
                    listener?.showSoundNotificationDialog()
                }

                AudioManager.RINGER_MODE_VIBRATE,
                AudioManager.RINGER_MODE_NORMAL -> {
                    // A volume of 0 counts as muted even when sound is on, so normal mode with
                    // volume 0 still calls show.
                    if (FunctionUtils.getVolumeOfSoundNotification(context) == 0) {
                        listener?.showSoundNotificationDialog()
                    } else {
                        listener?.hideSoundNotificationDialog()
                    }
                }

                else -> {
                }
            }
        }
    }

    /**
     * Stays null until setRingerModeChangedCallback runs, and every call through it is skipped
     * while null, so earlier broadcasts are lost.
     */
    private var listener: RingerModeChangedListener? = null
    fun setRingerModeChangedCallback(listener: RingerModeChangedListener) {
        this.listener = listener
    }

    interface RingerModeChangedListener {
        fun hideSoundNotificationDialog()
        fun showSoundNotificationDialog()
    }
}
