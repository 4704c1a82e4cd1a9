// Stand-in for MoEngage inbox (com.moengage.inbox.core.model.actions), which the registry does not
// serve: what opening an inbox message does.
package com.moengage.inbox.core.model.actions

import com.moengage.inbox.core.model.enums.NavigationType

open class Action

data class NavigationAction(
    val navigationType: NavigationType,
    /** A web address, deep link or screen name, as navigationType says. */
    val value: String,
    /** The key-value pairs of the push the message came from. */
    val kvPair: Map<String, Any>
) : Action()
