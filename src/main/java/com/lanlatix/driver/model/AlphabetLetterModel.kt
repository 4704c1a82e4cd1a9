package com.lanlatix.driver.model

/**
 * A letter of the country list index and the position of the first country starting with it.
 */
data class AlphabetLetterModel(
    var alphabet: String,
    var position: Int
)
