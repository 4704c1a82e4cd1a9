/*
 * Keeps small pieces of driver app state in Android SharedPreferences, with one private
 * preferences file per kind of data, opened from the application context on every call. Single
 * values such as the last login name and backup country code use the file name as their only key.
 * The two history lists are each saved as one JSON array string. Icons, pickup distances and fudge
 * locations are per-booking Gson JSON entries, and played-sound and pushed smart-booking markers
 * are per-booking timestamps. Every write goes through the private helpers at the bottom, and the
 * clear methods prune entries in each file by age or by booking id.
 */
package com.lanlatix.driver.util

import android.content.Context
import android.content.SharedPreferences
import com.lanlatix.driver.app.LanlatixGlobal
import com.lanlatix.driver.app.MainApplication
import com.lanlatix.driver.data.map.model.CachedFudgeLocations
import com.lanlatix.driver.data.map.model.CachedPickupDistance
import com.lanlatix.driver.model.LocationModel
import com.lanlatix.driver.model.ServiceIconModel
import com.lanlatix.driver.watch_sets.LocalIconsModel
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

object SharedPref {
    private const val SHARED_LATEST_LOGIN_NAME = "SHARED_LATEST_LOGIN_NAME"
    private const val SHARED_LOGIN_CATCHED_LIST = "SHARED_LOGIN_CATCHED_LIST"
    private const val SHARED_BACKUP_COUNTRY_CODE = "SHARED_BACKUP_COUNTRY_CODE"
    private const val SHARED_LOCAL_HOST_URL_CATCHED_LIST =
        "SHARED_LOCAL_HOST_URL_CATCHED_LIST"
    private const val SHARED_ICONS = "SHARED_ICONS"
    private const val SHARED_PICKUP_DISTANCE = "SHARED_PICKUP_DISTANCE"
    private const val SHARED_FUDGE_LOCATIONS = "SHARED_FUDGE_LOCATIONS"
    private const val SHARED_BOOKING_NOTIFICATION_SOUND =
        "SHARED_BOOKING_NOTIFICATION_SOUND"
    private const val SHARED_SMART_BOOKING_ID = "SHARED_SMART_BOOKING_ID"
    /**
     * Twenty-four hours in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000, the age limit used by
     * the sound-cache sweep.
     */
    private const val STORED_TIME_24_HOUR = 24 * 60 * 60 * 1000L
    /**
     * Resolved on each access rather than stored, so the object holds no Context reference;
     * MainApplication must have created its instance before any method here runs.
     */
    private val context: Context
        get() = MainApplication.getInstance().applicationContext

    @JvmStatic
	fun saveLatestLoginName(latestLoginName: String?) {
        val sharedPreferences =
            context.getSharedPreferences(SHARED_LATEST_LOGIN_NAME, Context.MODE_PRIVATE)
        putString(sharedPreferences, SHARED_LATEST_LOGIN_NAME, latestLoginName)
    }

    fun getLatestLoginName(): String? {
        // Reads back with an empty string as the default, so a name that was never saved comes
        // back empty rather than null.
        return context.getSharedPreferences(SHARED_LATEST_LOGIN_NAME, Context.MODE_PRIVATE)
            .getString(SHARED_LATEST_LOGIN_NAME, "")
    }

    @JvmStatic
	fun saveLoginCachedList(newCache: String?) {
        // Appends to a freshly parsed copy of the stored list and writes the whole list back; an
        // entry already present returns early without rewriting, so the list never holds
        // duplicates added through here.
        val loginCachedList = loginCachedList
        if (loginCachedList.contains(newCache)) return
        newCache?.let { loginCachedList.add(it) }
        val sharedPreferences =
            context.getSharedPreferences(SHARED_LOGIN_CATCHED_LIST, Context.MODE_PRIVATE)
        putListString(sharedPreferences, SHARED_LOGIN_CATCHED_LIST, loginCachedList)
    }

    /**
     * Parses the stored JSON array on every read and returns a new list each time, so changes to
     * the returned list are not kept unless a save method writes them. With nothing stored, the
     * list is empty.
     */
    val loginCachedList: MutableList<String>
        get() {
            val stringList = context
                .getSharedPreferences(SHARED_LOGIN_CATCHED_LIST, Context.MODE_PRIVATE)
                .getString(SHARED_LOGIN_CATCHED_LIST, "")
            var list: MutableList<String> = ArrayList()
            if (stringList!!.isNotEmpty()) {
                val type = object : TypeToken<List<String?>?>() {}.getType()
                list = Gson().fromJson(stringList, type) as MutableList<String>
            }
            return list
        }

