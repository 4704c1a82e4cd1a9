package com.lanlatix.driver.chat

import com.twilio.conversations.ErrorInfo

/**
 * A Twilio call failed; errorInfo holds Twilio's code and message.
 */
class TwilioException(val errorInfo: ErrorInfo) : Exception(errorInfo.message)
