package com.lanlatix.driver.viewstate

import com.lanlatix.driver.data.driver.model.DriverResultModel

/**
 * States of the auto sign-in that WebViewActivity runs at the end of an onboarding session.
 */
sealed class WebViewActivityViewState {
    object Loading : WebViewActivityViewState()

    data class OnHandleDriverResult(
        val driverResult: DriverResultModel,
        val approvalCode: String
    ) : WebViewActivityViewState()

    data class Error(val throwable: Throwable) : WebViewActivityViewState()
}
