/*
 * Registers the app's HTTP stack with Koin, one chain per backend key string such as
 * "server_cargo". For each key, a CustomInterceptor factory feeds an OkHttpClient.Builder factory
 * under the same qualifier. That builder is built once inside a Retrofit single that uses the
 * key's BuildConfig base URL, and each API interface is then created as a single from one of those
 * Retrofits. Resolution runs from the service down: asking for a service first creates its
 * Retrofit, which pulls a fresh builder and fresh interceptors. Nothing is built when the module
 * loads, since singles are made on first request and kept for the life of the Koin context.
 */
package com.lanlatix.driver.di

import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.lanlatix.driver.BuildConfig
import com.lanlatix.driver.data.attachment_upload.UploadImageService
import com.lanlatix.driver.data.authentication.AuthenticationService
import com.lanlatix.driver.data.booking.BookingServices
import com.lanlatix.driver.data.booking_cancel_log.BookingCancelLogService
import com.lanlatix.driver.data.chat.ChatService
import com.lanlatix.driver.data.competitors.CompetitorsService
import com.lanlatix.driver.data.credit.CreditService
import com.lanlatix.driver.data.devices.DevicesService
import com.lanlatix.driver.data.driver.DriverService
import com.lanlatix.driver.data.freshchat.FreshchatService
import com.lanlatix.driver.data.load_board.configuration.LoadBoardConfigurationService
import com.lanlatix.driver.data.load_board.search.LoadBoardSearchService
import com.lanlatix.driver.data.load_board.shipment.ShipmentService
import com.lanlatix.driver.data.locations.LocationService
import com.lanlatix.driver.data.ltl_bookings.LtlBookingService
import com.lanlatix.driver.data.map.MapDistanceServices
import com.lanlatix.driver.data.news.NewsService
import com.lanlatix.driver.data.popups.PopupsService
import com.lanlatix.driver.data.position_tracking.PositionTrackingService
import com.lanlatix.driver.data.service_areas.AreaService
import com.lanlatix.driver.data.setting.SettingService
import com.lanlatix.driver.data.shorten_url.ShortenUrlService
import com.lanlatix.driver.data.source.notification_center.NotificationServices
import com.lanlatix.driver.data.source.remote.user.DeleteAccountService
import com.lanlatix.driver.data.vehicle_types.VehicleTypeService
import com.lanlatix.driver.driver_onboarding.DriverOnboardingServices
import com.lanlatix.driver.map.map_v1.MapServices
import com.lanlatix.driver.map.map_v2.MapV2Services
import com.lanlatix.driver.networking.retrofit_util.CustomInterceptor
import com.lanlatix.driver.new_authentication.NewAuthenticationServices
import com.lanlatix.driver.watch_sets_v2.data.WatchSetV2Services
import com.facebook.stetho.okhttp3.StethoInterceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Qualifiers are plain strings, so the interceptor, builder, Retrofit and service lookups for one
 * backend connect only when they spell the key identically. A typo is not caught when the module
 * loads and fails only when that definition is first requested.
 */
