/*
 * Runs a chat screen between the driver and one other party over a Twilio Conversations channel,
 * keyed by a booking, an LTL booking code or the driver's fleet partner. onCreate reads the launch
 * extras and picks a channel key. It resolves the booking, through a view model flow when an LTL
 * code is given, and logs the shared BasicChatClient in if needed. It then opens the conversation
 * by a name built in getChannelName, creating it once if the first lookup fails. Booking details
 * then decide the header, the input footer and the media support before the last 50 messages are
 * loaded into messageItemList. Outgoing text is listed at once and confirmed by the send callback;
 * media transfers run in a service and report back as EventBus MediaResponse events matched on
 * tempId. Storage-permission prompts save the pending item so onPermissionsGranted can resume the
 * action, and booking events, BaseObservable updates and a reimbursement countdown can lock the
 * input or close the screen.
 */
package com.lanlatix.driver.chat

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.provider.Settings
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView.OnEditorActionListener
import android.widget.Toast

import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lanlatix.driver.R
import com.lanlatix.driver.activity.BookingActivity
import com.lanlatix.driver.app.MainApplication
import com.lanlatix.driver.base.BaseEventHandlerActivity
import com.lanlatix.driver.constant.AppConfig
import com.lanlatix.driver.constant.NewConstants
import com.lanlatix.driver.data.DataResult
import com.lanlatix.driver.data.driver.model.DriverModel
import com.lanlatix.driver.data.load_board.shipment.ShipmentRepository
import com.lanlatix.driver.data.setting.model.SettingsModel
import com.lanlatix.driver.databinding.ActivityMessageBinding
import com.lanlatix.driver.dialog.CommonDialog
import com.lanlatix.driver.dialog.LanlatixCustomAlertDialog
import com.lanlatix.driver.dialog.LanlatixCustomDialogV2
import com.lanlatix.driver.dialog.PreviewImageDialog
import com.lanlatix.driver.model.BaseObservable
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.model.BookingPushModel
import com.lanlatix.driver.model.CustomerModel
import com.lanlatix.driver.networking.api_wapper.BookingApi
import com.lanlatix.driver.storage.BookingSQLiteHelper
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.ui.util.DialogUtil
import com.lanlatix.driver.util.Dlog
import com.lanlatix.driver.util.DocumentUtil
import com.lanlatix.driver.util.FileUtils
import com.lanlatix.driver.util.FirebaseAnalyticsHelper
import com.lanlatix.driver.util.ImageUtil
import com.lanlatix.driver.util.IntentUtils
import com.lanlatix.driver.util.PermissionUtils
import com.lanlatix.driver.util.TimestampUtils
import com.lanlatix.driver.util.compressor.CompressorHelper
import com.lanlatix.driver.util.extensions.StringUtils
import com.lanlatix.driver.util.extensions.addTo
import com.lanlatix.driver.util.extensions.isNullOrZero
import com.lanlatix.driver.util.push.LocalNotificationUtil
import com.orhanobut.hawk.Hawk
import com.twilio.conversations.CallbackListener
import com.twilio.conversations.Conversation
import com.twilio.conversations.ConversationListener
import com.twilio.conversations.ErrorInfo
import com.twilio.conversations.Message
import com.twilio.conversations.Participant
import com.twilio.conversations.util.Logger

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.sellmair.disposer.disposeBy
import io.sellmair.disposer.onDestroy
import io.sellmair.disposer.onStop

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.Calendar
import java.util.Observable
import java.util.Observer

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

