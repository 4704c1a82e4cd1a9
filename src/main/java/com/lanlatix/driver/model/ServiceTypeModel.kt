/*
 * Builds a ServiceTypeModel from a loosely typed map, turning each value into a string before it
 * is used.
 */
package com.lanlatix.driver.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlin.jvm.JvmStatic

@Parcelize
data class ServiceTypeModel(
    var id: Long = 0,
    var name: String? = null
) : Parcelable {

    companion object {

        @JvmStatic
        fun parseHashMap(hashMap: Map<String, Any>): ServiceTypeModel {
            val serviceTypeModel = ServiceTypeModel()

            try {
                if (hashMap.containsKey("id")) {
                    // A value that does not parse as Long, such as "3.0" from a Double, throws
                    // here and leaves id at 0; name is then skipped, because the catch ends the
                    // whole block.
                    serviceTypeModel.id = hashMap["id"].toString().toLong()
                }
                if (hashMap.containsKey("name")) {
                    serviceTypeModel.name = hashMap["name"].toString()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return serviceTypeModel
        }

    }
}
