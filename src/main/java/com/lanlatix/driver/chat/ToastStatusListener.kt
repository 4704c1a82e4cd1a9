/*
 * Implements the Twilio Conversations StatusListener, holding a success text and an error text
 * given at construction.
 */
package com.lanlatix.driver.chat

import com.twilio.conversations.ErrorInfo
import com.twilio.conversations.StatusListener

class ToastStatusListener(
    private val okText: String,
    private val errorText: String
) : StatusListener {
    override fun onSuccess() {

    }

    override fun onError(errorInfo: ErrorInfo?) {

    }
}
