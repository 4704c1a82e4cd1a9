/*
 * Provides stateless helpers for the driver app's Android screens. They size and fill layouts from
 * adapters, style and hide input, convert dp and milliseconds into pixels and clock strings, and
 * render marker layouts into bitmaps. They also pick a map zoom that fits two corners, open an
 * email chooser, and route help-centre deep links. The members share no mutable state; the only
 * cross-calls are the time converters relying on twoDigitString, the zoom helpers relying on
 * dpToPx, latRad and zoom, and the email wrapper delegating to sendEmail.
 */
package com.lanlatix.driver.ui.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.BaseAdapter
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lanlatix.driver.R
import com.lanlatix.driver.activity.HotLineSelectionActivity
import com.lanlatix.driver.app.LanlatixGlobal
import com.lanlatix.driver.base.BaseActivity
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.util.DeviceDimensionsHelper
import com.lanlatix.driver.util.HotlineUtils
import com.google.android.gms.maps.model.LatLng
import java.util.concurrent.TimeUnit

object CommonUIUtil {
    /**
     * Gives a ListView a fixed height equal to all its rows, so it can sit inside another
     * scrolling container. Each row is built fresh from the adapter, measured unconstrained and
     * summed. The method requires the list to already have layout params, and it returns without
     * change when there is no adapter.
     */
    fun setListViewHeightBasedOnChildren(listView: ListView) {
        val listAdapter = listView.adapter ?: return
        var totalHeight = listView.paddingTop + listView.paddingBottom
        for (i in 0 until listAdapter.count) {
            val listItem = listAdapter.getView(i, null, listView)
            // Rows from the adapter may lack layout params; giving them wrap-content ones lets
            // measure size them to their content.
            if (listItem is ViewGroup) {
                listItem.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
            listItem.measure(
                View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED
            )
            totalHeight += listItem.measuredHeight
        }
        val params = listView.layoutParams
        // Adds one divider between each pair of rows, e.g. 3 rows of 100px with a 2px divider and
        // no padding give 300 + 2*2 = 304. For an empty adapter, count-1 is -1, and
        // coerceAtLeast(0) keeps the divider term from going negative.
        params.height =
            totalHeight + listView.dividerHeight * (listAdapter.count - 1).coerceAtLeast(0)
        listView.layoutParams = params
    }

    /**
     * Locks the field and marks it accepted with the ok background and a right-hand check
     * drawable. A null editText makes every step a no-op.
     */
    fun setOkStyleForEditText(context: Context?, editText: EditText?) {
        editText?.isEnabled = false
        editText?.setBackgroundResource(R.drawable.edit_text_ok_bg)
        editText?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_ok, 0)
    }

    /**
     * Reverses the ok style: re-enables editing, swaps to the recheck background and removes all
     * compound drawables.
     */
    fun setRecheckStyleForEditText(context: Context?, editText: EditText?) {
        editText?.isEnabled = true
        editText?.setBackgroundResource(R.drawable.edit_text_recheck_bg)
        editText?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    }

    /**
     * Walks the view tree depth-first, applying the ok style to every EditText at any nesting
     * level. EditText is not a ViewGroup, so the first branch never swallows one.
     */
    fun setOkStyleForAllEditText(context: Context?, viewGroup: ViewGroup) {
        for (i in 0 until viewGroup.childCount) {
            val childView = viewGroup.getChildAt(i)
            if (childView is ViewGroup) {
                setOkStyleForAllEditText(context, childView)
            } else if (childView is EditText) {
                setOkStyleForEditText(context, childView)
            }
        }
    }

    /**
     * Replaces the layout's children with one freshly built view per adapter item, in adapter
     * order. Passing null as convertView means nothing is recycled. A null layout is ignored.
     */
    fun fillLinearLayoutWithArrayAdapter(layout: LinearLayout?, adapter: BaseAdapter) {
        if (layout != null) {
            layout.removeAllViews()
            for (i in 0 until adapter.count) {
                layout.addView(adapter.getView(i, null, null))
            }
        }
    }

