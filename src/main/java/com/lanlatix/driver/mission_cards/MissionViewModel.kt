/*
 * Loads cards from the card library by category (available, active and completed), publishes them
 * through LiveData, and removes repeated cards that share a flow id. The top-level extension
 * functions read display and tracking fields from a card's metadata and its campaign payload JSON.
 * The usual path is syncCards, which fetches from the server, then getCardsForCategory, which
 * reads the local cards on the IO dispatcher and sets the lists on the main dispatcher. The shared
 * state LiveData goes Idle from init, then Loading when a sync is not silent, then Loaded once a
 * category read has finished.
 */
package com.lanlatix.driver.mission_cards

import com.lanlatix.driver.di.IoDispatcher
import com.lanlatix.driver.di.MainDispatcher
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.lanlatix.driver.data.repository.analytics.AnalyticsRepository
import com.moengage.cards.core.MoECardHelper
import com.moengage.cards.core.model.Card
import com.moengage.cards.core.model.Container
import com.moengage.cards.ui.model.ClickData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Hilt supplies two dispatchers: the IO one is used for card reads and the main one for setting
 * LiveData values.
 */
@HiltViewModel
class MissionViewModel @Inject constructor(
    application: Application,
    private val analyticsRepository: AnalyticsRepository,
    @IoDispatcher private val ioCoroutinesDispatcher: CoroutineDispatcher,
    @MainDispatcher private val mainCoroutineDispatcher: CoroutineDispatcher
) :
    AndroidViewModel(application) {
    /**
     * Holds the latest click event. It is written with value=, so init and onCardItemButtonClicked
     * must run on the main thread.
     */
    val event = MutableLiveData<MissionClickEvent>()

    /**
     * Changed with postValue, so it can be written from the IO coroutine.
     */
    val state = MutableLiveData<MissionState>()

    /**
     * Each category has a private mutable list and a public read-only view of it.
     */
    private val _cardsListAvailable = MutableLiveData<List<Card>>()
    val cardsListAvailable: LiveData<List<Card>> = _cardsListAvailable

    private val _cardsListActive = MutableLiveData<List<Card>>()
    val cardsListActive: LiveData<List<Card>> = _cardsListActive

    private val _cardsListCompleted = MutableLiveData<List<Card>>()
    val cardsListCompleted: LiveData<List<Card>> = _cardsListCompleted

    var justAcceptMission: Boolean = false

    /**
     * Calls getApplication each time it is read, so the card library always gets the application
     * context.
     */
    private val context get() = getApplication<Application>()

    /**
     * The callback runs only for the available category, on the main dispatcher, and gets the card
     * count, or 0 when the result or its list is null. A category name that matches none of the
     * three leaves every list unchanged, but Loaded is still posted.
     */
    fun getCardsForCategory(categoryName: String, onCountingAvailableMissionCard: (Int) -> Unit) {
        viewModelScope.launch(ioCoroutinesDispatcher) {
            val cards = MoECardHelper.getCardsForCategory(context, categoryName)
            // The lists are set with value=, which needs the main thread, so the branch runs
            // inside the main dispatcher.
            withContext(mainCoroutineDispatcher) {
                if (categoryName == MissionCategory.AVAILABLE.value) {
                    _cardsListAvailable.value = cards?.cards
                    onCountingAvailableMissionCard(cards?.cards?.size ?: 0)
                } else if (categoryName == MissionCategory.ACTIVE.value) {
                    // This second read of the completed category runs inside the main-dispatcher
                    // block.
                    val activeCompletedCards =
                        MoECardHelper.getCardsForCategory(context, MissionCategory.COMPLETED.value)
                    // Drop active cards whose flow already has a completed card
                    val completedCards: List<Card>? = activeCompletedCards?.cards
                    // Suppose the active cards belong to flows A and B and a completed card
                    // belongs to flow A: only B's card is kept. If the completed list is null,
                    // nothing is dropped. If the active result is null, the list is set to null.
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
            // Runs after the withContext block returns, so Loaded is posted only after the list
            // has been set.
            delay(500L)
            state.postValue(MissionState.Loaded)
        }
    }

    /**
     * A null isSyncSilently counts as silent, because null == false is false. With false, Loading
     * is posted here and again in syncCards.
     */
    fun syncAndGetCardsForCategory(
        categoryName: String,
        isSyncSilently: Boolean? = false,
        onCountingAvailableMissionCard: (Int) -> Unit
    ) {
        if (isSyncSilently == false) {
            state.postValue(MissionState.Loading)
        }
        // The category read starts only from the fetch completion callback, so it sees the cards
        // that were just synced.
        syncCards(isSyncSilently) {
            getCardsForCategory(categoryName) { onCountingAvailableMissionCard(it) }
        }
    }

    /**
     * Returns the cards of the available, active and completed categories.
     */
    fun getCardsForAllCategory(): Triple<List<Card>?, List<Card>?, List<Card>?> {
        // Runs on the caller's thread with three separate reads, one for each category.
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

    /**
     * The same rule applies here: Loading is posted only when isSyncSilently is exactly false.
     */
    fun syncCards(isSyncSilently: Boolean? = false, syncCompleteListener: () -> Unit) {
        if (isSyncSilently == false) {
            state.postValue(MissionState.Loading)
        }
        // The fetch result is sent to analytics both as itself and as its string form, and only
        // then is the listener called.
        MoECardHelper.fetchCards(context) {
            // Tracking Fetch Cards
            analyticsRepository.trackMoEngageFetchingCards(
                context, "from_mission", it, it.toString()
            )
            syncCompleteListener()
        }
    }

    /**
     * Resets the event to None and the state to Idle.
     */
    fun init() {
        event.value = MissionClickEvent.None
        state.postValue(MissionState.Idle)
    }

    /**
     * The duplicates are found on the IO dispatcher. The deletes and the refresh run in the
     * caller's context, and a refresh happens only when at least one card was deleted.
     */
    suspend fun deleteCardsInsideOneFlow(cards: List<Card>?) {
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
     * Keeps the newest card for each flowId and returns every other card. Example: X(flow f,
     * createdAt 10), Y(f, 20) and Z(f, 15) are kept in turn as X, then Y (X becomes a duplicate),
     * and Z becomes a duplicate because 15 is not above 20. The result is [X, Z]. A null list
     * gives an empty result.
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

            // Each comparison calls getCardDataFiltered, which parses the payload JSON again for
            // both cards.
            val sameCard = distinctedCards.firstOrNull {
                it.getCardDataFiltered().flowId == card.getCardDataFiltered().flowId
            }

            // When createdAt values are equal, the card that came earlier is kept and the later
            // one is marked as a duplicate.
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

    /**
     * Sets the event with value=, so this must be called on the main thread.
     */
    fun onCardItemButtonClicked(card: Card) {
        event.value = MissionClickEvent.ShowMissionClickedAction(card)
    }
}

// Remove the html tags from the content
fun removeRegexHtml(originalText: String): String {
    // The non-greedy match removes each tag on its own, so "<b>Hi</b> there" becomes "Hi there"
    // instead of losing everything between the first and last bracket.
    val regex = Regex("<.*?>")

    return if (originalText.contains(regex)) originalText.replace(regex, "") else originalText
}

// Get the card data to format for tracking
fun Card.getCardDataForTracking(): String {
    // Example output: "(10,abc,daily,f1)". Fields that are absent show as 0 or as empty.
    val data = this.getCardDataFiltered()
    return "(${data.createdAt},${data.campaignId},${data.category},${data.flowId})"
}

// Extract the card data used for display and tracking
fun Card.getCardDataFiltered(): CardDataFiltered {
    // Get all the metadata
    val metaObject = this.metaData.metaData
    // Uses moe_f_pid unless it is missing, empty or the text "None". In that case it falls back to
    // flow_version_id, and then to "".
    val flowId = if (metaObject["moe_f_pid"]?.toString()
            .isNullOrEmpty() || metaObject["moe_f_pid"]
            ?.toString() == "None"
    ) {
        metaObject["flow_version_id"]?.toString() ?: ""
    } else {
        metaObject["moe_f_pid"]?.toString() ?: ""
    }
    val flowName = metaObject["moe_f_pname"]?.toString() ?: ""
    val campaignId = metaObject["moe_campaign_id"]?.toString() ?: ""
    val campaignName = metaObject["moe_campaign_name"]?.toString() ?: ""

    // Get all the data from the campaign payload
    val campaignState = this.metaData.campaignState
    val campaignPayload = this.metaData.campaignPayload

    // A new Gson instance parses the payload's string form on every call.
    val campaignPayloadObject = Gson().fromJson(
        campaignPayload.toString(),
        CampaignPayloadFiltered::class.java
    )

    // A missing createdAt becomes 0, so during the duplicate search such a card counts as the
    // oldest.
    val createdAt = campaignPayloadObject.createdAt ?: 0
    val category = campaignPayloadObject.category ?: ""
    // Reads the kvPairs of the first action of the first container. It gives null if either list
    // is missing or empty.
    val kvPayload = campaignPayloadObject.templateData?.containers?.takeIf { it.isNotEmpty() }
        ?.get(0)?.actions?.takeIf { it.isNotEmpty() }?.get(0)?.kvPairs
    val timeToWork = kvPayload?.duration ?: ""
    val commission = kvPayload?.reward ?: ""

    // Get all the widgets
    var header = ""
    var subHeader = ""
    var timeAndCost = ""
    var additionalInformation = ""
    var isHavePinCard = false

    val cardTemplate = this.template
    // Requires the template to have at least one container and requires the first one to be a
    // Container. Otherwise the indexing or the cast throws.
    val widgets = (cardTemplate.containers[0] as Container).widgetList
    if (widgets.isNotEmpty()) {
        // Widget ids 0 to 3 give the header, subheader, time and cost, and additional information.
        // Only the first widget with each id is used, and only the header keeps its HTML.
        header = widgets.filter { it.id == 0 }.let {
            if (it.isNotEmpty()) it[0].content else ""
        }
        subHeader = widgets.filter { it.id == 1 }.let {
            if (it.isNotEmpty()) removeRegexHtml(it[0].content) else ""
        }
        timeAndCost = widgets.filter { it.id == 2 }.let {
            if (it.isNotEmpty()) removeRegexHtml(it[0].content) else ""
        }
        additionalInformation = widgets.filter { it.id == 3 }.let {
            if (it.isNotEmpty()) removeRegexHtml(it[0].content) else ""
        }
        // True whenever a widget with id 3 exists, even if its content is empty.
        isHavePinCard = widgets.filter { it.id == 3 }.isNotEmpty()
    }

    // The arguments are positional, so this order must match the CardDataFiltered constructor.
    return CardDataFiltered(
        flowId,
        flowName,
        campaignId,
        campaignName,
        createdAt,
        category,
        campaignState.firstReceived,
        header,
        subHeader,
        timeAndCost,
        timeToWork,
        commission,
        additionalInformation,
        isHavePinCard
    )
}

// Get the popup action info from the first button action of the card that has an action type
fun Card.getCardClickActionInfo(): CardActionInfo? {
    val campaignPayload = this.metaData.campaignPayload

    val campaignPayloadData = Gson().fromJson(
        campaignPayload.toString(),
        CampaignPayloadFiltered::class.java
    )
    // Widgets come only from the first container of the parsed payload.
    val widget =
        campaignPayloadData.templateData?.containers?.takeIf { it.isNotEmpty() }?.get(0)?.widgets

    // Buttons and their actions are scanned in order. The first action whose actionType is not
    // empty wins.
    widget?.filter { it.type == "button" }?.let { buttons ->
        for (button in buttons) {
            button.actions?.let { actions ->
                if (actions.isNotEmpty()) {
                    for (action in actions) {
                        action.kvPairs?.actionType?.let {
                            if (it.isNotEmpty()) {
                                // This returns from getCardClickActionInfo itself, because let is
                                // inline.
                                return CardActionInfo(
                                    actionType = action.kvPairs?.actionType ?: "",
                                    popupTitle = action.kvPairs?.popupTitle ?: "",
                                    popupContent = action.kvPairs?.popupContent ?: "",
                                    popupButtonTitle = action.kvPairs?.popupButtonTitle ?: ""
                                )
                            }
                        }
                    }
                }
            }
        }
    }
    // Reached when there are no widgets, no buttons, or no action with a non-empty actionType.
    return null
}

// Get the popup action info from the clicked navigation action
fun ClickData.getClickActionInfo(): CardActionInfo {
    // toString is called on each map value, so a missing key gives the text "null" instead of an
    // empty string.
    val navigationAction = this.navigationAction.kvPair
    return CardActionInfo(
        actionType = navigationAction["action_type"].toString(),
        popupTitle = navigationAction["popup_title"].toString(),
        popupContent = navigationAction["popup_content"].toString(),
        popupButtonTitle = navigationAction["popup_button_title"].toString()
    )
}
