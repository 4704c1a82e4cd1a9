// Stand-in for the MoEngage SDK core (com.moengage.core), an analytics and engagement service the
// registry does not serve. It lets the code run: the builder's settings become the default SDK
// instance, which the other MoEngage stand-ins read.
package com.moengage.core

import android.app.Application
import com.moengage.core.config.FcmConfig
import com.moengage.core.config.NotificationConfig
import com.moengage.core.config.TrackingOptOutConfig
import com.moengage.core.internal.model.InitConfig
import com.moengage.core.internal.model.InstanceMeta
import com.moengage.core.internal.model.SdkInstance

class MoEngage private constructor(internal val application: Application, internal val initConfig: InitConfig) {

    class Builder(private val application: Application, private val appId: String) {
        private var trackingOptOut = TrackingOptOutConfig(true, true, emptySet())
        private var notificationConfig: NotificationConfig? = null
        private var fcmConfig = FcmConfig(true)

        fun configureTrackingOptOut(config: TrackingOptOutConfig) = apply { trackingOptOut = config }

        fun configureNotificationMetaData(config: NotificationConfig) = apply { notificationConfig = config }

        fun configureFcm(config: FcmConfig) = apply { fcmConfig = config }

        fun build() = MoEngage(application, InitConfig(appId, trackingOptOut, notificationConfig, fcmConfig))
    }

    companion object {
        /** The instance set up by initialiseDefaultInstance; null until then. */
        @Volatile
        var defaultInstance: SdkInstance? = null
            private set

        @JvmStatic
        fun initialiseDefaultInstance(moEngage: MoEngage) {
            defaultInstance = SdkInstance(InstanceMeta(moEngage.initConfig.appId), moEngage.initConfig)
        }
    }
}
