// Stand-in for the MoEngage SDK core (com.moengage.core.internal.model), which the registry does
// not serve: one configured SDK instance (the app uses the default one) with its logger.
package com.moengage.core.internal.model

import com.moengage.core.config.CardConfig
import com.moengage.core.config.FcmConfig
import com.moengage.core.config.NotificationConfig
import com.moengage.core.config.TrackingOptOutConfig
import com.moengage.core.internal.logger.Logger

class SdkInstance(val instanceMeta: InstanceMeta, val initConfig: InitConfig) {
    val logger = Logger("MoEngage_${instanceMeta.instanceId}")
}

data class InstanceMeta(val instanceId: String)

data class InitConfig(
    val appId: String,
    val trackingOptOut: TrackingOptOutConfig,
    val notificationConfig: NotificationConfig?,
    val fcmConfig: FcmConfig,
    val cardConfig: CardConfig = CardConfig()
)

/** A view's size in pixels. */
data class ViewDimension(val width: Int, val height: Int)

/** A module's name and version, as a module reports itself. */
data class ModuleInfo(val moduleName: String, val version: String)
