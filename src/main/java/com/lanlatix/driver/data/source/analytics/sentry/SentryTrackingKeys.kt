/*
 * Declares the attribute keys and event names used for tracking. Most are private to this file,
 * while DRIVER_ID_ATTR and SIGNATURE_UPLOAD_FAILED have default visibility, so code elsewhere can
 * use the same strings.
 */
package com.lanlatix.driver.data.source.analytics.sentry

private const val BOOKING_ID = "booking_id"
private const val ERROR_CONTENT = "error_content"
private const val FIREBASE_LIMIT_TOKEN_TWILLO_EXPIRED = "Limit_Token_Twillo_expired"
private const val TOKEN_EXPIRED_TIME = "token_expired_time"
private const val IS_LOGINED_ATTR = "is_logined"
private const val DESCRIPTION = "description"
private const val CURRENT_TIME = "current_time"
private const val TWILLO_ERROR_TRACKING = "Twillo_Error_Tracking"
private const val TWILLO_SHOW_ERROR_POPUP_TRACKING = "Twillo_Show_Error_Popup_Tracking"
const val DRIVER_ID_ATTR = "driver_id"
private const val IMAGE_PROCESSING_ERROR = "Image_Processing_Error"
const val SIGNATURE_UPLOAD_FAILED = "Signature_Upload_Failed"
