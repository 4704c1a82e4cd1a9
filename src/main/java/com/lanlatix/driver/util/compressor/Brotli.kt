/*
 * Decodes a Base64 string, Brotli-decompresses the bytes and reads them back as UTF-8 text,
 * returning null and logging the message when an IOException occurs.
 */
package com.lanlatix.driver.util.compressor

import android.util.Base64
import com.lanlatix.driver.util.Dlog
import org.brotli.dec.BrotliInputStream
import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets

object Brotli {
    fun decompress(data: String): String? {
        try {
            val stream = ByteArrayInputStream(
                Base64.decode(
                    data, Base64.DEFAULT
                )
            )
            val brotliInputStream = BrotliInputStream(stream)
            val decompressed = StringBuilder()
            val reader = BufferedReader(InputStreamReader(brotliInputStream, StandardCharsets.UTF_8))

            var line = ""

            // readLine strips line separators and lines are appended with none, so multi-line text
            // comes back joined into one line.
            while (reader.readLine()?.also { line = it } != null) {
                decompressed.append(line)
            }
            return decompressed.toString()
        }


        catch (ex : IOException) {
            Dlog.d(ex.message)
            return null
        }
    }
}
