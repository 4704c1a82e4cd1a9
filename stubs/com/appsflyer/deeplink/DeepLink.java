/*
 * Stand-in for the AppsFlyer SDK's deep link (see ../AppsFlyerLib.java).
 */
package com.appsflyer.deeplink;

/**
 * Keeps only the link value and deferred flag.
 */
public class DeepLink {
    private final String deepLinkValue;
    private final Boolean deferred;

    public DeepLink(String deepLinkValue, Boolean deferred) {
        this.deepLinkValue = deepLinkValue;
        this.deferred = deferred;
    }

    public String getDeepLinkValue() {
        return deepLinkValue;
    }

    public Boolean isDeferred() {
        return deferred;
    }
}