    fun saveUrlCachedList(newUrlInfo: String?) {
        // Same read, check, append and rewrite pattern as the login list; the contains check keeps
        // each URL string only once.
        val urlCachedList = urlCachedList
        if (urlCachedList.contains(newUrlInfo)) return
        urlCachedList.add(newUrlInfo)
        val sharedPreferences = context
            .getSharedPreferences(SHARED_LOCAL_HOST_URL_CATCHED_LIST, Context.MODE_PRIVATE)
        putListString(sharedPreferences, SHARED_LOCAL_HOST_URL_CATCHED_LIST, urlCachedList)
    }

    val urlCachedList: MutableList<String?>
        get() {
            val sStringList = context
                .getSharedPreferences(SHARED_LOCAL_HOST_URL_CATCHED_LIST, Context.MODE_PRIVATE)
                .getString(SHARED_LOCAL_HOST_URL_CATCHED_LIST, "")
            var list: MutableList<String?> = ArrayList()
            if (sStringList!!.isNotEmpty()) {
                val type = object : TypeToken<List<String?>?>() {}.getType()
                list = Gson().fromJson(sStringList, type) as MutableList<String?>
            }
            return list
        }

    fun saveBackupCountryCode(countryCode: String?) {
        val sharedPreferences =
            context.getSharedPreferences(SHARED_BACKUP_COUNTRY_CODE, Context.MODE_PRIVATE)
        putString(sharedPreferences, SHARED_BACKUP_COUNTRY_CODE, countryCode)
    }

    /**
     * The elvis fallback makes the result non-null even though getString is declared nullable.
     */
    fun getBackupCountryCode(): String = context.getSharedPreferences(SHARED_BACKUP_COUNTRY_CODE, Context.MODE_PRIVATE)
            .getString(SHARED_BACKUP_COUNTRY_CODE, "") ?: ""

    fun saveIcons(
        bookingId: String?, listIconModel: List<ServiceIconModel?>?,
        smartBookingVarieties: ArrayList<String?>?
    ) {
        // Nothing is stored without a booking id and a list; null icons inside the list are
        // dropped, and the save time is recorded beside them.
        if (bookingId == null || listIconModel == null) return
        val sharedPreferences = context.getSharedPreferences(SHARED_ICONS, Context.MODE_PRIVATE)
        val model = LocalIconsModel(
            listIconModel.filterNotNull(), System.currentTimeMillis(),
        )
        val json = Gson().toJson(model)
        // The key depends on the varieties, so a read or clear must pass the same varieties used
        // when saving, or it will look under a different key.
        putString(sharedPreferences, getCacheIconsKey(bookingId, smartBookingVarieties), json)
    }

    fun getIcons(
        bookingId: String?, smartBookingVarieties: ArrayList<String?>?
    ): LocalIconsModel? {
        // Malformed stored JSON is caught, logged and turned into null, so callers get the same
        // result for bad data as for absent data.
        if (bookingId == null) return null
        val stringSharedPref =
            context.getSharedPreferences(SHARED_ICONS, Context.MODE_PRIVATE).getString(
                getCacheIconsKey(bookingId, smartBookingVarieties), ""
            ) ?: ""
        try {
            return Gson().fromJson(stringSharedPref, LocalIconsModel::class.java)
        } catch (e: JsonSyntaxException) {
            Dlog.d(e.message)
        }
        return null
    }

    fun clearIconByBookingId(bookingId: String?, smartBookingVarieties: ArrayList<String?>?) {
        val sharedPreferences = context.getSharedPreferences(SHARED_ICONS, Context.MODE_PRIVATE)
        remove(sharedPreferences, getCacheIconsKey(bookingId.toString(), smartBookingVarieties))
    }

    /**
     * Prefixes the bookingId with its smart booking variety so that each variety
     * gets its own cache key.
     */
    private fun getCacheIconsKey(
        bookingId: String, smartBookingVarieties: ArrayList<String?>?
    ): String {
        var key = bookingId
        // Only the first matching variety in this fixed order decides the prefix, whatever the
        // list order. For example, varieties ["B1", "C"] with booking "123" give "C_123", not
        // "B1_123", and a null or unmatched list leaves "123" unchanged.
        key = if (smartBookingVarieties?.contains("C") == true) {
            "C_$key"
        } else if (smartBookingVarieties?.contains("B2_LH") == true) {
            "B2_LH_$key"
        } else if (smartBookingVarieties?.contains("B2_GH") == true) {
            "B2_GH_$key"
        } else if (smartBookingVarieties?.contains("E") == true) {
            "E_$key"
        } else if (smartBookingVarieties?.contains("D") == true) {
            "D_$key"
        } else if (smartBookingVarieties?.contains("B1") == true) {
            "B1_$key"
        } else if (smartBookingVarieties?.contains("A") == true) {
            "A_$key"
        } else {
            key
        }
        return key
    }

