/*
 * Shows account settings as a full-screen dialog with back, change-password, delete-account and
 * sign-out rows, where sign-out starts disabled. When the view is created it fetches settings with
 * a forced refresh. If those settings show sign-out, it then reads cached bookings and enables
 * sign-out only when none blocks it. Otherwise it shows an alert and a tappable link to ongoing
 * bookings. All row taps go through onClick, which dispatches by view id and adds each child
 * screen once by tag, re-showing it on later taps.
 */
package com.lanlatix.driver.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.lanlatix.driver.R
import com.lanlatix.driver.activity.BookingActivity
import com.lanlatix.driver.constant.HttpResultCode
import com.lanlatix.driver.data.setting.SettingRepository
import com.lanlatix.driver.data.setting.model.SettingsModel
import com.lanlatix.driver.databinding.FragmentAccountSettingsBinding
import com.lanlatix.driver.dialog.CommonDialog
import com.lanlatix.driver.networking.ResponseHandler
import com.lanlatix.driver.storage.BookingSQLiteHelper
import com.lanlatix.driver.ui.screen.account_deletion.DeleteAccountFragment
import com.lanlatix.driver.util.ScreenshotUtil
import com.lanlatix.driver.util.tracking.MoengageHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.sellmair.disposer.disposeBy
import io.sellmair.disposer.onDestroy
import io.sellmair.disposer.onStop
import org.koin.android.ext.android.inject

class AccountSettingsFragment : DialogFragment(), View.OnClickListener {
    private lateinit var binding: FragmentAccountSettingsBinding
    private val settingRepository: SettingRepository by inject()
    private val bookingSQLiteHelper: BookingSQLiteHelper by inject()
    /**
     * Latest settings from getSettings, assigned before checkBookingStatus is called. The
     * near-pickup filter dereferences it with !!, so the booking check must only run after a
     * successful settings load.
     */
    private var settingsModel: SettingsModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_FRAME with the app theme makes the dialog draw without the standard dialog
        // frame, so it looks like a full screen.
        setStyle(STYLE_NO_FRAME, R.style.AppTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The binding must be assigned here because onViewCreated and every later callback read
        // it.
        binding = FragmentAccountSettingsBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ScreenshotUtil.prevent(dialog)
        // Sign-out begins greyed out with no click listener. If settings fail, or the booking
        // check never enables it, the row stays inert.
        binding.iconSignOut.setImageResource(R.drawable.ic_menu_sign_out_disabled)
        context?.let {
            binding.tvSignOut.setTextColor(ContextCompat.getColor(it, R.color.alto_d8d8d8))
        }
        binding.signOutLayout.setOnClickListener(null)
        binding.accountSettingsNavBtnBack.setOnClickListener(this)
        binding.changePasswordLayout.setOnClickListener(this)
        binding.deleteAccountLayout.setOnClickListener(this)
        getSettings()
    }

    @SuppressLint("CheckResult")
    fun getSettings() {
        // Nothing is requested while the fragment is detached. The subscription is disposed on
        // onStop, so a response arriving after the dialog stops is dropped.
        context?.let { ctx ->
            settingRepository
                .getSettings(requireContext(), forceUpdate = true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { model ->
                        settingsModel = model
                        // showSignOut is nullable, and both null and false hide the row. Only a
                        // visible row triggers the booking check that may enable it.
                        if (model.showSignOut == true) {
                            binding.signOutLayout.visibility = View.VISIBLE
                            checkBookingStatus(ctx)
                        } else {
                            binding.signOutLayout.visibility = View.GONE
                        }
                    },
                    { error ->
                        ResponseHandler.handleError(ctx, error) { model ->
                            if (model.code == HttpResultCode.HTTP_SERVER_MAINTENANCE) {
                                // Only the maintenance result code shows a dialog here. Any other
                                // error is left entirely to ResponseHandler.
                                CommonDialog
                                    .showInfoDialog(
                                        ctx,
                                        R.drawable.ic_sv_maintenance,
                                        ctx.getString(R.string.message_title_server_mantenance),
                                        ctx.getString(R.string.message_content_server_mantenance),
                                    )
                            }
                        }
                    },
                ).disposeBy(onStop)
        }
    }

