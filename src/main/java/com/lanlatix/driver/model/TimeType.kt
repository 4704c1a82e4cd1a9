/*
 * Holds a keyed, named option with a mutable checked state.
 */
package com.lanlatix.driver.model

data class TimeType(
    var key: String,
    var name: String,
    var isChecked: Boolean
)
