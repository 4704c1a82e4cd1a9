/*
 * Navigation and window helpers: opening the store listing, replacing or stacking fragments,
 * toggling screenshot blocking, and relaunching BookingActivity in a chosen mode. The three go-to
 * methods share one pattern. Each clears the task, starts BookingActivity with a mode string under
 * the booking_mode_key extra, then casts the context to FragmentActivity to set a fade. In the
 * new-requests and wallet methods, the mode depends on whether the current driver user from
 * DriverUserManager has a non-empty fleetPartnerId. A null user counts as having none.
 */
package com.lanlatix.driver.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.lanlatix.driver.R
import com.lanlatix.driver.activity.BookingActivity
import com.lanlatix.driver.storage.DriverUserManager

object ScreenTransitionUtil {

    /** Go to App in Google Play Store */
    fun startGooglePlayStore(context: Context?) {
        // With a null context nothing is started at all.
        val appPackageName = context?.getString(R.string.rating_app_package_name)
        try {
            context?.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName"))
            )
        } catch (anfe: ActivityNotFoundException) {
            // Reached when no app handles the market scheme; the same listing is then opened by
            // web URL.
            context?.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                )
            )
        }
    }

    fun switchFragmentWithAnimation(
        fragment: Fragment?,
        manager: FragmentManager,
        enter: Int?,
        exit: Int?
    ) {
        // A null enter or exit falls back to the platform fade.
        val enterAnimation: Int = enter ?: android.R.anim.fade_in
        val exitAnimation: Int = exit ?: android.R.anim.fade_out
        // Replace removes whatever sits in the booking container and tags the new fragment
        // PlaceHolder; a null fragment throws at the !!. commitAllowingStateLoss lets this run
        // after state is saved, at the cost of losing the change if the activity is restored.
        manager.beginTransaction().setCustomAnimations(enterAnimation, exitAnimation)
            .replace(R.id.activity_booking_container_framelayout, fragment!!, "PlaceHolder")
            .commitAllowingStateLoss()
    }

    fun getCurrentFragmentTag(
        manager: FragmentManager,
        frameLayout: Int
    ): Fragment? {
        // Returns the fragment now shown in the given container, or null; it returns a fragment,
        // not a tag.
        return manager.findFragmentById(frameLayout)
    }

    fun switchFragmentWithAnimation(fragment: Fragment?, manager: FragmentManager) {
        switchFragmentWithAnimation(
            fragment,
            manager,
            android.R.anim.fade_in,
            android.R.anim.fade_out
        )
    }

    fun addFragmentWithAnimation(
        containerId: Int,
        fragment: Fragment,
        manager: FragmentManager?
    ) {
        // Adds on top of the container's content and pushes onto the back stack, so Back pops it
        // with the same right-edge animations; a null manager does nothing.
        manager?.beginTransaction()?.setCustomAnimations(
            R.anim.enter_from_right,
            R.anim.exit_to_right,
            R.anim.enter_from_right,
            R.anim.exit_to_right
        )?.add(containerId, fragment, fragment.tag)
            ?.addToBackStack(fragment.tag)?.commitAllowingStateLoss()
    }

    fun preventScreenshot(activity: Activity?) {
        // Chỉ có user Normal mới bị chặn chụp hình màn hình app
        if (DriverUserManager.getDriverVipNormalType() == "NORMAL") {
            // FLAG_SECURE keeps this window out of screenshots and screen recordings; users of
            // other types are left unchanged.
            activity?.window?.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }
    }

    fun allowScreenshot(activity: Activity?) {
        // Clears the flag for any user type.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    /**
     * Switch to the current new requests' screen.
     * Chuyển qua màn hình New Requests hiện tại.
     *
     * @param: context: Context
     */
    fun goToNewRequestsScreen(context: Context?) {
        if (context == null) return

        val currentDriverUser = DriverUserManager.getCurrentDriverUser(context)
        val intent = Intent(context, BookingActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        val bundle = Bundle()

        // Driver có fleet partner: đặt mặc định load ở màn History
        if (!(currentDriverUser == null || currentDriverUser.fleetPartnerId.isNullOrEmpty())) {
            bundle.putBoolean("com.lanlatix.driver.booking_detal", false)
            bundle.putString("com.lanlatix.driver.booking_mode_key",  "com.lanlatix.driver.booking_history")
        } else { // Driver Individual: màn New Requests
            bundle.putString("com.lanlatix.driver.booking_mode_key",  "com.lanlatix.driver.booking_request")
        }
        intent.putExtras(bundle)
        // The cast below throws ClassCastException when context is not a FragmentActivity, and
        // this happens after the activity has already been started.
        context.startActivity(intent)
        (context as FragmentActivity).overridePendingTransition(
            android.R.anim.fade_in,
            android.R.anim.fade_out
        )
    }

    /**
     * Switch to the Bookings' screen.
     * Chuyển qua màn hình Bookings.
     *
     * @param: context: Context
     */
    fun goToBookingsScreen(context: Context?) {
        if (context == null) return

        DriverUserManager.getCurrentDriverUser(context)
        val intent = Intent(context, BookingActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        val bundle = Bundle()

        // Đặt mặc định load ở màn History
        bundle.putBoolean("com.lanlatix.driver.booking_detal", false)
        // Unlike the other two go-to methods, this mode does not depend on the driver's fleet
        // partner.
        bundle.putString("com.lanlatix.driver.booking_mode_key",  "com.lanlatix.driver.booking_history")
        intent.putExtras(bundle)
        context.startActivity(intent)
        (context as FragmentActivity).overridePendingTransition(
            android.R.anim.fade_in,
            android.R.anim.fade_out
        )
    }

    /**
     * Switch to the Wallet's screen.
     * Chuyển qua màn hình Wallet.
     *
     * @param: context: Context
     */
    fun goToWalletScreen(context: Context?) {
        if (context == null) return

        val currentDriverUser = DriverUserManager.getCurrentDriverUser(context)
        val intent = Intent(context, BookingActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        val bundle = Bundle()
        // Individual drivers, and a missing user, get the wallet; fleet-partner drivers fall back
        // to history, as in goToNewRequestsScreen.
        if (currentDriverUser == null || currentDriverUser.fleetPartnerId.isNullOrEmpty()) {
            bundle.putString("com.lanlatix.driver.booking_mode_key", "com.lanlatix.driver.my_wallet")
        } else {
            // Driver có fleet partner: đặt mặc định load ở màn History
            bundle.putBoolean("com.lanlatix.driver.booking_detal", false)
            bundle.putString("com.lanlatix.driver.booking_mode_key",  "com.lanlatix.driver.booking_history")
        }
        intent.putExtras(bundle)
        context.startActivity(intent)
        (context as FragmentActivity).overridePendingTransition(
            android.R.anim.fade_in,
            android.R.anim.fade_out
        )
    }
}
