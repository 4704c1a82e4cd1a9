/*
 * Builds NewRequestTrackingEntity events from single bookings, booking lists and push payloads.
 * Each event is stamped with the current time, whether the app is in the foreground, and the
 * current driver's id and position. The code converts these events to and from the
 * NewBookingTracking protobuf records that NewBookingTrackingDataStore holds. The non-suspending
 * entry points only enqueue to wChannel, so they return without waiting on storage. On the way
 * back, empty strings and zero numbers become null again, so a field that was null goes in and
 * comes out as null, except flags, which come back as false.
 */
package com.lanlatix.driver.data_store

import android.content.Context
import com.lanlatix.driver.BookingAttributes
import com.lanlatix.driver.NewBookingTracking
import com.lanlatix.driver.app.Foreground
import com.lanlatix.driver.app.MainApplication
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.model.BookingPushModel
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.tracking.data.entity.BookingAttribute
import com.lanlatix.driver.tracking.data.entity.NewRequestTrackingEntity
import kotlinx.coroutines.channels.Channel

/**
 * Caches new-request tracking events (bookings received, listed, viewed, opened) until
 * NewRequestTrackingWorker sends them.
 *
 * An event goes through wChannel: MainApplication turns each one into a
 * CacheNewBookingTrackingDataWorker, which passes it back through
 * updateNewBookingTrackingListStoreChannel to updateNewBookingTrackingData, where it is added to
 * the stored list together with its key. cacheNewBookingTrackingEventSuspend stores at once
 * instead.
 */
object NewBookingTrackingDataHelper {

    /**
     * UNLIMITED capacity means trySend never has to wait for room, so the enqueuing calls return
     * at once.
     */
    val wChannel = Channel<Pair<Context, NewRequestTrackingEntity>>(Channel.UNLIMITED)

    val updateNewBookingTrackingListStoreChannel = Channel<NewRequestTrackingEntity>(Channel.UNLIMITED)

    /**
     * For a single booking, source stays null, and bookingOrder and bookingListSize are set only
     * when the caller passes them.
     */
    fun cacheNewBookingTrackingEvent(
        context: Context,
        booking: BookingModel,
        event: String,
        bookingOrder: Int? = null,
        bookingListSize: Int? = null
    ) {
        wChannel.trySend(context to booking.toTrackingEntity(context, event, null, bookingOrder, bookingListSize))
    }

    fun cacheNewBookingTrackingEvent(
        context: Context,
        bookings: List<BookingModel>?,
        event: String,
        source: String
    ) {
        // A null list sends nothing. Each booking gets its zero-based position and the list size,
        // e.g. the third of five bookings gets bookingOrder 2 and bookingListSize 5.
        bookings?.forEachIndexed { index, booking ->
            wChannel.trySend(context to booking.toTrackingEntity(context, event, source, index, bookings.size))
        }
    }

    /**
     * A push payload carries no booking details, so only the booking id, the driver id and the
     * uberized and assigned flags are filled. bookingId falls back to id when the payload's
     * bookingId is null.
     */
    fun cacheNewBookingTrackingEvent(context: Context, bookingPushModel: BookingPushModel, event: String) {
        val entity = NewRequestTrackingEntity(
            event = event,
            source = null,
            actionTime = System.currentTimeMillis(),
            isAppOpened = isAppOpened(),
            bookingAttribute = BookingAttribute(
                bookingId = bookingPushModel.bookingId ?: bookingPushModel.id,
                sbVarieties = null,
                bookingStatus = null,
                driverId = DriverUserManager.getCurrentDriverUser(context)?.id,
                driverCurrentLat = null,
                driverCurrentLong = null,
                driverNetPay = null,
                isUberized = bookingPushModel.isUberizedBooking,
                isAssigned = bookingPushModel.isAssignDriverBooking,
                isFavorited = null,
                sbUsecase = null,
                bookingOrder = null,
                bookingListSize = null,
                sbUniqueVariety = null
            )
        )
        wChannel.trySend(context to entity)
    }

    /** Stores the event at once, so its key is there for the next isExistedViewedBookingKey. */
    suspend fun cacheNewBookingTrackingEventSuspend(context: Context, booking: BookingModel, event: String) {
        updateNewBookingTrackingData(context, booking.toTrackingEntity(context, event, null, null, null))
    }

    /**
     * Checks the key store, not the waiting list, for the key that getTrackingKey builds from the
     * event and the booking id.
     */
    suspend fun isExistedViewedBookingKey(context: Context, booking: BookingModel, event: String): Boolean =
        NewBookingTrackingDataStore.isTrackedKeyExisted(
            context,
            NewBookingTrackingDataStore.getTrackingKey(event, booking.id)
        )

    /**
     * Converts the entity to protobuf first, so any null attributes are stored as default values.
     */
    suspend fun updateNewBookingTrackingData(context: Context, entity: NewRequestTrackingEntity) {
        NewBookingTrackingDataStore.addNewBookingTracking(context, entity.toNewBookingTracking())
    }

    /** Sends every cached event and empties the cache. */
    suspend fun trackNewRequestBookingData(track: (NewRequestTrackingEntity) -> Unit) {
        // Uses the application context, so it needs no Context from the caller. Each stored record
        // is converted back before track sees it.
        NewBookingTrackingDataStore.sendAndClear(MainApplication.instance.applicationContext) {
            track(it.toNewRequestTrackingEntity())
        }
    }

