/*
 * Html.ImageGetter that resolves an `img` source name to a drawable in the `com.lanlatix.driver`
 * package. It returns the drawable enlarged by 2dp in height, with the width scaled to keep its
 * aspect ratio.
 */
package com.lanlatix.driver.ui.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Html
import com.lanlatix.driver.util.DeviceDimensionsHelper

class ResourceImageGetter(private val ctx: Context) : Html.ImageGetter {
    override fun getDrawable(source: String?): Drawable {
        val id = ctx.resources.getIdentifier(source, "drawable", "com.lanlatix.driver")

        val d = ctx.resources.getDrawable(id)

        val scale = DeviceDimensionsHelper.convertDpToPixel(2f, ctx)

        // Example: a 20×40 drawable with scale 4 (2dp at density 2) gets width 20×44/40 = 22 and
        // height 44.
        val scaledWidth = d.intrinsicWidth * (d.intrinsicHeight + scale) / d.intrinsicHeight

        d.setBounds(0, 0, scaledWidth.toInt(), d.intrinsicHeight + scale.toInt())

        return d
    }
}
