/*
 * Shows a booking's customer attachments as a non-scrolling grid of three per row and hands
 * download taps to the base fragment's download logic. newInstance packs the arguments and
 * onCreate reads them back. Once the view exists, the fragment asks the view model to load
 * attachments for the stored LTL id. LTL bookings are then drawn from the view model's live data,
 * and other bookings from the attachments already inside the booking model. Both paths pass their
 * list to initCustomerAttachment, which filters, pads and binds it to an adapter along with any
 * changed-field reference ids.
 */
package com.lanlatix.driver.ui.booking_detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.driver.adapter.AttachmentAdapter
import com.lanlatix.driver.base.BaseAttachmentFragment
import com.lanlatix.driver.data.driver.model.DriverModel
import com.lanlatix.driver.databinding.FragmentAttachmentsBinding
import com.lanlatix.driver.databinding.LayoutBookingDetailsCustomerAttachmentBinding
import com.lanlatix.driver.model.BookingAttachmentModel
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.util.EditBookingHelper
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implementing the adapter listener lets the adapter's download taps reach the base class's
 * download state directly.
 */
class AttachmentsFragment : BaseAttachmentFragment(), AttachmentAdapter.AttachmentListener {

    private var bookingModel: BookingModel? = null
    private var driverModel: DriverModel? = null
    private var isHideBottomButton = false
    /**
     * Null only when the fragment was created without arguments, since the argument read falls
     * back to an empty string.
     */
    private var ltlBookingId: String? = null
    private lateinit var binding: FragmentAttachmentsBinding
    private val attachmentAndNoteViewModel: AttachmentAndNoteViewModel by viewModel()

    companion object {
        @JvmStatic
        fun newInstance(
            bookingModel: BookingModel,
            isHideBottomButton: Boolean,
            ltlBookingId: String = ""
        ): AttachmentsFragment {
            val fragment = AttachmentsFragment()
            val bundle = Bundle()
            // These keys must match the ones read in onCreate, or the values come back as null or
            // false.
            bundle.putParcelable("BUNDLE_BOOKING", bookingModel)
            bundle.putBoolean("BUNDLE_VIEW_DETAIL_WITHOUT_SLIDE_TO_SIGN", isHideBottomButton)
            bundle.putString("LTL_BOOKING_ID", ltlBookingId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            bookingModel = requireArguments().getParcelable("BUNDLE_BOOKING")
            isHideBottomButton = requireArguments().getBoolean(
                "BUNDLE_VIEW_DETAIL_WITHOUT_SLIDE_TO_SIGN",
                false
            )
            ltlBookingId = requireArguments().getString("LTL_BOOKING_ID", "")
        }
        // Loaded once per fragment creation, not on each view recreation.
        driverModel = DriverUserManager.getCurrentDriverUser(this.context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAttachmentsBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        observeDataChanged()
    }

    private fun initData() {
        // The request is sent whenever the id is non-null, including the empty default, whether or
        // not the booking is LTL.
        ltlBookingId?.let {
            attachmentAndNoteViewModel.callApiGetAttachments(requireContext(), it)
        }
    }

    private fun observeDataChanged() {
        // LTL bookings re-render on every live-data emission. Observing with viewLifecycleOwner
        // stops updates when the view is destroyed, so the binding is never touched after that.
        if (bookingModel?.isLtl == true) {
            attachmentAndNoteViewModel.bookingAttachments.observe(viewLifecycleOwner) {
                val viewCustomerAttachment: LayoutBookingDetailsCustomerAttachmentBinding =
                    binding.layoutCustomerAttachment
                if (it.isNotEmpty()) {
                    initCustomerAttachment(viewCustomerAttachment.layoutAttachmentContainer, it)
                    viewCustomerAttachment.root.visibility = View.VISIBLE
                } else viewCustomerAttachment.root.visibility = View.GONE
            }
        } else {
            // This is a single render from the parcelled booking. If the booking or its attachment
            // list is null, the section keeps the visibility set in the layout.
            bookingModel?.booking_attachments?.let {
                val viewCustomerAttachment: LayoutBookingDetailsCustomerAttachmentBinding =
                    binding.layoutCustomerAttachment
                if (it.isNotEmpty()) {
                    initCustomerAttachment(viewCustomerAttachment.layoutAttachmentContainer, it)
                    viewCustomerAttachment.root.visibility = View.VISIBLE
                } else viewCustomerAttachment.root.visibility = View.GONE
            }
        }
    }

    private fun initCustomerAttachment(
        rvCustomerAttachment: RecyclerView?,
        customerAttachmentList: List<BookingAttachmentModel>
    ) {
        val attachmentList = ArrayList<BookingAttachmentModel>()

        // Only images and PDFs are shown in the list
        val listViewAttachmentList: List<BookingAttachmentModel> = customerAttachmentList.filter {
            // Any other type is dropped before padding, so a list with only other types counts as
            // empty here but still shows the section with blanks.
            it.isImage() || it.isPdf()
        }
        attachmentList.addAll(listViewAttachmentList)

        // pad with empty models so the list fills complete rows of three
        while (attachmentList.size % 3 > 0) {
            attachmentList.add(BookingAttachmentModel())
        }

        // Get the attachment reference ids in the fields_changes
        val attachmentReferenceIds: ArrayList<Any>? = bookingModel?.fields_changes?.let {
            EditBookingHelper.findReferenceField(
                fieldsChanges = it,
                fieldName = "booking_attachments"
            )
        }

        // show the attachment list view
        val attachmentAdapter = AttachmentAdapter(
            context = requireContext(),
            adapterTagName = "Attach",
            attachmentList = attachmentList,
            listener = this,
            valuesHasChangedList = attachmentReferenceIds
        )
        // Vertical scrolling is turned off so the grid does not scroll on its own.
        val flexBoxLayoutManager: FlexboxLayoutManager = object : FlexboxLayoutManager(activity) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        flexBoxLayoutManager.justifyContent = JustifyContent.SPACE_BETWEEN
        flexBoxLayoutManager.flexWrap = FlexWrap.WRAP
        flexBoxLayoutManager.flexDirection = FlexDirection.ROW
        rvCustomerAttachment?.layoutManager = flexBoxLayoutManager
        rvCustomerAttachment?.adapter = attachmentAdapter
    }

    /**
     * downloadFile takes no arguments, so the URL and file name are stored in the base class
     * first. The progress view is keyed by URL, so concurrent downloads each keep their own bar.
     */
    override fun onDownloadFileBtnClicked(url: String, fileName: String, progressbar: View) {
        downloadFileUrl = url
        downloadFileName = fileName
        progressViewMap[url] = progressbar
        downloadFile()
    }
}
