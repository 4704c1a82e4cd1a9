/*
 * Holds the Room type converters that turn non-primitive entity fields into storable columns and
 * back. Each type has a matching pair of functions: dates become epoch milliseconds, locations and
 * string lists become Gson JSON text, and the two enums are stored by their value string. A null
 * input always yields null in both directions.
 */
package com.lanlatix.driver.storage.converter

import android.location.Location
import androidx.room.TypeConverter
import com.lanlatix.driver.enums.LocationTrackingType
import com.lanlatix.driver.enums.ReimbursementType
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Date

class Converters {

    /**
     * One Gson instance is shared by every JSON converter in this class.
     */
    private val gson = Gson()

    @TypeConverter
    fun longToDate(value: Long?): Date? = value?.let { Date(it) }

    @TypeConverter
    fun dateToLong(date: Date?): Long? = date?.time

    @TypeConverter
    fun stringToLocation(value: String?): Location? {
        return value?.let { gson.fromJson(it, Location::class.java) }
    }

    @TypeConverter
    fun locationToString(location: Location?): String? {
        return location?.let { gson.toJson(it) }
    }

    @TypeConverter
    fun getLocationTrackingType(value: String?): LocationTrackingType? = LocationTrackingType.values().firstOrNull { it.value == value }

    @TypeConverter
    fun getLocationTrackingTypeValue(locationTrackingType: LocationTrackingType?): String? = locationTrackingType?.value

    @TypeConverter
    fun fromListToString(list: List<String>?): String? = list?.let { gson.toJson(it) }

    @TypeConverter
    fun toList(value: String?): List<String>? = value?.let{
        // An anonymous TypeToken subclass keeps the List<String> element type, which a plain class
        // literal would lose to erasure.
        val type = object : TypeToken<List<String>>() {}.type
        gson.fromJson(value, type)
    }

    @TypeConverter
    fun getReimbursementType(value: String?): ReimbursementType? = ReimbursementType.values().firstOrNull { it.value == value }

    @TypeConverter
    fun getReimbursementTypeValue(type: ReimbursementType?): String? = type?.value

}
