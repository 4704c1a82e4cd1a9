/*
 * Lists, as a sealed hierarchy, every state the booking activity view can take: plain objects for
 * progress and screen changes, and data classes carrying an error, booking, popup, settings or
 * package string. Each helper predicate is a bare type check, so it is true for exactly one
 * subclass.
 */
package com.lanlatix.driver.viewstate

import com.lanlatix.driver.data.popups.models.PopupEyePopups
import com.lanlatix.driver.data.setting.model.SettingsModel
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.model.CommonErrorModel

sealed class BookingActivityViewState {
    data class Error(val error: CommonErrorModel) : BookingActivityViewState()

    object Loading : BookingActivityViewState()
    object SwitchingAvailableMode : BookingActivityViewState()
    object SwitchAvailableModeSuccess : BookingActivityViewState()
    object Loaded : BookingActivityViewState()
    /**
     * Only the before-timeout variant carries the booking; both variants carry the flag for
     * whether auto-depart must be announced.
     */
    data class ReimbursementWithAutoDepartBeforeTimeout(
        val booking: BookingModel,
        val needInformAutoDepart: Boolean
    ) : BookingActivityViewState()

    data class ReimbursementWithAutoDepartAfterTimeout(
        val needInformAutoDepart: Boolean
    ) : BookingActivityViewState()

    data class SuspendCompetitorState(val listPackage: String) : BookingActivityViewState()
    object ShowOnboardingSuspendCompetitorApp : BookingActivityViewState()

    object ShowDefaultScreen: BookingActivityViewState()
    data class ShowStrikePopup(val popupEyePopups: PopupEyePopups) : BookingActivityViewState()
    data class ShowForceUpdateDialog(val settings: SettingsModel): BookingActivityViewState()

    /**
     * No predicate covers the reimbursement, competitor, onboarding or default-screen states;
     * those need an is check or a when branch.
     */
    fun isLoading(): Boolean {
        return this is Loading
    }

    fun isSwitchingAvailableMode(): Boolean {
        return this is SwitchingAvailableMode
    }

    fun isSwitchAvailableModeSuccess(): Boolean {
        return this is SwitchAvailableModeSuccess
    }

    fun isLoaded(): Boolean {
        return this is Loaded
    }

    fun isError(): Boolean {
        return this is Error
    }

    fun needShowForceUpdateDialog(): Boolean {
        return this is ShowForceUpdateDialog
    }

    fun isShowStrikePopup() = this is ShowStrikePopup
}
