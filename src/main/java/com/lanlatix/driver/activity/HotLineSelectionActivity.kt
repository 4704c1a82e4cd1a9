package com.lanlatix.driver.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.lanlatix.driver.R
import com.lanlatix.driver.base.BaseEventHandlerActivity
import com.lanlatix.driver.data.driver.model.DriverModel
import com.lanlatix.driver.databinding.ActivityHotlineSelectionBinding
import com.lanlatix.driver.dialog.LanlatixCustomDialogV2
import com.lanlatix.driver.dialog.HotlineOutOfServiceHoursDialog
import com.lanlatix.driver.model.BaseObservable
import com.lanlatix.driver.model.BookingPushModel
import com.lanlatix.driver.model.CommonErrorModel
import com.lanlatix.driver.networking.NetworkingUtil
import com.lanlatix.driver.receiver.NetworkStateReceiver
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.ui.util.DialogUtil
import com.lanlatix.driver.util.ChatUtils
import com.lanlatix.driver.util.NetworkUtil
import com.lanlatix.driver.util.TimestampUtils
import com.freshchat.consumer.sdk.ConversationOptions
import com.freshchat.consumer.sdk.FaqOptions
import com.freshchat.consumer.sdk.Freshchat
import java.util.Observer
import org.greenrobot.eventbus.EventBus

class HotLineSelectionActivity : BaseEventHandlerActivity(), View.OnClickListener, NetworkStateReceiver.NetworkStateReceiverListener {
    private var goToFAQs = false
    private var goToFAQsTag = ""
    private var goToArticle = false
    private var goToCsChat = false
    private var goToArticleTag = ""

    private var observer: Observer? = null
    private var tvUnreadMessage: TextView? = null
    private var unreadMessage = 0
    private var needFinish = false
    private val networkStateReceiver = NetworkStateReceiver()
    private var nameTag = ""

