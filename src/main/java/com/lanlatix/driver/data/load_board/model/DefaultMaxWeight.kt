/*
 * Declares one top-level compile-time Double constant for this package.
 */
package com.lanlatix.driver.data.load_board.model

const val DEFAULT_MAX_WEIGHT = 200000.0
