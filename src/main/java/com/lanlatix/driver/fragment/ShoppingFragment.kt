/*
 * Runs the driver's shopping screen for one booking. It shows the customer's order items and lets
 * the driver lock the list, enter a shopping bag fee, quantity and discount, photograph items, and
 * then go on to booking confirmation. On start it reads the driver_updated Firebase node once and
 * restores the driver's saved values. After that it listens to the customer order and allowed-fund
 * nodes: order changes rebuild the item list and run calculatePrice → checkTotalPrice →
 * checkAndEnableCheckoutBtn, while fund changes run only the last two steps. Every path reads and
 * mutates the BookingModel taken from the shared BookingManagerViewModel, and driver edits are
 * written back through one ShoppingOrderFirebaseData built from the booking id.
 */
package com.lanlatix.driver.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.driver.R
import com.lanlatix.driver.adapter.ShoppingAdapter
import com.lanlatix.driver.chat.BasicChatClient
import com.lanlatix.driver.chat.ChannelModel
import com.lanlatix.driver.constant.NewConstants
import com.lanlatix.driver.data.attachment_upload.UploadImageDataSource
import com.lanlatix.driver.data.booking.model.shopping.api.OrderItem
import com.lanlatix.driver.data.booking.model.shopping.firebase.CustomerOrder
import com.lanlatix.driver.data.booking.model.shopping.firebase.CustomerOrderItem
import com.lanlatix.driver.data.booking.model.shopping.firebase.DriverUpdated
import com.lanlatix.driver.data.position_tracking.PositionTrackingRepository
import com.lanlatix.driver.data.setting.SettingRepository
import com.lanlatix.driver.data.setting.model.SettingsModel
import com.lanlatix.driver.databinding.FragmentShoppingBinding
import com.lanlatix.driver.dialog.CommonDialog
import com.lanlatix.driver.dialog.ContactDialogV2
import com.lanlatix.driver.dialog.LanlatixCustomDialogV2
import com.lanlatix.driver.dialog.ProgressDialogFragment
import com.lanlatix.driver.dialog.ShoppingPriceSummaryFragment
import com.lanlatix.driver.model.BaseObservable
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.ui.util.DialogUtil
import com.lanlatix.driver.ui.util.setVisible
import com.lanlatix.driver.ui.widget.MoneyValueFilter
import com.lanlatix.driver.util.ChatUtils
import com.lanlatix.driver.util.ImageUtil
import com.lanlatix.driver.util.OutputUtil
import com.lanlatix.driver.util.PermissionUtils
import com.lanlatix.driver.util.ScreenTransitionUtil
import com.lanlatix.driver.util.ScreenshotUtil
import com.lanlatix.driver.util.ShoppingOrderFirebaseData
import com.lanlatix.driver.util.compressor.CompressorHelper
import com.lanlatix.driver.util.extensions.openApplicationSettings
import com.lanlatix.driver.util.hideKeyboard
import com.lanlatix.driver.util.showKeyboard
import com.lanlatix.driver.viewmodel.BookingManagerViewModel
import com.freshchat.consumer.sdk.Freshchat
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.view.focusChanges
import com.jakewharton.rxbinding3.widget.checkedChanges
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.sellmair.disposer.disposeBy
import io.sellmair.disposer.onDestroy
import java.io.File
import java.io.IOException
import java.util.Observer
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pub.devrel.easypermissions.EasyPermissions

/**
 * Acts as the click listener for most of its own views. As a java.util.Observer it gets
 * BaseObservable notifications while started (registered in onStart, unregistered in onStop), and
 * update() routes them by key.
 */
class ShoppingFragment : Fragment(), View.OnClickListener, Observer {

    /**
     * Injected by Koin; the view model comes from the activity scope, so its bookingModel is the
     * same instance other fragments of the booking manager see.
     */
    private val uploadImageDataSource: UploadImageDataSource by inject()
    private val positionTrackingRepository: PositionTrackingRepository by inject()
    private val settingRepository: SettingRepository by inject()
    private val viewModel: BookingManagerViewModel by sharedViewModel()

    private lateinit var binding: FragmentShoppingBinding
    /**
     * Kept so update() can call notifyDataChange on an open contact dialog when a message arrives.
     */
    private var contactDialog: ContactDialogV2? = null
    /**
     * Assigned in onCreate before any view work; the LiveData observer replaces it whenever the
     * shared view model publishes a new booking.
     */
    private lateinit var bookingModel: BookingModel
    private var shoppingAdapter: ShoppingAdapter? = null
    private var permissionDialog: CommonDialog? = null
    /**
     * Carries the id of the item being photographed from selectDriverPhoto through the camera
     * result to the upload callback. It is cleared after a successful upload whose item is found,
     * or on upload failure.
     */
    private var idOfItemAddingPhoto: String? = null
    /**
     * Set in takePhoto just before the camera starts and read back in onActivityResult. Reading it
     * before any takePhoto call would throw because it is lateinit.
     */
    private lateinit var currentPhotoPath: String
    /**
     * Progress dialog opened by loadDriverUpdateData. It is dismissed when the customer order
     * arrives or fails to load, or when a new load replaces it.
     */
    private var dialog: ProgressDialogFragment? = null
    private var basicClient: BasicChatClient? = null
    /**
     * Filled by getChannel once the conversation is found. While it stays null, unread counts from
     * the chat channel are not queried and the contact dialog receives null.
     */
    private var channelModel: ChannelModel? = null

    /**
     * Cached from local storage in onCreate. When null, showContactDialog fetches it from the API
     * before opening the dialog.
     */
    private var settingsModel: SettingsModel? = null

    /**
     * Created in onCreate from the booking id string. All reads, listeners and writes for this
     * order go through this one object.
     */
    private lateinit var shoppingOrderFirebaseData: ShoppingOrderFirebaseData

