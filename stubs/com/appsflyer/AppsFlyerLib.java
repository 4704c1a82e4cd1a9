/*
 * Stand-in for the AppsFlyer attribution SDK (its license check library is not served, and an
 * attribution service can't be had here): it takes the app's settings and events, answers an id
 * for the device, and never finds a deep link.
 */
package com.appsflyer;

import android.content.Context;

import com.appsflyer.deeplink.DeepLinkListener;
import com.appsflyer.deeplink.DeepLinkResult;

import java.util.Map;
import java.util.UUID;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();
    private final String uid = UUID.randomUUID().toString();

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void setOneLinkCustomDomain(String... domains) {
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        return this;
    }

    public void start(Context context) {
    }

    public void setCustomerUserId(String id) {
    }

    /** With no attribution service, every lookup ends without a link. */
    public void subscribeForDeepLink(DeepLinkListener listener, long timeout) {
        listener.onDeepLinking(new DeepLinkResult(null, DeepLinkResult.Status.NOT_FOUND));
    }

    public String getAppsFlyerUID(Context context) {
        return uid;
    }

    public void updateServerUninstallToken(Context context, String token) {
    }

    public void logEvent(Context context, String event, Map<String, Object> values) {
    }
}
