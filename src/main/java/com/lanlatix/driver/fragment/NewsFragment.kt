/*
 * Shows a news list fetched from the injected NewsDataSource and reacts to network, GPS and push
 * events while resumed. In onViewCreated the view is inflated into a binding, the list is hidden
 * and one fetch starts; a non-empty result builds a fresh adapter and reveals the list after a
 * short delay. onResume registers the EventBus subscriber and both broadcast receivers and checks
 * GPS, and onPause unregisters them, so push and dialog callbacks arrive between those calls. A
 * matching article push scrolls to the top and fetches again.
 */
package com.lanlatix.driver.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.lanlatix.driver.adapter.NewsListAdapter
import com.lanlatix.driver.data.news.NewsDataSource
import com.lanlatix.driver.data.news.model.NewsModel
import com.lanlatix.driver.databinding.FragmentNewsBinding
import com.lanlatix.driver.model.BookingPushModel
import com.lanlatix.driver.networking.NetworkingUtil
import com.lanlatix.driver.networking.ResponseHandler
import com.lanlatix.driver.receiver.GPSLocationReceiver
import com.lanlatix.driver.receiver.GPSLocationReceiver.LocationStateReceiverListener
import com.lanlatix.driver.receiver.NetworkStateReceiver
import com.lanlatix.driver.receiver.NetworkStateReceiver.NetworkStateReceiverListener
import com.lanlatix.driver.ui.util.CustomFont
import com.lanlatix.driver.util.LocationUtils
import com.lanlatix.driver.util.ScreenshotUtil
import com.lanlatix.driver.util.push.LocalNotificationUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.sellmair.disposer.disposeBy
import io.sellmair.disposer.onDestroy

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject

class NewsFragment : Fragment(), NetworkStateReceiverListener,
    LocationStateReceiverListener {
    /**
     * Koin resolves this lazily on first access, which is the first fetch.
     */
    private val newsDataSource : NewsDataSource by inject()

    /**
     * Replaced by a new adapter on every non-empty fetch result.
     */
    var mAdapter: NewsListAdapter? = null
    private lateinit var binding: FragmentNewsBinding

    // internet receiver
    private val networkStateReceiver = NetworkStateReceiver()
    /**
     * Both receivers live as long as the fragment instance and are reused across every resume and
     * pause cycle.
     */
    private val locationStateReceiver = GPSLocationReceiver()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        binding = FragmentNewsBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        CustomFont.setCustomFonts(context, view as ViewGroup)
        initUIComponents()
        callUpdateInfoAPI()
    }

    private fun initUIComponents() {
        // The list stays invisible until handleUpdateInfoResult reveals it, so a first fetch that
        // is empty or fails leaves it hidden.
        binding.rcvNews.visibility = View.INVISIBLE
    }

    override fun onResume() {
        super.onResume()
        ScreenshotUtil.prevent(this)
        EventBus.getDefault().register(this)
        // Skips all registration when the fragment has no context, since requireContext would
        // throw.
        if (context != null) {
            locationStateReceiver.setLocationReceiverCallBack(this)
            LocationUtils.registerGPSReceiver(requireContext(), locationStateReceiver)
            networkStateReceiver.setStateReceiverCallBack(this)
            NetworkingUtil.registerNetworkState(requireContext(), networkStateReceiver)
            LocationUtils.checkGPSStatus(requireContext(), shouldShowGPSDialog = true, fragmentManager = childFragmentManager)
        }
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
        if (context != null) {
            LocationUtils.unRegisterGPSReceiver(requireContext(), locationStateReceiver)
        }
        // The GPS receiver is unregistered through the context and the network receiver through
        // the activity, each only while that object is present.
        if (activity != null) {
            NetworkingUtil.unRegisterNetworkState(requireActivity(), networkStateReceiver)
        }
    }

    private fun callUpdateInfoAPI() {
        // Fetches on the io scheduler and delivers on the main thread. The progress overlay
        // appears on subscribe and doOnEvent hides it on success or error alike.
        // disposeBy(onDestroy) ends the subscription when the fragment is destroyed.
        newsDataSource.getNews().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { binding.flProgress.visibility = View.VISIBLE }
            .doOnEvent { _, _ -> binding.flProgress.visibility = View.GONE }
            .subscribe(
                { news: List<NewsModel> ->
                    if (news.isNotEmpty()) handleUpdateInfoResult(news)
                    // Notification id 1001 is cleared after any successful fetch, including an
                    // empty one.
                    context?.let { LocalNotificationUtil.removeNotificationId(it, 1001) }
                },
                { t -> context?.let { ResponseHandler.handleErrorAndShowDialog(it, t, childFragmentManager) } }
            ).disposeBy(onDestroy)
    }

    private fun handleUpdateInfoResult(modelList: List<NewsModel>) {
        synchronized("synchronized") {
            // Each call rebinds the RecyclerView to a new adapter and layout manager, so only the
            // latest result is shown.
            mAdapter = NewsListAdapter(requireContext(), modelList)
            val linearLayoutManager = LinearLayoutManager(activity)
            binding.rcvNews.layoutManager = linearLayoutManager
            binding.rcvNews.adapter = mAdapter
            val list = binding.rcvNews
            // The list becomes visible TIME_SLEEP (500 ms) after the adapter is attached.
            list.postDelayed({
                list.visibility = View.VISIBLE
            }, TIME_SLEEP)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBookingPushNotificationListener(bookingPushModel: BookingPushModel?) {
        // Since ThreadMode.MAIN already delivers on the main thread, runOnUiThread runs the block
        // at once; nothing runs if the fragment has no activity.
        activity?.runOnUiThread(Runnable {
            // Only the article notification event triggers a refresh; null models and other events
            // are ignored.
            if (bookingPushModel != null && bookingPushModel.event == "com.lanlatix.driver.action.notification_article") {
                binding.newsScrollView.smoothScrollTo(0, 0)
                callUpdateInfoAPI()
            }
        })
    }

    override fun networkUnavailable() {
        // Returns early when the fragment is not added, because childFragmentManager needs an
        // attached fragment.
        if (!isAdded) return
        NetworkingUtil.showNetworkDialogFragment(childFragmentManager)
    }

    override fun networkAvailable() {
        if (!isAdded) return
        NetworkingUtil.hideNetworkDialogFragment(
            childFragmentManager,
            activity,
            true
        )
    }

    override fun showLocationDialog() {
        context?.let {
            LocationUtils.showGPSDialog(childFragmentManager)
        }
    }

    /**
     * Unlike showLocationDialog, this runs without checking for a context.
     */
    override fun hideLocationDialog() {
        LocationUtils.hideGPSDialog(childFragmentManager)
    }

    companion object {
        const val TIME_SLEEP: Long = 500
    }
}
