// Stand-in for MoEngage inbox (com.moengage.inbox.core.listener), which the registry does not
// serve: receives the inbox's messages.
package com.moengage.inbox.core.listener

import com.moengage.inbox.core.model.InboxData

fun interface OnMessagesAvailableListener {
    fun onMessagesAvailable(inboxData: InboxData?)
}