    /**
     * Same as the LinearLayout variant but accepts any ViewGroup container.
     */
    fun fillLayoutWithArrayAdapter(layout: ViewGroup?, adapter: BaseAdapter) {
        if (layout != null) {
            layout.removeAllViews()
            for (i in 0 until adapter.count) {
                layout.addView(adapter.getView(i, null, null))
            }
        }
    }

    /**
     * Lays adapter items side by side with equal widths, so numberOfChildPerRow items fill the
     * screen width minus padding. Extra items widen the layout past the screen instead of
     * wrapping.
     */
    fun fillLinearLayoutWithArrayAdapterPerRow(
        mContext: Context,
        layout: LinearLayout?,
        adapter: BaseAdapter,
        numberOfChildPerRow: Int
    ) {
        if (layout != null) {
            layout.removeAllViews()
            layout.weightSum = adapter.count.toFloat()
            val windowManager = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val metrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(metrics)
            // Width per child is the screen width minus default padding on both sides and one
            // small gap per extra item, divided by the per-row count. With 1080px, padding 32, gap
            // 16, 4 items and 2 per row, this is (1080-64-48)/2 = 484.
            val width =
                (metrics.widthPixels - (2 * mContext.resources.getDimensionPixelSize(R.dimen.padding_component_default)) - (mContext.resources.getDimensionPixelSize(
                    R.dimen.padding_component_little
                ) * (adapter.count - 1))) / numberOfChildPerRow
            // The layout's own params must be FrameLayout.LayoutParams or the cast throws. Its
            // width becomes count*width, e.g. 4*484 = 1936px.
            if (adapter.count > numberOfChildPerRow) {
                var params =
                    layout.layoutParams as FrameLayout.LayoutParams
                params.width = adapter.count * width
                layout.layoutParams = params
            }
            for (i in 0 until adapter.count) {
                val child = adapter.getView(i, null, null)
                val params =
                    LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
                // Only items after the first get a left margin, giving one small gap between
                // neighbours and none at the leading edge.
                if (i == 0) {
                    params.setMargins(0, 0, 0, 0)
                } else {
                    params.setMargins(
                        mContext.resources.getDimensionPixelSize(R.dimen.padding_component_little),
                        0,
                        0,
                        0
                    )
                }
                child.layoutParams = params
                layout.addView(child)
            }
        }
    }

    /**
     * Hides the keyboard using the focused view's window token. It does nothing when the activity
     * is null, finishing, or has no focused view.
     */
    fun hideSoftKeyBoard(activity: Activity?) {
        if (activity == null || activity.isFinishing ||
            activity.currentFocus == null
        ) {
            return
        }
        val imm = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(activity.currentFocus!!.windowToken, 0)
    }

