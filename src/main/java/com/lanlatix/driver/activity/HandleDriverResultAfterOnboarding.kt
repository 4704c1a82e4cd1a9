/*
 * Deferred callback that passes a stored driver result to the sign-in activity once onboarding
 * login completes.
 */
package com.lanlatix.driver.activity

import com.lanlatix.driver.data.driver.model.DriverResultModel

class HandleDriverResultAfterOnboarding(
    private val activity: SignInActivity,
    private val model: DriverResultModel
) : () -> Unit {
    override fun invoke() {
        activity.handleDriverResult(model)
    }
}
