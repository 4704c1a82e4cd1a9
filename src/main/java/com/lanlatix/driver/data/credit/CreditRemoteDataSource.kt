/*
 * Implements CreditDataSource on top of the Retrofit CreditService by building query maps,
 * multipart parts and page URLs for each call. Every request identifies the driver by account_type
 * "driver", the id and the country code. Calls that receive a raw ResponseBody parse it with Gson
 * inside flatMap. A missing or null JSON field becomes an empty list or a default model object
 * rather than an error, while malformed JSON makes the parser throw, and that surfaces as a stream
 * error. The three history methods share one endpoint and one parsing scheme, and differ only in
 * the model and credit_amount type they fill.
 */
package com.lanlatix.driver.data.credit

import android.graphics.Bitmap

import com.lanlatix.driver.data.BaseRepository
import com.lanlatix.driver.data.DataResult
import com.lanlatix.driver.data.credit.model.CreditAccount
import com.lanlatix.driver.data.credit.model.CreditAmountModel
import com.lanlatix.driver.model.CreditBalanceSummaryModel
import com.lanlatix.driver.model.CreditSecurityBondModel
import com.lanlatix.driver.model.CreditTransactionHistoryModel
import com.lanlatix.driver.model.PendingTransactionModel
import com.lanlatix.driver.model.ShoppingFundModel
import com.lanlatix.driver.networking.retrofit_util.CustomRetrofitMap
import com.lanlatix.driver.networking.retrofit_util.MultipartUtils
import com.lanlatix.driver.util.ImageUtil

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken

import io.reactivex.Observable
import io.reactivex.Single

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import org.json.JSONObject

import com.lanlatix.driver.model.CreditAmountHistoryModel
import com.lanlatix.driver.model.CreditAmountSecurityBondModel
import com.lanlatix.driver.model.CreditAmountShoppingFundModel
import com.lanlatix.driver.model.CreditDataHistoryModel
import com.lanlatix.driver.model.PaginationModel
import com.lanlatix.driver.model.PendingTransactionDataModel

private const val URL_CREDIT_TRANSACTIONS = "credit_accounts/transactions"
private const val URL_PENDING_TRANSACTIONS = "credit_accounts/credit_amounts/pending_payments"

/**
 * BaseRepository supplies safeApiCall, which only getCreditAmountV2 uses. The Rx methods let
 * service and parsing errors reach subscribers as stream errors.
 */
class CreditRemoteDataSource(private val creditApi: CreditService) : BaseRepository(), CreditDataSource {

    override fun getDataTopUp(countryCode: String, driverId: Int): Observable<CreditAccount> {
        // The only[] value is a list of the three field names that CreditAccount reads besides
        // data. CustomRetrofitMap decides how the list is written into the query string.
        val map = CustomRetrofitMap(getQueryParamsForDataTopUp(countryCode, driverId))
        return creditApi.getDataTopUp(map)
    }

    override fun submitTopUpForm(
        countryCode: String,
        driverId: Int,
        creditAmountId: Int,
        amount: String,
        photo: Bitmap
    ): Observable<ResponseBody> {
        // Text fields and the slip image are built separately, then sent together as one multipart
        // POST to the transactions endpoint of the given credit amount.
        val data = getDataToSubmitTopUpForm(countryCode, driverId, amount)
        val imageFileToUpload = getImageFileForSubmitTopUpForm(photo)
        return creditApi.submitTopUpForm(creditAmountId, data, imageFileToUpload)
    }

