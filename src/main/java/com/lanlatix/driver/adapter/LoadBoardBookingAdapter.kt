/*
 * Shows a paged list of load board bookings in a RecyclerView, mixing booking rows with a progress
 * row whose type comes from each model's bookingType. The adapter holds the list by reference, so
 * callers change it themselves and then call the notify helpers. updateLoadBoardItem replaces one
 * entry and updateLoadBoardList swaps the whole list, while addLoadingItem and removeLoadingItem
 * only announce a change the caller has already made. Taps inside a booking row go to the listener
 * set through setOnCLickListener, together with the row's current position and its model.
 */
package com.lanlatix.driver.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.driver.R
import com.lanlatix.driver.databinding.ItemLoadBoardBookingListBinding
import com.lanlatix.driver.databinding.ItemLoadingProgressBinding
import com.lanlatix.driver.enums.LoadBoardBookingType
import com.lanlatix.driver.model.LoadBoardBookingModel

class LoadBoardBookingAdapter(private var bookingList: MutableList<LoadBoardBookingModel>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Stays null until setOnCLickListener is called, and the safe calls drop any tap made before
     * then.
     */
    private var listener: LoadBoardBookingListener? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Any view type other than VIEW_ITEM gets a progress row; getItemViewType only ever
        // returns VIEW_ITEM or VIEW_LOADING.
        return if (viewType == VIEW_ITEM) {
            val binding = ItemLoadBoardBookingListBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            ItemViewHolder(binding)
        } else {
            val binding = ItemLoadingProgressBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            LoadingViewHolder(binding)
        }
    }


    override fun getItemCount(): Int {
        return bookingList.size
    }


    /**
     * Every model whose bookingType is not ITEM is drawn as the loading row, so the list can carry
     * placeholder models alongside real bookings.
     */
    override fun getItemViewType(position: Int): Int {
        return if(bookingList[position].bookingType == LoadBoardBookingType.ITEM)
            VIEW_ITEM
        else VIEW_LOADING
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemViewHolder) {
            val model = bookingList[position]
            holder.bind(model)
        } else if (holder is LoadingViewHolder) {
            holder.bind()
        }
    }

    /**
     * Writes into the list the adapter shares with its caller, so the caller's list changes too,
     * and the write fails for an out-of-range position.
     */
    fun updateLoadBoardItem(position: Int, booking: LoadBoardBookingModel) {
        bookingList[position] = booking
        notifyItemChanged(position)
    }

    /**
     * Keeps the given list itself rather than a copy. No diff is computed, so every row is
     * redrawn.
     */
    fun updateLoadBoardList(bookingList: MutableList<LoadBoardBookingModel>) {
        this.bookingList = bookingList
        notifyDataSetChanged()
    }

    /**
     * Expects the caller to have appended the loading model already: for a list that now holds 11
     * entries, this announces an insert at index 10.
     */
    fun addLoadingItem(){
        notifyItemInserted(bookingList.size - 1)
    }
    /**
     * Expects the caller to have removed the loading model already: with 10 entries left, this
     * announces the removal of the old index 10.
     */
    fun removeLoadingItem(){
        notifyItemRemoved(bookingList.size)
    }

    fun setOnCLickListener(listener: LoadBoardBookingListener) {
        this.listener = listener
    }

    interface LoadBoardBookingListener {
        fun onViewDetailsClicked(booking: LoadBoardBookingModel)
        fun onAddToWatchListClicked(position: Int, booking: LoadBoardBookingModel)
        fun onExpandCollapseClicked(position: Int, booking: LoadBoardBookingModel)
    }
    /**
     * Declared inner so the click handlers can read the adapter's current list and listener. Each
     * handler reads bindingAdapterPosition at tap time and ignores NO_POSITION, which the row
     * reports while it is being removed or before a layout pass has placed it.
     */
    inner class ItemViewHolder(val binding: ItemLoadBoardBookingListBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.lnWatching.setOnClickListener {
                val position = bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                listener?.onAddToWatchListClicked(
                    position, bookingList[position]
                )
            }
            binding.tvViewDetails.setOnClickListener {
                val position = bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                listener?.onViewDetailsClicked(bookingList[position])
            }
            binding.imgExpandCollapse.setOnClickListener {
                val position = bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                listener?.onExpandCollapseClicked(
                    position, bookingList[position]
                )
            }
        }

        /**
         * Each branch sets both the text and the icon, so a recycled view keeps nothing from the
         * booking it showed before.
         */
        fun bind(booking: LoadBoardBookingModel) {
            binding.tvPickup.text = booking.pickup
            binding.tvDelivery.text = booking.delivery
            binding.tvDistance.text = booking.distance
            binding.tvItems.text = booking.items
            binding.tvPhotos.text = booking.photo
            binding.tvPrice.text = booking.price
            binding.tvQuotes.text = booking.quotes
            if (booking.isWatching) {
                binding.tvWatching.text = binding.root.context.getString(R.string.btn_watching)
                binding.imgWatching.setImageResource(R.drawable.ic_load_board_watching)
            } else {
                binding.tvWatching.text = binding.root.context.getString(R.string.btn_add_to_watchlist)
                binding.imgWatching.setImageResource(R.drawable.ic_load_board_un_watching)
            }
            if (booking.isExpanding) {
                binding.groupExpandCollapse.visibility = View.VISIBLE
                binding.imgExpandCollapse.setImageResource(R.drawable.ic_load_board_up_arrow)
            } else {
                binding.groupExpandCollapse.visibility = View.GONE
                binding.imgExpandCollapse.setImageResource(R.drawable.ic_load_board_down_arrow)
            }
        }
    }

    class LoadingViewHolder(val binding: ItemLoadingProgressBinding) :
        RecyclerView.ViewHolder(binding.root) {
            /**
             * Only switches on indeterminate mode, because the progress row shows no data from its
             * model.
             */
            fun bind() {
                binding.progressBar.isIndeterminate = true
            }
    }

    companion object {
        /**
         * These are the values getItemViewType returns and onCreateViewHolder checks.
         */
        private const val VIEW_ITEM = 0
        private const val VIEW_LOADING = 1
    }
}
