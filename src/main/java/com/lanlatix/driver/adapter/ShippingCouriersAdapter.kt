/*
 * Lists shipping couriers by carrier name and reports a tap on a name to the registered callback.
 * Taps on a row are throttled to at most one per second.
 */
package com.lanlatix.driver.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.driver.R
import com.lanlatix.driver.data.service_areas.ShippingCourier
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class ShippingCouriersAdapter(private val couriers: List<ShippingCourier>) : RecyclerView.Adapter<ShippingCouriersAdapter.CourierViewHolder>() {

    /**
     * Null until setCallback runs, so taps before then are dropped.
     */
    private var callback: ShippingCourierCallback? = null

    inner class CourierViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val tvCourierName: TextView = view.findViewById(R.id.tvCourierName)
        /**
         * Holds this row's click subscription so that a rebind can cancel it.
         */
        var clickDisposable: Disposable? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourierViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_shipping_courier, parent, false)
        return CourierViewHolder(view)
    }

    override fun getItemCount(): Int = couriers.size

    override fun onBindViewHolder(holder: CourierViewHolder, position: Int) {
        val currentCourier = couriers[position]
        holder.tvCourierName.text = currentCourier.carrierName

        // Disposing first stops a recycled row from also reporting the courier it showed before.
        holder.clickDisposable?.dispose()
        // throttleFirst passes the first tap and drops others for one second, so taps at 0, 0.4
        // and 1.2 s deliver the first and third.
        holder.clickDisposable = holder.tvCourierName.clicks()
            .throttleFirst(1L, TimeUnit.SECONDS)
            .subscribe { callback?.onItemSelected(currentCourier) }
    }

    fun setCallback(callback: ShippingCourierCallback) {
        this.callback = callback
    }
}
