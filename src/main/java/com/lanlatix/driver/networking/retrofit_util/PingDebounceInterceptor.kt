/*
 * Stops repeated driver ping calls from reaching the network within an OkHttp chain. Any request
 * whose path contains the ping segment is keyed by a hash of its body text. If that key last got a
 * successful or 429 reply less than debounceTime ms ago, a local empty 204 response is returned
 * instead. Timestamps live in a shared concurrent map, and entries older than debounceTime are
 * pruned after each ping decision. All other requests pass straight through.
 */
package com.lanlatix.driver.networking.retrofit_util

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer

class PingDebounceInterceptor(
    private val debounceTime: Long = 120_000L
) : Interceptor {

    /**
     * Maps a request key to the time in ms of its last success-or-429 reply. A new key starts at
     * 0, so its first ping always goes out.
     */
    private val lastRequestTimes = ConcurrentHashMap<String, AtomicLong>()

    override fun intercept(chain: Interceptor.Chain): Response {
        val currentTimeMillis = System.currentTimeMillis()

        val originalRequest = chain.request()
        val isPingRequest = isPingRequest(originalRequest)

        return if (isPingRequest) {
            val requestKey = generateRequestKey(originalRequest)
            val lastRequestTime = lastRequestTimes.getOrPut(requestKey) { AtomicLong(0L) }

            // With debounceTime 120000, a last time of 1000 and a current time of 60000, the gap
            // is 59000, which is below 120000, so the ping is debounced.
            if (currentTimeMillis - lastRequestTime.get() < debounceTime) {
                // Dọn dẹp cache
                removeOutdatedCacheTimes(currentTimeMillis)
                // Debounce request
                createDebounceResponse(originalRequest)
            } else {
                val response = chain.proceed(originalRequest)
                // Any other failure leaves the stored time unchanged, so the next identical ping
                // is sent again at once.
                if (response.isSuccessful || response.code() == 429) {
                    // Chỉ cập nhật thời gian nếu response thành công hoặc bị rate limit
                    lastRequestTime.set(currentTimeMillis)
                }

                // Dọn dẹp cache
                removeOutdatedCacheTimes(currentTimeMillis)

                response
            }
        } else {
            chain.proceed(originalRequest)
        }
    }

    private fun isPingRequest(request: Request): Boolean {
        val path = request.url().encodedPath()
        return path.contains("/drivers/ping")
    }

    /**
     * Identical bodies share one key. A null body, or a body that throws while being written,
     * falls back to a single shared default key.
     */
    private fun generateRequestKey(request: Request): String {
        return try {
            val requestBody = request.body()
            if (requestBody != null) {
                val buffer = okio.Buffer()
                requestBody.writeTo(buffer)
                val body = buffer.readUtf8()
                "ping_${body.hashCode()}"
            } else {
                "ping_default"
            }
        } catch (e: Exception) {
            // Fallback nếu không thể đọc body của request
            "ping_default"
        }
    }

    /**
     * This reply never touches the network, so callers see a success code with an empty body.
     */
    private fun createDebounceResponse(request: Request): Response {
        return Response.Builder()
            .request(request)
            .protocol(okhttp3.Protocol.HTTP_1_1)
            .code(204)
            .message("Debounced Request")
            .body(ResponseBody.create(null, ""))
            .build()
    }


    /**
     * Xoá entry trong cache lastRequestTimes nếu đã quá hạn debounceTime.
     */
    private fun removeOutdatedCacheTimes(currentTime: Long) {
        val iterator = lastRequestTimes.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            // The comparison is strict, so an entry exactly debounceTime old is kept.
            if (currentTime - entry.value.get() > debounceTime) {
                iterator.remove()
            }
        }
    }
}
