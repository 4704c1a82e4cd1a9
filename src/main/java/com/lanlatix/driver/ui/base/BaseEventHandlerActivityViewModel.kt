/*
 * Provides a Hilt-injected view model whose only action records, through AnalyticsRepository, that
 * sound notifications were turned on.
 */
package com.lanlatix.driver.ui.base

import com.lanlatix.driver.di.IoDispatcher
import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import com.lanlatix.driver.data.repository.analytics.AnalyticsRepository

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

@HiltViewModel
class BaseEventHandlerActivityViewModel @Inject constructor(
    application: Application,
    private val analyticsRepository: AnalyticsRepository,
    @IoDispatcher private val ioCoroutinesDispatcher: CoroutineDispatcher
) : AndroidViewModel(application) {

    /**
     * Uses the application rather than an activity, so the view model keeps no activity reference.
     */
    private fun getContext() = getApplication<Application>()

    fun trackTurnOnSoundNotification() {
        // The injected IO dispatcher keeps the call off the main thread, and viewModelScope
        // cancels it when the view model is cleared.
        viewModelScope.launch(ioCoroutinesDispatcher) {
            analyticsRepository.trackTurnOnSoundNotificationAttributeToMoEngage(
                getContext()
            )
        }
    }
}
