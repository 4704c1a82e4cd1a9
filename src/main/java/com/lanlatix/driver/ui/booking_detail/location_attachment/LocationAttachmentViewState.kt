/*
 * Screen states for the booking request: loading, loaded, or failed with an error model.
 */
package com.lanlatix.driver.ui.booking_detail.location_attachment

import com.lanlatix.driver.model.CommonErrorModel

sealed class LocationAttachmentViewState {
    object Loading : LocationAttachmentViewState()
    object Loaded : LocationAttachmentViewState()
    data class Error(val error: CommonErrorModel) : LocationAttachmentViewState()
}
