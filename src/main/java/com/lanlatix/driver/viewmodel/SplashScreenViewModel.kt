/*
 * Performs the splash screen's startup work. It fetches chat custom properties into Hawk and hands
 * the onboarding-token check to a use case, each inside a viewModelScope coroutine. Both report
 * back only through callbacks, and the chat fetch calls its callback whatever the outcome.
 */
package com.lanlatix.driver.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanlatix.driver.data.DataResult
import com.lanlatix.driver.data.driver.DriverDataSource
import com.lanlatix.driver.domain.onboarding.CheckTheValidOfOnboardingTokenUseCase
import com.lanlatix.driver.util.Dlog
import com.orhanobut.hawk.Hawk
import kotlinx.coroutines.launch
import org.json.JSONObject

class SplashScreenViewModel(
    private val driverRepository: DriverDataSource,
    private val checkTheValidOfOnboardingTokenUseCase: CheckTheValidOfOnboardingTokenUseCase
) : ViewModel() {
    fun getFreshChatInfo(callback: () -> Unit) {
        viewModelScope.launch {
            // Success, Error and Loading all lead to the callback below. Only a Success whose
            // JSONObject holds "custom_properties" writes to Hawk.
            when (val response = driverRepository.getFreshChatInfo()) {
                is DataResult.Success -> {
                    try {
                        val customProperties =
                            (response.data as JSONObject).getJSONObject("custom_properties")
                        Hawk.put("HAWK_CUSTOM_PROPERTIES_FOR_FRESHCHAT", customProperties.toString())
                    } catch (e: Exception) {
                        Dlog.d(e.toString())
                    }
                }
                is DataResult.Error -> {
                    Dlog.d("error", response.throwable.toString())
                }
                DataResult.Loading -> {}
            }
            callback()
        }
    }

    fun checkValidOnboardingToken(onActionWithTrainingCode: (trainingCode: String?) -> Unit) {
        viewModelScope.launch {
            // The use case decides whether and when to call the callback, and which training code
            // to pass it.
            checkTheValidOfOnboardingTokenUseCase.invoke(onActionWithTrainingCode)
        }
    }
}
