/*
 * Handles a tap in an image-source list. Position 0 picks existing media or files, and any other
 * position launches the camera. Pick results return under requestCode, either through
 * pickMultipleMedia after the code is stored in requestCodeForPickupMultiMedia, or through
 * startActivityForResult. Camera results return under requestCode + 1, with the output file held
 * in mCurrentImageFile.
 */
package com.lanlatix.driver.fragment

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.provider.MediaStore
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.driver.util.ImageUtil
import java.io.IOException

class ReimbursementFragmentImageOptionHandler(
    private val fullPermission: Boolean,
    private val fragment: ReimbursementFragment,
    private val requestCode: Int
) : (RecyclerView, Int, View) -> Unit {
    override fun invoke(recyclerView: RecyclerView, position: Int, view: View) {
        if (position == 0) {
            if (!fullPermission) {
                // The photo picker launch takes no request code, so the code is stored on the
                // fragment before launching.
                fragment.requestCodeForPickupMultiMedia = requestCode
                fragment.pickMultipleMedia.launch(
                    PickVisualMediaRequest(
                        ActivityResultContracts.PickVisualMedia.ImageAndVideo
                    )
                )
            } else {
                val fileIntent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                fileIntent.type = "*/*"
                val mimeTypes = arrayOf("application/pdf", "image/*")
                fileIntent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
                fileIntent.addCategory(Intent.CATEGORY_OPENABLE)
                fragment.startActivityForResult(
                    Intent.createChooser(fileIntent, "Choose File"),
                    requestCode
                )
            }
        } else {
            // Every position other than 0, negatives included, takes the camera path.
            val takePicture = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // Create the File where the photo should go
            try {
                // If creation throws, mCurrentImageFile is cleared so no earlier file is reused.
                fragment.mCurrentImageFile = ImageUtil.createImageFile(fragment.requireContext())
            } catch (ignored: IOException) {
                fragment.mCurrentImageFile = null
            }
            // Continue only if the File was successfully created
            if (fragment.mCurrentImageFile != null) {
                // The authority must match a FileProvider declared in the manifest, or
                // getUriForFile throws IllegalArgumentException.
                val photoURI = FileProvider.getUriForFile(
                    fragment.requireContext(),
                    "com.lanlatix.driver.provider",
                    fragment.mCurrentImageFile!!
                )
                // Each app that can handle the capture intent gets read and write access to the
                // URI, so whichever camera app runs can write the photo into the file.
                val resInfoList: List<ResolveInfo> = fragment.requireContext()
                    .packageManager.queryIntentActivities(takePicture, PackageManager.MATCH_DEFAULT_ONLY)
                for (resolveInfo in resInfoList) {
                    val packageName = resolveInfo.activityInfo.packageName
                    fragment.requireContext()
                        .grantUriPermission(packageName, photoURI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                takePicture.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                // Adding 1 tells a capture result apart from a pick result made with the same base
                // code.
                fragment.startActivityForResult(takePicture, requestCode + 1)
            }
        }
    }

}