    /**
     * Attached in loadDriverUpdateData only after the driver node has loaded, and detached in
     * onStop. It forwards values and errors to the fragment's handlers.
     */
    private val customerOrderValueChangeListener =
        object : ShoppingOrderFirebaseData.CustomerOrderValueChangeListener {
            override fun onValueChange(customerOrder: CustomerOrder?) {
                this@ShoppingFragment.onCustomerOrderValueChange(customerOrder)
            }

            override fun onError(throwable: Throwable) {
                this@ShoppingFragment.onLoadCustomerOrderValueFailed(throwable)
            }
        }
    /**
     * Attached and detached together with the customer order listener. A null value is ignored;
     * otherwise the funds label and order.allowedFunds are updated and the over-fund warning is
     * re-evaluated.
     */
    private val allowedFundValueChangeListener =
        object : ShoppingOrderFirebaseData.AllowedFundChangeListener {
            override fun onValueChange(value: Double?) {
                value?.let {
                    binding.tvFund.text = String.format(requireContext().getString(R.string.txt_funds),
                        OutputUtil
                            .getFeeAsStringForShopping(
                                context,
                                it,
                                bookingModel.currency,
                                true
                            )
                    )
                    bookingModel.order!!.allowedFunds = it
                    checkTotalPrice()
                }
            }

            // Errors from the allowed-fund node are ignored, so the last known allowedFunds stays
            // in effect.
            override fun onError(throwable: Throwable) {
                // not implement
            }
        }

