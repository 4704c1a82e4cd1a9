/*
 * Extension functions on GoogleMap that each build an options object for a circle, a polyline or a
 * marker, add it to the map, and return the created map object so callers can update or remove it
 * later.
 */
package com.lanlatix.driver.util

import androidx.annotation.ColorInt
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.Dash
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions

fun GoogleMap.drawCircle(
    latLng: LatLng,
    radius: Double,
    @ColorInt fillColor: Int,
    strokeWidth: Float? = null,
    @ColorInt strokeColor: Int? = null
): Circle {
    return this.addCircle(CircleOptions().apply {
        center(latLng)
        radius(radius)
        fillColor(fillColor)
        if (strokeColor != null) {
            strokeColor(strokeColor)
        }
        // Stroke width defaults to 0, so no outline is drawn unless a width is given; the stroke
        // colour is set only when one is provided.
        strokeWidth(strokeWidth ?: 0f)
    })
}

fun GoogleMap.drawPolyline(
    points: List<LatLng>,
    @ColorInt color: Int,
    width: Float,
    gapLength: Float? = null,
    dashLength: Float? = null
): Polyline {
    return this.addPolyline(PolylineOptions().apply {
        addAll(points)
        color(color)
        width(width)
        // Geodesic segments follow the earth's curvature rather than straight lines on the screen.
        geodesic(true)

        // A dash pattern needs both lengths, and with either one missing the line stays solid. The
        // pattern repeats one dash and then one gap.
        if (dashLength != null && gapLength != null) {
            pattern(listOf(
                Dash(dashLength),
                Gap(gapLength)
            ))
        }
    })
}

fun GoogleMap.drawMarker(
    latLng: LatLng,
    icon: BitmapDescriptor,
    position: Float
): Marker? {
    return this.addMarker(MarkerOptions().apply {
        position(latLng)
        icon(icon)
        // The position argument sets the marker's z-index, not its location; markers with higher
        // values are drawn above those with lower values.
        zIndex(position)
    })
}
