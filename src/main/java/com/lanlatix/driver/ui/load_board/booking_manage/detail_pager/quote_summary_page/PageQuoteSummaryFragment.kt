/*
 * Shows bid statistics for a quote: the number of bids and the lowest, average and target prices
 * in one currency. newInstance stores the five values in the arguments bundle, and onCreate copies
 * them into fields. onCreateView inflates the binding, then onViewCreated writes the count as
 * plain text and formats each price through OutputUtil.getFeeAsString with the context and
 * currency. The currency field is lateinit, so onCreate must read the arguments before the view is
 * filled.
 */
package com.lanlatix.driver.ui.load_board.booking_manage.detail_pager.quote_summary_page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.lanlatix.driver.databinding.FragmentPageQuoteSummaryBinding
import com.lanlatix.driver.util.OutputUtil
import com.lanlatix.driver.util.ScreenshotUtil

private const val ARG_TOTAL_BIDS = "ARG_TOTAL_BIDS"
private const val ARG_CURRENCY = "ARG_CURRENCY"
private const val ARG_LOWEST_PRICE = "ARG_LOWEST_PRICE"
private const val ARG_AVERAGE_PRICE = "ARG_AVERAGE_PRICE"
private const val ARG_TARGET_PRICE = "ARG_TARGET_PRICE"

class PageQuoteSummaryFragment: Fragment() {

    /**
     * The count and prices stay at zero when the arguments lack them, because getInt and getDouble
     * also fall back to zero.
     */
    private var totalBids: Int = 0
    private var lowestPrice: Double = 0.0
    private var averagePrice: Double = 0.0
    private var targetPrice: Double = 0.0
    private lateinit var currency: String

    private lateinit var binding: FragmentPageQuoteSummaryBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenshotUtil.prevent(this)
        arguments?.let { it ->
            totalBids = it.getInt(ARG_TOTAL_BIDS)
            // Currency is the only required argument; a missing string stops creation before any
            // price is formatted.
            currency = it.getString(ARG_CURRENCY)
                ?: throw IllegalArgumentException("Location should not be null")
            lowestPrice = it.getDouble(ARG_LOWEST_PRICE)
            averagePrice = it.getDouble(ARG_AVERAGE_PRICE)
            targetPrice = it.getDouble(ARG_TARGET_PRICE)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPageQuoteSummaryBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The count is shown as bare decimal digits, for example 7 becomes "7".
        binding.tvTotalBids.text = totalBids.toString()
        // All three prices use isNoMoney = true, so a zero price shows as an amount, not as free.
        binding.tvLowestPrice.text = OutputUtil.getFeeAsString(requireContext(),
            lowestPrice, currency, isNoMoney = true)
        binding.tvAveragePrice.text = OutputUtil.getFeeAsString(requireContext(),
            averagePrice, currency, isNoMoney = true)
        binding.tvTargetPrice.text = OutputUtil.getFeeAsString(requireContext(),
            targetPrice, currency, isNoMoney = true)
    }

    companion object {
        /**
         * Prices travel as Double values in the bundle, so they reach the page unrounded and are
         * formatted only when displayed.
         */
        fun newInstance(totalBids: Int, currency: String, lowestPrice: Double, averagePrice: Double, targetPrice: Double): PageQuoteSummaryFragment {
            return PageQuoteSummaryFragment().apply {
                arguments = bundleOf(
                    ARG_TOTAL_BIDS to totalBids,
                    ARG_CURRENCY to currency,
                    ARG_LOWEST_PRICE to lowestPrice,
                    ARG_AVERAGE_PRICE to averagePrice,
                    ARG_TARGET_PRICE to targetPrice
                )
            }
        }
    }
}
