/*
 * Holds an attachment's object id and two URLs, mapped from JSON by Gson, all nullable; toString
 * prints it as JSON.
 */
package com.lanlatix.driver.data.attachment_upload.model

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class AttachmentUpload (
  @SerializedName("object_id")
  val id: Long? = null,

  @SerializedName("attachment_url")
  val url: String? = null,

  @SerializedName("display_url")
  val display_url: String? = null
) {

  override fun toString(): String {
    try {
      return Gson().toJson(this).toString()
    } catch (e: Exception) {
      // Returns the exception text instead of throwing if serialization fails.
      return e.toString()
    }
  }
}
