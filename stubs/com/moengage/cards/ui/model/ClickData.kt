// Stand-in for the MoEngage cards UI (com.moengage.cards.ui.model), which the registry does not
// serve: what a click-listener is told about a card's navigation click.
package com.moengage.cards.ui.model

import com.moengage.cards.core.model.Card
import com.moengage.cards.core.model.action.NavigationAction
import com.moengage.core.model.AccountMeta

data class ClickData(
    val accountMeta: AccountMeta,
    val card: Card,
    val navigationAction: NavigationAction
)
