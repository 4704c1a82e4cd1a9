/*
 * Hosts one list of inbox messages, for either the booking or the other category, chosen by an int
 * argument that newInstance puts in the arguments bundle. onCreate reads the argument.
 * onViewCreated then builds the RecyclerView and its adapter and subscribes to the matching
 * LiveData, passing each emitted list to the adapter.
 */
package com.lanlatix.driver.notificationcenter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lanlatix.driver.R

private const val FRAGMENT_TYPE_ARG = "fragment_type_param"

class NotificationCenterMessagesFragment : Fragment() {

    private var fragmentType: Int? = FRAGMENT_TYPE_BOOKING
    var notificationCenterMessageAdapter: MessageListAdapter? = null

    /**
     * Scoped to the activity, so the booking and other fragments share one ViewModel and one fetch
     * fills both.
     */
    private val viewModel: NotificationCenterViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getInt returns 0 when the key is missing, which maps to FRAGMENT_TYPE_BOOKING.
            fragmentType = it.getInt(FRAGMENT_TYPE_ARG)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_notification_center_messages, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must exist before observing starts, because the observer's safe call would
        // silently drop a list delivered while the adapter is null.
        initUIComponents(view)
        observeViewModel()
    }

    private fun initUIComponents(view: View) {
        val recyclerView = view.findViewById<RecyclerView>(R.id.rcvMessages)
        notificationCenterMessageAdapter = MessageListAdapter(context)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = notificationCenterMessageAdapter
    }

    private fun observeViewModel() {
        // A type other than 0 or 1 matches no branch, so no observer is attached and the list
        // stays empty.
        when (fragmentType) {
            FRAGMENT_TYPE_BOOKING -> {
                // Tied to the view lifecycle, so the observer is removed when the view is
                // destroyed and attached again on the next onViewCreated.
                viewModel.bookingCategoryMessages.observe(viewLifecycleOwner) { bookingMessages ->
                    notificationCenterMessageAdapter?.updateMessageList(bookingMessages)
                }
            }

            FRAGMENT_TYPE_OTHER -> {
                viewModel.otherCategoryMessages.observe(viewLifecycleOwner) { otherMessages ->
                    notificationCenterMessageAdapter?.updateMessageList(otherMessages)
                }
            }
        }
    }

    companion object {
        const val FRAGMENT_TYPE_BOOKING = 0
        const val FRAGMENT_TYPE_OTHER = 1

        @JvmStatic
        fun newInstance(type: Int) =
            NotificationCenterMessagesFragment().apply {
                arguments = Bundle().apply {
                    putInt(FRAGMENT_TYPE_ARG, type)
                }
            }
    }

}
