package com.lanlatix.driver.viewmodel

import android.content.Context
import com.lanlatix.driver.mission_cards.MissionCategory
import com.moengage.cards.core.MoECardHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the available mission cards on the IO dispatcher and stores their count.
 */
internal suspend fun refreshAvailableMissionCardCount(
    viewModel: BookingActivityViewModel,
    context: Context
) {
    val cardData = withContext(Dispatchers.IO) {
        MoECardHelper.getCardsForCategory(context, MissionCategory.AVAILABLE.value)
    }
    // A null result or null card list counts as zero; this runs back on the caller's dispatcher.
    val count = cardData?.cards?.size ?: 0
    viewModel.updateTotalAvailableMissionCardFromLocal(count)
}
