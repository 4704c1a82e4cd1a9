/*
 * Holds a customer's contact and device details, filled by Gson through the serialized names, from
 * a loosely typed map via parseHashMap, or from a Parcel. writeToParcel and the private Parcel
 * constructor move the eight properties in declaration order, so both must change together.
 */
package com.lanlatix.driver.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.annotations.SerializedName

data class CustomerModel(
    var id: String? = null,
    var email: String? = null,
    var phone: String? = null,
    @SerializedName("first_name") private var firstName: String? = null,
    var name: String? = null,
    @SerializedName("avatar_square") var avatarSquare: String? = null,
    @SerializedName("current_device_type") var currentDeviceType: String? = null,
    @SerializedName("current_os_version") var currentOsVersion: String? = null
) : Parcelable {
    private constructor(source: Parcel) : this(
        source.readString(), source.readString(), source.readString(), source.readString(),
        source.readString(), source.readString(), source.readString(), source.readString()
    )

    // Falls back to the first word of the trimmed full name
    fun getFirstName(): String? {
        // An empty first name counts as missing; substringBefore returns the whole string when
        // there is no space, so " Ann Lee " gives "Ann".
        return firstName.takeUnless { TextUtils.isEmpty(it) }
            ?: name?.trim()?.let { it.substringBefore(" ", it) }
    }

    val isNotSupportChatOS: Boolean
        get() {
            // A null device type never equals "Android", so non-Android or unknown devices are
            // reported as supported.
            if (currentDeviceType.equals("Android", ignoreCase = true)) {
                try {
                    // Android devices below API level 19 cannot use chat
                    val osVersion: Int? = currentOsVersion?.toInt()
                    // Zero is treated as unknown: "18" returns true, "19" or "0" return false, and
                    // a non-integer such as "4.4" is caught below and returns false.
                    if (osVersion != null && osVersion != 0 && osVersion < 19) return true
                } catch (e: NumberFormatException) {
                    return false
                }
            }
            return false
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(email)
        parcel.writeString(phone)
        parcel.writeString(firstName)
        parcel.writeString(name)
        parcel.writeString(avatarSquare)
        parcel.writeString(currentDeviceType)
        parcel.writeString(currentOsVersion)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Android Parcelable mechanism looks
         * up.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CustomerModel> = object : Parcelable.Creator<CustomerModel> {
            override fun createFromParcel(parcel: Parcel): CustomerModel {
                return CustomerModel(parcel)
            }

            override fun newArray(size: Int): Array<CustomerModel?> {
                return arrayOfNulls(size)
            }
        }

        fun parseHashMap(data: Map<String, Any?>?): CustomerModel {
            val customer = CustomerModel()

            // A null map makes data!! throw inside the try, so the stack trace is printed and an
            // empty customer is returned; absent keys leave fields null, and values are
            // stringified, so an integer 21 becomes "21".
            try {
                if (data!!.containsKey("name")) customer.name = data["name"]?.toString()
                if (data.containsKey("first_name")) customer.firstName = data["first_name"]?.toString()
                if (data.containsKey("phone")) customer.phone = data["phone"]?.toString()
                if (data.containsKey("email")) customer.email = data["email"]?.toString()
                if (data.containsKey("avatar_square")) customer.avatarSquare = data["avatar_square"]?.toString()
                if (data.containsKey("current_device_type")) customer.currentDeviceType = data["current_device_type"]?.toString()
                if (data.containsKey("current_os_version")) customer.currentOsVersion = data["current_os_version"]?.toString()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            return customer
        }
    }
}
