/*
 * Renders the editable reimbursement list for a booking, with header rows and entry rows mixed in
 * one RecyclerView. getItemViewType splits rows by the model's isHeader flag, onCreateViewHolder
 * inflates the matching binding, and onBindViewHolder hands each row to renderHeader or
 * renderReimbursement. An entry row's label depends on its type, isFullDay, hasOneLocation and
 * displayPosition, and on the shipment id for LTL combo bookings. The row then shows its fee and a
 * photo or PDF preview. Taps go to the optional listener. Assigning a new reimbursementList does
 * not redraw the rows by itself.
 */
package com.lanlatix.driver.adapter

import android.content.Context
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.driver.R
import com.lanlatix.driver.databinding.ItemReimbursementInputHeaderBinding
import com.lanlatix.driver.databinding.ItemReimbursementInputListBinding
import com.lanlatix.driver.enums.DocumentMimeType
import com.lanlatix.driver.enums.ReimbursementType
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.model.CustomReimbursementModel
import com.lanlatix.driver.model.LocationType
import com.lanlatix.driver.ui.util.setVisible
import com.lanlatix.driver.util.DocumentUtil
import com.lanlatix.driver.util.FileUtils
import com.lanlatix.driver.util.OutputUtil
import com.lanlatix.driver.util.shipment.ShipmentHelper

/**
 * View type for header rows; it has the same value as the literal 0 used in onCreateViewHolder and
 * getItemViewType.
 */
private const val TYPE_HEADER = 0

private const val TYPE_CONTENT = 1

/**
 * The booking context passed to the constructor (full-day flag, single-location flag, booking)
 * decides how each entry row is labelled.
 */
class ReimbursementInputAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private val mContext: Context
    /**
     * Headers and entries interleaved. Every bind and every ItemViewHolder click reads this list
     * by position, so it must match the row count the adapter last reported.
     */
    var reimbursementList: List<CustomReimbursementModel>
    private val listener: OnBookingReimbursementListener?
    private val symbolCurrency: String
    private val isFullDay: Boolean
    /**
     * Used only together with isFullDay, to choose numbered labels instead of pickup/destination
     * labels.
     */
    private val hasOneLocation: Boolean
    /**
     * Used only to detect LTL combo bookings and to look up their shipments; when it is null, that
     * path is skipped.
     */
    private val booking: BookingModel?

    constructor(
        mContext: Context, reimbursementList: List<CustomReimbursementModel>,
        symbolCurrency: String, listener: OnBookingReimbursementListener?, isFullDay: Boolean, hasOneLocation: Boolean,
        booking: BookingModel?,
    ) {
        this.mContext = mContext
        this.reimbursementList = reimbursementList
        this.listener = listener
        this.symbolCurrency = symbolCurrency
        this.isFullDay = isFullDay
        this.hasOneLocation = hasOneLocation
        this.booking = booking
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Relies on getItemViewType returning 0 for headers; any other value inflates an entry
        // row.
        return if (viewType == 0) {
            HeaderViewHolder(
                ItemReimbursementInputHeaderBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )

        } else {
            ItemViewHolder(
                ItemReimbursementInputListBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }
    }

    override fun getItemCount(): Int {
        return reimbursementList.size
    }

    override fun getItemId(position: Int): Long {
        // Every row reports id 0.
        return 0
    }

    override fun getItemViewType(position: Int): Int {
        return if (reimbursementList[position].isHeader) {
            0
        } else {
            TYPE_CONTENT
        }
    }

    override fun onBindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        position: Int
    ) {
        if (viewHolder is HeaderViewHolder) {
            renderHeader(position, viewHolder.binding)
        } else if (viewHolder is ItemViewHolder) {
            // Rows are recycled, and renderReimbursement can collapse a row to GONE with 0x0
            // params. Visibility and the params saved when the holder was created are therefore
            // restored before each bind.
            viewHolder.binding.root.visibility = View.VISIBLE
            viewHolder.binding.root.layoutParams = viewHolder.defaultLayoutParams
            renderReimbursement(position, viewHolder.binding)
        }
    }

    private fun renderHeader(
        position: Int,
        binding: ItemReimbursementInputHeaderBinding
    ) {
        val item = reimbursementList[position]
        binding.tvReimbursementHeaderTitle.visibility = View.VISIBLE

        // Toll and parking headers use fixed string resources. Other types show the model's
        // reimbursementName, which the !! below requires to be non-null.
        val title = when (item.type) {
            ReimbursementType.TOLL -> {
                mContext.getString(R.string.booking_detail_lbl_tolls)
            }

            ReimbursementType.PARKING -> {
                mContext.getString(R.string.booking_detail_lbl_parking)
            }

            else -> {
                item.reimbursementName
            }
        }
        binding.tvReimbursementHeaderTitle.text = title!!

        // When the driver enters the fee, the amount appears on the entry rows, so the header
        // hides it. Otherwise the fixed fee is shown here with symbolCurrency.
        if (item.allowDriverEnterFee()) {
            binding.tvReimbursementHeaderFee.visibility = View.GONE
        } else {
            binding.tvReimbursementHeaderFee.visibility = View.VISIBLE
            val fees = item.fees
            binding.tvReimbursementHeaderFee.text =
                OutputUtil.getFeeAsString(
                    mContext,
                    fees, symbolCurrency, false
                )
        }

    }


    private fun renderReimbursement(
        position: Int,
        binding: ItemReimbursementInputListBinding
    ) {
        val item = reimbursementList[position]
        // The entry's index within its stops, used in labels. Outside the full-day single-location
        // case, 0 stands for the pickup stop.
        val displayPosition = item.displayPosition

        // Handle Toll rendering
        if (item.type === ReimbursementType.TOLL) {
            if (isFullDay) {
                // With one location, tolls are numbered from 1, so displayPosition 2 shows the
                // toll label followed by " 3".
                if (hasOneLocation) {
                    val tollText =
                        mContext.getString(R.string.booking_detail_lbl_toll) + " " + (displayPosition + 1)
                    binding.tvName.text = tollText
                } else {
                    if (displayPosition == 0) {
                        binding.root.visibility = View.GONE
                        binding.root.layoutParams =
                            RecyclerView.LayoutParams(0, 0)
                    } else {
                        binding.root.visibility = View.VISIBLE
                        binding.tvName.text = mContext.getString(
                            R.string.booking_detail_lbl_to_destination,
                            displayPosition
                        )
                    }
                }
            } else {
                if (displayPosition == 0) {
                    binding.root.visibility = View.GONE
                    binding.root.layoutParams =
                        RecyclerView.LayoutParams(0, 0)
                } else {
                    // For LTL combo bookings the label uses the shipment found by
                    // item.ltlBookingId. If none is found, shipmentId stays blank, and the
                    // destination label falls back to displayPosition because toIntOrNull returns
                    // null.
                    if (booking != null && booking.isLtlComboBooking()) {
                        val shipmentHelper = ShipmentHelper(booking, mContext)
                        val shipment = shipmentHelper.getShipmentById(item.ltlBookingId)
                        val shipmentId = shipment?.let { it.id.toString() } ?: ""

                        // Pickup stops get the combo-pickup label with the shipment id as text;
                        // other location types get the destination label with a numeric argument.
                        if (item.locationType == LocationType.PICKUP.type) {
                            val tvName = mContext.getString(
                                R.string.booking_detail_lbl_to_pickup_combo,
                                shipmentId
                            )
                            binding.tvName.text = tvName
                        } else {
                            val tvName = mContext.getString(
                                R.string.booking_detail_lbl_to_destination,
                                shipmentId.toIntOrNull() ?: displayPosition
                            )
                            binding.tvName.text = tvName
                        }
                    } else {
                        binding.root.visibility = View.VISIBLE
                        binding.tvName.text = mContext.getString(
                            R.string.booking_detail_lbl_to_destination,
                            displayPosition
                        )
                    }
                }
            }
        }


        // Unlike tolls, parking keeps the displayPosition 0 row visible and labels it as at
        // pickup.
        if (item.type === ReimbursementType.PARKING) {
            if (isFullDay) {
                if (hasOneLocation) {
                    val parkingText =
                        mContext.getString(R.string.booking_detail_lbl_parking) + " " + (displayPosition + 1)
                    binding.tvName.text = parkingText
                } else {
                    if (displayPosition == 0) {
                        binding.tvName.text =
                            mContext.getString(R.string.booking_detail_lbl_at_pickup)
                    } else {
                        binding.tvName.text = mContext.getString(
                            R.string.booking_detail_lbl_at_destination,
                            displayPosition
                        )
                    }
                }
            } else {
                // Uses the same combo shipment lookup as tolls, with the at-pickup and
                // at-destination strings.
                if (booking != null && booking.isLtlComboBooking()) {
                    val shipmentHelper = ShipmentHelper(booking, mContext)
                    val shipment = shipmentHelper.getShipmentById(item.ltlBookingId)
                    val shipmentId = shipment?.let { it.id.toString() } ?: ""
                    if (item.locationType == LocationType.PICKUP.type) {
                        val tvName = mContext.getString(
                            R.string.booking_detail_lbl_at_pickup_combo,
                            shipmentId
                        )
                        binding.tvName.text = tvName
                    } else {
                        val tvName = mContext.getString(
                            R.string.booking_detail_lbl_at_destination,
                            shipmentId.toIntOrNull() ?: displayPosition
                        )
                        binding.tvName.text = tvName
                    }
                } else {
                    if (displayPosition == 0) {
                        binding.tvName.text =
                            mContext.getString(R.string.booking_detail_lbl_at_pickup)
                    } else {
                        binding.tvName.text = mContext.getString(
                            R.string.booking_detail_lbl_at_destination,
                            displayPosition
                        )
                    }
                }
            }
        }

        // Custom entries use reimbursementName only for full-day single-location numbering.
        // Otherwise they get the same pickup/destination labels as parking, without the combo
        // shipment lookup.
        if (item.type === ReimbursementType.CUSTOM) {
            if (isFullDay) {
                if (hasOneLocation) {
                    val text =
                        item.reimbursementName + " " + (displayPosition + 1)
                    binding.tvName.text = text
                } else {
                    if (displayPosition == 0) {
                        binding.tvName.text =
                            mContext.getString(R.string.booking_detail_lbl_at_pickup)
                    } else {
                        binding.tvName.text = mContext.getString(
                            R.string.booking_detail_lbl_at_destination,
                            displayPosition
                        )
                    }
                }
            } else {
                if (displayPosition == 0) {
                    binding.tvName.text =
                        mContext.getString(R.string.booking_detail_lbl_at_pickup)
                } else {
                    binding.tvName.text = mContext.getString(
                        R.string.booking_detail_lbl_at_destination,
                        displayPosition
                    )
                }
            }
        }

        // The add/edit icon appears only when a listener exists to receive the tap.
        if (listener == null) {
            binding.imvAddPrice.visibility = View.GONE
        } else {
            binding.imvAddPrice.visibility = View.VISIBLE
        }

        // render fee
        if (item.allowDriverEnterFee()) {
            binding.tvFee.visibility = View.VISIBLE
            binding.tvFee.setVisible(item.fees > 0)
            binding.tvFee.text =
                OutputUtil.getFeeAsString(
                    mContext,
                    item.fees, symbolCurrency, false
                )
            binding.imvAddPrice.setImageResource(R.drawable.ic_edit)

        } else {
            binding.tvFee.visibility = View.GONE
            binding.imvAddPrice.setImageResource(R.drawable.otheradd)
        }

        // render note
        val notePicture = when {
            item.path != null -> FileUtils.getNotePictureFromPath(item.path!!)
            item.pathTemp != null -> FileUtils.getNotePictureFromPath(item.pathTemp!!)
            else -> null
        }
        // An attachment needs a bitmap or a file. Without one, the preview is hidden and the add
        // icon is set. Because this step runs after the fee step, it overrides any edit icon
        // chosen there.
        if (notePicture == null || (notePicture.bitmap == null && notePicture.file == null)) {
            binding.rlAttachment.visibility = View.GONE
            binding.imvAddPrice.setImageResource(R.drawable.otheradd)
        } else {
            binding.rlAttachment.visibility = View.VISIBLE

            // A PDF shows its file name: findDocumentFileName is tried first, then the name is
            // taken from the file path, which requires file to be non-null.
            if (notePicture.documentContentType == DocumentMimeType.PDF.type) {
                binding.llPDF.visibility = View.VISIBLE
                binding.imvPhoto.visibility = View.GONE

                binding.tvPDF.text = if (notePicture.findDocumentFileName() != null) {
                    notePicture.findDocumentFileName()
                } else {
                    DocumentUtil.getFileName(notePicture.file!!.path)
                }
            } else {
                binding.llPDF.visibility = View.GONE
                binding.imvPhoto.visibility = View.VISIBLE

                // Images without a bitmap are decoded from the file, and the result is stored back
                // on notePicture before display.
                if (notePicture.bitmap == null && notePicture.file != null) {
                    notePicture.bitmap = BitmapFactory.decodeFile(notePicture.file!!.path)
                }
                binding.imvPhoto.setImageBitmap(notePicture.bitmap)
            }
            // Any attachment sets the edit icon, whatever the fee step chose.
            binding.imvAddPrice.setImageResource(R.drawable.ic_edit)
        }

        // Replaces the listener set in ItemViewHolder's init. It captures the position and item at
        // bind time instead of looking them up when tapped.
        binding.root.setOnClickListener {
            listener?.onReimbursementRequirementItemClicked(position, item)
        }
    }

    inner class ItemViewHolder(val binding: ItemReimbursementInputListBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Captured when the holder is created, before any bind can apply the 0x0 params, so
         * onBindViewHolder can restore the original size.
         */
        val defaultLayoutParams: ViewGroup.LayoutParams = binding.root.layoutParams

        init {
            // Reads the row by adapterPosition when tapped. Each bind through renderReimbursement
            // replaces this listener.
            binding.root.setOnClickListener {
                if (listener != null) {
                    listener.onReimbursementRequirementItemClicked(
                        adapterPosition,
                        reimbursementList[adapterPosition]
                    )
                }
            }
        }

    }

    inner class HeaderViewHolder(val binding: ItemReimbursementInputHeaderBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Callback for taps on entry rows; it receives the adapter position and that row's model.
     */
    interface OnBookingReimbursementListener {
        fun onReimbursementRequirementItemClicked(position: Int, data: CustomReimbursementModel)
    }
}
