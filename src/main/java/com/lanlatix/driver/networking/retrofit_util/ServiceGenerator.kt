/*
 * Builds Retrofit service instances for the app's API. createService reuses one shared OkHttp
 * builder and one shared Retrofit builder. It swaps in a fresh CustomInterceptor on each call and
 * adds debug interceptors once outside production, so changeApiBaseUrl must run before
 * createService for a new base URL to apply. createServiceWithOutService instead assembles a fresh
 * client and Retrofit per call through getOkHttpClientBuilderOutService and getRetrofitOutService,
 * sharing no state with the main path.
 */
package com.lanlatix.driver.networking.retrofit_util

import android.content.Context

import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.lanlatix.driver.BuildConfig
import com.lanlatix.driver.app.MainApplication
import com.lanlatix.driver.di.getChuckerInterceptor
import com.lanlatix.driver.di.getServerUrl
import com.lanlatix.driver.model.deserializer.gsonConverterFactory
import com.lanlatix.driver.util.OutputUtil
import com.facebook.stetho.okhttp3.StethoInterceptor

import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object ServiceGenerator {

    private var retrofit: Retrofit? = null
    /**
     * Passed to each CustomInterceptor built by createService; a change affects only services
     * created afterwards.
     */
    var server = "server_main"
    var apiBaseUrl = BuildConfig.LANLATIX_APP_SERVER_MAIN
    /**
     * Main Retrofit builder, replaced wholesale by changeApiBaseUrl. Its calls subscribe on the IO
     * scheduler by default, so callers need not add subscribeOn.
     */
    private var builder = Retrofit.Builder()
        .baseUrl(apiBaseUrl)
        .addConverterFactory(gsonConverterFactory)
        .addCallAdapterFactory(
            RxJava2CallAdapterFactory.createWithScheduler(
                Schedulers.io()
            )
        )

    /**
     * Shared by all createService calls and mutated by them; each timeout is one minute.
     */
    private val httpClient = OkHttpClient.Builder()
        .connectTimeout(1, TimeUnit.MINUTES)
        .readTimeout(1, TimeUnit.MINUTES)
        .writeTimeout(1, TimeUnit.MINUTES)


    fun <S> createService(serviceClass: Class<S>, context: Context): S {
        // Removing old instances first keeps interceptors bound to an earlier context or server
        // from piling up on the shared builder across calls.
        removeOldCustomInterceptor()
        val customInterceptor = CustomInterceptor(context, server)

        //Add CustomInterceptor
        if (!httpClient.interceptors().contains(customInterceptor))
            httpClient.addInterceptor(CustomInterceptor(context, server))

        // Stetho and Chucker are added once as network interceptors and kept for later calls,
        // because only CustomInterceptor is ever removed.
        if (!OutputUtil.isProdVersion()) {
            //Add Stetho, Chucker
            if (!isStethoAdded()) httpClient.addNetworkInterceptor(StethoInterceptor())
            if (!isChuckerAdded()) {
                val chuckerInterceptor = MainApplication.instance.applicationContext.getChuckerInterceptor()
                httpClient.addNetworkInterceptor(chuckerInterceptor)
            }
        }

        try {
            // If the TLS wrapper throws, the trace is printed and the builder keeps its previous
            // client. On a first call there is none, so Retrofit falls back to a default
            // OkHttpClient without these interceptors.
            builder.client(
                Tls12SocketFactory.enableTls12OnPreLollipop(httpClient).build()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Retrofit is built on each call so the client set above takes effect, because build()
        // copies the builder's interceptors at that
        // moment.
        retrofit = builder.build()

        return retrofit!!.create(serviceClass)
    }

    fun <S> createServiceWithOutService(
        serviceClass: Class<S>, context: Context,
    isCustomInterceptor: Boolean = true, isOutAuth: Boolean = false,
    otherAuth: String? = null, otherBaseApi: String? = ""): S {
        //Add CustomInterceptor
        val customInterceptor = CustomInterceptor(context, server, isOutAuth)
        // isCustomInterceptor decides whether CustomInterceptor is attached. A null otherBaseApi
        // becomes an empty string before getServerUrl resolves it.
        val okHttpClientBuilderOutService = getOkHttpClientBuilderOutService(customInterceptor,
            StethoInterceptor(),
            HttpLoggingInterceptor(), isCustomInterceptor)
        val retrofitOutService = getRetrofitOutService(okHttpClientBuilderOutService, otherBaseApi.orEmpty())
        return retrofitOutService.create(serviceClass)
    }

    fun changeApiBaseUrl(newApiBaseUrl: String) {
        apiBaseUrl = newApiBaseUrl
        // A new builder carries no client, so the next createService call sets one again. Clearing
        // retrofit drops the instance built for the old URL.
        builder = Retrofit.Builder()
            .baseUrl(apiBaseUrl)
            .addConverterFactory(gsonConverterFactory)
            .addCallAdapterFactory(
                RxJava2CallAdapterFactory.createWithScheduler(
                    Schedulers.io()
                )
            )
        retrofit = null
    }

    private fun removeOldCustomInterceptor() {
        // interceptors() is the builder's live list, so removing through the iterator edits the
        // shared client configuration directly.
        val iterator = httpClient.interceptors().iterator()
        while (iterator.hasNext()) {
            val interceptor = iterator.next()
            if (interceptor is CustomInterceptor) {
                iterator.remove()
            }
        }
    }

    private fun isLoggingAdded(): Boolean {
        for (interceptor in httpClient.interceptors()) {
            if (interceptor is HttpLoggingInterceptor) {
                return true
            }
        }
        return false
    }

    private fun isStethoAdded(): Boolean {
        for (interceptor in httpClient.networkInterceptors()) {
            if (interceptor is StethoInterceptor) {
                return true
            }
        }
        return false
    }

    private fun isChuckerAdded(): Boolean {
        for (interceptor in httpClient.networkInterceptors()) {
            if (interceptor is ChuckerInterceptor) {
                return true
            }
        }
        return false
    }

    fun getOkHttpClientBuilderOutService(
        customInterceptor: CustomInterceptor,
        stethoInterceptor: StethoInterceptor,
        loggingInterceptor: HttpLoggingInterceptor,
        isAddCustomInterceptor: Boolean = true
    ): OkHttpClient.Builder {
        // A fresh builder per call, with the same one-minute timeouts, so out-service clients
        // never inherit the shared client's interceptors.
        val httpClientOutService = OkHttpClient.Builder()
            .connectTimeout(1, TimeUnit.MINUTES)
            .readTimeout(1, TimeUnit.MINUTES)
            .writeTimeout(1, TimeUnit.MINUTES)
        if (isAddCustomInterceptor)
            httpClientOutService.addInterceptor(customInterceptor)
        if (!OutputUtil.isProdVersion()) {
            // For Stetho logging
            httpClientOutService.addNetworkInterceptor(stethoInterceptor)
            //Add Chucker
            val chuckerInterceptor = MainApplication.instance.applicationContext.getChuckerInterceptor()
            httpClientOutService.addNetworkInterceptor(chuckerInterceptor)
        }
        return httpClientOutService
    }

    fun getRetrofitOutService(okHttpClientBuilder: OkHttpClient.Builder,
        server: String): Retrofit = Retrofit.Builder()
            .baseUrl(getServerUrl(server))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(Tls12SocketFactory.enableTls12OnPreLollipop(okHttpClientBuilder).build())
            .build()
}
