package com.lanlatix.driver.storage

import android.content.ContentValues
import android.content.Context
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.model.LocationModel
import com.lanlatix.driver.model.PositionTracking
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import io.reactivex.Maybe
import io.reactivex.Single
import java.io.File

/**
 * Local cache of the driver's accepted bookings, one row per booking in the "booking" table of
 * MySQLiteHelper: the id, the pickup time and status for querying, and the whole booking as JSON.
 * Every read and write is wrapped in an RxJava source that runs when subscribed.
 */
class BookingSQLiteHelper private constructor(context: Context) {

    private val databaseHelper = MySQLiteHelper(context.applicationContext)

    private val database: SQLiteDatabase
        get() = databaseHelper.writableDatabase

    /** Number of cached bookings. */
    val countAllCachedBookingSingle: Single<Int>
        get() = Single.fromCallable {
            DatabaseUtils.queryNumEntries(database, MySQLiteHelper.TABLE_BOOKING).toInt()
        }

    @JvmName("countAllCachedBookingSingleOf")
    fun getCountAllCachedBookingSingle(): Single<Int> = countAllCachedBookingSingle

    /** Every cached booking, in insertion order. */
    val allCachedBookingSingle: Single<List<BookingModel>>
        get() = Single.fromCallable { queryBookings(null, null, null) }

    @JvmName("allCachedBookingSingleOf")
    fun getAllCachedBookingSingle(): Single<List<BookingModel>> = allCachedBookingSingle

    /** Every cached booking, earliest pickup first. */
    val allCachedBookingSortByPickupTime: Single<List<BookingModel>>
        get() = Single.fromCallable { queryBookings(null, null, "$COLUMN_PICKUP_TIME ASC") }

    /** The in-progress booking with the earliest pickup; empty when there is none. */
    val earliestBookingInProgress: Maybe<BookingModel>
        get() = Maybe.fromCallable {
            queryBookings(
                "$COLUMN_STATUS IN (?, ?)",
                arrayOf(STATUS_DRIVER_ACCEPT_BOOKING, STATUS_DELIVERY_IN_PROGRESS),
                "$COLUMN_PICKUP_TIME ASC",
                "1"
            ).firstOrNull()
        }

    /** Removes every cached booking and gives the number of rows removed. */
    val deleteAllCachedBookingSingle: Single<Int>
        get() = Single.fromCallable { database.delete(MySQLiteHelper.TABLE_BOOKING, "1", null) }

    /** Saves (or replaces) the booking; gives the row id, or -1 when it was not saved. */
    fun getSaveCachedBookingSingle(booking: BookingModel): Single<Long> =
        Single.fromCallable { saveBooking(booking) }

    fun getCachedBookingMaybe(bookingId: String): Maybe<BookingModel> =
        Maybe.fromCallable { getBooking(bookingId) }

    /** Removes the booking and gives the number of rows removed. */
    fun getDeleteCachedBookingSingle(bookingId: String): Single<Int> =
        Single.fromCallable {
            database.delete(MySQLiteHelper.TABLE_BOOKING, "$COLUMN_ID = ?", arrayOf(bookingId))
        }

    /** Rewrites an already cached booking; gives the number of rows changed (0 when not cached). */
    fun updateBooking(booking: BookingModel): Int {
        val id = booking.id ?: return 0
        return database.update(
            MySQLiteHelper.TABLE_BOOKING,
            toContentValues(booking),
            "$COLUMN_ID = ?",
            arrayOf(id)
        )
    }

    /**
     * Records the arrival at one location of a cached booking (time, position and any tracking
     * events). Gives the row id, or -1 when the booking or location is not cached.
     */
    fun updateArrivedData(
        bookingId: String,
        destinationId: String,
        arrivedDate: String,
        lat: Double,
        lng: Double,
        positionTrackingList: List<PositionTracking>? = null
    ): Single<Long> = Single.fromCallable {
        updateLocation(bookingId, destinationId) { location ->
            location.arrivedAt = arrivedDate
            location.arrivedLat = lat
            location.arrivedLng = lng
            positionTrackingList?.forEach { location.markLocationTracking(it) }
        }
    }

