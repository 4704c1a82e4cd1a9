package com.lanlatix.driver.constant;

/**
 * Collect all flags
 */
@SuppressWarnings("unused")
public class AppConfig {
    /**
     * Holds only constants, so the private constructor blocks instantiation.
     */
    private AppConfig(){}

    public static  final  String LANLATIX_APP_STAGING = "Lanlatix Driver Staging";

    public static  final  String LANLATIX_APP_PRODUCTION = "Lanlatix Driver Production";

    public static  final  String LANLATIX_APP_LOCAL = "Lanlatix Driver Local";

    public static final String APPSFLYER_PRESS_ACCEPT_BOOK_EVENT_NAME = "Press_accept_book";

    /**
     * Uppercase two-letter codes; Constants keeps lowercase versions such as "vn", so compare with
     * matching case or ignore case.
     */
    public static final String VIETNAM_COUNTRY_CODE = "VN";

    public static final String INDO_COUNTRY_CODE = "ID";

    public static final String THAI_COUNTRY_CODE = "TH";

    public static final String PHILIPPINES_COUNTRY_CODE = "PH";


    // Tracking constant
    public static final String TAG_API = "Lanlatix API";

    // Request headers

    public static final String  HEADER_DEVICE_ID = "Device-Id";

    public static final String  HEADER_DEVICE_NAME = "Device-Name";

    public static final String HEADER_APP_NAME = "App-Name";

    public static final String HEADER_OS_VERSION = "OS-Version";

    public static final String HEADER_APP_VERSION = "App-Version";

    public static final String HEADER_SCREEN_DPI = "Screen-Dpi";

    public static final String HEADER_DEVICE_TYPE = "Device-Type";

    public static final String  HEADER_ACCEPT_LANGUAGE = "Accept-Language";

    public static final String HEADER_CONTENT_TYPE = "Content-Type";

    public static final String HEADER_AUTHORIZATION = "Authorization";

    public static final String HEADER_FCM_TOKEN = "Fcm-Token";

    public static final String  HEADER_ETAG = "ETag";

    public static final String HEADER_APPSFLYER_ID = "Appsflyer-UID";

    public static final int SPLASHSCREEN_TIMEOUT = 3000;

    public final static String ACTION_NOTIFICATION_ARTICLE = "com.lanlatix.driver.action.notification_article";

    /**
     * The single %s must be filled with String.format and exactly one argument before the URL is
     * used.
     */
    public final static String TERMS_CONDITIONS_FOR_USER_URL = "https://www.company.example/%s/terms-and-conditions-for-users";

    public final static String TERM_OF_SERVICE_URL = "https://www.company.example/terms-conditions-driver";

    // Firebase Crashlytics Key
    public static final String FIREBASE_CRASHLYTICS_KEY_COUNTRY = "country";
    public static final String FIREBASE_CRASHLYTICS_KEY_EMAIL = "email";
    public static final String FIREBASE_CRASHLYTICS_KEY_PHONE = "phone";
    public static final String FIREBASE_CRASHLYTICS_KEY_USER_NAME = "user_name";

    // API_INTERVAL = 60s, API_DISTANCE = 15m
    public static final long API_INTERVAL_TIME = 60;
    /**
     * Location updates go to the API only after both the 60 s interval and the 15 m distance in
     * the comment above have passed.
     */
    public static final int API_MINIMUM_DISTANCE = 15;

    /**
     * Firebase updates use a shorter interval than API_INTERVAL_TIME but the same 15 minimum
     * distance.
     */
    public static final long FIREBASE_INTERVAL_TIME = 10;
    public static final int FIREBASE_MINIMUM_DISTANCE = 15;

    public final static int MAXIMUM_UPLOAD_POP_PAPER_PHOTOS = 3;

    /**
     * 1024 * 1024 = 1,048,576 bytes.
     */
    public final static long IMAGE_FILE_SIZE = 1024 * 1024; // 1MB
    /**
     * 3 * 1024 * 1024 = 3,145,728 bytes.
     */
    public final static long IMAGE_MAX_FILE_SIZE = 3 * 1024 * 1024; // 3MB
    public final static long IMAGE_MAX_FILE_PDF_SIZE_UPLOAD = 3 * 1024 * 1024; // 3MB
    /**
     * 12 * 1024 * 1024 = 12,582,912 bytes, four times IMAGE_MAX_FILE_SIZE. The product still fits
     * in int before widening to long.
     */
    public final static long IMAGE_MAX_FILE_SIZE_UPLOAD = 12 * 1024 * 1024; // 12MB

    /**
     * 300 * 1024 = 307,200 bytes.
     */
    public final static long TWILIO_MAX_SIZE_TO_REDUCE_QUALITY = 300 * 1024; // 300 Kb
    /**
     * 8 * 1024 * 1024 = 8,388,608 bytes.
     */
    public final static long TWILIO_FILE_MAX_SIZE = 8 * 1024 * 1024; // 8MB

