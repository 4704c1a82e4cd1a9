/*
 * Handles a choice from the attach options list: index 0 picks existing media or files, and any
 * other index takes a new photo. Without full permission it launches the system photo picker for
 * images and video. With full permission it opens a PDF-and-image chooser whose result returns
 * under RC_SELECT_FILE. The camera path first creates an image file and stores it in
 * mCurrentImageFile, then starts the camera under RC_TAKE_PICTURE so the later result can be
 * matched to that file.
 */
package com.lanlatix.driver.chat

import android.content.Intent
import android.content.pm.PackageManager
import android.provider.MediaStore
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.driver.util.FileUtils
import com.lanlatix.driver.util.IntentUtils
import java.io.IOException

class ShowOptionsSelectFileCallback(
    private val fullPermission: Boolean,
    private val activity: MessageActivity
) : Function3<RecyclerView?, Int, View?, Unit> {
    override fun invoke(recyclerView: RecyclerView?, index: Int, view: View?) {
        if (index == 0) {
            if (!fullPermission) {
                activity.pickMultipleMedia.launch(
                    PickVisualMediaRequest(
                        ActivityResultContracts.PickVisualMedia.ImageAndVideo
                    )
                )
            } else {
                val target = IntentUtils.getIntentChooseFilePdfAndImage()
                activity.startActivityForResult(target, MessageActivity.RC_SELECT_FILE)
            }
        } else {
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            try {
                // If the file cannot be created, the field becomes null and no camera is started,
                // so the tap does nothing.
                activity.mCurrentImageFile = FileUtils.createImageFile()
            } catch (ignored: IOException) {
                activity.mCurrentImageFile = null
            }
            if (activity.mCurrentImageFile != null) {
                val photoFile = activity.mCurrentImageFile!!
                // The camera app is given a content URI from the app's FileProvider authority
                // rather than a raw file path, because other apps cannot open the app's private
                // file paths directly.
                val photoUri = FileProvider.getUriForFile(
                    activity,
                    "com.lanlatix.driver.provider",
                    photoFile
                )

                // Allow every camera app to read and write the output uri
                val resInfoList = activity.packageManager
                    .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
                for (resolveInfo in resInfoList) {
                    val packageName = resolveInfo.activityInfo.packageName
                    activity.grantUriPermission(
                        packageName,
                        photoUri,
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                    )
                }
                // EXTRA_OUTPUT makes the camera write the full-size image to this URI rather than
                // returning only a small thumbnail in the result.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                activity.startActivityForResult(intent, MessageActivity.RC_TAKE_PICTURE)
            }
        }
    }
}