    /**
     * Drops every cached icon entry for all bookings and varieties at once, since the whole icons
     * file is cleared.
     */
    fun clearIcons() {
        val sharedPreferences = context.getSharedPreferences(SHARED_ICONS, Context.MODE_PRIVATE)
        clear(sharedPreferences)
    }

    fun savePickupDistance(bookingId: String?, pickupDistance: Float?) {
        if (bookingId == null || pickupDistance == null) return
        val sharedPreferences =
            context.getSharedPreferences(SHARED_PICKUP_DISTANCE, Context.MODE_PRIVATE)
        // An existing entry is kept unless its isExpired check against
        // LanlatixGlobal.cacheGetPickupDistanceTime returns true, so the first distance saved for
        // a booking stays until then and later values are ignored.
        val cachedModel = getPickupDistance(bookingId)
        if (cachedModel == null || cachedModel.isExpired(LanlatixGlobal.cacheGetPickupDistanceTime)) {
            val model =
                CachedPickupDistance(bookingId, pickupDistance, System.currentTimeMillis())
            // The booking id itself is the key here, with no variety prefix, so there is one
            // distance per booking.
            putString(sharedPreferences, bookingId, Gson().toJson(model))
        }
    }

    fun getPickupDistance(bookingId: String?): CachedPickupDistance? {
        if (bookingId == null) return null
        val stringSharedPref = context.getSharedPreferences(SHARED_PICKUP_DISTANCE, Context.MODE_PRIVATE).getString(bookingId, "") ?: ""
        try {
            return Gson().fromJson(stringSharedPref, CachedPickupDistance::class.java)
        } catch (e: JsonSyntaxException) {
            Dlog.d(e.message)
        }
        return null
    }

    fun clearExpiredPickupDistance(expiredTime: Long) {
        val sharedPreferences = context.getSharedPreferences(SHARED_PICKUP_DISTANCE, Context.MODE_PRIVATE)
        // Entries that fail to parse are logged and left in place; only entries that parse and
        // report expired for the given time are removed.
        val allEntries: Map<String, *> = sharedPreferences.all
        for ((key, value) in allEntries) {
            val cachedPickupDistance: CachedPickupDistance? = try {
                Gson().fromJson(value.toString(), CachedPickupDistance::class.java)
            } catch (e: JsonSyntaxException) {
                Dlog.d(e.message)
                null
            }
            if (cachedPickupDistance?.isExpired(expiredTime) == true) {
                remove(sharedPreferences, key)
            }
        }
    }

    fun saveFudgeLocation(
        bookingId: String?, fudgeLocations: List<LocationModel?>,
        rootLocation: List<LocationModel?>
    ) {
        // An empty fudge list skips the save entirely, but an empty root list is stored as it is;
        // null elements are filtered out of both lists.
        if (bookingId == null || fudgeLocations.isEmpty()) return
        val sharedPreferences =
            context.getSharedPreferences(SHARED_FUDGE_LOCATIONS, Context.MODE_PRIVATE)
        val model = CachedFudgeLocations(
            fudgeLocations.filterNotNull(), rootLocation.filterNotNull(), System.currentTimeMillis(),
        )
        // Saving again for the same booking overwrites the previous locations and timestamp,
        // unlike pickup distance, which keeps a live entry.
        putString(sharedPreferences, bookingId, Gson().toJson(model))
    }

    fun getFudgeLocation(bookingId: String?): CachedFudgeLocations? {
        if (bookingId == null) return null
        val stringSharedPref = context.getSharedPreferences(
            SHARED_FUDGE_LOCATIONS, Context.MODE_PRIVATE,
        ).getString(bookingId, "") ?: ""
        try {
            return Gson().fromJson(stringSharedPref, CachedFudgeLocations::class.java)
        } catch (e: JsonSyntaxException) {
            Dlog.d(e.message)
        }
        return null
    }

    fun clearExpiredFudgeLocations(expiredTime: Long) {
        val sharedPreferences = context.getSharedPreferences(SHARED_FUDGE_LOCATIONS, Context.MODE_PRIVATE)
        val allEntries: Map<String, *> = sharedPreferences.all
        // Same sweep as for pickup distances: unparseable entries stay, and only parsed entries
        // whose isExpired returns true for the given time are removed.
        for ((key, value) in allEntries) {
            val fudgeLocations: CachedFudgeLocations? = try {
                Gson().fromJson(value.toString(), CachedFudgeLocations::class.java)
            } catch (e: JsonSyntaxException) {
                Dlog.d(e.message)
                null
            }
            if (fudgeLocations?.isExpired(expiredTime) == true) {
                remove(sharedPreferences, key)
            }
        }
    }

