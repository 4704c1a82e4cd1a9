/*
 * Adapts every OkHttp call made through this interceptor: the host can be swapped for a local one,
 * device, auth, locale, country and use-case headers are added, and empty 204/205 replies become
 * 200. Which token and which extra headers are sent depends on the `server` key given at
 * construction. For notification-client requests of a driver with onboarding info, the onboarding
 * JWT is refreshed or renewed by login before sending. After a 401 it is renewed and the request
 * is sent once more. Token changes go through DriverUserManager, and each request rebuild reads
 * the token back from there.
 */
package com.lanlatix.driver.networking.retrofit_util

import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import androidx.core.os.ConfigurationCompat
import com.appsflyer.AppsFlyerLib
import com.lanlatix.driver.BuildConfig
import com.lanlatix.driver.R
import com.lanlatix.driver.app.LanlatixGlobal
import com.lanlatix.driver.app.MainApplication
import com.lanlatix.driver.constant.HttpResultCode
import com.lanlatix.driver.data.DataResult
import com.lanlatix.driver.fcm.RegistrationIntentService
import com.lanlatix.driver.fcm.RegistrationJobIntentService
import com.lanlatix.driver.new_authentication.NewAuthenticationRepository
import com.lanlatix.driver.new_authentication.model.TokenResponse
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.util.extensions.StringUtils
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import org.koin.java.KoinJavaComponent
import java.io.IOException

/**
 * `server` selects the token source and the extra headers, and `isOutAuth` suppresses the
 * Authorization header for clients that must not send one.
 */
