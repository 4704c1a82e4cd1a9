/*
 * Draws a curved path between two map points as a cubic Bezier curve. Its two control points sit a
 * third of the distance out from each end, angled 36 degrees off the direct heading. getRoute
 * samples getBezier along t and turns the samples into segment pairs.
 */
package com.lanlatix.driver.util

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil

class CurveRoute
    (var from: LatLng, var to: LatLng) {

    // Blends latitude and longitude separately with the cubic Bernstein weights. So t = 0 returns
    // from, t = 1 returns to, and t = 0.5 gives (from + 3A + 3B + to) / 8 per coordinate.
    private fun getBezier(from: LatLng, controlA: LatLng, controlB: LatLng, to: LatLng, t: Double): LatLng {
        val tSquare = t * t
        val tCube = tSquare * t
        val negT = 1.0 - t
        val negTSquare = negT * negT
        val negTCube = negTSquare * negT
        val lat = from.latitude * negTCube +
                3 * controlA.latitude * negTSquare * t +
                3 * controlB.latitude * negT * tSquare +
                to.latitude * tCube

        val lng = from.longitude * negTCube +
                3 * controlA.longitude * negTSquare * t +
                3 * controlB.longitude * negT * tSquare +
                to.longitude * tCube

        return LatLng(lat, lng)
    }

    fun getRoute(resolution: Double): List<LatLng> {
        val distance = SphericalUtil.computeDistanceBetween(from, to)
        var heading = SphericalUtil.computeHeading(from, to)

        // Heading is in degrees. For example, heading 90 gives alpha 54 from the start and beta
        // -54 from the end, while heading -90 gives alpha -54 and beta 54.
        val alpha: Double
        var beta: Double

        // control points are offset by 36 degrees from the direct heading
        if (heading < 0) {
            alpha = heading + 36.0
            beta = heading + (180 - 36.0)
        } else {
            alpha = heading - 36.0
            beta = heading - (180 - 36.0)
        }

        val pointA = SphericalUtil.computeOffset(from, distance / 3.0, alpha)
        val pointB = SphericalUtil.computeOffset(to, distance / 3.0, beta)

        var tCurve = 0.0
        var curvePoints = ArrayList<LatLng>()
        // Steps t by resolution while t stays below 1.005, so t = 1 is sampled when the steps land
        // on it. Resolution 0.25 gives t = 0, 0.25, 0.5, 0.75 and 1.
        while (tCurve < 1 + DEFAULT_CURVED_LINE_RESOLUTION) {
            curvePoints.add(getBezier(from, pointA, pointB, to, tCurve))
            tCurve += resolution
        }

        // Repeats each interior point so the list reads as start/end pairs. Five samples become
        // eight entries, and a single sample yields an empty list.
        val additionalCurvePoints = ArrayList<LatLng>()
        for (i in 0 until (curvePoints.size - 1)) {
            additionalCurvePoints.add(curvePoints[i])
            additionalCurvePoints.add(curvePoints[i + 1])
        }

        return additionalCurvePoints
    }


    companion object {
        const val DEFAULT_CURVED_LINE_RESOLUTION = 0.005
        const val DEFAULT_CURVED_LINE_ALPHA = 0.4
    }
}
