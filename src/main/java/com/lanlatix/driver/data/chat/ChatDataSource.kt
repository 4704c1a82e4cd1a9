/*
 * Contract for fetching a chat token and creating a chat channel for a booking.
 */
package com.lanlatix.driver.data.chat

import io.reactivex.Completable
import io.reactivex.Single

interface ChatDataSource {

    fun getChatToken(): Single<String>

    fun createTwilioChannel(bookingId: String): Completable
}