    /**
     * Unlike hideSoftKeyBoard, this uses the content root's token, so it works even when no view
     * holds focus.
     */
    fun forceHideSoftKeyBoard(activity: Activity?) {
        if (activity == null || activity.isFinishing) {
            return
        }
        val view = activity.findViewById<View>(android.R.id.content)
        val imm = activity
            .getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Converts dp to pixels rounded to the nearest int by adding 0.5 before truncating, e.g. 10dp
     * at density 2.75 gives 27.5+0.5 = 28. A null context yields 0.
     */
    @JvmStatic
    fun dpToPx(dp: Int, context: Context?): Int {
        val displayMetrics =
            context?.resources?.displayMetrics ?: return 0
        return (dp * displayMetrics.density + 0.5).toInt()
    }

    /**
     * Double overload for fractional dp, with the same rounding and the same 0 result for a null
     * context.
     */
    @JvmStatic
    fun dpToPx(dp: Double, context: Context?): Int {
        val displayMetrics =
            context?.resources?.displayMetrics ?: return 0
        return (dp * displayMetrics.density + 0.5).toInt()
    }

    /**
     * Loads the animation only when a context is present. A null view leaves the loaded animation
     * unused.
     */
    fun startAnimation(context: Context?, viewAnim: View?, animationId: Int) {
        if (context != null) {
            val anim = AnimationUtils.loadAnimation(context, animationId)
            viewAnim?.startAnimation(anim)
        }
    }

    /**
     * Same as above but attaches the listener before starting, so start and end callbacks are not
     * missed.
     */
    fun startAnimation(
        context: Context?, viewAnim: View?, animationId: Int,
        animationListener: Animation.AnimationListener?
    ) {
        if (context != null) {
            val anim = AnimationUtils.loadAnimation(context, animationId)
            anim.setAnimationListener(animationListener)
            viewAnim?.startAnimation(anim)
        }
    }

    /**
     * Gives the view a square background in the parsed colour with a 1px light-grey stroke.
     */
    @JvmStatic
    fun borderView(view: View, hexColor: String?) {
        try {
            val gradientDrawable = GradientDrawable()
            gradientDrawable.setColor(Color.parseColor(hexColor))
            gradientDrawable.cornerRadius = 0f
            gradientDrawable.setStroke(1, Color.LTGRAY)
            view.background = gradientDrawable
        } catch (e: Exception) {
            val gradientDrawable = GradientDrawable()
            gradientDrawable.setColor(Color.BLACK)
            gradientDrawable.cornerRadius = 0f
            gradientDrawable.setStroke(1, 0x00FFFFFF)
            view.background = gradientDrawable
        }
    }

    /**
     * Splits milliseconds into days and wrapped hours, minutes and seconds, joined as HH:mm:ss.
     * With isShowDay, a day-count line is prefixed, e.g. 90061000 gives "1 <day text>\n01:01:01".
     */
    fun formatMilliSecondsToTime(
        mContext: Context,
        milliseconds: Long,
        isShowDay: Boolean
    ): String {
        //Convert milliseconds to HH:mm:ss
        val secs = (milliseconds / 1000).toInt() % 60
        val min = milliseconds / (60 * 1000) % 60
        val hours = milliseconds / (60 * 60 * 1000) % 24
        val days = (milliseconds / (24 * 60 * 60 * 1000)).toInt()
        var strHours = twoDigitString(hours)
        var strMin = twoDigitString(min)
        var strSecs = twoDigitString(secs.toLong())
        val strDays = if (isShowDay) days.toString() + " " + mContext.getString(
            R.string.upcoming_day_lower_s
        ) + "\n" else ""
        // twoDigitString never returns an empty string, so in practice each check always succeeds
        // and all parts are chained.
        if (strDays.isNotEmpty()) strHours = strDays + strHours
        if (strHours.isNotEmpty()) strMin = "$strHours:$strMin"
        if (strMin.isNotEmpty()) strSecs = "$strMin:$strSecs"
        return strSecs
    }

    /**
     * Hours are not wrapped at 24 here, so 90061000 ms gives "25:01:01", or "25:01" without
     * seconds.
     */
    fun convertMillisecondToTime(milliseconds: Long, isShowSecond: Boolean): String {
        //Convert milliseconds to HH:mm:ss
        val secs = (milliseconds / 1000).toInt() % 60
        val min = milliseconds / (60 * 1000) % 60
        val hours = (milliseconds / (60 * 60 * 1000)).toInt()
        val strHours = twoDigitString(hours.toLong())
        val strMin = twoDigitString(min)
        val strSecs = twoDigitString(secs.toLong())
        return if (isShowSecond) "$strHours:$strMin:$strSecs" else "$strHours:$strMin"
    }

    /**
     * Whole days, padded to at least two digits.
     */
    fun convertMillisecondToDays(milliseconds: Long): String {
        //Convert milliseconds to days
        val days = (milliseconds / (24 * 60 * 60 * 1000)).toInt()
        return twoDigitString(days.toLong())
    }

    /**
     * Hours within the current day (0-23), e.g. 90061000 gives "01".
     */
    fun convertMillisecondToHours(milliseconds: Long): String {
        //Convert milliseconds to hours
        val hours = milliseconds / (60 * 60 * 1000) % 24
        return twoDigitString(hours)
    }

    /**
     * Minutes within the current hour (0-59).
     */
    fun convertMillisecondToMinutes(milliseconds: Long): String {
        //Convert milliseconds to minutes
        val min = milliseconds / (60 * 1000) % 60
        return twoDigitString(min)
    }

    /**
     * Seconds within the current minute (0-59).
     */
    fun convertMillisecondToSeconds(milliseconds: Long): String {
        //Convert milliseconds to seconds
        val sec = (milliseconds / 1000).toInt() % 60
        return twoDigitString(sec.toLong())
    }

    /**
     * Pads single digits with a leading zero: 5 gives "05" and 123 stays "123". Zero and any
     * negative value give "00".
     */
    fun twoDigitString(number: Long): String {
        return if (number <= 0) {
            "00"
        } else if (number / 10 == 0L) {
            "0$number"
        } else number.toString()
    }

    /**
     * Parses "H:mm" style text into milliseconds, e.g. "02:30" gives 7200000 + 1800000 = 9000000.
     * Text without a colon throws an index error, and non-numeric parts throw
     * NumberFormatException.
     */
    fun getTimeMillis(timeText: String): Long {
        val time = timeText.split(":").toTypedArray()
        val hours = time[0].trim { it <= ' ' }.toInt()
        val minutes = time[1].trim { it <= ' ' }.toInt()
        return TimeUnit.HOURS.toMillis(hours.toLong()) + TimeUnit.MINUTES.toMillis(minutes.toLong())
    }

    /**
     * Requires a logged-in driver, since the !! throws otherwise. The subject is filled with the
     * driver id and the body with name, id and phone before handing off to sendEmail.
     */
    fun onSuspendCompetitorAppSendEmail(pContext: Context, pFleetEmail: String?) {
        val driver = DriverUserManager.getCurrentDriverUser(pContext)!!
        val subject = pContext.getString(R.string.suspended_competitor_title_email, driver.id)
        val body = pContext.getString(
            R.string.suspended_competitor_body_email,
            driver.name,
            driver.id,
            driver.phone
        )
        sendEmail(pContext, pFleetEmail, subject, body)
    }

    /**
     * ACTION_SENDTO with a mailto URI targets mail apps only. The chooser lets the user pick one,
     * with subject and body pre-filled.
     */
    fun sendEmail(pContext: Context, pMailTo: String?, pSubject: String?, pBody: String?) {
        val intent = Intent(
            Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", pMailTo, null
            )
        )
        intent.putExtra(Intent.EXTRA_SUBJECT, pSubject)
        intent.putExtra(Intent.EXTRA_TEXT, pBody)
        pContext.startActivity(
            Intent.createChooser(
                intent,
                pContext.getString(R.string.email)
            )
        )
    }

