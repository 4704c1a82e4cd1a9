package com.lanlatix.driver.chat

/**
 * The conversation was not found on the chat client.
 */
class NullChannelException : Exception("The chat channel is not available")
