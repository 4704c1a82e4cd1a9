package com.lanlatix.driver.util.route

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil

class CurveRoute(// starting point coordinates
    var from: LatLng, // destination point
    var to: LatLng
) {
    /**
     * Get coordinate on the cubic bezier curve formed by from, control1, control2, to at position step
     *
     * @param from  first control point
     * @param step        the point position will be calculated
     * @return the point on the curve
     */
    private fun getBezier(
        from: LatLng,
        control1: LatLng,
        control2: LatLng,
        to: LatLng,
        step: Double
    ): LatLng {
        // With step 0 this gives from and with step 1 it gives to; degrees are blended linearly,
        // not along a great circle.
        val latitude =
            (1 - step) * (1 - step) * (1 - step) * from.latitude + 3 * (1 - step) * (1 - step) * step * control1.latitude +
                    3 * (1 - step) * step * step * control2.latitude + step * step * step * to.latitude
        val longitude =
            (1 - step) * (1 - step) * (1 - step) * from.longitude + 3 * (1 - step) * (1 - step) * step * control1.longitude +
                    3 * (1 - step) * step * step * control2.longitude + step * step * step * to.longitude
        return LatLng(latitude, longitude)
    }

    fun getRoute(resolution: Double): List<LatLng> {
        val distance = SphericalUtil.computeDistanceBetween(from, to)
        val heading = SphericalUtil.computeHeading(from, to)
        val control1Head: Double
        val control2Head: Double
        // control points are turned 36 degrees off the heading, a third of the distance away
        if (heading < 0) {
            control1Head = heading + 36.0
            control2Head = heading + (180 - 36.0)
        } else {
            control1Head = heading - 36.0
            control2Head = heading - (180 - 36.0)
        }
        val control1 =
            SphericalUtil.computeOffset(from, distance / 3.0, control1Head)
        val control2 =
            SphericalUtil.computeOffset(to, distance / 3.0, control2Head)

        val latLngs: MutableList<LatLng> = ArrayList()
        // generate coordinates for each point
        var step = 0.0
        // resolution must be positive or this loop never ends. The extra 0.005 lets a sum like 0.1
        // added ten times (0.9999...) still include the end point, so 0.1 yields 11 points.
        while (step < 1 + DEFAULT_CURVED_LINE_RESOLUTION) {
            latLngs.add(getBezier(from, control1, control2, to, step))
            step += resolution
        }

        // pair up consecutive points into segments
        val path: MutableList<LatLng> = ArrayList()
        // Inner points repeat so each segment stands alone: p0,p1,p1,p2,... giving 2*(n-1)
        // entries. A single point gives an empty path.
        var i = 0
        val size = latLngs.size - 1
        while (i < size) {
            path.add(latLngs[i])
            path.add(latLngs[i + 1])
            i++
        }
        return path
    }

    companion object {
        const val DEFAULT_CURVED_LINE_ALPHA = 0.4
        const val DEFAULT_CURVED_LINE_RESOLUTION = 0.005
    }
}
