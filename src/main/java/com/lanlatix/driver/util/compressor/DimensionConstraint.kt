/*
 * A Compressor constraint that holds when neither side of the image exceeds maxSize; otherwise it
 * rewrites the file so the longer side equals maxSize with the aspect ratio kept.
 */
package com.lanlatix.driver.util.compressor

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import id.zelory.compressor.constraint.Constraint
import id.zelory.compressor.decodeSampledBitmapFromFile
import id.zelory.compressor.determineImageRotation
import id.zelory.compressor.overWrite
import java.io.File

class DimensionConstraint(private val maxSize: Int) : Constraint {

    /**
     * Only the bounds are decoded, so this check allocates no pixel memory.
     */
    override fun isSatisfied(imageFile: File): Boolean {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options)
        val height = options.outHeight
        val width = options.outWidth
        return height <= maxSize && width <= maxSize
    }

    override fun satisfy(imageFile: File): File {
        // A subsampled decode keeps memory low, and the file's rotation is applied before scaling.
        val resultBitmap =
            determineImageRotation(
                imageFile,
                decodeSampledBitmapFromFile(imageFile, maxSize, maxSize)
            )
        // With maxSize 1200, a 3000×2000 bitmap is wider than tall, so it becomes 1200×800; a
        // square image takes the else branch and becomes 1200×1200.
        val destinationBitmap =
            if (resultBitmap.height < resultBitmap.width) Bitmap.createScaledBitmap(
                resultBitmap,
                maxSize,
                (maxSize * (resultBitmap.height.toDouble() / resultBitmap.width)).toInt(),
                true
            ) else Bitmap.createScaledBitmap(
                resultBitmap,
                (maxSize * (resultBitmap.width.toDouble() / resultBitmap.height)).toInt(),
                maxSize,
                true
            )
        // The scaled bitmap replaces the input file, and the result goes back to Compressor as the
        // constrained file.
        return overWrite(imageFile, destinationBitmap)
    }
}
