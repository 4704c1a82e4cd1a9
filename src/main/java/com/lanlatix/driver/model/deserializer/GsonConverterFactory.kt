/*
 * Builds the Retrofit Gson converter with BookingDeserializer registered for BookingModel, so that
 * converter sends each BookingModel through it. The lazy property builds the converter on first
 * use and then reuses that one instance.
 */
package com.lanlatix.driver.model.deserializer

import com.lanlatix.driver.model.BookingModel
import com.google.gson.GsonBuilder
import retrofit2.converter.gson.GsonConverterFactory

fun getGsonConverterFactory(): GsonConverterFactory {
    val gson = GsonBuilder()
        .registerTypeAdapter(BookingModel::class.java, BookingDeserializer())
        .create()
    return GsonConverterFactory.create(gson)
}

/**
 * One factory shared by the ServiceGenerator builder.
 */
@get:JvmName("sharedGsonConverterFactory")
val gsonConverterFactory: GsonConverterFactory by lazy { getGsonConverterFactory() }
