/*
 * Groups pagination data with a list of pending transaction entries.
 */
package com.lanlatix.driver.model

data class PendingTransactionModel(
    var pagination: PaginationModel? = null,
    var pendingDataHistoryModelList: List<PendingTransactionDataModel>? = null
)
