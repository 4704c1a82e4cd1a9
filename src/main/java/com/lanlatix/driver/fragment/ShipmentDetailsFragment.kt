/*
 * Shows one shipment of a booking as a full-screen dialog fragment. It reads a BookingModel, a
 * hide-bottom-button flag and an LTL booking id from its arguments or saved state. It then fills
 * in the toolbar title, job number, characteristic icons, booking photos and customer note, and
 * hosts child fragments for locations, customer attachments and cargo handling units.
 * onViewCreated runs setup in a fixed order: icon geometry, view lookup, listeners, then data.
 * Icons appear only after a BookingApi request succeeds. Attachment downloads go through a
 * storage-permission check, and a URL-keyed map lets each finished download hide its own progress
 * view.
 */
package com.lanlatix.driver.fragment

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.CustomDialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.lanlatix.driver.R
import com.lanlatix.driver.adapter.AttachmentAdapter
import com.lanlatix.driver.app.LanlatixGlobal
import com.lanlatix.driver.chat.ChannelModel
import com.lanlatix.driver.constant.HttpResultCode
import com.lanlatix.driver.constant.NewConstants
import com.lanlatix.driver.data.driver.model.DriverModel
import com.lanlatix.driver.data.setting.SettingRepository
import com.lanlatix.driver.data.setting.model.SettingsModel
import com.lanlatix.driver.databinding.FragmentShipmentDetailsBinding
import com.lanlatix.driver.dialog.CommonDialog
import com.lanlatix.driver.dialog.ContactDialogV3
import com.lanlatix.driver.dialog.LanlatixCustomDialogV2
import com.lanlatix.driver.model.BookingAttachmentModel
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.model.CommonErrorModel
import com.lanlatix.driver.model.eventbus_event.BaseEvent
import com.lanlatix.driver.networking.NetworkingUtil
import com.lanlatix.driver.networking.ResponseHandler
import com.lanlatix.driver.networking.api_wapper.BookingApi
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.ui.booking_detail.AttachmentsFragment
import com.lanlatix.driver.ui.booking_detail.ShipmentDetailViewModel
import com.lanlatix.driver.ui.booking_detail.cargo_shipment.CargoHandlingUnitFragment
import com.lanlatix.driver.ui.booking_detail.location_list.LocationListFragment
import com.lanlatix.driver.ui.util.setVisible
import com.lanlatix.driver.util.DeviceDimensionsHelper
import com.lanlatix.driver.util.DownloadFileManager
import com.lanlatix.driver.util.EditBookingHelper
import com.lanlatix.driver.util.OutputUtil
import com.lanlatix.driver.util.PermissionUtils
import com.lanlatix.driver.util.extensions.toAlphabetCharacter
import com.lanlatix.driver.util.shipment.ShipmentHelper
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.squareup.picasso.Picasso

import io.sellmair.disposer.Disposer
import io.sellmair.disposer.disposeBy
import io.sellmair.disposer.onStop

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

import pub.devrel.easypermissions.EasyPermissions

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Acts as its own click listener for the toolbar icons and the characteristics panel, and as the
 * attachment adapter's listener for download buttons.
 */
class ShipmentDetailsFragment : CustomDialogFragment(), View.OnClickListener, AttachmentAdapter.AttachmentListener {
    private lateinit var binding: FragmentShipmentDetailsBinding
    private val settingRepository : SettingRepository by inject()
    private val shipmentDetailViewModel: ShipmentDetailViewModel by sharedViewModel()
    /**
     * Collects the settings request subscription and is disposed in onDestroy; the service-icon
     * request is tied to onStop instead.
     */
    private val disposer = Disposer()

    private var layoutIconsContainer: FlexboxLayout? = null