    override fun getCreditAmount(countryCode: String, driverId: Int): Single<List<CreditAmountModel>> {
        val queryParams = getParamsForCreditAmount(driverId, countryCode)
        // The body is parsed by hand rather than mapped to CreditAccount, so the top-level
        // maintaining_hold can be copied onto the first list item. Example:
        // {"data":[a,b],"maintaining_hold":50} yields [a with maintaining_hold 50.0, b unchanged].
        // A missing or null data yields an empty list, and any hold is then dropped.
        return creditApi.getCreditAmount(CustomRetrofitMap(queryParams)).flatMap { responseBody ->
            val data = JsonParser.parseString(responseBody.string()).asJsonObject
            var creditAmountList: List<CreditAmountModel> = emptyList()

            // Handle "data" field (list)
            if (data.has("data") && !data.get("data").isJsonNull) {
                val dataString = data.getAsJsonArray("data")
                val listType = object : TypeToken<List<CreditAmountModel?>?>() {}.type
                creditAmountList = Gson().fromJson(dataString, listType)
            }

            // Handle "maintaining_hold" field
            if (data.has("maintaining_hold") && !data.get("maintaining_hold").isJsonNull) {
                // An empty list has no first item to carry the hold, so the value is discarded.
                if (creditAmountList.isNotEmpty()) {
                    // Set the value from maintaining_hold to first item in the list
                    creditAmountList[0].maintaining_hold = data.get("maintaining_hold").asDouble
                }
            }

            Single.just(creditAmountList)
        }
    }

    override suspend fun getCreditAmountV2(countryCode: String, driverId: Int): List<CreditAmountModel> {
        val queryParams = getParamsForCreditAmount(driverId, countryCode)
        // The response is mapped straight to CreditAccount and only its data list is returned. Any
        // result other than DataResult.Success gives an empty list, so callers cannot tell a
        // failure from an account with no amounts.
        return when (val result = safeApiCall {
            creditApi.getCreditAmountV2(CustomRetrofitMap(queryParams))
        }) {
            is DataResult.Success -> result.data.data
            else -> emptyList()
        }
    }

    override fun getCreditTransactions(nextPage: String): Observable<CreditTransactionHistoryModel> {
        // nextPage is concatenated verbatim. For example, a suffix "?page=2" would give
        // "credit_accounts/transactions?page=2", and an empty string gives the bare endpoint.
        val url = "credit_accounts/transactions" + nextPage
        return creditApi.getCreditHistory(url)
            .flatMap {
                // The result object is created before parsing, so a body without data still emits
                // an empty model rather than an error.
                val requestObject = CreditTransactionHistoryModel()
                val data = JsonParser.parseString(it.string()).asJsonObject
                if (data.has("data") && !data.get("data").isJsonNull) {
                    val creditDataToken: TypeToken<*> =
                        object : TypeToken<MutableList<CreditDataHistoryModel?>?>() {}
                    val creditData: List<CreditDataHistoryModel> =
                        Gson().fromJson(data.get("data"), creditDataToken.type)
                    requestObject.creditDataHistoryModelList = creditData
                    // pagination and credit_amount are read only when data is present. Without
                    // data, both keep the model's defaults even if the body contains them.
                    if (data.has("pagination") && !data.get("pagination").isJsonNull) {
                        val pagination = Gson().fromJson(data.get("pagination"), PaginationModel::class.java)
                        requestObject.pagination = pagination
                    }
                    if (data.has("credit_amount") && !data.get("credit_amount").isJsonNull) {
                        val creditAmount =
                            Gson().fromJson(data.get("credit_amount"), CreditAmountHistoryModel::class.java)
                        requestObject.creditAmount = creditAmount
                    }
                    Observable.just(requestObject)
                } else {
                    Observable.just(requestObject)
                }
            }
    }

    /**
     * Uses the same endpoint and parsing as getCreditTransactions, except that credit_amount is
     * read as CreditAmountSecurityBondModel. The URL carries nothing besides nextPage to tell the
     * history kinds apart.
     */
    override fun getSecurityBondHistory(nextPage: String): Observable<CreditSecurityBondModel> {
        val url = "credit_accounts/transactions" + nextPage
        return creditApi.getCreditHistory(url)
            .flatMap {
                val requestObject = CreditSecurityBondModel()
                val data = JsonParser.parseString(it.string()).asJsonObject
                if (data.has("data") && !data.get("data").isJsonNull) {
                    val creditDataToken: TypeToken<*> =
                        object : TypeToken<MutableList<CreditDataHistoryModel?>?>() {}
                    val creditData: List<CreditDataHistoryModel> =
                        Gson().fromJson(data.get("data"), creditDataToken.type)
                    requestObject.creditDataHistoryModelList = creditData
                    if (data.has("pagination") && !data.get("pagination").isJsonNull) {
                        val pagination = Gson().fromJson(data.get("pagination"), PaginationModel::class.java)
                        requestObject.pagination = pagination
                    }
                    if (data.has("credit_amount") && !data.get("credit_amount").isJsonNull) {
                        val creditAmount =
                            Gson().fromJson(data.get("credit_amount"), CreditAmountSecurityBondModel::class.java)
                        requestObject.creditAmount = creditAmount
                    }
                    Observable.just(requestObject)
                } else {
                    Observable.just(requestObject)
                }
            }
    }

