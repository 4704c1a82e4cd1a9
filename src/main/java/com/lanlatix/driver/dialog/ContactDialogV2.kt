package com.lanlatix.driver.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.driver.R
import com.lanlatix.driver.adapter.ContactListAdapterV3
import com.lanlatix.driver.adapter.ContactListAdapterV3.ContactViewHolder
import com.lanlatix.driver.app.LanlatixGlobal
import com.lanlatix.driver.app.MainApplication
import com.lanlatix.driver.chat.ChannelModel
import com.lanlatix.driver.chat.MessageActivity
import com.lanlatix.driver.data.service_areas.model.ServiceAreaModel
import com.lanlatix.driver.data.setting.model.SettingsModel
import com.lanlatix.driver.listener.OnContactListSelectedListener
import com.lanlatix.driver.model.BaseObservable
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.model.ContactModel
import com.lanlatix.driver.model.ContactType
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.util.ChatUtils
import com.lanlatix.driver.util.Dlog
import com.lanlatix.driver.util.HotlineUtils
import com.lanlatix.driver.util.PermissionUtils
import com.lanlatix.driver.util.ScreenshotUtil
import com.lanlatix.driver.util.extensions.isNullOrZero
import com.freshchat.consumer.sdk.Freshchat
import com.orhanobut.hawk.Hawk
import java.util.Observable
import java.util.Observer

class ContactDialogV2 : DialogFragment, View.OnClickListener {


    private var bookingModel: BookingModel? = null
    private var otherContacts: List<ContactModel>? = null
    private var currentDestinationContact : ContactModel? = null
    private var currentDestinationContactVh : ContactViewHolder? = null
    private var currentDestinationContactView: View? = null
    private var csContact : ContactModel? = null
    private var csContactVh : ContactViewHolder? = null
    private var csContactView: View? = null
    private var fleetContact : ContactModel? = null
    private var fleetContactVh : ContactViewHolder? = null
    private var fleetContactView: View? = null
    private var contactListView : RecyclerView? = null
    private var headerIndicator : ImageView? = null
    private var layoutOther : ConstraintLayout? = null
    /*** Being set from outside component*/
    private var channelModel: ChannelModel? = null
    private var isSpilBooking: Boolean = false
    private var listener: ICallBack? = null

