// Stand-in for the MoEngage SDK core (com.moengage.core.config), which the registry does not serve:
// the settings the app hands to MoEngage.Builder, kept as given.
package com.moengage.core.config

data class TrackingOptOutConfig(
    val isCarrierTrackingEnabled: Boolean,
    val isDeviceAttributeTrackingEnabled: Boolean,
    val optedOutActivities: Set<Class<*>>
)

data class NotificationConfig(
    val smallIcon: Int,
    val largeIcon: Int,
    val notificationColor: Int,
    val isMultipleNotificationInDrawerEnabled: Boolean,
    val isBuildingBackStackEnabled: Boolean,
    val isLargeIconDisplayEnabled: Boolean
)

data class FcmConfig(val isRegistrationEnabled: Boolean)

/** Settings of the cards module; the app sets none, so these are the defaults. */
data class CardConfig(
    val cardsDateFormat: String = "MMM dd, hh:mm a",
    val isAllCategoryEnabled: Boolean = true
)
