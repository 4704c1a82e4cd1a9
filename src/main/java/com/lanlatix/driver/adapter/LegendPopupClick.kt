/*
 * Handles a tap on a booking card by building the booking's icon list, which depends on the
 * commission-display setting read from Hawk storage. That setting defaults to true when no
 * settings are saved. With no icons, it opens the booking detail instead. Otherwise it shows a
 * legend popup with the icons and the "characteristics" reference fields.
 */
package com.lanlatix.driver.adapter

import com.lanlatix.driver.data.setting.model.SettingsModel
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.util.EditBookingHelper
import com.orhanobut.hawk.Hawk


internal class LegendPopupClick(
    private val bookingModel: BookingModel,
    private val adapter: BookingListAdapterV2
) :
    Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
        val isShowCommission =
            Hawk.get<SettingsModel?>("HAWK_SETTINGS")?.isShowCommissionDiscount ?: true
        // A null list and an empty list both fall back to the detail view.
        if (bookingModel.getAndCheckListIcons(isShowCommission)
                .isNullOrEmpty()
        ) adapter.onBookingItemListener.onViewDetailButtonClicked(
            bookingModel
        )
        else {
            val referenceFields = EditBookingHelper.findReferenceField(
                bookingModel.fields_changes,
                "characteristics"
            )
            val isShowCommissionDiscount = Hawk.get<SettingsModel?>("HAWK_SETTINGS")?.isShowCommissionDiscount ?: true
            // A null reference-field result becomes an empty list, so the popup never receives
            // null.
            adapter.onBookingItemListener.onShowLegendPopup(
                bookingModel.getAndCheckListIcons(
                    isShowCommissionDiscount
                ), referenceFields ?: arrayListOf()

            )
        }
    }
}
