/*
 * Declares a string constant for each DriverSettings property, exposed to Java through a class
 * named DriverSettingsKt.
 */
@file:JvmName("DriverSettingsKt")

package com.lanlatix.driver.data.load_board.model

const val KEY_EXPIRED_TIME = "ExpireTime"
const val KEY_MIN_RADIUS = "MinRadius"
const val KEY_MAX_RADIUS = "MaxRadius"
const val KEY_TERM_CONDITIONS_URL = "TermConditionsURL"
const val KEY_CANCEL_POLICY_URL = "CancellationPolicyURL"
