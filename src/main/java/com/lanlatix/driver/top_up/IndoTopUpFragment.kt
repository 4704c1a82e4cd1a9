/*
 * Shows a bank transfer number passed in through the fragment arguments and lets the user copy it
 * by tapping its background. newInstance stores the code in the arguments, onCreate reads it back,
 * and onCreateView binds it to the layout, so the code has to be read before the view is inflated.
 * Each tap shows a "copied" label, which hides itself once taps stop.
 */
package com.lanlatix.driver.top_up

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanlatix.driver.base.AutoDisposableFragment
import com.lanlatix.driver.databinding.FragmentIndoTopUpBinding
import com.lanlatix.driver.ui.util.setVisible
import com.lanlatix.driver.util.ScreenshotUtil
import com.lanlatix.driver.util.extensions.addTo
import com.lanlatix.driver.util.extensions.toClipboard
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class IndoTopUpFragment : AutoDisposableFragment() {

    private lateinit var binding: FragmentIndoTopUpBinding

    private var bcaCode: String? = null

    companion object {
        private const val ARG_BCA_CODE = "ARG_BCA_CODE"

        @JvmStatic
        fun newInstance(bcaCode: String?) = IndoTopUpFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_BCA_CODE, bcaCode)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenshotUtil.prevent(this)

        // With no arguments, bcaCode stays null, so the layout binds null and a tap copies
        // nothing, though the label still shows.
        arguments?.let {
            bcaCode = it.getString(ARG_BCA_CODE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentIndoTopUpBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        binding.bcaNumber = bcaCode
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // bgBcaNumber is nullable in the binding, so a layout without it gets no click handling at
        // all.
        binding.bgBcaNumber?.let {
            it.clicks()
                .doOnNext {
                    binding.flCopied.setVisible(true)
                    context?.run {
                        bcaCode?.toClipboard(this, "Bca number")
                    }
                }
                // hide the "copied" label 2 seconds after the last tap
                .debounce(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // debounce emits on a background scheduler, which is why observeOn comes
                    // before this view update; taps at 0 s and 1.5 s hide the label at 3.5 s.
                    binding.flCopied.setVisible(false)
                }
                .addTo(autoDisposable)
        }
    }
}
