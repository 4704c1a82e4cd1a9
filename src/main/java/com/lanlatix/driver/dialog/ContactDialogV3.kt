/*
 * Full-screen dialog that lists a booking's contacts in three lists (top, others and per-load) and
 * turns a tap on a contact's call, SMS, chat or WhatsApp button into the matching phone, messaging
 * or browser intent. Each of these actions also dismisses the dialog. Contacts and the booking
 * come in through the constructor and are handed to LtlBookingViewModel in onCreate. The view
 * model's LiveData then drives every list, the progress bar and the selected shipment. A second
 * panel listing shipments slides in from the right over the main panel, and choosing a shipment
 * posts it to currentShipment. The host must implement ICallBack, and between onStart and onStop
 * the dialog listens for unread customer-service message counts.
 */
package com.lanlatix.driver.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.driver.R
import com.lanlatix.driver.adapter.CargoLoadAdapter
import com.lanlatix.driver.adapter.ContactListAdapterV3
import com.lanlatix.driver.app.LanlatixGlobal
import com.lanlatix.driver.app.MainApplication
import com.lanlatix.driver.chat.ChannelModel
import com.lanlatix.driver.chat.MessageActivity
import com.lanlatix.driver.data.ltl_bookings.LtlBookingViewModel
import com.lanlatix.driver.data.service_areas.model.ServiceAreaModel
import com.lanlatix.driver.databinding.DialogContactV3Binding
import com.lanlatix.driver.listener.OnContactListSelectedListener
import com.lanlatix.driver.model.BaseObservable
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.model.ContactModel
import com.lanlatix.driver.model.ContactType
import com.lanlatix.driver.model.Shipment
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.util.ChatUtils
import com.lanlatix.driver.util.HotlineUtils
import com.lanlatix.driver.util.PermissionUtils
import com.lanlatix.driver.util.ScreenshotUtil
import com.lanlatix.driver.util.applyPressedViewAlpha
import com.lanlatix.driver.util.extensions.isNullOrZero
import com.lanlatix.driver.util.shipment.ShipmentHelper
import com.freshchat.consumer.sdk.Freshchat
import java.util.Locale
import java.util.Observable
import java.util.Observer
import kotlin.LazyThreadSafetyMode
import org.koin.androidx.viewmodel.ext.android.getViewModel

class ContactDialogV3 : DialogFragment {

    private lateinit var binding: DialogContactV3Binding
    /**
     * Set in onAttach from the host context; onChatCS dereferences it with !!.
     */
    private var listener: ICallBack? = null

    /**
     * Adapters are rebuilt on every LiveData emission; notifyDataChange refreshes only the top and
     * others adapters.
     */
    private var topContactAdapter: ContactListAdapterV3? = null
    private var othersContactAdapter: ContactListAdapterV3? = null
    private var loadContactAdapter: ContactListAdapterV3? = null

