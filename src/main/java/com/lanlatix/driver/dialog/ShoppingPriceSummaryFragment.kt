/*
 * Shows a full-screen dialog that breaks down a shopping booking's price: a list of order items,
 * an optional discount row, an optional shopping-bag row and the final total. The booking travels
 * from newInstance through the fragment arguments into bookingModel in onCreate. onViewCreated
 * then fills the list and computes the totals from that model. setCallBack must be called before
 * the contact icon is tapped, because the listener has no default value.
 */
package com.lanlatix.driver.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.driver.R
import com.lanlatix.driver.adapter.ShoppingPriceSummaryAdapter
import com.lanlatix.driver.data.booking.model.shopping.api.OrderItem
import com.lanlatix.driver.databinding.FragmentShoppingPriceSummaryBinding
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.util.OutputUtil
import com.lanlatix.driver.util.ScreenshotUtil

class ShoppingPriceSummaryFragment : DialogFragment() {
    /**
     * Assigned only through setCallBack. Tapping ivCall before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: ShoppingPriceSummaryFragmentCallBack
    private lateinit var shoppingPriceSummaryAdapter: ShoppingPriceSummaryAdapter
    private lateinit var binding: FragmentShoppingPriceSummaryBinding
    private lateinit var bookingModel: BookingModel

    interface ShoppingPriceSummaryFragmentCallBack {
        fun onContactClick()
    }

    companion object {
        private val BUNDLE_BOOKING_KEY = "BUNDLE_BOOKING"

        fun newInstance(
            booking: BookingModel
        ): ShoppingPriceSummaryFragment {
            val fragment = ShoppingPriceSummaryFragment()
            val bundle = Bundle()
            bundle.putParcelable(BUNDLE_BOOKING_KEY, booking)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.AppTheme)
        arguments?.let {
            // A missing booking entry throws here. If arguments is null, bookingModel stays unset
            // and the first later read of it throws.
            bookingModel = it.getParcelable(BUNDLE_BOOKING_KEY)!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentShoppingPriceSummaryBinding.inflate(
            layoutInflater, container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ScreenshotUtil.prevent(dialog)
        initComponent()
        addEvents()
    }

    fun setCallBack(listener: ShoppingPriceSummaryFragmentCallBack) {
        this.listener = listener
    }

    private fun initComponent() {
        // The adapter is only created while a context is attached. It gets every order item, not
        // just the confirmed ones that the total counts. A null order or item list throws here. A
        // null currency is passed as an empty string here, but the total rows pass it unchanged.
        context?.let { context ->
            binding.rcvItemPriceSummary.layoutManager = LinearLayoutManager(context)
            shoppingPriceSummaryAdapter = ShoppingPriceSummaryAdapter(
                context,
                bookingModel.order!!.orderItems!!,
                bookingModel.currency ?: ""
            )
            binding.rcvItemPriceSummary.adapter = shoppingPriceSummaryAdapter
        }

        binding.tvItemLabel.text = getString(R.string.txt_price_summary)
        binding.tvTotalLabel.text = getString(R.string.txt_total_label)
    }

    private fun addEvents() {
        binding.ibBack.setOnClickListener {
            dismiss()
        }

        binding.ivCall.setOnClickListener {
            listener.onContactClick()
        }

        setTotalPrice()
    }

    private fun setTotalPrice() {
        // Only confirmed items that have a price and at least one quantity count toward the
        // subtotal, so calcPriceOfPricedItems can always find a quantity to multiply by.
        val pricedItems =
            bookingModel.order?.orderItems?.filter { it.status == "confirmed" && it.price != null && (it.quantity != null || it.driverQuantity != null) }   // calc price of the items the shopper purchased
        var subTotal = calcPriceOfPricedItems(pricedItems)

        //for discounts
        val discount = getDiscounts()
        // getDiscounts returns 0.0 for a missing or non-positive discount, so both discount rows
        // are hidden in that case.
        if (discount == 0.0) {
            binding.tvDiscountPrice.visibility = View.GONE
            binding.tvDiscountLabel.visibility = View.GONE
        } else {
            binding.tvDiscountLabel.visibility = View.VISIBLE
            binding.tvDiscountPrice.visibility = View.VISIBLE
            // The discount is negated so the row reads as a deduction. The total below subtracts
            // the positive value.
            val text = OutputUtil.getFeeAsStringForShopping(
                requireContext(),
                -discount,
                bookingModel.currency,
                true
            )
            binding.tvDiscountPrice.text = text
        }

        //bag fee
        val bagsFee = getBagsFee()
        val bagsQuantity = getBagsQuantity()
        // Example: 3 bags at 0.5 each give 1.5. Both getters return 0 for missing or non-positive
        // values, so this product is 0 whenever the bag rows are hidden.
        val totalBagCost = bagsQuantity * bagsFee
        if (bagsFee != 0.0 && bagsQuantity != 0) {
            with(binding) {
                tvShoppingBagsCost.visibility = View.VISIBLE
                tvShoppingBagsLabel.visibility = View.VISIBLE
                tvShoppingBagsAmount.visibility = View.VISIBLE
                tvShoppingBagsPrice.visibility = View.VISIBLE
                tvShoppingBagsAmount.text = "x${bagsQuantity}"

                val textString = requireContext().getString(R.string.txt_cost_per_item)
                tvShoppingBagsCost.text = String.format(
                    textString,
                    OutputUtil.getFeeAsStringForShopping(
                        requireContext(),
                        bagsFee,
                        bookingModel.currency,
                        true
                    )
                )

                tvShoppingBagsPrice.text = OutputUtil.getFeeAsStringForShopping(
                    requireContext(),
                    totalBagCost,
                    bookingModel.currency,
                    true
                )
            }
        } else {
            binding.tvShoppingBagsAmount.visibility = View.GONE
            binding.tvShoppingBagsPrice.visibility = View.GONE
            binding.tvShoppingBagsLabel.visibility = View.GONE
            binding.tvShoppingBagsCost.visibility = View.GONE
        }
        // Adding totalBagCost even when its rows are hidden is harmless, because it is 0.0 in that
        // branch.
        subTotal += totalBagCost

        // Example: items 20.0 plus bags 1.5 minus discount 5.0 gives a total of 16.5.
        val subTotalAfterDiscount = subTotal - discount  // discounts
        binding.tvTotal.text = OutputUtil.getFeeAsStringForShopping(
            requireContext(),
            subTotalAfterDiscount,
            bookingModel.currency,
            true
        )
    }

    /**
     * Sums price times quantity over the filtered items and returns 0.0 for a null list. Example:
     * price 2.0, quantity 3, driverQuantity 4 and sameQuantityAsRequest false give 8.0. If
     * sameQuantityAsRequest is true or null, the same item gives 6.0. If quantity is null,
     * driverQuantity is used instead.
     */
    private fun calcPriceOfPricedItems(pricedItems: List<OrderItem>?): Double {
        var price = 0.0
        pricedItems?.forEach {
            // the driver's quantity is used only when it differs from the requested one
            val itemPriceTotal =
                it.price!! * if (it.sameQuantityAsRequest == false && it.driverQuantity != null && it.driverQuantity!! > 0) {
                    it.driverQuantity!!.toDouble()
                } else (it.quantity ?: it.driverQuantity!!).toDouble()
            price += itemPriceTotal
        }
        return price
    }

    private fun getBagsQuantity(): Int {
        // let runs on the nullable value itself, so a missing order, a null count or a count of
        // zero or less all map to 0.
        return bookingModel.order?.shoppingBagQuantity.let {
            if (it != null && it > 0) it
            else 0
        }
    }

    private fun getDiscounts(): Double {
        return bookingModel.order?.discounts.let {
            if (it != null && it > 0) it
            else 0.0
        }
    }

    /**
     * Same clamping as getDiscounts: a missing or non-positive fee becomes 0.0. That 0.0 is the
     * value setTotalPrice checks to hide the bag rows.
     */
    private fun getBagsFee(): Double {
        return bookingModel.order?.shoppingBagFees.let {
            if (it != null && it > 0) it
            else 0.0
        }
    }
}
