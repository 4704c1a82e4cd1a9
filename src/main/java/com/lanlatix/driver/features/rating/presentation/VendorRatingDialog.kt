/*
 * Shows a vendor rating screen inside a dialog, sends the chosen rating through
 * VendorRatingViewModel, and reports the outcome to the caller through onRatingDialogDismiss.
 * onViewCreated resolves the booking id first, then starts observing the submission state.
 * Submitting with a zero rating only sets a validation flag. A nonzero rating triggers
 * vendorRateBooking, and the observed Success or Error state closes the dialog. Skipping and
 * errors close it with false, and success closes it with true.
 */
package com.lanlatix.driver.features.rating.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.CustomDialogFragment
import androidx.lifecycle.lifecycleScope
import com.lanlatix.driver.R
import com.lanlatix.driver.base.BaseLoadingState
import com.lanlatix.driver.features.rating.presentation.widget.VendorRatingScreen
import com.lanlatix.driver.util.Dlog
import com.lanlatix.driver.util.ScreenshotUtil
import com.lanlatix.driver.util.tracking.MoengageHelper
import com.lanlatix.driver.viewmodel.BookingManagerViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Dialog for vendor rating using VendorRatingViewModel and VendorRatingScreen composable.
 */
class VendorRatingDialog(
    private val showSkipButton: Boolean = true,
    private val onRatingDialogDismiss: (shouldIShowVendorRatingDialog: Boolean, rating: Float) -> Unit
) : CustomDialogFragment() {

    /**
     * Fragment-scoped Koin view model that holds the rating, comment, bookingId and submission
     * state read by both the screen and these callbacks.
     */
    private val viewModel: VendorRatingViewModel by viewModel()
    /**
     * Koin view model shared with the host activity, used here only as a fallback source for the
     * booking id.
     */
    private val bookingManageViewModel: BookingManagerViewModel by sharedViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.LanlatixCustomDialogV3Style)
        ScreenshotUtil.prevent(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                VendorRatingScreen(
                    viewModel,
                    showSkipButton,
                    onSubmit = {
                        if (viewModel.rating.floatValue == 0f) {
                            // A rating of 0f means no star was picked, so the flag is raised
                            // instead of sending anything, and the dialog stays open.
                            viewModel.isNotRate.value = true
                        } else {
                            val bookingId = viewModel.bookingId
                            // With no booking id nothing is sent, so the submit tap does nothing
                            // further and the dialog stays open.
                            if (bookingId != null) {
                                viewModel.vendorRateBooking(bookingId, viewModel.rating.floatValue, viewModel.comment.value)
                            }
                        }
                    },
                    onSkip = { rating ->
                        if (context != null && !viewModel.bookingId.isNullOrEmpty()) {
                        // Tracking needs an attached context and a booking id, but the dismissal
                        // below runs either way.
                        MoengageHelper.trackFeedbackSkipped(
                            requireContext(),
                            viewModel.bookingId!!,
                            rating
                        )
                    }    
                    // Skipping dismisses the dialog without a successful rating
                        dismiss(false)
                    }
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before the tracking check below and before any submit, since both read
        // bookingId.
        initData()
        observeViewModel()

        if (context != null && !viewModel.bookingId.isNullOrEmpty()) {
            MoengageHelper.trackFeedbackPageOpened(
                requireContext(),
                viewModel.bookingId!!
            )
        }
    }

    private fun dismiss(rateSuccessfully: Boolean) {
        // Closes the dialog synchronously, then hands the caller the current rating, e.g. 4.0
        // after success or 0.0 when skipped without choosing stars.
        dismissNow()
        onRatingDialogDismiss.invoke(rateSuccessfully, viewModel.rating.floatValue)
    }

    private fun initData() {
        // The argument wins when present; otherwise the shared booking's id is used, and that may
        // also be null.
        viewModel.bookingId =
            arguments?.getString("com.lanlatix.driver.booking_id", null)
                ?: bookingManageViewModel.bookingModel.value?.id
    }

    private fun observeViewModel() {
        lifecycleScope.launch {
            // Converts the Compose state into a Flow collected in lifecycleScope, so each new
            // submission state is handled until the fragment's lifecycle ends.
            snapshotFlow {
                viewModel.submitVendorRatingState.value
            }.collect {
                // Only Success and Error act; any other state, such as loading, is ignored.
                when (it) {
                    is BaseLoadingState.Success -> {
                        if (context != null && !viewModel.bookingId.isNullOrEmpty()) {
                            MoengageHelper.trackFeedbackSubmitted(
                                requireContext(),
                                viewModel.bookingId!!,
                                viewModel.rating.floatValue.toInt(),
                                viewModel.comment.value
                            )
                        }
                        dismiss(true)
                    }

                    is BaseLoadingState.Error -> {
                        Dlog.e("VendorRatingDialog", "Rating submission failed: ${it.message}")
                        // A failed submission also closes the dialog and reports false, so the
                        // caller cannot tell it apart from a skip.
                        dismiss(false)
                    }

                    else -> {}
                }
            }
        }
    }
}
