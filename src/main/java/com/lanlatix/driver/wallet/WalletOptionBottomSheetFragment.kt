/*
 * Shows a bottom sheet of wallet actions, where tapping one closes the sheet and reports a
 * WalletOptionEnum value to the registered WalletBottomSheetListener. The host sets topUpVisible
 * and securityBondVisible before the view is created, and calls setListener before any option is
 * tapped. onViewCreated blocks screenshots, insets the sheet's container, applies the two flags
 * and then wires the click handlers.
 */
package com.lanlatix.driver.wallet

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.lanlatix.driver.R
import com.lanlatix.driver.databinding.FragmentWalletOptionBottomSheetListDialogBinding
import com.lanlatix.driver.ui.util.setVisible
import com.lanlatix.driver.util.ScreenshotUtil
import com.lanlatix.driver.util.extensions.onClick
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class WalletOptionBottomSheetFragment : BottomSheetDialogFragment() {

    private lateinit var binding: FragmentWalletOptionBottomSheetListDialogBinding
    /**
     * Must be set through setListener before any option is tapped, because the handlers read it
     * without a check and an unset lateinit throws UninitializedPropertyAccessException.
     */
    private lateinit var listener: WalletBottomSheetListener

    /**
     * Read only once in onViewCreated, so a change made after the view exists does not show or
     * hide the row.
     */
    var topUpVisible = true
    var securityBondVisible = true

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentWalletOptionBottomSheetListDialogBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ScreenshotUtil.prevent(dialog)
        (view.parent as View).setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.cl_float_transparent
            )
        )

        val resources = resources
        val parentView = view.parent as View
        // The cast assumes the dialog container sits in a CoordinatorLayout, otherwise it throws
        // ClassCastException; the sides get the default margin, the bottom the large one, and the
        // top 0.
        val params = parentView.layoutParams as CoordinatorLayout.LayoutParams
        params.setMargins(
            resources.getDimensionPixelSize(R.dimen.margin_component_default),
            0,
            resources.getDimensionPixelSize(R.dimen.margin_component_default),
            resources.getDimensionPixelSize(R.dimen.margin_component_large)
        )
        // Reassigning the params requests a new layout so that the margins take effect.
        parentView.layoutParams = params


        binding.tvTopUp.setVisible(topUpVisible)
        binding.tvSecurityBond.setVisible(securityBondVisible)

        addEvents()
    }

    fun setListener(listener: WalletBottomSheetListener) {
        this.listener = listener
    }

    /**
     * CheckResult is suppressed because the Disposables returned by subscribe are not kept.
     */
    @SuppressLint("CheckResult")
    private fun addEvents() {
        binding.tvTopUp.onClick()?.subscribe {
            // Each handler dismisses before notifying, so the listener runs while the sheet is
            // already closing.
            dismiss()
            listener.onOptionClickedListener(WalletOptionEnum.TOP_UP)
        }

        binding.tvPaymentAmount.onClick()?.subscribe {
            dismiss()
            listener.onOptionClickedListener(WalletOptionEnum.PAYMENT)
        }

        binding.tvTransactionHistory.onClick()?.subscribe {
            dismiss()
            listener.onOptionClickedListener(WalletOptionEnum.TRANSACTION)
        }
        binding.tvMaintainingHold.onClick()?.subscribe {
            dismiss()
            listener.onOptionClickedListener(WalletOptionEnum.MAINTAINING)
        }
        binding.tvSecurityBond.onClick()?.subscribe {
            dismiss()
            listener.onOptionClickedListener(WalletOptionEnum.SECURITY)
        }

        // Tapping the root layout closes the sheet without reporting any option.
        binding.fWalletOption.onClick()?.subscribe {
            dismiss()
        }
    }
}
