/*
 * Chooses the next sign-in step from a driver result: onboarding login first when onboarding info
 * exists, otherwise direct handling.
 */
package com.lanlatix.driver.activity

import com.lanlatix.driver.data.driver.model.DriverResultModel

class LoginOnboardingOrHandleResult(
    private val model: DriverResultModel,
    private val activity: SignInActivity
) : () -> Unit {
    override fun invoke() {
        // A null driver model also fails this check, so it goes straight to direct handling.
        if (model.driverModel?.driverOnboardingInfo != null) {
            activity.signInViewModel.loginDriverOnboarding(
                model.driverModel,
                HandleDriverResultAfterOnboarding(activity, model))
        } else {
            activity.handleDriverResult(model)
        }
    }
}