    /**
     * Holds the most recent download request; downloadFile reads this field and downloadFileName
     * rather than taking parameters.
     */
    private var downloadFileUrl: String? = null
    private var permissionDialog: CommonDialog? = null
    private var downloadFileName: String? = null
    /**
     * Receiver returned by DownloadFileManager.initDownloadCompleted; each download overwrites it,
     * and onStop unregisters it and sets it back to null.
     */
    private var receiverDownloadCompleted: BroadcastReceiver? = null
    private var currentLegendDialog: CommonDialog? = null
    private var tvCharacteristicsUpdated: TextView? = null
    private var tvJobNumber: TextView? = null
    private var tvJobNumberUpdated: TextView? = null
    private var mBookingModel: BookingModel? = null
    private var layoutLanlatixAttachmentContainer: RecyclerView? = null
    private var settingModel: SettingsModel? = null
    private var ivNavBack: ImageView? = null
    private var ivContactCS: ImageView? = null
    private var contactDialog: ContactDialogV3? = null
    private var channelModel: ChannelModel? = null
    private var driverModel: DriverModel? = null
    /**
     * Keyed by download URL, so a finished download hides only the progress view of its own URL;
     * entries are removed once hidden.
     */
    private val progressViewMap = HashMap<String, View>()
    /**
     * These four pixel metrics are set in initTotalIconsAndMarginIncrease and are used when laying
     * out the characteristic icons.
     */
    private var totalIconsOnOneLine = 0
    private var defaultMargin = 0
    private var defaultImageSize = 0
    private var marginIncrease = 0
    /**
     * Empty when no id was passed; used to pick the shipment for the title, to filter photos, and
     * passed to every child fragment.
     */
    private var ltlBookingId: String = ""
    /**
     * Stored under BUNDLE_VIEW_DETAIL_WITHOUT_SLIDE_TO_SIGN and passed on to the location,
     * attachment and cargo child fragments.
     */
    private var isHideBottomButton : Boolean = false


