/*
 * Shows a full-screen hotline sheet that lists two contacts, the fleet dispatcher and customer
 * service, in a RecyclerView. A chat or call tap on a row becomes one of four host callbacks, and
 * then the dialog closes itself. The host registers its callback with setICallBack and may push
 * the fleet unread count with updateUnreadMessage at any time. The count is kept in a field, so an
 * adapter built later still starts with it. The window is sized and made transparent in
 * onCreateView before the layout is inflated, and screenshots of the dialog are blocked once the
 * view exists.
 */
package com.lanlatix.driver.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.driver.R
import com.lanlatix.driver.adapter.DriverFleetHotlineAdapter
import com.lanlatix.driver.databinding.DialogDriverFleetHotlineBinding
import com.lanlatix.driver.model.ContactModel
import com.lanlatix.driver.model.ContactType
import com.lanlatix.driver.util.ScreenshotUtil

class DriverFleetHotLineDialog: DialogFragment() {
    private lateinit var binding: DialogDriverFleetHotlineBinding
    private var listener: ICallBack? = null
    private var contactAdapter: DriverFleetHotlineAdapter? = null
    /**
     * Holds the last count pushed by updateUnreadMessage, or 0 if none was pushed.
     * setupContactAdapter hands it to the adapter, so a count set before the view exists is still
     * shown.
     */
    private var fleetUnreadMessage: Int = 0
    companion object {
        fun newInstance(): DriverFleetHotLineDialog {
            return DriverFleetHotLineDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL,
            R.style.LanlatixCustomDialogV2Style,
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        isCancelable = true
        dialog?.setCanceledOnTouchOutside(true)
        // These window calls run before the fragment's view is placed in the dialog, and
        // requestFeature needs that order.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)
        // With no dimming and a transparent background, the inflated layout covers the whole
        // screen. A tap on its outer container, wired in onViewCreated, is what closes the dialog.
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        context?.let {
            dialog?.window?.setBackgroundDrawable(
                ColorDrawable(ContextCompat.getColor(it, R.color.cl_float_transparent)))
        }
        binding = DialogDriverFleetHotlineBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ScreenshotUtil.prevent(dialog)
        binding.dialogMainContainer.setOnClickListener { dialog?.dismiss() }
        setupContactAdapter()
    }

    private fun setupContactAdapter() {
        val contactList = createContactList()
        contactAdapter = DriverFleetHotlineAdapter(context, contactList, fleetUnreadMessage, getContactListener())
        binding.apply {
            rvContact.layoutManager = LinearLayoutManager(rvContact.context)
            rvContact.adapter = contactAdapter
        }
    }

    /**
     * The adapter receives the rows in list order: fleet dispatcher first, then customer service.
     * The two entries differ only in type and label.
     */
    private fun createContactList(): ArrayList<ContactModel> {
        val contactList = ArrayList<ContactModel>()
        contactList.add(
            ContactModel(
                ContactType.CONTACT_FLEET,
                "",
                getString(R.string.txt_fp_dispatcher),
                "",
                false,
                true
            )
        )
        contactList.add(
            ContactModel(
                ContactType.CONTACT_CS,
                "",
                getString(R.string.txt_lanlatix_cs),
                "",
                false,
                true
            )
        )
        return contactList
    }
    private fun getContactListener(): DriverFleetHotlineAdapter.ICallBack {
        return object : DriverFleetHotlineAdapter.ICallBack {
            override fun onChatClicked(contact: ContactModel) {
                // Only the two listed types map to callbacks. Any other type, or a listener that
                // was never set, goes straight to the dismiss below.
                when (contact.contactType) {
                    ContactType.CONTACT_CS -> {
                        listener?.onChatWithCS()
                    }
                    ContactType.CONTACT_FLEET -> {
                        listener?.onChatWithFleet()
                    }
                    else -> {}
                }
                dialog?.dismiss()
            }

            override fun onCallClicked(contact: ContactModel) {
                when (contact.contactType) {
                    ContactType.CONTACT_CS -> {
                        listener?.onCallWithCS()
                    }
                    ContactType.CONTACT_FLEET -> {
                        listener?.onCallWithFleet()
                    }
                    else -> {}
                }
                dialog?.dismiss()
            }

        }
    }

    fun setICallBack(listener: ICallBack) {
        this.listener = listener
    }

    interface ICallBack {
        fun onChatWithFleet()
        fun onCallWithFleet()
        fun onChatWithCS()
        fun onCallWithCS()
    }

    /**
     * Before the view exists, contactAdapter is null, so only the field changes and
     * setupContactAdapter picks it up later. After that, the adapter is updated directly. For
     * example, calling this with 3 before the dialog is shown makes the adapter start with 3.
     */
    fun updateUnreadMessage(unreadNumber: Int) {
        contactAdapter?.updateUnreadNumber(unreadNumber)
        fleetUnreadMessage = unreadNumber
    }

}
