/*
 * Writes to the Android log under one tag, and only when MainApplication reports debug mode. Every
 * message is prefixed with the calling file name, minus its .java or .kt extension, and the
 * calling method, both read from the current stack trace. d also splits the text into
 * 4000-character pieces and logs each piece as its own entry.
 */
package com.lanlatix.driver.util

import android.util.Log

import com.lanlatix.driver.app.MainApplication

import kotlin.jvm.JvmStatic
import kotlin.math.min

object Dlog {
    private const val TAG = "DLVR_LOG"

    @JvmStatic
    fun e(vararg message: String?) {
        if ( MainApplication.isDebugMode() ) {
            Log.e(TAG, buildLogMsg(message))
        }
    }

    @JvmStatic
    fun w(vararg message: String) {
        if ( MainApplication.isDebugMode() ) {
            Log.w(TAG, buildLogMsg(message))
        }
    }

    @JvmStatic
    fun i(vararg message: String) {
        if ( MainApplication.isDebugMode() ) {
            Log.i(TAG, buildLogMsg(message))
        }
    }

    private const val LONG_LOG_CHARACTERS = 4000

    @JvmStatic
    fun d(vararg message: String?) {
        if ( MainApplication.isDebugMode() ) {
            val logList = buildLongLogMsg(message)
            for (s in logList) {
                Log.d(TAG, s)
            }
        }
    }

    @JvmStatic
    fun v(vararg message: String) {
        if ( MainApplication.isDebugMode() ) {
            Log.v(TAG, buildLogMsg(message))
        }
    }

    /**
     * Index 4 depends on the exact call depth. This builder must be called straight from a public
     * log method that the caller invoked, or the prefix names the wrong frame.
     */
    private fun buildLogMsg(message: Array<out String?>): String {
        val ste = Thread.currentThread().stackTrace[4]
        val sb = StringBuilder()
        sb.append("[")
        sb.append(ste.fileName.replace(".java", "").replace(".kt", ""))
        sb.append("::")
        sb.append(ste.methodName)
        sb.append("]  ->  ")
        // With no arguments only the prefix is logged, and a null argument prints as null.
        if (message.size == 1) {
            sb.append(message[0])
        } else if (message.size > 1) {
            sb.append(message.joinToString(" "))
        }
        return sb.toString()
    }
    /**
     * Builds the same prefix as buildLogMsg, then cuts the text into chunks. A 9000-character
     * message yields chunks of 4000, 4000 and 1000. At index 12000 substring throws, the catch
     * turns that into an empty chunk, and the loop stops. A message of exactly 8000 characters
     * ends on an empty substring instead.
     */
    private fun buildLongLogMsg(message: Array<out String?>): List<String> {
        val ste = Thread.currentThread().stackTrace[4]
        val sb = StringBuilder()
        sb.append("[")
        sb.append(ste.fileName.replace(".java", "").replace(".kt", ""))
        sb.append("::")
        sb.append(ste.methodName)
        sb.append("]  ->  ")
        if (message.size == 1) {
            sb.append(message[0])
        } else if (message.size > 1) {
            sb.append(message.joinToString(" "))
        }
        val logs = ArrayList<String>()
        var index = 0
        val logMessage = sb.toString()
        var chunk: String
        do {
            chunk = try {
                logMessage.substring(index, min(logMessage.length, index + LONG_LOG_CHARACTERS))
            } catch (e: StringIndexOutOfBoundsException) {
                ""
            }

            if (chunk.isNotEmpty()) {
                logs.add(chunk)
            }
            index += LONG_LOG_CHARACTERS
        } while (chunk.isNotEmpty())
        return logs
    }

}
