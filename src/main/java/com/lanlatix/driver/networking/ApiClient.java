/*
 * Sends HTTP requests through Ion and passes the parsed JSON response to the caller's
 * FutureCallback. Both request methods resolve the relative path with getAbsoluteUrl, attach any
 * multipart parts and parse the reply as a JsonObject together with its response metadata. Only
 * requestWithProgressDialog runs addDefaultParams, which adds app, device, locale, push-token and
 * authorization headers. request instead turns on verbose Ion logging and, in debug mode, logs the
 * URL. Header values are read from DriverUserManager, LanlatixGlobal and MainApplication each time
 * a request is built.
 */
package com.lanlatix.driver.networking;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.AppsFlyerLib;
import com.google.gson.JsonObject;
import com.lanlatix.driver.R;
import com.lanlatix.driver.app.LanlatixGlobal;
import com.lanlatix.driver.app.MainApplication;
import com.lanlatix.driver.fcm.RegistrationIntentService;
import com.lanlatix.driver.fcm.RegistrationJobIntentService;
import com.lanlatix.driver.storage.DriverUserManager;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.async.http.body.Part;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;

import java.util.List;
import java.util.Locale;

public class ApiClient {
    public static final String HTTP_GET = "GET";
    public static final String HTTP_POST = "POST";
    public static final String HTTP_DELETE = "DELETE";
    public static final String HTTP_PUT = "PUT";

    /**
     * Private constructor, so the class cannot be instantiated from outside; callers use the
     * static methods.
     */
    private ApiClient() {
    }

    /**
     * Sends no default headers, so neither Authorization nor the device headers go out from this
     * path. A null parts list sends no multipart body.
     */
    public static void request(String requestMethod, Context ctx, String url, List<Part> parts, FutureCallback<Response<JsonObject>> callback) {
        String absoluteURL = getAbsoluteUrl(url);

        Builders.Any.B builder = Ion.with(ctx).load(requestMethod, absoluteURL)
            .setLogging("ion-geny", Log.VERBOSE);

        boolean isDebugMode = MainApplication.Companion.isDebugMode();
        if (isDebugMode) {
            String debugMessage = "======= " + absoluteURL + " ======";
            Log.d("Lanlatix API", "" + debugMessage);
        }

        if (parts != null) {
            builder.addMultipartParts(parts);
        }

        // The callback gets an Ion Response wrapping the JsonObject, so callers can read headers
        // and any exception as well as the parsed body.
        builder.asJsonObject().withResponse()
            .setCallback(callback);
    }

    /**
     * Same flow as request, but without the logging and with the default headers added. It can
     * also take a dialog that Ion updates with upload progress; a null dialog just skips that
     * step.
     */
    public static void requestWithProgressDialog(String requestMethod, Context ctx, String url, List<Part> parts, final ProgressDialog progressDialog, FutureCallback<Response<JsonObject>> callback) {
        String absoluteURL = getAbsoluteUrl(url);

        Builders.Any.B builder = Ion.with(ctx).load(requestMethod, absoluteURL);

        if (progressDialog != null) {
            builder.uploadProgressDialog(progressDialog);
        }
        addDefaultParams(ctx, builder);

        if (parts != null) {
            builder.addMultipartParts(parts);
        }

        builder.asJsonObject().withResponse()
            .setCallback(callback);
    }

    /**
     * Uses the local host only when the developer_app_name resource is exactly "Lanlatix Driver
     * Local" and a non-empty local host URL is stored. For example, host "<host>" and path
     * "orders" give "<host>/api/v3/orders". Otherwise the path is appended to Urls.BASE_URL.
     */
    private static String getAbsoluteUrl(String relativeUrl) {
        if (MainApplication.instance.getApplicationContext().getString(R.string.developer_app_name).equals("Lanlatix Driver Local") && !TextUtils.isEmpty(LanlatixGlobal.INSTANCE.getLocalHostUrl(MainApplication.instance.getApplicationContext()))) {
            return LanlatixGlobal.INSTANCE.getLocalHostUrl(MainApplication.instance.getApplicationContext()) + "/api/v3/" + relativeUrl;
        } else {
            return Urls.BASE_URL + relativeUrl;
        }
    }


