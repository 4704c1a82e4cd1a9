package com.lanlatix.driver.domain.onboarding

import com.lanlatix.driver.data.DataResult
import com.lanlatix.driver.data.driver.DriverDataSource
import com.lanlatix.driver.new_authentication.model.CheckValidTokenResponse
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.util.extensions.StringUtils

class CheckTheValidOfOnboardingTokenUseCase(
    private val driverRepository: DriverDataSource
) {
    /*Check the token:
    1)Check the expire time, the scope, if not valid, remove and return
    2)If expire time and payload are valid, call the API to check the isOnboardingTokenValid
    3)If the isOnboardingTokenValid is false, remove the token and return
    4)If the isOnboardingTokenValid is true, pass the training code from the token
     */
    suspend operator fun invoke(onActionWithTrainingCode: (String?) -> Unit) {
        val onboardingToken = DriverUserManager.getDriverOnboardingAccessToken()
        if (onboardingToken == null) {
            onActionWithTrainingCode(null)

            return
        }

        // Check scope and expiration time
        val scope = StringUtils.getDataFromJWT(onboardingToken, "scp")
        // The training code is read now but passed on only after the server confirms the token.
        val trainingCodeFromDriverOnboardingToken =
            StringUtils.getDataFromJWT(onboardingToken, "training_code")
        val expirationTime = StringUtils.getDataFromJWT(onboardingToken, "exp")
        // The exp claim is in seconds, so the millisecond clock is divided by 1000 before
        // comparing.
        val now = System.currentTimeMillis() / 1000
        // A token whose exp equals the current second counts as expired, and the stored token is
        // cleared.
        if (scope != "DriverOnboarding" || expirationTime.toLong() <= now) {
            DriverUserManager.updateDriverOnboardingToken(null)
            onActionWithTrainingCode(null)
            return
        }

        // The scope and the exp time are valid
        val checkValidOnboardingToken = driverRepository.checkValidOnboardingToken(onboardingToken)
        if (checkValidOnboardingToken is DataResult.Success<CheckValidTokenResponse>) {
            val isValidFromRemote: Boolean =
                checkValidOnboardingToken.data.success
            if (isValidFromRemote) {
                onActionWithTrainingCode(trainingCodeFromDriverOnboardingToken)
            } else {
                DriverUserManager.updateDriverOnboardingToken(null)
                onActionWithTrainingCode(null)

                return
            }
        } else if (checkValidOnboardingToken is DataResult.Error) {
            onActionWithTrainingCode(null)
            return
        }
    }
}
