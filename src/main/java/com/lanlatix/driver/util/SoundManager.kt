/*
 * Plays notification sounds per NotificationType, keeping one single-stream SoundPool per type in
 * a shared map. init must run first: it obtains the AudioManager and starts a background load for
 * each of four types, so a play call made before that type's load finishes finds no entry and
 * stays silent. play starts the sound, records which notification id owns the type, and can arm a
 * main-thread timer that later stops every type tied to that id. soundPoolMap is written from an
 * io thread, so its reads and writes go through soundPoolLock.
 */
package com.lanlatix.driver.util

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import androidx.annotation.RawRes
import com.lanlatix.driver.R
import com.lanlatix.driver.enums.NotificationType
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.security.InvalidParameterException
import java.util.HashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

object SoundManager {
    private val soundPoolLock = Object()
    /**
     * One loaded pool per type, inserted only after the background load completes.
     */
    private val soundPoolMap = HashMap<NotificationType, SoundPoolContainer>()
    /**
     * Timer subscription created by play for each type, disposed when the type is played again,
     * stopped or released.
     */
    private val disposableMap = HashMap<NotificationType, Disposable?>()
    /**
     * Notification id that last played each type, so stop(notificationId) can find which types to
     * silence.
     */
    private val notificationIdMap = HashMap<NotificationType, Int>()

    lateinit var audioManager: AudioManager
    /**
     * When true, play starts streams at volume 0 instead of the container's volume; streams
     * already playing keep their volume.
     */
    var soundAreMuted = false

    fun init(context: Context) {
        // The AudioManager is assigned only once, so repeated init calls keep the first one, and
        // the loads below skip types already present.
        if (!::audioManager.isInitialized) {
            audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        }
        loadSound(context, NotificationType.UBERIZED)
        loadSound(context, NotificationType.ASSIGN)
        loadSound(context, NotificationType.BOOKING_COMING)
        loadSound(context, NotificationType.MATCH_WATCH_SET)
    }

    /**
     * loadSound, loading SoundPool for the notification type
     * @param context The context
     * @param type The notification type
     * @param volume The volume
     */
    private fun loadSound(
        context: Context,
        type: NotificationType,
        volume: Float = 1f
    ) {
        // A type already in the map is not loaded again; after release removes its entry, a later
        // init loads it again.
        if (synchronized(soundPoolLock) { soundPoolMap.containsKey(type) }) return

        // The container constructor blocks for up to five seconds waiting for the load, so it runs
        // on the io scheduler and the entry appears in the map only afterwards.
        Completable.fromAction {
            // All four types loaded by init are looping, so their sounds repeat until stopped or
            // timed out.
            val doesLoop = type == NotificationType.UBERIZED || type == NotificationType.ASSIGN
                    || type == NotificationType.BOOKING_COMING || type == NotificationType.MATCH_WATCH_SET
            val container =
                SoundPoolContainer(
                    context,
                    getSoundResId(type),
                    doesLoop,
                    volume
                )
            synchronized(soundPoolLock) {
                soundPoolMap[type] = container
            }
        }.subscribeOn(Schedulers.io())
            .subscribe()
    }

    /**
     * getSoundResId, get sound resource id
     * @param type The notification type
     */
    @RawRes
    private fun getSoundResId(type: NotificationType): Int {
        // Two sound files are shared: UBERIZED and BOOKING_COMING use one, ASSIGN and
        // MATCH_WATCH_SET the other; any other type throws, which from loadSound happens inside
        // the background action.
        return when (type) {
            NotificationType.UBERIZED -> {
                R.raw.general_notification
            }
            NotificationType.ASSIGN -> {
                R.raw.assign_driver_amend_booking
            }
            NotificationType.BOOKING_COMING -> {
                R.raw.general_notification
            }
            NotificationType.MATCH_WATCH_SET -> {
                R.raw.assign_driver_amend_booking
            }
            else -> {
                throw InvalidParameterException("Type must be NotificationType.Uberized or NotificationType.Assign")
            }
        }
    }