    /**
     * Stores the time the booking's notification sound was first played.
     */
    fun cacheBookingHasPlayedSound(bookingId: String?) {
        if (bookingId == null) return
        val sharedPreferences = context.getSharedPreferences(SHARED_BOOKING_NOTIFICATION_SOUND, Context.MODE_PRIVATE)
        // Only the first call for a booking records a time; repeat calls keep the original
        // timestamp, so the 24-hour sweep counts from the first play.
        if (!sharedPreferences.contains(bookingId)) {
            putLong(sharedPreferences, bookingId, System.currentTimeMillis())
        }
    }

    /**
     * @return true if no sound has been cached for the booking yet
     * @return false if the booking's sound is already cached
     */
    fun checkBookingHasPlayedSound(bookingId: String): Boolean {
        val sharedPreferences = context.getSharedPreferences(SHARED_BOOKING_NOTIFICATION_SOUND, Context.MODE_PRIVATE)
        // Reads the same file that cacheBookingHasPlayedSound writes.
        return !sharedPreferences.contains(bookingId)
    }

    fun clearBookingNotificationSoundCache(bookingId: String?) {
        val sharedPreferences = context.getSharedPreferences(SHARED_BOOKING_NOTIFICATION_SOUND, Context.MODE_PRIVATE)
        // Removing a single booking here lets its sound pass the check again.
        if (bookingId != null && sharedPreferences.contains(bookingId)) {
            remove(sharedPreferences, bookingId)
        }
    }

    /**
     * Removes booking notification sound entries cached more than 24 hours ago
     */
    fun clearBookingNotificationSoundCache() {
        val sharedPreferences = context.getSharedPreferences(
            SHARED_BOOKING_NOTIFICATION_SOUND,
            Context.MODE_PRIVATE
        )
        val allEntries: Map<String, *> = sharedPreferences.all
        for ((key, value) in allEntries) {
            // Only Long values are examined, and an entry is removed once its time plus 86,400,000
            // ms is earlier than now. For example, an entry cached at 1,000 ms is removed when the
            // clock passes 86,401,000 ms.
            if (value is Long) {
                val cachedTime = value
                if (cachedTime + STORED_TIME_24_HOUR < System.currentTimeMillis()) {
                    remove(sharedPreferences, key)
                }
            }
        }
    }

    fun cacheSmartBookingIdWasPushed(bookingId: String?) {
        if (bookingId == null) return
        val sharedPreferences = context.getSharedPreferences(SHARED_SMART_BOOKING_ID, Context.MODE_PRIVATE)
        // As with the sound marker, only the first push time is kept.
        if (!sharedPreferences.contains(bookingId)) {
            putLong(sharedPreferences, bookingId, System.currentTimeMillis())
        }
    }

    fun checkSmartBookingIdWasPushed(bookingId: String?): Boolean {
        val sharedPreferences = context.getSharedPreferences(SHARED_SMART_BOOKING_ID, Context.MODE_PRIVATE)
        // Unlike checkBookingHasPlayedSound, this returns true when the booking id is present.
        // Entries here have no age sweep in this object and are removed only through
        // clearSmartBookingIdWasPushed.
        return sharedPreferences.contains(bookingId)
    }

    fun clearSmartBookingIdWasPushed(bookingId: String?) {
        val sharedPreferences = context.getSharedPreferences(SHARED_SMART_BOOKING_ID, Context.MODE_PRIVATE)
        if (bookingId != null && sharedPreferences.contains(bookingId)) {
            remove(sharedPreferences, bookingId)
        }
    }

    private fun putString(sharedPreferences: SharedPreferences, key: String, value: String?) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a read right afterwards already sees the new value.
        sharedPreferences.edit().putString(key, value).apply()
    }

    /** Stored as a JSON array, which the list getters read back with Gson. */
    private fun putListString(sharedPreferences: SharedPreferences, key: String, value: List<String?>) {
        putString(sharedPreferences, key, Gson().toJson(value))
    }

    private fun putLong(sharedPreferences: SharedPreferences, key: String, value: Long) {
        sharedPreferences.edit().putLong(key, value).apply()
    }

    private fun remove(sharedPreferences: SharedPreferences, key: String) {
        sharedPreferences.edit().remove(key).apply()
    }

    private fun clear(sharedPreferences: SharedPreferences) {
        // Removes every key in the given file, not just one booking's entries.
        sharedPreferences.edit().clear().apply()
    }
}
