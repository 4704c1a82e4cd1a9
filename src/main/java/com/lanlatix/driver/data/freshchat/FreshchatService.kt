/*
 * A Retrofit interface whose single PUT to freshchat/driver sends the map built by
 * FreshchatRemoteDataSource.
 */
package com.lanlatix.driver.data.freshchat

import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.PUT

/**
 * Freshchat API communication setup
 */
interface FreshchatService {

    @PUT("freshchat/driver")
    fun updateFreshchatRestoreId(@Body data: HashMap<String, Any>): Completable
}
