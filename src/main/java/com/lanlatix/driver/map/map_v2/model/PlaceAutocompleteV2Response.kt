/*
 * Holds an autocomplete reply: an optional list of predictions and an optional status string.
 */
package com.lanlatix.driver.map.map_v2.model

data class PlaceAutocompleteV2Response (
    val predictions: MutableList<PredictionV2>?,
    val status: String? = null
)