    companion object {
        private const val TAG = "ShipmentDetailsFragment"
        /**
         * Horizontal padding of the icon container's parent, in dp, subtracted from the display
         * width before icons are counted.
         */
        private const val PADDING_OF_PARENT = 20F


        /**
         * Sets no arguments, so unless the caller adds them mBookingModel stays null and initData
         * shows nothing.
         */
        fun newInstance() = ShipmentDetailsFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.AppTheme)
        // Saved state wins over arguments; onSaveInstanceState writes the same three keys, so a
        // recreated fragment restores what it last held.
        if (savedInstanceState != null) {
            mBookingModel = savedInstanceState.getParcelable("BUNDLE_BOOKING")
            isHideBottomButton =savedInstanceState.getBoolean("BUNDLE_VIEW_DETAIL_WITHOUT_SLIDE_TO_SIGN",false)
            // The default keeps ltlBookingId non-null when the key is absent.
            ltlBookingId = savedInstanceState.getString("LTL_BOOKING_ID","")
        } else {
            arguments?.let {
                mBookingModel = it.getParcelable("BUNDLE_BOOKING")
                isHideBottomButton =it.getBoolean("BUNDLE_VIEW_DETAIL_WITHOUT_SLIDE_TO_SIGN",false)
                ltlBookingId = it.getString("LTL_BOOKING_ID","")
            }
        }
        // May be null; showContactDialog then fetches settings from the API before it opens the
        // contact dialog.
        settingModel = settingRepository.getLocalSettings()
        driverModel = DriverUserManager.getCurrentDriverUser(context)
        // Runs only after all three values have been read from the bundle, so the order of these
        // steps matters.
        savedInstanceState?.clear()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Drops any keys already in the bundle before the three that onCreate reads are written.
        outState.clear()
        outState.putParcelable("BUNDLE_BOOKING", mBookingModel)
        outState.putBoolean("BUNDLE_VIEW_DETAIL_WITHOUT_SLIDE_TO_SIGN", isHideBottomButton)
        outState.putString("LTL_BOOKING_ID", ltlBookingId)
        super.onSaveInstanceState(outState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework adds the returned root view to the
        // container itself.
        binding = FragmentShipmentDetailsBinding.inflate(layoutInflater,container,false)
        return binding.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before initData, because showBookingIcons uses the margins computed here.
        initTotalIconsAndMarginIncrease()
        bindingView()
        // Follows bindingView, since the listeners go onto views that bindingView looks up.
        initViewEvent()
        initData()
        // The note comes from the shared view model rather than mBookingModel; observing with
        // viewLifecycleOwner stops updates once the view is destroyed.
        shipmentDetailViewModel.bookingChild.observe(viewLifecycleOwner){
            showCustomerNote(it)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(baseEvent: BaseEvent?) {
        // Only EVENT_SCROLL_TO_ITEM acts; a null event or name compares unequal, so it is ignored.
        if (baseEvent?.name.equals("EVENT_SCROLL_TO_ITEM")) {
            val layoutIndoorLocation = binding.layoutCargoHandlingUnit
            // A view's top is relative to its own parent, so the grandparent's top is added. For
            // example, grandparent top 400 and container top 120 scroll to y 520.
            val parent = layoutIndoorLocation.parent.parent as View
            val yPosition:Int = (parent.top + layoutIndoorLocation.top)
            binding.svMainLayout.smoothScrollTo(0,yPosition)
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with the unregister call in onStop, so events arrive only while the fragment is
        // started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; that case is logged and otherwise ignored.
        try {
            if (receiverDownloadCompleted != null) {
                context?.unregisterReceiver(receiverDownloadCompleted)
                receiverDownloadCompleted = null
            }
        } catch (iae: IllegalArgumentException) {
            Log.e(TAG, "onStop: ", iae)
        }
    }

    override fun onClick(v: View?) {
        // Matches on view ids; a null view id, or an id that fits none of the views, does nothing.
        when (v?.id) {
            ivNavBack?.id -> {
                onNavBtnClicked()
            }
            ivContactCS?.id ->{
                showContactDialog()
            }
            binding.layoutCharacteristics.root.id -> {
                showLegendPopup()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels a pending settings request started by callApiGetSettings.
        disposer.dispose()
    }

    /**
     * Callback from AttachmentAdapter: it records the URL, file name and progress view, then
     * either starts the download or asks for storage permission.
     */
    override fun onDownloadFileBtnClicked(url: String, fileName: String, progressbar: View) {
        downloadFileUrl = url
        downloadFileName = fileName
        progressViewMap[url] = progressbar
        downloadFile()
    }

    /**
     * Example with a 1080 px display at density 3: margin 24, icon 105, padding 60;
     * (1080-60-24)/129 gives 7 icons, and the leftover 93/7 gives an extra 13 px per icon. The
     * display must fit at least one icon, since totalIconsOnOneLine is the divisor.
     */
    private fun initTotalIconsAndMarginIncrease() {
        defaultMargin = DeviceDimensionsHelper.convertDpToPixel(8f, context)
        defaultImageSize = DeviceDimensionsHelper.convertDpToPixel(35f, context)
        val deviceWidth = DeviceDimensionsHelper.getDisplayWidth(context)
        val parentPadding = DeviceDimensionsHelper.convertDpToPixel(PADDING_OF_PARENT, context)
        totalIconsOnOneLine =
            (deviceWidth - parentPadding - defaultMargin) / (defaultImageSize + defaultMargin)
        marginIncrease =
            (deviceWidth - parentPadding - defaultMargin - totalIconsOnOneLine * (defaultImageSize + defaultMargin)) / totalIconsOnOneLine
    }

    private fun bindingView() {
        ivNavBack = binding.layoutToolbar.findViewById(R.id.ivNavBack)
        ivContactCS = binding.layoutToolbar.findViewById(R.id.ivContactCS)
        // The title takes the id of the shipment matching ltlBookingId and passes it through
        // toAlphabetCharacter; it falls back to 0 when there is no booking or no matching
        // shipment.
        binding.layoutToolbar.findViewById<TextView>(R.id.tvTitle).text =  context?.getString(R.string.txt_load_details,(mBookingModel?.let { bookingModel ->
            ShipmentHelper(bookingModel,requireContext()).getShipmentById(ltlBookingId)?.id?:0
        }?:0).toAlphabetCharacter())

        tvCharacteristicsUpdated =
            binding.layoutCharacteristics.tvCharacteristicsUpdated
        layoutIconsContainer = binding.layoutCharacteristics.flexIconsContainer

        tvJobNumber = binding.layoutJobNumberr.tvJobNumber
        tvJobNumberUpdated = binding.layoutJobNumberr.tvJobNumberUpdated

        // The photos section reuses the attachment layout with its own title string.
        binding.layoutLanlatixAttachment.tvTitleLanlatixAttachment.text = getString(R.string.txt_booking_photos)
        layoutLanlatixAttachmentContainer =
            binding.layoutLanlatixAttachment.layoutAttachmentContainer
    }

    private fun initViewEvent() {
        ivNavBack?.setOnClickListener(this)
        ivContactCS?.setOnClickListener(this)
        binding.layoutCharacteristics.root.setOnClickListener(this)
    }

    private fun initData() {
        // With no booking model, no section or child fragment is set up; icons still wait for the
        // API call started by onGetAnotherBookingService.
        mBookingModel?.let {
            showAddress()
            onGetAnotherBookingService(it)
            showJobNumber()
            showLanlatixAttachment()
            showCustomerAttachment()
            showContactCS()
            showLtlHandlingUnit(it,ltlBookingId)
        }
    }

    /**
     * When shown as a dialog it just dismisses; when embedded without a dialog it clears the
     * booking's high-priority mark and sends a back press to the activity.
     */
    private fun onNavBtnClicked() {
        val dialog: Dialog? = getDialog()
        if (dialog != null) {
            dialog.dismiss()
        } else {
            activity?.let {
                LanlatixGlobal.clearBookingHighPriority(it)
                it.onBackPressed()
            }
        }
    }

    /**
     * Without settings, it fetches them and re-enters this method from the success callback. With
     * settings, it opens the dialog only when the shipment has a non-empty location list and
     * non-empty recipient contacts; otherwise nothing is shown.
     */
    private fun showContactDialog() {
        if (settingModel == null) {
            callApiGetSettings(true)
        } else {
            mBookingModel?.let { bookingModel ->
                val shipmentHelper = ShipmentHelper(bookingModel,requireContext())
                shipmentHelper.getLocationInShipment(ltlBookingId)?.let{
                    if (it.isNotEmpty()){
                        val receiverContacts = shipmentHelper.getRecipientContacts(true)
                        if (!receiverContacts.isNullOrEmpty()){
                            // The returned dialog may be null, so the following calls use safe
                            // calls.
                            contactDialog = PermissionUtils.checkPhonePermissionAndCallPhoneNumberV3(
                                context,
                                bookingModel,receiverContacts.toMutableList(),
                                bookingModel.isSpilBooking(),
                                channelModel)
                            contactDialog?.setShipment(ltlBookingId)
                            contactDialog?.show(childFragmentManager, "shipment_contact_dialog")
                        }
                    }
                }
            }
        }
    }

    /**
     * The request runs on the io scheduler and delivers results on the main thread, where views
     * and dialogs can be touched.
     */
    private fun callApiGetSettings(showContactAfterGetSettings: Boolean) {
        context?.let { context ->
            val disposable = settingRepository.getSettings(requireContext(), true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Storing the settings before re-entering showContactDialog sends that
                        // call to the contact branch instead of fetching again.
                        settingModel = it
                        if (showContactAfterGetSettings) {
                            showContactDialog()
                        }
                    },
                    {
                        // ResponseHandler turns the throwable into a CommonErrorModel that
                        // showApiErrorDialog then displays.
                        ResponseHandler.handleError(
                            context, it
                        ) { error: CommonErrorModel -> showApiErrorDialog(error) }
                    }
                )
            disposable.disposeBy(disposer)
        }
    }

    /**
     * Does nothing when detached from a context. A 406 error shows a dialog whose OK button leaves
     * the screen via onNavBtnClicked; other codes map to maintenance, network or generic dialogs.
     */
    fun showApiErrorDialog(error: CommonErrorModel) {
        val context = this.context ?: return
        when (error.code) {
            HttpResultCode.HTTP_ERROR_406 -> {
                LanlatixCustomDialogV2.Builder()
                    .setMessage(error.error)
                    .setPositiveText(getString(R.string.lanlatix_alert_dialog_lbl_ok))
                    .setPositiveListener { onNavBtnClicked() }
                    .build().show(childFragmentManager, "BookingErrorDialog")
            }
            HttpResultCode.HTTP_SERVER_MAINTENANCE -> {
                CommonDialog.showInfoDialog(
                    context, R.drawable.ic_sv_maintenance,
                    getString(R.string.message_title_server_mantenance),
                    getString(R.string.message_content_server_mantenance)
                )
            }
            HttpResultCode.CODE_CANNOT_CONNECT_INTERNET -> NetworkingUtil.showNetworkDialogFragment(
                childFragmentManager
            )
            else -> NetworkingUtil.ShowCommonDialog(context, null, error)
        }
    }

    /**
     * Dismisses any earlier legend dialog first, so at most one stays open; nothing is shown when
     * the fragment is not added or the activity is finishing.
     */
    private fun showLegendPopup() {
        currentLegendDialog?.dismiss()
        if (isAdded) {
            activity?.let { activity ->
                if (!activity.isFinishing) {
                    //showing changes in characteristic
                    val characteristicChanges = EditBookingHelper.findReferenceField(mBookingModel?.fields_changes, "characteristics")
                    currentLegendDialog =
                        CommonDialog.showLegendDialog(requireContext(), mBookingModel?.icons,characteristicChanges)
                    currentLegendDialog?.show()
                }
            }
        }
    }

    /**
     * Reuses a LocationListFragment already in the container, for example one restored by the
     * fragment manager, and replaces the container either way.
     */
    private fun showAddress() {
        val current =
            childFragmentManager.findFragmentById(R.id.shipmentLocationListContainer)
        val locationListFragment: LocationListFragment =
            if (current is LocationListFragment) {
                current
            } else {
                // mBookingModel is non-null here because initData calls this only inside
                // mBookingModel?.let.
                LocationListFragment.newInstance(mBookingModel!!,isHideBottomButton,true,ltlBookingId)
            }
        // commitAllowingStateLoss does not throw after state is saved, but a commit made then can
        // be lost on recreation.
        childFragmentManager.beginTransaction()
            .replace(
                R.id.shipmentLocationListContainer,
                locationListFragment,
                "LocationListFragment"
            ).commitAllowingStateLoss()
    }

    /**
     * Rebuilds the icon row from scratch, since removeAllViews runs first, so repeated calls do
     * not duplicate icons; the panel is hidden when the booking has no icons.
     */
    private fun showBookingIcons() {
        if (mBookingModel?.getIcons() != null && mBookingModel!!.getIcons().isNotEmpty()) {
            context?.let { context ->
                layoutIconsContainer?.removeAllViews()
                // Showing changes in characteristics
                val characteristicChanges =
                    EditBookingHelper.findReferenceField(mBookingModel?.fields_changes, "characteristics")
                // No value text view or field name is given, so only the updated label's
                // visibility follows the characteristics change record.
                highlightForValueHasChanged(characteristicChanges,null,tvCharacteristicsUpdated,null,null)
                for (serviceDetail in mBookingModel!!.getIcons()) {
                    val iconWrap = LayoutInflater.from(context).inflate(
                        R.layout.item_service_icon_with_quantity,
                        layoutIconsContainer,
                        false
                    )
                    val ivServiceIcon =
                        iconWrap?.findViewById<ImageView>(R.id.ivServiceIcon)
                    val ivRemoved = iconWrap?.findViewById<ImageView>(R.id.ivRemoved)
                    val tvDriverQuantity =
                        iconWrap?.findViewById<TextView>(R.id.tvDriverQuantity)
                    Picasso.get().load(serviceDetail.grayIconUrl).fit()
                        .centerInside().noFade().into(ivServiceIcon)
                    // A null isDeleted counts as not deleted, so the removed mark stays hidden.
                    if (serviceDetail.isDeleted == true) {
                        ivRemoved?.visibility = View.VISIBLE
                    }else ivRemoved?.visibility = View.GONE
                    // The quantity badge appears only for quantities above 1; its background is
                    // red when this icon's keyName is in the change record, otherwise it depends
                    // on the booking's time type.
                    if (serviceDetail.quantity > 1) {
                        tvDriverQuantity?.text = serviceDetail.quantity.toString()
                        val isQuantityChanges = isValueChanged(characteristicChanges,-1,serviceDetail.keyName)
                        tvDriverQuantity?.setBackgroundResource(getServiceQuantityBackground(isQuantityChanges))
                        tvDriverQuantity?.visibility = View.VISIBLE
                    } else {
                        tvDriverQuantity?.visibility = View.GONE
                    }
                    val itemParam: LinearLayout.LayoutParams =
                        LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    // Each icon gets the base margin plus the spread leftover; in the 1080 px
                    // example that is 24 + 13 = 37 px.
                    itemParam.leftMargin = defaultMargin + marginIncrease
                    iconWrap?.layoutParams = itemParam
                    layoutIconsContainer?.addView(iconWrap)
                    // Made visible from inside the loop; the non-empty check above ensures the
                    // loop runs at least once.
                    binding.layoutCharacteristics.root.visibility = View.VISIBLE
                }
            }
        } else {
            binding.layoutCharacteristics.root.visibility = View.GONE
        }
    }

    private fun showJobNumber() {
        if (!TextUtils.isEmpty(mBookingModel!!.getJob_order_number())) {
            tvJobNumber?.text = mBookingModel!!.getJob_order_number()
            // The job number turns red and its updated label shows when job_order_number is in the
            // change record; otherwise the text is black.
            highlightForValueHasChanged(mBookingModel?.getFields_changes(), tvJobNumber, tvJobNumberUpdated, "job_order_number",R.color.black)
            binding.layoutJobNumberr.root.visibility = View.VISIBLE
        } else binding.layoutJobNumberr.root.visibility = View.GONE
    }

    private fun showLanlatixAttachment() {
        //admin list
        val listAttach = ArrayList<BookingAttachmentModel>()
        // Only auto attachments whose ltlBookingId equals this fragment's id, compared
        // case-sensitively, are listed.
        mBookingModel?.let {bookingModel ->
            bookingModel.auto_attachments?.let { autoAttachments ->
                listAttach.addAll(autoAttachments.filter { it.ltlBookingId.equals(ltlBookingId,false) })
            }
        }

        if (listAttach.isNotEmpty()) {
            // Pads with empty models up to a multiple of three, so the last SPACE_BETWEEN row has
            // as many cells as the others. For example, 4 items become 6 and 3 stay 3.
            while (listAttach.size % 3 > 0) listAttach.add(BookingAttachmentModel())

            val attachmentAdapter = AttachmentAdapter(requireContext(), "Goods", listAttach, this)
            // Vertical scrolling is turned off so the outer scroll view scrolls the whole page.
            val layoutManager: FlexboxLayoutManager = object : FlexboxLayoutManager(activity) {
                override fun canScrollVertically(): Boolean { // not scroll
                    return false
                }
            }
            layoutManager.justifyContent = JustifyContent.SPACE_BETWEEN
            layoutManager.flexWrap = FlexWrap.WRAP
            layoutManager.flexDirection = FlexDirection.ROW
            layoutLanlatixAttachmentContainer?.layoutManager = layoutManager
            layoutLanlatixAttachmentContainer?.adapter = attachmentAdapter
            layoutLanlatixAttachmentContainer?.itemDecorationCount
            binding.layoutLanlatixAttachment.root.visibility = View.VISIBLE
        } else binding.layoutLanlatixAttachment.root.visibility = View.GONE
    }

    fun showCustomerNote(booking: BookingModel) {
        // Hidden first, so a null or empty note leaves the section hidden even if an earlier
        // booking showed one.
        binding.layoutCustomerNote.root.visibility = View.GONE
        booking.note?.let {
            if (it.isNotEmpty()){
                binding.layoutCustomerNote.tvCustomerNote.text = it
                binding.layoutCustomerNote.root.visibility = View.VISIBLE
            }
        }
    }

    private fun showCustomerAttachment() {
        val frg =
            childFragmentManager.findFragmentById(R.id.layoutLocationAttachment)
        // Adds the attachments child only when the container does not already hold one, so a
        // restored instance is kept.
        if (frg !is AttachmentsFragment) {
            val attachmentsFragment: Fragment =
                AttachmentsFragment.newInstance(mBookingModel!!, isHideBottomButton, ltlBookingId)
            childFragmentManager.beginTransaction()
                .replace(
                    R.id.layoutLocationAttachment,
                    attachmentsFragment,
                    "AttachmentsFragment"
                ).commitAllowingStateLoss()
        }
    }

    private fun showContactCS() {
        ivContactCS?.let {
            // The contact icon shows only for an ongoing booking assigned to the current driver.
            it.setVisible(isMyOnGoingBooking())
        }
    }

    private fun highlightForValueHasChanged(
        fieldsChanges: java.util.ArrayList<Any>?,
        dataTv: TextView?,
        updatedTv: TextView?,
        fieldName: String?,
        defaultColor:Int?
    ){
        // With no change record the views are left as they are.
        fieldsChanges?.let {
            highlightView(isValueChanged(it,-1,fieldName),dataTv,updatedTv,defaultColor)
        }
    }

    /**
     * Changed values get red text and a visible updated label; otherwise the default color is
     * applied if one is given and the label is hidden.
     */
    private fun highlightView(isChanged : Boolean, dataTv : TextView?, updatedTv : TextView?,defaultColor : Int?){
        context?.let { context->
            if (isChanged){
                dataTv?.setTextColor(ContextCompat.getColor(context,R.color.red_default))
                updatedTv?.visibility = View.VISIBLE
            }else{
                defaultColor?.let {
                    dataTv?.setTextColor(ContextCompat.getColor(context,it))
                }
                updatedTv?.visibility = View.GONE
            }
        }
    }

    private fun isValueChanged(
        fieldsChanges: java.util.ArrayList<Any>?,
        newVersion:Int,
        fieldName: String?): Boolean{
        // Every caller in this fragment passes -1 as newVersion.
        return EditBookingHelper.isValueChanged(fieldsChanges,newVersion, fieldName)
    }

    /**
     * Red marks a changed quantity; otherwise the time type picks the color, and an unknown or
     * null type falls back to green.
     */
    @DrawableRes
    private fun getServiceQuantityBackground(isValueChanged: Boolean) =
        if (isValueChanged){
            R.drawable.circle_red_with_white_border
        }else{
            when (mBookingModel?.time_type) {
                "schedule" -> R.drawable.circle_blue_with_white_border
                "long_haul" -> R.drawable.circle_brown_with_white_border
                "full_day" -> R.drawable.circle_purple_with_white_color
                else -> R.drawable.circle_green_with_white_border
            }
        }

    /**
     * With permission it starts DownloadFileManager and keeps its receiver. Without it, permission
     * is requested with code 1002, through the fragment's own dialog when a rationale is due or
     * through EasyPermissions otherwise.
     */
    private fun downloadFile() {
        if (hasStoragePermission()) {
            requireContext().let {
                // Captured at start, so completion hides the progress view of this URL even if a
                // later click has replaced downloadFileUrl.
                val startedUrl = downloadFileUrl
                DownloadFileManager(it, downloadFileUrl, downloadFileName, object :
                    DownloadFileManager.IDownloadCompleted {
                    override fun onDownloadCompleted() {
                        startedUrl?.let { url ->
                            progressViewMap[url]?.let { progressView ->
                                progressView.visibility = View.GONE
                                progressViewMap.remove(url)
                            }
                        }
                    }
                }).initDownloadCompleted(requireContext()).also { receiverDownloadCompleted = it }
            }
        } else {
            // Only the non-settings variant of the dialog is used here, and its OK button calls
            // requestPermissions with the same code.
            if (shouldShowRationaleDialog(*NewConstants.STORAGE_PERMISSIONS)) {
                showPermissionDialog(false, 1002)
            } else {
                EasyPermissions.requestPermissions(
                    this,
                    getString(R.string.lanlatix_request_storage_permission_without_setting),
                    1002, *NewConstants.STORAGE_PERMISSIONS
                )
            }
        }
    }

    private fun hasStoragePermission(): Boolean {
        // Reports no permission when there is no context to check against.
        val context = this.context ?: return false
        return EasyPermissions.hasPermissions(
            context,
            *NewConstants.STORAGE_PERMISSIONS
        )
    }

    /**
     * True as soon as any permission needs a rationale; an empty list gives false.
     */
    private fun shouldShowRationaleDialog(vararg permissions: String): Boolean {
        var shouldShowRationale = false
        for (permission in permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), permission)) {
                shouldShowRationale = true
                break
            }
        }
        return shouldShowRationale
    }

    /**
     * Closes any dialog already showing and does nothing while the fragment is not alive.
     * isGoToSetting selects between opening the app's settings screen and asking for the
     * permissions again.
     */
    private fun showPermissionDialog(isGoToSetting: Boolean, requestCode: Int) {
        if (permissionDialog != null && permissionDialog!!.isShowing()) permissionDialog!!.dismiss()
        if (!isFragmentAlive()) {
            return
        }
        if (isGoToSetting) {
            val message =
                getString(R.string.lanlatix_request_storage_permission_with_setting)
            permissionDialog = CommonDialog.getConfirmationDialog(requireContext(), "", message)
            permissionDialog?.setPositiveButtonText(
                    R.string.action_settings
                ) {
                    val intent = Intent()
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    // The package URI points the application details settings screen at this app.
                    val uri = Uri.parse("package:" + context?.packageName)
                    intent.data = uri
                    startActivityForResult(intent, requestCode)
                }
        } else {
            val message =
                getString(R.string.lanlatix_request_storage_permission_without_setting)
            permissionDialog = CommonDialog.getConfirmationDialog(requireContext(), "", message)
            permissionDialog?.setPositiveButtonText(R.string.lanlatix_alert_dialog_lbl_ok) {
                    requestPermissions(
                        NewConstants.STORAGE_PERMISSIONS,
                        requestCode
                    )
                }
        }
        // Both branches leave the built dialog in permissionDialog; its cancel button just
        // dismisses it.
        permissionDialog!!.setNegativeButtonText(
            R.string.lanlatix_alert_dialog_lbl_cancel
        ) { permissionDialog!!.dismiss() }
        permissionDialog!!.show()
    }
    private fun isFragmentAlive(): Boolean {
        // All four conditions must hold: not detached, added, has a context, and the activity is
        // neither destroyed nor finishing.
        return !isDetached && isAdded && context != null && !OutputUtil.isDestroyedOrFinishing(
            requireActivity()
        )
    }

    private fun isMyOnGoingBooking(): Boolean {
        // False when the booking is not ongoing, or when either the booking's driver or the
        // current driver is null; otherwise it compares their ids.
        return if (!isOngoingBooking())
            false
        else mBookingModel?.driver?.let { driver ->
            driverModel?.let {
                driver.id == it.id
            }
        } ?: false
    }

    private fun isOngoingBooking(): Boolean {
        // Only the driver_accept_booking and delivery_in_progress statuses count as ongoing; a
        // null booking is not ongoing.
        return mBookingModel?.let { bookingModel ->
            bookingModel.status == "driver_accept_booking" ||
                    bookingModel.status == "delivery_in_progress"
        } ?: false
    }

    private fun showLtlHandlingUnit(bookingModel: BookingModel,ltlBookingId: String) {
        // Uses BookingModel's own checks, not this fragment's private isMyOnGoingBooking, and both
        // must be true before the child fragment gets the flag.
        val isMyOnGoingLTLBooking = bookingModel.isMyOnGoingBooking(driverModel) && bookingModel.isMyBooking(driverModel)
        val frg = childFragmentManager.findFragmentById(R.id.layoutCargoHandlingUnit)
        // As with the attachments child, a CargoHandlingUnitFragment already in the container is
        // kept rather than replaced.
        if(frg !is CargoHandlingUnitFragment){
            val f = CargoHandlingUnitFragment.newInstance(bookingModel, isMyOnGoingLTLBooking,ltlBookingId,null,isHideBottomButton)
            childFragmentManager.beginTransaction().replace(R.id.layoutCargoHandlingUnit,f,"CargoHandlingUnitFragment").commitAllowingStateLoss()
        }
    }

    private fun onGetAnotherBookingService(bookingModel: BookingModel) {
        context?. let {
            // On success with a non-null booking, and only while the fragment is still added,
            // icons are drawn from mBookingModel. Failures are only logged, and the request is
            // disposed at the next onStop.
            BookingApi.getAnotherServiceBooking(it, bookingModel,
            { booking ->
                if (!isDetached && isAdded) {
                    if (booking != null) showBookingIcons()
                }
            }, {errorContext ->
                Log.e(TAG, "onGetAnotherBookingService Fail: $errorContext")
            }).disposeBy(onStop)
        }
    }
}
