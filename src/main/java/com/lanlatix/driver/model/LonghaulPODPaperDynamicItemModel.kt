/*
 * Holds one dynamic item of a long-haul POD paper, read from JSON, where the hyperlink fields come
 * from snake_case keys. Every field is nullable and defaults to null.
 */
package com.lanlatix.driver.model

import com.google.gson.annotations.SerializedName

data class LonghaulPODPaperDynamicItemModel(
    var type: String? = null,
    var text: String? = null,
    @SerializedName("hyperlink_text")
    var hyperlinkText: String? = null,
    @SerializedName("hyperlink_url")
    var hyperlinkUrl: String? = null
) {
    /**
     * These constants are the known values for the type field, one for the header and one for each
     * POD section.
     */
    companion object {
        const val TYPE_LONGHAUL_HEADER = "longhaul_header"
        const val TYPE_LONGHAUL_POD_1 = "longhaul_pod_1"
        const val TYPE_LONGHAUL_POD_1_1 = "longhaul_pod_1_1"
        const val TYPE_LONGHAUL_POD_1_2 = "longhaul_pod_1_2"
        const val TYPE_LONGHAUL_POD_1_3 = "longhaul_pod_1_3"
        const val TYPE_LONGHAUL_POD_2 = "longhaul_pod_2"
    }
}
