package com.lanlatix.driver.di

import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * The Retrofit of the given server key (see getServerUrl) over this client builder.
 */
fun OkHttpClient.Builder.getRetrofit(server: String): Retrofit = getRetrofit(this, server)
