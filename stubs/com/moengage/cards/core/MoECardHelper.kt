// Stand-in for MoEngage cards (com.moengage.cards.core), a campaign-cards service the registry does
// not serve. It answers from the cards held in CardStore (there is no MoEngage server to sync with)
// and delivers callbacks on the main thread.
package com.moengage.cards.core

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.moengage.cards.core.internal.CardStore
import com.moengage.cards.core.listener.CardAvailableListener
import com.moengage.cards.core.listener.SyncCompleteListener
import com.moengage.cards.core.model.Card
import com.moengage.cards.core.model.CardData
import com.moengage.cards.core.model.SyncCompleteData
import com.moengage.cards.core.model.enums.SyncType
import com.moengage.core.MoEngage
import com.moengage.core.model.AccountMeta

/**
 * Each call snapshots CardStore when it is made and posts the listener to the main thread, so the
 * callback runs later even when the call comes from the main thread. Each sync consumes
 * CardStore's update flag, so only the first sync after an add() reports updates.
 */
object MoECardHelper {
    private const val ALL = "All"
    private val mainHandler = Handler(Looper.getMainLooper())

    /** Whether the cards screen is open (between onCardSectionLoaded and onCardSectionUnloaded). */
    @Volatile
    var isCardSectionLoaded = false
        private set

    fun fetchCards(context: Context, listener: CardAvailableListener) {
        val data = CardData(ALL, CardStore.all())
        mainHandler.post { listener.onCardAvailable(data) }
    }

    fun refreshCards(context: Context, listener: SyncCompleteListener) = sync(SyncType.PULL_TO_REFRESH, listener)

    fun onCardSectionLoaded(context: Context, listener: SyncCompleteListener) {
        isCardSectionLoaded = true
        sync(SyncType.INBOX_OPEN, listener)
    }

    fun onCardSectionUnloaded(context: Context) {
        isCardSectionLoaded = false
    }

    fun getCardsInfo(context: Context): CardData = CardData(ALL, CardStore.all())

    fun getCardsForCategory(context: Context, category: String): CardData =
        CardData(category, CardStore.all().filter { category == ALL || it.category == category })

    fun getCardCategories(context: Context, appId: String): List<String> =
        CardStore.all().map { it.category }.distinct()

    fun isAllCategoryEnabled(context: Context, appId: String): Boolean =
        MoEngage.defaultInstance?.initConfig?.cardConfig?.isAllCategoryEnabled ?: true

    fun deleteCard(context: Context, card: Card) = CardStore.remove(card)

    fun cardShown(context: Context, card: Card) = CardStore.markShown(card)

    fun cardClicked(context: Context, card: Card, widgetId: Int) = CardStore.markClicked(card, widgetId)

    private fun sync(syncType: SyncType, listener: SyncCompleteListener) {
        val appId = MoEngage.defaultInstance?.instanceMeta?.instanceId ?: ""
        val data = SyncCompleteData(CardStore.takeUpdates(), syncType, AccountMeta(appId))
        mainHandler.post { listener.onSyncComplete(data) }
    }
}