    /**
     * Adds each header to the builder and returns the same headers as text, each entry starting
     * with a newline, e.g. "\nApp-Name: X\nDevice-Id: Y".
     */
    private static String addDefaultParams(Context ctx, Builders.Any.B builder) {
        StringBuilder headers = new StringBuilder();
        String clientToken = "";
        // A non-empty temporary token in LanlatixGlobal takes precedence over the stored access
        // token.
        if (LanlatixGlobal.INSTANCE.getTmp_Access_token().isEmpty()) {
            clientToken = DriverUserManager.INSTANCE.getCurrentAccessToken(ctx);
        } else {
            clientToken = LanlatixGlobal.INSTANCE.getTmp_Access_token();
        }
        Locale locale = ctx.getResources().getConfiguration().locale;
        String appName = ctx.getResources().getString(R.string.app_name);
        builder.addHeader("App-Name", appName);
        headers.append("\nApp-Name: " + appName);

        String uuid = DriverUserManager.INSTANCE.getUuid(ctx);
        builder.addHeader("Device-Id", uuid);
        headers.append("\nDevice-Id: " + uuid);

        builder.addHeader("Device-Type", "Android");
        headers.append("\nDevice-Type: Android");

        String deviceName = DriverUserManager.INSTANCE.getDeviceName();
        builder.addHeader("Device-Name", deviceName);
        headers.append("\nDevice-Name: " + deviceName);

        String osVersion = DriverUserManager.INSTANCE.getAndroidOS();
        builder.addHeader("OS-Version", osVersion);
        headers.append("\nOS-Version: " + osVersion);

        String screenDpi = DriverUserManager.INSTANCE.getDeviceScreenDPI();
        builder.addHeader("Screen-Dpi", screenDpi);
        headers.append("\nScreen-Dpi: " + screenDpi);


        String appVersion = MainApplication.instance.getAppVersionName();
        builder.addHeader("App-Version", appVersion);
        headers.append("\nApp-Version: " + appVersion);

        String appsflyer_uid = AppsFlyerLib.getInstance().getAppsFlyerUID(ctx);
        builder.addHeader("Appsflyer-UID", appsflyer_uid);
        headers.append("\nAppsflyer-UID: " + appsflyer_uid);

        String fcmToken = LanlatixGlobal.INSTANCE.getFCMDeviceToken(ctx);
        if (TextUtils.isEmpty(fcmToken) == false) {
            builder.addHeader("Fcm-Token", fcmToken);
            headers.append("\nFcm-Token: " + fcmToken);
        } else {
            // No FCM token yet: trigger registration so later requests can send it
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From Android O, background service starts are restricted, so registration is
                // queued through the job-based service there.
                RegistrationJobIntentService.enqueueWork(ctx, new Intent(ctx, RegistrationJobIntentService.class));
            } else {
                ctx.startService(new Intent(ctx, RegistrationIntentService.class));
            }
        }

        // The token is sent as the header value with no scheme prefix added. If both token sources
        // are empty, no Authorization header is sent.
        if (TextUtils.isEmpty(clientToken) == false) {
            builder.addHeader("Authorization", clientToken);
            headers.append("\nAuthorization: " + clientToken);
        }

        if (locale != null) {
            // Java's Locale reports Indonesian under the legacy code "in", so it is rewritten to
            // the ISO code "id". Other languages go as reported, e.g. "en".
            if (locale.getLanguage().equalsIgnoreCase("in")) {
                builder.addHeader("Accept-Language", "id");
                headers.append("\nAccept-Language: id");
            } else {
                final String language = locale.getLanguage();
                builder.addHeader("Accept-Language", locale.getLanguage());
                headers.append("\nAccept-Language: " + language);
            }
        }

        return headers.toString();
    }

}