    /**
     * Renders the marker layout into a bitmap, for example for a map pin. Pickup uses the pickup
     * pin with white text on blue; otherwise the drop pin with black text on yellow.
     */
    fun createPinMarker(pContext: Context, isPickup: Boolean, pText: String?): Bitmap {
        val inflater =
            pContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // Inflate the layout into a view and configure it the way you like
        val v = inflater.inflate(R.layout.marker_layout, null)
        val ivPin = v.findViewById<View>(R.id.ivPin) as ImageView
        val tvMarkerText = v.findViewById<View>(R.id.mMarkerText) as TextView
        if (isPickup) {
            ivPin.setImageResource(R.drawable.ic_pin_pickup)
            tvMarkerText.setTextColor(ContextCompat.getColor(pContext, R.color.white))
            tvMarkerText.setBackgroundResource(R.drawable.cirle_shape_blue)
            tvMarkerText.text = pText
        } else {
            ivPin.setImageResource(R.drawable.ic_pin_drop)
            tvMarkerText.setTextColor(ContextCompat.getColor(pContext, R.color.black))
            tvMarkerText.setBackgroundResource(R.drawable.cirle_shape_yellow)
            tvMarkerText.text = pText
        }
        val dpWidth = DeviceDimensionsHelper.convertDpToPixel(32f, pContext)
        val dpHeight = DeviceDimensionsHelper.convertDpToPixel(46f, pContext)
        // Requests a 32x46dp size for the view before measuring.
        v.layoutParams = ViewGroup.LayoutParams(dpWidth, dpHeight)
        v.measure(
            DeviceDimensionsHelper.getDisplayWidth(pContext),
            DeviceDimensionsHelper.getDisplayWidth(pContext)
        )
        v.layout(
            0,
            0,
            DeviceDimensionsHelper.getDisplayWidth(pContext),
            DeviceDimensionsHelper.getDisplayHeight(pContext)
        )
        v.buildDrawingCache()
        // The bitmap takes the view's measured size; drawing into it through a Canvas captures the
        // configured layout.
        val b = Bitmap.createBitmap(
            v.measuredWidth,
            v.measuredHeight, Bitmap.Config.ARGB_8888
        )
        val c = Canvas(b)
        v.draw(c)
        return b
    }