    private var bookingModel: BookingModel? = null
    private var allContacts: List<ContactModel>? = null
    private var channelModel: ChannelModel? = null
    /**
     * Passed unchanged to every ContactListAdapterV3 this dialog creates.
     */
    private var isSpilBooking = false
    /**
     * Set by setShipment, which must run before onViewCreated because initData reads it once to
     * pick the starting panel and the view model's shipment id.
     */
    private var ltlBookingId: String? = null
    /**
     * Resolved on first access without synchronisation, so it must only be touched from the main
     * thread, as every lifecycle callback here is.
     */
    private val viewModel: LtlBookingViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<LtlBookingViewModel>()
    }

    /**
     * Host contract checked in onAttach; onChatClicked fires once a country code for the
     * customer-service chat has been stored.
     */
    interface ICallBack {
        fun onChatClicked()
    }

    /**
     * The no-argument constructor leaves booking and contacts null, so onCreate pushes nothing,
     * and initData's bookingModel!! then depends on the view model already holding a booking.
     */
    constructor()
    constructor(
        allContacts: List<ContactModel>,
        bookingModel: BookingModel?,
        channelModel: ChannelModel?,
        isSpilBooking: Boolean
    ) {
        this.bookingModel = bookingModel
        this.allContacts = allContacts
        this.channelModel = channelModel
        this.isSpilBooking = isSpilBooking
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL,
            R.style.ContactDialogStyle
        )
        // Only non-null values are pushed, so a dialog built without arguments leaves the view
        // model's booking and contacts as they were.
        bookingModel?.let { viewModel.bookingModel = it }
        allContacts?.apply {
            viewModel.sortContact(this)
        }

    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Window settings must come before the content is inflated, since requestFeature throws
        // once content exists; the transparent, undimmed, full-size window lets the layout draw
        // its own backdrop.
        dialog?.window?.run {
            requestFeature(Window.FEATURE_NO_TITLE)
            setLayout(MATCH_PARENT, MATCH_PARENT)
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setBackgroundDrawableResource(R.color.cl_float_transparent)
        }
        binding = DialogContactV3Binding.inflate(layoutInflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ScreenshotUtil.prevent(dialog)

        // Order matters: listeners first, then initData seeds the shipment id and the
        // ShipmentHelper, then the observers start receiving LiveData values.
        initEvents()
        initData()
        observeData()
    }

    private fun initEvents() {
        applyPressedViewAlpha(
            binding.headerLoadIcon,
            binding.layoutOther
        )

        // Tapping the backdrop closes the dialog; headerLoadIcon slides back from the load panel
        // to the main one.
        binding.dialogContactView.setOnClickListener {
            dismiss()
        }
        binding.headerLoadIcon.setOnClickListener {
            showLoadDetail(false)
        }
        // An empty listener still makes the view clickable, so taps here are consumed by this view
        // instead of falling through.
        binding.headerLoadArea.setOnClickListener {
        }
    }

    private fun initData() {
        // A null or empty ltlBookingId opens on the main panel; any other value opens straight on
        // the load panel.
        viewModel.setShipmentId(ltlBookingId)
        if (ltlBookingId.isNullOrEmpty()) {
            showLoadDetail(false)
        } else {
            showLoadDetail(true)
        }
        // Throws if the view model has no booking yet, so a booking must reach it before this
        // runs.
        viewModel.shipmentHelpers = ShipmentHelper(viewModel.bookingModel!!, requireContext())
        viewModel.bookingModel?.let { bookingModel ->
            //ltl booking
            if (bookingModel.isLtl == true && bookingModel.company_id.isNullOrZero()) {
                viewModel.callApiGetLtlBookings(bookingModel.id, requireContext())
            }
            // Combo LTL bookings never show the others section; displayOthersContact keeps this
            // rule when contacts arrive.
            if (bookingModel.isLtlComboBooking) {
                binding.layoutOther.visibility = View.GONE
            } else {
                binding.layoutOther.visibility = View.VISIBLE
            }
        }
    }

    private fun observeData() {
        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed; each
        // emission rebuilds the matching list.
        viewModel.topContacts.observe(viewLifecycleOwner) { data ->
            displayTopContacts(data)
        }
        viewModel.otherContacts.observe(viewLifecycleOwner) { data ->
            displayOthersContact(data)
        }
        viewModel.loadContacts.observe(viewLifecycleOwner) { data ->
            displayLoadContacts(data)
        }
        viewModel.shipments.observe(viewLifecycleOwner) { data ->
            displayLoadList(data)
        }
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        }

        // Each selected shipment updates the header title, is handed to
        // addOtherContactFromShipment, and slides the load panel in.
        viewModel.currentShipment.observe(viewLifecycleOwner) { shipment ->
            binding.apply {
                headerLoadTitle.text = shipment.name
                viewModel.addOtherContactFromShipment(shipment, requireContext())
                showLoadDetail(true)
            }
        }
    }

    private fun displayLoadList(data: List<Shipment>) {
        // A new adapter and layout manager are built for each emission; picking a row posts the
        // shipment to currentShipment, which the observer in observeData delivers on the main
        // thread.
        val loadAdapter = CargoLoadAdapter(data)
        loadAdapter.setCallback(object : CargoLoadAdapter.IChooseLoadCallback {
            override fun onChooseLoadItem(shipment: Shipment, position: Int) {
                viewModel.currentShipment.postValue(shipment)
            }
        })
        binding.rcvLoad.layoutManager = LinearLayoutManager(requireContext())
        binding.rcvLoad.adapter = loadAdapter
        loadAdapter.notifyDataSetChanged()
    }

    /**
     * distance is the main panel's current width: with a width of 1080 the main panel ends at
     * -1080 while the load panel moves from 1080 to 0. Before the panel is laid out the width is
     * 0, so the panels swap visibility without moving.
     */
    private fun showLoadDetail(isShow: Boolean) {
        if (isShow) {
            val distance = binding.layoutMain.width.toFloat()
            binding.layoutLoad.translationX = distance
            // Trượt màn hình chính sang trái -> Ẩn đi
            binding.layoutMain.animate()
                .translationXBy(0f).translationX(-distance)
                .setDuration(DURATION_ANIMATION)
                .setListener(object : AnimatorListenerAdapter() {
                    // The main panel is hidden only after its slide ends, while the load panel
                    // becomes visible as soon as its slide starts, so neither panel is blank
                    // mid-animation.
                    override fun onAnimationEnd(p0: Animator) {
                        binding.layoutMain.visibility = View.GONE
                    }
                }).start()

            // Trượt màn hình phụ vào từ phải sang -> Hiện ra
            binding.layoutLoad.animate()
                .translationXBy(distance).translationX(0f)
                .setDuration(DURATION_ANIMATION)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        binding.layoutLoad.visibility = View.VISIBLE
                    }
                }).start()
        } else {
            // Reverse of the branch above: the load panel slides out to +distance and is hidden at
            // the end, and the main panel returns from -distance to 0.
            val distance = binding.layoutMain.width.toFloat()
            // Trượt màn hình phụ sang phải -> Ẩn đi
            binding.layoutLoad.animate()
                .translationXBy(0f).translationX(distance)
                .setDuration(DURATION_ANIMATION)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(p0: Animator) {
                        binding.layoutLoad.visibility = View.GONE
                    }
                }).start()

            // Trượt màn hình chính từ trái sang phải -> Hiện ra
            binding.layoutMain.animate()
                .translationXBy(-distance).translationX(0f)
                .setDuration(DURATION_ANIMATION)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        binding.layoutMain.visibility = View.VISIBLE
                    }
                }).start()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws when the host context does not implement ICallBack, so the dialog can only be
        // attached to such a host.
        listener = if (context is ICallBack) {
            context
        } else {
            throw RuntimeException("$context must implement ICallBack")
        }
    }

    /**
     * An empty list hides the top list and leaves any previous adapter in place; otherwise the
     * first contact's phone is the adapter's third argument, plus a true flag that the other lists
     * do not pass.
     */
    private fun displayTopContacts(topContacts: List<ContactModel>) {
        if (topContacts.isEmpty()) {
            binding.rcvTopContacts.visibility = View.GONE
            return
        }
        binding.rcvTopContacts.visibility = View.VISIBLE
        topContactAdapter = ContactListAdapterV3(
            requireContext(),
            topContacts,
            topContacts[0].phone,
            channelModel,
            isSpilBooking,
            true
        )
        topContactAdapter?.setListeners(object : OnContactListSelectedListener {
            override fun onCallButtonSelected(item: ContactModel) {
                onCall(item)
            }

            override fun onSMSButtonSelected(item: ContactModel) {
                onSMS(item)
            }

            override fun onChatButtonSelected(item: ContactModel) {
                onChat(item)
            }

            override fun onWhatsappButtonSelected(item: ContactModel) {
                onWhatsapp(item)
            }
        })
        val mLayoutManager = LinearLayoutManager(requireContext())
        binding.rcvTopContacts.layoutManager = mLayoutManager
        binding.rcvTopContacts.adapter = topContactAdapter
        topContactAdapter!!.notifyDataSetChanged()
    }

    override fun onStart() {
        super.onStart()
        // Paired with unregister in onStop, so unread-count updates only reach the observer while
        // the dialog is started; getUnreadMessageCount is then called for the current count.
        BaseObservable.getInstance().register(observer)
        val freshchat = Freshchat.getInstance(MainApplication.getInstance())
        ChatUtils.getUnreadMessageCount(freshchat)
    }

    override fun onStop() {
        super.onStop()
        BaseObservable.getInstance().unregister(observer)
    }

    private fun displayLoadContacts(loadContact: List<ContactModel>) {
        // bookerPhone is the first contact's phone only when that contact is a booker, otherwise
        // empty; an empty list gives a null firstContact, an empty bookerPhone and an adapter that
        // is still built.
        val firstContact = loadContact.firstOrNull()
        val bookerPhone = if (firstContact?.contactType == ContactType.CONTACT_BOOKER) {
            loadContact.first().phone
        } else ""
        loadContactAdapter = ContactListAdapterV3(
            requireContext(),
            loadContact,
            bookerPhone,
            channelModel,
            isSpilBooking
        )
        loadContactAdapter?.setListeners(object : OnContactListSelectedListener {
            override fun onCallButtonSelected(item: ContactModel) {
                onCall(item)
            }

            override fun onSMSButtonSelected(item: ContactModel) {
                onSMS(item)
            }

            override fun onChatButtonSelected(item: ContactModel) {
                onChat(item)
            }

            override fun onWhatsappButtonSelected(item: ContactModel) {
                onWhatsapp(item)
            }
        })
        val mLayoutManager = LinearLayoutManager(context)
        binding.rcvLoadContacts.layoutManager = mLayoutManager
        binding.rcvLoadContacts.adapter = loadContactAdapter
    }

    /**
     * An empty list hides the others section; a non-empty list shows it unless the booking is an
     * LTL combo booking, and with no booking in the view model the visibility is left unchanged.
     */
    private fun displayOthersContact(otherContacts: List<ContactModel>) {
        if (otherContacts.isEmpty()) {
            binding.layoutOther.visibility = View.GONE
        } else {
            viewModel.bookingModel?.also {
                if (!otherContacts.isEmpty()) {
                    if (!it.isLtlComboBooking) {
                        binding.layoutOther.visibility = View.VISIBLE
                    }
                }
            }

            // Same booker-phone rule as displayLoadContacts: only a booker in first place supplies
            // it.
            var bookerPhone = ""
            if (otherContacts.isNotEmpty() && otherContacts[0].contactType
                == ContactType.CONTACT_BOOKER
            ) {
                bookerPhone = otherContacts[0].phone
            }
            othersContactAdapter = ContactListAdapterV3(
                requireContext(),
                otherContacts,
                bookerPhone,
                channelModel,
                isSpilBooking
            )
            othersContactAdapter?.setListeners(object : OnContactListSelectedListener {
                override fun onCallButtonSelected(item: ContactModel) {
                    onCall(item)
                }

                override fun onSMSButtonSelected(item: ContactModel) {
                    onSMS(item)
                }

                override fun onChatButtonSelected(item: ContactModel) {
                    onChat(item)
                }

                override fun onWhatsappButtonSelected(item: ContactModel) {
                    onWhatsapp(item)
                }
            })
            val mLayoutManager = LinearLayoutManager(context)
            binding.rcvOthersContact.layoutManager = mLayoutManager
            binding.rcvOthersContact.adapter = othersContactAdapter
        }
    }

    /**
     * Refreshes the top and others lists only; the load contacts adapter is not notified.
     */
    fun notifyDataChange() {
        topContactAdapter?.notifyDataSetChanged()
        othersContactAdapter?.notifyDataSetChanged()
    }

    /**
     * Calling goes through the permission helper with the raw phone number, and the dialog is
     * dismissed right after.
     */
    fun onCall(item: ContactModel) {
        PermissionUtils.checkPhonePermissionAndCallPhoneNumber(context, item.phone)
        this.dismiss()
    }

    fun onSMS(item: ContactModel) {
        // Builds an sms: URI from the raw phone, e.g. +6612345 gives sms:+6612345; the booking
        // must be non-null or the !! throws, and the empty sms_body extra is added only when its
        // id is non-empty.
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("sms:" + item.phone)
        val bookingModel = viewModel.bookingModel!!
        if (!TextUtils.isEmpty(bookingModel.id)) {
            intent.putExtra("sms_body", "")
        }
        startActivity(intent)
        this.dismiss()
    }

    fun onChat(item: ContactModel) {
        // Customer-service contacts go to onChatCS; any other contact opens MessageActivity with
        // the booking, a fleet flag for fleet contacts, the optional LTL booking id and the
        // contact name.
        if (item.contactType === ContactType.CONTACT_CS) {
            onChatCS()
        } else {
            val bundle = Bundle()
            bundle.putParcelable("BUNDLE_BOOKING", viewModel.bookingModel)
            if (item.contactType === ContactType.CONTACT_FLEET) {
                bundle.putBoolean("BUNDLE_CHAT_WITH_FLEET", true)
            }

            item.ltlBookingId?.let {
                bundle.putString("BUNDLE_LTL_BOOKING_ID", it)
            }

            bundle.putString("BUNDLE_NAME_TAG", item.name)
            val intent = Intent(context, MessageActivity::class.java)
            // With CLEAR_TOP and SINGLE_TOP, an existing MessageActivity in the task is brought
            // forward by clearing the activities above it and receives these extras as a new
            // intent.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.putExtras(bundle)
            startActivity(intent)
        }
        // Runs for both branches, so for customer-service chat the dialog closes right after
        // onChatCS returns, even when it has only shown the country picker.
        this.dismiss()
    }

    private fun onChatCS() {
        // The logged-in driver's country code is used first and the global country code is the
        // fallback; if both are empty the driver must pick a country.
        var countryCodeCurrentLogin: String? =
            DriverUserManager.getCurrentDriverUser(context)?.countryCode
        if (TextUtils.isEmpty(countryCodeCurrentLogin)) {
            countryCodeCurrentLogin =
                LanlatixGlobal.getCountry_code(requireContext())
        }
        if (!TextUtils.isEmpty(countryCodeCurrentLogin)) {
            LanlatixGlobal.setDriver_country_code(countryCodeCurrentLogin!!)
            // Hotline notifications are set up only when initializingHotline returns true; the
            // host is notified either way.
            if (HotlineUtils.initializingHotline(countryCodeCurrentLogin)) {
                HotlineUtils.initializationHotlineNotification()
            }
            listener!!.onChatClicked()
        } else {
            // The picker offers exactly three fixed entries in this order, so the callback's
            // position indexes straight into listCountry.
            val listCountry = arrayListOf<ServiceAreaModel>()

            val thailand = ServiceAreaModel()
            thailand.countryCode = "TH"
            thailand.name = "Thailand"
            listCountry.add(thailand)

            val indonesia = ServiceAreaModel()
            indonesia.countryCode = "ID"
            indonesia.name = "Indonesia"
            listCountry.add(indonesia)

            val philippines = ServiceAreaModel()
            philippines.countryCode = "PH"
            philippines.name = "Philippines"
            listCountry.add(philippines)

            context?.let {
                val choseCountryDialog = ChooseCountryDialog(it, listCountry)
                choseCountryDialog.setICallBack { position ->
                    var countryCode = listCountry[position].countryCode
                    // The chosen code is lowercased with Locale.ROOT, e.g. TH becomes th, before
                    // being stored; a null code becomes empty, and the tap is then ignored with
                    // the picker left open.
                    countryCode = if (countryCode == null) "" else countryCode.lowercase(Locale.ROOT)
                    if (!TextUtils.isEmpty(countryCode)) {
                        LanlatixGlobal.setDriver_country_code(countryCode)
                        if (countryCode?.let { code -> HotlineUtils.initializingHotline(code) } == true) {
                            HotlineUtils.initializationHotlineNotification()
                        }
                        listener!!.onChatClicked()
                        choseCountryDialog.dismiss()
                    }
                }
                choseCountryDialog.show()
            }
        }
    }

    fun onWhatsapp(item: ContactModel) {
        val url = "https://wa.me/" + item.phone.replace("+", "")
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        startActivity(browserIntent)
        this.dismiss()
    }

    /**
     * Casts every notifying Observable to BaseObservable; for the unread-message key, matched
     * case-insensitively, the payload is cast to Int and shown on the others list only.
     */
    val observer: Observer = Observer { observable: Observable?, o: Any? ->
        if ((observable as BaseObservable).key.equals(
                "OBSERVER_NOTIFY_UNREAD_MESSAGE_FRESHCHAT",
                ignoreCase = true
            )
        ) {
            val unreadCount = o as Int
            othersContactAdapter?.setCSMessageUnread(unreadCount)
        }
    }


    /**
     * Must be called before the view is created to affect the starting panel and the view model's
     * shipment id; later calls only change the field.
     */
    fun setShipment(shipmentId: String) {
        Log.d(TAG, "setShipment: $shipmentId")
        ltlBookingId = shipmentId
    }

    companion object {
        const val TAG = "ContactDialogV2"

        /**
         * Duration in milliseconds for both panel slides, in each direction.
         */
        private const val DURATION_ANIMATION = 300L
    }
}
