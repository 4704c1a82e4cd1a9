/*
 * Gives data binding layouts custom attributes for boolean visibility and enabled flags, a
 * RecyclerView adapter, a Picasso image load from a file path, image source and tint, a refresh
 * spinner and text style, each forwarding the bound value to the matching view setter.
 */
package com.lanlatix.driver.ui.util

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lanlatix.driver.R
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import java.io.File

//region: view
@set:BindingAdapter("visible")
var View.visible
    get() = visibility == View.VISIBLE
    set(value) {
        // False hides the view with GONE, so it also gives up its layout space.
        visibility = if (value) View.VISIBLE else View.GONE
    }

@set:BindingAdapter("invisible")
var View.invisible
    get() = visibility == View.INVISIBLE
    set(value) {
        // This is the inverse of visible: true hides the view with INVISIBLE and keeps its space,
        // while false shows it.
        visibility = if (value) View.INVISIBLE else View.VISIBLE
    }

@set:BindingAdapter("enabled")
var View.enabled
    get() = isEnabled
    set(value) {
        isEnabled = value
    }
//endregion: view

//region: recycler view
@BindingAdapter("adapter")
fun RecyclerView.setCustomAdapter(adapter: RecyclerView.Adapter<*>) {
    setAdapter(adapter)
}
//endregion: recycler view

//region: image view
@BindingAdapter("imagePath", "noCache")
fun ImageView.setImageFromPath(path: String?, noCache: Boolean) {
    // A null or empty path returns without touching the view, so the previous image stays and no
    // placeholder appears.
    if (!path.isNullOrEmpty()) {
        val file = File(path)
        val request = Picasso.get()
            .load(file)
            .placeholder(R.drawable.img_place_holder)
            .fit()
            .centerCrop()
        // With noCache the image is neither read from nor stored in Picasso's memory cache, so a
        // file rewritten at the same path loads fresh.
        if (noCache) {
            request.memoryPolicy(MemoryPolicy.NO_CACHE)
            request.networkPolicy(NetworkPolicy.NO_CACHE)
        }
        request.into(this)
    }
}

@BindingAdapter("app:srcVector")
fun ImageView.setVector(drawable: Drawable) {
    setImageDrawable(drawable)
}

@BindingAdapter("app:tintColor")
fun ImageView.setTintColor(color: Int) {
    setColorFilter(color)
}
//endregion: image view

//region: swipe refresh layout
@BindingAdapter("refresh")
fun SwipeRefreshLayout.setRefresh(isRefresh: Boolean) {
    isRefreshing = isRefresh
}
//endregion: swipe refresh layout

@BindingAdapter("app:typeface")
fun TextView.setTypeface(style: Int) {
    // Style 0 asks Typeface.create for the normal face of the current family, because the
    // two-argument setTypeface with 0 keeps the given face as it is, and a bold face would stay
    // bold.
    if (style == 0) {
        typeface = Typeface.create(typeface, Typeface.NORMAL)
    } else {
        setTypeface(typeface, style)
    }
}

/**
 * The selected-tab form: bold when isBold, else normal.
 */
@BindingAdapter("app:typeface")
fun TextView.setTypeface(isBold: Boolean) {
    // Data binding picks this overload for boolean expressions. True passes Typeface.BOLD to the
    // Int form above, and false passes 0, which takes its normal-face branch.
    setTypeface(if (isBold) Typeface.BOLD else Typeface.NORMAL)
}