    /**
     * Reads all cached bookings off the main thread and applies three filters, any one of which
     * keeps sign-out disabled. The subscription is disposed on onDestroy rather than onStop.
     */
    @SuppressLint("CheckResult")
    private fun checkBookingStatus(ctx: Context) {
        bookingSQLiteHelper
            .allCachedBookingSingle
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { list ->
                    val inProgDelivery =
                        list.filter {
                            // A booking counts as in progress only when it has this status and
                            // also a non-null current destination.
                            it.status == "delivery_in_progress" && it.currentDestination != null
                        }

                    val noshowBooking =
                        list.filter {
                            // Any booking with an immediate time type blocks sign-out, whatever
                            // its status.
                            it.time_type == "now"
                        }

                    // Bookings whose pickup is within the configured number of hours
                    val nearPickupTimeBooking =
                        list.filter {
                            ((it.pickup_time * 1000) - System.currentTimeMillis()) <= (settingsModel?.signOutDisabledBeforePickupTime!! * 60 * 60 * 1000)
                        }

                    // pickup_time is multiplied by 1000 to compare in milliseconds against the
                    // hour setting converted to milliseconds. For example, a setting of 2 gives
                    // 7,200,000 ms, so a pickup 1.5 hours away (5,400,000 ms) blocks sign-out. A
                    // past pickup gives a negative difference and blocks it too.
                    if (inProgDelivery.isEmpty() &&
                        noshowBooking.isEmpty() &&
                        nearPickupTimeBooking.isEmpty()
                    ) {
                        binding.alertLayout.visibility = View.GONE
                        binding.tvMyBookings.visibility = View.GONE
                        binding.iconSignOut.setImageResource(R.drawable.ic_menu_sign_out)
                        context?.let {
                            binding.tvSignOut
                                .setTextColor(ContextCompat.getColor(it, R.color.cl_biz_program_text))
                        }
                        // Setting this fragment as the listener is the only way the sign-out
                        // branch of onClick becomes reachable.
                        binding.signOutLayout.setOnClickListener(this)
                    } else {
                        binding.iconSignOut.setImageResource(R.drawable.ic_menu_sign_out_disabled)
                        binding.tvSignOut
                            .setTextColor(ContextCompat.getColor(ctx, R.color.alto_d8d8d8))
                        binding.alertLayout.visibility = View.VISIBLE
                        binding.signOutLayout.setOnClickListener(null)
                        binding.tvMyBookings.visibility = View.VISIBLE
                        // The in-progress message takes priority. Bookings that are only immediate
                        // or near pickup get the upcoming-alert text.
                        if (inProgDelivery.isNotEmpty()) {
                            binding.tvAlert
                                .text = getText(R.string.profile_lbl_in_progress_alert)
                        } else {
                            binding.tvAlert.text = getText(R.string.profile_lbl_upcoming_alert)
                        }
                        val myBookingsText = getString(R.string.profile_lbl_my_bookings)
                        val spanString = SpannableString(myBookingsText)
                        // The span covers the whole label, so the entire text is tappable. It only
                        // receives taps because LinkMovementMethod is set on the view afterwards.
                        spanString.setSpan(
                            object : ClickableSpan() {
                                override fun onClick(widget: View) {
                                    val intent =
                                        Intent(context, BookingActivity::class.java)
                                    // These flags start BookingActivity in a fresh task and clear
                                    // the existing one. The bundle entry selects the
                                    // ongoing-bookings mode.
                                    intent.addFlags(
                                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK,
                                    )
                                    val bundle = Bundle()
                                    bundle.putString(
                                        "com.lanlatix.driver.booking_mode_key",
                                        "com.lanlatix.driver.booking_ongoing",
                                    )
                                    intent.putExtras(bundle)
                                    startActivity(intent)
                                    // Applies a fade transition and then sends a back press to the
                                    // host activity.
                                    activity!!.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                                    activity!!.onBackPressed()
                                }
                            },
                            0,
                            myBookingsText.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                        )
                        binding.tvMyBookings.text = spanString
                        binding.tvMyBookings.movementMethod = LinkMovementMethod.getInstance()
                    }
                },
                { e ->
                    e.printStackTrace()
                },
            ).disposeBy(onDestroy)
    }

    /**
     * Views are matched by id against the binding. Sign-out reaches this method only after
     * checkBookingStatus has re-attached the listener.
     */
    override fun onClick(v: View) {
        if (v.id == binding.accountSettingsNavBtnBack.id) {
            dismiss()
        } else if (v.id == binding.changePasswordLayout.id) {
            // Looking up the tag first prevents stacking a second ChangePasswordFragment. An
            // existing instance is shown instead of re-added.
            val fragment =
                childFragmentManager.findFragmentByTag(
                    "change_password_profile",
                ) as ChangePasswordFragment?
            if (fragment == null) {
                childFragmentManager
                    .beginTransaction()
                    .add(ChangePasswordFragment(), "change_password_profile")
                    .commit()
            } else {
                childFragmentManager.beginTransaction().show(fragment).commit()
            }
        } else if (v.id == binding.signOutLayout.id) {
            activity?.let { ctx ->
                val logoutDialog =
                    CommonDialog.showInfoDialog(
                        ctx,
                        getString(R.string.my_lanlatix_logout_message),
                    )
                // Confirming calls onSignOut only when the host is a BookingActivity. With any
                // other host the button does nothing.
                logoutDialog.setPositiveButtonText(
                    R.string.my_lanlatix_logout_btn_ok,
                ) {
                    (ctx as? BookingActivity)?.onSignOut()
                }
                logoutDialog.setNegativeButtonText(
                    R.string.txt_back,
                ) {
                    // Going back just closes the confirmation and leaves the settings dialog open.
                    logoutDialog.dismiss()
                }
                logoutDialog.show()
            }
        } else if (v.id == binding.deleteAccountLayout.id) {
            // Uses the same tag-based pattern as change password, so repeated taps reuse one
            // DeleteAccountFragment.
            val fragment =
                childFragmentManager.findFragmentByTag(
                    "deleteAccountFragment",
                ) as DeleteAccountFragment?
            if (fragment == null) {
                childFragmentManager
                    .beginTransaction()
                    .add(DeleteAccountFragment(), "deleteAccountFragment")
                    .commit()
            } else {
                childFragmentManager.beginTransaction().show(fragment).commit()
            }
            // The tracking event is sent on every tap, whether the fragment was newly added or
            // only re-shown.
            context?.let {
                MoengageHelper.trackSelectDeleteAccount(it)
            }
        }
    }
}
