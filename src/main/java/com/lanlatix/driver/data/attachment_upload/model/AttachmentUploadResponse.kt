/*
 * Wraps exactly one AttachmentUpload in the attachment property.
 */
package com.lanlatix.driver.data.attachment_upload.model

data class AttachmentUploadResponse(val attachment: AttachmentUpload)
