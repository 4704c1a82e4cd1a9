/*
 * Loads images into ImageView instances through Glide from a URL string, a File, a Uri or a
 * Bitmap, mostly with a shared placeholder drawable. The fit variants choose between fitCenter
 * alone and fitCenter plus centerCrop. `loadImageViewResource` bypasses Glide and resolves a
 * drawable by name at run time.
 */
package com.lanlatix.driver.ui.util

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.lanlatix.driver.R
import java.io.File
import java.util.Locale
import kotlin.jvm.JvmStatic

object ImageLoaderUtil {
    @JvmStatic
    fun loadImageView(context: Context?, url: String?, imageView: ImageView?) {
        // Maps an empty string to null, so an empty URL is passed to Glide as a null model rather
        // than as a bad address.
        val fileUrl = if (TextUtils.isEmpty(url)) null else url
        // The `!!` operators throw NullPointerException when the context or view is null; the
        // nullable parameters do not make null inputs safe here.
        Glide.with(context!!)
            .load(fileUrl)
            .placeholder(R.drawable.img_place_holder)
            .into(imageView!!)
    }

    @JvmStatic
    fun loadImageView(context: Context?, file: File?, imageView: ImageView?) {
        // A null file starts no request, so the ImageView keeps whatever it already shows.
        if (file != null) {
            Glide.with(context!!)
                .load(file)
                .placeholder(R.drawable.img_place_holder)
                .into(imageView!!)
        }
    }

    @JvmStatic
    fun loadImageWithPlaceHolderAndFit(
        context: Context?,
        url: String?,
        imageView: ImageView?,
        isCenterCrop: Boolean
    ) {
        val fileUrl = if (TextUtils.isEmpty(url)) null else url
        // The flag only decides whether `centerCrop` is chained after `fitCenter`; the placeholder
        // is the same in both branches.
        if (isCenterCrop) {
            Glide.with(context!!).load(fileUrl).fitCenter().centerCrop()
                .placeholder(R.drawable.img_place_holder).into(imageView!!)
        } else {
            Glide.with(context!!).load(fileUrl).fitCenter()
                .placeholder(R.drawable.img_place_holder).into(imageView!!)
        }
    }

    fun loadImageWithPlaceHolderAndFit(
        context: Context?,
        file: File,
        imageView: ImageView?,
        isCenterCrop: Boolean
    ) {
        if (isCenterCrop) {
            Glide.with(context!!).load(file).fitCenter().centerCrop()
                .placeholder(R.drawable.img_place_holder).into(imageView!!)
        } else {
            Glide.with(context!!).load(file).fitCenter()
                .placeholder(R.drawable.img_place_holder).into(imageView!!)
        }
    }

    @JvmStatic
    fun loadImageView(context: Context?, uri: Uri?, imageView: ImageView?) {
        if (uri == null) {
            return
        }
        // A null uri returns early. Here `centerInside` follows `fitCenter`, unlike the URL and
        // File loaders.
        Glide.with(context!!).load(uri).fitCenter().centerInside()
            .placeholder(R.drawable.img_place_holder).into(imageView!!)
    }

    @JvmStatic
    fun loadImageViewNotPlaceholder(context: Context?, url: String?, imageView: ImageView?) {
        val fileUrl = if (TextUtils.isEmpty(url)) null else url
        Glide.with(context!!)
            .load(fileUrl)
            .into(imageView!!)
    }

    @JvmStatic
    fun loadImageViewResource(context: Context, pngName: String, imageView: ImageView) {
        // An empty name leaves the view unchanged. Otherwise the name is lowercased with
        // `Locale.ROOT` to avoid locale-specific case rules; for example, `Car_Icon` is looked up
        // as `drawable/car_icon` in the app's own package.
        if (!TextUtils.isEmpty(pngName)) {
            val resId = context.resources.getIdentifier(
                "drawable/" + pngName.lowercase(Locale.ROOT),
                null,
                context.packageName
            )
            imageView.setImageResource(resId)
        }
    }

    fun loadImageView(context: Context, bitmap: Bitmap?, imageView: ImageView) {
        Glide.with(context).load(bitmap).placeholder(R.drawable.img_place_holder)
            .into(imageView)
    }
}
