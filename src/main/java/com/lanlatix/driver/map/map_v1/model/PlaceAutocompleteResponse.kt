/*
 * Holds an autocomplete reply: a nullable list of predictions and a status string.
 */
package com.lanlatix.driver.map.map_v1.model

data class PlaceAutocompleteResponse (
    val predictions: List<Prediction>?,
    val status: String
)
