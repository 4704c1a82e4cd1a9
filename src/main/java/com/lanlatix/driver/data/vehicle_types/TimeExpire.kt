package com.lanlatix.driver.data.vehicle_types

// 10 minutes
internal const val TIME_EXPIRE = 10 * 60 * 1000L
