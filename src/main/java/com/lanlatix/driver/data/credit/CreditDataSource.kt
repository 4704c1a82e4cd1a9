/*
 * Declares the credit operations for a driver account: reading top-up and credit amount data,
 * getting the balance summary of one credit amount, submitting a top-up with a slip photo, and
 * paging through pending, transaction, security bond and shopping fund history. Calls return
 * RxJava streams, except getCreditAmountV2, which suspends and returns the list directly. The
 * paging methods take a nextPage string that selects the page.
 */
package com.lanlatix.driver.data.credit

import android.graphics.Bitmap

import com.lanlatix.driver.data.credit.model.CreditAccount
import com.lanlatix.driver.data.credit.model.CreditAmountModel
import com.lanlatix.driver.model.CreditBalanceSummaryModel
import com.lanlatix.driver.model.CreditSecurityBondModel
import com.lanlatix.driver.model.CreditTransactionHistoryModel
import com.lanlatix.driver.model.PendingTransactionModel
import com.lanlatix.driver.model.ShoppingFundModel

import io.reactivex.Observable
import io.reactivex.Single

import okhttp3.ResponseBody

/**
 * Main entry point for accessing credits data.
 */
interface CreditDataSource {

    fun getDataTopUp(countryCode: String, driverId: Int): Observable<CreditAccount>

    /**
     * In CreditRemoteDataSource, this returns an empty list for any result other than success, and
     * unlike getCreditAmount it does not copy maintaining_hold onto an item.
     */
    suspend fun getCreditAmountV2(countryCode: String, driverId: Int): List<CreditAmountModel>

    fun getCreditAmount(countryCode: String, driverId: Int): Single<List<CreditAmountModel>>

    fun getBalanceSummary(
        countryCode: String,
        driverId: Int,
        creditAmountId: Int
    ): Single<CreditBalanceSummaryModel>

    fun submitTopUpForm(
        countryCode: String,
        driverId: Int,
        creditAmountId: Int,
        amount: String,
        photo: Bitmap
    ): Observable<ResponseBody>

    fun submitTopUpFormForQS(
        countryCode: String,
        driverId: Int,
        creditAmountId: Int,
        amount: String,
        photo: Bitmap
    ): Observable<ResponseBody>

    /**
     * In CreditRemoteDataSource, nextPage is appended to the endpoint path as is, so an empty
     * string requests the bare endpoint.
     */
    fun getPendingTransactions(nextPage: String): Observable<PendingTransactionModel>

    fun getCreditTransactions(nextPage: String): Observable<CreditTransactionHistoryModel>

    fun getSecurityBondHistory(nextPage: String): Observable<CreditSecurityBondModel>

    fun getShoppingFundHistory(nextPage: String): Observable<ShoppingFundModel>
}
