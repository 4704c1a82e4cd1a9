// Stand-in for Twilio Conversations (com.twilio.conversations.util), a chat service the registry
// does not serve: writes debug messages to the Android log under the class's name.
package com.twilio.conversations.util

import android.util.Log
import kotlin.reflect.KClass

class Logger private constructor(private val tag: String) {

    fun d(message: String) {
        Log.d(tag, message)
    }

    companion object {
        fun getLogger(type: KClass<*>) = Logger(type.java.simpleName)
    }
}
