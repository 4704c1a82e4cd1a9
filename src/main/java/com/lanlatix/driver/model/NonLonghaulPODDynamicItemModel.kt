/*
 * Holds one entry of a dynamic POD item list read from JSON, with the hyperlink_text and
 * hyperlink_url keys mapped to camelCase fields through Gson annotations.
 */
package com.lanlatix.driver.model

import com.google.gson.annotations.SerializedName

data class NonLonghaulPODDynamicItemModel(
    var type: String? = null,
    var text: String? = null,

    @SerializedName("hyperlink_text")
    var hyperlinkText: String? = null,

    @SerializedName("hyperlink_url")
    var hyperlinkUrl: String? = null
) {
    /**
     * Known values for type; since type is a plain String, values outside these constants are kept
     * as received.
     */
    companion object {
        const val TYPE_NON_LONGHAUL_HEADER = "non_long_haul_header"
        const val TYPE_NON_LONGHAUL_POD_1 = "new_gen_pod_without_longhaul_1"
        const val TYPE_NON_LONGHAUL_POD_1_1 = "new_gen_pod_without_longhaul_1_1"
        const val TYPE_NON_LONGHAUL_POD_1_2 = "new_gen_pod_without_longhaul_1_2"
        const val TYPE_NON_LONGHAUL_POD_1_3 = "new_gen_pod_without_longhaul_1_3"
        const val TYPE_NON_LONGHAUL_POD_2 = "new_gen_pod_without_longhaul_2"
    }
}
