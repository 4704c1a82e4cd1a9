package com.lanlatix.driver.networking;

import com.lanlatix.driver.BuildConfig;

/**
 * Endpoints, from the server URLs the build writes into BuildConfig. ApiClient prepends BASE_URL
 * to relative paths. Each base ends with "/", so paths added to it should not start with one.
 */
public class Urls {
        public static final String BASE_URL = BuildConfig.LANLATIX_APP_SERVER_MAIN;
        public static final String AUTH_URL = BuildConfig.LANLATIX_APP_SERVER_AUTH;
        public static final String NEW_AUTH_URL = BuildConfig.LANLATIX_APP_SERVER_NEW_AUTH_PROD;
        public static final String MAP_URL = BuildConfig.LANLATIX_APP_SERVER_MAP;
        public static final String MAP_URL_V2 = BuildConfig.LANLATIX_APP_SERVER_MAP_SDK_V2;
        public static final String NOTIFICATION_URL = BuildConfig.LANLATIX_APP_SERVER_MALACHITE_NOTIFICATION_CLIENT_PROD;
        public static final String CARGO_URL = BuildConfig.LANLATIX_APP_SERVER_CARGO;
        public static final String DRIVER_ONBOARDING_URL = BuildConfig.LANLATIX_APP_SERVER_DRIVER_ONBOARDING;
        public static final String CARGO_API_URL = BuildConfig.LANLATIX_APP_SERVER_CARGO_API;
        public static final String FIREBASE_URL_PATH = "production";

    /**
     * Page link, not an API base, and it uses plain http.
     */
    public static final String TERMS_OF_SERVICE_URL = "http://courier-platform.example/driver_terms_privacy.html";
}
