package com.lanlatix.driver.di

import android.content.Context
import com.chuckerteam.chucker.api.ChuckerCollector
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.chuckerteam.chucker.api.RetentionManager
import com.lanlatix.driver.model.deserializer.getGsonConverterFactory
import com.lanlatix.driver.networking.retrofit_util.CustomInterceptor
import com.lanlatix.driver.networking.retrofit_util.Tls12SocketFactory
import com.lanlatix.driver.util.OutputUtil
import com.facebook.stetho.okhttp3.StethoInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/**
 * Every definition here is a factory, so each get() builds a new instance and nothing is shared
 * between callers.
 */
val networkModule = module {
    // Interceptors
    factory { getLoggingInterceptor() }
    factory(definition = StethoInterceptorDefinition)
    factory { getChuckerInterceptor(get()) }
    // All Retrofit interceptors
    factory (named("server_notification"), definition = NotificationInterceptorDefinition)
    factory (named("server_driver_onboarding"), definition = DriverOnboardingInterceptorDefinition)
    factory (named("server_new_auth"), definition = NewAuthInterceptorDefinition)
    factory (named("server_map_v2"), definition = MapV2InterceptorDefinition)
    factory (named("server_map"), definition = MapInterceptorDefinition)
    factory (named("server_map_pricing"), definition = MapPricingInterceptorDefinition)

    // Retrofit OKHttp clients one per server
    factory(named("server_main"), definition = MainOkHttpClientBuilderDefinition)

    factory(named("server_cargo"), definition = CargoOkHttpClientBuilderDefinition)

    factory(named("server_cargo_api"), definition = CargoApiOkHttpClientBuilderDefinition)

    factory(named("server_auth"), definition = AuthOkHttpClientBuilderDefinition)
}

/**
 * BODY level records request and response headers and bodies.
 */
fun getLoggingInterceptor(): HttpLoggingInterceptor {
    return HttpLoggingInterceptor().apply {
        level = HttpLoggingInterceptor.Level.BODY
    }
}

/**
 * Keeps captured calls for one hour and shows no notification. Stored bodies are capped at 250000
 * bytes, and no headers are redacted.
 */
fun getChuckerInterceptor(context: Context): ChuckerInterceptor {
    return ChuckerInterceptor
        .Builder(context = context)
        .collector(ChuckerCollector(context = context, showNotification = false, retentionPeriod = RetentionManager.Period.ONE_HOUR))
        .maxContentLength(250000L)
        .redactHeaders(emptySet<String>())
        .alwaysReadResponseBody(false)
        .build()
}

/**
 * Returns the builder rather than a client so that getRetrofit can apply the TLS setup before
 * build(). Pass isAddCustomInterceptor = false to skip the per-server interceptor.
 */
fun getOkHttpClientBuilder(
    customInterceptor: CustomInterceptor,
    stethoInterceptor: StethoInterceptor,
    loggingInterceptor: HttpLoggingInterceptor,
    chuckerInterceptor: ChuckerInterceptor,
    isAddCustomInterceptor: Boolean = true
): OkHttpClient.Builder {

    // Connect, read and write each allow one minute before the call fails.
    val builder = OkHttpClient.Builder()
        .connectTimeout(1, TimeUnit.MINUTES)
        .readTimeout(1, TimeUnit.MINUTES)
        .writeTimeout(1, TimeUnit.MINUTES)

    if (isAddCustomInterceptor) {
        builder.addInterceptor(customInterceptor)
    }

    // These are network interceptors, so outside production Stetho and Chucker see each request
    // after the custom application interceptor has changed it.
    if (!OutputUtil.isProdVersion()) {
        builder.addNetworkInterceptor(stethoInterceptor)
        builder.addNetworkInterceptor(chuckerInterceptor)
    }

    return builder
}

/**
 * The server key picks the base URL. Every URL ends in "/", which Retrofit needs for relative
 * endpoint paths.
 */
fun getRetrofit(okHttpClientBuilder: OkHttpClient.Builder, server: String): Retrofit {

    val baseServerURL = getServerUrl(server)

    return Retrofit.Builder()
        .baseUrl(baseServerURL)
        .addConverterFactory(getGsonConverterFactory())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .client(Tls12SocketFactory.enableTls12OnPreLollipop(okHttpClientBuilder).build())
        .build()
}

fun getServerUrl(server: String): String {
    // Any key not listed, such as "server_main", falls to the default URL. The four map keys share
    // one base URL.
    val baseServerURL = when (server) {
        "server_notification" -> "https://api-gw.app.example/v1/"
        "server_cargo" -> "https://api-ptl.app.example/v1/"
        "server_driver_onboarding" -> "https://api-gateway.app.example/v4/driver/onboarding/"
        "server_auth" -> "https://auth.app.example/api/v1/drivers/"
        "server_new_auth" -> "https://auth.app.example/api/v2/"
        "server_map_v2" -> "https://places.app.example/api/v2/"
        "server_cargo_api" -> "https://driverapi.app.example/cargo_api/v1/"
        "server_map", "server_map_eta", "server_map_distance", "server_map_pricing" -> "https://places.app.example/api/v1/"
        else -> "https://driverapi.app.example/api/v3/"
    }

    return baseServerURL
}
