/*
 * Gson target for one entry of a message's "gcm_actions" JSON list, with each field read from the
 * key named in its annotation. getListMessagesFromDataMoe reads uri, extras and actionTitle to
 * choose a button's navigation type and target.
 */
package com.lanlatix.driver.ui.notification_center.model

import com.google.gson.annotations.SerializedName

data class MessageButtonAction(
  @SerializedName("action_id")
  val actionId: String? = null,

  @SerializedName("action_title")
  val actionTitle: String? = null,

  @SerializedName("action_tag")
  val actionTag: String? = null,

  @SerializedName("screen")
  val screen: String? = null,

  @SerializedName("uri")
  val uri: String? = null,

  @SerializedName("extras")
  val extras: Map<String, String>?,
)
