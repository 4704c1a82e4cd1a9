/*
 * Describes a note's attached picture or document, filled by Gson and passable as a Parcelable.
 * findDocumentFileName makes the stored file name end with an extension that fits the content
 * type, and writes the result back into documentFileName.
 */
package com.lanlatix.driver.model

import android.graphics.Bitmap
import android.os.Parcelable
import android.text.TextUtils
import com.lanlatix.driver.enums.DocumentMimeType
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.io.File

@Parcelize
data class NotePicture(
    var id: Int? = 0,

    @SerializedName("document_url")
    var documentUrl: String? = null,

    @SerializedName("document_file_name")
    var documentFileName: String = "",

    @SerializedName("document_content_type")
    var documentContentType: String? = null,

    var file: File? = null,

    var imageUrl: String? = null,

    var bitmap: Bitmap? = null,

    @SerializedName("allow_to_delete")
    var allowToDelete: Boolean? = true,

    @SerializedName("visible_state")
    var visibleState: Int = 0
) : Parcelable {
    /**
     * Example: "scan" with a non-PDF type becomes "scan.jpg", "scan.png" stays as it is, and
     * "scan" with a PDF type becomes "scan.pdf". An empty name is returned unchanged. The suffix
     * checks are case-sensitive and look for no dot, so "photojpg" is also kept.
     */
    fun findDocumentFileName(): String {
        if (!TextUtils.isEmpty(documentFileName)) {
            if (DocumentMimeType.PDF.isType(documentContentType).not()) {
                documentFileName =
                    if (documentFileName.endsWith("png") || documentFileName.endsWith("jpg") || documentFileName.endsWith(
                            "jpeg"
                        )
                    ) {
                        documentFileName
                    } else {
                        StringBuilder().append(documentFileName).append(".jpg").toString()
                    }
            } else {
                if (DocumentMimeType.PDF.isType(documentContentType) && !documentFileName.endsWith("pdf")) {
                    documentFileName += ".pdf"
                }
            }
        }
        return documentFileName
    }
}
