/*
 * Shows a list of GeoLocation entries as address rows and reports row taps to whichever
 * IPlacesAdapterCallBack was registered. The list starts as whatever the constructor received,
 * which may be null and then gives zero rows. updatePlaceList replaces it as a whole and redraws
 * every row. The icon on every row depends only on isListSearch, which is fixed at construction.
 */
package com.lanlatix.driver.adapter

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.driver.R
import com.lanlatix.driver.databinding.ItemPlaceAutoCompleteBinding
import com.lanlatix.driver.model.GeoLocation

class PlacesAdapter(private var context: Context, geoLocations: List<GeoLocation>?, private var isListSearch: Boolean) :
    RecyclerView.Adapter<PlacesAdapter.ItemViewHolder>() {

    private var listener: IPlacesAdapterCallBack? = null

    private var geoLocations: List<GeoLocation>? = null
    /**
     * Handler on the main looper; cancelAutocompleLocation clears everything queued on it.
     */
    private val searchingThread = Handler(Looper.getMainLooper())

    constructor(context: Context, isListSearch: Boolean) : this(context, null, isListSearch)

    init {
        this.geoLocations = geoLocations
    }

    override fun getItemCount(): Int {
        // A null list counts as empty, so the two-argument constructor gives an adapter with no
        // rows until updatePlaceList is called.
        return if (geoLocations != null) {
            geoLocations!!.size
        } else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {

        return ItemViewHolder(
            ItemPlaceAutoCompleteBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        if (geoLocations != null) {
            // The bound check keeps a stale position from throwing; the text then stays as the
            // recycled view last had it.
            if (position < geoLocations!!.size) {
                holder.txtAddress.text = geoLocations!![position].fullText
            }
        }
        // isListSearch true gives ic_location on every row, false gives ic_recent_search.
        if (isListSearch)
            holder.imvIcon.setImageResource(R.drawable.ic_location)
        else
            holder.imvIcon.setImageResource(R.drawable.ic_recent_search)

        // The click sends the position captured at bind time and a new ArrayList copied from the
        // current list, or an empty one if the list is null, so the listener cannot alter the
        // adapter's own list.
        holder.itemView.setOnClickListener { listener?.onItemClick(position, ArrayList(geoLocations ?: emptyList())) }

    }

    fun cancelAutocompleLocation() {
        // A null token removes all pending callbacks and messages posted to this handler.
        searchingThread.removeCallbacksAndMessages(null)
    }

    interface IPlacesAdapterCallBack {
        fun onSearchCompleted(isDataNull: Boolean)
        fun onItemClick(position: Int, geoLocations: ArrayList<GeoLocation>?)
    }

    fun setOnItemClickListener(listener: IPlacesAdapterCallBack?) {
        this.listener = listener
    }

    /**
     * Stores the given list reference rather than a copy; notifyDataSetChanged then rebinds every
     * visible row.
     */
    fun updatePlaceList(placeList: List<GeoLocation>) {
        this.geoLocations = placeList
        notifyDataSetChanged()
    }

    inner class ItemViewHolder(val binding: ItemPlaceAutoCompleteBinding) : RecyclerView.ViewHolder(binding.root) {
        internal var txtAddress: TextView = binding.txtPlaceUp
        internal var imvIcon: ImageView = binding.itemPlaceImvIcon
    }

    companion object {
        private const val TAG = "PlacesAdapter"
    }
}
