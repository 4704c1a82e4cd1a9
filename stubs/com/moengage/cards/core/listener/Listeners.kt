// Stand-in for MoEngage cards (com.moengage.cards.core.listener), which the registry does not
// serve: the callbacks of card syncs and fetches.
package com.moengage.cards.core.listener

import com.moengage.cards.core.model.CardData
import com.moengage.cards.core.model.SyncCompleteData

fun interface SyncCompleteListener {
    fun onSyncComplete(data: SyncCompleteData?)
}

fun interface CardAvailableListener {
    fun onCardAvailable(cardData: CardData?)
}
