/*
 * Lists the current driver's normal watch sets from a shared view model and opens a detail screen
 * in a child container for viewing, editing or adding one. onViewCreated loads the driver first,
 * then wires the views and adapter, then observes the list. Each list update keeps only normal
 * sets, feeds them to the adapter, hides the progress bar, and shows the add button only while the
 * count is below the stored limit. Opening a detail screen pushes it onto the child back stack
 * over a white backdrop, and a back press pops it and clears that backdrop.
 */
package com.lanlatix.driver.watch_sets_v2.ui.normal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.driver.R
import com.lanlatix.driver.data.driver.model.DriverModel
import com.lanlatix.driver.data.setting.model.SettingsModel
import com.lanlatix.driver.databinding.FragmentWatchSetV2NormalBinding
import com.lanlatix.driver.model.WatchSetModel
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.ui.util.setVisible
import com.lanlatix.driver.watch_sets_v2.ui.BaseWatchSetV2Fragment
import com.lanlatix.driver.watch_sets_v2.ui.viewmodel.WatchSetV2ViewModel
import com.orhanobut.hawk.Hawk
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class WatchSetV2NormalFragment :
    BaseWatchSetV2Fragment(),
    View.OnClickListener,
    WatchSetV2NormalAdapter.WatchSetCallBack,
    NormalWatchSetDetailFragment.WatchSetDetailListener {

    /**
     * sharedViewModel scopes the view model to the host activity, so this fragment sees the same
     * watch-set list as other fragments in that activity.
     */
    private val viewModel by sharedViewModel<WatchSetV2ViewModel>()
    private lateinit var binding: FragmentWatchSetV2NormalBinding
    private var adapter: WatchSetV2NormalAdapter? = null
    private var driver: DriverModel? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_watch_set_v2_normal, container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initData must run before initView, because the adapter is created only when a driver was
        // loaded.
        initData()
        initView()
        observeData()
    }

    override fun onClick(v: View) {
        when (v) {
            binding.rlAddWatchSet -> {
                openWatchSetDetailScreen(isNewWatchSet = true)
            }
        }
    }

    override fun onWatchSetClick(position: Int, watchSet: WatchSetModel?) {
        openWatchSetDetailScreen(position, watchSet, false)
    }

    private fun openWatchSetDetailScreen(
        position: Int? = null,
        watchSet: WatchSetModel? = null,
        isNewWatchSet: Boolean
    ) {
        // When adding a new set, position and watchSet stay null. Tapping a row passes its index
        // and model instead.
        val fragment = NormalWatchSetDetailFragment.getInstance(position, watchSet, isNewWatchSet)
        // Because the transaction is added to the back stack, onBackPress can pop the detail
        // screen and return to the list.
        childFragmentManager.beginTransaction()
            .replace(binding.flWatchSetDetail.id, fragment)
            .addToBackStack(null)
            .commit()

        // The white background hides the list behind the detail container. onBackPress makes it
        // transparent again.
        binding.flWatchSetDetail.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
    }

    private fun initData() {
        context?.let {
            driver = DriverUserManager.getCurrentDriverUser(it)
        }
    }

    private fun observeData() {
        viewModel.watchSets.observe(viewLifecycleOwner) {
            onWatchSetsChange(it)
        }
    }

    private fun initView() {
        binding.rlAddWatchSet.setOnClickListener(this)
        binding.btnDiscardWS.setOnClickListener(this)

        initViewWatchSetAdapter()
    }

    private fun initViewWatchSetAdapter() {
        // When no driver user is found, no adapter is created. Later list updates then reach the
        // adapter only through adapter?. and change no rows.
        if (driver != null) {
            adapter = WatchSetV2NormalAdapter(requireContext()).apply {
                listener = this@WatchSetV2NormalFragment
            }
            binding.rcvWatchSet.apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = this@WatchSetV2NormalFragment.adapter
            }
        }
    }

    private fun onWatchSetsChange(watchSets: ArrayList<WatchSetModel>?) {
        // A null or empty list returns early, so the progress bar stays visible and the add button
        // keeps its current visibility.
        if (watchSets.isNullOrEmpty()) return

        // Sets whose isNormal is false are dropped before counting. The limit therefore applies
        // only to normal sets.
        val normalWatchSets = ArrayList(watchSets.filter { it.isNormal })
        adapter?.updateData(normalWatchSets)

        binding.progressBar.visibility = View.GONE

        // check if number of watch set is less than MAX, then show "add watch set" button
        val countWS = normalWatchSets.size
        val maxWSLimit = Hawk.get<SettingsModel>("HAWK_SETTINGS").watch_set_max_limit
        // For example, with a limit of 3, two normal sets show the add button and three hide it.
        binding.rlAddWatchSet.setVisible(countWS < maxWSLimit)
    }

    override fun onBackPress() {
        // The back stack is popped only when a detail screen is open. Otherwise the back press
        // does nothing here.
        if (childFragmentManager.backStackEntryCount > 0) {
            childFragmentManager.popBackStack()
            binding.flWatchSetDetail.setBackgroundColor(
                ContextCompat.getColor(
                requireContext(),
                android.R.color.transparent
            )
            )
        }
    }
}
