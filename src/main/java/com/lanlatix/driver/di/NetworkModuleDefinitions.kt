package com.lanlatix.driver.di

import android.content.Context
import com.chuckerteam.chucker.api.ChuckerCollector
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.chuckerteam.chucker.api.RetentionManager
import com.lanlatix.driver.BuildConfig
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
 * Each qualifier string ties one CustomInterceptor, one OkHttpClient.Builder and one Retrofit
 * together, so a new server needs all three registered under the same name. A misspelled qualifier
 * is only caught when it is resolved, with NoBeanDefFoundException.
 *
 * Interceptors and builders are factories, so each get() builds a new instance and nothing is
 * shared between callers. Retrofits and services are singles.
 */
val networkModule = module {
    // Interceptors
    factory { getLoggingInterceptor() }
    factory(definition = StethoInterceptorDefinition)
    factory(definition = ChuckerInterceptorProvider)
    // All Retrofit interceptors
    factory (named("server_main"), definition = ServerMainInterceptorProvider)
    factory (named("server_cargo"), definition = ServerCargoInterceptorFactory)
    factory (named("server_cargo_api"), definition = ServerCargoApiInterceptorFactory)
    factory (named("server_auth"), definition = ServerAuthInterceptorFactory)
    factory (named("server_map_eta"), definition = ServerMapEtaInterceptorFactory)
    factory (named("server_map_distance"), definition = ServerMapDistanceInterceptorFactory)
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

    // This stack never adds a CustomInterceptor, though it keeps the same timeouts and debug
    // interceptors; its Retrofit still uses the server_main base URL.
    factory(named("without_custom_interceptor"), definition = WithoutCustomInterceptorOkHttpClientBuilderFactory)
    factory(named("server_map_eta"), definition = ServerMapEtaOkHttpClientBuilderFactory)
    factory(named("server_map_distance"), definition = ServerMapDistanceOkHttpClientBuilderFactory)
    factory(named("server_map_pricing"), definition = ServerMapPricingOkHttpClientBuilderFactory)
    factory(named("server_map"), definition = ServerMapOkHttpClientBuilderFactory)
    factory(named("server_map_v2"), definition = ServerMapV2OkHttpClientBuilderFactory)
    factory(named("server_driver_onboarding"), definition = ServerDriverOnboardingOkHttpClientBuilderFactory)
    factory(named("server_notification"), definition = ServerNotificationOkHttpClientBuilderFactory)
    factory(named("server_new_auth"), definition = ServerNewAuthOkHttpClientBuilderFactory)

    // As a single, there is one Retrofit, and so one OkHttpClient, per server for the life of the
    // Koin context. The builder qualifier must match the Retrofit qualifier, or requests to this
    // base URL pick up another server's CustomInterceptor.
    single(named("server_main"), definition = ServerMainRetrofitFactory)
    single(named("server_cargo"), definition = RetrofitServerCargo)
    single(named("server_cargo_api"), definition = RetrofitServerCargoApi)
    single(named("server_auth"), definition = RetrofitServerAuth)
    single(named("without_custom_interceptor"), definition = RetrofitWithoutCustomInterceptor)
    single(named("server_map_eta"), definition = RetrofitServerMapEta)
    single(named("server_map_distance"), definition = RetrofitServerMapDistance)
    single(named("server_map_pricing"), definition = RetrofitServerMapPricing)
    single(named("server_map"), definition = RetrofitServerMap)
    single(named("server_map_v2"), definition = RetrofitServerMapV2)
    single(named("server_driver_onboarding"), definition = RetrofitServerDriverOnboarding)
    single(named("server_notification"), definition = RetrofitServerNotification)
    single(named("server_new_auth"), definition = RetrofitServerNewAuth)

    // Each service proxy is bound to the server its definition names. Moving a service to another
    // qualifier changes both its host and its interceptor.
    single(definition = BookingServicesProvider)
    single(definition = DriverServiceProvider)
    single(definition = ShortenUrlServiceFactory)
    single(definition = SettingServiceFactory)
    single(definition = CreditServiceFactory)
    single(definition = AreaServiceFactory)
    single(definition = BookingCancelLogServiceFactory)
    single(definition = LocationServiceFactory)
    single(definition = PositionTrackingServiceFactory)
    single(definition = PopupsServiceFactory)
    single(definition = NewsServiceFactory)
    single(definition = CompetitorsServiceFactory)
    single(definition = DevicesServiceFactory)
    single(definition = VehicleTypeServiceFactory)
    single(definition = ChatServiceFactory)
    single(definition = FreshchatServiceFactory)
    single(definition = WatchSetV2ServicesFactory)
    single(definition = UploadImageServiceDefinition)
    single(definition = AuthenticationServiceDefinition)
    single(definition = LoadBoardSearchServiceDefinition)
    single(definition = LoadBoardConfigurationServiceDefinition)
    single(definition = ShipmentServiceDefinition)
    single(definition = LtlBookingServiceDefinition)
    single(definition = MapDistanceServicesDefinition)
    single(definition = MapServicesDefinition)
    single(definition = MapV2ServicesDefinition)
    single(definition = DriverOnboardingServicesDefinition)
    single(definition = DeleteAccountServiceDefinition)
    single(definition = NotificationServicesDefinition)
    single(definition = NewAuthenticationServicesDefinition)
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
fun Context.getChuckerInterceptor(): ChuckerInterceptor {
    return ChuckerInterceptor
        .Builder(context = this)
        .collector(ChuckerCollector(context = this, showNotification = false, retentionPeriod = RetentionManager.Period.ONE_HOUR))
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
    // setUpCertificatePinning() runs again for every builder created. A pinned host whose served
    // chain matches none of its pins fails the handshake with SSLPeerUnverifiedException, and
    // hosts it does not list are not pinned.
    val builder = OkHttpClient.Builder()
        .connectTimeout(1, TimeUnit.MINUTES)
        .readTimeout(1, TimeUnit.MINUTES)
        .writeTimeout(1, TimeUnit.MINUTES)
        .certificatePinner(CertificatePinningConfig.setUpCertificatePinning())

    // The CustomInterceptor adds the auth token and device headers, so it goes on whatever the log
    // setting is.
    if (isAddCustomInterceptor) {
        builder.addInterceptor(customInterceptor)
    }

    // The BODY level writes headers and the full request and response bodies to the log, buffering
    // each body to do so; only builds with logging enabled add it.
    if (BuildConfig.ENABLE_LOG) {
        builder.addInterceptor(loggingInterceptor)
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
    // Any key not listed, such as "server_main", falls to the main URL. The URLs come from
    // BuildConfig, which the build writes from its settings.
    val baseServerURL = when (server) {
        "server_notification" -> BuildConfig.LANLATIX_APP_SERVER_MALACHITE_NOTIFICATION_CLIENT_PROD
        "server_cargo" -> BuildConfig.LANLATIX_APP_SERVER_CARGO
        "server_driver_onboarding" -> BuildConfig.LANLATIX_APP_SERVER_DRIVER_ONBOARDING
        "server_auth" -> BuildConfig.LANLATIX_APP_SERVER_AUTH
        "server_new_auth" -> BuildConfig.LANLATIX_APP_SERVER_NEW_AUTH_PROD
        "server_map_v2" -> BuildConfig.LANLATIX_APP_SERVER_MAP_SDK_V2
        "server_cargo_api" -> BuildConfig.LANLATIX_APP_SERVER_CARGO_API
        "server_map" -> BuildConfig.LANLATIX_APP_SERVER_MAP
        "server_map_eta" -> BuildConfig.LANLATIX_APP_SERVER_MAP_ETA
        "server_map_distance" -> BuildConfig.LANLATIX_APP_SERVER_MAP_DISTANCE
        "server_map_pricing" -> BuildConfig.LANLATIX_APP_SERVER_MAP_PRICING
        else -> BuildConfig.LANLATIX_APP_SERVER_MAIN
    }

    return baseServerURL
}
