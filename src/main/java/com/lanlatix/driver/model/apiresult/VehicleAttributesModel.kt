/*
 * Holds one vehicle attribute (key, name, type, unit, required flag and a list of ValuesAttribute)
 * and builds it either from a string-keyed map or from a Parcel. parseHashMap copies whichever
 * keys are present and turns each "values" entry into a ValuesAttribute by serialising it to JSON
 * text and reading that back with Gson. writeToParcel and the Parcel constructor must use the same
 * field order, and CREATOR hands the constructor to Android.
 */
package com.lanlatix.driver.model.apiresult

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import org.json.JSONObject

data class VehicleAttributesModel(
    @SerializedName("attribute_key")
    var attributeKey: String? = "",
    var name: String? = "",
    var values: ArrayList<ValuesAttribute>? = null,
    
    @SerializedName("attribute_type")
    var attributeType: String? = "",

    @SerializedName("is_required")
    var isRequired: Boolean = false,
    var unit: String? = ""
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them, so reordering either side
     * shifts every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        // A 0 flag marks a null list; otherwise the size follows, then each element
        if (parcel.readInt() == 0) {
            null
        } else {
            parcel.readInt().let { count ->
                ArrayList<ValuesAttribute>(count).apply {
                    repeat(count) { add(ValuesAttribute.CREATOR.createFromParcel(parcel)) }
                }
            }
        },
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(attributeKey)
        parcel.writeString(name)
        // The local copy lets the mutable property be smart-cast to non-null.
        val values = values
        if (values == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(values.size)
            for (attribute in values) {
                attribute.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(attributeType)
        // The Boolean travels as 1 or 0, and any nonzero value reads back as true.
        parcel.writeInt(if (isRequired) 1 else 0)
        parcel.writeString(unit)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Absent keys keep their defaults, and a key mapped to null becomes the text "null". A
         * failure stops parsing partway: if "values" is not an ArrayList, the earlier fields stay
         * set and values stays the empty list from the line before the cast.
         */
        fun parseHashMap(hashMap: Map<String, Any?>): VehicleAttributesModel {
            val data = VehicleAttributesModel()
            try {
                if (hashMap.containsKey("attribute_key")) {
                    data.attributeKey = hashMap["attribute_key"].toString()
                }
                
                if (hashMap.containsKey("name")) {
                    data.name = hashMap["name"].toString()
                }

                if (hashMap.containsKey("attribute_type")) {
                    data.attributeType = hashMap["attribute_type"].toString()
                }
                
                if (hashMap.containsKey("unit")) {
                    data.unit = hashMap["unit"].toString()
                }

                if (hashMap.containsKey("values")) {
                    data.values = arrayListOf()
                    val array: ArrayList<*> = hashMap["values"] as ArrayList<*>
                    for (i in 0 until array.size) {
                        // Each element must be a Map, or the cast throws and the caught exception
                        // ends the loop.
                        val json = JSONObject((array[i] as Map<*, *>)).toString()
                        val valuesAttribute: ValuesAttribute = Gson().fromJson(json, ValuesAttribute::class.java)
                        data.values?.add(valuesAttribute)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return data
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<VehicleAttributesModel> {
            override fun createFromParcel(parcel: Parcel): VehicleAttributesModel {
                return VehicleAttributesModel(parcel)
            }

            override fun newArray(size: Int): Array<VehicleAttributesModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
