package com.lanlatix.driver.ui.widget

import android.view.View
import android.view.ViewTreeObserver
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment

/**
 * Waits for both the map and the layout of the map fragment's view, then calls onMapReady once,
 * so camera moves that need the view's size can run there.
 */
class OnMapAndViewReadyListener(
    private val mapFragment: SupportMapFragment,
    private val devCallback: OnGlobalLayoutAndMapReadyListener
) : ViewTreeObserver.OnGlobalLayoutListener, OnMapReadyCallback {

    private val mapView: View? = mapFragment.view
    private var isViewReady = false
    private var isMapReady = false
    private var googleMap: GoogleMap? = null

    interface OnGlobalLayoutAndMapReadyListener {
        fun onMapReady(googleMap: GoogleMap?)
    }

    init {
        registerListeners()
    }

    private fun registerListeners() {
        val view = mapView
        if (view != null && view.width != 0 && view.height != 0) {
            isViewReady = true
        } else {
            view?.viewTreeObserver?.addOnGlobalLayoutListener(this)
            // Without a view there is nothing to lay out; only the map is waited for.
            if (view == null) isViewReady = true
        }
        mapFragment.getMapAsync(this)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        isMapReady = true
        fireCallbackIfReady()
    }

    override fun onGlobalLayout() {
        mapView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        isViewReady = true
        fireCallbackIfReady()
    }

    private fun fireCallbackIfReady() {
        if (isViewReady && isMapReady) {
            devCallback.onMapReady(googleMap)
        }
    }
}
