/*
 * A non-cancelable dialog that shows one list, either service-area countries or the values of a
 * single vehicle attribute. The constructor used picks the mode: only the three-argument one sets
 * isColorDialog and stores the attribute model and callback. Window and layout setup happen in the
 * constructor, while the adapter is built in onCreate from the fields, which is why fields must be
 * set before the first show.
 */
package com.lanlatix.driver.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lanlatix.driver.R
import com.lanlatix.driver.adapter.ChooseCountryAdapter
import com.lanlatix.driver.adapter.ChooseCountryAdapter.ICallBack
import com.lanlatix.driver.adapter.VehicleColorAdapter
import com.lanlatix.driver.data.service_areas.model.ServiceAreaModel
import com.lanlatix.driver.model.apiresult.VehicleAttributesModel
import com.lanlatix.driver.util.ScreenshotUtil

class ChooseCountryDialog : Dialog, ICallBack {
    private var countryModels: List<ServiceAreaModel>? = null
    private var vehicleAttributesModel: VehicleAttributesModel? = null
    /**
     * True only through the three-argument constructor; it makes onCreate build a
     * VehicleColorAdapter instead of a ChooseCountryAdapter.
     */
    private var isColorDialog = false
    private var iCallBack: ICallBack? = null

    constructor(context: Context) : super(context, R.style.AppcompatDialogStyle) {
        initialize(context)
    }

    constructor(context: Context, countryModels: List<ServiceAreaModel>?) : super(
        context,
        R.style.AppcompatDialogStyle
    ) {
        initialize(context)
        // Fields assigned after initialize are still in time, since onCreate reads them only on
        // first show.
        this.countryModels = countryModels
        window?.setBackgroundDrawableResource(R.color.cl_float_transparent)
    }

    constructor(
        context: Context,
        vehicleAttributesModel: VehicleAttributesModel?,
        iCallBack: ICallBack?
    ) : super(context, R.style.AppcompatDialogStyle) {
        initialize(context)
        val window = window
        // Full-screen size with no dim, so only the transparent background sits behind the list.
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.setBackgroundDrawableResource(R.color.cl_float_transparent)
        this.vehicleAttributesModel = vehicleAttributesModel
        this.isColorDialog = true
        this.iCallBack = iCallBack
    }

    /**
     * Shared by every constructor; requestWindowFeature has to run before setContentView, or
     * Android throws.
     */
    private fun initialize(context: Context) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_choose_country)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenshotUtil.prevent(this)
        val rcvCountry: RecyclerView = findViewById(R.id.rcvCountry)

        // Color mode shows the attribute name as the title and centers the list container.
        if (isColorDialog) {
            val tvTitle = findViewById<TextView>(R.id.dlg_country_country_title)
            tvTitle.text = vehicleAttributesModel!!.name
            val adapter = VehicleColorAdapter(context, vehicleAttributesModel!!.values)
            adapter.setICallBack(iCallBack)
            rcvCountry.adapter = adapter
            val countryContainer = findViewById<LinearLayout>(R.id.countryContainer)
           countryContainer.gravity = Gravity.CENTER
        } else {
            val adapter = ChooseCountryAdapter(context, countryModels)
            // The adapter gets the callback held at this moment, so a later setICallBack call does
            // not reach it.
            adapter.setICallBack(iCallBack)
            rcvCountry.adapter = adapter
        }
        // LinearLayoutManager defaults to a vertical list.
        rcvCountry.layoutManager = LinearLayoutManager(context)
    }

    fun setICallBack(iCallBack: ICallBack?) {
        this.iCallBack = iCallBack
    }

    override fun onItemClick(position: Int) {
        // Calls are forwarded only in color mode, so in country mode they are dropped.
        if (isColorDialog && iCallBack != null) {
            iCallBack!!.onItemClick(position)
        }
    }
}
