/*
 * Runs the police-clearance suspension screen, binding its own view model and showing an error
 * dialog whenever that view model's state reports an error. It also forwards the ongoing booking
 * count from the activity-scoped view model into the screen's view model. onCreate initialises the
 * view model with the context once per fragment. In the description text, the click-here keyword
 * becomes a tappable span that opens a page in a web view with its title bar hidden.
 */
package com.lanlatix.driver.ui.new_requests.driver_status.suspend_police_clearance

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import com.lanlatix.driver.R
import com.lanlatix.driver.activity.WebViewActivity
import com.lanlatix.driver.base.BaseFragment
import com.lanlatix.driver.databinding.FragmentSuspendPoliceClearanceBinding
import com.lanlatix.driver.networking.ResponseHandler
import com.lanlatix.driver.ui.widget.MySpannable
import com.lanlatix.driver.util.extensions.observe
import com.lanlatix.driver.viewmodel.BookingActivityViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class SuspendPoliceClearanceFragment :
    BaseFragment<FragmentSuspendPoliceClearanceBinding, SuspendPoliceClearanceViewModel>(
        R.layout.fragment_suspend_police_clearance
    ) {

    override val viewModel: SuspendPoliceClearanceViewModel by viewModel()
    /**
     * Scoped to the hosting activity, so the booking count observed here is the activity's shared
     * value, not a copy owned by this fragment.
     */
    private val bookingActivityViewModel: BookingActivityViewModel by sharedViewModel()

    companion object {
        @JvmStatic
        fun newInstance() = SuspendPoliceClearanceFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any booking count arrives, because init sets the fleet flag that
        // onTotalOngoingChange reads.
        viewModel.init(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner removes both observers when the view is destroyed, so
        // a recreated view does not stack duplicates.
        viewLifecycleOwner.observe(viewModel.state, ::onStateChange)
        viewLifecycleOwner.observe(bookingActivityViewModel.totalOnGoingBooking, ::onTotalOngoingBookingChange)

        val clickHereKeyWord = getString(R.string.txt_suspend_police_clearance_click_here)
        val desString = getString(R.string.txt_suspend_police_clearance_des)

        // If a translation lacks the keyword, the description keeps its plain bound text with no
        // link, and indexOf is never asked for a missing match.
        if (desString.contains(clickHereKeyWord)) {
            val mySpannableString = SpannableStringBuilder(desString)
            val url = "https://docs.example/Police-clearance"

            // tap on the click-here keyword opens the police clearance page
            val clickableTC = MySpannable(context, true) {
                requireContext().startActivity(Intent(requireContext(), WebViewActivity::class.java).apply {
                    putExtra("BUNDLE_WEBVIEW_SHOULD_HIDE_TITLE_BAR", true)
                    putExtra("BUNDLE_WEBVIEW_URL", url)
                })
                (requireContext() as Activity).overridePendingTransition(
                    R.anim.enter_from_right,
                    R.anim.exit_to_left
                )
            }
            // Covers only the first occurrence of the keyword. For example, a 10-character keyword
            // at index 25 gives the span [25, 35).
            mySpannableString.setSpan(
                clickableTC, desString.indexOf(clickHereKeyWord),
                desString.indexOf(clickHereKeyWord) + (clickHereKeyWord.length),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            viewBinding.tvDes.text = mySpannableString
            // Without LinkMovementMethod the clickable span would not receive taps.
            viewBinding.tvDes.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    override fun onInitDataBinding() {
        viewBinding.viewModel = viewModel
    }

    /**
     * Only Error is handled; any other state is ignored.
     */
    private fun onStateChange(viewState: SuspendPoliceClearanceViewState) {
        when (viewState) {
            is SuspendPoliceClearanceViewState.Error -> {
                context?.let {
                    ResponseHandler.showErrorDialog(
                        it, viewState.error, childFragmentManager
                    )
                }
            }
        }
    }

    private fun onTotalOngoingBookingChange(totalBookings: Int) {
        viewModel.onTotalOngoingChange(totalBookings)
    }
}
