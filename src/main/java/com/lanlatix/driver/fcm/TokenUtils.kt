/*
 * Reads the exp claim from a dot-separated token by Base64-decoding the second segment and parsing
 * it as JSON. Any failure along the way is logged and turned into null.
 */
package com.lanlatix.driver.fcm

import android.util.Base64
import io.sentry.android.core.SentryLogcatAdapter
import org.json.JSONObject

internal object TokenUtils {
  fun parseToken(tokenString: String): Token? {
    return try {
      val splits =
        tokenString.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
          .toTypedArray()
      // A string with fewer than two segments throws an index exception here, which the catch
      // turns into null.
      val payload = splits[1]
      val decoded = Base64.decode(payload, Base64.URL_SAFE)
      val parsed = String(decoded)
      val jsonObject = JSONObject(parsed)
      // Throws if the payload has no exp, so the token is treated as unparseable.
      val exp = jsonObject.getLong("exp")
      Token(exp)
    } catch (e: Exception) {
      SentryLogcatAdapter.e("TokenUtils", "Failed to parse token payload: $e")
      null
    }
  }
}
