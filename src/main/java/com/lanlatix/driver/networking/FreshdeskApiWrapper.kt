package com.lanlatix.driver.networking

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.lanlatix.driver.R
import com.lanlatix.driver.model.CommonErrorModel
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONObject

/**
 * Leaves a message for support outside its service hours, as a ticket in the support desk.
 * Callbacks run on the main thread: onCompleted first, then onSuccess or onFailure.
 */
object FreshdeskApiWrapper {

    private const val TICKETS_URL = "https://support.courier-platform.example/api/v2/tickets"
    private const val STATUS_OPEN = 2
    private const val PRIORITY_LOW = 1

    private val client by lazy { OkHttpClient() }
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    interface ICallBack {
        fun onSuccess(data: Any?)
        fun onFailure(error: CommonErrorModel?)
        fun onCompleted()
    }

    fun createTicket(
        context: Context,
        name: String,
        phone: String,
        message: String,
        driverId: Int,
        versionName: String,
        callBack: ICallBack
    ) {
        val ticket = JSONObject()
            .put("name", name)
            .put("phone", phone)
            .put("subject", context.getString(R.string.app_name) + " - " + name)
            .put("description", "$message\n\nDriver ID: $driverId\nApp version: $versionName")
            .put("status", STATUS_OPEN)
            .put("priority", PRIORITY_LOW)
        val request = Request.Builder()
            .url(TICKETS_URL)
            .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), ticket.toString()))
            .build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                deliver(callBack) { it.onFailure(CommonErrorModel(0, e.message)) }
            }

            override fun onResponse(call: Call, response: Response) {
                val code = response.code()
                val body = response.body()?.string()
                response.close()
                deliver(callBack) {
                    if (response.isSuccessful) {
                        it.onSuccess(body)
                    } else {
                        it.onFailure(CommonErrorModel(code, body))
                    }
                }
            }
        })
    }

    private fun deliver(callBack: ICallBack, result: (ICallBack) -> Unit) {
        mainHandler.post {
            callBack.onCompleted()
            result(callBack)
        }
    }
}