val networkModule = module {
    // A factory, so each builder that asks gets its own StethoInterceptor. It is registered as a
    // network interceptor, which sees the request as it goes on the wire, after every application
    // interceptor has run.
    factory<StethoInterceptor> { StethoInterceptor() }
    // BODY is the widest level of HttpLoggingInterceptor: request and response lines, headers and
    // full bodies are logged, so each body is buffered before it reaches the caller.
    factory<HttpLoggingInterceptor> { HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY) }
    // The single get() resolves the Android Context that ChuckerInterceptor.Builder requires;
    // since no other builder option is set, Chucker's own defaults apply.
    factory<ChuckerInterceptor> { ChuckerInterceptor.Builder(get()).build() }
    // The first argument repeats the qualifier key as a plain string for CustomInterceptor. The
    // three get() calls are resolved by the constructor's parameter types each time the factory
    // runs, so those types need definitions elsewhere in the graph before any builder is built.
    factory<CustomInterceptor>(qualifier = named("server_main")) { CustomInterceptor("server_main", get(), get(), get()) }
    factory<CustomInterceptor>(qualifier = named("server_cargo")) { CustomInterceptor("server_cargo", get(), get(), get()) }
    factory<CustomInterceptor>(qualifier = named("server_cargo_api")) { CustomInterceptor("server_cargo_api", get(), get(), get()) }
    factory<CustomInterceptor>(qualifier = named("server_auth")) { CustomInterceptor("server_auth", get(), get(), get()) }
    factory<CustomInterceptor>(qualifier = named("server_map_eta")) { CustomInterceptor("server_map_eta", get(), get(), get()) }
    factory<CustomInterceptor>(qualifier = named("server_map_distance")) { CustomInterceptor("server_map_distance", get(), get(), get()) }
    factory<CustomInterceptor>(qualifier = named("server_map_pricing")) { CustomInterceptor("server_map_pricing", get(), get(), get()) }
    factory<CustomInterceptor>(qualifier = named("server_map")) { CustomInterceptor("server_map", get(), get(), get()) }
    factory<CustomInterceptor>(qualifier = named("server_map_v2")) { CustomInterceptor("server_map_v2", get(), get(), get()) }
    factory<CustomInterceptor>(qualifier = named("server_driver_onboarding")) { CustomInterceptor("server_driver_onboarding", get(), get(), get()) }
    factory<CustomInterceptor>(qualifier = named("server_notification")) { CustomInterceptor("server_notification", get(), get(), get()) }
    // This is the last of twelve CustomInterceptor factories. A new backend needs one here with a
    // new key, plus a builder and a Retrofit under that same key.
    factory<CustomInterceptor>(qualifier = named("server_new_auth")) { CustomInterceptor("server_new_auth", get(), get(), get()) }
    // Each builder factory returns an unbuilt OkHttpClient.Builder, so the caller can still change
    // it. The Retrofit single for the same key is what calls build(), and it does so once.
    factory<OkHttpClient.Builder>(qualifier = named("server_main")) {
        // callTimeout caps the whole call, including connecting, redirects and reading the body,
        // at 10 seconds, so a slow response fails even when no single read waits that long. The
        // other three timeouts bound each phase, and the pinner is rebuilt by
        // CertificatePinningConfig.setUpCertificatePinning() every time this factory runs.
        val builder = OkHttpClient.Builder()
                .callTimeout(10, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .certificatePinner(CertificatePinningConfig.setUpCertificatePinning())

        // BuildConfig.ENABLE_LOG is fixed at compile time. When it is false, this whole block is
        // skipped and the builder carries only the timeouts and the pinner.
        if (BuildConfig.ENABLE_LOG) {
            // Application interceptors run in the order they are added, outermost first. The
            // logger therefore sees the request before Chucker and CustomInterceptor act on it,
            // and sees the response after they return it.
            builder.addInterceptor(get<HttpLoggingInterceptor>())
            // Because Stetho is added with addNetworkInterceptor, it sits after all application
            // interceptors, including the CustomInterceptor added below. It records the request as
            // actually sent, with the headers OkHttp adds itself.
            builder.addNetworkInterceptor(get<StethoInterceptor>())
            // Chucker comes after the logger and before CustomInterceptor, so the request it
            // stores is also taken before any change CustomInterceptor makes.
            builder.addInterceptor(get<ChuckerInterceptor>())
            // Added last among the application interceptors, so it is the innermost one: any
            // change it makes to the request reaches the network and Stetho, but not the logger's
            // or Chucker's record. The qualifier must name this builder's own key, or these
            // requests carry another server's CustomInterceptor.
            builder.addInterceptor(get<CustomInterceptor>(qualifier = named("server_main")))
        }

        builder
    }
    // This builder matches the server_main one except for the CustomInterceptor qualifier. The
    // seven services in this module on server_cargo share the single client it becomes.
    factory<OkHttpClient.Builder>(qualifier = named("server_cargo")) {
        val builder = OkHttpClient.Builder()
                .callTimeout(10, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .certificatePinner(CertificatePinningConfig.setUpCertificatePinning())

        if (BuildConfig.ENABLE_LOG) {
            builder.addInterceptor(get<HttpLoggingInterceptor>())
            builder.addNetworkInterceptor(get<StethoInterceptor>())
            builder.addInterceptor(get<ChuckerInterceptor>())
            builder.addInterceptor(get<CustomInterceptor>(qualifier = named("server_cargo")))
        }

        builder
    }
    // server_cargo_api carries the most services here, twelve, so one client with its one
    // connection pool serves all of them.
    factory<OkHttpClient.Builder>(qualifier = named("server_cargo_api")) {
        val builder = OkHttpClient.Builder()
                .callTimeout(10, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .certificatePinner(CertificatePinningConfig.setUpCertificatePinning())

        if (BuildConfig.ENABLE_LOG) {
            builder.addInterceptor(get<HttpLoggingInterceptor>())
            builder.addNetworkInterceptor(get<StethoInterceptor>())
            builder.addInterceptor(get<ChuckerInterceptor>())
            builder.addInterceptor(get<CustomInterceptor>(qualifier = named("server_cargo_api")))
        }

        builder
    }
    // Each factory calls OkHttpClient.Builder() afresh, so the clients share no connection pool or
    // dispatcher. A timeout change has to be made in every copy, because no common helper sets
    // these values here.
    factory<OkHttpClient.Builder>(qualifier = named("server_auth")) {
        val builder = OkHttpClient.Builder()
                .callTimeout(10, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .certificatePinner(CertificatePinningConfig.setUpCertificatePinning())

        if (BuildConfig.ENABLE_LOG) {
            builder.addInterceptor(get<HttpLoggingInterceptor>())
            builder.addNetworkInterceptor(get<StethoInterceptor>())
            builder.addInterceptor(get<ChuckerInterceptor>())
            builder.addInterceptor(get<CustomInterceptor>(qualifier = named("server_auth")))
        }

        builder
    }
    // This stack never adds a CustomInterceptor in any build, though it keeps the same timeouts,
    // pinning and logging interceptors. DriverService is the service bound to it, against
    // LANLATIX_APP_COMMON.
    factory<OkHttpClient.Builder>(qualifier = named("without_custom_interceptor")) {
        val builder = OkHttpClient.Builder()
                .callTimeout(10, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .certificatePinner(CertificatePinningConfig.setUpCertificatePinning())

        // These are the same three debug interceptors, in the same order as in the other stacks.
        // With no CustomInterceptor after them, the request they record is the one that goes out,
        // apart from what OkHttp adds itself.
        if (BuildConfig.ENABLE_LOG) {
            builder.addInterceptor(get<HttpLoggingInterceptor>())
            builder.addNetworkInterceptor(get<StethoInterceptor>())
            builder.addInterceptor(get<ChuckerInterceptor>())
        }

        builder
    }
    // The 10-second read timeout is the longest gap allowed between bytes of a response, not a cap
    // on the whole response; callTimeout is what bounds the total.
    factory<OkHttpClient.Builder>(qualifier = named("server_map_eta")) {
        val builder = OkHttpClient.Builder()
                .callTimeout(10, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .certificatePinner(CertificatePinningConfig.setUpCertificatePinning())

        if (BuildConfig.ENABLE_LOG) {
            builder.addInterceptor(get<HttpLoggingInterceptor>())
            builder.addNetworkInterceptor(get<StethoInterceptor>())
            builder.addInterceptor(get<ChuckerInterceptor>())
            builder.addInterceptor(get<CustomInterceptor>(qualifier = named("server_map_eta")))
        }

        builder
    }
    // MapDistanceServices is the only service in this module on this key.
    factory<OkHttpClient.Builder>(qualifier = named("server_map_distance")) {
        val builder = OkHttpClient.Builder()
                .callTimeout(10, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .certificatePinner(CertificatePinningConfig.setUpCertificatePinning())

        if (BuildConfig.ENABLE_LOG) {
            builder.addInterceptor(get<HttpLoggingInterceptor>())
            builder.addNetworkInterceptor(get<StethoInterceptor>())
            builder.addInterceptor(get<ChuckerInterceptor>())
            builder.addInterceptor(get<CustomInterceptor>(qualifier = named("server_map_distance")))
        }

        builder
    }
    // writeTimeout bounds each stalled write of the request body. callTimeout still ends an upload
    // that takes, say, 12 seconds in total, even if no single write paused for long.
    factory<OkHttpClient.Builder>(qualifier = named("server_map_pricing")) {
        val builder = OkHttpClient.Builder()
                .callTimeout(10, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .certificatePinner(CertificatePinningConfig.setUpCertificatePinning())

        if (BuildConfig.ENABLE_LOG) {
            builder.addInterceptor(get<HttpLoggingInterceptor>())
            builder.addNetworkInterceptor(get<StethoInterceptor>())
            builder.addInterceptor(get<ChuckerInterceptor>())
            builder.addInterceptor(get<CustomInterceptor>(qualifier = named("server_map_pricing")))
        }

        builder
    }
    // ShortenUrlService and MapServices both use the client built from this builder.
    factory<OkHttpClient.Builder>(qualifier = named("server_map")) {
        val builder = OkHttpClient.Builder()
                .callTimeout(10, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .certificatePinner(CertificatePinningConfig.setUpCertificatePinning())

        if (BuildConfig.ENABLE_LOG) {
            builder.addInterceptor(get<HttpLoggingInterceptor>())
            builder.addNetworkInterceptor(get<StethoInterceptor>())
            builder.addInterceptor(get<ChuckerInterceptor>())
            builder.addInterceptor(get<CustomInterceptor>(qualifier = named("server_map")))
        }

        builder
    }
    factory<OkHttpClient.Builder>(qualifier = named("server_map_v2")) {
        val builder = OkHttpClient.Builder()
                .callTimeout(10, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .certificatePinner(CertificatePinningConfig.setUpCertificatePinning())

        if (BuildConfig.ENABLE_LOG) {
            builder.addInterceptor(get<HttpLoggingInterceptor>())
            builder.addNetworkInterceptor(get<StethoInterceptor>())
            builder.addInterceptor(get<ChuckerInterceptor>())
            builder.addInterceptor(get<CustomInterceptor>(qualifier = named("server_map_v2")))
        }

        builder
    }
    factory<OkHttpClient.Builder>(qualifier = named("server_driver_onboarding")) {
        val builder = OkHttpClient.Builder()
                .callTimeout(10, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .certificatePinner(CertificatePinningConfig.setUpCertificatePinning())

        if (BuildConfig.ENABLE_LOG) {
            builder.addInterceptor(get<HttpLoggingInterceptor>())
            builder.addNetworkInterceptor(get<StethoInterceptor>())
            builder.addInterceptor(get<ChuckerInterceptor>())
            builder.addInterceptor(get<CustomInterceptor>(qualifier = named("server_driver_onboarding")))
        }

        builder
    }
    factory<OkHttpClient.Builder>(qualifier = named("server_notification")) {
        val builder = OkHttpClient.Builder()
                .callTimeout(10, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .certificatePinner(CertificatePinningConfig.setUpCertificatePinning())

        if (BuildConfig.ENABLE_LOG) {
            builder.addInterceptor(get<HttpLoggingInterceptor>())
            builder.addNetworkInterceptor(get<StethoInterceptor>())
            builder.addInterceptor(get<ChuckerInterceptor>())
            builder.addInterceptor(get<CustomInterceptor>(qualifier = named("server_notification")))
        }

        builder
    }
    // This is the last builder. Its key must match both the interceptor factory and the Retrofit
    // single for server_new_auth.
    factory<OkHttpClient.Builder>(qualifier = named("server_new_auth")) {
        val builder = OkHttpClient.Builder()
                .callTimeout(10, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .certificatePinner(CertificatePinningConfig.setUpCertificatePinning())

        if (BuildConfig.ENABLE_LOG) {
            builder.addInterceptor(get<HttpLoggingInterceptor>())
            builder.addNetworkInterceptor(get<StethoInterceptor>())
            builder.addInterceptor(get<ChuckerInterceptor>())
            builder.addInterceptor(get<CustomInterceptor>(qualifier = named("server_new_auth")))
        }

        builder
    }
    // Because this is a single, the OkHttpClient built here and its Retrofit exist once per Koin
    // context. A base URL that has a path must end in '/', or Retrofit throws
    // IllegalArgumentException when this single is first created. No call adapter factory is
    // added, so service methods can use only Retrofit's built-in return types.
    single<Retrofit>(qualifier = named("server_main")) {
        Retrofit.Builder()
                .client(get<OkHttpClient.Builder>(qualifier = named("server_main")).build())
                .baseUrl(BuildConfig.LANLATIX_APP_SERVER_MAIN)
                .addConverterFactory(get<GsonConverterFactory>())
                .build()
    }
    // The order of singles does not matter, because Koin resolves each one by type and qualifier
    // only when it is asked for.
    single<Retrofit>(qualifier = named("server_cargo_api")) {
        Retrofit.Builder()
                .client(get<OkHttpClient.Builder>(qualifier = named("server_cargo_api")).build())
                .baseUrl(BuildConfig.LANLATIX_APP_SERVER_CARGO_API)
                .addConverterFactory(get<GsonConverterFactory>())
                .build()
    }
    single<Retrofit>(qualifier = named("server_cargo")) {
        Retrofit.Builder()
                .client(get<OkHttpClient.Builder>(qualifier = named("server_cargo")).build())
                .baseUrl(BuildConfig.LANLATIX_APP_SERVER_CARGO)
                .addConverterFactory(get<GsonConverterFactory>())
                .build()
    }
    single<Retrofit>(qualifier = named("server_auth")) {
        Retrofit.Builder()
                .client(get<OkHttpClient.Builder>(qualifier = named("server_auth")).build())
                .baseUrl(BuildConfig.LANLATIX_APP_SERVER_AUTH)
                .addConverterFactory(get<GsonConverterFactory>())
                .build()
    }
    // The qualifier picks the interceptor stack and the BuildConfig field picks the host; the two
    // are chosen independently on each of these lines.
    single<Retrofit>(qualifier = named("without_custom_interceptor")) {
        Retrofit.Builder()
                .client(get<OkHttpClient.Builder>(qualifier = named("without_custom_interceptor")).build())
                .baseUrl(BuildConfig.LANLATIX_APP_COMMON)
                .addConverterFactory(get<GsonConverterFactory>())
                .build()
    }
    single<Retrofit>(qualifier = named("server_map_eta")) {
        Retrofit.Builder()
                .client(get<OkHttpClient.Builder>(qualifier = named("server_map_eta")).build())
                .baseUrl(BuildConfig.LANLATIX_APP_SERVER_MAP_ETA)
                .addConverterFactory(get<GsonConverterFactory>())
                .build()
    }
    single<Retrofit>(qualifier = named("server_map_distance")) {
        Retrofit.Builder()
                .client(get<OkHttpClient.Builder>(qualifier = named("server_map_distance")).build())
                .baseUrl(BuildConfig.LANLATIX_APP_SERVER_MAP_DISTANCE)
                .addConverterFactory(get<GsonConverterFactory>())
                .build()
    }
    single<Retrofit>(qualifier = named("server_map_pricing")) {
        Retrofit.Builder()
                .client(get<OkHttpClient.Builder>(qualifier = named("server_map_pricing")).build())
                .baseUrl(BuildConfig.LANLATIX_APP_SERVER_MAP_PRICING)
                .addConverterFactory(get<GsonConverterFactory>())
                .build()
    }
    single<Retrofit>(qualifier = named("server_map")) {
        Retrofit.Builder()
                .client(get<OkHttpClient.Builder>(qualifier = named("server_map")).build())
                .baseUrl(BuildConfig.LANLATIX_APP_SERVER_MAP)
                .addConverterFactory(get<GsonConverterFactory>())
                .build()
    }
    // The BuildConfig field name differs from the key here, SDK_V2 for server_map_v2, so finding a
    // key's host has to follow this line rather than the names.
    single<Retrofit>(qualifier = named("server_map_v2")) {
        Retrofit.Builder()
                .client(get<OkHttpClient.Builder>(qualifier = named("server_map_v2")).build())
                .baseUrl(BuildConfig.LANLATIX_APP_SERVER_MAP_SDK_V2)
                .addConverterFactory(get<GsonConverterFactory>())
                .build()
    }
    single<Retrofit>(qualifier = named("server_driver_onboarding")) {
        Retrofit.Builder()
                .client(get<OkHttpClient.Builder>(qualifier = named("server_driver_onboarding")).build())
                .baseUrl(BuildConfig.LANLATIX_APP_SERVER_DRIVER_ONBOARDING)
                .addConverterFactory(get<GsonConverterFactory>())
                .build()
    }
    // The base URL is always the field named with _PROD, because nothing in this module switches
    // it by build.
    single<Retrofit>(qualifier = named("server_notification")) {
        Retrofit.Builder()
                .client(get<OkHttpClient.Builder>(qualifier = named("server_notification")).build())
                .baseUrl(BuildConfig.LANLATIX_APP_SERVER_MALACHITE_NOTIFICATION_CLIENT_PROD)
                .addConverterFactory(get<GsonConverterFactory>())
                .build()
    }
    single<Retrofit>(qualifier = named("server_new_auth")) {
        Retrofit.Builder()
                .client(get<OkHttpClient.Builder>(qualifier = named("server_new_auth")).build())
                .baseUrl(BuildConfig.LANLATIX_APP_SERVER_NEW_AUTH_PROD)
                .addConverterFactory(get<GsonConverterFactory>())
                .build()
    }
    // Retrofit.create returns a proxy for the interface. Each method's annotations are parsed on
    // its first call rather than here, so a bad annotation fails only when that method is used.
    single<BookingServices> { get<Retrofit>(qualifier = named("server_cargo")).create(BookingServices::class.java) }
    single<DriverService> { get<Retrofit>(qualifier = named("without_custom_interceptor")).create(DriverService::class.java) }
    // ShortenUrlService is created from server_map, so it shares a host and a client with
    // MapServices.
    single<ShortenUrlService> { get<Retrofit>(qualifier = named("server_map")).create(ShortenUrlService::class.java) }
    // The server_cargo_api Retrofit backs twelve services in this list, from SettingService to
    // WatchSetV2Services, mixed in with others. All twelve share one OkHttpClient and its
    // CustomInterceptor.
    single<SettingService> { get<Retrofit>(qualifier = named("server_cargo_api")).create(SettingService::class.java) }
    single<CreditService> { get<Retrofit>(qualifier = named("server_cargo")).create(CreditService::class.java) }
    single<AreaService> { get<Retrofit>(qualifier = named("server_cargo_api")).create(AreaService::class.java) }
    single<BookingCancelLogService> { get<Retrofit>(qualifier = named("server_cargo_api")).create(BookingCancelLogService::class.java) }
    single<LocationService> { get<Retrofit>(qualifier = named("server_cargo_api")).create(LocationService::class.java) }
    single<PositionTrackingService> { get<Retrofit>(qualifier = named("server_cargo_api")).create(PositionTrackingService::class.java) }
    single<PopupsService> { get<Retrofit>(qualifier = named("server_cargo_api")).create(PopupsService::class.java) }
    single<NewsService> { get<Retrofit>(qualifier = named("server_cargo_api")).create(NewsService::class.java) }
    single<CompetitorsService> { get<Retrofit>(qualifier = named("server_cargo_api")).create(CompetitorsService::class.java) }
    single<DevicesService> { get<Retrofit>(qualifier = named("server_cargo_api")).create(DevicesService::class.java) }
    single<VehicleTypeService> { get<Retrofit>(qualifier = named("server_cargo_api")).create(VehicleTypeService::class.java) }
    single<ChatService> { get<Retrofit>(qualifier = named("server_cargo_api")).create(ChatService::class.java) }
    // FreshchatService and DeleteAccountService are the two services here on server_main.
    single<FreshchatService> { get<Retrofit>(qualifier = named("server_main")).create(FreshchatService::class.java) }
    single<WatchSetV2Services> { get<Retrofit>(qualifier = named("server_cargo_api")).create(WatchSetV2Services::class.java) }
    single<UploadImageService> { get<Retrofit>(qualifier = named("server_cargo")).create(UploadImageService::class.java) }
    // AuthenticationService uses server_auth, separate from NewAuthenticationServices on
    // server_new_auth, so each has its own host, client and CustomInterceptor key.
    single<AuthenticationService> { get<Retrofit>(qualifier = named("server_auth")).create(AuthenticationService::class.java) }
    single<LoadBoardSearchService> { get<Retrofit>(qualifier = named("server_cargo")).create(LoadBoardSearchService::class.java) }
    single<LoadBoardConfigurationService> { get<Retrofit>(qualifier = named("server_cargo")).create(LoadBoardConfigurationService::class.java) }
    single<ShipmentService> { get<Retrofit>(qualifier = named("server_cargo")).create(ShipmentService::class.java) }
    single<LtlBookingService> { get<Retrofit>(qualifier = named("server_cargo")).create(LtlBookingService::class.java) }
    // This service goes through the server_map_distance client, with its own CustomInterceptor key
    // and base URL.
    single<MapDistanceServices> { get<Retrofit>(qualifier = named("server_map_distance")).create(MapDistanceServices::class.java) }
    single<MapServices> { get<Retrofit>(qualifier = named("server_map")).create(MapServices::class.java) }
    single<MapV2Services> { get<Retrofit>(qualifier = named("server_map_v2")).create(MapV2Services::class.java) }
    single<DriverOnboardingServices> { get<Retrofit>(qualifier = named("server_driver_onboarding")).create(DriverOnboardingServices::class.java) }
    single<DeleteAccountService> { get<Retrofit>(qualifier = named("server_main")).create(DeleteAccountService::class.java) }
    // NotificationServices uses the server_notification Retrofit, whose host is the notification
    // field ending in _PROD.
    single<NotificationServices> { get<Retrofit>(qualifier = named("server_notification")).create(NotificationServices::class.java) }
    // This is the last binding. A new service needs its own single here, pointing at the Retrofit
    // key whose host and CustomInterceptor it needs.
    single<NewAuthenticationServices> { get<Retrofit>(qualifier = named("server_new_auth")).create(NewAuthenticationServices::class.java) }
}
