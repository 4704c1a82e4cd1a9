/*
 * Holds an optional offset and text value, both defaulting to null.
 */
package com.lanlatix.driver.map.map_v1.model

data class Term(
	val offset: Int? = null,
	val value: String? = null
)
