/*
 * Runtime-permission helpers: a prompt that sends the user to this app's settings page, CALL_PHONE
 * checks that gate dialing and the contact dialogs, a version-aware check for image and storage
 * access, and a MediaStore image loader that runs off the main thread. Each phone helper works the
 * same way. On API 23 and later, if the permission is missing, it requests it with REQUEST_PHONE
 * and stops, so the caller must retry after the result arrives. Helpers that request permissions
 * or start activities for results cast the context to Activity.
 */
package com.lanlatix.driver.util

import android.Manifest
import android.app.Activity
import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.provider.Settings
import android.text.TextUtils

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.lanlatix.driver.R
import com.lanlatix.driver.chat.ChannelModel
import com.lanlatix.driver.constant.NewConstants
import com.lanlatix.driver.dialog.ContactDialogV2
import com.lanlatix.driver.dialog.ContactDialogV3
import com.lanlatix.driver.model.BookingModel
import com.lanlatix.driver.model.ContactModel
import com.lanlatix.driver.ui.util.DialogUtil

import java.util.concurrent.Callable

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object PermissionUtils {
    /**
     * One image row read from MediaStore, with a content URI built from the row id, ready to open
     * through a ContentResolver.
     */
    data class Media(
        val uri: Uri,
        val name: String,
        val size: Long,
        val mimeType: String
    )
    /**
     * Shows a dialog that cannot be dismissed by tapping outside it. The positive button opens
     * this app's details page in system settings for a result with REQUEST_PERMISSION_SETTING.
     * Cancel finishes the activity only when isExit is true. The context must be an Activity for
     * either button to work.
     */
    fun startApplicationSetting(
        mContext: Context?,
        message: String?,
        isExit: Boolean
    ) {
        if (mContext == null)
            return
        val builder = AlertDialog.Builder(
            mContext,
            R.style.AppCompatAlertDialogStyle
        )
        /**
         * The user has to pick a button, so the isExit choice on cancel cannot be bypassed by
         * tapping outside.
         */
        builder.setCancelable(false)
        builder.setMessage(message)
        builder.setPositiveButton(
            mContext.getString(R.string.action_settings)
        ) { p0, p1 ->
            val i = Intent()
            i.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // A "package:<name>" URI points the details screen at this app rather than at a list
            // of apps.
            val uri = Uri.fromParts(
                "package",
                mContext.packageName,
                null
            )
            i.data = uri
            (mContext as Activity).startActivityForResult(
                i,
                REQUEST_PERMISSION_SETTING
            )
        }
        builder.setNegativeButton(
            mContext.getString(R.string.lanlatix_alert_dialog_lbl_cancel)
        ) { p0, p1 ->
            if (isExit)
                (mContext as Activity).finish()
        }
        builder.show()
    }

    /**
     * Places a call directly when CALL_PHONE is granted. Otherwise it only requests the
     * permission, and nothing is dialed until the caller invokes this again. A null context or an
     * empty number does nothing.
     */
    fun checkPhonePermissionAndCallPhoneNumber(
        mContext: Context?,
        phoneNumber: String?
    ) {
        if (mContext == null ||
            TextUtils.isEmpty(phoneNumber)
        )
            return
        // Before API 23, permissions are granted at install time, so the call is placed without a
        // runtime check.
        if (Build.VERSION.SDK_INT
            >= Build.VERSION_CODES.M
        ) {
            val permissionState =
                (
                    ContextCompat
                        .checkSelfPermission(
                            mContext,
                            Manifest.permission.CALL_PHONE
                        )
                    )
            if (permissionState !=
                PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.shouldShowRequestPermissionRationale(
                    mContext as Activity,
                    Manifest.permission.CALL_PHONE
                )
                // The grant result is delivered to the activity's onRequestPermissionsResult under
                // REQUEST_PHONE. This method does not resume the call itself.
                ActivityCompat.requestPermissions(
                    mContext,
                    arrayOf(
                        Manifest.permission.CALL_PHONE
                    ),
                    REQUEST_PHONE
                )
            } else {
                // ACTION_CALL dials at once with no confirmation screen, which is why CALL_PHONE
                // must be granted first.
                val intent =
                    Intent(
                        Intent.ACTION_CALL,
                        Uri.parse(
                            "tel:$phoneNumber"
                        )
                    )
                mContext.startActivity(
                    intent
                )
            }
        } else {
            val intent =
                Intent(
                    Intent.ACTION_CALL,
                    Uri.parse(
                        "tel:$phoneNumber"
                    )
                )
            mContext.startActivity(
                intent
            )
        }
    }

    /**
     * Request codes shared with the activities that receive the permission and settings results.
     * Their values must stay distinct so each result can be told apart.
     */
    const val REQUEST_PERMISSION_SETTING = 0x1

    const val REQUEST_LOCATION = 0x2

    const val REQUEST_PHONE = 0x3

    const val REQUEST_STORAGE = 0x4

    /**
     * Same permission gate as the dialing overload, but on success it returns the contact dialog
     * built by DialogUtil.showCallDialog. It returns null when the permission was just requested,
     * so callers must handle a null result and try again after the grant.
     */
    fun checkPhonePermissionAndCallPhoneNumber(
        mContext: Context?,
        bookingModel: BookingModel?,
        contacts: MutableList<ContactModel>?,
        isSpilBooking: Boolean,
        channelModel: ChannelModel?
    ): ContactDialogV2? {
        if (Build.VERSION.SDK_INT
            >= Build.VERSION_CODES.M
        ) {
            val permissionState =
                (
                    ContextCompat
                        .checkSelfPermission(
                            mContext!!,
                            Manifest.permission.CALL_PHONE
                        )
                    )
            if (permissionState !=
                PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.shouldShowRequestPermissionRationale(
                    mContext as Activity,
                    Manifest.permission.CALL_PHONE
                )
                ActivityCompat.requestPermissions(
                    mContext,
                    arrayOf(
                        Manifest.permission.CALL_PHONE
                    ),
                    REQUEST_PHONE
                )
                // Signals that no dialog was shown because the permission request is still
                // pending.
                return null
            } else {
                return DialogUtil.showCallDialog(
                    mContext = mContext,
                    lstContacts = contacts,
                    bookingModel = bookingModel,
                    channelModel = channelModel,
                    isSplBooking = isSpilBooking
                )
            }
        } else {
            // Before API 23 there is no runtime check, so the dialog is always returned.
            return DialogUtil.showCallDialog(
                mContext = mContext,
                lstContacts = contacts,
                bookingModel = bookingModel,
                channelModel = channelModel,
                isSplBooking = isSpilBooking
            )
        }
    }

    /**
     * Identical flow to the method above, but it builds the ContactDialogV3 variant through
     * showCallDialogV3. It likewise returns null while the CALL_PHONE request is pending.
     */
    fun checkPhonePermissionAndCallPhoneNumberV3(
        mContext: Context?,
        bookingModel: BookingModel?,
        contacts: MutableList<ContactModel>?,
        isSpilBooking: Boolean,
        channelModel: ChannelModel?
    ): ContactDialogV3? {
        if (Build.VERSION.SDK_INT
            >= Build.VERSION_CODES.M
        ) {
            val permissionState =
                (
                    ContextCompat
                        .checkSelfPermission(
                            mContext!!,
                            Manifest.permission.CALL_PHONE
                        )
                    )
            if (permissionState !=
                PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.shouldShowRequestPermissionRationale(
                    mContext as Activity,
                    Manifest.permission.CALL_PHONE
                )
                ActivityCompat.requestPermissions(
                    mContext,
                    arrayOf(
                        Manifest.permission.CALL_PHONE
                    ),
                    REQUEST_PHONE
                )
                return null
            } else {
                return DialogUtil.showCallDialogV3(
                    mContext = mContext,
                    lstContacts = contacts,
                    bookingModel = bookingModel,
                    channelModel = channelModel,
                    isSplBooking = isSpilBooking
                )
            }
        } else {
            return DialogUtil.showCallDialogV3(
                mContext = mContext,
                lstContacts = contacts,
                bookingModel = bookingModel,
                channelModel = channelModel,
                isSplBooking = isSpilBooking
            )
        }
    }

    /**
     * Checks image access, newest platform rules first. On API 33 and later, READ_MEDIA_IMAGES
     * means full access, reported as accessedMethod(true). On API 34 and later, only the
     * user-selected-media grant means partial access, reported as false. Otherwise the legacy
     * storage permissions decide. Permissions are requested only when both legacy read and write
     * are missing.
     */
    fun checkStoragePermission(
        context: Context,
        variable: Int,
        deniedMethod: (() -> Unit)? = null,
        accessedMethod: (Boolean) -> Unit,
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            && ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_MEDIA_IMAGES
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            accessedMethod.invoke(true)
        } else if (Build.VERSION.SDK_INT
            >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
            && ContextCompat.checkSelfPermission(
                context,
                "android.permission.READ_MEDIA_VISUAL_USER_SELECTED",
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // Partial access: the user allowed only chosen photos, so the callback receives false.
            accessedMethod.invoke(false)
        } else if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // When deniedMethod is supplied, it runs and no request is made. invoke returns
            // non-null Unit, so the elvis branch is skipped. Without it, the storage permissions
            // are requested with code variable + 40; for example, variable 2 gives request code
            // 42.
            deniedMethod?.invoke() ?: ActivityCompat.requestPermissions(
                context as Activity,
                NewConstants.STORAGE_PERMISSIONS,
                variable + 40
            )
        } else {
            // Reached when either legacy storage permission is granted. Legacy storage is treated
            // as full access.
            accessedMethod.invoke(true)
        }
    }

    /**
     * Suspends while it reads every image on external storage on the IO dispatcher and returns
     * them as a list of Media, newest first. A null cursor yields an empty list.
     */
    suspend fun getImages(contentResolver: ContentResolver) = withContext(Dispatchers.IO) {
        val projection = arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.MIME_TYPE
        )

        // From API 29, the external volume is addressed by name. Older releases use the fixed
        // external content URI.
        val collection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
        } else {
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }

        val images = mutableListOf<Media>()
        // Despite its name, this is passed as the sortOrder argument of query, so rows come back
        // by DATE_ADDED in descending order.
        val selection = "${MediaStore.Images.Media.DATE_ADDED} DESC"

        // The selection and its arguments are null, so no rows are filtered out. use closes the
        // cursor even if reading throws.
        contentResolver.query(
            collection,
            projection,
            null,
            null,
            selection
        )?.use { cursor ->
            val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
            // Column indexes are looked up once, before the loop. getColumnIndexOrThrow fails fast
            // if the provider omits a projected column.
            val nameColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)
            val sizeColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE)
            val mimeTypeColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE)

            while (cursor.moveToNext()) {
                val imageId = cursor.getLong(idColumn)
                val imageName = cursor.getString(nameColumn)
                val imageSize = cursor.getLong(sizeColumn)
                val imageMimeType = cursor.getString(mimeTypeColumn)

                // Builds the item URI by appending the row id to the collection URI, for example
                // id 57 gives the collection URI followed by "/57".
                val uri = ContentUris.withAppendedId(
                    collection,
                    imageId
                )

                images.add(
                    Media(
                        uri = uri,
                        name = imageName!!,
                        size = imageSize,
                        mimeType = imageMimeType!!
                    )
                )
            }
        }

        // The list is the value of the withContext block and therefore the function's result.
        images
    }

    /**
     * Runs the callable and prints any exception's stack trace instead of propagating it, so a
     * failing call never reaches the caller.
     */
    private fun invokeMethod(method: Callable<Void>) {
        try {
            method.call()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
