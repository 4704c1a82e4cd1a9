package com.lanlatix.driver.enums

/**
 * The content (MIME) type of an attached document or photo.
 */
enum class DocumentMimeType(val type: String) {
    PDF("application/pdf"),
    IMAGE("image/jpeg");

    /** Exact, case-sensitive match; null never matches. */
    fun isType(contentType: String?): Boolean = type == contentType
}
