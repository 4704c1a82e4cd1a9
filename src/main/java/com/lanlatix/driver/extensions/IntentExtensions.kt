/*
 * Reads a typed Parcelable from an Intent or a Bundle. It picks the getter that takes a class on
 * API 33 (Tiramisu) and later, and the deprecated untyped getter on earlier versions.
 */
package com.lanlatix.driver.extensions

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable

/** Helper for reified type parameter for Parcelable for intents */
inline fun <reified T : Parcelable> Intent.parcelable(key: String): T? = when {
  // Below API 33, a stored value of another type gives null through the as? cast instead of
  // throwing.
  Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getParcelableExtra(key, T::class.java)
  else -> @Suppress("DEPRECATION") getParcelableExtra(key) as? T
}

/** Helper for reified type parameter for Parcelable for bundles */
inline fun <reified T: Parcelable> Bundle.parcelable(key: String): T? = when {
  Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getParcelable(key, T::class.java)
  else -> @Suppress("DEPRECATION") getParcelable(key) as? T
}
