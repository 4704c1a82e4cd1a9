/*
 * Generic event identified by a name string, with optional untyped data that defaults to null.
 */
package com.lanlatix.driver.model.eventbus_event

data class BaseEvent(
    val name: String,
    val data: Any? = null
)
