/*
 * Holds one geocoding result and turns it into the app's GeoLocation or flattens it into a parcel.
 * writeToParcel and createFromParcel must agree field by field: each nullable object is preceded
 * by an int flag, the address list also by its size, and GeometryModel is written and read inline
 * through its own methods.
 */
package com.lanlatix.driver.map.map_v1.model

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.driver.model.GeoLocation

data class GeocodingResultModel(
    var address_components: ArrayList<AddressComponentModel>? = null,
    var formatted_address: String? = null,
    var geometry: GeometryModel? = null,
    var place_id: String? = null,
    val types: MutableList<String>,
) : Parcelable {
    /**
     * Coordinates become strings, so 12.5 becomes "12.5", and a missing geometry or location
     * leaves lat and lng null.
     */
    fun toGeoLocation(): GeoLocation {
        val geolocation = GeoLocation()
        geolocation.address_components = address_components
        geolocation.primaryText = formatted_address
        geolocation.lat = geometry?.location?.lat?.toString()
        geolocation.lng = geometry?.location?.lng?.toString()
        geolocation.place_id = place_id
        address_components?.let { list ->
            val countryComp = list.find {
                it.types?.contains("country") ?: false
            }
            countryComp?.let {
                geolocation.country_code = it.shortName
            }
        }
        return geolocation
    }

    companion object CREATOR : Parcelable.Creator<GeocodingResultModel> {
        override fun createFromParcel(parcel: Parcel): GeocodingResultModel {
            return GeocodingResultModel(
                parcel.let {
                    // Flag 0 means the list was null; otherwise the next int is the element count.
                    if (it.readInt() == 0) null
                    else {
                        val length = it.readInt()
                        ArrayList<AddressComponentModel>(length).apply {
                            repeat((0 until length).count()) {
                                // Elements were written with writeParcelable, which stores the
                                // class name, so a class loader is needed to read them back.
                                val addComp: AddressComponentModel = parcel.readParcelable<AddressComponentModel>(
                                    GeocodingResultModel::class.java.classLoader
                                )!!
                                add(addComp)
                            }
                        }
                    }
                },
                parcel.readString(),
                parcel.let {
                    // GeometryModel has no class header, so its CREATOR is called directly after
                    // the flag.
                    if (it.readInt() == 0) null
                    else GeometryModel.createFromParcel(it)
                },
                parcel.readString(),
                parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<GeocodingResultModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Two components write 1, 2, then each parcelable; a null list writes only 0.
        address_components?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach {
                parcel.writeParcelable(it, flags)
            }
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(formatted_address)
        geometry?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(place_id)
        parcel.writeStringList(types)
    }

    override fun describeContents(): Int {
        return 0
    }
}
