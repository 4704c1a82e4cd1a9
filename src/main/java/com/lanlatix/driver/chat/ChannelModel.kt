package com.lanlatix.driver.chat

import com.twilio.conversations.CallbackListener
import com.twilio.conversations.Conversation

/**
 * A chat conversation as the screens keep it (the fleet hotline, a booking's chat). Only its unread
 * count is read from here; the count arrives on the main thread.
 */
class ChannelModel(val conversation: Conversation) {

    fun getUnconsumedMessagesCount(listener: CallbackListener<Long>) {
        conversation.getUnconsumedMessagesCount(listener)
    }
}