    constructor()
    /**
     * Contacts are split into their slots before the view exists. The contacts, the booking and
     * the split flag also go into the arguments, from which onCreate reads them back when the
     * system recreates the dialog with the no-argument constructor. The channel cannot be kept
     * there, so a recreated dialog has none.
     */
    constructor(allContacts: List<ContactModel>,
                bookingModel: BookingModel?,
                channelModel: ChannelModel?,
                isSpilBooking: Boolean
    ) {
        orderContact(allContacts)
        this.bookingModel = bookingModel
        this.channelModel = channelModel
        this.isSpilBooking = isSpilBooking
        arguments = Bundle().apply {
            putParcelableArrayList(ARG_CONTACTS, ArrayList(allContacts))
            putParcelable(ARG_BOOKING, bookingModel)
            putBoolean(ARG_IS_SPIL_BOOKING, isSpilBooking)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.ContactDialogStyle)
        // Recreated by the system: the fields are empty, the arguments still hold the values.
        if (otherContacts == null) arguments?.let {
            it.getParcelableArrayList<ContactModel>(ARG_CONTACTS)?.let { contacts -> orderContact(contacts) }
            bookingModel = it.getParcelable(ARG_BOOKING)
            isSpilBooking = it.getBoolean(ARG_IS_SPIL_BOOKING)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // requestFeature must run before the window's content is set, so it is called here, before
        // the view is returned.
        dialog?.window?.apply {
            requestFeature(Window.FEATURE_NO_TITLE)
            setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
            // With dimming cleared and a transparent background, the screen behind stays visible.
            // Taps on the root layout dismiss the dialog.
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setBackgroundDrawableResource(R.color.cl_float_transparent)
        }
        return inflater.inflate(R.layout.dialog_contact, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ScreenshotUtil.prevent(dialog)
        rootLayout = view.findViewById(R.id.dialog_contact_view)
        rootLayout?.setOnClickListener(this)

        // Current destination
        currentDestinationContactView = view.findViewById(R.id.layoutCurrentDestination)
        // The first getAdapter call builds the adapter here, from the otherContacts that
        // orderContact has already filled. The fixed rows reuse its view holder to bind.
        currentDestinationContactVh = getAdapter()?.ContactViewHolder(currentDestinationContactView!!)
        showCurrentDestinationContact()

        // CS
        csContactView = view.findViewById(R.id.layoutCsContact)
        csContactVh = getAdapter()?.ContactViewHolder(csContactView!!)
        showCsContact()

        // Fleet
        fleetContactView = view.findViewById(R.id.layoutFleetContact)
        fleetContactVh = getAdapter()?.ContactViewHolder(fleetContactView!!)
        showFleetContact()


        // other contacts
        layoutOther = view.findViewById(R.id.layoutOther)
        layoutOther?.setOnClickListener(this)

        headerIndicator = view.findViewById(R.id.ivExpand)
        contactListView = view.findViewById(R.id.dialog_contact_listview)

        showOtherContacts()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The check is on the attaching context, so a host activity that does not implement
        // ICallBack makes attach throw.
        if (context !is ICallBack) {
            throw RuntimeException("$context must implement ICallBack")
        }

        listener = context
    }


    //////////////////////////////////////////////////////////////////////
    //                              Order Contacts
    //////////////////////////////////////////////////////////////////////

    /**
     * Order contacts to corresponding fields,
     * Booker's contacts is being inserted to first elem if existed.
     */
    private fun orderContact(contacts: List<ContactModel>) = contacts.run {
        val ordered = mutableListOf<ContactModel>()
        var bookerContact: ContactModel? = null
        for (contact in contacts) {
            when (contact.contactType) {
                ContactType.CONTACT_CURRENT_DESTINATION -> currentDestinationContact = contact
                ContactType.CONTACT_FLEET -> fleetContact = contact
                ContactType.CONTACT_CS -> csContact = contact
                ContactType.CONTACT_BOOKER -> bookerContact = contact
                else -> ordered.add(contact)
            }
        }
        if (bookerContact != null)
            ordered.add(0, bookerContact)
        otherContacts = ordered
    }.let { }

    //////////////////////////////////////////////////////////////////////
    //                              Adapter
    //////////////////////////////////////////////////////////////////////

    private var adapter: ContactListAdapterV3? = null

    private fun getAdapter(): ContactListAdapterV3? {
        // Built once and reused. It needs a context, so it must not be first called before attach.
        if (adapter == null)
            adapter = ContactListAdapterV3(
                requireContext(),
                otherContacts ?: emptyList(),
                otherContacts?.firstOrNull()?.contactType.let {
                    if (it == ContactType.CONTACT_BOOKER)
                        otherContacts!![0].phone
                    else ""
                },
                channelModel,
                isSpilBooking
            ).also {
                it.setListeners(
                    object : OnContactListSelectedListener {
                        override fun onCallButtonSelected(item: ContactModel) {
                            PermissionUtils.checkPhonePermissionAndCallPhoneNumber(context, item.phone)
                            // Each action dismisses the dialog after it starts, whatever the
                            // outcome.
                            dismiss()
                        }

                        override fun onSMSButtonSelected(item: ContactModel) {
                            try {
                                Intent(Intent.ACTION_VIEW).also { intentSMS ->
                                    intentSMS.data = Uri.parse("sms:" + item.phone)

                                    if (!TextUtils.isEmpty(bookingModel?.id))
                                        intentSMS.putExtra("sms_body", "")

                                    startActivity(intentSMS)
                                }
                            } catch (e: ActivityNotFoundException) {
                                Dlog.e(e.message)
                            }
                            dismiss()
                        }

                        override fun onChatButtonSelected(item: ContactModel) {
                            if(item.contactType == ContactType.CONTACT_CS) {
                                onChatButtonSelectedCS()
                            } else {
                                Bundle().also { bundle ->
                                    bundle.putParcelable("BUNDLE_BOOKING", bookingModel)
                                    if (item.contactType == ContactType.CONTACT_FLEET)
                                        bundle.putBoolean("BUNDLE_CHAT_WITH_FLEET", true)

                                    // Recipient extras are added only when chatting with a
                                    // recipient whose id is neither null nor zero.
                                    if (item.isChatWithRecipient && !item.recipient_id.isNullOrZero()) {
                                        bundle.putInt("BUNDLE_RECIPIENT_ID", item.recipient_id!!)
                                        bundle.putString("BUNDLE_RECIPIENT_NAME", item.name)
                                    }
                                    startActivity(
                                        Intent(
                                            context,
                                            MessageActivity::class.java
                                        ).apply {
                                            // CLEAR_TOP with SINGLE_TOP reuses a MessageActivity
                                            // already in the task instead of stacking a second
                                            // one.
                                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                            putExtras(bundle)
                                        }
                                    )
                                }
                            }
                            dismiss()
                        }


                        override fun onWhatsappButtonSelected(item: ContactModel) {
                            val phoneNumber = "https://wa.me/" + item.phone.replace("+", "")
                            Intent(Intent.ACTION_VIEW).apply {
                                data = Uri.parse(phoneNumber)
                            }.also {
                                startActivity(it)
                            }
                            dismiss()
                        }
                    }
                )
            }

        return adapter
    }

    /**
     * Chat with CS button is selected
     */
    private fun onChatButtonSelectedCS() {
        // Uses the driver's country code first and falls back to the global one. If both are
        // empty, the driver picks from a fixed list of three.
        var freshchatUserLocale: String? = DriverUserManager.getCurrentDriverUser(context)?.countryCode ?: ""
        if (TextUtils.isEmpty(freshchatUserLocale))
            freshchatUserLocale = LanlatixGlobal.getCountry_code(requireContext())

        if (!TextUtils.isEmpty(freshchatUserLocale)) {
            LanlatixGlobal.setDriver_country_code(freshchatUserLocale!!)

            // HotlineUtils
            if (HotlineUtils.initializingHotline(freshchatUserLocale)) {
                HotlineUtils.initializationHotlineNotification()
            }

            listener?.onChatClicked()
        } else {

            // Country selection list
            val countries = mutableListOf<ServiceAreaModel>().apply {
                add(ServiceAreaModel().apply {
                    countryCode = "TH"
                    name = "Thailand"
                })
                add(ServiceAreaModel().apply {
                    countryCode = "ID"
                    name = "Indonesia"
                })
                add(ServiceAreaModel().apply {
                    countryCode = "PH"
                    name = "Philippines"
                })
            }

            val dialog = ChooseCountryDialog(requireContext(), countries)
            dialog.setICallBack { index ->
                val countryCode = countries[index].countryCode?.lowercase() ?: ""
                if (!TextUtils.isEmpty(countryCode)) {
                    LanlatixGlobal.setDriver_country_code(countryCode)

                    // HotlineUtils
                    if (HotlineUtils.initializingHotline(countryCode))
                        HotlineUtils.initializationHotlineNotification()

                    listener?.onChatClicked()
                    dialog.dismiss()
                }
            }
            dialog.show()
        }
    }

    //////////////////////////////////////////////////////////////////////
    //                            Life Cycle
    //////////////////////////////////////////////////////////////////////

    override fun onStart() {
        super.onStart()
        // Registered only between start and stop, so unread updates sent while stopped are not
        // received. The count is requested after registering, so its result can reach the
        // observer.
        BaseObservable.getInstance().register(observer)
        val cs = Freshchat.getInstance(MainApplication.instance)
        ChatUtils.getUnreadMessageCount(cs)
    }

    override fun onStop() {
        super.onStop()
        BaseObservable.getInstance().unregister(observer)
    }

    private fun onExpand(willExpand: Boolean) {
        // Cancels any running rotation so two animators never drive the indicator at once. A
        // one-value ofFloat starts from the current angle, so a reversal mid-way continues from
        // there.
        indicatorAnimator?.cancel()
        indicatorAnimator =
            if (willExpand) ObjectAnimator.ofFloat(headerIndicator, View.ROTATION, ROTATION_EXPANDED.toFloat())
            else ObjectAnimator.ofFloat(headerIndicator, View.ROTATION, ROTATION_COLLAPSED.toFloat())
        indicatorAnimator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                indicatorAnimator = null
            }
        })
        indicatorAnimator?.start()
    }

    //////////////////////////////////////////////////////////////////////
    //                            Show Data
    //////////////////////////////////////////////////////////////////////

    private var indicatorAnimator: Animator? = null
    private var rootLayout: LinearLayout? = null

    /**
     * Each fixed slot binds its contact through the adapter's row holder. A slot with no contact
     * is hidden.
     */
    private fun showCurrentDestinationContact() = currentDestinationContact?.run {
        currentDestinationContactVh!!.bind(this)
    } ?: run {
        currentDestinationContactView!!.visibility = View.GONE
    }

    private fun showCsContact() = csContact?.run {
        csContactVh!!.bind(this)
    } ?: run {
        csContactView?.visibility = View.GONE
    }

    private fun showFleetContact() = fleetContact?.run {
        fleetContactVh!!.bind(this)
    } ?: run {
        fleetContactView?.visibility = View.GONE
    }

    /**
     * The other-contacts section is hidden when the list is null or empty. The RecyclerView gets
     * an adapter only when there is something to show.
     */
    private fun showOtherContacts() = otherContacts?.run {
        if (isEmpty())
            view?.findViewById<View?>(R.id.layoutOther)?.visibility = View.GONE
        else {
            contactListView?.layoutManager = LinearLayoutManager(context)
            contactListView?.adapter = getAdapter()
        }
    } ?: run {
        view?.findViewById<View?>(R.id.layoutOther)?.visibility = View.GONE
    }

    //////////////////////////////////////////////////////////////////////
    //                            Customized Methods
    //////////////////////////////////////////////////////////////////////

    fun notifyDataChange() {
        // Only the destination row and the list are refreshed here. The CS and fleet rows keep
        // their last binding.
        getAdapter()?.apply {
            showCurrentDestinationContact()
            notifyDataSetChanged()
        }
    }

    //////////////////////////////////////////////////////////////////////
    //                            Click Listeners
    //////////////////////////////////////////////////////////////////////

    override fun onClick(view: View) {
        when (view.id) {
            R.id.dialog_contact_view -> dismiss()
            R.id.layoutOther -> onLayoutOtherClicked()
            else -> {}
        }
    }

    private fun onLayoutOtherClicked() {
        // A visible list collapses. A gone or invisible list, or no list view at all, expands.
        var isToExpand = true
        val toVisibility = (contactListView?.let {
            if (it.visibility == View.VISIBLE) {
                isToExpand = false
                View.GONE
            } else View.VISIBLE
        } ?: run {
            View.VISIBLE
        })
        onExpand(isToExpand)
        contactListView?.visibility = toVisibility
    }

    //////////////////////////////////////////////////////////////////////
    //                            listeners
    //////////////////////////////////////////////////////////////////////

    val observer: Observer = Observer { observable: Observable?, o: Any? ->
        val observableKey = (observable as BaseObservable).key
        if (observableKey.equals("OBSERVER_NOTIFY_UNREAD_MESSAGE_FRESHCHAT", ignoreCase = true)) {
            val number = o as Int
            if (adapter != null) {
                getAdapter()!!.setCSMessageUnread(number)
                showCsContact()
            }
        }
    }


    //////////////////////////////////////////////////////////////////////
    //                            listeners
    //////////////////////////////////////////////////////////////////////

    /**
     * Callback for interaction with Driver's App using this contact dialog
     */
    interface ICallBack {

        /**
         * Manage the action of click (CS) Chat with CS case.
         */
        fun onChatClicked()
    }

    companion object {
        const val TAG = "ContactDialogV2"
        private const val ARG_CONTACTS = "ARG_CONTACTS"
        private const val ARG_BOOKING = "ARG_BOOKING"
        private const val ARG_IS_SPIL_BOOKING = "ARG_IS_SPIL_BOOKING"
        private const val ROTATION_EXPANDED = -180
        private const val ROTATION_COLLAPSED = 0
    }
}
