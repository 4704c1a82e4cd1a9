/*
 * Shows a non-cancelable full-screen dialog that asks for the app to be exempted from battery
 * optimizations, driven by an action string under the argument key ARG_PERMISSION. Only when that
 * string equals Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS does the layout get its
 * battery texts and icon, and only then does Allow launch the system request for this package. The
 * result comes back through an activity-result launcher. On RESULT_OK the fragment waits until it
 * is resumed, waits one more second, rechecks PowerManager, and slides itself out once the
 * exemption is in place. Exit finishes the task's activities instead.
 */
package com.lanlatix.driver.ui.request_unrestrict_battery_optimization

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.CustomDialogFragment
import androidx.lifecycle.lifecycleScope
import com.lanlatix.driver.R
import com.lanlatix.driver.app.MainApplication
import com.lanlatix.driver.databinding.FragmentRequestPermissionBinding
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.sellmair.disposer.disposeBy
import io.sellmair.disposer.onDestroy
import java.util.concurrent.TimeUnit

class RequestPermissionFragment : CustomDialogFragment(), View.OnClickListener {

    private lateinit var viewBinding: FragmentRequestPermissionBinding
    /**
     * Registered in a property initializer, which meets registerForActivityResult's need to
     * register before the fragment is created.
     */
    private val requestUnRestrictBatteryPermissionResult =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            lifecycleScope.launchWhenResumed {
                // Any result code other than RESULT_OK leaves the dialog open. The one-second
                // timer runs on the computation scheduler, delivers on the main thread, and is
                // disposed when the fragment is destroyed.
                if (result.resultCode == Activity.RESULT_OK) {
                    val powerManager =
                        activity?.getSystemService(Context.POWER_SERVICE) as? PowerManager
                    val packageName = context?.packageName

                    // Give the system a moment to apply the new setting before checking it
                    Single.timer(1000, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            // The recheck runs on Android 6 and above, where the exemption exists.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                // Comparing with true also covers a missing PowerManager, in which
                                // case the dialog stays.
                                if (powerManager?.isIgnoringBatteryOptimizations(packageName) == true) {
                                    dismissWithAnimation()
                                }
                            }
                        }
                        .disposeBy(onDestroy)
                }
            }
        }

    /**
     * Null when no argument is given; the layout then keeps its default content and Allow does
     * nothing.
     */
    private var permission: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.LanlatixCustomDialogV2Style)
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        viewBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_request_permission,
            container, false
        )
        viewBinding.lifecycleOwner = viewLifecycleOwner

        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // getArgument must run before initView, because both the layout choice and the click
        // handling read permission.
        getArgument()
        initView()
        super.onViewCreated(view, savedInstanceState)
    }

    private fun initView() {
        initLayoutBasedOnPermission()
        viewBinding.apply {
            btnAllow.setOnClickListener(this@RequestPermissionFragment)
            btnExit.setOnClickListener(this@RequestPermissionFragment)
        }
    }

    private fun initLayoutBatteryRestriction() {
        viewBinding.tvHeader.text = context?.getString(R.string.txt_battery_usage)
        // appNameMarket fills the placeholder in the battery usage message.
        val appName = MainApplication.appNameMarket
        viewBinding.tvContent.text =
            context?.getString(R.string.txt_battery_usage_message, appName)
        context?.let {
            viewBinding.ivIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    it,
                    R.drawable.ic_battery_usage
                )
            )
        }
    }

    /**
     * Buttons are told apart by comparing the clicked view's id with the bound buttons' ids; any
     * other view is ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            viewBinding.btnAllow.id -> {
                requestPermission()
            }

            viewBinding.btnExit.id -> {
                exitApp()
            }
        }
    }

    private fun getArgument() {
        arguments?.apply {
            permission = getString("ARG_PERMISSION")
        }
    }

    private fun initLayoutBasedOnPermission() {
        if (permission == Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS) {
            initLayoutBatteryRestriction()
        }
    }

    private fun requestPermission() {
        if (permission == Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS) {
            requestUnrestrictBatteryOptimization()
        }
    }

    private fun exitApp() {
        activity?.finishAffinity()
    }

    /**
     * Public. Plays exit_to_right on the root view and dismisses when the animation ends; without
     * a context it dismisses at once.
     */
    fun dismissWithAnimation() {
        if (context != null) {
            val animation = AnimationUtils.loadAnimation(context, R.anim.exit_to_right)
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation) {}
                override fun onAnimationStart(animation: Animation) {}

                override fun onAnimationEnd(animation: Animation) {
                    dismiss()
                }
            })
            viewBinding.root.startAnimation(animation)
        } else {
            dismiss()
        }
    }

    private fun requestUnrestrictBatteryOptimization() {
        // Returns without launching when the fragment is detached. The intent uses permission as
        // its action and a package: URI naming this app, which the battery-optimization request
        // screen takes as its target.
        val packageName = context?.packageName ?: return
        val intent = Intent()
        intent.action = permission
        intent.data = Uri.parse("package:$packageName")
        requestUnRestrictBatteryPermissionResult.launch(intent)
    }
}
