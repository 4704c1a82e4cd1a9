package com.lanlatix.driver.base

/**
 * The outcome of a request a screen waits for.
 */
sealed class BaseLoadingState {
    object Success : BaseLoadingState()
    data class Error(val message: String?) : BaseLoadingState()
}
