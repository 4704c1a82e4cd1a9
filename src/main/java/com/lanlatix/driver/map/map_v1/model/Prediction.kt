/*
 * Describes one autocomplete suggestion whose fields may all be null, and maps it onto a
 * GeoLocation.
 */
package com.lanlatix.driver.map.map_v1.model

import com.lanlatix.driver.model.GeoLocation

data class Prediction (
    val description: String?,
    val id: String?,
    val place_id: String?,
    val structured_formatting: StructuredFormatting?,
    val terms: List<Term>?,
    val types: List<String>?
){
    /**
     * A null structured_formatting leaves both text fields null; id, terms and types are not
     * copied.
     */
    fun toGeoLocation(): GeoLocation {
        return GeoLocation().also {
            it.primaryText = this.structured_formatting?.main_text
            it.secondaryText = this.structured_formatting?.secondary_text
            it.fullText = this.description
            it.place_id = this.place_id
        }
    }
}
