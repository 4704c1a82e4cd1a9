/*
 * Adds a dimension(maxSize) step to Compressor's builder that registers a DimensionConstraint.
 */
package com.lanlatix.driver.util.compressor

import id.zelory.compressor.constraint.Compression

fun Compression.dimension(maxSize: Int) {
    constraint(DimensionConstraint(maxSize))
}