class CustomInterceptor(
    private val context: Context, private val server: String, private val isOutAuth: Boolean = false,
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // The host is swapped first, so the notification-client check below sees the possibly
        // rewritten URL.
        request = handleLocalUrl(request)
        val mainUrl = request.url().toString()

        // Only URLs containing the notification-client build constant, for a driver with
        // onboarding info, go through token handling, and runBlocking holds the OkHttp thread
        // until it finishes.
        var response = if (mainUrl.contains(BuildConfig.LANLATIX_APP_SERVER_MALACHITE_NOTIFICATION_CLIENT_PROD)) {
            val driverUser = DriverUserManager.getCurrentDriverUser(context)
            if (driverUser?.driverOnboardingInfo != null) {
                runBlocking { handleAccessToken(request, chain) }
            } else {
                chain.proceed(getRequestWithCustomHeader(request))
            }
        } else {
            chain.proceed(getRequestWithCustomHeader(request))
        }

        // Becomes -1 both when there is no body and when its length is unknown.
        val contentLength = response.body()?.contentLength() ?: -1
        if (response.isSuccessful) {
            if (response.code() == 204 || response.code() == 205) {
                // Only an unknown length (-1) is replaced; a 204 that declares length 0 is passed
                // through unchanged.
                if (contentLength < 0) {
                    // Empty 204/205 bodies are replaced by an empty text body with code 200
                    val body = ResponseBody.create(MediaType.get("text/plain"), "")
                    response = response.newBuilder()
                        .code(200)
                        .body(body).build()
                    return response
                }
            }
            return response
        }
        // Unsuccessful responses, including 401s outside token handling, reach the caller
        // unchanged.
        return response

    }

    /**
     * Gives a URL only when the developer app name resource equals the local-build value and a
     * stored local host URL exists; otherwise it gives null, and handleLocalUrl then leaves
     * requests alone.
     */
    private fun getUrlForLocalBuild(): HttpUrl? {
        val developerAppName = context.getString(R.string.developer_app_name)
        if (developerAppName == "Roadline Driver Local") {
            val localUrl = LanlatixGlobal.getLocalHostUrl(context)
            return if (!TextUtils.isEmpty(localUrl)) {
                HttpUrl.parse(localUrl)
            } else null
        }
        return null
    }

    private fun getRequestWithCustomHeader(request: Request): Request {
        // `header` replaces any value the caller already set for these names, while the add*
        // helpers below use addHeader, which appends.
        val builder = request.newBuilder()
            .header("App-Name", context.resources.getString(R.string.app_name))
            .header("Device-Id", "${DriverUserManager.getUuid(context)}")
            .header("Device-Type", "Android")
            .header("Device-Name", DriverUserManager.getDeviceName())
            .header("OS-Version", DriverUserManager.getAndroidOS())
            .header("Screen-Dpi", DriverUserManager.getDeviceScreenDPI())
            .header("App-Version", MainApplication.getInstance().appVersionName)
            .header("Appsflyer-UID", AppsFlyerLib.getInstance().getAppsFlyerUID(context))

        addFcmToken(builder)
        addAuthToken(builder)
        addAcceptLanguage(builder)
        addCountryCode(builder)
        addXUseCase(builder)

        return builder.build()
    }

    /**
     * When no FCM token is stored, this request goes without it and a registration service is
     * started so that later requests can carry one. On API 26+ it is enqueued as a job work item
     * instead of being started as a plain service.
     */
    private fun addFcmToken(builder: Request.Builder) {
        val fcmToken = LanlatixGlobal.getFCMDeviceToken(context)
        if (!TextUtils.isEmpty(fcmToken)) {
            builder.header("Fcm-Token", fcmToken)
        } else {
            if (Build.VERSION.SDK_INT >= 26) {
                RegistrationJobIntentService.enqueueWork(
                    context,
                    Intent(context, RegistrationJobIntentService::class.java)
                )
            } else {
                context.startService(Intent(context, RegistrationIntentService::class.java))
            }
        }
    }

    private fun addAuthToken(builder: Request.Builder) {
        // Clients built with isOutAuth never get an Authorization header, whatever token is
        // stored.
        if (isOutAuth) return
        val authToken = getAuthToken()
        if (!TextUtils.isEmpty(authToken)) {
            builder.addHeader("Authorization", authToken)
        }
    }

    /**
     * For "server_main", a non-empty temporary token wins over the stored access token, and
     * neither gets a prefix. The notification and cargo servers use the onboarding token, or the
     * stored places token when that is null or empty, with "Bearer " added, so "abc" becomes
     * "Bearer abc". Any other key yields "" and no header.
     */
    private fun getAuthToken(): String = when (server) {
        "server_main" -> {
            (if (LanlatixGlobal.getTmp_Access_token().isEmpty()) {
                DriverUserManager.getCurrentAccessToken(context)
            } else {
                LanlatixGlobal.getTmp_Access_token()
            }) ?: ""
        }

        "server_notification", "server_cargo", "server_cargo_api" -> {
            var accessToken =
                if (DriverUserManager.getDriverOnboardingAccessToken().isNullOrEmpty()) DriverUserManager.getStoredPlacesAccessToken() else DriverUserManager.getDriverOnboardingAccessToken()
            if (accessToken != null) {
                accessToken = "Bearer $accessToken"
            }
            accessToken ?: ""
        }

        else -> ""
    }

    private fun addAcceptLanguage(builder: Request.Builder) {
        val acceptLanguage = getAcceptLanguage()
        if (!TextUtils.isEmpty(acceptLanguage)) {
            builder.addHeader("Accept-Language", acceptLanguage)
        }
    }

    /**
     * Takes the language of the first app locale; a null language returns "", and the header is
     * then skipped.
     */
    private fun getAcceptLanguage(): String {
        var language: String? = ConfigurationCompat.getLocales(
            MainApplication.getInstance().resources.configuration
        )[0]?.language

        if (language != null) {
            if (language.equals("in", ignoreCase = true)) {
                language = "id" // map the legacy Indonesian code 'in' to 'id'
            }
        }
        return language ?: ""
    }

    private fun addCountryCode(builder: Request.Builder) {
        // Cargo sends "countryCode", defaulting to "vn", while notification sends "country-code",
        // falling back to the global country code; other servers send neither.
        when (server) {
            "server_cargo" -> {
                val driverUser = DriverUserManager.getCurrentDriverUser(context)
                val countryCode = driverUser?.countryCode ?: "vn"
                builder.addHeader("countryCode", countryCode)
            }

            "server_notification" -> {
                val driverUser = DriverUserManager.getCurrentDriverUser(context)
                val countryCode = driverUser?.countryCode ?: LanlatixGlobal.getCountry_code()
                builder.addHeader("country-code", countryCode)
            }
        }
    }

    private fun addXUseCase(builder: Request.Builder) {
        when (server) {
            "server_map_eta" -> builder.addHeader("x-use-case", "eta")
            "server_map_distance" -> builder.addHeader("x-use-case", "distance")
            "server_map_pricing" -> builder.addHeader("x-use-case", "pricing")
            else -> {}
        }
    }

    /**
     * JWT iat/exp are seconds and are turned into milliseconds, and a parse failure leaves 0. For
     * example, iat=1000 and exp=2000 give 1,000,000 + 0.7 × 1,000,000 = 1,700,000 ms. If both
     * fail, refreshTime is 0, so a refresh is always attempted.
     */
    private suspend fun handleAccessToken(request: Request, chain: Interceptor.Chain): Response {
        var iatTimestamp: Long = 0
        var expTimestamp: Long = 0
        val driverOnboardingAccessToken: String? = DriverUserManager.getDriverOnboardingAccessToken()

        try {
            val iat: String = StringUtils.getDataFromJWT(driverOnboardingAccessToken, "iat")
            iatTimestamp = iat.toLong() * 1000
        } catch (_: Exception) {
        }

        try {
            val exp: String = StringUtils.getDataFromJWT(driverOnboardingAccessToken, "exp")
            expTimestamp = exp.toLong() * 1000
        } catch (_: Exception) {
        }

        // If the time elapsed since iat is more than 70% of the total validity period
        val refreshTime: Long = iatTimestamp + (0.7 * (expTimestamp - iatTimestamp)).toLong()
        val isRefreshTime = System.currentTimeMillis() > refreshTime

        // get auth token
        var response: Response = if (isRefreshTime) {
            // A null token here also covers the case where the refresh error path has already
            // tried a login, so login may be tried twice.
            val refreshTokenResponse = getAuthTokenByRefreshToken()
            if (refreshTokenResponse?.accessToken != null) {
                // The request is rebuilt after the refresh, so getAuthToken reads the token just
                // stored.
                chain.proceed(getRequestWithCustomHeader(request))
            } else {
                loginDriverOnboarding()
                chain.proceed(getRequestWithCustomHeader(request))
            }
        } else {
            chain.proceed(getRequestWithCustomHeader(request))
        }

        // reload request
        if (response.code() == HttpResultCode.HTTP_UNAUTHORIZED) {
            // The rejected response is closed to free its connection before the chain is called
            // again. Only one retry is made, and a second 401 is returned as is.
            response.close()
            loginDriverOnboarding()
            response = chain.proceed(getRequestWithCustomHeader(request))
        }
        return response
    }

    private fun handleLocalUrl(request: Request): Request {
        val localUrlForLocalBuild = getUrlForLocalBuild()
        if (localUrlForLocalBuild != null) {
            if (localUrlForLocalBuild.scheme() != request.url().scheme() ||
                localUrlForLocalBuild.host() != request.url().host() ||
                localUrlForLocalBuild.port() != request.url().port()
            ) {
                val newUrl: HttpUrl =
                    request.url().newBuilder().scheme(localUrlForLocalBuild.scheme())
                        .host(localUrlForLocalBuild.host())
                        .port(localUrlForLocalBuild.port())
                        .build()

                return request.newBuilder().url(newUrl).build()
            }
        }
        return request
    }

    /**
     * On success the new token is stored and returned. On error the result of a fresh login is
     * returned instead, and any other result gives null.
     */
    private suspend fun getAuthTokenByRefreshToken(): TokenResponse? = runBlocking {
        val repository: NewAuthenticationRepository = KoinJavaComponent.getKoin().get()
        val result = repository.getAuthTokenFromRefreshToken()
        when (result) {
            is DataResult.Success -> {
                // Stored so that getRequestWithCustomHeader sends the new token on the next
                // proceed.
                DriverUserManager.updateDriverOnboardingToken(result.data)
                result.data
            }
            is DataResult.Error -> {
                loginDriverOnboarding()
            }
            else -> null
        }
    }

    /**
     * Logs in again with the phone and training code of the stored driver, falling back to the
     * global country code. Only a successful login updates the stored token; any other outcome
     * returns null and leaves the stored token unchanged.
     */
    private suspend fun loginDriverOnboarding(): TokenResponse? = runBlocking {
        val repository: NewAuthenticationRepository = KoinJavaComponent.getKoin().get()
        val driverUser = DriverUserManager.getCurrentDriverUser()
        val phone: String = driverUser?.driverOnboardingInfo?.phone.toString()
        val trainingCode = driverUser?.driverOnboardingInfo?.trainingCode.toString()
        val countryCode = driverUser?.countryCode ?: LanlatixGlobal.getCountry_code()

        val loginResult =
            repository.loginDriverOnboarding(phone, trainingCode, countryCode)
        if (loginResult is DataResult.Success) {
            DriverUserManager.updateDriverOnboardingToken(loginResult.data)
            loginResult.data
        } else null
    }
}