    /**
     * Repeats the parsing of the other two history methods, with CreditAmountShoppingFundModel for
     * credit_amount. A change to the response shape has to be made in all three.
     */
    override fun getShoppingFundHistory(nextPage: String): Observable<ShoppingFundModel> {
        val url = "credit_accounts/transactions" + nextPage
        return creditApi.getCreditHistory(url)
            .flatMap {
                val requestObject = ShoppingFundModel()
                val data = JsonParser.parseString(it.string()).asJsonObject
                if (data.has("data") && !data.get("data").isJsonNull) {
                    val creditDataToken: TypeToken<*> =
                        object : TypeToken<MutableList<CreditDataHistoryModel?>?>() {}
                    val creditData: List<CreditDataHistoryModel> =
                        Gson().fromJson(data.get("data"), creditDataToken.type)
                    requestObject.creditDataHistoryModelList = creditData
                    if (data.has("pagination") && !data.get("pagination").isJsonNull) {
                        val pagination = Gson().fromJson(data.get("pagination"), PaginationModel::class.java)
                        requestObject.pagination = pagination
                    }
                    if (data.has("credit_amount") && !data.get("credit_amount").isJsonNull) {
                        val creditAmount =
                            Gson().fromJson(data.get("credit_amount"), CreditAmountShoppingFundModel::class.java)
                        requestObject.creditAmount = creditAmount
                    }
                    Observable.just(requestObject)
                } else {
                    Observable.just(requestObject)
                }
            }
    }

    override fun getBalanceSummary(
        countryCode: String,
        driverId: Int,
        creditAmountId: Int
    ): Single<CreditBalanceSummaryModel> {
        val queryParams = getQueryParamsForGetBalanceSummary(driverId, countryCode)
        // This method uses org.json. isNull is true when data is absent or JSON null, and the data
        // object is serialized back to a string so Gson can map it.
        return creditApi.getBalanceSummary(creditAmountId, CustomRetrofitMap(queryParams)).flatMap { responseBody ->
            val data = JSONObject(responseBody.string())
            val results = data.isNull("data")
            if (!results) {
                val balanceSummary = Gson().fromJson(
                    data.get("data").toString(),
                    CreditBalanceSummaryModel::class.java
                )
                Single.just(balanceSummary)
            } else {
                // With no summary, every amount reads as 0, as the summary shows without a credit
                // amount.
                Single.just(CreditBalanceSummaryModel())
            }
        }
    }

    private fun getQueryParamsForDataTopUp(countryCode: String, driverId: Int): HashMap<String, Any> {
        val queryParams = hashMapOf<String, Any>().apply {
            put("account_type", "driver")
            put("country_code", countryCode)
            put("id", driverId)
            put(
                "only[]",
                arrayListOf(
                    "maintaining_hold",
                    "minimum_top_up",
                    "recommended_top_up"
                )
            )
        }
        return queryParams
    }

    private fun getDataToSubmitTopUpForm(
        countryCode: String,
        driverId: Int,
        amount: String
    ): HashMap<String, RequestBody> {

        // Both top-up variants send the same fixed reason_type. Part names are the map keys
        // exactly as written, brackets included.
        val transParams: HashMap<String, RequestBody> = HashMap()
        val accountType = "driver"
        val reasonType = "driver_ewallet_deposit_bank_request"

        transParams["account_type"] = MultipartUtils.createPartFromObject(accountType)
        transParams["id"] = MultipartUtils.createPartFromObject(driverId)
        transParams["country_code"] = MultipartUtils.createPartFromObject(countryCode)
        transParams["credit_transactions_attributes[amount]"] = MultipartUtils.createPartFromObject(amount)
        transParams["credit_transactions_attributes[reason_type]"] = MultipartUtils.createPartFromObject(reasonType)
        return transParams
    }

