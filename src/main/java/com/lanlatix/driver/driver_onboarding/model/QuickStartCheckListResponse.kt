/*
 * Checklist entry whose fields are all nullable; canReUpload defaults to false.
 */
package com.lanlatix.driver.driver_onboarding.model

data class QuickStartCheckListResponse(
    val id: String? = null,
    val name: String? = null,
    val currentStatus: String? = null,
    val canReUpload: Boolean? = false
)
