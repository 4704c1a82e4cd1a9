/*
 * Adapts the chat API. It pulls the token string out of the raw response body and wraps the
 * booking id in a one-entry map that becomes the request body.
 */
package com.lanlatix.driver.data.chat

import io.reactivex.Completable
import io.reactivex.Single
import org.json.JSONObject
import java.util.HashMap

class ChatRemoteDataSource(private val chatApi: ChatService) : ChatDataSource {

    override fun getChatToken(): Single<String> {
        return chatApi.getChatToken()
            .flatMap {
                // The token is nested as {"object": {"token": ...}}
                val jsonObject = JSONObject(it.string())
                // A missing key throws JSONException inside flatMap, which RxJava delivers as
                // onError on the returned Single.
                val obj = jsonObject.getJSONObject("object")
                return@flatMap Single.just(obj.getString("token"))
            }
    }

    override fun createTwilioChannel(bookingId: String): Completable {
        val body: HashMap<String, Any> = HashMap()
        body["booking_id"] = bookingId
        return chatApi.createTwilioChannel(body)
    }
}