    private fun getImageFileForSubmitTopUpForm(photo: Bitmap): java.util.ArrayList<MultipartBody.Part> {
        // A one-element list is returned because the service takes its file parts as a
        // MutableList.
        val imageFileToUpload: java.util.ArrayList<MultipartBody.Part> = java.util.ArrayList()
        imageFileToUpload.add(
            MultipartUtils.createPartFromBitmapWithoutChangeQuality(
                "credit_transactions_attributes[attached_slip_attributes][image]",
                ImageUtil.getRandomJpegImageFileName("top_up"),
                photo
            )
        )
        return imageFileToUpload
    }

    private fun getParamsForCreditAmount(driverId: Int, countryCode: String): HashMap<String, Any> {
        // Carries the same three parameters as getQueryParamsForGetBalanceSummary. Neither adds
        // the only[] list that getDataTopUp sends.
        val queryParams = HashMap<String, Any>()
        queryParams["account_type"] = "driver"
        queryParams["id"] = driverId
        queryParams["country_code"] = countryCode
        return queryParams
    }

    private fun getQueryParamsForGetBalanceSummary(
        driverId: Int,
        countryCode: String
    ): HashMap<String, Any> {
        val queryParams = hashMapOf<String, Any>().apply {
            put("account_type", "driver")
            put("id", driverId)
            put("country_code", countryCode)
        }
        return queryParams
    }

    override fun getPendingTransactions(nextPage: String): Observable<PendingTransactionModel> {
        // Uses the pending_payments endpoint. Unlike the history methods, it reads only data and
        // pagination, with no credit_amount.
        val url = "credit_accounts/credit_amounts/pending_payments" + nextPage
        return creditApi.getPendingTransactions(url)
            .flatMap {
                val requestObject = PendingTransactionModel()
                val data = JsonParser.parseString(it.string()).asJsonObject
                if (data.has("data") && !data.get("data").isJsonNull) {
                    val pendingDataToken: TypeToken<*> =
                        object : TypeToken<MutableList<PendingTransactionDataModel?>?>() {}
                    val pending: List<PendingTransactionDataModel> =
                        Gson().fromJson(data.get("data"), pendingDataToken.type)
                    requestObject.pendingDataHistoryModelList = pending
                    if (data.has("pagination") && !data.get("pagination").isJsonNull) {
                        val pagination = Gson().fromJson(data.get("pagination"), PaginationModel::class.java)
                        requestObject.pagination = pagination
                    }
                    Observable.just(requestObject)
                } else {
                    Observable.just(requestObject)
                }
            }
    }

    override fun submitTopUpFormForQS(
        countryCode: String,
        driverId: Int,
        creditAmountId: Int,
        amount: String,
        photo: Bitmap
    ): Observable<ResponseBody> {
        // Differs from submitTopUpForm only in the extra section_type part. It posts through the
        // same service method to the same endpoint.
        val data = getDataToSubmitTopUpFormForQS(countryCode, driverId, amount)
        val imageFileToUpload = getImageFileForSubmitTopUpForm(photo)
        return creditApi.submitTopUpForm(creditAmountId, data, imageFileToUpload)
    }

    private fun getDataToSubmitTopUpFormForQS(
        countryCode: String,
        driverId: Int,
        amount: String
    ): HashMap<String, RequestBody> {
        val transParams: HashMap<String, RequestBody> = HashMap()
        val accountType = "driver"
        val reasonType = "driver_ewallet_deposit_bank_request"

        transParams["account_type"] = MultipartUtils.createPartFromObject(accountType)
        transParams["id"] = MultipartUtils.createPartFromObject(driverId)
        transParams["country_code"] = MultipartUtils.createPartFromObject(countryCode)
        transParams["credit_transactions_attributes[amount]"] = MultipartUtils.createPartFromObject(amount)
        transParams["credit_transactions_attributes[reason_type]"] = MultipartUtils.createPartFromObject(reasonType)
        // This part is the only field that sets the request apart from getDataToSubmitTopUpForm.
        transParams["section_type"] = MultipartUtils.createPartFromObject("th_police_clearance")
        return transParams
    }
}
