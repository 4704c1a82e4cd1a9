/*
 * Runs the screen for managing one booking. It reads a booking id from the launching intent and
 * passes it, with the current locale, to the view model. It then reacts to the view model's
 * booking, remaining-time and state streams. Three cases lead to the same popup, whose only button
 * closes the activity: the booking is neither bidding nor owned, the countdown ends while bidding,
 * or an error with code 404. A nested navigation host changes the toolbar title to match the
 * current destination. The chat button shows a hotline dialog kept under a fixed fragment tag.
 */
package com.lanlatix.driver.ui.load_board.booking_manage

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import com.lanlatix.driver.R
import com.lanlatix.driver.base.BaseActivity
import com.lanlatix.driver.databinding.ActivityLtlBookingManageBinding
import com.lanlatix.driver.dialog.LanlatixCustomDialogV2
import com.lanlatix.driver.dialog.DriverHotLineDialog
import com.lanlatix.driver.networking.ResponseHandler
import com.lanlatix.driver.util.extensions.getCurrentLocale
import com.lanlatix.driver.util.extensions.observe
import com.lanlatix.driver.util.extensions.onClick
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.lang.ref.WeakReference

class LTLBookingManageActivity : BaseActivity(), DriverHotLineDialog.ICallBack {
    private val viewModel: LTLBookingManageViewModel by viewModel()
    private lateinit var navController: NavController
    private lateinit var binding: ActivityLtlBookingManageBinding

    // region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DataBinding setup
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ltl_booking_manage)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        // The id is required: a missing or empty extra throws, so the activity fails on launch
        // instead of showing an empty screen.
        val bookingId = intent.getStringExtra("com.lanlatix.driver.booking_id")
        if(bookingId.isNullOrEmpty()){
            throw IllegalArgumentException("Booking id should not be null")
        }
        val language = getCurrentLocale().toString()
        // The activity is passed only through a weak reference, so the view model holding it does
        // not keep the activity alive on its own.
        viewModel.init(WeakReference(this),bookingId, language)

        setupNavigation()
        setupViewsOnClickListener()
        // The emitted booking value is ignored; the check reads its data back through the view
        // model.
        observe(this, viewModel.booking) { onBookingDataChange() }
        observe(this, viewModel.timeRemain, ::onTimeRemainChange)
        observe(this, viewModel.state, ::onViewStateChange)
    }
    // endregion

    // region BookingData
    private fun onBookingDataChange() {
        // The popup appears only when isBidding and isMyBooking both return false; if either is
        // true, the screen stays open.
        if (!viewModel.isBidding() && !viewModel.isMyBooking(this)) {
            showBookingInvalidPopup()
        }
    }

    private fun onTimeRemainChange(timeRemain: Long) {
        // Zero or negative time matters only while bidding; for example, timeRemain 0 with
        // isBidding false shows nothing here.
        if (timeRemain <= 0 && viewModel.isBidding()){
            showBookingInvalidPopup()
        }
    }
    //endregion

    // region ViewState
    private fun onViewStateChange(state: LTLBookingManageViewState) {
        when (state) {
            is LTLBookingManageViewState.Error -> handleError(state.throwable)
            is LTLBookingManageViewState.Loading -> {}
            is LTLBookingManageViewState.Loaded -> {}
        }
    }

    private fun handleError(throwable: Throwable) {
        val error = ResponseHandler.getError(this, throwable)
        // A 404 is treated as the booking being gone and gets the same closing popup; every other
        // code goes to the generic error dialog.
        when (error.code) {
            404 -> {
                showBookingInvalidPopup()
            }
            else -> ResponseHandler.showErrorDialog(
                this,
                error,
                supportFragmentManager
            )

        }
    }
    //endregion

    // region call backs
    private fun showBookingInvalidPopup() {
        // Back and outside touches are disabled, so the positive button, which finishes the
        // activity, is the only way out.
        val fragment = LanlatixCustomDialogV2.Builder()
            .setIcon(R.drawable.ic_load_board_error)
            .setTitle(getString(R.string.title_booking_not_available))
            .setMessage(getString(R.string.msg_booking_load_board_not_available))
            .setPositiveText(getString(R.string.txt_back))
            .setPositiveListener {
                finish()
            }
            .setIsCancelTouchOutside(false)
            .setIsCancelable(false)
            .build()
        fragment.show(supportFragmentManager, "booking_invalid")
    }

    private fun setupNavigation() {
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment
        this.navController = navHostFragment.navController
        // Destinations not listed here keep whichever title was set last.
        navController.addOnDestinationChangedListener { controller: NavController,
                                                        destination: NavDestination,
                                                        arguments: Bundle? ->
            when (destination.id) {
                R.id.LTLBookingDetailsFragment ->
                    binding.tvTitle.text = getString(R.string.booking_detail_lbl_title)
                R.id.placeBidFragment ->
                    binding.tvTitle.text = getString(R.string.txt_place_bid)
                R.id.confirmBidFragment ->
                    binding.tvTitle.text = getString(R.string.txt_confirm_your_bid)
            }
        }
    }

    private fun setupViewsOnClickListener() {
        // onClick can return null, and then no click handler is attached.
        binding.btnBack.onClick()?.subscribe { onBackPressed() }
        binding.btnChat.onClick()?.subscribe { openChatDialog() }
    }

    private fun openChatDialog() {
        showDriverHotLineDialog()
    }

    private fun showDriverHotLineDialog() {
        val existingDialog =
            supportFragmentManager.findFragmentByTag("driver_hotLine") as DriverHotLineDialog?
        if (existingDialog != null) { // dialog has been created
            // A dialog already attached under this tag is shown again instead of being added
            // twice; commitAllowingStateLoss lets the transaction run even after state has been
            // saved.
            supportFragmentManager.beginTransaction().show(existingDialog).commitAllowingStateLoss()
        } else {
            val dialog = DriverHotLineDialog.newInstance()
            supportFragmentManager.beginTransaction()
                .add(dialog, "driver_hotLine")
                .commitAllowingStateLoss()
        }
    }

    /**
     * This is the callback from DriverHotLineDialog.ICallBack; it forwards straight to
     * handleLiveChatClicked.
     */
    override fun onLiveChatClicked() {
        handleLiveChatClicked()
    }
    // endregion
}
