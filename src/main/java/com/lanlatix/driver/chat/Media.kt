/*
 * Groups a media item's name, type and content stream.
 */
package com.lanlatix.driver.chat

import java.io.InputStream

data class Media(
    val name: String,
    val type: String,
    val stream: InputStream
)
