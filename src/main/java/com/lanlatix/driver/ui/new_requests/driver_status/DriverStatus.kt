/*
 * Sealed set of states a driver can be in for the new-requests screen: several suspension kinds,
 * offline, available, retraining, two Pod requirements and low balance. Timer and strike
 * suspensions carry a remaining time, low balance carries an amount and currency, and inactivity
 * carries booking and month counts. The `is...` helpers let callers test the state without
 * casting, and `canShowAvailableList` combines two of them.
 */
package com.lanlatix.driver.ui.new_requests.driver_status

sealed class DriverStatus {

    data class SuspendTimer(
        val remainningSuspendTime: Long
    ) : DriverStatus()

    data class SuspendStrike(
        val remainningSuspendTime: Long
    ) : DriverStatus()

    object SuspendBannedApp : DriverStatus()
    object SuspendSticker : DriverStatus()
    object SuspendNonPayment : DriverStatus()
    object SuspendPoliceClearance : DriverStatus()
    object SuspendNormal : DriverStatus()
    object DriverOffline : DriverStatus()
    object DriverAvailable : DriverStatus()
    object DriverRetraining : DriverStatus()
    object RequirePodSubmitted : DriverStatus()
    object RequirePodSubmittedButHasRequestBooking : DriverStatus()
    data class LowBalance(
        val amount: Double,
        val currency: String,
    ) : DriverStatus()

    data class SuspendInactivity(
        val bookingsNumber: Int,
        val deactiveMonths: Int
    ) : DriverStatus()

    /**
     * Each check uses `is`, so for data-class states it matches any instance whatever its field
     * values.
     */
    fun isDriverAvailable() = this is DriverAvailable
    fun isDriverRetraining() = this is DriverRetraining
    fun isSuspendInactivity() = this is SuspendInactivity
    fun isSuspendStrike() = this is SuspendStrike
    fun isSuspendTimer() = this is SuspendTimer
    fun isSuspendBannedApp() = this is SuspendBannedApp
    fun isSuspendNonPayment() = this is SuspendNonPayment
    fun isSuspendNormal() = this is SuspendNormal
    fun isSuspendPoliceClearance() = this is SuspendPoliceClearance
    fun isSuspendSticker() = this is SuspendSticker
    fun isRequirePodSubmitted() = this is RequirePodSubmitted
    fun isRequirePodButHasRequestBooking() = this is RequirePodSubmittedButHasRequestBooking
    fun isDriverOffline() = this is DriverOffline
    fun isLowBalance() = this is LowBalance

    /**
     * Only these two states allow the list; for example, LowBalance or SuspendTimer both return
     * false here.
     */
    fun canShowAvailableList(): Boolean {
        return isDriverAvailable() || isRequirePodButHasRequestBooking()
    }
}
