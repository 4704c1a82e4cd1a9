/*
 * Shows a settings screen with three tappable rows (new request settings, home, watch sets) and
 * forwards each tap to the host through OnSettingsClickListener. The host context must implement
 * that interface when the fragment attaches. After the view is created, the rows get click
 * handlers and the fragment observes the watch set list from a view model shared with the
 * activity. Each list update redraws the home row's on/off label and the watch set count card.
 */
package com.lanlatix.driver.watch_sets_v2.ui.new_request_settings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.lanlatix.driver.R
import com.lanlatix.driver.databinding.FragmentNewRequestSettingsBinding
import com.lanlatix.driver.model.WatchSetModel
import com.lanlatix.driver.ui.util.setVisible
import com.lanlatix.driver.watch_sets_v2.ui.viewmodel.WatchSetV2ViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class WatchSetV2Fragment : Fragment(), View.OnClickListener {

    private val viewModel by sharedViewModel<WatchSetV2ViewModel>()
    private lateinit var binding: FragmentNewRequestSettingsBinding
    private var listener: OnSettingsClickListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that doesn't implement the interface fails right away with ClassCastException, so
        // clicks are never silently dropped.
        if (context is OnSettingsClickListener) {
            listener = context as OnSettingsClickListener?
        } else {
            throw ClassCastException("$context must implement OnSettingsClickListener")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_new_request_settings,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        observeData()
    }

    override fun onClick(v: View?) {
        // Dispatches by view id; clicks on any other view match no branch and do nothing.
        when (v?.id) {
            binding.llNewRequestSettings.id -> {
                listener?.onTimeTypesClick()
            }
            binding.llHome.id -> {
                listener?.onHomeClick()
            }
            binding.llWatchSets.id -> {
                listener?.onWatchSetsClick()
            }
        }
    }

    private fun initView() {
        binding.llNewRequestSettings.setOnClickListener(this)
        binding.llHome.setOnClickListener(this)
        binding.llWatchSets.setOnClickListener(this)
    }

    private fun observeData() {
        // Observing with viewLifecycleOwner ties updates to the view's lifecycle, so the callback
        // stops once the view is destroyed.
        viewModel.watchSets.observe(viewLifecycleOwner, ::handleWatchSetData)
    }

    fun handleWatchSetData(watchSets: ArrayList<WatchSetModel>) {
        // Only the first watch set flagged as home is used; if there is none, the home row is
        // hidden.
        val home = watchSets.firstOrNull { it.isHome }
        if (home == null) {
            binding.llHome.visibility = View.GONE
        } else {
            binding.llHome.visibility = View.VISIBLE
            binding.tvHomeToggle.text =
                if (!home.isEnable && !home.enableLeaveHome) {
                    getString(R.string.txt_off)
                } else {
                    getString(R.string.txt_on)
                }
        }

        // Number of watchsets
        val numberOfWatchSets = watchSets.count { it.isNormal }
        binding.tvNumberOfWatchSets.text = numberOfWatchSets.toString()
        // The card is hidden when no watch set is normal, so a list holding only the home entry
        // gives 0 and hides it.
        setVisible(binding.cardNumberOfWatchSets, numberOfWatchSets > 0)
    }

    /**
     * Implemented by the host context; each method matches one row's click.
     */
    interface OnSettingsClickListener {
        fun onTimeTypesClick()
        fun onHomeClick()
        fun onWatchSetsClick()
    }
}