    /**
     * Passes the Freshchat instance to ChatUtils; nothing is read back from the call here.
     */
    private fun getNumberOfUnreadMessage() {
        val instance = Freshchat.getInstance(requireActivity())
        ChatUtils.getUnreadMessageCount(instance)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied in onCreate so screenshot blocking is set up before the view exists.
        ScreenshotUtil.prevent(this)

        // LiveData delivers to this observer only once the fragment is at least started. The
        // direct read below is therefore needed so that onViewCreated can use bookingModel. Both
        // sites throw if the value is null.
        viewModel.bookingModel.observe(this) {
            bookingModel = it!!
        }
        bookingModel = viewModel.bookingModel.value!!

        shoppingOrderFirebaseData = ShoppingOrderFirebaseData(bookingModel.id.toString())

        settingsModel = settingRepository.getLocalSettings()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentShoppingBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All these views share onClick; the checkout button alone is wired through Rx so that
        // clicks can be throttled.
        binding.ivItemBreakdown.setOnClickListener(this)
        binding.tvPriceSummary.setOnClickListener(this)
        binding.tvAddOrEditDiscount.setOnClickListener(this)
        binding.tvAddOrEditShoppingBags.setOnClickListener(this)
        // throttleFirst lets the first tap through and drops further taps for SLEEP_TIME (1.5 s),
        // which keeps a double tap from adding the details fragment twice.
        binding.btConfirmCheckout.clicks()
            .throttleFirst(SLEEP_TIME, TimeUnit.MILLISECONDS)
            .subscribe {
                onConfirmCheckoutBtnClick()
            }.disposeBy(onDestroy)
        binding.ibBack.setOnClickListener(this)
        binding.ivCall.setOnClickListener(this)
        binding.ivSubtractBags.setOnClickListener(this)
        binding.ivAddBags.setOnClickListener(this)

        // skipInitialValue keeps subscription from writing "locked" at setup. It still fires when
        // loadDriverUpdateData sets isChecked from Firebase, which writes the same value back to
        // the driver node.
        binding.sLockItem.checkedChanges().skipInitialValue().subscribe {
            checkAndEnableCheckoutBtn()
            binding.tvSwitchLock.setVisible(it)
            binding.tvSwitchUnlock.setVisible(!it)

            // write in firebase
            shoppingOrderFirebaseData.writeDriverNode("locked", it)

        }.disposeBy(onDestroy)

        // start - add or edit shopping bags
        // handle input price
        binding.edShoppingBags.filters = arrayOf(MoneyValueFilter())
        // The bag fee is committed only when the field loses focus; pressing Done or Enter clears
        // focus below, which routes through here as well.
        binding.edShoppingBags.focusChanges().skipInitialValue().subscribe { hasFocus: Boolean ->
            if (!hasFocus) {
                handleShoppingBagsValueChange()
            }
        }.disposeBy(onDestroy)

        // Returning false leaves the default editor action handling in place after focus and
        // keyboard are dropped.
        binding.edShoppingBags.setOnEditorActionListener { _, actionId, event ->
            if (event?.keyCode == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
                binding.edShoppingBags.clearFocus()
                activity?.hideKeyboard()
            }
            false
        }

        // The quantity label starts at "1", matching the default quantity used by the +/- buttons
        // when none is stored.
        binding.tvShoppingBagsAmount.text = "1"
        // Each change waits for SLEEP_TIME of quiet before recalculating, so several quick +/-
        // taps cause one Firebase write. observeOn brings the result back to the main thread
        // because debounce emits on a background scheduler.
        binding.tvShoppingBagsAmount.textChanges()
            .skipInitialValue()
            .debounce(SLEEP_TIME, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Subtract is disabled at exactly "1", the lowest quantity the buttons allow.
                binding.ivSubtractBags.isEnabled = binding.tvShoppingBagsAmount.text.toString() != "1"
                calculatePrice()
            }.disposeBy(onDestroy)
        // end - add or edit shopping bags

        // start - add or edit discount
        binding.edDiscount.filters = arrayOf(MoneyValueFilter())
        // Same commit-on-blur flow as the bag fee, but for the discount.
        binding.edDiscount.focusChanges().skipInitialValue().subscribe { hasFocus: Boolean ->
            if (!hasFocus) {
                handleDiscountValueChange()
            }
        }.disposeBy(onDestroy)

        binding.edDiscount.setOnEditorActionListener { _, actionId, event ->
            if (event?.keyCode == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
                binding.edDiscount.clearFocus()
                activity?.hideKeyboard()
            }
            false
        }
        // end - add or edit discount

        checkAndEnableCheckoutBtn()

        shoppingAdapter =
            ShoppingAdapter(getShoppingAdapterListener(), bookingModel.currency.toString())
        with(binding.rcvShopping) {
            // A transparent 20dp drawable is used as the divider, so it adds only spacing between
            // item cards.
            val dividerItemDecoration = DividerItemDecoration(this.context, LinearLayoutManager.VERTICAL)
            dividerItemDecoration.setDrawable(
                ContextCompat.getDrawable(this.context, R.drawable.div_transparent_20dp)!!
            )
            this.addItemDecoration(dividerItemDecoration)
            this.layoutManager = LinearLayoutManager(this.context)
            this.adapter = shoppingAdapter
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with onStop: registration and Firebase loading happen on every start, and removal
        // happens on every stop, so listeners don't pile up across restarts.
        BaseObservable.getInstance().register(this)
        loadDataFromFirebase()
    }

    override fun onResume() {
        super.onResume()
        // Looked up on every resume, so channelModel can be filled once the chat client finds the
        // conversation.
        getChannel()
    }

    override fun onStop() {
        super.onStop()
        // Removes both Firebase value listeners attached after a successful load, so no callbacks
        // touch binding while stopped.
        BaseObservable.getInstance().unregister(this)
        shoppingOrderFirebaseData.removeCustomerOrderValueChange()
        shoppingOrderFirebaseData.removeAllowedFundValueChange()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed camera results are ignored; idOfItemAddingPhoto keeps its value
        // until the next selection replaces it.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            RC_TAKE_PHOTO -> {
                val photoFile = File(currentPhotoPath)
                // Files over 1048576 bytes (1 MiB) are compressed before upload. A 3,000,000-byte
                // capture goes through compressPhotoFile, while a 900,000-byte one is uploaded as
                // is.
                if (photoFile.length() > 1048576L) { // big photo
                    compressPhotoFile(photoFile)
                } else {
                    onPhotoCaptured(photoFile)
                }
            }
        }
    }

    override fun onClick(v: View) {
        // Matches by view identity against binding views, so only views registered in
        // onViewCreated reach a branch.
        when (v) {
            binding.ivItemBreakdown, binding.tvPriceSummary -> showPriceSummary()
            // Switches the discount row into edit mode; the value is stored later by
            // handleDiscountValueChange when the field loses focus.
            binding.tvAddOrEditDiscount -> {
                binding.edDiscount.setVisible(true)
                binding.edDiscount.showKeyboard()
                binding.tvDiscountCurrency.setVisible(true)
                binding.tvDiscountCurrency.text = bookingModel.currency
                binding.tvAddOrEditDiscount.setVisible(false)
                binding.tvDiscountPrice.setVisible(false)
            }
            // Clears focus before going back, so any open fee or discount field commits through
            // its blur handler first.
            binding.ibBack -> {
                activity?.let {
                    it.currentFocus?.clearFocus()
                    it.hideKeyboard()
                    it.onBackPressed()
                }
            }
            binding.ivCall -> {
                this@ShoppingFragment.showContactDialog()
            }
            // Edit mode for bags also shows the +/- quantity controls, which
            // handleShoppingBagsValueChange hides again on commit.
            binding.tvAddOrEditShoppingBags -> {
                binding.edShoppingBags.setVisible(true)
                binding.edShoppingBags.showKeyboard()
                binding.tvShoppingBagsCurrency.setVisible(true)
                binding.llShoppingBagsQuantity.setVisible(true)
                binding.tvShoppingBagsCurrency.text = bookingModel.currency
                binding.tvAddOrEditShoppingBags.setVisible(false)
                binding.tvShoppingBagsPrice.setVisible(false)
            }
            // Quantity never drops below 1, and a missing quantity counts as 1. For example, 3
            // becomes 2, while 1 or null stays 1. The new label text triggers the debounced
            // recalculation.
            binding.ivSubtractBags -> {
                val quantity = bookingModel.order!!.shoppingBagQuantity ?: 1
                if (quantity > 1) {
                    bookingModel.order!!.shoppingBagQuantity = quantity - 1
                } else {
                    bookingModel.order!!.shoppingBagQuantity = 1
                }
                binding.tvShoppingBagsAmount.text =
                    bookingModel.order!!.shoppingBagQuantity.toString()
            }
            // A missing quantity is treated as 1 before adding, so null becomes 2.
            binding.ivAddBags -> {
                bookingModel.order!!.shoppingBagQuantity =
                    (bookingModel.order!!.shoppingBagQuantity ?: 1) + 1
                binding.tvShoppingBagsAmount.text =
                    bookingModel.order!!.shoppingBagQuantity.toString()
            }
        }

    }

    /**
     * Does nothing unless the lock switch is on, even though the button's enabled state already
     * depends on it.
     */
    private fun onConfirmCheckoutBtnClick() {
        if (binding.sLockItem.isChecked) {
            activity?.let {
                it.currentFocus?.clearFocus()
                it.hideKeyboard()
            }

            // The booking must have a current destination index; a null index throws here and the
            // screen is not opened.
            val locationIndex: Int = (bookingModel.currentDestinationIndex
                ?: throw IndexOutOfBoundsException("Shopping location index should be 0 or 1"))

            // The details fragment receives the booking, a false value for the slide-to-sign flag
            // and the shopping location index, under these string keys.
            val newBookingDetailsFragment = NewBookingDetailsFragment.newInstance()
            val bundle = Bundle()
            bundle.putParcelable(
                "BUNDLE_BOOKING",
                bookingModel
            )
            bundle.putBoolean(
                "BUNDLE_VIEW_DETAIL_WITHOUT_SLIDE_TO_SIGN",
                false
            )
            bundle.putInt("BUNDLE_SHOPPING_CONFIRM_LOCATION_INDEX", locationIndex)
            newBookingDetailsFragment.arguments = bundle


            ScreenTransitionUtil.addFragmentWithAnimation(
                R.id.booking_manager_activity_container,
                newBookingDetailsFragment,
                requireActivity().supportFragmentManager
            )
        }
    }

    override fun update(observable: java.util.Observable?, arg: Any?) {
        // Notifications may arrive on any thread, so all handling is moved to the UI thread.
        // requireActivity throws if the fragment has been detached.
        requireActivity().runOnUiThread {
            val baseObservable =
                if (observable is BaseObservable) {
                    observable
                } else {
                    null
                }

            // A null or non-BaseObservable source gives a null key, which matches neither branch,
            // so the notification is ignored.
            if (baseObservable?.key.equals(
                    "OBSERVER_NOTIFY_INCOMING_MESSAGE",
                    ignoreCase = true
                )
            ) {
                getNumberOfUnreadMessage()
                contactDialog?.notifyDataChange()
            } else if (baseObservable?.key.equals(
                    "OBSERVER_NOTIFY_UNREAD_MESSAGE_FRESHCHAT",
                    ignoreCase = true
                )
            ) {
                val unreadCount = arg
                // A positive Int from Freshchat is used directly. Anything else falls back to the
                // chat channel's unconsumed count, and nothing happens if channelModel is null.
                if (unreadCount is Int && unreadCount > 0) {
                    handleUnreadMessage(unreadCount.toLong())
                } else {
                    channelModel?.getUnconsumedMessagesCount(
                        fun(sumUnread: Long?) {
                            handleUnreadMessage(sumUnread ?: 0L)
                        }
                    )
                }
            }
        }
    }

    /**
     * Shows the badge and its image for a count above zero; zero hides the whole badge layout.
     */
    private fun handleUnreadMessage(sumUnread: Long) {
        if (sumUnread > 0) {
            binding.bookingNavBtnPhoneCallUnreadLayout.root.visibility = View.VISIBLE
            binding.bookingNavBtnPhoneCallUnreadLayout.unreadMessageImageview.visibility =
                View.VISIBLE
        } else {
            binding.bookingNavBtnPhoneCallUnreadLayout.root.visibility =
                View.GONE
        }
    }


    /**
     * The checkout button is enabled only when all four hold: the lock switch is on, the order has
     * at least one item and none is "pending", the IHA check is recorded, and the total does not
     * exceed allowed funds. A null order or an empty item list counts as not ready.
     */
    private fun checkAndEnableCheckoutBtn() {
        isIhaRecorded().map {
            val allItemsConfirmAndInStock =
                bookingModel.order?.orderItems?.let { orderItems ->
                    orderItems.isNotEmpty() && !orderItems.map { orderItem -> orderItem.status }
                        .contains("pending")
                } ?: false
            binding.sLockItem.isChecked
                && allItemsConfirmAndInStock
                && it
                && getOverFund() <= .0
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // On error the stack trace is printed and the button keeps its previous state;
                    // each call adds a subscription that is disposed in onDestroy.
                    binding.btConfirmCheckout.isEnabled = it
                },
                {
                    it.printStackTrace()
                }
            ).disposeBy(onDestroy)
    }

    /**
     * Returns false when there is no current destination and true when the destination already
     * reports IHA as recorded. Otherwise it asks the position tracking repository about local
     * records for that location id, which must not be null.
     */
    private fun isIhaRecorded(): Single<Boolean> {
        val locationModel = bookingModel.getCurrentDestination() ?: return Single.just(false)
        return if (locationModel.isIhaRecorded()) Single.just(true) else {
            positionTrackingRepository.isLocalRecordedIHAData(locationModel.id!!)
        }
    }

    /**
     * Commits the bag fee field. An empty field clears the fee and quantity to null, both locally
     * and in Firebase. Otherwise it parses the fee as Double and the quantity label as Int.
     * Callers pass false when applying values that were just read from Firebase, so those values
     * are not written back.
     */
    private fun handleShoppingBagsValueChange(shouldUpdateToFirebase: Boolean = true) {
        if (binding.edShoppingBags.text.isNullOrEmpty()) {
            binding.tvAddOrEditShoppingBags.text = getString(R.string.txt_add_label)
            binding.tvShoppingBagsPrice.setVisible(false)
            bookingModel.order!!.shoppingBagFees = null
            bookingModel.order!!.shoppingBagQuantity = null

            if (shouldUpdateToFirebase) {
                val map = HashMap<String, Any?>()
                map["shopping_bag_fees"] = null
                map["shopping_bag_quantity"] = null
                shoppingOrderFirebaseData.writeDriverNode(map)
            }

        } else {
            binding.tvAddOrEditShoppingBags.text = getString(R.string.chat_lbl_edit)
            binding.tvShoppingBagsPrice.setVisible(true)
            bookingModel.order!!.shoppingBagFees =
                binding.edShoppingBags.text.toString().toDouble()
            bookingModel.order!!.shoppingBagQuantity =
                binding.tvShoppingBagsAmount.text.toString().toInt()
            // Produces the price label, for example "(x3) " followed by the formatted 0.5 when the
            // fee is 0.5 and the quantity 3.
            val tvShoppingBagsPriceText =
                "(x${bookingModel.order!!.shoppingBagQuantity}) ${
                    bookingModel.order!!.shoppingBagFees?.let {
                        OutputUtil
                            .getFeeAsStringForShopping(requireContext(), it, bookingModel.currency, true)
                    }
                }"

            if (shouldUpdateToFirebase) {
                val map = HashMap<String, Any?>()
                map["shopping_bag_fees"] = bookingModel.order!!.shoppingBagFees
                map["shopping_bag_quantity"] = bookingModel.order!!.shoppingBagQuantity

                shoppingOrderFirebaseData.writeDriverNode(map)
            }

            binding.tvShoppingBagsPrice.text = tvShoppingBagsPriceText
        }
        // In both branches the edit widgets are hidden and the Add/Edit label returns, ending edit
        // mode.
        binding.edShoppingBags.setVisible(false)
        binding.llShoppingBagsQuantity.setVisible(false)
        binding.tvShoppingBagsCurrency.setVisible(false)
        binding.tvAddOrEditShoppingBags.setVisible(true)

        // The flag is passed on, so a restore from Firebase also recalculates without writing
        // item_total or total.
        calculatePrice(shouldUpdateToFirebase)
    }

    /**
     * Commits the discount field in the same way as the bag fee. An empty field stores a null
     * discount; otherwise the text is parsed as a Double and shown formatted in the booking
     * currency.
     */
    private fun handleDiscountValueChange(shouldUpdateToFirebase: Boolean = true) {
        if (binding.edDiscount.text.isNullOrEmpty()) {
            binding.tvAddOrEditDiscount.text = getString(R.string.txt_add_label)
            binding.tvDiscountPrice.setVisible(false)
            bookingModel.order!!.discounts = null

            if (shouldUpdateToFirebase) {
                shoppingOrderFirebaseData.writeDriverNode("discounts", null)
            }

        } else {
            binding.tvAddOrEditDiscount.text = getString(R.string.chat_lbl_edit)
            binding.tvDiscountPrice.setVisible(true)
            bookingModel.order!!.discounts = binding.edDiscount.text.toString().toDouble()
            binding.tvDiscountPrice.text =
                bookingModel.order!!.discounts!!.toDouble()
                    .run {
                        OutputUtil
                            .getFeeAsStringForShopping(requireContext(), this, bookingModel.currency, true)
                    }

            if (shouldUpdateToFirebase) {
                shoppingOrderFirebaseData.writeDriverNode(
                    "discounts",
                    bookingModel.order!!.discounts
                )
            }
        }
        // Edit mode is closed whichever branch ran.
        binding.edDiscount.setVisible(false)
        binding.tvDiscountCurrency.setVisible(false)
        binding.tvAddOrEditDiscount.setVisible(true)

        calculatePrice(shouldUpdateToFirebase)
    }

    /**
     * Builds the channel's unique name from a string resource filled with the booking id and the
     * current driver's id. If the client or its chatClient is null, no lookup is made and
     * channelModel keeps its previous value.
     */
    private fun getChannel() {
        val me = DriverUserManager.getCurrentDriverUser(context)
        val channelUniqueName = getString(
            R.string.unique_name_chat_channel,
            bookingModel.id,
            me?.id?.toString()
        )
        // channelModel is replaced only when a conversation is found; a null result leaves the
        // previous value.
        basicClient?.chatClient?.getConversation(channelUniqueName) { conversation ->
            if (conversation != null) {
                channelModel = ChannelModel(conversation)
            }
        }

    }

    /**
     * Opens the summary sheet for the current booking; its contact action reuses the same contact
     * dialog flow as the call button.
     */
    private fun showPriceSummary() {
        val shoppingPriceSummaryFragment =
            ShoppingPriceSummaryFragment.newInstance(bookingModel)
        shoppingPriceSummaryFragment.setCallBack(object : ShoppingPriceSummaryFragment.ShoppingPriceSummaryFragmentCallBack {
            override fun onContactClick() {
                this@ShoppingFragment.showContactDialog()
            }
        })
        shoppingPriceSummaryFragment.show(childFragmentManager, "PriceSummary")
    }

    private fun loadDataFromFirebase() {
        // get driver update data at start
        // when get success, add listeners for customer order and allowed fund
        loadDriverUpdateData()
    }

    /**
     * Called from onStart and again from the error dialog's dismiss listener, so a failed read is
     * retried until it succeeds or the fragment loses its context. Any earlier progress dialog is
     * dismissed first, so at most one is held.
     */
    fun loadDriverUpdateData() {
        dialog?.dismiss()
        dialog = null
        dialog = DialogUtil.getProgressDialogFragment(false)
        dialog?.show(childFragmentManager, "ProgressDialogFragment")

        // On success it restores the lock, total, bag fee and quantity, and discount from the
        // driver_updated node, then rebuilds orderItems from the node's items. Items already on
        // the device keep their customer fields and take the driver fields; unknown ids become new
        // OrderItems.
        shoppingOrderFirebaseData.getData(
            "driver_updated",
            DriverUpdated::class.java,
            onSuccess = {
                binding.sLockItem.isChecked = it.locked ?: false
                bookingModel.order!!.total = it.total
                bookingModel.order!!.shoppingBagFees = it.shoppingBagFees
                bookingModel.order!!.shoppingBagQuantity = it.shoppingBagQuantity ?: 1

                if (it.shoppingBagFees != null) {
                    // The fee field is filled first so that handleShoppingBagsValueChange(false)
                    // parses it and updates the labels without writing to Firebase.
                    binding.edShoppingBags.setText(it.shoppingBagFees.toString())
                    // Setting this text also fires the debounced subscription from onViewCreated,
                    // which later runs calculatePrice with Firebase writes.
                    binding.tvShoppingBagsAmount.setText(it.shoppingBagQuantity?.toString() ?: "1")
                    handleShoppingBagsValueChange(false)
                }

                bookingModel.order!!.discounts = it.discounts
                if (it.discounts != null) {
                    // Filled before handleDiscountValueChange(false) reads it back, so the
                    // discount label appears without a Firebase write.
                    binding.edDiscount.setText(it.discounts.toString())
                    handleDiscountValueChange(false)
                }

                bookingModel.order?.orderItems =
                    it.items?.values?.sortedWith(driverUpdatedItemComparator)?.map { driverUpdateItem ->
                        bookingModel.order?.orderItems?.find { orderItem ->
                            orderItem.id == driverUpdateItem.id
                        }?.copy(
                            driverBrand = driverUpdateItem.brand,
                            driverQuantity = driverUpdateItem.quantity,
                            driverPhotoUrl = driverUpdateItem.photoUrl,
                            driverPhotoId = driverUpdateItem.photoId,
                            price = driverUpdateItem.price,
                            status = driverUpdateItem.status,
                            sameBrandAsRequest = driverUpdateItem.sameBrandAsRequest,
                            sameQuantityAsRequest = driverUpdateItem.sameQuantityAsRequest
                        ) ?: OrderItem(
                            id = driverUpdateItem.id,
                            driverBrand = driverUpdateItem.brand,
                            driverQuantity = driverUpdateItem.quantity,
                            driverPhotoUrl = driverUpdateItem.photoUrl,
                            price = driverUpdateItem.price,
                            status = driverUpdateItem.status,
                            sameBrandAsRequest = driverUpdateItem.sameBrandAsRequest,
                            sameQuantityAsRequest = driverUpdateItem.sameQuantityAsRequest
                        )
                    } ?: arrayListOf()

                // add listeners for customer order and allowed fund
                if (this.isResumed) {
                    // Listeners are attached only if the fragment is resumed when this callback
                    // runs; if it is not, this load attaches none.
                    shoppingOrderFirebaseData.listenerCustomerOrderValueChange(
                        customerOrderValueChangeListener
                    )
                    shoppingOrderFirebaseData.listenerAllowedFundValueChange(
                        allowedFundValueChangeListener
                    )
                }

            },
            onError = {
                context?.let { context ->
                    val errorDialog = LanlatixCustomDialogV2.Builder()
                        .setMessage(context.getString(R.string.lanlatix_error_unfortunately))
                        .setOnDismissListener { loadDriverUpdateData() }
                        .setIsCancelTouchOutside(true)
                        .build()
                    errorDialog.show(childFragmentManager, "errorDialog")
                }
            }
        )
    }

    /**
     * The progress dialog is dismissed on every callback, including a null order, which is
     * otherwise ignored.
     */
    private fun onCustomerOrderValueChange(customerOrder: CustomerOrder?) {
        dialog?.dismiss()

        if (customerOrder == null) return

        // Customer items are sorted with customerOrderItemComparator, and each item's position
        // below is its index in this sorted list.
        val customerOrderItems = customerOrder.items?.values?.sortedWith(customerOrderItemComparator)

        // Runs before the merge so it compares against the device list as it stood before this
        // update.
        deleteNonUseItemOnDriverNodeByCusItemId(
            customerOrderItems,
            bookingModel.order?.orderItems
        )

        // Existing items keep their driver fields and take the customer's brand, description,
        // quantity and photo. For example, with device items A and B and customer items B and C,
        // A's driver node is deleted and the list becomes B (driver data kept) at 0 and C (new) at
        // 1.
        val orderItems = customerOrderItems?.mapIndexed { index, cusItem ->
            bookingModel.order?.orderItems?.find { driverItem ->
                cusItem.id == driverItem.id
            }?.copy(
                position = index,
                brand = cusItem.brand,
                description = cusItem.description,
                quantity = cusItem.quantity,
                photoUrl = cusItem.photoUrl
            ) ?: OrderItem(
                id = cusItem.id,
                position = index,
                brand = cusItem.brand,
                description = cusItem.description,
                quantity = cusItem.quantity,
                photoUrl = cusItem.photoUrl
            )
        } ?: arrayListOf()
        bookingModel.order?.orderItems = orderItems

        shoppingAdapter?.submitList(orderItems)
        // The label counts list entries, not the sum of item quantities.
        binding.tvTotalItemQuantity.text = String.format(
            requireContext().getString(R.string.txt_total_quantity_items),
            orderItems.size.toString()
        )
        calculatePrice()
    }

    /**
     * Unlike loadDriverUpdateData's error path, this dialog has no retry on dismiss; the Firebase
     * listener stays attached until onStop.
     */
    private fun onLoadCustomerOrderValueFailed(throwable: Throwable) {
        Log.e(TAG, "onLoadCustomerOrderValueFailed: ", throwable)
        dialog?.dismiss()
        context?.let { context ->
            val errorDialog = LanlatixCustomDialogV2.Builder()
                .setMessage(context.getString(R.string.lanlatix_error_unfortunately))
                .setIsCancelTouchOutside(true)
                .build()
            errorDialog.show(childFragmentManager, "errorDialog")
        }
    }

    /**
     * Settings must be present before the contact dialog opens. When they are missing, they are
     * fetched and this method runs again, and the second run takes the else branch because
     * settingsModel is now set.
     */
    private fun showContactDialog() {
        if (settingsModel == null) {
            this@ShoppingFragment.callApiGetSettings {
                settingsModel = it
                showContactDialog()
            }
        } else {
            contactDialog = PermissionUtils.checkPhonePermissionAndCallPhoneNumber(
                context,
                bookingModel,
                bookingModel.getRecipientContacts(
                    requireContext(),
                    true
                ),
                bookingModel.isSpilBooking,
                channelModel
            )

            contactDialog?.show(childFragmentManager, "contact_dialog")
        }
    }

    /**
     * Deletes the driver-side node of every device item whose id is not in the customer's Firebase
     * list. If the customer list is null, every device item matches and is deleted; a null device
     * list deletes nothing.
     */
    private fun deleteNonUseItemOnDriverNodeByCusItemId(
        cusItemsOnFirebase: List<CustomerOrderItem>?,
        curOrderItemOnDevice: List<OrderItem>?
    ) {
        curOrderItemOnDevice?.filter { curOrderItem ->
            cusItemsOnFirebase?.find { cusItem ->
                cusItem.id == curOrderItem.id
            } == null
        }?.forEach {
            // Each device item is expected to have an id here; a null id throws.
            shoppingOrderFirebaseData.deleteDriverItemData(it.id!!)
        }
    }

    /**
     * Without a context nothing is requested and onSuccess is never called. A failed request shows
     * the generic error dialog, and the subscription is disposed in onDestroy.
     */
    private fun callApiGetSettings(onSuccess: (settings: SettingsModel) -> Unit) {
        context?.let { context ->
            settingRepository.getSettings(
                requireContext(),
                true
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        onSuccess(response)
                    },
                    {
                        val errorDialog = LanlatixCustomDialogV2.Builder()
                            .setMessage(context.getString(R.string.lanlatix_error_unfortunately))
                            .setIsCancelTouchOutside(true)
                            .build()
                        errorDialog.show(childFragmentManager, "errorDialog")
                    }
                )
                .disposeBy(onDestroy)
        }
    }

    /**
     * Sums price × quantity over items with status "confirmed", a price, and some quantity. The
     * driver's quantity is used only when sameQuantityAsRequest is false and the driver quantity
     * is above zero; otherwise the requested quantity is used, falling back to the driver's. For
     * example, with quantity 2, driver quantity 3 and price 1.5, the result is 4.5 when
     * sameQuantityAsRequest is false and 3.0 when it is true or null.
     */
    private fun getPrice(): Double {
        var priceTemp = 0.0
        bookingModel.order?.orderItems?.filter { orderItem ->
            orderItem.status == "confirmed"
                && orderItem.price != null
                && (orderItem.quantity != null || orderItem.driverQuantity != null)
        }?.let {
            it.forEach {
                val driverQuantity = it.driverQuantity
                val quantity =
                    if (it.sameQuantityAsRequest == false && driverQuantity != null && driverQuantity > 0) {
                        driverQuantity
                    } else {
                        it.quantity ?: driverQuantity!!
                    }
                priceTemp += quantity * it.price!!
            }
        }

        return priceTemp
    }

    /**
     * Shows and stores the item total, then computes total = items + bag fee × bag quantity −
     * discount, counting each of the last three only when it is above zero. For example, items
     * 20.0, fee 0.5, quantity 2 and discount 3.0 give 18.0.
     */
    private fun calculatePrice(shouldUpdateToFirebase: Boolean = true) {
        val priceTemp = getPrice()
        binding.tvPrice.text = OutputUtil
            .getFeeAsStringForShopping(requireContext(), priceTemp, bookingModel.currency, true)
        bookingModel.order!!.itemTotal = priceTemp

        // write price to firebase
        if (shouldUpdateToFirebase) {
            shoppingOrderFirebaseData.writeDriverNode("item_total", bookingModel.order!!.itemTotal!!)
        }

        val discount: Double =
            if ((bookingModel.order!!.discounts ?: 0.0) > 0) bookingModel.order!!.discounts!!
                .toDouble() else 0.0
        val shoppingFee: Double = if ((bookingModel.order!!.shoppingBagFees
                ?: 0.0) > 0
        ) bookingModel.order!!.shoppingBagFees!!.toDouble() else 0.0
        val shoppingQuantity: Int =
            if ((bookingModel.order!!.shoppingBagQuantity ?: 0) > 0) bookingModel.order!!.shoppingBagQuantity!!.toInt() else 0

        val total =
            priceTemp + (shoppingFee.times(shoppingQuantity)) - discount

        // order.total is updated only once tvTotal already holds text. On the first call the
        // stored total keeps its earlier value, and that earlier value is what the write below
        // sends.
        if (binding.tvTotal.text.toString().isNotEmpty()) {
            bookingModel.order?.total = total
        }

        if (shouldUpdateToFirebase) {
            shoppingOrderFirebaseData.writeDriverNode("total", bookingModel.order?.total)
        }

        // The label is set after the check above, so the next call finds it non-empty.
        binding.tvTotal.text =
            OutputUtil
                .getFeeAsStringForShopping(requireContext(), total, bookingModel.currency, true)

        // Ends the chain by updating the warning and the checkout button for the new total.
        checkTotalPrice()
    }

    /**
     * Shows the warning and a red total when the total exceeds allowed funds. For example, a total
     * of 55 with funds of 50 gives overFund 5, shown in the warning. The warning text is refreshed
     * even when the warning is hidden.
     */
    private fun checkTotalPrice() {
        val overFund = getOverFund()

        binding.tvWarning.setVisible(overFund > .0)
        checkAndEnableCheckoutBtn()
        binding.tvTotal.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (overFund <= 0) R.color.dark_shade_grey else R.color.red_f04433
            )
        )
        binding.tvWarning.text = String.format(
            requireContext().getString(R.string.txt_warning),
            OutputUtil
                .getFeeAsStringForShopping(
                    requireContext(),
                    overFund,
                    bookingModel.currency,
                    true
                )
        )
    }

    /**
     * A missing total or allowed fund counts as 0.0, so a missing fund makes any positive total
     * over budget.
     */
    private fun getOverFund() =
        (bookingModel.order?.total ?: 0.0) - (bookingModel.order?.allowedFunds ?: 0.0)

    /**
     * Connects item cards to the fragment: photo selection starts the camera flow, price and
     * status changes rerun the checks, and per-item field edits go straight to that item's
     * Firebase node.
     */
    private fun getShoppingAdapterListener(): ShoppingAdapter.AddPhotoItemClickListener {
        return object : ShoppingAdapter.AddPhotoItemClickListener {
            override fun selectDriverPhoto(itemId: String) {
                idOfItemAddingPhoto = itemId
                takePhoto()
            }

            override fun onUpdatePrice(shouldUpdateToFirebase: Boolean) {
                calculatePrice(shouldUpdateToFirebase)
            }

            override fun onStatusChange() {
                checkAndEnableCheckoutBtn()
            }

            override fun onUpdateData(itemId: String, key: String, value: Any?) {
                shoppingOrderFirebaseData.writeDriverItemNode(itemId, key, value)
            }
        }
    }

    /**
     * With storage permission granted, a camera intent is started only if an app can handle it and
     * the target file was created; otherwise nothing happens. Without permission, the
     * settings-route dialog is shown when a rationale is due, else the permission is requested
     * under RC_TAKE_PHOTO.
     */
    private fun takePhoto() {
        if (hasStoragePermission()) {
            val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // Ensure that there's a camera activity to handle the intent
            context?.let { context ->
                takePictureIntent.resolveActivity(context.packageManager)?.also {
                    // Create the File where the photo should go
                    val photoFile: File? = try {
                        val photoFileTemp = ImageUtil.createImageFile(context)
                        currentPhotoPath = photoFileTemp.absolutePath
                        photoFileTemp
                    } catch (ex: IOException) {
                        Log.e(TAG, "takePhoto: ", ex)
                        null
                    }
                    // Continue only if the File was successfully created
                    photoFile?.also {
                        // The capture file is shared with the camera app through a FileProvider
                        // content URI, so the camera writes straight to currentPhotoPath.
                        val photoURI: Uri = FileProvider.getUriForFile(
                            context,
                            "com.lanlatix.driver.provider",
                            it
                        )
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                        startActivityForResult(takePictureIntent, RC_TAKE_PHOTO)
                    }
                }
            }
        } else {
            if (shouldShowRationaleDialog(*NewConstants.STORAGE_PERMISSIONS)) {
                showPermissionDialog()
            } else {
                EasyPermissions.requestPermissions(
                    this,
                    getString(R.string.lanlatix_request_storage_permission_without_setting),
                    RC_TAKE_PHOTO,
                    *NewConstants.STORAGE_PERMISSIONS
                )
            }
        }
    }

    private fun hasStoragePermission() =
        context?.let { EasyPermissions.hasPermissions(it, *NewConstants.STORAGE_PERMISSIONS) } ?: false

    /**
     * Returns true as soon as any of the given permissions needs a rationale.
     */
    private fun shouldShowRationaleDialog(vararg permissions: String): Boolean {
        permissions.forEach {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(),
                    it
                )
            ) {
                return true
            }
        }
        return false
    }

    private fun showPermissionDialog() {
        // A dialog that is still showing is dismissed before a new one replaces it, so at most one
        // is on screen.
        if (permissionDialog != null && permissionDialog!!.isShowing) {
            permissionDialog!!.dismiss()
            permissionDialog = null
        }
        permissionDialog = rationaleDialog
        if (permissionDialog != null) {
            permissionDialog!!.show()
        }
    }

    /**
     * Each read builds a new dialog, or null when there is no context. OK opens this app's
     * settings under RC_PERMISSION_SETTING.
     */
    private val rationaleDialog: CommonDialog?
        get() {
            val context: Context = context ?: return null
            val commonDialog = CommonDialog.getConfirmationDialog(
                context,
                "",
                getString(R.string.lanlatix_request_storage_permission_without_setting)
            )
            commonDialog.setPositiveButtonText(
                R.string.lanlatix_alert_dialog_lbl_ok
            ) { this@ShoppingFragment.openApplicationSettings(RC_PERMISSION_SETTING) }
            commonDialog.setNegativeButtonText(
                R.string.lanlatix_alert_dialog_lbl_cancel
            ) { commonDialog.dismiss() }

            return commonDialog
        }

    /**
     * Only runs when an item is selected. The compressed copy is written next to the original,
     * named after the item id with the original extension, and the original is deleted once
     * compression succeeds. Any failure shows its message in a toast and skips the upload.
     */
    private fun compressPhotoFile(photoFile: File) {
        if (!idOfItemAddingPhoto.isNullOrEmpty()) {
            lifecycleScope.launch {
                try {
                    val compressedImageFile = CompressorHelper.compressWithDefaultSettings(
                        requireContext(),
                        photoFile,
                        File(
                            photoFile.parent,
                            "Shopping_order_item_${idOfItemAddingPhoto}.${photoFile.extension}"
                        )
                    )

                    photoFile.absoluteFile.delete()
                    onPhotoCaptured(compressedImageFile)

                } catch (e: Exception) {
                    e.printStackTrace()
                    Toast.makeText(context, e.message, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Asks for an upload URL, passing the item's current driverPhotoId (null for a first photo),
     * uploads the file to that URL, then emits the attachment. On success the item's Firebase node
     * gets photo_url and photo_id, and the local item and its card are updated.
     */
    private fun onPhotoCaptured(photoFile: File) {
        if (!idOfItemAddingPhoto.isNullOrEmpty()) {
            uploadImageDataSource.getS3Url(
                bookingModel.order?.orderItems?.find { it.id == idOfItemAddingPhoto }?.driverPhotoId,
                photoFile
            ).flatMap { attachmentUploadResponse ->
                val attachmentUpload = attachmentUploadResponse.attachment
                uploadImageDataSource.uploadFileToS3(
                    attachmentUpload.url!!,
                    photoFile
                )
                    .andThen(Single.just(attachmentUpload))
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { attachmentUpload ->
                        // pass to firebase
                        val mapItemData = HashMap<String, Any?>()
                        mapItemData["photo_url"] = attachmentUpload.display_url!!
                        mapItemData["photo_id"] = attachmentUpload.id!!

                        shoppingOrderFirebaseData.writeDriverItemNode(
                            idOfItemAddingPhoto!!,
                            mapItemData
                        )

                        // The item is found again by id because the list may have been rebuilt by
                        // Firebase updates during the upload. If the item is gone,
                        // idOfItemAddingPhoto stays set.
                        val index: Int? =
                            bookingModel.order?.orderItems?.indexOfFirst { it.id == idOfItemAddingPhoto }
                        if (index != null && index != -1) {
                            bookingModel.order!!.orderItems!![index].run {
                                driverPhotoUrl = attachmentUpload.display_url
                                driverPhotoId = attachmentUpload.id
                                // Marks the adapter's just-uploaded item before the rebind so its
                                // card is redrawn with the new photo.
                                shoppingAdapter?.idOfItemJustUploadPhoto = idOfItemAddingPhoto
                                shoppingAdapter?.notifyItemChanged(index)
                                idOfItemAddingPhoto = null
                            }
                        }
                    },
                    {
                        // On failure the selection is dropped, so the driver must pick the item
                        // again before retaking the photo.
                        idOfItemAddingPhoto = null
                        it.printStackTrace()
                        DialogUtil.showToast(context, R.string.lanlatix_error_unfortunately)
                    }
                )
        }
    }

    companion object {
        private const val TAG = "ShoppingFragment"
        private const val RC_TAKE_PHOTO = 10002 // Request code for taking photo
        private const val RC_PERMISSION_SETTING = 10000
        /**
         * Milliseconds used both to throttle checkout taps and to debounce bag quantity changes.
         */
        private const val SLEEP_TIME = 1500L
        fun newInstance(): ShoppingFragment {
            return ShoppingFragment()
        }
    }
}
