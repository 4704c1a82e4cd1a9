package com.lanlatix.driver.chat

import com.twilio.conversations.CallbackListener
import com.twilio.conversations.ErrorInfo

/**
 * A Twilio callback made of two lambdas, or subclassed to override onSuccess and onError. A
 * missing lambda ignores its outcome.
 */
open class ChatCallbackListener<T>(
    onSuccess: ((T) -> Unit)? = null,
    onError: ((ErrorInfo) -> Unit)? = null
) : CallbackListener<T> {
    private val successCallback = onSuccess
    private val errorCallback = onError

    override fun onSuccess(result: T) {
        successCallback?.invoke(result)
    }

    override fun onError(errorInfo: ErrorInfo) {
        errorCallback?.invoke(errorInfo)
    }

    companion object {
        // Twilio's code for a conversation whose unique name is already taken.
        const val TWILIO_CHANNEL_EXISTED_ERROR_CODE = 50353
    }
}
