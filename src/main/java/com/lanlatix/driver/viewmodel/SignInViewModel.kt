/*
 * Runs the sign-in screen's network work in viewModelScope, so each launched coroutine is
 * cancelled when the ViewModel is cleared. Results arrive as DataResult. Chat custom properties
 * are saved to Hawk, the onboarding login stores its returned token through DriverUserManager, and
 * token validation is handed to a use case. Callers learn that work has finished only through the
 * callbacks they pass in.
 */
package com.lanlatix.driver.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanlatix.driver.app.LanlatixGlobal
import com.lanlatix.driver.data.DataResult
import com.lanlatix.driver.data.driver.DriverDataSource
import com.lanlatix.driver.data.driver.model.DriverModel
import com.lanlatix.driver.domain.onboarding.CheckTheValidOfOnboardingTokenUseCase
import com.lanlatix.driver.new_authentication.NewAuthenticationRepository
import com.lanlatix.driver.new_authentication.model.TokenResponse
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.util.Dlog
import com.orhanobut.hawk.Hawk
import kotlinx.coroutines.launch
import org.json.JSONObject

class SignInViewModel(
    private val driverRepository: DriverDataSource,
    val newAuthenticationRepository: NewAuthenticationRepository,
    private val checkTheValidOfOnboardingTokenUseCase: CheckTheValidOfOnboardingTokenUseCase
) : ViewModel() {

    fun getFreshChatInfo(callback: () -> Unit) {
        viewModelScope.launch {
            // The callback after this when runs for every result branch, so the caller continues
            // even if the fetch fails or the payload lacks custom properties.
            when (val response = driverRepository.getFreshChatInfo()) {
                is DataResult.Success -> {
                    try {
                        // A payload that is not a JSONObject, or one missing "custom_properties",
                        // throws here and is only logged, so any value already stored under the
                        // Hawk key stays as it was.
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

    fun loginDriverOnboarding(driverModel: DriverModel?, callback: (() -> Unit)? = null) {
        viewModelScope.launch {
            // When driverModel or its onboarding info is null, toString yields the text "null"
            // instead of throwing, and that text is what gets sent.
            val phone = driverModel?.driverOnboardingInfo?.phone.toString()
            val trainingCode = driverModel?.driverOnboardingInfo?.trainingCode.toString()
            // Falls back to the global country code only when the model or its own code is null.
            val countryCode = driverModel?.countryCode ?: LanlatixGlobal.country_code
            when (val response = newAuthenticationRepository
                .loginDriverOnboarding(phone, trainingCode, countryCode)) {
                is DataResult.Success<TokenResponse> -> {
                    // The token is stored before the callback runs, so code the callback triggers
                    // can read it.
                    DriverUserManager.updateDriverOnboardingToken(response.data)

                    callback?.invoke()
                }
                is DataResult.Error -> {
                    // On failure the callback still runs, but no token is stored.
                    callback?.invoke()
                }
                // A Loading result invokes no callback.
                DataResult.Loading -> {}
            }
        }
    }

    fun checkValidOnboardingToken(onActionWithTrainingCode: (trainingCode: String?) -> Unit) {
        viewModelScope.launch {
            // The use case receives the callback and decides when to call it and with which
            // training code, which may be null.
            checkTheValidOfOnboardingTokenUseCase.invoke(onActionWithTrainingCode)
        }
    }
}