    private lateinit var binding: ActivityHotlineSelectionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_hotline_selection)

        val intent = intent.extras
        if (intent != null) {
            unreadMessage = intent.getInt("BUNDLE_UNREAD_CHAT_MESSAGE", 0)
            goToFAQs = intent.getBoolean("BUNDLE_FRESHCHAT_SELECTED_FAQ", false)
            goToFAQsTag = intent.getString("BUNDLE_FRESHCHAT_SELECTED_FAQ_TAG", "")
            goToArticle = intent.getBoolean("BUNDLE_FRESHCHAT_SELECTED_ARTICLE", false)
            goToArticleTag = intent.getString("BUNDLE_FRESHCHAT_SELECTED_ARTICLE_TAG", "")
            goToCsChat = intent.getBoolean("BUNDLE_FRESHCHAT_SELECTED_CS_CHAT", false)
            needFinish = intent.getBoolean("BUNDLE_IS_NEED_FINISH", false)
            nameTag = intent.getString("BUNDLE_NAME_TAG", "")
        }

        initUIComponents()

        initObserver()
    }

    private fun initObserver() {
        observer = Observer { observable, data ->
            if ((observable as BaseObservable).key.equals("OBSERVER_NOTIFY_UNREAD_MESSAGE_FRESHCHAT", ignoreCase = true)) {
                unreadMessage = data as Int
                if (unreadMessage > 0) {
                    binding.bookingNavBtnPhoneCallUnreadLayout.root.visibility = View.VISIBLE
                    tvUnreadMessage!!.text = unreadMessage.toString()
                } else {
                    binding.bookingNavBtnPhoneCallUnreadLayout.root.visibility = View.GONE
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onResume() {
        super.onResume()
        BaseObservable.getInstance().register(observer)

        val inbox = Freshchat.getInstance(applicationContext)
        ChatUtils.getUnreadMessageCount(inbox)

        networkStateReceiver.setStateReceiverCallBack(this)

        NetworkingUtil.registerNetworkState(this, networkStateReceiver)
    }

    override fun onPause() {
        super.onPause()
        if (networkStateReceiver != null) {
            NetworkingUtil.unRegisterNetworkState(this, networkStateReceiver)
        }
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
        BaseObservable.getInstance().unregister(observer)
    }

    private fun initUIComponents() {
        tvUnreadMessage = binding.bookingNavBtnPhoneCallUnreadLayout.numberTextview
        if (unreadMessage > 0) {
            binding.bookingNavBtnPhoneCallUnreadLayout.root.visibility = View.VISIBLE
            if (tvUnreadMessage != null) tvUnreadMessage!!.visibility = View.VISIBLE
            if (tvUnreadMessage != null) tvUnreadMessage!!.text = unreadMessage.toString()
        } else {
            binding.bookingNavBtnPhoneCallUnreadLayout.root.visibility = View.GONE
        }
        binding.hotlineSelectionBtnBack.setOnClickListener(this)
        binding.itemListHotlineSelectionRlFaq.setOnClickListener(this)
        binding.itemListHotlineSelectionRlCwu.setOnClickListener(this)

        // Drivers still pending approval ("waiting_approved" or "inactive") are sent
        // straight to the support chat and this screen is closed.
        val currentUser: DriverModel? = DriverUserManager.getCurrentDriverUser(this)

        if (currentUser != null) {
            val approveStatus = currentUser.approveStatus
            if (approveStatus == "waiting_approved" || approveStatus == "inactive") {
                goToHotline(this)
                finish()
            }
        }

        if (goToFAQs) {
            if(goToFAQsTag != "") {
                goToFAQs(this, goToFAQsTag)
            } else {
                goToFAQs(this)
            }
            finish()
        }

        if (goToArticle) {
            goToArticle(this, goToArticleTag)
            if (needFinish) {
                finish()
            }
        }
        if (goToCsChat) {
            goToHotline(this)
        }
    }
    private fun goToHotline(context: Context) {
        if (!NetworkUtil.isMobileNetworkAvailable(context)) {
            val errorResponseModel = CommonErrorModel()
            errorResponseModel.code = 4004
            errorResponseModel.error = context.getString(R.string.lost_internet_connection_message)

            if (isFinishing) return
            NetworkingUtil.showNetworkDialogFragment(supportFragmentManager)
        } else {
            val currentTimeStamp = TimestampUtils.getWorkingHoursStatus()
            if (currentTimeStamp != 0) {
                HotlineOutOfServiceHoursDialog(this).show()
                return
            }

            val tags: MutableList<String> = ArrayList()
            tags.add("driver")
            val options: ConversationOptions =
                ConversationOptions().filterByTags(tags, getString(R.string.hotline_support_item_list))

            Freshchat.showConversations(this, options)
        }

    }
    private fun goToFAQs(context: Context, tag: String = "driver") {
        if (!NetworkUtil.isMobileNetworkAvailable(context)) {
            val errorResponseModel = CommonErrorModel()
            errorResponseModel.code = 4004
            errorResponseModel.error = context.getString(R.string.lost_internet_connection_message)

            if (isFinishing) return
            NetworkingUtil.showNetworkDialogFragment(supportFragmentManager)
        } else {
            val faqOptions = FaqOptions().showFaqCategoriesAsGrid(true).showContactUsOnAppBar(true)
                    .showContactUsOnFaqScreens(false).showContactUsOnFaqNotHelpful(false)
            val tags = listOf(tag)
            faqOptions.filterByTags(tags, context.getString(R.string.hotline_faq_item_list), FaqOptions.FilterType.CATEGORY)
            Freshchat.showFAQs(context, faqOptions)
        }
    }

    private fun goToArticle(context: Context, tag: String) {
        if (!NetworkUtil.isMobileNetworkAvailable(context)) {
            val errorResponseModel = CommonErrorModel()
            errorResponseModel.code = 4004
            errorResponseModel.error = context.getString(R.string.lost_internet_connection_message)

            if (isFinishing) return
            NetworkingUtil.showNetworkDialogFragment(supportFragmentManager)
        } else {
            val faqOptions = FaqOptions().showFaqCategoriesAsGrid(true).showContactUsOnAppBar(true)
                    .showContactUsOnFaqScreens(false).showContactUsOnFaqNotHelpful(false)
            val tags = listOf(tag)
            val nameArticle: String = if (nameTag.isNotEmpty()) nameTag else context.getString(R.string.hotline_faq_item_list)
            faqOptions.filterByTags(tags, nameArticle , FaqOptions.FilterType.ARTICLE)
            Freshchat.showFAQs(context, faqOptions)
        }
    }

    override fun onClick(view: View) {
        val id = view.id
        if (id == R.id.hotline_selection_btn_back) {
            finish()
        } else if (id == binding.itemListHotlineSelectionRlFaq.id) {
            goToFAQs(this)
        } else if (id == binding.itemListHotlineSelectionRlCwu.id) {
            goToHotline(this)
        }
    }

    override fun networkUnavailable() {
        if (isFinishing) return
        NetworkingUtil.showNetworkDialogFragment(supportFragmentManager)
    }

    override fun networkAvailable() {
        if (isFinishing) return
        NetworkingUtil.hideNetworkDialogFragment(supportFragmentManager, this, false)
    }

    override fun onBookingEvent(booking: BookingPushModel?) {
        super.onBookingEvent(booking)
        booking?.event?.let {
            when (it) {
                "pod_tracking_verified" -> {
                    val customDialog: LanlatixCustomDialogV2 =
                        DialogUtil.buildGoodJobPopup(this, booking.id.toString())
                    customDialog.show(supportFragmentManager, "good_job")
                }

                "booking_acknowledge" -> {
                    showAcknowledgePopup(booking)
                }

                "booking_minor_changes" -> {
                    showBookingHasMinorPopup(booking)
                }

                "booking_major_changes" -> {
                    showBookingHasMajorPopup(booking)
                }

                "booking_event_review_acknowledgment_finished" -> {
                    showAcknowledgmentBookingInQueue()
                }

                "booking_event_review_major_changes_finished" -> {
                    showMajorBookingInQueue()
                }
            }
        }
    }
}
