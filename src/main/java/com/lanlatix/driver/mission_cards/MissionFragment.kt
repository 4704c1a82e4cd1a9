/*
 * Shows mission cards in three category tabs inside a lockable pager, one MissionCategoryFragment
 * per tab, with categories taken from arguments or defaulting to available, active and completed.
 * On view creation it observes the activity-scoped MissionViewModel, builds the pager, and picks
 * the first tab from the focused argument or from which categories hold cards. It then syncs cards
 * and passes the focused category's cards to the booking view model. A card click event reports
 * the click, tracks acceptance, deletes and refreshes cards, and for a show_popup action opens a
 * dialog whose button moves to the active tab. MoECardHelper's card section is marked loaded in
 * onResume and unloaded in onStop.
 */
package com.lanlatix.driver.mission_cards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.lanlatix.driver.R
import com.lanlatix.driver.dialog.LanlatixCustomDialogV2
import com.lanlatix.driver.ui.util.setVisible
import com.lanlatix.driver.ui.widget.LockableViewPager
import com.lanlatix.driver.ui.widget.SlidingTabLayout
import com.lanlatix.driver.util.Dlog
import com.lanlatix.driver.util.tracking.DataTrackingHelper
import com.lanlatix.driver.viewmodel.BookingActivityViewModel
import com.moengage.cards.core.MoECardHelper
import dagger.hilt.android.AndroidEntryPoint
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

// Consts for bundle
private const val ARG_FOCUSED_CATEGORY = "param_focused_category"

/**
 * These values match the literal keys written by newInstance and read in onCreate.
 */
private const val ARG_CATEGORY_1 = "param_category_1"
private const val ARG_CATEGORY_2 = "param_category_2"
private const val ARG_CATEGORY_3 = "param_category_3"

@AndroidEntryPoint
class MissionFragment : Hilt_MissionFragment() {
    /**
     * Null when arguments lack the key; fragmentList then uses this tab's default category.
     */
    private var paramCategory1: String? = null
    private var paramCategory2: String? = null
    private var paramCategory3: String? = null
    /**
     * Comes from arguments or, when absent, from handleCategoryFocus; it chooses the opening tab
     * and the category syncRemoteCard reports.
     */
    private var paramCategoryFocused: String? = null
    private var mMissionListPager: LockableViewPager? = null
    /**
     * Scoped to the host activity, so other fragments of that activity using activityViewModels
     * share this instance.
     */
    internal val viewModel: MissionViewModel by activityViewModels()
    /**
     * Koin view model shared with the activity; it receives what getCardsForCategory callbacks
     * return.
     */
    private val bookingActivityViewModel by sharedViewModel<BookingActivityViewModel>()

    private var progressBar: FrameLayout? = null
    private var mAdapter: MissionListPagerAdapter? = null

    /**
     * A getter, so every read builds three new fragments; only initViewPager reads it. List order
     * fixes the tab index: 0 available, 1 active, 2 completed by default.
     */
    private val fragmentList: List<Fragment>
        get() {
            val list = ArrayList<Fragment>()
            val category1 =
                paramCategory1 ?: MissionCategory.AVAILABLE.value
            val fragment1 = MissionCategoryFragment.newInstance(category1, getString(R.string.msg_no_mission_available_tab))
            val category2 =
                paramCategory2 ?: MissionCategory.ACTIVE.value
            val fragment2 = MissionCategoryFragment.newInstance(category2, getString(R.string.msg_no_mission_active_tab))
            val category3 =
                paramCategory3 ?: MissionCategory.COMPLETED.value
            val fragment3 = MissionCategoryFragment.newInstance(category3, getString(R.string.msg_no_mission_completed_tab))
            list.add(fragment1)
            list.add(fragment2)
            list.add(fragment3)
            return list
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments all four fields stay null, so default categories and automatic focus
        // apply.
        if (arguments != null) {
            paramCategory1 = requireArguments().getString("param_category_1")
            paramCategory2 = requireArguments().getString("param_category_2")
            paramCategory3 = requireArguments().getString("param_category_3")
            paramCategoryFocused = requireArguments().getString("param_focused_category")
        }
        // Runs on every onCreate, including recreation after a configuration change.
        viewModel.init()
    }

