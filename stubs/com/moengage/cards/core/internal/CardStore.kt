// Stand-in for MoEngage cards (com.moengage.cards.core.internal), which the registry does not serve:
// the cards MoEngage has delivered to this device, held in memory. Cards are given here (by a test
// or a job) with add(); MoECardHelper answers from them and records what the app did with them.
package com.moengage.cards.core.internal

import com.moengage.cards.core.model.Card

object CardStore {
    private val cards = LinkedHashMap<String, Card>()
    private val shown = LinkedHashSet<String>()
    private val clicked = ArrayList<Pair<String, Int>>()
    private var changedSinceSync = false

    @Synchronized
    fun add(card: Card) {
        cards[card.cardId] = card
        changedSinceSync = true
    }

    @Synchronized
    fun all(): List<Card> = cards.values.toList()

    @Synchronized
    internal fun remove(card: Card) {
        cards.remove(card.cardId)
    }

    @Synchronized
    internal fun markShown(card: Card) {
        shown.add(card.cardId)
    }

    @Synchronized
    internal fun markClicked(card: Card, widgetId: Int) {
        clicked.add(card.cardId to widgetId)
    }

    /** Ids of the cards the app reported as shown. */
    @Synchronized
    fun shownCardIds(): Set<String> = LinkedHashSet(shown)

    /** Card id and widget id of each click the app reported, oldest first. */
    @Synchronized
    fun clicks(): List<Pair<String, Int>> = ArrayList(clicked)

    /** True once if cards were added since the last call: a sync then reports updates. */
    @Synchronized
    internal fun takeUpdates(): Boolean = changedSinceSync.also { changedSinceSync = false }
}
