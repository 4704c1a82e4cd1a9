/*
 * Holds one vehicle type, filled either by Gson from JSON (the SerializedName keys) or by
 * parseHashMap from a loosely typed map, and passed between Android components as a Parcelable.
 * writeToParcel and CREATOR.createFromParcel share one fixed field order, and each nullable field
 * is written as an int flag (0 for null, 1 for present) followed by its value when present. equals
 * compares id, name, both dates, service type id, both flags and the reimbursement cap, while
 * hashCode mixes all of those except the cap, so equal objects still hash alike. Popups, coding
 * rules, attributes, settings and isSaver are ignored by equals, hashCode and toString.
 */
package com.lanlatix.driver.model.apiresult

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.driver.data.popups.models.PopupEyePopups
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, which gives the no-argument constructor that parseHashMap starts
 * from. vehicleAttributes is private, so outside this class it can be set only through the
 * constructor.
 */
data class VehicleTypeModel(
    var id: String? = "",
    var name: String? = "",
    @SerializedName("created_at")
    var createdAt: Long? = 0,
    @SerializedName("updated_at")
    var updatedAt: Long? = 0,
    @SerializedName("service_type_id")
    var serviceTypeId: String? = "",

    var isChecked: Boolean? = false,
    var isStatus: Boolean? = false,

    @SerializedName("free_reimbursements_cap_fullday")
    var freeReimbursementsCapFullday: Double? = 0.0,

    var popups: List<PopupEyePopups>? = null,
    var coding_day_rule: Map<String, List<Int>>? = null,

    @SerializedName("vehicle_attributes")
    private var vehicleAttributes: ArrayList<VehicleAttributesModel>? = null,
    var settings: VehicleSettings? = null,

    @SerializedName("is_saver")
    val isSaver: Boolean? = false
) : Parcelable {

    /**
     * For nullable fields, != calls equals and treats two nulls as equal, so two models built with
     * defaults compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as VehicleTypeModel
        if (createdAt != that.createdAt) return false
        if (updatedAt != that.updatedAt) return false
        if (freeReimbursementsCapFullday != that.freeReimbursementsCapFullday) return false
        if (isChecked != that.isChecked) return false
        if (isStatus != that.isStatus) return false
        if (id != that.id) return false
        return if (name != that.name) false else serviceTypeId == that.serviceTypeId
    }

    /**
     * Uses the usual multiply-by-31 mixing, in the same field order each time.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        // Folds the high 32 bits of the Long into the low 32 before truncating. For example, 2^32
        // + 2 xor 1 gives 2^32 + 3, which truncates to 3. A null date adds 0, and a null flag
        // counts as false.
        result = 31 * result + (createdAt?.let { (it xor (it ushr 32)).toInt() } ?: 0)
        result = 31 * result + (updatedAt?.let { (it xor (it ushr 32)).toInt() } ?: 0)
        result = 31 * result + (serviceTypeId?.hashCode() ?: 0)
        result = 31 * result + if (isChecked == true) 1 else 0
        result = 31 * result + if (isStatus == true) 1 else 0
        return result
    }

    /**
     * Prints only identity, dates and service type, so two models that differ only in popups or
     * settings print the same.
     */
    override fun toString(): String {
        return "VehicleTypeModel{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", created_at=" + createdAt +
                ", updated_at=" + updatedAt +
                ", service_type_id='" + serviceTypeId + '\'' +
                '}'
    }

    /**
     * Does a linear scan and returns the first popup whose type matches, so among duplicates the
     * earliest wins. Both a null list and an empty list give null.
     */
    fun getPopup(popupType: String): PopupEyePopups? {
        if (popups.isNullOrEmpty()) {
            return null
        }
        for (popup in popups!!) {
            if (popup.popupType == popupType) {
                return popup
            }
        }
        return null
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the read order in createFromParcel exactly, because a Parcel
     * has no field names and one misplaced read shifts every later value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.id)
        dest.writeString(this.name)
        // A null date writes one int, 0. A date of 1700 writes 1 and then the long 1700.
        if (this.createdAt == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(this.createdAt!!)
        }
        if (this.updatedAt == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(this.updatedAt!!)
        }
        dest.writeString(this.serviceTypeId)
        if (this.isChecked == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // A flag takes one int when null and two ints when set, with true written as 1 and
            // false as 0.
            dest.writeInt(if (this.isChecked == true) 1 else 0)
        }
        if (this.isStatus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (this.isStatus == true) 1 else 0)
        }
        if (this.freeReimbursementsCapFullday == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(this.freeReimbursementsCapFullday!!)
        }
        if (this.popups == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Lists are written as a count followed by each element's own writeToParcel, so the
            // reader must call the matching CREATOR once per element.
            dest.writeInt(this.popups!!.size)
            for (i in this.popups!!.indices) {
                this.popups!![i].writeToParcel(dest, flags)
            }
        }
        if (this.coding_day_rule == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.coding_day_rule!!.size)
            // Each entry is written as its key, then its list length, then the ints, in the map's
            // iteration order. For example, "mon" to [1, 2] writes "mon", 2, 1, 2.
            for (entry in this.coding_day_rule!!.entries) {
                dest.writeString(entry.key)
                dest.writeInt(entry.value.size)
                for (ruleValue in entry.value) {
                    dest.writeInt(ruleValue)
                }
            }
        }
        if (this.vehicleAttributes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.vehicleAttributes!!.size)
            for (i in this.vehicleAttributes!!.indices) {
                this.vehicleAttributes!![i].writeToParcel(dest, flags)
            }
        }
        if (this.settings == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.settings!!.writeToParcel(dest, flags)
        }
        // isSaver is the last field. Any new field must be added after it in both this method and
        // createFromParcel.
        if (this.isSaver == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (this.isSaver == true) 1 else 0)
        }
    }

    companion object {
        /**
         * The Parcelable.Creator object. The Parcelable protocol requires a field called CREATOR of type Parcelable.Creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<VehicleTypeModel> = object : Parcelable.Creator<VehicleTypeModel> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(source: Parcel): VehicleTypeModel {
                // Kotlin evaluates named arguments in the order they are written at the call site,
                // so this argument list is the read order and must track writeToParcel.
                return VehicleTypeModel(
                    id = source.readString(),
                    name = source.readString(),
                    createdAt = if (source.readInt() == 0) null else source.readLong(),
                    updatedAt = if (source.readInt() == 0) null else source.readLong(),
                    serviceTypeId = source.readString(),
                    isChecked = if (source.readInt() == 0) null else source.readInt() != 0,
                    isStatus = if (source.readInt() == 0) null else source.readInt() != 0,
                    freeReimbursementsCapFullday = if (source.readInt() == 0) null else source.readDouble(),
                    popups = if (source.readInt() == 0) null else {
                        val popupCount = source.readInt()
                        val popupList: MutableList<PopupEyePopups> = ArrayList<PopupEyePopups>(popupCount)
                        // Presizing with the count read from the parcel avoids regrowth while the
                        // loop reads exactly that many elements.
                        for (j in 0..<popupCount) {
                            popupList.add(PopupEyePopups.CREATOR.createFromParcel(source))
                        }
                        popupList
                    },
                    coding_day_rule = if (source.readInt() == 0) null else {
                        val size = source.readInt()
                        // Keys are stored as read from the parcel, which may include null
                        val map = LinkedHashMap<String?, MutableList<Int>>(size)
                        for (i in 0..<size) {
                            val key = source.readString()
                            val valuesSize = source.readInt()
                            val values: MutableList<Int> = ArrayList<Int>(valuesSize)
                            for (j in 0..<valuesSize) {
                                values.add(source.readInt())
                            }
                            map[key] = values
                        }
                        // The map is built with nullable keys and then cast to the declared type.
                        // The cast is unchecked, which the suppression on this method covers.
                        map as Map<String, List<Int>>
                    },
                    vehicleAttributes = if (source.readInt() == 0) null else {
                        val attributeCount = source.readInt()
                        val attributeList: ArrayList<VehicleAttributesModel> = ArrayList<VehicleAttributesModel>(attributeCount)
                        for (j in 0..<attributeCount) {
                            attributeList.add(VehicleAttributesModel.CREATOR.createFromParcel(source))
                        }
                        attributeList
                    },
                    settings = if (source.readInt() == 0) null else VehicleSettings.CREATOR.createFromParcel(source),
                    isSaver = if (source.readInt() == 0) null else source.readInt() != 0
                )
            }

            // Returns an array of nulls of the requested length, as the Parcelable creator
            // protocol expects.
            override fun newArray(size: Int): Array<VehicleTypeModel?> {
                return arrayOfNulls<VehicleTypeModel>(size)
            }
        }

        /**
         * Reads only id, name, status, service_type_id and vehicle_attributes. Every other field
         * keeps its constructor default.
         */
        @JvmStatic
        fun parseHashMap(hashMap: Map<String, Any>): VehicleTypeModel {
            val vehicleTypeModel = VehicleTypeModel()
            try {
                if (hashMap.containsKey("id")) {
                    // A key that is present with a null value becomes the four-letter string
                    // "null", because toString on a null Any? gives that text.
                    vehicleTypeModel.id = hashMap["id"].toString()
                }
                if (hashMap.containsKey("name")) {
                    vehicleTypeModel.name = hashMap["name"].toString()
                }
                if (hashMap.containsKey("status")) {
                    // Boolean.valueOf is true only for the text "true" in any letter case, so "1"
                    // or "yes" gives false.
                    vehicleTypeModel.isStatus = java.lang.Boolean.valueOf(hashMap["status"].toString())
                }
                if (hashMap.containsKey("service_type_id")) {
                    vehicleTypeModel.serviceTypeId = hashMap["service_type_id"].toString()
                }
                if (hashMap.containsKey("vehicle_attributes")) {
                    // The empty list is assigned before any element is parsed. If parsing fails
                    // partway, the model keeps the attributes parsed up to that point.
                    vehicleTypeModel.vehicleAttributes = ArrayList<VehicleAttributesModel>()
                    val vehicleAttributesList = hashMap["vehicle_attributes"] as ArrayList<Any>?
                    var i = 0
                    // A null value under this key makes !! throw. The catch below then leaves
                    // vehicleAttributes as the empty list.
                    val len = vehicleAttributesList!!.size
                    while (i < len) {
                        val vehicleAttributesModel =
                            VehicleAttributesModel.parseHashMap(vehicleAttributesList[i] as Map<String, Any>)
                        vehicleTypeModel.vehicleAttributes!!.add(vehicleAttributesModel)
                        i++
                    }
                }
            } catch (e: Exception) {
                // Any failure is only printed, and the model is still returned with the fields set
                // before the failure.
                e.printStackTrace()
            }
            return vehicleTypeModel
        }
    }
}