    /**
     * Same bitmap rendering as createPinMarker, for the round-trip marker layout with only its
     * text set, at 45x60dp.
     */
    fun createIconLocationForRoundTrip(pContext: Context, pText: String?): Bitmap {
        val inflater =
            pContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // Inflate the layout into a view and configure it the way you like
        val v = inflater.inflate(R.layout.marker_round_trip_layout, null)
        val tvMarkerText = v.findViewById<View>(R.id.mMarkerRoundTripText) as TextView
        tvMarkerText.text = pText
        val dpWidth = DeviceDimensionsHelper.convertDpToPixel(45f, pContext)
        val dpHeight = DeviceDimensionsHelper.convertDpToPixel(60f, pContext)
        v.layoutParams = ViewGroup.LayoutParams(dpWidth, dpHeight)
        v.measure(
            DeviceDimensionsHelper.getDisplayWidth(pContext),
            DeviceDimensionsHelper.getDisplayWidth(pContext)
        )
        v.layout(
            0,
            0,
            DeviceDimensionsHelper.getDisplayWidth(pContext),
            DeviceDimensionsHelper.getDisplayHeight(pContext)
        )
        v.buildDrawingCache()
        val b = Bitmap.createBitmap(
            v.measuredWidth,
            v.measuredHeight, Bitmap.Config.ARGB_8888
        )
        val c = Canvas(b)
        v.draw(c)
        return b
    }

    fun isDestroyedOrFinishing(pActivity: Activity?): Boolean {
        pActivity?.isDestroyed
        return true
    }

    /**
     * Highest zoom level the result may reach.
     */
    private const val ZOOM_MAX = 21
    /**
     * Finds the largest zoom at which the bounds fit the given pixel size, using Mercator
     * fractions of the world. The world width is taken as 384dp in pixels. Identical corners give
     * a zero fraction, hence infinite zoom, which the cap brings to 21.
     */
    fun getBoundsZoomLevel(
        context: Context?,
        northeast: LatLng,
        southwest: LatLng,
        width: Int,
        height: Int
    ): Float {
        val usedWidth = dpToPx(384, context)
        val latFraction = (latRad(northeast.latitude) - latRad(southwest.latitude)) / Math.PI
        val lngDiff = northeast.longitude - southwest.longitude
        // Wraps bounds that cross the antimeridian, e.g. northeast 10 and southwest 170 give
        // -160+360 = 200, i.e. 200/360 of the world.
        val lngFraction = (if (lngDiff < 0) lngDiff + 360 else lngDiff) / 360
        // Takes the smaller of the vertical and horizontal zooms, so both spans fit, then caps at
        // ZOOM_MAX. The toString round-trip converts the Double to Float.
        return zoom(height.toDouble(), usedWidth.toDouble(), latFraction)
            .coerceAtMost(zoom(width.toDouble(), usedWidth.toDouble(), lngFraction))
            .coerceAtMost(ZOOM_MAX.toDouble())
            .toString().toFloat()
    }

    /**
     * Maps latitude to half its Mercator y value, clamped to ±π before halving so poles stay
     * finite; latitude 0 gives 0.
     */
    private fun latRad(lat: Double): Double {
        val sin = Math.sin(lat * Math.PI / 180)
        val radX2 = Math.log((1 + sin) / (1 - sin)) / 2
        return radX2.coerceAtMost(Math.PI).coerceAtLeast(-Math.PI) / 2
    }

