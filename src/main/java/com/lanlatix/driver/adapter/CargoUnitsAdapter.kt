/*
 * Binds a list of shipment cargo units into RecyclerView rows, each showing a name with quantity,
 * weight and volume, an optional icon, optional extra services and a collapsible description. The
 * adapter hands each row's model to ItemViewHolder.bind, which fills the text views and then calls
 * showDescription. showDescription measures the description after layout and adds a read-more
 * toggle. Every bind resets the row's description state, because rows are reused for different
 * items.
 */
package com.lanlatix.driver.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.lanlatix.driver.R
import com.lanlatix.driver.databinding.ItemCargoUnitsBinding
import com.lanlatix.driver.model.ShipmentItemModel

class CargoUnitsAdapter(private var cargoUnits: List<ShipmentItemModel>) :
    RecyclerView.Adapter<CargoUnitsAdapter.ItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = ItemCargoUnitsBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ItemViewHolder(binding)
    }

    override fun getItemCount(): Int = cargoUnits.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val cargoUnit = cargoUnits[position]
        holder.bind(cargoUnit)
    }

    /**
     * Replaces the whole list and rebinds every visible row, with no per-item change tracking.
     */
    fun setCargoUnits(cargoUnits: List<ShipmentItemModel>) {
        this.cargoUnits = cargoUnits
        notifyDataSetChanged()
    }

    inner class ItemViewHolder(val binding: ItemCargoUnitsBinding) : RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("SetTextI18n")
        fun bind(cargoUnit: ShipmentItemModel) {
            val context = binding.root.context

            val stringGap = context.getString(R.string.txt_separate)
            // Only a quantity of exactly 1 picks the singular string, so 0 and 2 both use the
            // plural form.
            val units = if (cargoUnit.unitQuantity == 1) R.string.txt_unit else R.string.txt_units
            val quantityUnit = context.getString(units, cargoUnit.unitQuantity)
            // The name and the quantity text are joined by the separator string, and weight and
            // volume below are joined the same way.
            binding.tvUnitName.text = cargoUnit.getName() + stringGap + quantityUnit
            val weightAndVolume = cargoUnit.getDisplayWeight(context) + stringGap + cargoUnit.getDisplayVolume(context)
            binding.tvWeightVolume.text = weightAndVolume
            // The image is loaded only when a URL is present, and Coil crossfades it in.
            if (!cargoUnit.iconUrl.isNullOrEmpty()) {
                binding.ivUnitIcon.load(cargoUnit.iconUrl) {
                    crossfade(true)
                }
            }

            // The extra-services row is hidden when the display text is empty, so a blank label
            // never takes space.
            if (cargoUnit.getDisplayServicesAdditional().isNotEmpty()) {
                binding.tvLiquidRefrigerated.visibility = View.VISIBLE
                binding.tvLiquidRefrigerated.text = cargoUnit.getDisplayServicesAdditional()
            } else {
                binding.tvLiquidRefrigerated.visibility = View.GONE
            }
            showDescription(binding.root.context, binding, cargoUnit.description)
        }
    }

    private fun showDescription(
        context: Context,
        binding: ItemCargoUnitsBinding,
        description: String?
    ) {
        // A recycled row may still hold a collapsed or scrolling state from an earlier item, so
        // the view is first reset to unlimited lines. This lets the layout pass count the real
        // number of lines.
        if (!description.isNullOrEmpty()) {
            binding.tvDescription.visibility = View.VISIBLE
            binding.tvDescription.isSingleLine = false
            binding.tvDescription.maxLines = Int.MAX_VALUE
            binding.tvDescription.movementMethod = null
            binding.tvReadMore.text = context.getString(R.string.read_more)
            binding.tvDescription.text = description
            binding.tvDescription.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself on its first call, so the line check runs once
                    // per bind and not on every later layout.
                    binding.tvDescription.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val layout = binding.tvDescription.layout ?: return
                    // For example, a description that wraps to 3 lines is cut to 1 line and shows
                    // read-more, while a 1-line text hides the toggle.
                    if (layout.lineCount > 1) {
                        binding.tvDescription.maxLines = 1
                        binding.tvReadMore.visibility = View.VISIBLE
                    } else {
                        binding.tvReadMore.visibility = View.GONE
                    }
                }
            })
            // When expanded, the description scrolls itself instead of its parent
            binding.tvDescription.setOnTouchListener { v, _ ->
                val isExpanded = binding.tvDescription.maxLines == 6
                v.parent.requestDisallowInterceptTouchEvent(isExpanded)
                // A maxLines of 6 marks the expanded state set by the click handler. Returning
                // false still lets the TextView handle the touch for scrolling.
                false
            }
            // Each bind makes a fresh flag captured by the click listener. It starts false to
            // match the collapsed state set after layout.
            var isNoteExpand = false
            binding.tvDescription.isScrollbarFadingEnabled = false
            binding.tvReadMore.setOnClickListener {
                if (!isNoteExpand) {
                    binding.tvDescription.isSingleLine = false
                    binding.tvDescription.maxLines = 6
                    binding.tvDescription.movementMethod = ScrollingMovementMethod.getInstance()
                    binding.tvReadMore.text = context.getString(R.string.read_less)
                } else {
                    // Collapsing goes back to one ellipsized line, and the movement method is
                    // removed so the text no longer scrolls.
                    binding.tvDescription.isSingleLine = true
                    binding.tvDescription.maxLines = 1
                    binding.tvDescription.movementMethod = null
                    binding.tvDescription.ellipsize = TextUtils.TruncateAt.END
                    binding.tvReadMore.text = context.getString(R.string.read_more)
                }
                isNoteExpand = !isNoteExpand
            }
        } else {
            // With no description, both the text and its toggle are hidden so the row shrinks.
            binding.tvDescription.visibility = View.GONE
            binding.tvReadMore.visibility = View.GONE
        }
    }
}
