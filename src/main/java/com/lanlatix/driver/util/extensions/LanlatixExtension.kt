package com.lanlatix.driver.util.extensions

import android.util.SparseArray

/**
 * Values come in index order, which is ascending key order, and are returned as a read-only copy.
 */
fun <T> SparseArray<T>.values(): List<T> {
    val lst = mutableListOf<T>()
    for (i in 0 until this.size()) {
        this.keyAt(i)
        lst.add(this.valueAt(i))
    }
    return lst.toList()
}

/**
 * convert Long timestamp to millisecond form, based on its number of digits
 * @return Long timestamp in millisecond unit
 * */
fun Long.toMillis(): Long {
    // The unit is inferred from the digit count. 10 digits means seconds, so 1700000000 becomes
    // 1700000000000. 7 digits is multiplied by 1,000,000. Any other length is returned unchanged.
    val len = this.toString().length
    return when (len) {
        7 -> {// 7 digits: scaled by one million
            (this * 1_000) * 1_000
        }
        10 -> {//second
            (this * 1_000)
        }
        else -> {//no conversion (millisecond)
            this
        }
    }
}
