/*
 * Stand-in for the AppsFlyer attribution SDK (its license check library is not served, and an
 * attribution service can't be had here): it keeps the settings and events the app hands it in
 * memory, answers the device's id, and never finds a deep link.
 */
package com.appsflyer;

import android.content.Context;

import com.appsflyer.deeplink.DeepLinkListener;
import com.appsflyer.deeplink.DeepLinkResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();
    private final String uid = UUID.randomUUID().toString();
    final List<String> loggedEvents = new ArrayList<>();
    String devKey;
    String oneLinkDomain;
    String customerUserId;
    AppsFlyerConversionListener conversionListener;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void setOneLinkCustomDomain(String... domains) {
        oneLinkDomain = domains.length > 0 ? domains[0] : null;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        this.devKey = devKey;
        this.conversionListener = listener;
        return this;
    }

    public void start(Context context) {
    }

    public void setCustomerUserId(String id) {
        customerUserId = id;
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
        loggedEvents.add(event);
    }
}
