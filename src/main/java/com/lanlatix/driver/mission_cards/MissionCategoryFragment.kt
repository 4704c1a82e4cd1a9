/*
 * Shows one category of mission cards (available, active or completed) as a list, picked by the
 * category name passed in its arguments. Each resume asks the activity-shared MissionViewModel to
 * sync that category. The matching LiveData then fills the adapter and switches between the list,
 * the empty-state panel and the message line. While registered with BaseObservable (from onResume
 * until onStop), an unread-count notification triggers a silent resync of the available category.
 */
package com.lanlatix.driver.mission_cards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lanlatix.driver.R
import com.lanlatix.driver.model.BaseObservable
import com.lanlatix.driver.ui.util.setVisible
import com.lanlatix.driver.util.OutputUtil
import com.lanlatix.driver.viewmodel.BookingActivityViewModel
import com.moengage.cards.core.MoECardHelper
import com.moengage.cards.core.model.Card
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.util.Observable
import java.util.Observer

class MissionCategoryFragment : Fragment(), Observer {

    companion object {
        private const val ARG_CATEGORY_NAME = "category_name"
        private const val ARG_NO_MISSION_MESSAGE = "no_mission_message"

        /**
         * Both strings travel in the arguments Bundle, so they survive fragment recreation and are
         * read back in onCreate.
         */
        @JvmStatic
        fun newInstance(categoryName: String, noMissionMessage: String) =
            MissionCategoryFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_CATEGORY_NAME, categoryName)
                    putString(ARG_NO_MISSION_MESSAGE, noMissionMessage)
                }
            }
    }

    /**
     * Scoped to the activity, so every category fragment in the same activity shares one
     * MissionViewModel and its LiveData.
     */
    private val viewModel: MissionViewModel by activityViewModels()
    /**
     * Koin resolves this with the activity as both store and state owner; each sync callback hands
     * it a value for updateTotalAvailableMissionCardFromLocal.
     */
    private val bookingActivityViewModel: BookingActivityViewModel by sharedViewModel(owner = {
        ViewModelOwner.from(
            requireActivity(),
            requireActivity()
        )
    })

    private var rcvMissionList: RecyclerView? = null
    private var llNoMission: LinearLayout? = null
    private var tvNoMission: TextView? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var tvMessage: TextView? = null

    /**
     * Stays null if no context is attached in onCreateView, so every use goes through a safe call.
     */
    private  var cardsListAdapter: MissionCategoryAdapter? = null

    /**
     * Left empty when arguments are missing. No LiveData matches an empty name, yet syncs still
     * run with it.
     */
    private var categoryName: String = ""
    private var noMissionMessage: String = ""

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            categoryName = it.getString(ARG_CATEGORY_NAME) ?: ""
            noMissionMessage = it.getString(ARG_NO_MISSION_MESSAGE) ?: ""
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_mission_category_list, container, false)
        initView(view)
        if (context != null) {
            cardsListAdapter =
                MissionCategoryAdapter(requireContext(),
                    arrayListOf(),
                    object : MissionCategoryAdapter.OnCardItemClicked {
                        override fun onCardItemButtonClicked(card: Card) {
                            viewModel.onCardItemButtonClicked(card)
                        }

                        // Only when OutputUtil.isProdVersion() is false does a long click delete
                        // the card and resync the category.
                        override fun onCardItemButtonLongClicked(card: Card) {
                            if (!OutputUtil.isProdVersion()) {
                                MoECardHelper.deleteCard(requireContext(), card)
                                syncAndGetCardsForCategory(categoryName)
                            }
                        }
                    })
            rcvMissionList?.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = cardsListAdapter
            }

        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // An unrecognised category name yields null, so nothing is observed and the list never
        // fills.
        val cardsListLiveData = when (categoryName) {
            MissionCategory.AVAILABLE.value -> viewModel.cardsListAvailable
            MissionCategory.ACTIVE.value -> viewModel.cardsListActive
            MissionCategory.COMPLETED.value -> viewModel.cardsListCompleted
            else -> null
        }
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed even if the
        // fragment remains.
        cardsListLiveData?.observe(viewLifecycleOwner) { cards ->
            val mappedCards =
                cards?.sortedByDescending { it.getCardDataFiltered().createdAt }?.distinctBy { it.getCardDataFiltered().flowId }
            mappedCards?.forEach {
                // Every emission reports each displayed card as shown again.
                MoECardHelper.cardShown(requireContext(), it)
            }
            cardsListAdapter?.updateCardsList(mappedCards)

            llNoMission?.setVisible(mappedCards.isNullOrEmpty())
            rcvMissionList?.setVisible(!mappedCards.isNullOrEmpty())

            // Appears only in the active category, when there are cards or a mission was just
            // accepted even though the list is still empty.
            tvMessage?.setVisible(
                (!mappedCards.isNullOrEmpty() || viewModel.justAcceptMission)
                        && categoryName == MissionCategory.ACTIVE.value
            )

            // Cleared after the first emission, so an empty active list shows the message only
            // once per acceptance.
            viewModel.justAcceptMission = false
            // Ends the spinner started by pull-to-refresh.
            swipeRefreshLayout?.isRefreshing = false
        }
    }

    override fun onResume() {
        super.onResume()
        syncAndGetCardsForCategory(categoryName)
        BaseObservable.getInstance().register(this@MissionCategoryFragment)
    }

    override fun onStop() {
        super.onStop()
        // Tells the card SDK that the card section is no longer on screen.
        MoECardHelper.onCardSectionUnloaded(requireContext())
        BaseObservable.getInstance().unregister(this@MissionCategoryFragment)
    }

    private fun initView(view: View) {
        rcvMissionList = view.findViewById(R.id.rcvMissionList)
        llNoMission = view.findViewById(R.id.llNoMission)
        tvNoMission = view.findViewById(R.id.tvNoMission)
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout)
        tvMessage = view.findViewById(R.id.tvMessage)

        tvNoMission?.text = noMissionMessage
        swipeRefreshLayout?.setOnRefreshListener {
            syncAndGetCardsForCategory(categoryName)
        }
    }

    /**
     * isSyncSilently is true only on the notification path in update; user-driven and resume syncs
     * use the default false.
     */
    private fun syncAndGetCardsForCategory(
        categoryName: String,
        isSyncSilently: Boolean = false
    ) {
        viewModel.syncAndGetCardsForCategory(
            categoryName = categoryName,
            isSyncSilently = isSyncSilently
        ) {
            bookingActivityViewModel.updateTotalAvailableMissionCardFromLocal(it)
        }
    }

    override fun update(observable: Observable?, arg: Any?) {
        // The key is compared ignoring case. Other categories ignore the notification, and the
        // available one resyncs silently.
        if (observable != null && (observable as BaseObservable).key.equals(
                "OBSERVER_NOTIFY_MISSION_CARDS_UNREAD_NUMBER",
                true
            )
        ) {
            if (categoryName == MissionCategory.AVAILABLE.value) {
                syncAndGetCardsForCategory(categoryName, true)
            }
        }
    }

}
