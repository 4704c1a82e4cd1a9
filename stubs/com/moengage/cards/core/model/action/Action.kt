// Stand-in for MoEngage cards (com.moengage.cards.core.model.action), which the registry does not
// serve: what a click on a card or one of its widgets does.
package com.moengage.cards.core.model.action

import com.moengage.cards.core.model.enums.ActionType
import com.moengage.cards.core.model.enums.NavigationType

open class Action(val actionType: ActionType)

class NavigationAction(
    val navigationType: NavigationType,
    /** A class name, deep link or web address, as navigationType says. */
    val value: String,
    val kvPair: Map<String, Any>
) : Action(ActionType.NAVIGATE) {
    override fun toString() = "NavigationAction(navigationType=$navigationType, value=$value, kvPair=$kvPair)"
}