    /**
     * Read when the event is built, so it shows the foreground state at that moment, not at send
     * time.
     */
    private fun isAppOpened(): Boolean = !Foreground.get().isBackground

    private fun BookingModel.toTrackingEntity(
        context: Context,
        event: String,
        source: String?,
        bookingOrder: Int?,
        bookingListSize: Int?
    ): NewRequestTrackingEntity {
        // Fetched once per event, so the id and the position come from the same driver record.
        val driver = DriverUserManager.getCurrentDriverUser(context)
        // Only a position of exactly (0, 0) counts as unknown; e.g. lat 0 with lng 103.8 still
        // counts as a position. hasPosition needs a non-null driver, so the driver!! calls below
        // cannot throw.
        val hasPosition = driver != null && (driver.lastKnownPositionLat != 0f || driver.lastKnownPositionLng != 0f)
        // smartBookingVarieties drops null entries, and an empty result becomes null instead of an
        // empty string, e.g. [A, null, B] gives A,B.
        return NewRequestTrackingEntity(
            event = event,
            source = source,
            actionTime = System.currentTimeMillis(),
            isAppOpened = isAppOpened(),
            bookingAttribute = BookingAttribute(
                bookingId = id,
                sbVarieties = smartBookingVarieties?.filterNotNull()?.takeIf { it.isNotEmpty() }?.joinToString(","),
                bookingStatus = status,
                driverId = driver?.id,
                driverCurrentLat = if (hasPosition) driver!!.lastKnownPositionLat.toDouble() else null,
                driverCurrentLong = if (hasPosition) driver!!.lastKnownPositionLng.toDouble() else null,
                driverNetPay = driver_earning_net,
                isUberized = isUberized,
                isAssigned = isAssignBooking,
                isFavorited = isFavoriteDriver,
                sbUsecase = sbUsecase,
                bookingOrder = bookingOrder,
                bookingListSize = bookingListSize,
                sbUniqueVariety = prioritizedSmartBookingVarieties
            )
        )
    }

    /**
     * Protobuf setters do not accept null, so each missing attribute becomes its default: empty
     * string, 0, 0.0 or false. After this, a null flag cannot be told apart from false.
     */
    private fun NewRequestTrackingEntity.toNewBookingTracking(): NewBookingTracking {
        val attribute = bookingAttribute
        val attributes = BookingAttributes.newBuilder()
            .setBookingId(attribute.bookingId.orEmpty())
            .setSbVarieties(attribute.sbVarieties.orEmpty())
            .setBookingStatus(attribute.bookingStatus.orEmpty())
            .setDriverId(attribute.driverId ?: 0)
            .setDriverCurrentLat(attribute.driverCurrentLat ?: 0.0)
            .setDriverCurrentLong(attribute.driverCurrentLong ?: 0.0)
            .setDriverNetPay(attribute.driverNetPay ?: 0.0)
            .setIsUberized(attribute.isUberized == true)
            .setIsAssigned(attribute.isAssigned == true)
            .setIsFavorited(attribute.isFavorited == true)
            .setSbUsecase(attribute.sbUsecase.orEmpty())
            .build()
        val builder = NewBookingTracking.newBuilder()
            .setEvent(event)
            .setSource(source.orEmpty())
            .setActionTime(actionTime)
            .setIsAppOpened(isAppOpened)
            .setBookingAttributes(attributes)
        // These three fields are set only when present, so the has checks in
        // toNewRequestTrackingEntity can tell an unset value from zero. For example, bookingOrder
        // 0 for the first booking of a list survives the round trip.
        attribute.bookingOrder?.let { builder.setBookingOrder(it) }
        attribute.bookingListSize?.let { builder.setBookingListSize(it) }
        attribute.sbUniqueVariety?.let { builder.setSbUniqueVariety(it) }
        return builder.build()
    }

    /** Empty strings and absent numbers read back as null; a (0, 0) position as no position. */
    private fun NewBookingTracking.toNewRequestTrackingEntity(): NewRequestTrackingEntity {
        // driverId and driverNetPay have no has check, unlike bookingOrder, so a stored 0 reads
        // back as null, e.g. a net pay of 0.0.
        val attributes = bookingAttributes
        val hasPosition = attributes.driverCurrentLat != 0.0 || attributes.driverCurrentLong != 0.0
        return NewRequestTrackingEntity(
            event = event,
            source = source.ifEmpty { null },
            actionTime = actionTime,
            isAppOpened = isAppOpened,
            bookingAttribute = BookingAttribute(
                bookingId = attributes.bookingId.ifEmpty { null },
                sbVarieties = attributes.sbVarieties.ifEmpty { null },
                bookingStatus = attributes.bookingStatus.ifEmpty { null },
                driverId = attributes.driverId.takeIf { it != 0 },
                driverCurrentLat = if (hasPosition) attributes.driverCurrentLat else null,
                driverCurrentLong = if (hasPosition) attributes.driverCurrentLong else null,
                driverNetPay = attributes.driverNetPay.takeIf { it != 0.0 },
                isUberized = attributes.isUberized,
                isAssigned = attributes.isAssigned,
                isFavorited = attributes.isFavorited,
                sbUsecase = attributes.sbUsecase.ifEmpty { null },
                bookingOrder = if (hasBookingOrder()) bookingOrder else null,
                bookingListSize = if (hasBookingListSize()) bookingListSize else null,
                sbUniqueVariety = if (hasSbUniqueVariety()) sbUniqueVariety else null
            )
        )
    }
}
