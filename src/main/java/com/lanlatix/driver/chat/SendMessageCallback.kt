/*
 * Once a message is sent, marks its chat item as sent, redraws the whole list and moves the
 * channel's last-read index to that message to reset the unread count.
 */
package com.lanlatix.driver.chat

import com.twilio.conversations.Message

class SendMessageCallback(
    private val messageItem: MessageItem,
    private val activity: MessageActivity
) : Function1<Message, Unit> {
    override fun invoke(message: Message) {
        // Добавление заначения на сообщение status.
        messageItem.isSend = true
        activity.adapter?.notifyDataSetChanged()

        // для сброс unread count
        activity.channel!!.advanceLastReadMessageIndex(message.messageIndex
        ) { }
    }
}