    /** Whether the cached location already has an arrival recorded. */
    fun isLocationRecordedArrivedData(bookingId: String, locationId: String): Single<Boolean> =
        Single.fromCallable {
            val location = getBooking(bookingId)?.locations?.firstOrNull { it.id == locationId }
            location != null && (!location.arrivedAt.isNullOrEmpty() || location.isIhaRecorded())
        }

    /** Marks the cached location as signed; gives the row id, or -1 when it is not cached. */
    fun makeLocationHasSignature(bookingId: String, locationId: String): Single<Long> =
        Single.fromCallable {
            updateLocation(bookingId, locationId) { it.hasSignature = true }
        }

    private fun updateLocation(
        bookingId: String,
        locationId: String,
        change: (LocationModel) -> Unit
    ): Long {
        val booking = getBooking(bookingId) ?: return NOT_SAVED
        val location = booking.locations?.firstOrNull { it.id == locationId } ?: return NOT_SAVED
        change(location)
        return saveBooking(booking)
    }

    private fun saveBooking(booking: BookingModel): Long {
        if (booking.id.isNullOrEmpty()) return NOT_SAVED
        return database.insertWithOnConflict(
            MySQLiteHelper.TABLE_BOOKING,
            null,
            toContentValues(booking),
            SQLiteDatabase.CONFLICT_REPLACE
        )
    }

    private fun getBooking(bookingId: String): BookingModel? =
        queryBookings("$COLUMN_ID = ?", arrayOf(bookingId), null, "1").firstOrNull()

    private fun queryBookings(
        selection: String?,
        selectionArgs: Array<String>?,
        orderBy: String?,
        limit: String? = null
    ): List<BookingModel> {
        val bookings = mutableListOf<BookingModel>()
        database.query(
            MySQLiteHelper.TABLE_BOOKING,
            arrayOf(COLUMN_DATA),
            selection,
            selectionArgs,
            null,
            null,
            orderBy,
            limit
        ).use { cursor ->
            while (cursor.moveToNext()) {
                val json = cursor.getString(0) ?: continue
                gson.fromJson(json, BookingModel::class.java)?.let { bookings.add(it) }
            }
        }
        return bookings
    }

    private fun toContentValues(booking: BookingModel) = ContentValues().apply {
        put(COLUMN_ID, booking.id)
        put(COLUMN_PICKUP_TIME, booking.pickup_time)
        put(COLUMN_STATUS, booking.status)
        put(COLUMN_DATA, gson.toJson(booking))
    }

    companion object {
        private const val COLUMN_ID = "id"
        private const val COLUMN_PICKUP_TIME = "pickup_time"
        private const val COLUMN_STATUS = "status"
        private const val COLUMN_DATA = "data"
        private const val NOT_SAVED = -1L
        private const val STATUS_DRIVER_ACCEPT_BOOKING = "driver_accept_booking"
        private const val STATUS_DELIVERY_IN_PROGRESS = "delivery_in_progress"

        val CREATE_BOOKING_TABLE =
            "CREATE TABLE IF NOT EXISTS ${MySQLiteHelper.TABLE_BOOKING} (" +
                "$COLUMN_ID TEXT PRIMARY KEY, " +
                "$COLUMN_PICKUP_TIME INTEGER, " +
                "$COLUMN_STATUS TEXT, " +
                "$COLUMN_DATA TEXT)"

        // Pictures and files picked on the device are not part of the cached JSON.
        private val gson: Gson = GsonBuilder()
            .setExclusionStrategies(object : ExclusionStrategy {
                override fun shouldSkipField(f: FieldAttributes): Boolean = false

                override fun shouldSkipClass(clazz: Class<*>): Boolean =
                    Bitmap::class.java.isAssignableFrom(clazz) || File::class.java.isAssignableFrom(clazz)
            })
            .create()

        @Volatile
        private var instance: BookingSQLiteHelper? = null

        @JvmStatic
        fun getInstance(context: Context): BookingSQLiteHelper =
            instance ?: synchronized(this) {
                instance ?: BookingSQLiteHelper(context).also { instance = it }
            }
    }
}
