package com.lanlatix.driver.util.extensions

/**
 * True for null and for any zero value (0, 0L, 0.0).
 */
fun Number?.isNullOrZero(): Boolean = this == null || this.toDouble() == 0.0

/**
 * 1-based letter: 1 gives "A", 2 gives "B", as shipments are named (load A, load B).
 */
fun Int.toAlphabetCharacter(): String = ('A' + (this - 1)).toString()
