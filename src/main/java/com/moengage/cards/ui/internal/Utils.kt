/*
 * Helpers for the cards UI: formatting a card timestamp with the configured pattern and building
 * the list of category names to show.
 */
package com.moengage.cards.ui.internal

import android.content.Context
import com.moengage.cards.core.MoECardHelper
import com.moengage.core.internal.logger.Logger
import com.moengage.core.internal.model.SdkInstance
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

private const val TAG = "CardsUI_2.4.0_Utils"

/**
 * time is epoch milliseconds. If the configured pattern is invalid, SimpleDateFormat throws, the
 * error is logged, and the fixed pattern below is used instead.
 */
internal fun getTime(sdkInstance: SdkInstance, time: Long): String {
    try {
        return SimpleDateFormat(
            sdkInstance.initConfig.cardConfig.cardsDateFormat,
            Locale.getDefault()
        ).format(Date(time))
    } catch (e: Exception) {
        Logger.print(Logger.ERROR, e) {
            "$TAG getTime()"
        }
    }
    return SimpleDateFormat("MMM dd, hh:mm a", Locale.getDefault()).format(Date(time))
}

// returns the category list to be shown on the screen, led by "All" when enabled
internal fun getCategoriesForInstance(context: Context, sdkInstance: SdkInstance): List<String> {
    val categories = MoECardHelper.getCardCategories(context, sdkInstance.instanceMeta.instanceId)
    if (!MoECardHelper.isAllCategoryEnabled(context, sdkInstance.instanceMeta.instanceId)) return categories
    // "All" goes first, so categories Offers and News give All, Offers, News.
    val uniqueCategories = mutableListOf("All")
    uniqueCategories.addAll(categories)
    return uniqueCategories.toList()
}