    override fun onResume() {
        super.onResume()
        MoECardHelper.onCardSectionLoaded(requireContext()) {
            // The callback runs its work only while this fragment is resumed.
            lifecycleScope.launchWhenResumed {
                // The callback may arrive after detach, when requireContext would throw.
                if (context == null || !(this@MissionFragment).isAdded)
                    return@launchWhenResumed
                val data = MoECardHelper.getCardsInfo(requireContext())
                val cards = data?.cards
                // The card list may be null when getCardsInfo returns no data.
                viewModel.deleteCardsInsideOneFlow(cards)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        MoECardHelper.onCardSectionUnloaded(requireContext())
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_mission, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registering before initView is harmless: LiveData dispatches only once the view
        // lifecycle reaches STARTED, after progressBar is assigned.
        observeViewModel()
        initView(view)
        initViewPager(view)
        // Must run before the focus mapping below, because it fills paramCategoryFocused when no
        // argument supplied it.
        handleCategoryFocus()
        // A string matching no MissionTab leaves tab 0, set in initViewPager.
        paramCategoryFocused?.let {
            if (it == MissionTab.AVAILABLE.value)
                mMissionListPager?.currentItem = TAB_ONGOING_MISSIONS
            else if (it == MissionTab.ACTIVE.value)
                mMissionListPager?.currentItem = TAB_ACTIVE_MISSIONS
            else if (it == MissionTab.COMPLETED.value)
                mMissionListPager?.currentItem = TAB_PAST_MISSIONS
        }
        // Runs last so it reports the category already chosen for focus.
        syncRemoteCard()
    }

    private fun observeViewModel() {
        viewModel.event.observe(viewLifecycleOwner) {
            when (it) {
                is MissionClickEvent.ShowMissionClickedAction -> {
                    val card = it.card
                    // Read before deleteCard, while the card is still intact.
                    val info = card.getCardClickActionInfo()
                    MoECardHelper.cardClicked(
                        requireContext(),
                        card,
                        3
                    )
                    val flowId = card.getCardDataFiltered().flowId
                    val campaignId = card.getCardDataFiltered().campaignId
                    DataTrackingHelper.trackAcceptMission(
                        requireContext(),
                        flowId,
                        campaignId
                    )
                    MoECardHelper.deleteCard(requireContext(), card)
                    // The refresh callback only logs; the dialog below opens without waiting for
                    // the sync.
                    MoECardHelper.refreshCards(requireContext()) {
                        Dlog.d("DevLog", "Sync completed")
                    }

                    // A null info or any other action type ends handling after deletion.
                    if (info != null && info.actionType == "show_popup") {
                        showDialogWhenClickingOnLiveBookingMissionCard(info)
                    }
                }

                MissionClickEvent.None -> {}
            }
        }
        viewModel.state.observe(viewLifecycleOwner) {
            // Hidden for Idle and Loaded; the safe call skips it if the view was never bound.
            progressBar?.setVisible(it == MissionState.Loading)
        }
    }

    private fun showDialogWhenClickingOnLiveBookingMissionCard(clickActionInfo: CardActionInfo) {
        val title = clickActionInfo.popupTitle
        val msg = clickActionInfo.popupContent
        val btnText = clickActionInfo.popupButtonTitle

        // Neither a back press nor an outside touch dismisses it, so only the positive button
        // closes it.
        val dialog = LanlatixCustomDialogV2.Builder()
            .setIcon(R.drawable.ic_mission_green)
            .setTitle(title)
            .setMessage(msg)
            .setIsCancelTouchOutside(false)
            .setIsCancelable(false)
            .setPositiveText(btnText)
            .setPositiveListener {
                viewModel.justAcceptMission = true
                mMissionListPager?.currentItem = TAB_ACTIVE_MISSIONS
                // Recounts available cards after acceptance and forwards the result to the booking
                // view model.
                viewModel.getCardsForCategory(MissionCategory.AVAILABLE.value) {
                    bookingActivityViewModel.updateTotalAvailableMissionCardFromLocal(it)
                }
            }
            .build()
        // childFragmentManager ties the dialog to this fragment's lifecycle.
        dialog.show(childFragmentManager, "showDialog")
    }

    private fun initView(rootView: View) {
        progressBar = rootView.findViewById(R.id.progressBar)
        mMissionListPager = rootView.findViewById(R.id.mission_tab_pager)
    }

    private fun initViewPager(rootView: View) {
        mAdapter = MissionListPagerAdapter(childFragmentManager, fragmentList)
        mMissionListPager?.adapter = mAdapter
        // May be replaced in onViewCreated once focus is resolved.
        mMissionListPager?.currentItem = TAB_ONGOING_MISSIONS
        // The limit counts pages on each side, so 3 keeps all three tabs alive from any index.
        mMissionListPager?.offscreenPageLimit = TAB_MAX_INDEX
        val slidingTabLayout = rootView.findViewById<SlidingTabLayout>(R.id.mission_sliding_tabs)
        slidingTabLayout.setViewPager(mMissionListPager)
        slidingTabLayout.setCustomTabColorizer(object : SlidingTabLayout.TabColorizer {
            override fun getIndicatorColor(position: Int): Int {
                return ContextCompat.getColor(requireContext(), R.color.app_main_color)
            }

            override fun getDividerColor(position: Int): Int {
                return ContextCompat.getColor(requireContext(), R.color.dark_grey)
            }
        })
    }

    // Without an explicit focus, open the active tab only when it is the sole tab with cards.
    private fun handleCategoryFocus() {
        // An explicit focus from arguments always wins.
        if (paramCategoryFocused != null)
            return
        paramCategoryFocused = MissionTab.AVAILABLE.value
        val triple = viewModel.getCardsForAllCategory()
        val first = triple.first
        val second = triple.second
        val third = triple.third
        // If any list is null, focus stays on available. Examples by list size: (0, 2, 0) gives
        // active, while (0, 0, 0) and (1, 2, 0) keep available.
        if (first != null && second != null && third != null) {
            if (first.isEmpty() && second.isNotEmpty() && third.isEmpty()) {
                paramCategoryFocused = MissionTab.ACTIVE.value
            }
        }
    }

    private fun syncRemoteCard() {
        // The callback runs after the sync; only the focused category is fetched, and each branch
        // feeds the same update method.
        viewModel.syncCards {
            if (paramCategoryFocused == MissionTab.AVAILABLE.value) {
                viewModel.getCardsForCategory(MissionCategory.AVAILABLE.value) {
                    bookingActivityViewModel.updateTotalAvailableMissionCardFromLocal(it)
                }
            } else if (paramCategoryFocused == MissionTab.ACTIVE.value) {
                viewModel.getCardsForCategory(MissionCategory.ACTIVE.value) {
                    bookingActivityViewModel.updateTotalAvailableMissionCardFromLocal(it)
                }
            } else if (paramCategoryFocused == MissionTab.COMPLETED.value) {
                viewModel.getCardsForCategory(MissionCategory.COMPLETED.value) {
                    bookingActivityViewModel.updateTotalAvailableMissionCardFromLocal(it)
                }
            }
        }
    }

    /**
     * Inner, so getPageTitle can reach the fragment's context.
     */
    private inner class MissionListPagerAdapter(fragmentManager: FragmentManager, val fragmentList: List<Fragment>) :
        FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount(): Int {
            return fragmentList.size
        }

        override fun getItem(i: Int): Fragment {
            return fragmentList[i]
        }

        override fun getPageTitle(position: Int): CharSequence {
            return when (position) {
                // Returns an empty title when the fragment is detached and context is null.
                TAB_ONGOING_MISSIONS -> context?.getString(R.string.txt_mission_available_tab) ?: ""
                TAB_ACTIVE_MISSIONS -> context?.getString(R.string.txt_mission_active_tab) ?: ""
                TAB_PAST_MISSIONS -> context?.getString(R.string.txt_mission_completed_tab) ?: ""
                else -> ""
            }
        }
    }

    companion object {
        /**
         * Used only as the offscreen page limit, not as a tab index.
         */
        private const val TAB_MAX_INDEX = 3
        const val TAB_ONGOING_MISSIONS = 0
        const val TAB_ACTIVE_MISSIONS = 1
        const val TAB_PAST_MISSIONS = 2

        @JvmStatic
        fun newInstance(
            category1: String,
            category2: String,
            category3: String,
            categoryFocused: String?
        ): MissionFragment {
            val fragment = MissionFragment()
            val args = Bundle()
            args.putString("param_category_1", category1)
            args.putString("param_category_2", category2)
            args.putString("param_category_3", category3)
            // A null focus makes handleCategoryFocus choose the tab from the card lists.
            args.putString("param_focused_category", categoryFocused)
            fragment.arguments = args
            return fragment
        }
    }
}
