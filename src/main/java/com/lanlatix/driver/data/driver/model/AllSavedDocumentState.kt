/*
 * Three outcomes for the archive and signing status of saved documents.
 */
package com.lanlatix.driver.data.driver.model

enum class AllSavedDocumentState {
    ALL_ARCHIVED,
    All_SIGNED_PLUS_ARCHIVED,
    MIXED
}
