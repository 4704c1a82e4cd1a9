/*
 * Retrofit chat endpoints: a GET returns the raw token body for parsing, and a POST sends a map
 * body to create a channel.
 */
package com.lanlatix.driver.data.chat

import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import java.util.HashMap

interface ChatService {
    @GET("chat/drivers/token")
    fun getChatToken(): Single<ResponseBody>

    @POST("chat/create_channel")
    fun createTwilioChannel(@Body body: HashMap<String, Any>): Completable
}