class MessageActivity : BaseEventHandlerActivity(), ConversationListener, EasyPermissions.PermissionCallbacks,
    EasyPermissions.RationaleCallbacks, Observer {
    private val logger = Logger.getLogger(MessageActivity::class)
    /**
     * Inflated in onCreate before any listener or loader runs; every view access below goes
     * through it.
     */
    lateinit var binding: ActivityMessageBinding
    /**
     * Set from the chat client's identity in loginTwilio just before initChannel, so setupListView
     * and both getMessageItem overloads must not run before login finishes.
     */
    internal lateinit var identity: String
    /**
     * The open conversation, null until getConversation succeeds; send, typing and read-index
     * calls check its synchronization status or assert it is non-null.
     */
    internal var channel: Conversation? = null
    /**
     * True only when started with an LTL booking code; onGetChannelSuccess then configures the
     * input straight from the fetched booking instead of calling a booking details API.
     */
    private var isPartialLoad: Boolean = false
    /**
     * Compared with incoming booking events, stored for notifications and written into analytics
     * messages; it comes from the LTL code, the first LTL id, the channel id or the model id.
     */
    private var bookingId: String? = null
    private var channelId: String = ""
    internal var adapter: MessageAdapter? = null
    /**
     * Schedules the synchronization retries of loadAndShowMessages on the main thread; it is
     * cleared before each new schedule and in onDestroy, so at most one retry is pending.
     */
    private val mLoadMessageHandler = Handler(Looper.getMainLooper())
    /**
     * Backing list given to MessageAdapter: rebuilt by onGetLastMessageSuccess, appended by
     * uploads and incoming messages, and searched by tempId in onMediaResponse.
     */
    private val messageItemList = ArrayList<MessageItem>()
    /**
     * Kept so that a dialog already showing is dismissed before showErrorDialog replaces it.
     */
    private var alertDialog: LanlatixCustomAlertDialog? = null
    /**
     * Same replace-and-dismiss rule as alertDialog, for the storage-permission prompt.
     */
    private var permissionDialog: CommonDialog? = null

    // Media
    internal var itemOfMediaDownload: MessageItem? = null
    /**
     * Together with itemOfMediaDownload, holds the row waiting on a storage permission so
     * onPermissionsGranted can resume its display or download; -1 means no row is pending.
     */
    internal var positionOfMediaDownload: Int = -1
    /**
     * Decides whether the attachment button shows and whether media messages are listed at all;
     * set from the booking's media flag, or from stored settings for fleet chats.
     */
    private var isSupportMediaMessage: Boolean = false
    /**
     * Set from the launch extras or forced true when the channel id is "fleet"; it selects the
     * fleet channel name, the fleet header and the stored notification key.
     */
    private var isFleetPartner: Boolean = false

    /**
     * When true and a recipient name is present, getContactTitle adds no role suffix to the title.
     */
    private var openFromNotification: Boolean = false
    private var channelTitle: String? = null
    /**
     * 0 means no specific recipient; otherwise it picks the recipient channel name and the
     * matching location in getChatNameAvatar and getContactTitle.
     */
    private var recipientId: Int = 0
    private var recipientName: String? = null
    private val bookingSQLiteHelper: BookingSQLiteHelper by inject<BookingSQLiteHelper>()
    /**
     * When true, onGetLastMessageSuccess posts the reimbursement message even without an open
     * reimbursement window.
     */
    private var isChatFromCollectPopupReimburse: Boolean = false
    private var customerName: String? = null
    private var contactTitle: String? = null
    private var mBookingModel: BookingModel? = null
    private var customerModel: CustomerModel? = null
    /**
     * Holds the literal channel id "fleet" until getChannelName replaces it with the driver's
     * fleet partner id; saveBookingIdToShowNotification stores it for fleet chats.
     */
    private var mFleetId: String = ""
    private val viewModel: MessageViewModel by viewModel()

    /**
     * Photo picker for attaching media
     */
    val pickMultipleMedia =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            if (uri != null) {
                // The photo picker returns one URI, or null when cancelled; wrapping it in an
                // Intent lets onActivityResultAddPhoto handle it like a result from
                // startActivityForResult.
                val intent = Intent().apply {
                    data = uri
                }
                onActivityResultAddPhoto(intent)
            }
        }

    /**
     * Read from the application on every access, so the login state checked in loginTwilio and
     * initChannel is shared with the rest of the app.
     */
    private val basicClient: BasicChatClient
        get() = MainApplication.getInstance().basicClient

    /**
     * Camera output created in showOptionsSelectFileDialog before the camera starts; read after
     * RC_TAKE_PICTURE, then deleted and cleared in onPictureCaptured.
     */
    var mCurrentImageFile: File? = null
    /**
     * Counts manual channel creations for the current open attempt; reset to 0 when
     * getConversation succeeds and capped by MAXIMUM_MANUALLY_CREATE_CHANNEL_RETRY_TIME.
     */
    private var triedTime = 0

    /**
     * Views and click handlers are wired before the channel load starts, so async callbacks find
     * binding ready; the bus and the observable registered here are released in onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_message)
        initViewEvent()
        initChannelAndLoadMessageHistory()
        EventBus.getDefault().register(this)
        BaseObservable.getInstance().register(this)
    }

    /**
     * Detaches every source of late callbacks before the base teardown: the conversation listener,
     * the event bus, the observable, the reimbursement timer and any pending sync retry.
     */
    override fun onDestroy() {
        channel?.removeListener(this)
        EventBus.getDefault().unregister(this)
        BaseObservable.getInstance().unregister(this)
        countdownTimer?.cancel()
        mLoadMessageHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Only RESULT_OK is handled; a cancelled picker or camera changes nothing, and
     * mCurrentImageFile stays set until the next capture replaces it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                RC_SELECT_FILE -> onActivityResultAddFile(data)
                RC_TAKE_PICTURE -> onActivityResultForTakePicture()
            }
        }
    }

    /**
     * Needs a readable path with a supported extension, otherwise nothing happens. When
     * checkLimitImageSize reports the size limit the user sees the size notice; otherwise a
     * pending row is listed and the upload service starts with that row's tempId, so
     * onMediaResponse can later update the same row.
     */
    private fun onActivityResultAddPhoto(data: Intent?) {
        val uri: Uri? = data?.data
        val path: String? = DocumentUtil.getPath(this, uri)
        if (path != null && DocumentUtil.checkIfSupportFile(path)) {
            val isPdfExtension: Boolean = path.endsWith(".pdf")
            if (ImageUtil.checkLimitImageSize(this, uri, AppConfig.TWILIO_FILE_MAX_SIZE)) {
                if (isPdfExtension) {
                    CommonDialog.showInfoDialog(
                        this,
                        resources.getString(R.string.sign_lbl_choose_image_smaller_than_x_mb)
                    )
                } else {
                    CommonDialog.showInfoDialog(
                        this,
                        resources.getString(R.string.sign_lbl_choose_image_smaller_than_x_mb)
                    )
                }
            } else {
                // getMessageItem returns null when the content type cannot be resolved, and then
                // nothing is listed or uploaded.
                val messageItem = getMessageItem(true, null, uri) ?: return
                messageItemList.add(messageItem)
                adapter?.notifyDataSetChanged()
                val intent =
                    IntentUtils.getUploadMediaIntent(this, channel, uri, messageItem.tempId, false)
                // A null intent means no upload starts, and the row stays in its initial status.
                if (intent != null) {
                    startService(intent)
                }
            }
        }
    }

    /**
     * Same list-then-upload flow as onActivityResultAddPhoto for the general document picker, but
     * the limit is checked on a copy of the file made by FileUtils.from.
     */
    private fun onActivityResultAddFile(data: Intent?) {
        if (data != null) {
            val uri = data.data
            if (uri != null) {
                // A pick that cannot be read adds nothing.
                val pickedFile = runCatching { FileUtils.from(this, uri) }.getOrNull() ?: return
                // File.length is in bytes and the test is strict, so a file exactly
                // TWILIO_FILE_MAX_SIZE long is refused with the size notice.
                if (pickedFile.length() < AppConfig.TWILIO_FILE_MAX_SIZE) {
                    val messageItem = getMessageItem(true, null, uri) ?: return
                    messageItemList.add(messageItem)
                    adapter?.notifyDataSetChanged()
                    val intent =
                        IntentUtils.getUploadMediaIntent(this, channel, uri, messageItem.tempId, false)
                    if (intent != null) {
                        startService(intent)
                    }
                } else {
                    CommonDialog.showInfoDialog(
                        this, String.format(
                            getString(R.string.sign_lbl_choose_image_smaller_than_x_mb),
                            8
                        )
                    )
                }
            }
        }
    }

    /**
     * Both branches write into Downloads/<appNameMarket>/Images/Sent under the camera file's own
     * name, the folder that getFile uses for images sent by this user, so the shot is later found
     * as a local copy.
     */
    private fun onActivityResultForTakePicture() {
        // Small pictures are copied as they are, larger ones are compressed
        mCurrentImageFile?.let { imageFile ->
            val compressedImage =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + "/" + MainApplication.appNameMarket + "/Images/Sent")

            // The threshold is inclusive: a file exactly TWILIO_MAX_SIZE_TO_REDUCE_QUALITY long is
            // copied unchanged.
            if (imageFile.length() <= AppConfig.TWILIO_MAX_SIZE_TO_REDUCE_QUALITY) {
                val sourceFile = FileInputStream(imageFile.absolutePath)
                // The folder must exist before FileOutputStream opens a file in it, or opening the
                // file fails.
                if (!compressedImage.exists()) {
                    compressedImage.mkdirs()
                }
                val filePath: String = compressedImage.absolutePath + File.separator + imageFile.name
                val destFile = File(filePath)
                val destinationFile = FileOutputStream(destFile)
                try {
                    FileUtils.copy(sourceFile, destinationFile)
                    onPictureCaptured(destFile)
                } catch (e: IOException) {
                    // On a copy failure the user sees the generic error toast and no row is added.
                    e.printStackTrace()
                    handleError()
                }
            } else {
                // Compression suspends inside lifecycleScope, so it is cancelled together with the
                // activity.
                lifecycleScope.launch {
                    val newFile = CompressorHelper.compressWithDefaultSettings(
                        context = this@MessageActivity,
                        imageFile = imageFile,
                        destination = File(
                            compressedImage,
                            imageFile.name
                        ), isNotifyToSystem = true
                    )
                    onPictureCaptured(newFile)
                }
            }
        }
    }

    /**
     * Receives the final file in the Sent folder, drops the camera temp file, makes the new file
     * visible to the gallery, then lists and uploads it through a FileProvider content URI. This
     * upload call passes true as its last argument, where the picker and retry paths pass false.
     */
    private fun onPictureCaptured(newFile: File) {
        // Remove old image
        if (mCurrentImageFile != null) {
            mCurrentImageFile?.delete()
            mCurrentImageFile = null
        }

        // Add this photo to the gallery
        addPicToGallery(newFile)

        val contentUri = FileProvider.getUriForFile(
            this, "com.lanlatix.driver.provider",
            newFile
        )
        val messageItem = getMessageItem(true, null, contentUri) ?: return
        messageItemList.add(messageItem)
        adapter?.notifyDataSetChanged()
        val intent =
            IntentUtils.getUploadMediaIntent(
                this,
                channel,
                contentUri,
                messageItem.tempId,
                true
            )
        if (intent != null) {
            startService(intent)
        }
    }

    /**
     * Announces the file in two ways, the scanner broadcast and MediaScannerConnection.scanFile;
     * the scan callback is empty and any exception is only printed.
     */
    private fun addPicToGallery(file: File) {
        val mediaScanIntent =
            Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        val contentUri = Uri.fromFile(file)
        mediaScanIntent.data = contentUri
        sendBroadcast(mediaScanIntent)

        try {
            // Display on gallery
            MediaScannerConnection.scanFile(
                this, arrayOf(
                    file.absolutePath
                ), null
            ) { _: String?, _: Uri? -> }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * Acts only when some permission is permanently denied; then checkStoragePermission's first
     * block shows the dialog leading to the app settings screen. A plain denial does nothing here.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            PermissionUtils.checkStoragePermission(this, 0,
                {
                    showPermissionDialog(true, RC_PERMISSION_SETTING)
                }, { })
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        when (requestCode) {
            RC_PERMISSION_STORAGE_TO_DISPLAY_MESSAGE_MEDIA -> adapter?.notifyDataSetChanged()
            RC_PERMISSION_STORAGE_TO_DISPLAY_FILE -> {
                adapter?.notifyDataSetChanged()
                displayMediaMessageTask(itemOfMediaDownload)
            }
            RC_PERMISSION_STORAGE_TO_DOWNLOAD_FILE -> {
                adapter?.notifyDataSetChanged()
                downloadTask(positionOfMediaDownload, itemOfMediaDownload)
            }
        }
    }

    override fun onRationaleDenied(requestCode: Int) {
        Dlog.d(TAG, "onRationaleAccepted:$requestCode")
    }

    override fun onRationaleAccepted(requestCode: Int) {
        Dlog.d(TAG, "onRationaleAccepted:$requestCode")
    }

    /**
     * The call button dials customerModel's phone, which stays null until setupInput runs; every
     * text change sends a typing signal once a channel exists.
     */
    private fun initViewEvent() {
        binding.btnBack.setOnClickListener { onBackPressed() }
        binding.btnCall.setOnClickListener { PermissionUtils.checkPhonePermissionAndCallPhoneNumber(this, customerModel?.phone)
        }
        binding.messageInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (channel != null) {
                    channel!!.typing()
                }
            }

            override fun beforeTextChanged(
                s: CharSequence, start: Int, count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        // Only a hardware Enter key-down (IME_NULL with ACTION_DOWN) sends. The listener returns
        // true for every action, so the editor never handles its own actions.
        binding.messageInput.setOnEditorActionListener(OnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_NULL && event.action == KeyEvent.ACTION_DOWN) {
                sendMessage()
            }
            true
        })
        binding.sendButton.setOnClickListener { sendMessage() }
        binding.attachmentButton.setOnClickListener { selectFileTask() }
    }

    /**
     * Empty input is skipped, but whitespace-only text is sent as typed; focus returns to the
     * field either way.
     */
    private fun sendMessage() {
        val messageBody = binding.messageInput.text.toString()
        if (messageBody != "") sendMessage(messageBody)
        binding.messageInput.requestFocus()
    }

    /**
     * Sends only once the channel is synchronized to ALL; before that the text stays in the box
     * and no row is added. The row is listed and the box cleared before the network call. Success
     * attaches the server Message and sets isSend; an error shows a toast and the row stays
     * unsent.
     */
    private fun sendMessage(messageBody: String) {
        val synchronizationStatus = channel?.synchronizationStatus
        if (channel != null && synchronizationStatus != null && synchronizationStatus.isAtLeast(
                Conversation.SynchronizationStatus.ALL
            )
        ) {
            val messageItem = getMessageItem(false, messageBody, null)
            if (messageItem != null) {
                adapter?.items?.add(
                    messageItem
                )
                // An item-range notification does not fire the onChanged observer from
                // setupListView, so this insert does not trigger that scroll to the bottom.
                adapter?.let { it.notifyItemInserted(it.itemCount - 1) }
                binding.messageInput.setText("")
                channel!!.sendMessage(
                    Message.options().withBody(messageBody),
                    ChatCallbackListener(onError = {
                        Dlog.e("sendMessage ErrorCallback ", it.message)
                        Toast.makeText(this@MessageActivity, it.message, Toast.LENGTH_SHORT).show()
                    }, onSuccess = {
                        messageItem.message = it
                        messageItem.isSend = true
                        adapter?.notifyDataSetChanged()
                    })
                )
            }
        }
    }

    /**
     * The first block asks for storage permission, through the in-app dialog when a rationale is
     * due and directly otherwise. The trailing block receives fullPermission and opens the source
     * chooser. A grant for this request code reruns the whole method.
     */
    @AfterPermissionGranted(RC_PERMISSION_STORAGE_TO_SELECT_FILE)
    private fun selectFileTask() {
        PermissionUtils.checkStoragePermission(this, 0, {
            if (shouldShowRationaleDialog(*NewConstants.STORAGE_PERMISSIONS)) {
                showPermissionDialog(false, RC_PERMISSION_STORAGE_TO_SELECT_FILE)
            } else {
                EasyPermissions.requestPermissions(
                    this, getString(
                        R.string.lanlatix_request_storage_permission_without_setting
                    ), RC_PERMISSION_STORAGE_TO_SELECT_FILE, *NewConstants.STORAGE_PERMISSIONS
                )
            }
        }) { fullPermission -> showOptionsSelectFileDialog(fullPermission) }
    }

    /**
     * Returns true as soon as any one permission needs a rationale; an empty list returns false.
     */
    private fun shouldShowRationaleDialog(vararg perms: String): Boolean {
        for (perm in perms) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    perm
                )
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Option 0 opens the general content picker (any MIME type, openable sources only) when
     * fullPermission is true, and the image-only photo picker otherwise. Option 1 launches the
     * camera, writing into a new temp JPEG.
     */
    private fun showOptionsSelectFileDialog(fullPermission: Boolean) {
        val options = arrayOf(
            getString(R.string.sign_lbl_choose_image),
            getString(R.string.sign_lbl_take_new_image)
        )
        CommonDialog.showOptionDialog(this, options, null) { _, position, _ ->
            when (position) {
                0 -> if (fullPermission) {
                    val intent = Intent(Intent.ACTION_GET_CONTENT)
                    intent.type = "*/*"
                    intent.addCategory(Intent.CATEGORY_OPENABLE)
                    startActivityForResult(intent, RC_SELECT_FILE)
                } else {
                    pickMultipleMedia.launch(
                        PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                    )
                }

                1 -> {
                    // createTempFile adds random characters between the prefix and ".jpg", so
                    // repeated shots never collide; the file sits in app-specific Pictures and is
                    // remembered before the camera starts so the result handler can find it.
                    val imageFile = File.createTempFile(
                        "IMG_${Calendar.getInstance().timeInMillis}",
                        ".jpg",
                        getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                    )
                    mCurrentImageFile = imageFile
                    val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    intent.putExtra(
                        MediaStore.EXTRA_OUTPUT,
                        FileProvider.getUriForFile(this@MessageActivity, "com.lanlatix.driver.provider", imageFile)
                    )
                    startActivityForResult(intent, RC_TAKE_PICTURE)
                }
            }
        }
    }

    /**
     * Reads the launch extras and chooses the channel key. With no extras at all, the progress bar
     * keeps spinning and only the notification key is saved. The LTL path returns early, so
     * saveBookingIdToShowNotification runs for it only from onResume.
     */
    private fun initChannelAndLoadMessageHistory() {
        binding.progressbar.visibility = View.VISIBLE
        if (intent.extras != null) {
            val ltlBookingId: String? = intent.extras!!.getString("BUNDLE_LTL_BOOKING_ID", "")
            // A non-empty LTL code takes over: the booking is fetched by that code, and all other
            // extras are ignored.
            if (ltlBookingId?.isNotEmpty() == true) {
                isPartialLoad = true
                handleForBookingInCombo(ltlBookingId)
                bookingId = ltlBookingId
                return
            }
            customerName = intent.extras!!.getString("BUNDLE_NAME_TAG", null)
            channelTitle = intent.extras!!.getString("BUNDLE_CHAT_CHANNEL_TITLE", null)
            channelId = intent.extras!!.getString("BUNDLE_CHAT_CHANNEL_ID", "")
            isChatFromCollectPopupReimburse =
                intent.extras!!.getBoolean("BUNDLE_CHAT_FROM_COLLECT_POPUP_REIMBURSEMENT", false)
            mBookingModel = intent.extras!!.getParcelable("BUNDLE_BOOKING")
            isFleetPartner = intent.extras!!.getBoolean("BUNDLE_CHAT_WITH_FLEET", false)
            recipientId = intent.extras!!.getInt("BUNDLE_RECIPIENT_ID", 0)
            recipientName = intent.extras!!.getString("BUNDLE_RECIPIENT_NAME", "")
            openFromNotification = intent.extras!!.getBoolean("EXTRA_OPEN_FROM_NOTIFICATION", false)

            // A channel id equal to "fleet", in any case, marks a fleet chat; the booking id stays
            // unset, so saveBookingIdToShowNotification stores nothing for it.
            if (channelId.isNotEmpty() && channelId.equals("fleet", ignoreCase = true)) {
                isFleetPartner = true
                mFleetId = channelId
            } else {
                // First match wins: a single LTL booking uses its first ltl_booking_ids entry; a
                // model with a null or empty id falls back to channelId; otherwise the model id is
                // used. For example, a model with id "B1" and no LTL flags gives "B1".
                bookingId = when {
                    mBookingModel?.isLtlSingleBooking == true -> mBookingModel?.ltl_booking_ids!![0]
                    mBookingModel?.isLtlComboBooking == true && !ltlBookingId.isNullOrEmpty() -> ltlBookingId
                    mBookingModel?.id.isNullOrEmpty() -> channelId
                    else -> mBookingModel?.id
                }
            }
            loginTwilio(bookingId, mBookingModel)
        }
        saveBookingIdToShowNotification(true)
    }

    /**
     * Collects the view model flow for the LTL code; success keeps the booking and logs in with
     * the code as the channel key, an error shows the toast, and Loading is ignored.
     */
    fun handleForBookingInCombo(ltlBookingId: String) {
        Dlog.d("ltlBookingId = $ltlBookingId")
        lifecycleScope.launch {
            viewModel.getCargoBookingByLtlBookingCode(ltlBookingId).collect { result ->
                when (result) {
                    is DataResult.Success -> {
                        val booking = result.data.bookingModel
                        mBookingModel = booking
                        loginTwilio(ltlBookingId, booking)
                    }

                    is DataResult.Error -> handleError()
                    DataResult.Loading -> {}
                }
            }
        }
    }

    /**
     * Logs in only when the shared client has no chat client yet; either way identity is set
     * before initChannel, which setupListView and message mapping depend on. A login failure hides
     * the progress bar, locks the footer and offers a retry that restarts from the launch extras.
     */
    fun loginTwilio(bookingId: String?, mBookingModel: BookingModel?) {
        Dlog.d("bookingId = ${bookingId}")
        if (basicClient.chatClient == null) {
            basicClient.login(object : BasicChatClient.LoginListener {
                override fun onLoginFinished() {
                    identity = basicClient.chatClient!!.myIdentity
                    initChannel(bookingId, mBookingModel)
                }

                override fun onLoginError(errorMessage: String) {
                    if (isFinishing) return
                    binding.progressbar.visibility = View.GONE
                    disableFooterView(true)
                    showErrorDialog { initChannelAndLoadMessageHistory() }
                }
            })
        } else {
            identity = basicClient.chatClient!!.myIdentity
            initChannel(bookingId, mBookingModel)
        }
    }

    /**
     * The popup's confirm action restarts BookingActivity in a fresh task in canceled mode, closes
     * this screen and clears the local notification tied to the booking. The popup is only shown
     * while the activity is not finishing, so no fragment transaction runs on a closing screen.
     */
    private fun showBookingCanceledDialog(bookingId: String, bookingCodeToDisplay: String) {
        val popup = DialogUtil.buildBookingCancelPopup(this, bookingCodeToDisplay) {
            val intent = Intent(this@MessageActivity, BookingActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            val bundle = Bundle()
            bundle.putString("com.lanlatix.driver.booking_mode_key", "com.lanlatix.driver.booking_canceled")
            intent.putExtras(bundle)
            startActivity(intent)
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            finish()
            val notificationId =
                StringUtils.getShortIdForNotification(bookingId) + 200000
            LocalNotificationUtil.removeNotificationId(this@MessageActivity, notificationId)
        }

        if (!isFinishing) {
            popup.show(this.supportFragmentManager, "BookingCanceledByCustomerDialog")
        }
    }

    /**
     * Reimbursement window timer from checkStartTimerChatConfirmReimburse; it is replaced on each
     * call and cancelled in onDestroy.
     */
    var countdownTimer: CountDownTimer? = null
    /**
     * Builds the unique channel name and opens that conversation; returns early with no signed-in
     * driver, and does nothing more if the chat client is missing. Success hands off to
     * onGetChannelSuccess; failure is logged to analytics and retried once through
     * createTwilioChannelManually.
     */
    fun initChannel(channelKey: String?, mBookingModel: BookingModel?) {
        binding.progressbar.visibility = View.VISIBLE
        val driver = DriverUserManager.getCurrentDriverUser(this) ?: return
        val channelName: String = getChannelName(channelKey, mBookingModel, driver)
        Dlog.d("channelName = $channelName")
        if (basicClient.chatClient != null) {
            basicClient.chatClient!!.getConversation(
                channelName,
                object : CallbackListener<Conversation> {
                    override fun onSuccess(channelReturn: Conversation?) {
                        channel = channelReturn
                        onGetChannelSuccess(mBookingModel, driver, channelKey)
                        // Resetting after success lets a later reopen try the manual creation
                        // again.
                        triedTime = 0
                    }

                    override fun onError(errorInfo: ErrorInfo?) {
                        super.onError(errorInfo)
                        var errorMsg = "Booking: $bookingId - null"
                        if (errorInfo != null) {
                            errorMsg = "Booking: $bookingId - $errorInfo"
                        }
                        FirebaseAnalyticsHelper.trackingTwilloErrorEvent(
                            bookingId.toString(),
                            errorMsg,
                            "TwilioGetChannel"
                        )
                        // With a cap of 1: the first failure moves triedTime from 0 to 1 and
                        // creates the channel, which calls initChannel again; a second failure
                        // sees 1, which is not below 1, and shows the retry dialog.
                        if (triedTime < MAXIMUM_MANUALLY_CREATE_CHANNEL_RETRY_TIME) {
                            triedTime++
                            createTwilioChannelManually(mBookingModel, channelKey)
                        } else {
                            if (isFinishing) return
                            binding.progressbar.visibility = View.GONE
                            disableFooterView(true)
                            showErrorDialog { initChannel(channelKey, mBookingModel) }
                        }
                    }
                })
        }
    }

    /**
     * Creates the channel on the server from the model id, or from channelKey when the model has
     * none, then reopens it through initChannel. With neither id, the error dialog shows at once.
     */
    private fun createTwilioChannelManually(
        mBookingModel: BookingModel?,
        channelKey: String?
    ) {
        val bookingId: String? = mBookingModel?.id ?: channelKey

        if (bookingId == null) {
            binding.progressbar.visibility = View.GONE
            disableFooterView(true)
            showErrorDialog { initChannel(channelKey, mBookingModel) }
            return
        }

        basicClient.createTwilioChannel(bookingId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { initChannel(channelKey, mBookingModel) },
                {
                    // A missing client or channel is treated as retryable and reopens the channel
                    // directly.
                    when (it) {
                        is NullChatClientException, is NullChannelException -> {
                            initChannel(channelKey, mBookingModel)
                        }

                        is TwilioException -> {
                            // The "channel already exists" error code counts as success, since the
                            // conversation can now be opened.
                            if (it.errorInfo.code == ChatCallbackListener.TWILIO_CHANNEL_EXISTED_ERROR_CODE) {
                                initChannel(channelKey, mBookingModel)
                            } else {
                                if (isFinishing) return@subscribe
                                binding.progressbar.visibility = View.GONE
                                FirebaseAnalyticsHelper.trackingTwilloErrorEvent(bookingId, it.errorInfo.toString(), "TwilioCreateChannel", false)
                                disableFooterView(true)
                                showErrorDialog { initChannel(channelKey, mBookingModel) }
                            }
                        }
                    }
                }
            ).disposeBy(onDestroy)
    }

    /**
     * Chooses how to configure the screen once the channel is open: an LTL booking fetched by code
     * is used directly; a title with at least one dot (for example "a.b" splits into 2 parts) goes
     * through the cargo shipment lookup; a booking key outside fleet chats goes through the
     * booking details API; a fleet chat with a fleet partner id gets the fleet header.
     */
    private fun onGetChannelSuccess(
        mBookingModel: BookingModel?,
        driver: DriverModel,
        channelKey: String?
    ) {
        channel?.let { _ ->
            if (isPartialLoad && mBookingModel != null) {
                setupInput(mBookingModel)
            } else {
                if (!channelTitle.isNullOrEmpty()
                    && channelTitle!!.split(".").size > 1
                ) {
                    if (!channelKey.isNullOrEmpty()) callApiToGetBookingDetailsCargo(channelKey)
                } else if (!TextUtils.isEmpty(channelKey) && !isFleetPartner) {
                    // Falls back to the field bookingId when the model or its id is missing; a
                    // null there is passed on as the text "null".
                    val bookingId =
                        if (mBookingModel == null || mBookingModel.id == null) this.bookingId else mBookingModel.id
                    callApiToGetBookingDetails(bookingId.toString())
                } else if (driver.fleetPartnerId != null && isFleetPartner) {
                    setupInputForFleet(driver)
                }
            }
        }
    }

    /**
     * First match wins: an explicit channel title; then a recipient, where a recipient equal to
     * the booking's customer uses the plain booking format and any other recipient uses the
     * recipient-driver format; then the fleet channel; then the LTL format; then the plain booking
     * format from channelKey. With none of these the name is an empty string.
     */
    private fun getChannelName(
        channelKey: String?,
        mBookingModel: BookingModel?,
        driver: DriverModel
    ): String = when {
        !channelTitle.isNullOrEmpty() -> channelTitle!!
        !recipientId.isNullOrZero() -> if (recipientId.toString() == mBookingModel?.customer?.id) {
            String.format(
                getString(R.string.unique_name_chat_channel),
                mBookingModel?.id,
                driver.id.toString()
            )
        } else {
            //-- Driver with Recipient information
            String.format(
                getString(R.string.unique_name_recipient_driver_chat_channel),
                mBookingModel?.id,
                recipientId.toString(),
                driver.id.toString()
            )
        }

        // Also stores the fleet partner id in mFleetId, which saveBookingIdToShowNotification
        // later writes for fleet chats.
        driver.fleetPartnerId != null && isFleetPartner -> {
            mFleetId = driver.fleetPartnerId!!
            getString(
                R.string.unique_name_chat_channel_for_fleet,
                driver.fleetPartnerId, driver.id.toString()
            )
        }

        mBookingModel?.isLtlSingleBooking == true || mBookingModel?.isLtlComboBooking == true -> {
            getString(R.string.unique_name_chat_ltl_channel, channelKey, driver.id.toString())
        }

        !channelKey.isNullOrEmpty() -> {
            getString(R.string.unique_name_chat_channel, channelKey, driver.id.toString())
        }

        else -> {
            ""
        }
    }

    /**
     * Resolves the shipment relation for the channel key and continues with its ftlId through the
     * local booking cache; an error result shows the generic toast.
     */
    private fun callApiToGetBookingDetailsCargo(channelKey: String) {
        lifecycleScope.launch {
            val repository: ShipmentRepository by inject<ShipmentRepository>()
            val result = repository.getShipmentRelationNew(channelKey)
            if (result is DataResult.Success) {
                getCacheBooking(result.data.ftlId)
            } else if (result is DataResult.Error) {
                handleError()
            }
        }
    }

    /**
     * The Maybe has three outcomes: a cached booking configures the input and shows the call
     * button when allowed, an error shows the toast, and an empty result (no cached row) fetches
     * the booking from the API by the same id. A null ftlId does nothing.
     */
    private fun getCacheBooking(ftlId: String?) {
        ftlId?.let { id ->
            bookingSQLiteHelper.getCachedBookingMaybe(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { bookingModel: BookingModel ->
                        if (bookingModel.isShow_phone_number_to_driver == true) {
                            binding.btnCall.visibility = View.VISIBLE
                        }
                        setupInput(bookingModel)
                    },
                    { throwable: Throwable ->
                        throwable.printStackTrace()
                        handleError()
                    }
                ) { callApiToGetBookingDetails(id) }
                .addTo(autoDisposable)
        }
    }

    /**
     * Shows a generic short toast; the caller's screen state is left as it is.
     */
    private fun handleError() {
        Toast.makeText(this@MessageActivity, "Error", Toast.LENGTH_SHORT).show()
    }

    /**
     * Exact, case-sensitive match; a null status is never complete.
     */
    private fun statusComplete(statusComplete: String?) =
        "delivery_completed" == statusComplete

    /**
     * Hides the call button first and shows it again only when the booking allows it. An existing
     * mBookingModel keeps its other fields and takes only completed_at, confirmed_at and
     * reimbursement_status from the response; with no model, the response becomes the model.
     */
    private fun callApiToGetBookingDetails(channelKey: String) {
        binding.btnCall.visibility = View.GONE
        BookingApi.getBookingDetails(
            this,
            channelKey,
            onSuccess = { response ->
                if (response != null) {
                    if (mBookingModel != null) {
                        mBookingModel!!.completed_at = response.completed_at
                        mBookingModel!!.confirmed_at = response.confirmed_at
                        mBookingModel!!.reimbursement_status = response.reimbursement_status
                    } else {
                        mBookingModel = response
                    }
                    // The footer is locked for an empty id, a canceled booking, or a completed
                    // booking whose reimbursement window is closed. The timer check runs only for
                    // completed bookings, because the || chain stops earlier otherwise, so only
                    // those start a countdown here.
                    if (TextUtils.isEmpty(response.id)
                        || (statusComplete(response.status) && !checkStartTimerChatConfirmReimburse(response))
                        || response.status == "canceled"
                    ) {
                        disableFooterView(true)
                    } else {
                        if (response.isShow_phone_number_to_driver == true) {
                            binding.btnCall.visibility = View.VISIBLE
                        }
                        setupInput(response)
                    }
                }
            },
            onFailure = {
                if (!isFinishing) {
                    disableFooterView(true)
                    // A 503 response also shows the maintenance dialog; every failure locks the
                    // footer while the activity is not finishing.
                    if (it.code == 503) {
                        CommonDialog.showInfoDialog(
                            this@MessageActivity,
                            R.drawable.ic_sv_maintenance,
                            getString(R.string.message_title_server_mantenance),
                            getString(R.string.message_content_server_mantenance)
                        )
                    }
                }
            }
        ).disposeBy(onStop)
    }

    /**
     * Delegates to TimestampUtils; the default window is TIME_CONFIRM_ADD_SETTING in the units
     * TimestampUtils expects.
     */
    private fun getRemainingTime(dateMili: Long, timeSettingConfirmReimburse: Int = TIME_CONFIRM_ADD_SETTING): Long {
        return TimestampUtils.getRemainingTime(dateMili, timeSettingConfirmReimburse)
    }

    /**
     * Returns true while a reimbursement confirmation window is open. A confirmed booking counts
     * only with reimbursement_status "customer_confirmed" (any case) and measures from
     * confirmed_at; a booking without confirmed_at measures from completed_at. The window length
     * comes from stored settings, or TIME_CONFIRM_ADD_SETTING when that is missing or negative.
     */
    private fun checkStartTimerChatConfirmReimburse(booking: BookingModel): Boolean {
        val settingsModel: SettingsModel? = Hawk.get<SettingsModel>("HAWK_SETTINGS")
        val isRequestedReimburseFromChat = false
        var remainingTime: Long = 0
        var confirmPopupReimbursementTimeout = settingsModel?.confirmPopupReimbursementTimeout
        if (null == confirmPopupReimbursementTimeout || confirmPopupReimbursementTimeout < 0) {
            confirmPopupReimbursementTimeout = TIME_CONFIRM_ADD_SETTING
        }
        if (booking.confirmed_at != null) {
            if (booking.reimbursement_status.equals(
                    "customer_confirmed",
                    ignoreCase = true
                )
            ) {
                val confirmedDateMillis: Long =
                    TimestampUtils.getMilliSecondsFromString(booking.confirmed_at, this)
                remainingTime = getRemainingTime(confirmedDateMillis, confirmPopupReimbursementTimeout)
            }
        } else if (booking.completed_at != null) {
            // completed_at is in seconds and is scaled to milliseconds, for example 1700000000
            // becomes 1700000000000.
            val completedDateMillis: Long = booking.completed_at!! * 1000
            remainingTime = getRemainingTime(completedDateMillis, confirmPopupReimbursementTimeout)
        }
        // An open window replaces any running timer with one that locks the footer when the window
        // ends; the tick callback does nothing.
        if (remainingTime > 0) {
            if (countdownTimer != null) {
                countdownTimer!!.cancel()
            }

            countdownTimer = object : CountDownTimer(remainingTime, 1000L) {
                override fun onTick(millisUntilFinished: Long) {}

                override fun onFinish() {
                    disableFooterView(true)
                }
            }.start()
            return true
        }
        // Reached only when no time remains, and then returns false.
        return isRequestedReimburseFromChat
    }

    /**
     * Applies booking data to the screen: the media flag, the booking number label, the chat title
     * and avatar, and then the message list. The label reads the field mBookingModel rather than
     * the parameter, and the listener is attached only after the list exists.
     */
    private fun setupInput(mBooking: BookingModel) {
        isSupportMediaMessage = mBooking.isMedia_chat_enable == true
        if (isSupportMediaMessage) {
            binding.attachmentButton.visibility = View.VISIBLE
        } else {
            binding.attachmentButton.visibility = View.GONE
        }
        binding.txtBookingId.visibility = View.VISIBLE
        binding.txtBookingId.text = getString(
            R.string.booking_list_lbl_booking_no,
            mBookingModel?.displayBookingNumber
        )
        customerModel = mBooking.customer
        val (chatTitle, chatAvatar) = getChatNameAvatar(mBooking)
        binding.txtTitle.text = chatTitle
        setupListView(chatAvatar)
        channel?.addListener(this)

        mBookingModel?.let {
            checkSupportChatFeatureOrNot(it.customer)
        }
    }

    /**
     * A customer flagged as not supporting chat gets a blocking dialog that cannot be dismissed by
     * touching outside, and whose OK closes this screen.
     */
    private fun checkSupportChatFeatureOrNot(customer: CustomerModel?) {
       customer?.let {
           if (it.isNotSupportChatOS) {
                LanlatixCustomDialogV2.Builder()
                    .setIcon(R.drawable.ic_lanlatix_logo)
                    .setMessage(getString(R.string.txt_customer_os_less_than_kitkat))
                    .setIsCancelTouchOutside(false)
                    .setPositiveText(getString(R.string.lanlatix_alert_dialog_lbl_ok))
                    .setPositiveListener {
                        finish()
                    }.build().show(supportFragmentManager, "AndroidOldOSDialog")
            }
        }
    }

    /**
     * Picks the base title and avatar: for LTL bookings, the company name when set, else the
     * customer; for other bookings, the company when present, else the customer. Then the
     * recipient overrides: a recipient equal to the customer uses the customer, a named recipient
     * uses its name and the avatar of the location with that recipient id, and a name from the
     * launch extras replaces only the title. A non-empty contact title is appended as "<title> -
     * <contact>".
     */
    private fun getChatNameAvatar(mBooking: BookingModel): Pair<String?, String?> {
        var chatTitle: String?
        var chatAvatar: String?

        when {
            mBooking.isLtl == true -> {
                if (mBooking.company_real_name.isNullOrEmpty()) {
                    chatTitle = if (customerModel == null) "" else customerModel!!.name?.trim()
                    chatAvatar = if (customerModel == null) "" else customerModel!!.avatarSquare
                } else {
                    chatTitle = mBooking.company_real_name!!.trim { it <= ' ' }
                    chatAvatar = mBooking.company!!.photoUrl
                }
            }

            mBooking.company != null -> {
                chatTitle = mBooking.company!!.name?.trim { it <= ' ' }
                chatAvatar = mBooking.company!!.photoUrl
            }

            else -> {
                chatTitle = if (customerModel == null) "" else customerModel!!.name?.trim()
                chatAvatar = if (customerModel == null) "" else customerModel!!.avatarSquare
            }
        }
        //-- For Recipient
        if (recipientId.toString() == mBooking.customer?.id) {
            chatTitle = customerModel?.name?.trim()
            chatAvatar = mBooking.customer?.avatarSquare
        } else if (!recipientName.isNullOrEmpty()) {
            chatTitle = recipientName
            chatAvatar = mBooking.locations?.firstOrNull { it.recipientId == recipientId }?.recipientAvatar
        } else if (!customerName.isNullOrEmpty()) {
            chatTitle = customerName
        }

        contactTitle = getContactTitle(mBooking)
        if (!contactTitle.isNullOrEmpty()) {
            chatTitle += " - $contactTitle"
        }

        return Pair(chatTitle, chatAvatar)
    }

    /**
     * No suffix for fleet chats or for named recipients opened from a notification. A missing
     * recipient (0) or the customer gets the booker label; otherwise the label comes from the
     * recipient's position in the booking's locations, and a booking without locations gets none.
     */
    private fun getContactTitle(bookingModel: BookingModel): String? {
        var contactTitle: String? = null

        if (isFleetPartner) {
            return null
        }

        if (!recipientName.isNullOrEmpty() && openFromNotification) {
            return null
        }

        if (recipientId == 0 || recipientId.toString() == bookingModel.customer?.id) {
            contactTitle = getString(R.string.txt_booker)
        } else {
            val recipientList = bookingModel.locations ?: return contactTitle

            val driverRecipient = recipientList.firstOrNull {
                it.recipientId != null && it.recipientId == recipientId
            }

            val index = recipientList.indexOf(driverRecipient)
            // Position 0 is the pickup contact. Position 1 is the plain recipient label with
            // exactly two locations, but is numbered with more, for example "<recipient label> 1"
            // with three locations; later positions are always numbered, such as "<recipient
            // label> 2".
            contactTitle = when (index) {
                0 -> getString(R.string.txt_pickup_contact)
                1 -> {
                    if (recipientList.size > 2) {
                        getString(R.string.customer_recipient_lbl) + " $index"
                    } else {
                        getString(R.string.customer_recipient_lbl)
                    }
                }
                else -> getString(R.string.customer_recipient_lbl) + " $index"
            }
        }

        return contactTitle
    }

    /**
     * Fleet chats have no booking, so the header is the fleet partner name, there is no avatar,
     * and media support comes from the stored settings instead of a booking flag.
     */
    private fun setupInputForFleet(driver: DriverModel) {
        binding.txtTitle.text = driver.fleetPartnerName
        setupListView(null)
        channel?.addListener(this)

        val settingsModel: SettingsModel = Hawk.get<SettingsModel>("HAWK_SETTINGS")
        isSupportMediaMessage = settingsModel.enable_twilio_upload_media_file
    }

    /**
     * The adapter is built only once and shares messageItemList, but each call reloads the
     * messages, so repeated setup calls refresh the list.
     */
    private fun setupListView(chatAvatar: String?) {
        if (adapter == null) {
            adapter = MessageAdapter(this, messageItemList, chatAvatar)
            adapter!!.setIdentity(identity)
            adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() {
                    super.onChanged()
                    // Only full refreshes (notifyDataSetChanged) trigger this observer, and each
                    // one scrolls to the last row.
                    binding.messageListView.scrollToPosition(adapter!!.itemCount - 1)
                }
            })
            adapter!!.setListener(object : MessageAdapter.MessageAdapterListener {

                override fun onMessageClicked(item: MessageItem) {
                    displayMediaMessageTask(item)
                }

                override fun onDownloadBtnClicked(position: Int, item: MessageItem) {
                    downloadTask(position, item)
                }

                // A failed download retries the download; any other failure is treated as a failed
                // upload and restarted from the row's saved local mediaUri and tempId, with the
                // status shown as UPLOADING.
                override fun onRetryBtnClicked(position: Int, item: MessageItem) {
                    if (item.mediaStatus == MessageItem.MediaStatus.FAILED_DOWNLOAD) {
                        downloadTask(position, item)
                    } else {
                        item.mediaStatus = MessageItem.MediaStatus.UPLOADING
                        adapter?.notifyItemChanged(position)
                        val intent = IntentUtils.getUploadMediaIntent(
                            this@MessageActivity,
                            channel,
                            Uri.parse(item.mediaUri),
                            item.tempId,
                            false
                        )
                        if (intent != null) {
                            startService(intent)
                        }
                    }
                }
            })
            val manager = LinearLayoutManager(this)
            // Rows fill from the bottom, as in chat layouts, when there are fewer messages than
            // fit on screen.
            manager.stackFromEnd = true
            // Captures the conversation as it is now, so the scroll listener below keeps using
            // this instance.
            val channel = channel
            binding.messageListView.layoutManager = manager
            binding.messageListView.adapter = adapter
            // On every scroll, advances the read index to the last visible row that has a server
            // message, and only while the channel is synchronized to ALL; local rows without a
            // Message do not count.
            binding.messageListView.viewTreeObserver.addOnScrollChangedListener {
                val lastVisibleItemPosition = (binding.messageListView.layoutManager as LinearLayoutManager)
                    .findLastVisibleItemPosition()
                if (lastVisibleItemPosition >= 0
                    && lastVisibleItemPosition < adapter!!.itemCount
                ) {
                    val itemAt = adapter!!.getItemAt(lastVisibleItemPosition)
                    if (itemAt.message != null && channel != null) {
                        val status = channel.synchronizationStatus
                        if (status != null && status.isAtLeast(Conversation.SynchronizationStatus.ALL)) {
                            channel.advanceLastReadMessageIndex(
                                itemAt.message?.messageIndex!!
                            ) { }
                        }
                    }
                }
            }
        }
        loadAndShowMessages()
    }

    /**
     * Saves the item and asks for storage when needed; a later grant resumes it through
     * onPermissionsGranted. With access, a server message opens its local copy only if that file
     * exists, while a local row uses its own mediaUri. Image types open in the preview dialog and
     * everything else goes to an external viewer.
     */
    private fun displayMediaMessageTask(item: MessageItem?) {
        PermissionUtils.checkStoragePermission(this, 0, {
            itemOfMediaDownload = item
            if (shouldShowRationaleDialog(*NewConstants.STORAGE_PERMISSIONS)) {
                showPermissionDialog(false, RC_PERMISSION_STORAGE_TO_DISPLAY_FILE)
            } else {
                EasyPermissions.requestPermissions(
                    this, getString(
                        R.string.lanlatix_request_storage_permission_without_setting
                    ), RC_PERMISSION_STORAGE_TO_DISPLAY_FILE, *NewConstants.STORAGE_PERMISSIONS
                )
            }
        }) {
            adapter?.notifyDataSetChanged()
            if (item != null) {
                var messageUri: String? = null
                val message = item.message
                if (message != null) {
                    val file =
                        getFile(message.mediaType, message.mediaFileName ?: "", isAuthorCheckFun(identity, item.author))
                    if (file.exists()) {
                        messageUri =
                            FileProvider.getUriForFile(this, "com.lanlatix.driver.provider", file)
                                .toString()
                    }
                } else {
                    messageUri = item.mediaUri
                }

                if (item.mediaType?.contains("image") == true) {
                    displayImageFile(messageUri)
                } else {
                    displayDocFile(messageUri, item.mediaType)
                }
            }
        }
    }

    /**
     * Saves the position and item before asking for storage, so a later grant can resume the same
     * download; with access it refreshes the list and runs DownloadTaskCallback for the row with
     * true.
     */
    private fun downloadTask(position: Int, item: MessageItem?) {
        PermissionUtils.checkStoragePermission(this, 0, {
            positionOfMediaDownload = position
            itemOfMediaDownload = item
            if (shouldShowRationaleDialog(*NewConstants.STORAGE_PERMISSIONS)) {
                showPermissionDialog(false, RC_PERMISSION_STORAGE_TO_DOWNLOAD_FILE)
            } else {
                EasyPermissions.requestPermissions(
                    this, getString(
                        R.string.lanlatix_request_storage_permission_without_setting
                    ), RC_PERMISSION_STORAGE_TO_DOWNLOAD_FILE, *NewConstants.STORAGE_PERMISSIONS
                )
            }
        }) {
            adapter?.notifyDataSetChanged()
            DownloadTaskCallback(position, item, this@MessageActivity)(true)
        }
    }

    /**
     * A null URI, which happens when no local copy exists, opens nothing.
     */
    fun displayImageFile(uriStr: String?) {
        if (uriStr == null) return
        val uri = Uri.parse(uriStr)
        val previewImageDialog = PreviewImageDialog(this, uri)
        previewImageDialog.show()
    }

    /**
     * Read access is granted to the viewer app on Android N and later, which content URIs from the
     * FileProvider need; with no app able to handle the type, a toast is shown instead.
     */
    fun displayDocFile(uriStr: String?, docType: String?) {
        if (uriStr == null) return
        val uri = Uri.parse(uriStr)
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(uri, docType)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        }
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        } else {
            Toast.makeText(this, "No Application available to view PDF", Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Waits for full synchronization by polling, then fetches the last 50 messages. A null channel
     * locks the footer and offers a retry; otherwise the footer is enabled before the fetch.
     */
    fun loadAndShowMessages() {
        binding.progressbar.visibility = View.VISIBLE
        // Drops any pending retry, so overlapping calls never schedule two polls.
        mLoadMessageHandler.removeCallbacksAndMessages(null)

        val status = channel?.synchronizationStatus

        // if channel has not synchronized yet
        if (channel != null && status != null && !status.isAtLeast(
                Conversation.SynchronizationStatus.ALL
            )
        ) {
            // Polls up to 10 times, 1.5 s apart, which is roughly 15 s in all, while the channel
            // exists but is not yet at ALL.
            if (mAttempt < 10) {
                mLoadMessageHandler.postDelayed({
                    mAttempt++
                    loadAndShowMessages()
                }, 1500)
                Log.d(TAG_TWILIO, "SynchronizationStatus is not all, retry: $mAttempt")
                return
            } else {
                Log.d(TAG_TWILIO, "Retry failed $mAttempt time")
                // After the last poll the counter resets and the code falls through; the messages
                // are fetched only if the channel has reached ALL by then.
                mAttempt = 0
            }
        } else {
            mAttempt = 0
        }

        // error
        if (channel == null) {
            // Reached when no conversation was opened; the retry button runs this method again.
            Log.d(TAG_TWILIO, "Get messages return null -> Show error")
            binding.progressbar.visibility = View.GONE
            disableFooterView(true)
            FirebaseAnalyticsHelper.trackingTwilloErrorEvent(
                bookingId.toString(),
                "Messages is null",
                "TwilioGetMessages"
            )
            showErrorDialog(object : LanlatixCustomAlertDialog.OnDialogInteractionListener {
                override fun onPositiveButtonClicked(dialog: LanlatixCustomAlertDialog) {
                    loadAndShowMessages()
                }
            })
        } else {
            disableFooterView(false)
            val channelSynced =
                channel != null && channel!!.synchronizationStatus != null && channel!!.synchronizationStatus.isAtLeast(
                    Conversation.SynchronizationStatus.ALL
                )
            if (channelSynced) {
                // Each fetch error is logged to analytics with the booking id and offers a retry
                // that reloads from the start.
                channel?.getLastMessages(
                    50,
                    object : ChatCallbackListener<List<Message>>() {
                        override fun onSuccess(messageList: List<Message>) {
                            onGetLastMessageSuccess(messageList)
                        }

                        override fun onError(err: ErrorInfo) {
                            val errorMsg = "Booking: $bookingId - $err"
                            FirebaseAnalyticsHelper.trackingTwilloErrorEvent(
                                bookingId.toString(),
                                errorMsg,
                                "TwilioGetLastMessage"
                            )

                            if (isFinishing) return
                            binding.progressbar.visibility = View.GONE
                            showErrorDialog(object : LanlatixCustomAlertDialog.OnDialogInteractionListener {
                                override fun onPositiveButtonClicked(dialog: LanlatixCustomAlertDialog) {
                                    loadAndShowMessages()
                                }
                            })
                        }
                    })
            }
        }
    }

    /**
     * Rebuilds the list from the fetched page, leaving out media messages when media is not
     * supported. The read index advances to the last listed server message. The reimbursement
     * message is posted at most once, and storage access is requested when media can be shown.
     */
    private fun onGetLastMessageSuccess(messageList: List<Message>) {
        messageItemList.clear()
        var channelSynced = true
        if (messageList.isNotEmpty()) {
            for (message in messageList) {
                val item = getMessageItem(message.participant, message)
                if (message.hasMedia() && !isSupportMediaMessage) {
                    continue
                } else {
                    messageItemList.add(item)
                }
            }

            if (messageItemList.isNotEmpty()) {
                val lastMessage = messageItemList[messageItemList.size - 1]
                if (lastMessage.message != null) {
                    val status = channel?.synchronizationStatus
                    channelSynced =
                        status != null && status.isAtLeast(Conversation.SynchronizationStatus.ALL)
                    if (channelSynced) {
                        channel!!.advanceLastReadMessageIndex(lastMessage.message?.messageIndex!!) { }
                    }
                }
            }
        }

        // Posts the message when the chat was opened from the collect popup or a reimbursement
        // window is open; the timer check also starts the countdown, as a side effect.
        if (mBookingModel != null && (isChatFromCollectPopupReimburse || checkStartTimerChatConfirmReimburse(mBookingModel!!))) {
            val stringMessage =
                getString(R.string.txt_message_generate_collect_fee_reimbursement)
            val messageItem = getMessageItemAutoGenerate(stringMessage)
            // Skipped when a listed message already has the same body, ignoring case, so reopening
            // the chat does not post it again.
            if (!isExistedMessageGenerate(messageItem)) sendMessage(messageItem.messageBody!!)
        }
        adapter?.setMessageItems(messageItemList)
        if (isSupportMediaMessage) {
            PermissionUtils.checkStoragePermission(this, 0, {
                if (shouldShowRationaleDialog(*NewConstants.STORAGE_PERMISSIONS)) {
                    showPermissionDialog(false, RC_PERMISSION_STORAGE_TO_DISPLAY_MESSAGE_MEDIA)
                } else {
                    EasyPermissions.requestPermissions(
                        this, getString(
                            R.string.lanlatix_request_storage_permission_without_setting
                        ), RC_PERMISSION_STORAGE_TO_DISPLAY_MESSAGE_MEDIA, *NewConstants.STORAGE_PERMISSIONS
                    )
                }
            }) { }
        }
        binding.progressbar.visibility = View.GONE
    }

    /**
     * Compares only the bodies, ignoring case, across the whole current list; media rows with no
     * body never match.
     */
    private fun isExistedMessageGenerate(messageGenerate: MessageItem): Boolean {
        for (messageItem in messageItemList) {
            if (messageItem.messageBody.equals(messageGenerate.messageBody, ignoreCase = true)) {
                return true
            }
        }
        return false
    }

    /**
     * The generated row is dated at the booking's completed_at, or 0 when that is missing.
     */
    private fun getMessageItemAutoGenerate(messageGenerate: String?): MessageItem =
        MessageItem(identity, messageGenerate, mBookingModel?.completed_at ?: 0L, true)

    /**
     * Counts the synchronization polls of loadAndShowMessages; it resets once the channel is
     * synchronized or the limit is reached.
     */
    private var mAttempt = 0

    /**
     * Replaces any dialog already showing with a retry or cancel confirmation. Retry runs the
     * given listener, Cancel dismisses and hides the progress bar, nothing is shown while
     * finishing, and each call logs an analytics event.
     */
    fun showErrorDialog(dialogInteractionListener: LanlatixCustomAlertDialog.OnDialogInteractionListener?) {
        if (alertDialog != null && alertDialog!!.isShowing) alertDialog!!.dismiss()
        alertDialog = LanlatixCustomAlertDialog.getUpdateAlertDialog(
            this,
            "",
            getString(R.string.chat_no_channel_message),
            null
        ) { dialogInteractionListener?.onPositiveButtonClicked(it) }

        alertDialog = LanlatixCustomAlertDialog(this, LanlatixCustomAlertDialog.DialogType.CONFIRMATION).apply {
            setMessage(getString(R.string.chat_no_channel_message))
            setPositiveButtonText(getString(R.string.lanlatix_alert_dialog_lbl_retry))
            setNegativeButtonText(getString(R.string.lanlatix_alert_dialog_lbl_cancel))
            setmOnDialogInteractionListener { dialogInteractionListener?.onPositiveButtonClicked(it) }
            setOnNegativeButtonClickedListener {
                alertDialog!!.dismiss()
                binding.progressbar.visibility = View.GONE
            }
        }
        if (!isFinishing) alertDialog!!.show()

        FirebaseAnalyticsHelper.trackingTwilloErrorEvent(bookingId.toString(), "", "Show popup error", true)
    }

    /**
     * With isGoToSetting, the positive button opens this app's details screen in system settings
     * under the given request code; otherwise it asks for storage permission directly. In both
     * cases Cancel only dismisses the dialog.
     */
    private fun showPermissionDialog(isGoToSetting: Boolean, requestCode: Int) {
        if (permissionDialog != null && permissionDialog!!.isShowing) permissionDialog!!.dismiss()
        if (isGoToSetting) {
            permissionDialog = CommonDialog.getConfirmationDialog(
                this,
                "",
                getString(R.string.lanlatix_request_storage_permission_with_setting)
            )
            permissionDialog?.setPositiveButtonText(
                R.string.action_settings
            ) {
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                intent.data = Uri.parse("package:$packageName")
                startActivityForResult(intent, requestCode)
            }
        } else {
            permissionDialog = CommonDialog.getConfirmationDialog(
                this,
                "",
                getString(R.string.lanlatix_request_storage_permission_without_setting)
            )
            permissionDialog?.setPositiveButtonText(R.string.lanlatix_alert_dialog_lbl_ok) {
                ActivityCompat.requestPermissions(this, NewConstants.STORAGE_PERMISSIONS, requestCode)
            }
        }
        permissionDialog!!.setNegativeButtonText(R.string.lanlatix_alert_dialog_lbl_cancel) {
            permissionDialog!!.dismiss()
        }
        if (!isFinishing) permissionDialog!!.show()
    }

    /**
     * Locks or unlocks text, send and attachment together and hides or shows the whole footer;
     * callers lock it whenever the channel or booking cannot take messages.
     */
    fun disableFooterView(isDisableFooter: Boolean) {
        if (isDisableFooter) {
            binding.messageInput.isEnabled = false
            binding.sendButton.isEnabled = false
            binding.attachmentButton.isEnabled = false
            binding.listFooter.visibility = View.GONE
        } else {
            binding.messageInput.isEnabled = true
            binding.sendButton.isEnabled = true
            binding.attachmentButton.isEnabled = true
            binding.listFooter.visibility = View.VISIBLE
        }
    }

    /**
     * Maps a server message to a row. Media needs a file name, a type and a creation date, and is
     * RECEIVED with a content URI when the timestamped local copy exists, else DOWNLOAD. Text rows
     * assert that author, body and date are present.
     */
    private fun getMessageItem(from: Participant?, message: Message): MessageItem {
        return if (message.hasMedia()
            && message.mediaFileName != null
            && message.mediaType != null
            && message.dateCreatedAsDate != null
        ) {
            val isAuthor = isAuthorCheckFun(identity, message.author)
            var filePath: String? = null
            val localFileName =
                getLocalFileName(
                    message.mediaFileName!!,
                    message.mediaType!!,
                    message.dateCreatedAsDate!!.time
                )
            val file = getFile(message.mediaType, localFileName, isAuthor)
            val status: MessageItem.MediaStatus
            if (file.exists()) {
                status = MessageItem.MediaStatus.RECEIVED
                val authority = "com.lanlatix.driver.provider"
                filePath = FileProvider.getUriForFile(this, authority, file).toString()
            } else {
                status = MessageItem.MediaStatus.DOWNLOAD
            }
            MessageItem(
                message,
                from,
                message.mediaType!!,
                status,
                filePath,
                message.author!!,
                message.dateCreatedAsDate!!.time,
                true
            )
        } else {
            MessageItem(
                message,
                from,
                message.author!!,
                message.messageBody!!,
                message.dateCreatedAsDate!!.time,
                true
            )
        }
    }

    /**
     * Stamps the creation time into the name so files with the same name stay apart, for example
     * prefix "scan", suffix "pdf" and time 1000 give "scan_1000.pdf", or "scan_1000" with no
     * suffix.
     */
    private fun getLocalFileName(fileName: String, type: String, time: Long): String {
        val prefix = FileUtils.getPrefix(fileName)
        val suffix = FileUtils.getSuffix(fileName, type)
        return if (suffix != null) {
            "${prefix}_$time.$suffix"
        } else {
            "${prefix}_$time"
        }
    }


    /**
     * Builds a local row that is not yet confirmed, timestamped now. Media needs a URI with a
     * resolvable content type, else the result is null and callers add nothing; media rows start
     * with status DOWNLOADING and keep the URI as their mediaUri.
     */
    private fun getMessageItem(hasMedia: Boolean, message: String?, uri: Uri?): MessageItem? {
        return if (hasMedia) {
            uri ?: return null
            val mimeType = contentResolver.getType(uri)
            var item: MessageItem? = null
            if (mimeType != null) {
                item = MessageItem(
                    identity,
                    mimeType,
                    MessageItem.MediaStatus.DOWNLOADING,
                    uri.toString(),
                    Calendar.getInstance().timeInMillis,
                    false
                )
            }
            item
        } else {
            MessageItem(identity, message, Calendar.getInstance().timeInMillis, false)
        }
    }

    /**
     * Chooses the folder under Downloads/<appNameMarket> by type and sender, for example an image
     * sent by this user goes to Images/Sent/<name>, and a received document goes to
     * Documents/<name>; any type containing "image" counts as an image.
     */
    private fun getFile(type: String?, name: String, isAuthor: Boolean): File {
        return if (type?.contains("image") == true) {
            if (isAuthor) {
                Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS + "/" + MainApplication.appNameMarket + "/Images/Sent/" + name
                )
            } else {
                Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS + "/" + MainApplication.appNameMarket + "/Images/" + name
                )
            }
        } else {
            if (isAuthor) {
                Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS + "/" + MainApplication.appNameMarket + "/Documents/Sent/" + name
                )
            } else {
                Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS + "/" + MainApplication.appNameMarket + "/Documents/" + name
                )
            }
        }
    }

    /*
    * ConversationListener implementation
    * */

    override fun onTypingStarted(channel: Conversation?, member: Participant?) {
        // Shows "<identity> is typing ..." in red; a typing event without a participant is
        // ignored.
        if (null != member) {
            val message = member.identity + " is typing ..."
            binding.typingIndicator.text = message
            binding.typingIndicator.setTextColor(Color.RED)
            logger.d(message)
        }
    }

    override fun onTypingEnded(channel: Conversation?, member: Participant?) {
        // Clears the indicator and logs; an event without a participant leaves the indicator as it
        // is.
        if (null != member) {
            binding.typingIndicator.text = null
            val message = member.identity + " finished typing"
            logger.d(message)
        }
    }

    /**
     * Ignores this user's own messages, which are already listed by the send and upload paths.
     * Media is dropped when unsupported. A new row advances the read index to its message.
     */
    override fun onMessageAdded(message: Message?) {
        if (message != null && !isAuthorCheckFun(identity, message.author)) {
            val messageItem = getMessageItem(message.participant, message)
            if (message.hasMedia() && !isSupportMediaMessage) return

            messageItemList.add(messageItem)
            adapter?.notifyDataSetChanged()

            val lastMessage = messageItemList[messageItemList.size - 1]
            if (lastMessage.message != null) {
                channel!!.advanceLastReadMessageIndex(lastMessage.message?.messageIndex!!) { }
            }
        }
    }

    /**
     * Refreshes the matching row's Message and body; updateMessage gets no override text here, so
     * the server body is used.
     */
    override fun onMessageUpdated(message: Message?, reason: Message.UpdateReason) {
        message?.let {
            updateMessage(it, null)
            val logMessage =
                "onMessageUpdated for " + message.sid + ", changed because of " + reason
            logger.d(logMessage)
        } ?: logger.d("Received onMessageUpdated")
    }

    /**
     * Removes the matching row; a null message is only logged.
     */
    override fun onMessageDeleted(message: Message?) {
        message?.let {
            deleteMessage(message)
            val logMessage = "Received onMessageDelete for message sid|" + message.sid + "|"
            logger.d(logMessage)
        } ?: logger.d("Received onMessageDelete.")
    }

    /**
     * Matches rows by message sid, ignoring case, and refreshes every match; the list size is read
     * once before the loop, and rows without a server message never match.
     */
    private fun updateMessage(message: Message, updatedMsg: String?) {
        val messageArrayListSize = adapter?.items?.size!!
        var i = 0
        while (i < messageArrayListSize) {
            if (adapter?.items?.get(i)?.message?.sid.equals(message.sid, ignoreCase = true)) {
                adapter?.items?.get(i)?.message = message
                if (!TextUtils.isEmpty(updatedMsg)) {
                    adapter?.items?.get(i)?.messageBody = updatedMsg
                } else {
                    adapter?.items?.get(i)?.messageBody = message.messageBody
                }
                adapter?.notifyDataSetChanged()
            }
            i++
        }
    }

    /**
     * Removes only the first row whose sid matches, ignoring case, and stops there.
     */
    private fun deleteMessage(message: Message) {
        val messageArrayListSize = adapter?.items?.size!!
        var i = 0
        while (i < messageArrayListSize) {
            if (adapter?.items?.get(i)?.message?.sid.equals(message.sid, ignoreCase = true)) {
                adapter?.items?.removeAt(i)
                adapter?.notifyDataSetChanged()
                break
            }
            i++
        }
    }

    /**
     * Strips anything after the first colon from the author, then tests whether the identity
     * contains what is left, for example author "driver_12:x" against identity "driver_12" returns
     * true. An empty or null identity or author returns false.
     */
    fun isAuthorCheckFun(myIdentity: String?, author: String?): Boolean {
        var identity: String? = ""
        var authorName: String? = ""
        if (myIdentity?.isNotEmpty() == true && author?.isNotEmpty() == true) {
            identity = myIdentity
            authorName = author
            if (author.contains(":")) {
                val strings = authorName.split(":".toRegex()).toTypedArray()
                authorName = strings[0]
            }
            if (identity.contains(authorName)) {
                return true
            }
        }
        return false
    }

    override fun onParticipantAdded(participant: Participant?) {
        if (null != participant) logger.d(participant.identity + " joined")
    }

    override fun onParticipantUpdated(participant: Participant?, reason: Participant.UpdateReason?) {
        if (null != participant) logger.d(participant.identity + " changed because of " + reason)
    }

    override fun onParticipantDeleted(participant: Participant?) {
        if (null != participant) logger.d(participant.identity + " deleted")
    }

    /**
     * Only logs; message loading does not react to this callback and relies on the polling in
     * loadAndShowMessages.
     */
    override fun onSynchronizationChanged(channel: Conversation?) {
        logger.d("Received onSynchronizationChanged callback " + channel!!.friendlyName)
    }

    /**
     * Finds the row by tempId; an unknown id changes nothing. On success, a DOWNLOADING row points
     * its mediaUri at the local file named in the response, and every successful row becomes
     * RECEIVED and sent. On failure, DOWNLOADING rows become FAILED_DOWNLOAD and all others
     * FAILED_UPLOAD, which decides what the retry button does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMediaResponse(mediaResponse: MediaResponse) {
        var position = -1
        for (i in messageItemList.indices) {
            val tempId = messageItemList[i].tempId
            if (tempId != null && tempId == mediaResponse.messageId) {
                position = i
                break
            }
        }
        if (position != -1) {
            val messageItem = messageItemList[position]
            if (mediaResponse.isSuccess) {
                if (messageItem.mediaStatus == MessageItem.MediaStatus.DOWNLOADING) {
                    val file = getFile(
                        messageItem.mediaType,
                        mediaResponse.fileName!!,
                        isAuthorCheckFun(identity, messageItem.author)
                    )
                    val authority = "com.lanlatix.driver.provider"
                    messageItem.mediaUri =
                        FileProvider.getUriForFile(this, authority, file).toString()
                }
                messageItem.mediaStatus = MessageItem.MediaStatus.RECEIVED
                messageItem.isSend = true
                messageItem.fileName = mediaResponse.fileName
            } else if (messageItem.mediaStatus == MessageItem.MediaStatus.DOWNLOADING) {
                messageItem.mediaStatus = MessageItem.MediaStatus.FAILED_DOWNLOAD
            } else {
                messageItem.mediaStatus = MessageItem.MediaStatus.FAILED_UPLOAD
            }
            adapter?.notifyItemChanged(position)
        }
    }

    /**
     * Cancellation and driver-change events close this chat only when their booking id, or the
     * event id when there is none, equals this screen's bookingId; the other events open the base
     * class's popups.
     */
    override fun onBookingEvent(bookingPushModel: BookingPushModel?) {
        super.onBookingEvent(bookingPushModel)
        if (bookingPushModel == null) {
            return
        }
        when (bookingPushModel.event) {
            "booking_canceled_by_customer",
            "booking_canceled",
            "booking_driver_changed_for_old_driver",
            "changed_driver_by_fleet",
            "booking_customer_edit_no_action",
            "reject_booking_customer_edit",
            "changed_driver_by_cs"
            -> {
                val bookingId = bookingPushModel.bookingId ?: bookingPushModel.id
                if (this.bookingId.equals(bookingId)) {
                    showBookingCanceledDialog(
                        bookingId.toString(),
                        bookingPushModel.bookingCodeToDisplay.toString()
                    )
                }
            }

            "booking_major_changes" -> showBookingHasMajorPopup(bookingPushModel)
            "booking_acknowledge" -> showAcknowledgePopup(bookingPushModel)
            "booking_minor_changes" -> showBookingHasMinorPopup(bookingPushModel)
            "booking_event_review_acknowledgment_finished" -> showAcknowledgmentBookingInQueue()
            "booking_event_review_major_changes_finished" -> showMajorBookingInQueue()
            "customer_pay_cancel_fee" -> showPopupCancelFeeReceived(bookingPushModel)
            "pod_tracking_verified" -> {
                val popup = DialogUtil.buildGoodJobPopup(this, bookingPushModel.id.toString())
                popup.show(this.supportFragmentManager, "good_job")
            }
        }
    }

    /**
     * Stores the key again whenever the screen returns to the foreground, which also covers the
     * LTL path that skipped the save in onCreate.
     */
    override fun onResume() {
        super.onResume()
        saveBookingIdToShowNotification(true)
    }

    /**
     * Blanks the stored key whenever the screen leaves the foreground.
     */
    override fun onStop() {
        super.onStop()
        saveBookingIdToShowNotification(false)
    }

    /**
     * Saving writes the fleet id for fleet chats and the booking id otherwise, and does nothing
     * while bookingId is null; clearing always writes an empty string under the same key.
     */
    fun saveBookingIdToShowNotification(isSaved: Boolean) {
        if (isSaved) {
            if (bookingId != null) {
                if (isFleetPartner) {
                    Hawk.put("HAWK_BOOKING_ID", mFleetId)
                } else {
                    Hawk.put("HAWK_BOOKING_ID", bookingId)
                }
            }
        } else {
            Hawk.put("HAWK_BOOKING_ID", "")
        }
    }

    /**
     * Closes the screen when a dispute or confirmation notice about reimbursement arrives for this
     * booking; the navigation is posted to the UI thread.
     */
    override fun update(observable: Observable?, arg: Any?) {
        super.update(observable, arg)
        val target = observable as BaseObservable
        val bookingPushModel = arg as? BookingPushModel
        if (target.key.equals("OBSERVER_NOTIFY_DISPUTE_REIMBURSEMENT", true) ||
            target.key.equals("OBSERVER_NOTIFY_CONFIRMED_REIMBURSEMENT", true)
        ) {
            if (bookingPushModel?.objectId == mBookingModel?.id) {
                runOnUiThread { onBackPressed() }
            }
        }
    }

    companion object {
        private const val TAG = "MessageActivity"
        /**
         * One manual channel creation per open attempt; see the worked case in initChannel.
         */
        private const val MAXIMUM_MANUALLY_CREATE_CHANNEL_RETRY_TIME = 1
        /**
         * Request codes are distinct so onActivityResult and onPermissionsGranted can tell each
         * flow apart.
         */
        internal const val RC_TAKE_PICTURE = 1001
        internal const val RC_SELECT_FILE = 1000
        private const val RC_PERMISSION_STORAGE_TO_DISPLAY_FILE = 1002
        private const val RC_PERMISSION_STORAGE_TO_SELECT_FILE = 1003
        private const val RC_PERMISSION_STORAGE_TO_DOWNLOAD_FILE = 1004
        private const val RC_PERMISSION_STORAGE_TO_DISPLAY_MESSAGE_MEDIA = 1005
        private const val RC_PERMISSION_SETTING = 1006
        private const val TAG_TWILIO = "TwilioChat"
        /**
         * Default reimbursement window, used when the stored setting is missing or negative.
         */
        private const val TIME_CONFIRM_ADD_SETTING = 60
        private const val MAX_OF_RETRY_TIME: Int = 10
    }
}
