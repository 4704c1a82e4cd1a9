// Stand-in for MoEngage analytics (com.moengage.core.analytics), a tracking service the registry
// does not serve. It lets the code run and records what was asked: the events tracked, the user's
// attributes (unique id, name, e-mail, mobile number, custom ones) and the install/update status.
package com.moengage.core.analytics

import android.content.Context
import com.moengage.core.Properties
import com.moengage.core.model.AppStatus
import java.util.Collections

object MoEAnalyticsHelper {
    class TrackedEvent(val name: String, val attributes: Map<String, Any?>)

    private val events = Collections.synchronizedList(mutableListOf<TrackedEvent>())
    private val userAttributes = Collections.synchronizedMap(LinkedHashMap<String, Any>())

    /** Everything tracked since the process started, oldest first. */
    val trackedEvents: List<TrackedEvent>
        get() = synchronized(events) { events.toList() }

    /** The attributes of the current user; emptied when the user logs out. */
    val currentUserAttributes: Map<String, Any>
        get() = synchronized(userAttributes) { LinkedHashMap(userAttributes) }

    @Volatile
    var appStatus: AppStatus? = null
        private set

    fun setAppStatus(context: Context, appStatus: AppStatus) {
        this.appStatus = appStatus
    }

    fun trackEvent(context: Context, eventName: String, properties: Properties) {
        events.add(TrackedEvent(eventName, properties.attributes))
    }

    fun setUniqueId(context: Context, uniqueId: String) = setUserAttribute(context, "unique_id", uniqueId)

    fun setUserName(context: Context, userName: String) = setUserAttribute(context, "name", userName)

    fun setEmailId(context: Context, emailId: String) = setUserAttribute(context, "email", emailId)

    fun setMobileNumber(context: Context, mobileNumber: String) =
        setUserAttribute(context, "mobile", mobileNumber)

    fun setUserAttribute(context: Context, attributeName: String, attributeValue: Any) {
        userAttributes[attributeName] = attributeValue
    }

    internal fun clearUser() {
        userAttributes.clear()
    }
}
