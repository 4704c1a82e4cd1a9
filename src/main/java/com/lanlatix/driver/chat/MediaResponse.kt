/*
 * Reports whether a media operation succeeded for one message.
 */
package com.lanlatix.driver.chat

data class MediaResponse(
    val messageId: String,
    val fileName: String?,
    val isSuccess: Boolean,
    val message: String?
)
