/*
 * Backs a RecyclerView of new booking request cards with a mutable list that callers update by
 * booking id. Each bind passes the item, its position, the list size and the currently stored
 * listeners to NewBookingRequestItemView. Update methods lock the list, change the matching
 * booking in place, and notify either its position or the whole set. Replacing the data or
 * changing a pickup distance re-sorts the immediate bookings by distance once every immediate
 * booking has one.
 */
package com.lanlatix.driver.ui.new_requests.v3

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.driver.model.BookingModel

class NewBookingRequestAdapter(
    private val context: Context,
    private val bookingList: MutableList<BookingModel>,
) : RecyclerView.Adapter<NewBookingRequestAdapter.ViewHolder>() {

    private var onBookingItemListener: OnBookingItemClicked? = null
    private var updateBookingInformationListener: UpdateBookingInformation? = null
    private var tracking: Tracking? = null
    private var cardBindListener: CardBindListener? = null

    /**
     * Builds a fresh filtered list on each call, kept in list order, so first() and last() are the
     * earliest and latest immediate bookings in bookingList.
     */
    private fun getImmediateBookings(): List<BookingModel> {
        return bookingList.filter { it.bookingSegment == BookingModel.BookingSegment.IMMEDIATE_BOOKING }
    }

    inner class ViewHolder(val newBookingRequestItemView: NewBookingRequestItemView): RecyclerView.ViewHolder(newBookingRequestItemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            NewBookingRequestItemView(
                this.context
            )
        )
    }

    override fun getItemCount(): Int {
        return this.bookingList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = this.bookingList[position]
        this.cardBindListener?.onCardBind(item,position,itemCount)
        holder.newBookingRequestItemView.bind(
            item,
            this.onBookingItemListener,
            this.updateBookingInformationListener,
            this.tracking,
            position,
            itemCount
        )
    }

    /**
     * Replaces the contents of the adapter's own list, not the reference, then redraws all cards
     * and re-sorts the immediate bookings; an empty data list clears every card.
     */
    fun onUpdateDataSource(data: List<BookingModel>){
        synchronized(bookingList) {
            this.bookingList.clear()
            this.bookingList.addAll(data)
            notifyDataSetChanged()
            sortImmediateBookings()
        }
    }

    fun setBookingItemListener(listener: OnBookingItemClicked) {
        this.onBookingItemListener = listener
    }

    fun setUpdateBookingInformationListener(listener: UpdateBookingInformation) {
        this.updateBookingInformationListener = listener
    }

    fun setTrackingListener(trackingListener: Tracking) {
        this.tracking = trackingListener
    }

    fun setOnCardBindListener(listener: CardBindListener) {
        this.cardBindListener = listener
    }

    /**
     * Marks the matching booking's service data as loaded in place and always redraws its card;
     * the booking is written back at its index only when isLoadIconsFail is false. Unknown ids are
     * ignored.
     */
    fun onCheckUpdateServiceBooking(bookingModel: BookingModel, isLoadIconsFail: Boolean = false) {
        synchronized(bookingList) {
            val booking = this.bookingList.find { it.id == bookingModel.id }
            booking?.let {
                val position = this.bookingList.indexOf(booking)
                booking.serviceBookingLoadingStatus = BookingModel.LoadingStatus.LOADED
                if (!isLoadIconsFail) {
                    this.bookingList[position] = booking
                }
                notifyItemChanged(position)
            }
        }
    }

    /**
     * Copies only the earning and icon fields onto the stored booking with the same id; a null
     * model or an unknown id changes nothing.
     */
    fun onUpdateBookingData(bookingModel: BookingModel?) {
        synchronized(bookingList) {
            bookingModel?.let {
                val booking = bookingList.find { it.id == bookingModel.id }
                booking?.let {
                    booking.driver_earning_net = bookingModel.driver_earning_net
                    booking.icons = bookingModel.icons
                    notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * A null earning value leaves the booking and its loading status untouched.
     */
    fun updateDriverEarningNet(bookingId: String, driverEarningNet: Double?) {
        synchronized(bookingList) {
            driverEarningNet?.let {
                val booking = bookingList.find { it.id == bookingId }
                booking?.let {
                    booking.driver_earning_net = driverEarningNet
                    booking.driverEarningNetLoadingStatus = BookingModel.LoadingStatus.LOADED
                    val position = bookingList.indexOf(it)
                    notifyItemChanged(position)
                }
            }
        }
    }

    /**
     * After the distance changes, the immediate bookings are re-sorted, but only once every one of
     * them has a distance.
     */
    fun updateApproximatePickupDistance(bookingId: String, distance: Float) {
        synchronized(bookingList) {
            val booking = bookingList.find { it.id == bookingId }
            booking?.let {
                booking.approximatePickupDistance = distance
                val position = bookingList.indexOf(it)
                notifyItemChanged(position)
                sortImmediateBookings()
            }
        }
    }

    /**
     * onBookingListEmpty runs only when this removal empties the list; an
     * IndexOutOfBoundsException raised during removal is caught and ignored.
     */
    fun removeBooking(bookingId: String, onBookingListEmpty:()->Unit){
        try {
            synchronized(bookingList) {
                val booking = bookingList.find { it.id == bookingId }
                booking?.let {
                    val position = bookingList.indexOf(it)
                    bookingList.remove(it)
                    notifyItemRemoved(position)
                    if (bookingList.isEmpty()) {
                        onBookingListEmpty()
                    }
                }
            }
        }catch (errorExcept: IndexOutOfBoundsException){
        }
    }

    interface OnBookingItemClicked {
        fun onViewDetailButtonClicked(bookingModel: BookingModel, position: Int, listSize: Int)
        fun onRemoveBooking(idBooking: String)
        fun onShowLegendPopup(bookingModel: BookingModel, serviceChanges: ArrayList<Any>?)
    }

    interface UpdateBookingInformation {
        fun onGetAnotherBookingService(bookingModel: BookingModel)
        fun updateDriverEarningNet(bookingModel: BookingModel)
    }

    interface Tracking {
        fun trackBookingAssignTimeOut(bookingModel: BookingModel)
    }
    interface CardBindListener{
        fun onCardBind(item:BookingModel,position: Int,listSize:Int)
    }

    /**
     * Orders the span from the first to the last immediate booking by ascending pickup distance
     * and redraws everything; it returns early when there are no immediate bookings or any of them
     * lacks a distance.
     */
    private fun sortImmediateBookings() {
        synchronized(bookingList) {
            if (!allImmediateBookingHasPickupDistance()) return
            if (getImmediateBookings().isEmpty()) return
            val nilFirstImmediateBooking = getImmediateBookings().find { it.approximatePickupDistance == null }
            if (nilFirstImmediateBooking != null) return


            val immediateStartIndex = bookingList.indexOf(getImmediateBookings().first())
            val immediateEndIndex = bookingList.indexOf(getImmediateBookings().last())
            // The span covers every row between the first and last immediate booking, so other
            // bookings inside it are sorted too; for example, distances 5, 1 and 3 at indexes 2 to
            // 4 become 1, 3 and 5.
            val sortedSublist = bookingList.subList(immediateStartIndex, immediateEndIndex + 1)
                .sortedBy { it.approximatePickupDistance }
                    // The sorted copy is taken before the live sublist view is cleared, so
                    // inserting it at the same start index leaves rows outside the span in place.
                    bookingList.subList(immediateStartIndex, immediateEndIndex + 1)
                        .clear()
            bookingList.addAll(immediateStartIndex, sortedSublist)
            notifyDataSetChanged()
        }
    }

    /**
     * Returns null rather than throwing for a position outside the list.
     */
    fun getBookingByPosition(position: Int): BookingModel? {
        synchronized(bookingList) {
            return bookingList.getOrNull(position)
        }
    }

    /**
     * Otherwise true only when no immediate booking has a null pickup distance.
     */
    private fun allImmediateBookingHasPickupDistance(): Boolean {
        // No immediate booking cards => hasPickupDistance is false
        synchronized(bookingList) {
            if (getImmediateBookings().isEmpty()) return false
            val nilBookings = getImmediateBookings().find { it.approximatePickupDistance == null }
            return nilBookings == null
        }
    }
}
