package com.lanlatix.driver.chat

/**
 * The chat client is not logged in, so no conversation can be reached.
 */
class NullChatClientException : Exception("The chat client is not available")
