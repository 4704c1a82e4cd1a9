package com.lanlatix.driver.mission_cards

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanlatix.driver.data.repository.analytics.AnalyticsRepository
import com.moengage.cards.core.MoECardHelper
import com.moengage.cards.core.model.Card
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MissionViewModel @Inject constructor(
    application: Application,
    private val analyticsRepository: AnalyticsRepository,
    private val ioCoroutinesDispatcher: CoroutineDispatcher,
    private val mainCoroutineDispatcher: CoroutineDispatcher
) :
    AndroidViewModel(application) {
    val event = MutableLiveData<MissionClickEvent>()

    val state = MutableLiveData<MissionState>()

    private val _cardsListAvailable = MutableLiveData<List<Card>>()
    val cardsListAvailable: LiveData<List<Card>> = _cardsListAvailable

    private val _cardsListActive = MutableLiveData<List<Card>>()
    val cardsListActive: LiveData<List<Card>> = _cardsListActive

    private val _cardsListCompleted = MutableLiveData<List<Card>>()
    val cardsListCompleted: LiveData<List<Card>> = _cardsListCompleted

    var justAcceptMission: Boolean = false

    private val context get() = getApplication<Application>()

    fun getCardsForCategory(categoryName: String, onCountingAvailableMissionCard: (Int) -> Unit) {
        viewModelScope.launch(ioCoroutinesDispatcher) {
            val cards = MoECardHelper.getCardsForCategory(context, categoryName)
            withContext(mainCoroutineDispatcher) {
                if (categoryName == MissionCategory.AVAILABLE.value) {
                    _cardsListAvailable.value = cards?.cards
                    // A null category result counts as 0 available cards.
                    onCountingAvailableMissionCard(cards?.cards?.size ?: 0)
                } else if (categoryName == MissionCategory.ACTIVE.value) {
                    val activeCompletedCards =
                        MoECardHelper.getCardsForCategory(context, MissionCategory.COMPLETED.value)
                    // Drop active cards whose flow already has a completed card
                    val completedCards: List<Card>? = activeCompletedCards?.cards
                    // An active card is dropped when any completed card shares its flowId. If the
                    // completed category returns null, every active card is kept.
                    val filteredListActive = cards?.cards?.filterNot {
                        (completedCards?.firstOrNull { card ->
                            card.getCardDataFiltered().flowId == it.getCardDataFiltered().flowId
                        }) != null
                    }
                    _cardsListActive.value = filteredListActive
                } else if (categoryName == MissionCategory.COMPLETED.value) {
                    _cardsListCompleted.value = cards?.cards
                }
            }
            // Loaded is posted 500 ms after the lists are set, even when categoryName matches no
            // category. postValue is needed because this runs on the IO dispatcher.
            delay(500L)
            state.postValue(MissionState.Loaded)
        }
    }

    fun syncAndGetCardsForCategory(
        categoryName: String,
        isSyncSilently: Boolean? = false,
        onCountingAvailableMissionCard: (Int) -> Unit
    ) {
        // Only an explicit false posts Loading. Passing null syncs silently, the same as true.
        if (isSyncSilently == false) {
            state.postValue(MissionState.Loading)
        }
        syncCards(isSyncSilently) {
            getCardsForCategory(categoryName) { onCountingAvailableMissionCard(it) }
        }
    }

    /**
     * Returns the cards of the available, active and completed categories.
     */
    fun getCardsForAllCategory(): Triple<List<Card>?, List<Card>?, List<Card>?> {
        // This runs on the caller's thread. An element of the Triple is null when its category
        // returns null.
        val availableCardsList =
            MoECardHelper.getCardsForCategory(context, MissionCategory.AVAILABLE.value)
        val activeCardsList =
            MoECardHelper.getCardsForCategory(context, MissionCategory.ACTIVE.value)
        val completeCardsList =
            MoECardHelper.getCardsForCategory(context, MissionCategory.COMPLETED.value)
        return Triple(
            availableCardsList?.cards,
            activeCardsList?.cards,
            completeCardsList?.cards
        )
    }

    fun syncCards(isSyncSilently: Boolean? = false, syncCompleteListener: () -> Unit) {
        if (isSyncSilently == false) {
            state.postValue(MissionState.Loading)
        }
        MoECardHelper.fetchCards(context) {
            // Tracking Fetch Cards
            analyticsRepository.trackMoEngageFetchingCards(
                context, "from_mission", it, it.toString()
            )
            // Called only from the fetch callback, after tracking, so the cards are read after
            // each sync finishes.
            syncCompleteListener()
        }
    }

    fun init() {
        // Setting value directly needs the main thread, while state is posted.
        event.value = MissionClickEvent.None
        state.postValue(MissionState.Idle)
    }

    suspend fun deleteCardsInsideOneFlow(cards: List<Card>?) {
        // Only the search runs on the IO dispatcher. The deletes and the refresh run on the
        // caller's context.
        val listCardNeedDelete = withContext(ioCoroutinesDispatcher) { findCardsNeedDelete(cards) }

        // Need to make sure there're some cards need to be removed.
        if (listCardNeedDelete.isNotEmpty()) {
            // Remove the duplicated card, retain only one card
            for (card in listCardNeedDelete) {
                MoECardHelper.deleteCard(context, card)
            }

            // Refresh
            MoECardHelper.refreshCards(context) {

            }
        }
    }

    /**
     * Keeps one card per flowId, the one with the greatest createdAt, and returns the rest for
     * deletion. On a tie the card seen first stays. A null list gives an empty result. Example:
     * A(flow 1, createdAt 10), B(flow 1, 20), C(flow 2, 5) returns [A].
     */
    private fun findCardsNeedDelete(cards: List<Card>?): List<Card> {
        // The list we need to filter - distincted
        val distinctedCards = mutableListOf<Card>()

        // The list we manually filter based on the distinctedCards.
        // This is the list is the final list of card we need to remove
        val duplicatedCards = mutableListOf<Card>()

        // Filtering duplicated task
        cards?.forEach { card ->
            if (distinctedCards.isEmpty()) {
                distinctedCards.add(card)
                return@forEach
            }

            val sameCard = distinctedCards.firstOrNull {
                it.getCardDataFiltered().flowId == card.getCardDataFiltered().flowId
            }

            if (sameCard != null) {
                // This card already exist in the list based on the flowId
                if (sameCard.getCardDataFiltered().createdAt < card.getCardDataFiltered().createdAt) {
                    // If new one has the latest timeStamp, remove the old
                    distinctedCards.remove(sameCard)
                    distinctedCards.add(card)
                    duplicatedCards.add(sameCard)
                } else {
                    // Stay remove this new card
                    duplicatedCards.add(card)
                }

            } else {
                // This card haven't been exist in the list. Go ahead, add it
                distinctedCards.add(card)
            }
        }
        return duplicatedCards
    }

    fun onCardItemButtonClicked(card: Card) {
        event.value = MissionClickEvent.ShowMissionClickedAction(card)
    }
}
