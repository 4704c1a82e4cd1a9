package com.lanlatix.driver.base

/**
 * A marker interface for representing object which represents the
 * view state of an activity or fragment.
 */
interface BaseViewState
