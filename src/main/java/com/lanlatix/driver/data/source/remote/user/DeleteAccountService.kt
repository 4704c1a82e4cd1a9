/*
 * Retrofit suspend endpoints for account deletion: a GET that loads the deletion reasons and a
 * POST that submits a map body, with its reply typed only as Any.
 */
package com.lanlatix.driver.data.source.remote.user

import com.lanlatix.driver.data.repository.account_deletion.DeleteAccountReasonResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import java.util.HashMap

interface DeleteAccountService {

    @GET("drivers/delete_reasons")
    suspend fun getAccountDeletionReason() : DeleteAccountReasonResponse

    @POST("drivers/delete_reasons/submit")
    suspend fun submitDeletionReasons(@Body body: HashMap<String , Any?>) : Any
}