    /**
     * Zoom is log2 of how many times the map must be scaled so fraction of the world fills mapPx.
     */
    private fun zoom(mapPx: Double, worldPx: Double, fraction: Double): Double {
        return Math.log(mapPx / worldPx / fraction) / Math.log(2.0)
    }

    /**
     * Opens help content from a deep link. It resolves a country code, initializes the hotline for
     * it, then launches either live chat, a tagged article list or the default driver FAQ.
     */
    @JvmStatic
    fun showFreshchatFAQWithDeepLinking(mContext: Context?, mUrl: String) {
        val countryCode: String?
        val driver = DriverUserManager.getCurrentDriverUser(mContext)
        countryCode = if (driver != null) {
            driver.countryCode
        } else {
            ""
        }

        // The driver's own country code wins; otherwise the globally stored code is used. With
        // neither, nothing is opened.
        var country = if (TextUtils.isEmpty(countryCode)) {
            LanlatixGlobal.getCountry_code(mContext)
        } else {
            countryCode
        }

        if (country == null || country.isEmpty())
            return

        LanlatixGlobal.driver_country_code = country
        // Notification setup runs only when hotline initialization reports true.
        if (HotlineUtils.initializingHotline(country))
            HotlineUtils.initializationHotlineNotification()


        var tags = ""
        // Takes everything after "tag" plus one separator character, e.g. "...?tag=payments" gives
        // "payments".
        if (mUrl.contains("tag")) {
            tags = mUrl.subSequence(mUrl.indexOf("tag") + 4, mUrl.length).toString()
        }



        val i = Intent(mContext, HotLineSelectionActivity::class.java)
        if (tags.isNotEmpty()) {

            // The cs-chat tag opens live chat directly when the context is a BaseActivity and
            // never starts the selection activity.
            if (tags == "cs-chat") {
                if (mContext is BaseActivity) {
                    mContext.handleLiveChatClicked()
                }
                return
            } else {
                i.putExtra(
                    "BUNDLE_FRESHCHAT_SELECTED_ARTICLE",
                    true
                )
                i.putExtra(
                    "BUNDLE_FRESHCHAT_SELECTED_ARTICLE_TAG",
                    tags
                )
            }

        } else {
            // Without a tag, the selection screen opens the FAQ with the fixed "driver" tag.
            i.putExtra(
                "BUNDLE_FRESHCHAT_SELECTED_FAQ",
                true
            )
            i.putExtra(
                "BUNDLE_FRESHCHAT_SELECTED_FAQ_TAG",
                "driver"
            )
        }


        // A null context skips the launch.
        mContext?.startActivity(i)

    }


    /**
     * Estimates how many columns of columnWidthDp fit in the screen width after margins, rounded
     * to nearest, e.g. 411dp with margin 32, div 0 and 120dp columns gives 379/120+0.5, so 3.
     */
    fun getNoOfColumns(context: Context, columnWidthDp: Float, marginHorizontal: Float, div: Float): Int {
        val displayMetrics = context.resources.displayMetrics
        val screenWidthDp = displayMetrics.widthPixels / displayMetrics.density

        return ((screenWidthDp - marginHorizontal - div) / columnWidthDp + 0.5).toInt() // + 0.5 for correct rounding to int.
    }

    /**
     * Returns the shorter screen side, so the value stays the same in either orientation, e.g.
     * 2340x1080 gives 1080.
     */
    fun getScreenWidth(context: Context): Int {
        val displayMetrics = context.resources.displayMetrics
        val screenWidthPixels = displayMetrics.widthPixels
        val screenHeightPixels = displayMetrics.heightPixels
        return screenWidthPixels.coerceAtMost(screenHeightPixels)
    }

    /**
     * Returns the longer screen side regardless of orientation.
     */
    fun getScreenHeight(context: Context): Int {
        val displayMetrics = context.resources.displayMetrics
        val screenWidthPixels = displayMetrics.widthPixels
        val screenHeightPixels = displayMetrics.heightPixels
        return screenWidthPixels.coerceAtLeast(screenHeightPixels)
    }

    fun getScreenDensity(context: Context): Float {
        return context.resources.displayMetrics.density
    }
}
