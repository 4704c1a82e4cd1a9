/*
 * Hosts a pager with one load list per TabFilterEnum constant and a sliding tab strip linked to
 * it. onCreateView inflates the binding; onViewCreated then attaches the pager adapter, links the
 * tabs and sets their colours. The binding must therefore exist before any of these steps run.
 */
package com.lanlatix.driver.ui.load_board.load_board

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.lanlatix.driver.R
import com.lanlatix.driver.databinding.FragmentLoadBoardBinding
import com.lanlatix.driver.enums.TabFilterEnum
import com.lanlatix.driver.ui.load_board.load_board.load_board_tab.LoadBoardListFragment
import com.lanlatix.driver.ui.widget.SlidingTabLayout

/**
 * The load board section of the main screen: one list of loads per tab, New and Watching.
 */
class LoadBoardFragment : Fragment() {

    /**
     * Set in onCreateView; reading it before then throws.
     */
    private lateinit var binding: FragmentLoadBoardBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLoadBoardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // childFragmentManager makes the tab lists children of this fragment, so they are removed
        // along with it.
        binding.pager.adapter = LoadBoardPagerAdapter(childFragmentManager)
        // The pager already has its adapter when it is handed to the tab strip.
        binding.slidingTabs.setViewPager(binding.pager)
        binding.slidingTabs.setCustomTabColorizer(object : SlidingTabLayout.TabColorizer {
            // Every tab gets the same indicator and divider colours, whatever its position.
            override fun getIndicatorColor(position: Int): Int {
                return ContextCompat.getColor(requireContext(), R.color.app_main_color)
            }

            override fun getDividerColor(position: Int): Int {
                return ContextCompat.getColor(requireContext(), R.color.dark_grey)
            }
        })
    }

    /**
     * Only the shown tab is resumed, so a tab reloads its list each time it is selected.
     */
    private inner class LoadBoardPagerAdapter(fm: FragmentManager) :
        FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        /**
         * Tab order and count follow the enum's declaration order.
         */
        private val tabs = TabFilterEnum.values()

        override fun getCount(): Int = tabs.size

        override fun getItem(position: Int): Fragment = LoadBoardListFragment.newInstance(tabs[position])

        /**
         * The when has no else branch, so a new TabFilterEnum constant will not compile until it
         * has a title here.
         */
        override fun getPageTitle(position: Int): CharSequence = when (tabs[position]) {
            TabFilterEnum.NEW -> getString(R.string.txt_load_board_tab_new)
            TabFilterEnum.WATCHING -> getString(R.string.btn_watching)
        }
    }
}
