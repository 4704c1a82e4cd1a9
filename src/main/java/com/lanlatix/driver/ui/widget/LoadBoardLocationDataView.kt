/*
 * Renders one pickup or drop-off stop of a load-board entry: a From/To pin, the address, a count
 * of location services, the date, and More and See Note buttons for certain shipment statuses. The
 * owner passes everything through setData, which stores it in fields and then calls initUI, the
 * only reader of those fields, so the lateinit locationDetail is always set before it is used.
 * Button taps go to the optional listener, along with the stop's id.
 */
package com.lanlatix.driver.ui.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.lanlatix.driver.R
import com.lanlatix.driver.data.load_board.model.LocationDetail
import com.lanlatix.driver.databinding.LayoutLoadBoardLocationDataViewBinding
import com.lanlatix.driver.enums.ShipmentStatus
import com.lanlatix.driver.ui.util.setTypeface
import com.lanlatix.driver.ui.util.setVisible
import com.lanlatix.driver.util.TimestampUtils
import com.lanlatix.driver.util.extensions.onClick

class LoadBoardLocationDataView @JvmOverloads constructor(
    ctx: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(ctx, attributeSet, defStyleAttr) {
    /**
     * Inflated with attachToParent set to true, so the child views are added to this layout as
     * soon as the view is constructed.
     */
    private val binding: LayoutLoadBoardLocationDataViewBinding =
        LayoutLoadBoardLocationDataViewBinding.inflate(
            ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            this,
            true,
        )

    private var isBookingBp: Boolean = false
    private lateinit var locationDetail: LocationDetail
    private var isPickup = false
    private var status: Int = 0
    private var listener: PageBookingLocationListener? = null

    /**
     * Each call replaces all five fields, including listener, which becomes null if it is omitted,
     * and then rebuilds every view from the new values.
     */
    fun setData(
        isBookingBp: Boolean,
        locationDetail: LocationDetail,
        isPickup: Boolean,
        status: Int,
        listener: PageBookingLocationListener? = null,
    ) {
        this.isBookingBp = isBookingBp
        this.locationDetail = locationDetail
        this.isPickup = isPickup
        this.status = status
        this.listener = listener
        initUI()
    }

    /**
     * Both callbacks receive the id of the current locationDetail.
     */
    interface PageBookingLocationListener {
        fun onMoreBtnClick(id: String)

        fun onSeeNoteBtnClick(id: String)
    }

    private fun initUI() {
        // A pickup stop gets the "from" label in white on a blue circle, and any other stop gets
        // the "to" label in dark grey on a yellow circle.
        if (isPickup) {
            binding.tvPin.text = context.getString(R.string.address_list_item_lbl_from)
            binding.tvPin.setTextColor(ContextCompat.getColor(context, R.color.white))
            binding.tvPin.setBackgroundResource(R.drawable.cirle_shape_blue)
        } else {
            binding.tvPin.text = context.getString(R.string.address_list_item_lbl_to)
            binding.tvPin.setTextColor(ContextCompat.getColor(context, R.color.dark_shade_grey))
            binding.tvPin.setBackgroundResource(R.drawable.circle_yellow)
        }

        binding.tvAddressName.text = locationDetail.address

        // A null services list counts as zero. The count is passed twice, once to choose the
        // plural form and once as the format argument.
        val locationServicesCount = locationDetail.locationServices?.size ?: 0

        binding.tvLocationServices.text = context.resources.getQuantityString(
            R.plurals.txt_x_location_services_selected,
            locationServicesCount,
            locationServicesCount,
        )
        // Both branches set the typeface and the colour, so a repeated setData call never keeps
        // the styling from an earlier count.
        if (locationServicesCount == 0) {
            binding.tvLocationServices.setTypeface(Typeface.ITALIC)
            binding.tvLocationServices.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.cl_gray_a1a1a1,
                ),
            )
        } else {
            binding.tvLocationServices.setTypeface(Typeface.NORMAL)
            binding.tvLocationServices.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.dark_shade_grey,
                ),
            )
        }

        // The responsible-payment group is hidden in the isBookingBp mode.
        binding.grResponsiblePayment.visibility = if (isBookingBp) View.GONE else View.VISIBLE

        // Parses the stored date with the UTC ISO-style pattern and shows it in local time as an
        // unpadded day, a short month name and a two-digit year.
        binding.tvPickupTime.text = TimestampUtils.convertUTCDateToLocalDate(
            context,
            locationDetail.date,
            "yyyy-MM-dd'T'HH:mm:ss",
            "d-MMM-yy",
        )

        // In a confirmed status, More is always shown, while the dot separator and See Note appear
        // only when the note is non-empty.
        if (isConfirmed()) {
            binding.btnMore.setVisible(true)
            val hasNote = !locationDetail.note.isNullOrEmpty()
            binding.tvMiddleDot.setVisible(hasNote)
            binding.btnSeeNote.setVisible(hasNote)

            // The id is asserted non-null here, so a stop without an id throws when the button is
            // tapped.
            binding.btnMore.onClick().subscribe {
                listener?.onMoreBtnClick(locationDetail.id!!)
            }

            binding.btnSeeNote.onClick().subscribe {
                listener?.onSeeNoteBtnClick(locationDetail.id!!)
            }
        } else {
            binding.btnMore.setVisible(false)
            binding.btnSeeNote.setVisible(false)
            binding.tvMiddleDot.setVisible(false)
        }
    }

    /**
     * True only for the booked, in-progress, completed and cancelled status values. Any other
     * value hides the action buttons.
     */
    private fun isConfirmed(): Boolean = status == ShipmentStatus.BOOKED.value ||
        status == ShipmentStatus.IN_PROGRESS.value ||
        status == ShipmentStatus.COMPLETED.value ||
        status == ShipmentStatus.CANCELLED.value
}
