/*
 * Shows the suspended sticker screen, binds its view model and reports error states in an error
 * dialog. It also passes the ongoing booking count from the activity-scoped booking view model
 * into this screen's view model. In the description, the "click here" phrase becomes a tappable
 * span that opens the web view activity with a slide transition. The view model is initialised in
 * onCreate, before onViewCreated registers observers on its state.
 */
package com.lanlatix.driver.ui.new_requests.driver_status.suspend_sticker

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View

import com.lanlatix.driver.R
import com.lanlatix.driver.activity.WebViewActivity
import com.lanlatix.driver.base.BaseFragment
import com.lanlatix.driver.databinding.FragmentSuspendStickerBinding
import com.lanlatix.driver.networking.ResponseHandler
import com.lanlatix.driver.ui.widget.MySpannable
import com.lanlatix.driver.util.extensions.observe
import com.lanlatix.driver.viewmodel.BookingActivityViewModel

import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class SuspendStickerFragment :
    BaseFragment<FragmentSuspendStickerBinding, SuspendStickerViewModel>(R.layout.fragment_suspend_sticker) {

    /**
     * Scoped to this fragment, while the booking view model below is shared with the host
     * activity.
     */
    override val viewModel: SuspendStickerViewModel by viewModel()
    private val bookingActivityViewModel: BookingActivityViewModel
            by sharedViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, before any view observer subscribes in onViewCreated.
        viewModel.init(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers use the view lifecycle, so they stop when the view is destroyed even if the
        // fragment lives on.
        observe(viewLifecycleOwner, viewModel.state, ::onStateChange)
        observe(
            viewLifecycleOwner,
            bookingActivityViewModel.totalOnGoingBooking,
            ::onTotalOngoingBookingChange
        )

        val clickHere = getString(R.string.txt_suspend_police_clearance_click_here)
        val desc = getString(R.string.txt_suspend_sticker_des)
        // If the localized description lacks the phrase, no link is added and tvDes keeps its
        // layout text.
        if (desc.contains(clickHere)) {
            val sSpan = SpannableStringBuilder(desc)
            // Only the first match is linked; for example, desc "Tap click here now" and clickHere
            // "click here" give the range 4 to 14.
            sSpan.setSpan(
                MySpannable(context, true) {
                    // Opens the vehicle inspection page in the in-app web view
                    val intent = Intent(requireContext(), WebViewActivity::class.java)
                    intent.putExtra("BUNDLE_WEBVIEW_SHOULD_HIDE_TITLE_BAR", true)
                    intent.putExtra(
                        "BUNDLE_WEBVIEW_URL",
                        "https://www.vendor.example/th/vehicle-inspection/"
                    )
                    intent.putExtra("BUNDLE_WEBVIEW_SHOULD_SET_USER_AGENT", true)
                    // The cast that follows assumes the fragment's context is an Activity, so the
                    // slide animation can be applied.
                    requireContext().startActivity(intent)
                    (requireContext() as Activity)
                        .overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
                },
                desc.indexOf(clickHere),
                desc.indexOf(clickHere) + clickHere.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            viewBinding.tvDes.text = sSpan
            // Without this movement method, the text view does not pass taps on to the span.
            viewBinding.tvDes.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    override fun onInitDataBinding() {
        // Exposes the view model to the layout's data binding expressions.
        viewBinding.viewModel = viewModel
    }

    private fun onStateChange(viewState: SuspendStickerViewState) {
        when (viewState) {
            is SuspendStickerViewState.Error -> {
                // A null context means the fragment is detached, and then no dialog is shown.
                context?.let {
                    ResponseHandler.showErrorDialog(
                        it,
                        viewState.error,
                        childFragmentManager
                    )
                }
            }
            else -> {}
        }
    }

    private fun onTotalOngoingBookingChange(totalOngoingBooking: Int) {
        // Each new count from the shared view model is forwarded unchanged.
        viewModel.onTotalOngoingChange(totalOngoingBooking)
    }

    companion object {
        /**
         * Lets Java callers use SuspendStickerFragment.newInstance() directly.
         */
        @JvmStatic
        fun newInstance() = SuspendStickerFragment()
    }
}
