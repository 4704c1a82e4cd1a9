/*
 * Limits shared by CompressorHelper: 1200 pixels for the longest side, and a byte target for file
 * size.
 */
package com.lanlatix.driver.util.compressor

internal const val MAX_DIMENSION = 1200
internal const val MAX_FILE_SIZE = 512L * 1024 // 512K
