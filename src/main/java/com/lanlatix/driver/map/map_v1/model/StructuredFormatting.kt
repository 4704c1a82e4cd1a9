/*
 * Holds a main and secondary text pair; only main_text may be null.
 */
package com.lanlatix.driver.map.map_v1.model

data class StructuredFormatting(
    val main_text: String?,
    val secondary_text: String
)
