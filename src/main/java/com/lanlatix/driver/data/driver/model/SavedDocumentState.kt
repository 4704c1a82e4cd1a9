/*
 * Possible states of a saved document: read, sign, signed, archived.
 */
package com.lanlatix.driver.data.driver.model

enum class SavedDocumentState {
    NEED_READ,
    NEED_SIGN,
    SIGNED,
    ARCHIVED
}
