// Stand-in for the MoEngage SDK core (com.moengage.core.internal.logger), which the registry does
// not serve: writes the SDK's messages to the Android log.
package com.moengage.core.internal.logger

import android.util.Log

class Logger(private val tag: String) {

    fun log(logLevel: Int = DEBUG, throwable: Throwable? = null, message: () -> String) {
        write(tag, logLevel, throwable, message)
    }

    companion object {
        const val ERROR = 1
        private const val DEBUG = 4

        fun print(logLevel: Int = DEBUG, throwable: Throwable? = null, message: () -> String) {
            write("MoEngage", logLevel, throwable, message)
        }

        private fun write(tag: String, logLevel: Int, throwable: Throwable?, message: () -> String) {
            if (logLevel == ERROR) Log.e(tag, message(), throwable) else Log.d(tag, message(), throwable)
        }
    }
}
