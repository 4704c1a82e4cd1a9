/*
 * Holds one mission card's flow, campaign, timing and display fields as an immutable value.
 */
package com.lanlatix.driver.mission_cards

/**
 * Every property has a default (empty string, zero or false), so CardDataFiltered() needs no
 * arguments.
 */
data class CardDataFiltered(
    val flowId: String = "",

    val flowName: String = "",

    val campaignId: String = "",

    val campaignName: String = "",

    val createdAt: Long = 0,

    val category: String = "",

    val firstReceived: Long = 0,

    val cardPhoto: String = "",

    val cardTitle: String = "",

    val cardContent: String = "",

    val cardDuration: String = "",

    val cardReward: String = "",

    val cta: String = "",

    val hasCardButton: Boolean = false
)
