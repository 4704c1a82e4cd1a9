/*
 * Looks up a drawable by its lowercased name in the app package and shows it in the ImageView. The
 * image is set either directly or through Picasso cropped to an oval.
 */
package com.lanlatix.driver.util.extensions

import android.content.Context
import android.widget.ImageView
import com.makeramen.roundedimageview.RoundedTransformationBuilder
import com.squareup.picasso.Picasso

fun ImageView.loadImageFromName(context: Context, pngName: String?) {
    // A null or empty name leaves the view's current image unchanged.
    if (!pngName.isNullOrEmpty()) {
        this.setImageResource(
            context.resources.getIdentifier(
                "drawable/${pngName.lowercase()}",
                null,
                context.packageName
            )
        )
    }
}

fun ImageView.loadRoundedImageFromName(context: Context, pngName : String) {
    val imageResourceId = context.resources.getIdentifier(
        "drawable/${pngName.lowercase()}",
        null,
        context.packageName)
    // getIdentifier returns 0 when no drawable matches, so an unknown or empty name loads nothing.
    if(pngName.isNotEmpty() && imageResourceId > 0)
    Picasso.get().load(imageResourceId)
        .transform(RoundedTransformationBuilder().oval (true).build()).into(this)
}
