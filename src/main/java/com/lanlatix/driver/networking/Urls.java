package com.lanlatix.driver.networking;

/**
 * Fixed endpoints. ApiClient prepends BASE_URL to relative paths. Each base ends with "/", so
 * paths added to it should not start with one.
 */
public class Urls {
        public static final String BASE_URL = "https://driverapi.courier-platform.example/api/v3/";
        public static final String AUTH_URL = "https://auth.courier-platform.example/api/v1/drivers/";
        public static final String NEW_AUTH_URL = "https://auth.courier-platform.example/api/v2/";
        public static final String MAP_URL = "https://places.courier-platform.example/api/v1/";
        public static final String MAP_URL_V2 = "https://places.courier-platform.example/api/v2/";
        public static final String NOTIFICATION_URL = "https://api-gw.courier-platform.example/v1/";
        public static final String CARGO_URL = "https://api-ptl.courier-platform.example/v1/";
        public static final String DRIVER_ONBOARDING_URL = "https://api-gateway.courier-platform.example/v4/driver/onboarding/";
        public static final String CARGO_API_URL = "https://driverapi.courier-platform.example/cargo_api/v1/";
        public static final String FIREBASE_URL_PATH = "production";

    /**
     * Page link, not an API base, and it uses plain http.
     */
    public static final String TERMS_OF_SERVICE_URL = "http://courier-platform.example/driver_terms_privacy.html";
}
