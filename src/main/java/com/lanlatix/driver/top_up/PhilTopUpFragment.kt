/*
 * Shows a submit button that opens the top-up submission form as a dialog. The dialog gets the
 * country, driver and credit amount from a view model shared with the hosting activity. It reports
 * back through a callback, and the success flag goes into that same view model, where the activity
 * can react to it.
 */
package com.lanlatix.driver.top_up

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import com.lanlatix.driver.R
import com.lanlatix.driver.util.ScreenshotUtil
import com.jakewharton.rxbinding3.view.clicks
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode

class PhilTopUpFragment : Fragment() {

    /**
     * Resolved on first click, not at creation. NONE skips locking, which works because only
     * main-thread click handlers read it. requireActivity means it must not be touched before the
     * fragment is attached.
     */
    private val viewModel: TopUpViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(owner = { ViewModelOwner.from(requireActivity(), requireActivity()) })
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenshotUtil.prevent(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_phil_top_up, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.btnSubmit)?.let {
            it.clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    // throttleFirst lets the first tap through and drops the rest for one second,
                    // so a double tap opens one dialog. The three values are read at tap time.
                    TopUpSubmitFormFragment.newInstance(
                        viewModel.countryCode,
                        viewModel.driverId,
                        viewModel.creditAmountId,
                        object : TopUpSubmitFormFragment.OnTopUpSubmitFragmentInteraction {
                            override fun onDismissed(isSubmitSuccess: Boolean) {
                                viewModel.setSubmitFormResult(isSubmitSuccess)
                            }
                        }).show(childFragmentManager, "TopUpSubmitFormFragment")
                }
        }
    }
}
