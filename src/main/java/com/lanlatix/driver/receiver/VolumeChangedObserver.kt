/*
 * Tracks the notification volume and, when a content change brings a new value, tells a listener
 * to show the sound dialog at zero or hide it otherwise. The last value seen is kept in
 * previousVolume, and a listener must be set through setSettingsContentCallback before any call
 * reaches it.
 */
package com.lanlatix.driver.receiver

import android.content.Context
import android.database.ContentObserver
import android.media.AudioManager
import android.os.Handler
import com.lanlatix.driver.util.FunctionUtils

class VolumeChangedObserver(mContext: Context, handler: Handler?) :
    ContentObserver(handler) {
    private var context: Context = mContext

    /**
     * Seeded at construction, so a first onChange that finds the same level (for example 4, then 4
     * again) is ignored.
     */
    private var previousVolume = (mContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager)
        .getStreamVolume(AudioManager.STREAM_NOTIFICATION)

    override fun onChange(selfChange: Boolean) {
        super.onChange(selfChange)

        val currentVolume = FunctionUtils.getVolumeOfSoundNotification(context)
        // Repeated callbacks with an unchanged value return here before any listener call.
        if (previousVolume == currentVolume)
            return
        previousVolume = currentVolume

        // If volume = 0, we will show dialog to ask user turn up the sound for notification
        if (FunctionUtils.getVolumeOfSoundNotification(context) == 0)
            listener?.showSoundNotificationDialogWhenChangeVolume()
        else
            listener?.hideSoundNotificationDialogWhenChangeVolume()
    }

    private var listener: SettingsContentListener? = null
    fun setSettingsContentCallback(listener: SettingsContentListener) {
        this.listener = listener
    }

    interface SettingsContentListener {
        fun showSoundNotificationDialogWhenChangeVolume()
        fun hideSoundNotificationDialogWhenChangeVolume()
    }
}