    /**
     * play, play sound
     * @param type The notification type
     * @param notificationId The notification id
     * @param timeout The timeout in milliseconds
     * @param playSound Whether to play sound
     */
    @JvmOverloads
    fun play(
        type: NotificationType,
        notificationId: Int,
        timeout: Long = 0L,
        playSound: Boolean = true
    ) {
        if (!playSound) return
        // Nothing plays if the type's pool is not loaded yet.
        if (synchronized(soundPoolLock) { soundPoolMap.containsKey(type) }) {
            val disposable = disposableMap[type]
            // A still-running timer from an earlier play of this type is cancelled and the old
            // stream stopped before the new one starts.
            if (disposable != null && !disposable.isDisposed) {
                disposable.dispose()
                stop(type)
            }
            notificationIdMap[type] = notificationId
            // Looked up again under the lock; the entry was just confirmed present.
            val container = synchronized(soundPoolLock) { soundPoolMap[type]!! }
            val volume = if (soundAreMuted) 0F else container.volume
            val priority = 1
            // SoundPool loop count: -1 repeats forever, 0 plays once.
            val playDoesLoop = if (container.looping) -1 else 0
            val rate = 1.0F
            // The returned stream id is kept for stop; with one max stream per pool it is this
            // type's only stream.
            container.streamId = container.soundPool.play(
                container.soundId,
                volume,
                volume,
                priority,
                playDoesLoop,
                rate
            )
            // With a timeout such as 30000, the sound is stopped 30 s later on the main thread
            // through stop(notificationId), which stops every type still mapped to that id; a
            // timeout of 0 leaves a looping sound playing until stopped.
            if (timeout > 0) {
                disposableMap[type] =
                    Completable.timer(timeout, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .doOnEvent { stop(notificationId) }
                        .subscribe()
            }
        }
    }

    fun pause(type: NotificationType) {
        val container = synchronized(soundPoolLock) { soundPoolMap[type] }
        // autoPause pauses every stream of the pool, which here holds at most one.
        container?.soundPool?.autoPause()
    }

    fun resume(type: NotificationType) {
        val container = synchronized(soundPoolLock) { soundPoolMap[type] }
        container?.soundPool?.autoResume()
    }

    fun stop(notificationId: Int) {
        // Removal goes through the iterator so the map can shrink while it is walked; several
        // types sharing one id are all stopped.
        val iterator = notificationIdMap.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item.value == notificationId) {
                val type = item.key
                iterator.remove()
                stop(type)
            }
        }
    }

    fun stop(type: NotificationType) {
        val container = synchronized(soundPoolLock) { soundPoolMap[type] }
        if (container != null) {
            // Disposing the timer keeps it from firing another stop later.
            val disposable = disposableMap[type]
            disposable?.dispose()
            container.soundPool.stop(container.streamId)
        }
    }

    fun release(type: NotificationType) {
        val disposable = disposableMap[type]
        disposable?.dispose()
        // The pool is released before its entry is removed, so the type must be loaded again
        // through init before play works for it.
        synchronized(soundPoolLock) { soundPoolMap[type] }?.soundPool?.release()
        synchronized(soundPoolLock) { soundPoolMap.remove(type) }
    }

    private class SoundPoolContainer(
        context: Context,
        @RawRes soundResId: Int,
        val looping: Boolean,
        val volume: Float = 1f
    ) {
        val soundPool: SoundPool
        val soundId: Int
        var streamId: Int = 0

        /**
         * Builds a one-stream pool with notification usage and blocks the caller until the
         * load-complete callback fires or five seconds pass; a soundId of 0 means the load failed,
         * so there is no wait.
         */
        init {
            val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_UNKNOWN)
                .build()

            soundPool = SoundPool.Builder()
                .setMaxStreams(1)
                .setAudioAttributes(audioAttributes)
                .build()

            val loaded = CountDownLatch(1)
            soundPool.setOnLoadCompleteListener { _, _, _ -> loaded.countDown() }
            soundId = soundPool.load(context, soundResId, 1)
            if (soundId != 0) loaded.await(5, TimeUnit.SECONDS)
        }
    }
}
