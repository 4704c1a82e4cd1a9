/*
 * Fetches a URL's response body as text when run as a Callable: it opens an HttpURLConnection,
 * reads the stream in chunks and disconnects in the finally block.
 */
package com.lanlatix.driver.networking

import android.util.Log
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.util.concurrent.Callable

class LongRunningTask internal constructor(private val urlString: String) : Callable<StringBuilder> {
    override fun call(): StringBuilder {
        val stringBuilder = StringBuilder()
        var httpURLConnection: HttpURLConnection? = null
        try {
            val url = URL(urlString)
            httpURLConnection = url.openConnection() as HttpURLConnection
            val inputStreamReader = InputStreamReader(httpURLConnection.inputStream)
            val inputStreamCharArray = CharArray(1024)
            var read: Int
            // Reads up to 1024 chars per pass, and read holds the count actually filled, so only
            // that slice is appended; -1 ends the loop.
            while (inputStreamReader.read(inputStreamCharArray).also { read = it } != -1) {
                stringBuilder.append(inputStreamCharArray, 0, read)
            }
        } catch (e: MalformedURLException) {
            Log.e("TaskRunner", "MalformedURLException: ", e)
        } catch (e: IOException) {
            Log.e("TaskRunner", "IOException: ", e)
        } catch (e: Exception) {
            Log.e("TaskRunner", "Exception: ", e)
        } finally {
            httpURLConnection?.disconnect()
        }
        // Errors are logged, not thrown, so a failed request returns whatever text was read so
        // far, possibly empty.
        return stringBuilder
    }
}