    public final static int IMAGE_MAX_WIDTH = 1024;

    public final static int IMAGE_MAX_HEIGHT = 1024;

    // Firebase Analytics Key
    public static final String FIREBASE_ANALYTICS_KEY_COUNTRY = "country";
    /**
     * These values repeat the Crashlytics key strings above but are separate constants, so
     * changing one set leaves the other unchanged.
     */
    public static final String FIREBASE_ANALYTICS_KEY_USER_NAME = "user_name";
    public static final String FIREBASE_ANALYTICS_KEY_PHONE = "phone";
    public static final String FIREBASE_ANALYTICS_KEY_EMAIL = "email";

    /**
     * Hour counts, as the names give them.
     */
    public static final int SCHEDULE_BOOKING_BEFORE_12_HOURS = 12;
    public static final int SCHEDULE_BOOKING_BEFORE_3_HOURS = 3;

    /**
     * Remote config keys must match the server-side key names exactly, or the lookup finds no
     * value.
     */
    public static final String FIRE_BASE_CONFIG_KEY_DEVELOPER_MODE_PASS_CODE = "DEVELOPER_MODE_PASS_CODE";

    public static final String FIREBASE_CONFIG_KEY_LOCATION_UPDATE = "location_update";

    public static final String FIREBASE_CONFIG_MAP_VERSION = "MAP_VERSION";

    public static final String FIRE_BASE_CONFIG_KEY_DRIVER_PASS_CODE = "DRIVER_PASS_CODE";

    public static final String FIREBASE_CONFIG_CACHE_GET_ICONS_TIME = "CACHE_GET_ICONS_TIME";
    public static final String FIREBASE_CONFIG_CACHE_GET_PICKUP_DISTANCE_TIME = "CACHE_GET_PICKUP_DISTANCE_TIME";

    /**
     * To show/hide Booking ID in the Driver App based on the Booking Config FB Flag.
     * <p>
     * If <code>DRIVER_APP_SHOW_BOOKING_ID</code> == <code>true</code> means Driver App needs to show
     * Booking ID in the Driver App. Otherwise, <code>Booking ID</code> needs to be hidden in the Driver App.
     */
    public static final String DRIVER_APP_SHOW_BOOKING_ID = "DRIVER_APP_SHOW_BOOKING_ID";

    /**
     * Reload logged-in driver's earning booking in driver earning screens after
     * the event <code>UBERIZE BOOKING</code> occurs If its value == true.
     */
    public static final String FIREBASE_NEED_RELOAD_DRIVER_EARNING_NET_UBERIZE_BOOKING = "NEED_RELOAD_DRIVER_EARNING_NET_UBERIZE_BOOKING";

    /**
     * AWS tracking time interval in background  <code>AWS_TRACKING_TIME_INTERVAL</code>
     */
    public static final String AWS_TRACKING_TIME_INTERVAL = "AWS_TRACKING_TIME_INTERVAL";

    /**
     * The key strings equal their constant names, so they can be searched for either way.
     */
    public final static String DIRECTORY_SCALED = "DIRECTORY_SCALED";

    public final static String FILE_SCALED = "FILE_SCALED";

    public final static String DRIVER_NEW_REQUEST_SCREEN_TRACKING_EVENTS = "DRIVER_NEW_REQUEST_SCREEN_TRACKING_EVENTS";

    /**
     * To get buffer time of auto-refresh request booking feature in Booking History Screen.
     */
    public static final String DRIVER_APP_AUTO_REFRESH_BUFFER_TIME = "DRIVER_APP_AUTO_REFRESH_BUFFER_TIME";

    /**
     * Store the flag <b>Multiplier Of Simultaneous Saver Booking</b>, using for Driver App
     * to count the number of
     * saver bookings in date need to be matched case.
     * <p>&nbsp;</p>
     * Must be stored in Firebase Shared Preferences with the key <code>MULTIPLIER_OF_SIMULTANEOUS_SAVER_BOOKING</code>.
     */
    public static final String MULTIPLIER_OF_SIMULTANEOUS_SAVER_BOOKING =
        "MULTIPLIER_OF_SIMULTANEOUS_SAVER_BOOKING";
    /**
     * Store the flag <b>Is Smart Booking Prioritized</b>, using for Driver App
     * to check whether Smart Bookings are prioritized over normal saver bookings.
     * <p>&nbsp;</p>
     * Must be stored in Firebase Shared Preferences with the key <code>IS_SMART_BOOKING_PRIORITIZED</code>.
     */
    public static final String IS_SMART_BOOKING_PRIORITIZED =
        "IS_SMART_BOOKING_PRIORITIZED";

    /**
     * Feature flag to enable AWS Amplify analytics.
     */
    public static final String ENABLE_AWS_AMPLIFY_ANALYTICS = "ENABLE_AWS_AMPLIFY_ANALYTICS";
}
