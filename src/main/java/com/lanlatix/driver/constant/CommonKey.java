/*
 * Holds shared text keys, date-time patterns and a few numeric codes for the driver app as
 * compile-time constants, with no state or behaviour of its own. Other code uses the strings to
 * name stored entries, values passed between screens and observer events, and uses the patterns to
 * format or parse times. A writer and a reader only meet when both use the same string, so what
 * matters is the value, not the field name. Java inlines static final String and int fields that
 * are set from literals into every class that uses them, so changing a value only reaches classes
 * that are recompiled.
 */
package com.lanlatix.driver.constant;

/**
 * Every member is static, so callers write CommonKey.NAME and never need an instance.
 */
public class CommonKey {
    /**
     * Most keys here hold text identical to their field name, so renaming a field leaves stored
     * data reachable. Editing the string instead points every reader at a new, empty entry.
     */
    public static final String HAWK_NEED_TO_UPDATE_PACKAGE_NAMES = "HAWK_NEED_TO_UPDATE_PACKAGE_NAMES";
    public static final String HAWK_OLD_PACKAGES_INSTALLED = "HAWK_OLD_PACKAGES_INSTALLED";
    public static final String HAWK_OLD_PACKAGES_COMPETITOR = "HAWK_OLD_PACKAGES_COMPETITOR";
    public static final String HAWK_OLD_VEHICLE_ONLINE_CHANNEL = "HAWK_OLD_VEHICLE_ONLINE_CHANNEL";
    public static final String HAWK_OLD_VEHICLE_OFFLINE_CHANNEL = "HAWK_OLD_VEHICLE_OFFLINE_CHANNEL";
    public static final String HAWK_WATCH_SET_DRIVER = "HAWK_WATCH_SET_DRIVER";
    public static final String HAWK_ASSIGN_BOOKING = "HAWK_ASSIGN_BOOKING";
    public static final String HAWK_ACKNOWLEDGMENT_BOOKING = "HAWK_ACKNOWLEDGMENT_BOOKING";
    public static final String HAWK_UBERIZED_BOOKING = "HAWK_UBERIZED_BOOKING";
    public static final String HAWK_REMOVE_BOOKING_DISPLAYED = "HAWK_REMOVE_BOOKING_DISPLAYED";
    /**
     * This is the text key "HOURS", not a duration. The millisecond value is TIME_HOURS further
     * down.
     */
    public static final String HOURS = "HOURS";
    /**
     * Keys carrying the com.lanlatix.driver. prefix must keep that exact text. Dropping the
     * prefix would point at a different entry.
     */
    public static final String SIGN_UP_SECURE_MODE_KEY = "com.lanlatix.driver.sign_up_secure_mode_key";
    public static final String SIGN_UP_ACTIVITY_MODE_KEY = "com.lanlatix.driver.sign_up_mode_key";
    public static final String SIGN_UP_ACTIVITY_MODE_UPDATE = "com.lanlatix.driver.sign_up_update";
    public static final String SIGN_UP_ACTIVITY_MODE_NEW = "com.lanlatix.driver.sign_up_new";
    public static final String SIGN_IN_ACTIVITY_PHONE_KEY = "com.lanlatix.driver.sign_in_phone_key";
    public static final String SIGN_IN_ACTIVITY_PASSWORD_KEY = "com.lanlatix.driver.sign_in_password_key";
    /**
     * The _v3 ending is part of the key text. A reader using the same text without that ending
     * would name a different entry and find nothing written there.
     */
    public static final String DRIVER_USER_PREFERENCE_FILE_KEY = "com.lanlatix.driver.driver_user_preference_key_v3";
    /**
     * The value ends with a slash, so any text concatenated after it becomes the path part of the
     * address.
     */
    public static final String WHATAPP_URL = "https://wa.me/";
    public static final String DRIVER_USER_CURRENT_USER_KEY = "com.lanlatix.driver.driver_user_current_user_key";
    public static final String DRIVER_USER_CURRENT_ACCESS_TOKEN_KEY = "com.lanlatix.driver.driver_user_current_access_token_key";
    public static final String DRIVER_USER_PREFERENCE_DEVICE_INFO_KEY = "com.lanlatix.driver.driver_user_preference_device_info_key";
    /**
     * This key and SHARED_FCM_DEVICE_TOKEN hold different strings. A value saved under one is not
     * visible under the other.
     */
    public static final String SHARED_DEVICE_TOKEN = "com.lanlatix.driver.device_token";
    public static final String SHARED_DEVELOPER_MODE_PASS_CODE = "com.lanlatix.driver.developer_mode_pass_code";
    public static final String SHARED_MOCK_LOCATION_PASS_CODE = "com.lanlatix.driver.mock_location_pass_code";
    public static final String SHARED_BOOKING_NOT_ACCEPT_SUSPEND_TIMES = "com.lanlatix.driver.booking_not_accept_suspend_times";

    /**
     * This key and the next differ only by the _booking ending. Swapping them reads or writes the
     * other entry without any error.
     */
    public static final String SHARED_TIMEOUT_ASSIGN = "com.lanlatix.driver.timeout_assign";
    public static final String SHARED_TIMEOUT_ASSIGN_BOOKING = "com.lanlatix.driver.timeout_assign_booking";
    public static final String SHARED_ACCEPT_TIME = "com.lanlatix.driver.accept_time";
    /**
     * The value carries no package prefix, unlike most of its neighbours. Look-ups must use
     * exactly "SHARED_PICKUP_DISTANCE".
     */
    public static final String SHARED_PICKUP_DISTANCE =  "SHARED_PICKUP_DISTANCE";
    public static final String SHARED_RECEIVE_ASSIGN_BOOKING_TIME = "com.lanlatix.driver.receive_assign_booking_time";
    public static final String SHARED_WAITING_TIME_RADIUS = "com.lanlatix.driver.waiting_time_radius";
    public static final String SHARED_CS_PHONE_NUMBER = "com.lanlatix.driver.cs_phone_number";
    public static final String SHARED_IS_OPEN_CHAT_CS = "SHARED_IS_OPEN_CHAT_CS";
    public static final String SHARED_SHOW_SUSPEND_COMPETITOR_POPUP = "SHARED_SHOW_SUSPEND_COMPETITOR_POPUP";
    /**
     * In these patterns, letter case changes the field: MM is the month and mm is the minute, HH
     * is the 0-23 hour and hh is the 1-12 hour. This pattern puts a space between date and time
     * and has no zone part.
     */
    public static final String FORMAT_DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    /**
     * The letter T is quoted, so it is printed and expected as literal text. Z writes the offset
     * as a sign and four digits, such as +0700, with no colon.
     */
    public static final String FORMAT_ISO_DATE_TIME = "yyyy-MM-dd'T'HH:mm:ssZ";
    /**
     * The text carries no offset, so the time is read or written in whatever zone the formatter is
     * set to. The same text can therefore map to different instants on different formatters.
     */
    public static final String FORMAT_ISO_DATE_TIME_WITHOUT_Z = "yyyy-MM-dd'T'HH:mm:ss";
    /**
     * Adds .SSS, three-digit milliseconds, before the offset. Text without the fraction does not
     * match this pattern, and text with it does not match FORMAT_ISO_DATE_TIME.
     */
    public static final String FORMAT_ISO_DATE_TIMES = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
    /**
     * Stops at minutes and has no offset. Seconds and zone are dropped when formatting.
     */
    public static final String FORMAT_FULL_DATE_AND_HOURS ="yyyy-MM-dd'T'HH:mm";
    /**
     * HH pads the hour to two digits, so 9:05 prints as 09:05. The next pattern, with a single H,
     * prints 9:05.
     */
    public static final String FORMAT_24_HOURS = "HH:mm";
    public static final String FORMAT_24H_SHORT = "H:mm";
    /**
     * A 12-hour clock with padding: 14:05 prints as 02:05 followed by the locale's PM marker. The
     * a field depends on the formatter's locale.
     */
    public static final String FORMAT_12_HOURS = "hh:mm a";
    /**
     * dd pads the day to two digits and yy keeps only the last two digits of the year. The
     * short-date variants below use d, which does not pad.
     */
    public static final String FORMAT_12_HOURS_AM_PM_WITH_DATE = "h:mm a, dd-MMM-yy";
    public static final String FORMAT_24_HOURS_WITH_DATE = "HH:mm, dd-MMM-yy";
    public static final String FORMAT_12_HOURS_AM_PM_WITH_SHORT_DATE = "h:mm a, d-MMM-yy";
    /**
     * Same pattern text as FORMAT_FOR_COUNTDOWN_TIME. The two are separate constants, so editing
     * one does not change the other.
     */
    public static final String FORMAT_24_HOURS_WITH_SHORT_DATE = "HH:mm, d-MMM-yy";
    public static final String FORMAT_24_HOURS_WITH_SHORT_DAY = "HH:mm d-MMM-yy";
    /**
     * EEE prints the short weekday name for the formatter's locale, then a non-padded 24-hour
     * time, then the short date.
     */
    public static final String FORMAT_24_HOURS_DAY = "EEE, H:mm, d-MMM-yy";
    public static final String FORMAT_12_HOURS_DAY = "EEE, h:mm a, d-MMM-yy";
    public static final String FORMAT_24_HOURS_TIME = "EEE, H:mm";
    public static final String FORMAT_12_HOURS_TIME = "EEE, h:mm a";
    /**
     * The \n escapes are real newline characters. The result spans three lines: time, then
     * day-month, then weekday. A view showing it must allow several lines.
     */
    public static final String FORMAT_24H_WITHOUT_PREFIX_DATE_TIME_WITH_BREAK_LINE = "H:mm\nd-MMM\nEEE";
    public static final String FORMAT_12H_DATE_TIME_WITH_BREAK_LINE = "h:mm a\nd-MMM\nEEE";
    /**
     * Identical pattern text to FORMAT_24H_SHORT.
     */
    public static final String FORMAT_STANDARD_24_HOURS = "H:mm";
    public static final String FORMAT_STANDARD_12_HOURS = "h:mm a";
    /**
     * Month name, padded day and padded 12-hour time, with no year. When parsing, the year comes
     * from the formatter's defaults.
     */
    public static final String FORMAT_DAY_TIME_12_HOURS = "MMM dd, hh:mm a";
    public static final String FORMAT_DAY_TIME_24_HOURS = "MMM dd, HH:mm";
    public static final String FORMAT_DATE = "d-MMM-yy";
    /**
     * Weekday, month and two-digit year, with no day-of-month number.
     */
    public static final String FORMAT_DAY_MONTH_YEAR = "EEE, MMM yy";
    /**
     * Same text as FORMAT_24_HOURS_WITH_SHORT_DATE above.
     */
    public static final String FORMAT_FOR_COUNTDOWN_TIME ="HH:mm, d-MMM-yy";
    /**
     * The padded 12-hour form of FORMAT_12_HOURS_AM_PM_WITH_SHORT_DATE. It differs only by hh
     * instead of h, so 9:05 in the morning prints as 09:05, not 9:05.
     */
    public static final String FORMAT_FOR_COUNTDOWN_TIME_12_HOURS ="hh:mm a, d-MMM-yy";
    /**
     * Padded hours, minutes and seconds. For example, 9 h 5 min 7 s prints as 09:05:07.
     */
    public static final String FORMAT_FOR_COUNTDOWN_TIME_TALLY = "HH:mm:ss";
    public static final String FORMAT_24_HOURS_AM_PM = "HH:mm a, d-MMM-yy";
    /**
     * 60 × 60 × 1000 = 3,600,000. The L on the last factor makes the product a long, so code that
     * multiplies this constant further stays in long arithmetic.
     */
    public static final long TIME_HOURS = 60 * 60 * 1000L; // 1 hour in millisecond
    /**
     * 259,200,000 = 72 × 3,600,000, the same as 72 × TIME_HOURS. It is written as a literal, so it
     * does not follow TIME_HOURS if that value is edited.
     */
    public static final long TIME_3_DAYS = 259200000L; //72 hour in millisecond
    public static final String SHARED_LIST_STARTED_WAITING_TIME = "SHARED_LIST_STARTED_WAITING_TIME" ;

    public static final String SHARED_DEVICE_ANDROID_OS = "SHARED_DEVICE_ANDROID_OS";
    public static final String SHARED_DEVICE_NAME = "SHARED_DEVICE_NAME";
    /**
     * A short lowercase value, unlike the uppercase keys around it. It matches only the exact text
     * "regex".
     */
    public static final String SHARED_REGEX = "regex";
    /**
     * An inlined compile-time int. Classes that read it keep the old page size until they are
     * recompiled.
     */
    public static final int MY_BOOKING_PAGE_SIZE = 6;

    public static final String SHARED_DATA_POLICY_URL = "SHARED_DATA_POLICY_URL";
    public static final String SHARED_DEVICE_ID = "SHARED_DEVICE_ID";
    public static final String SHARED_FCM_DEVICE_TOKEN = "SHARED_FCM_DEVICE_TOKEN";
    public static final String SHARED_COUNTRY = "SHARED_COUNTRY";
    public static final String SHARED_LOCAL_HOST_URL = "SHARED_LOCAL_HOST_URL";
    public static final String SHARED_COUNTRY_SELECTED = "SHARED_COUNTRY_SELECTED";
    public static final String SHARED_DEVICE_SCREEN_DPI = "SHARED_DEVICE_SCREEN_DPI";
    public static final String SHARED_DRIVER_VIP_NORMAL_ACCOUNT_TYPE= "SHARED_DRIVER_VIP_NORMAL_ACCOUNT_TYPE";
    /**
     * Upper-case text. String.equals is case-sensitive, so "vip" would not equal this value.
     */
    public static final String DRIVER_ACCOUNT_TYPE_VIP = "VIP";
    public static final String DRIVER_ACCOUNT_TYPE_NORMAL = "NORMAL";
    public static final String KEY_BOOKING_ID = "KEY_BOOKING_ID";
    public static final String KEY_NOTIFICATION_ID = "KEY_NOTIFICATION_ID";
    public static final String KEY_URL = "KEY_URL";
    public static final String KEY_ACTION = "KEY_ACTION";
    /**
     * This key and KEY_NOTIFICATION_ID hold different strings. A value put under one is not found
     * under the other.
     */
    public static final String NOTIFICATION_ID = "NOTIFICATION_ID";
    public static final String KEY_NEW_GEN = "KEY_NEW_GEN";
    public static final String KEY_BOOKING_TYPE = "KEY_BOOKING_TYPE";
    public static final String KEY_BOOKING_TIMEOUT = "KEY_BOOKING_TIMEOUT";
    public static final String KEY_MESSAGE_ID = "KEY_MESSAGE_ID";

    public static final String BOOKING_TAKE_BOOKING = "BOOKING_TAKE_BOOKING";

    /**
     * The value ends in booking_detal, which differs from the field name's spelling. Any search
     * for the stored text must use that exact form.
     */
    public static final String BOOKING_DETAIL = "com.lanlatix.driver.booking_detal";
    public static final String BOOKING_DETAIL_HIDE_CUSTOMER_INFORMATION = "BOOKING_DETAIL_HIDE_CUSTOMER_INFORMATION";
    /**
     * Holds the package-prefixed text. It is distinct from HAWK_BOOKING_ID, which holds a
     * different string.
     */
    public static final String BOOKING_ID = "com.lanlatix.driver.booking_id";
    public static final String ETAG_DRIVERS_NEWS = "com.lanlatix.driver.etag_driver_news";
    public static final String BOOKING_PREFERENCES_FILE_KEY = "com.lanlatix.driver.booking_preferences_key";
    public static final String BOOKING_ACTIVITY_PROFILE = "com.lanlatix.driver.booking_profile";
    public static final String BOOKING_ACTIVITY_MY_WALLET = "com.lanlatix.driver.my_wallet";
    public static final String BOOKING_ACTIVITY_COMPLETED = "com.lanlatix.driver.booking_completed";
    public static final String BOOKING_ACTIVITY_CANCELED = "com.lanlatix.driver.booking_canceled";
    public static final String BOOKING_ACTIVITY_NOTIFICATION_SCREEN = "com.lanlatix.driver.notification_screen";
    public static final String BOOKING_ACTIVITY_ONGOING = "com.lanlatix.driver.booking_ongoing";
    public static final String BOOKING_ACTIVITY_REQUEST = "com.lanlatix.driver.booking_request";
    public static final String BOOKING_ACTIVITY_NEWS = "com.lanlatix.driver.booking_news";
    public static final String BOOKING_ACTIVITY_HISTORY = "com.lanlatix.driver.booking_history";
    public static final String BOOKING_ACTIVITY_MODE_KEY = "com.lanlatix.driver.booking_mode_key";
    /**
     * A different key from ETAG_DRIVERS_NEWS above. The two entries are stored and read apart.
     */
    public static final String SHARED_ETAG = "SHARED_ETAG";
    public static final String TITLE = "com.lanlatix.driver.title";
    public static final String MESSAGE = "com.lanlatix.driver.message";
    public static final String BOOKING_OBJECT_KEY = "com.lanlatix.driver.booking_object";
    public static final String BOOKING_LIST_PREFERENCE_KEY = "com.lanlatix.driver.booking_list_preferences_key";
    public static final String SHARED_ICONS = "SHARED_ICONS";
    public static final String SHARED_FUDGE_LOCATIONS = "SHARED_FUDGE_LOCATIONS";

    public static final String LAST_BOOKING_LOCATION_ID = "com.lanlatix.driver.LAST_BOOKING_LOCATION_ID";
    public static final String LOCATION_TYPE = "LOCATION_TYPE";
    public static final String BUNDLE_DEPOSIT_EXIT_WHEN_DONE = "BUNDLE_DEPOSIT_EXIT_WHEN_DONE";
    public static final String BUNDLE_IS_NEED_FINISH = "BUNDLE_IS_NEED_FINISH";
    public static final String BUNDLE_DESTINATION_CLAWBACK_ID = "BUNDLE_DESTINATION_CLAWBACK_ID";
    /**
     * Only the int value is compared, so the code that sets this code and the code that checks for
     * it should both refer to this field rather than a copied literal.
     */
    public static final int BUNDLE_BOOKING_RESULTCODE = 666;
    public static final String BUNDLE_BOOKING_LOCATION = "BUNDLE_BOOKING_LOCATION";
    public static final String BUNDLE_BOOKING = "BUNDLE_BOOKING";
    public static final String BUNDLE_STRIKE_INFO = "BUNDLE_STRIKE_INFO";
    public static final String BUNDLE_BOOKING_CANCELED = "BUNDLE_BOOKING_CANCELED";
    public static final String BUNDLE_IS_MY_ON_GOING_BOOKING = "BUNDLE_IS_MY_ON_GOING_BOOKING";
    public static final String BUNDLE_BOOKING_GOODS_PHOTOS_FILELIST = "BUNDLE_BOOKING_GOODS_PHOTOS_FILELIST";
    public static final String BUNDLE_BOOKING_GOODS_PHOTOS = "BUNDLE_BOOKING_GOODS_PHOTOS";
    public static final String BUNDLE_BOOKING_COD_PHOTOS = "BUNDLE_BOOKING_COD_PHOTOS";
    public static final String BUNDLE_BOOKING_COD_PHOTOS_FILELIST = "BUNDLE_BOOKING_COD_PHOTOS_FILELIST";
    public static final String BUNDLE_BOOKING_POD_PHOTOS = "BUNDLE_BOOKING_POD_PHOTOS";
    public static final String BUNDLE_BOOKING_POD_PHOTOS_FILELIST = "BUNDLE_BOOKING_POD_PHOTOS_FILELIST";
    public static final String BUNDLE_BOOKING_COD_POD_PHOTOS = "BUNDLE_BOOKING_COD_POD_PHOTOS";
    public static final String BUNDLE_BOOKING_COD_POD_PHOTOS_SIZE = "BUNDLE_BOOKING_COD_POD_PHOTOS_SIZE";
    public static final String BUNDLE_BOOKING_HAS_CUSTOMER_CANCEL_FINE = "BUNDLE_BOOKING_HAS_CUSTOMER_CANCEL_FINE";
    public static final String BUNDLE_BOOKING_HAS_ACKNOWLEDGE_REQUEST = "BUNDLE_BOOKING_HAS_ACKNOWLEDGE_REQUEST";
    public static final String BUNDLE_BOOKING_HAS_MAJOR_CHANGES = "BUNDLE_BOOKING_HAS_MAJOR_CHANGES";
    public static final String BUNDLE_BOOKING_ORDER = "BUNDLE_BOOKING_ORDER";
    public static final String BUNDLE_UNREAD_CHAT_MESSAGE = "BUNDLE_UNREAD_CHAT_MESSAGE";
    public static final String BOOKING_VIEW_DETAIL = "BOOKING_VIEW_DETAIL";
    public static final String BUNDLE_WEBVIEW_TITLE = "BUNDLE_WEBVIEW_TITLE";
    public static final String BUNDLE_WEBVIEW_URL = "BUNDLE_WEBVIEW_URL";
    public static final String BUNDLE_BITMAP_IMAGE_DES = "BUNDLE_BITMAP_IMAGE_DES";
    public static final String BUNDLE_DRIVER_INFO = "com.lanlatix.driver.bundle_driver_info";
    public static final String BUNDLE_SHOULD_SHOW_BOOKING_DETAILS = "BUNDLE_SHOULD_SHOW_BOOKING_DETAILS";
    public static final String BUNDLE_SHOULD_SHOW_REIMBURSEMENT = "BUNDLE_SHOULD_SHOW_REIMBURSEMENT";
    public static final String BUNDLE_FEE_TYPE = "BUNDLE_FEE_TYPE";
    public static final String BOOKING_CANCEL_FEE = "BOOKING_CANCEL_FEE";
    public static final String BUNDLE_REIMBURSEMENT_MODEL_LIST = "BUNDLE_REIMBURSEMENT_MODEL_LIST";
    public static final String BUNDLE_SHOULD_SHOW_REIMBURSE_RULE = "BUNDLE_SHOULD_SHOW_REIMBURSE_RULE";
    public static final String BUNDLE_REDIRECT_TO_BOOKING_DETAILS_SCREEN = "BUNDLE_REDIRECT_TO_BOOKING_DETAILS_SCREEN";
    /**
     * The value is "BUNDLE_IS_FROM_NOTIFICATION", shorter than the field name. A sender or reader
     * that rebuilds the key from the name would miss it.
     */
    public static final String BUNDLE_IS_FROM_NOTIFICATION_CENTER = "BUNDLE_IS_FROM_NOTIFICATION";
    public static final String BUNDLE_VIEW_DETAIL_WITHOUT_SLIDE_TO_SIGN = "BUNDLE_VIEW_DETAIL_WITHOUT_SLIDE_TO_SIGN";
    public static final String BUNDLE_IS_FROM_NEW_REQUEST = "BUNDLE_IS_FROM_NEW_REQUEST";
    public static final String BUNDLE_IS_MATCHED_WATCH_SETS = "BUNDLE_IS_MATCHED_WATCH_SETS";
    public static final String BUNDLE_FROM_BOOKING_TYPE = "BUNDLE_FROM_BOOKING_TYPE";

    public static final String HAWK_LAST_LOCATION = "HAWK_LAST_LOCATION";
    /**
     * Lowercase values with no separator. This one and the next match only exactly "parkingfee"
     * and "tollfee".
     */
    public static final String SHARED_PARKING_FEE = "parkingfee";
    public static final String SHARED_TOLL_FEE = "tollfee";

    public static final String SHARED_OPEN_CHAT_COUNTER = "SHARED_OPEN_CHAT_COUNTER";

    public static final String SHARED_TIME_CLICKED_LATER = "SHARED_TIME_CLICKED_LATER";
    public static final String SHARED_NEED_UPDATE_STATUS_DRIVER = "SHARED_NEED_UPDATE_STATUS_DRIVER";
    /**
     * This key and LTL_BOOKING_ID on the next line hold different strings. A value put under one
     * is not read back through the other.
     */
    public static final String BUNDLE_LTL_BOOKING_ID = "BUNDLE_LTL_BOOKING_ID";
    public static final String LTL_BOOKING_ID = "LTL_BOOKING_ID";
    public static final String SHARED_LATEST_LOGIN_NAME = "SHARED_LATEST_LOGIN_NAME";
    public static final String SHARED_IS_TIMER_RUNNING = "SHARED_IS_TIMER_RUNNING";
    public static final String SHARED_LOCAL_HOST_URL_CATCHED_LIST = "SHARED_LOCAL_HOST_URL_CATCHED_LIST";
    public static final String SHARED_LOGIN_CATCHED_LIST = "SHARED_LOGIN_CATCHED_LIST";
    /**
     * The only key here whose value contains spaces and does not repeat its field name. It must be
     * used through this constant or copied exactly.
     */
    public static final String SHARED_FORGOT_REMAINING_TIME = "FORGOT REMAINING TIME";


    public static final String SHARED_TERM_OF_SERVICE_URL = "SHARED_TERM_OF_SERVICE_URL";


    public static final String HAWK_BOOKING_ID = "HAWK_BOOKING_ID";
    public static final String HAWK_BOOKING_HAS_CHANGED = "HAWK_BOOKING_HAS_CHANGED";
    public static final String BOOKING_UPDATE_FLAG = "BOOKING_UPDATE_FLAG";
    public static final String HAWK_CATEGORIES_NOTIFICATION = "HAWK_CATEGORIES_NOTIFICATION";
    public static final String HAWK_SETTINGS_NOTIFICATION = "HAWK_SETTINGS_NOTIFICATION";
    public static final String HAWK_SETTINGS = "HAWK_SETTINGS";
    public static final String HAWK_VEHICLE_SETTING = "HAWK_VEHICLE_SETTING";
    public static final String SHARED_ONBOARDING_FORM_LINK = "SHARED_ONBOARDING_FORM_LINK";
    /**
     * The value is spelled INFOMATION, not like the field name. Stored data lives under the
     * value's spelling.
     */
    public static final String SHARED_REIMBURSEMENT_INFORMATION = "SHARED_REIMBURSEMENT_INFOMATION";
    public static final String HAWK_CUSTOM_PROPERTIES_FOR_FRESHCHAT = "HAWK_CUSTOM_PROPERTIES_FOR_FRESHCHAT";
    public static final String HAWK_SETTINGS_BY_SECTION_TYPE = "HAWK_SETTINGS_BY_SECTION_TYPE";
    /**
     * As with SHARED_REIMBURSEMENT_INFORMATION, the value's spelling differs from the field name,
     * and the value is what look-ups use.
     */
    public static final String SHARED_UPCOMING_DROPOFF_INFORMATION = "SHARED_UPCOMING_DROPOFF_INFOMATION";
    public static final String SHIPMENT_LOCATION_LIST = "SHIPMENT_LOCATION_LIST";
    public static final String HAWK_VERIFY_FAILED_COUNT = "HAWK_VERIFY_FAILED_COUNT";
    public static final String HAWK_CS_MARK_LOCATION_UNVERIFY = "HAWK_CS_MARK_LOCATION_UNVERIFY";

    public static final String HAWK_POD_TIMEOUT_TIMER = "HAWK_POD_TIMEOUT_TIMER";
    public static final String HAWK_POD_LOADING_TIMER = "HAWK_POD_LOADING_TIMER";
    public static final String HAWK_NEED_POD_BOOKING_LIST_ID = "HAWK_NEED_POD_BOOKING_LIST_ID";
    public static final String HAWK_WAITING_VERIFY_POD_BOOKING_LIST_ID = "HAWK_WAITING_VERIFY_POD_BOOKING_LIST_ID";
    public static final String HAWK_CS_CHANGE_BOOKING_DATA = "HAWK_CS_CHANGE_BOOKING_DATA";
    public static final String HAWK_NEED_TO_CLEAR_OLD_DATA = "HAWK_NEED_TO_CLEAR_OLD_DATA";
    public static final String BUNDLE_BOOKING_LIST_SIZE = "BUNDLE_BOOKING_LIST_SIZE";

    public static final String EXTRA_LOCATION_TRACKING = "EXTRA_LOCATION_TRACKING";

    public static final String SHARED_BOOKING_NOTIFICATION_SOUND = "SHARED_BOOKING_NOTIFICATION_SOUND";
    public static final String HAWK_COMPETITOR_STATUS = "HAWK_COMPETITOR_STATUS";
    public static final String HAWK_IGNORE_COMPETITOR_WHILE_WAITING_APPROVED = "HAWK_IGNORE_COMPETITOR_WHILE_WAITING_APPROVED";
    public static final String HAWK_APP_LANGUAGE = "HAWK_APP_LANGUAGE";

    public static final String OBSERVER_NOTIFY_INCOMING_MESSAGE = "OBSERVER_NOTIFY_INCOMING_MESSAGE";
    public static final String EXTRA_OPEN_FROM_NOTIFICATION = "EXTRA_OPEN_FROM_NOTIFICATION";

    public static final String BOOKING_PUSH_MODEL = "BOOKING_PUSH_MODEL";

    public static final String BUNDLE_WEBVIEW_CONTENT = "BUNDLE_WEBVIEW_CONTENT";
    public static final String BUNDLE_WEBVIEW_POPUP_BEFORE_EXIT = "BUNDLE_WEBVIEW_POPUP_BEFORE_EXIT";
    public static final String BUNDLE_WEBVIEW_SHOULD_HIDE_TITLE_BAR = "BUNDLE_WEBVIEW_SHOULD_HIDE_TITLE_BAR";
    public static final String BUNDLE_WEBVIEW_SHOULD_HIDE_LOADING_BAR = "BUNDLE_WEBVIEW_SHOULD_HIDE_LOADING_BAR";
    public static final String BUNDLE_WEBVIEW_SHOULD_SET_USER_AGENT = "BUNDLE_WEBVIEW_SHOULD_SET_USER_AGENT";
    public static final String BUNDLE_WEBVIEW_CHECK_LOCATION_PERMISSION_WHEN_STARTUP = "BUNDLE_WEBVIEW_CHECK_LOCATION_PERMISSION_WHEN_STARTUP";
    public static final String BUNDLE_GO_TO_LIVE_BOOKING = "BUNDLE_GO_TO_LIVE_BOOKING";
    public static final String BUNDLE_NOTIFICATION_EVENT = "BUNDLE_NOTIFICATION_EVENT";
    public static final String BUNDLE_TIME_OUT = "BUNDLE_TIME_OUT";
    public static final String BUNDLE_TIME_EXPIRES = "BUNDLE_TIME_EXPIRES";

    public static final String HAWK_AUTO_DEPART_TRACKED_NEED_TO_INFORM_LIST = "HAWK_AUTO_DEPART_TRACKED_NEED_TO_INFORM_LIST";
    public static final String HAWK_IHA_TRACKED_LIST = "HAWK_IHA_TRACKED_LIST";
    public static final String HAWK_IHA_AUTO_TRACKING_NEED_TO_INFORM_LIST = "HAWK_IHA_AUTO_TRACKING_NEED_TO_INFORM_LIST";

    /**
     * Two int codes: assign is 1 and uberized is 0. An int field or a Bundle.getInt look-up with
     * nothing set yields 0, which equals TYPE_UBERIZED_BOOKING. A missing value therefore cannot
     * be told apart from that type by these codes alone.
     */
    public static final int TYPE_ASSIGN_BOOKING = 1;
    public static final int TYPE_UBERIZED_BOOKING = 0;
    public static final String BUNDLE_ASSIGN_BOOKING = "BUNDLE_ASSIGN_BOOKING";

    /**
     * An inlined compile-time int. Changing it takes effect only in classes that are recompiled.
     */
    public static final int MAX_LOCATION_BOOKING = 25;

    public static final String BOOKING_CANCEL_LOG_ID = "BOOKING_CANCEL_LOG_ID";

    public static final String HAWK_IS_REQUEST_SCREEN_VISIBLE = "HAWK_IS_REQUEST_SCREEN_VISIBLE";
    public static final String HAWK_IS_REQUEST_SCREEN_ON_RESUME = "HAWK_IS_REQUEST_SCREEN_ON_RESUME";
    public static final String SHARED_RELOAD_BOOKING_LIST = "SHARED_RELOAD_BOOKING_LIST";


    public static final String SHARED_SMART_BOOKING_ID = "SHARED_SMART_BOOKING_ID";

    public static final String BUNDLE_CHAT_WITH_FLEET = "BUNDLE_CHAT_WITH_FLEET";
    public static final String BUNDLE_CHAT_WITH_RECIPIENT = "BUNDLE_CHAT_WITH_RECIPIENT";
    public static final String BUNDLE_CHAT_CHANNEL_ID = "BUNDLE_CHAT_CHANNEL_ID";
    public static final String BUNDLE_CHAT_CHANNEL_SID = "BUNDLE_CHAT_CHANNEL_SID";
    public static final String BUNDLE_CHAT_CHANNEL_TITLE = "BUNDLE_CHAT_CHANNEL_TITLE";
    public static final String BUNDLE_RECIPIENT_ID = "BUNDLE_RECIPIENT_ID";
    public static final String BUNDLE_RECIPIENT_NAME = "BUNDLE_RECIPIENT_NAME";

    public static final String SHARED_UPCOMING_LIST_LOCATION_ID = "SHARED_UPCOMING_LIST_LOCATION_ID";

    public static final String BUNDLE_NAME_TAG = "BUNDLE_NAME_TAG";
    /**
     * Three distinct codes, 0, 1 and 2. As with the booking types, an unset int reads as 0 and so
     * equals INSIDE_WORKING_HOUR.
     */
    public static final int INSIDE_WORKING_HOUR = 0;
    public static final int OUTSIDE_BUT_BEFORE_WORKING_HOUR = 1;
    public static final int OUTSIDE_BUT_AFTER_WORKING_HOUR = 2;
    public static final String BUNDLE_CREDIT_AMOUNT_MODEL = "BUNDLE_CREDIT_AMOUNT_MODEL";

    public static final String BUNDLE_CHAT_FROM_COLLECT_POPUP_REIMBURSEMENT = "BUNDLE_CHAT_FROM_COLLECT_POPUP_REIMBURSEMENT";
    public static final String SHARED_REIMBURSEMENT_LIST_ID = "SHARED_REIMBURSEMENT_LIST_ID";

    public static final String BUNDLE_WEBVIEW_IS_PH_JOTFORM_SESSION = "BUNDLE_WEBVIEW_IS_PH_JOTFORM_SESSION";
    public static final String BUNDLE_WEBVIEW_IS_ONBOARDING_SESSION = "BUNDLE_WEBVIEW_IS_ONBOARDING_SESSION";

    public static final String BOOKING_AUTO_DEPART_WITH_REIMBURSEMENT = "com.lanlatix.driver.BOOKING_AUTO_DEPART_WITH_REIMBURSEMENT";
    public static final String SHARED_BACKUP_COUNTRY_CODE = "SHARED_BACKUP_COUNTRY_CODE";

    public static final String BUNDLE_FLOW_POPUP_CONFIRM_REIMBURSEMENT = "BUNDLE_FLOW_POPUP_CONFIRM_REIMBURSEMENT";

    public static final String BUNDLE_EDIT_BOOKING_TYPE = "BUNDLE_EDIT_BOOKING_TYPE";

    /**
     * These token keys hold short values without the package prefix. Each names its own entry, and
     * the access and refresh token keys differ only by their middle word.
     */
    public static final String SHARED_PREFERENCE_PLACES_ACCESS_TOKEN = "PLACES_ACCESS_TOKEN";
    public static final String SHARED_PREFERENCE_DRIVER_ONBOARDING_ACCESS_TOKEN = "DRIVER_ONBOARDING_ACCESS_TOKEN";
    public static final String SHARED_PREFERENCE_DRIVER_ONBOARDING_REFRESH_TOKEN = "DRIVER_ONBOARDING_REFRESH_TOKEN";

    public static final String BUNDLE_MAP_MESSAGE_HEIGHT = "BUNDLE_MAP_MESSAGE_HEIGHT";
    public static final String BOOKING_ADD_TO_LOAD_REVIEW_CHANGE = "BOOKING_ADD_TO_LOAD_REVIEW_CHANGE";

    /**
     * Lowercase values, unlike the uppercase keys elsewhere. They match only this exact text.
     */
    public static final String FRESHCHAT_FLAG_CS_CHAT = "cs-chat";
    public static final String FRESHCHAT_FLAG_DRIVER = "driver";

    public static final String SHARED_CLICK_INFO_ICON = "SHARED_CLICK_INFO_ICON";

    public static final String BUNDLE_PADDING_TOP = "BUNDLE_PADDING_TOP";
    public static final String BUNDLE_PADDING_BOTTOM = "BUNDLE_PADDING_BOTTOM";

    public static final String BUNDLE_FRESHCHAT_SELECTED_ARTICLE_TAG = "BUNDLE_FRESHCHAT_SELECTED_ARTICLE_TAG";
    public static final String BUNDLE_FRESHCHAT_SELECTED_FAQ_TAG = "BUNDLE_FRESHCHAT_SELECTED_FAQ_TAG";
    public static final String BUNDLE_FRESHCHAT_SELECTED_ARTICLE = "BUNDLE_FRESHCHAT_SELECTED_ARTICLE";
    public static final String BUNDLE_FRESHCHAT_SELECTED_CS_CHAT = "BUNDLE_FRESHCHAT_SELECTED_CS_CHAT";
    public static final String BUNDLE_FRESHCHAT_SELECTED_FAQ = "BUNDLE_FRESHCHAT_SELECTED_FAQ";

    public static final String BUNDLE_SHOPPING_CONFIRM_LOCATION_INDEX = "BUNDLE_SHOPPING_CONFIRM_LOCATION_INDEX";
    /**
     * Observer event names. A sender and a listener connect only when both use the same string,
     * and each value in this group differs from the others, so events never cross.
     */
    public static final String OBSERVER_NOTIFY_UNREAD_MESSAGE_FRESHCHAT = "OBSERVER_NOTIFY_UNREAD_MESSAGE_FRESHCHAT";
    public static final String OBSERVER_NOTIFY_HOTLINE_UNREAD_NUMBER = "OBSERVER_NOTIFY_HOTLINE_UNREAD_NUMBER";
    public static final String OBSERVER_NOTIFY_MISSION_CARDS_UNREAD_NUMBER = "OBSERVER_NOTIFY_MISSION_CARDS_UNREAD_NUMBER";
    public static final String OBSERVER_NOTIFY_DRIVER_STATUS_CHANGE = "OBSERVER_NOTIFY_DRIVER_STATUS_CHANGE";
    public static final String OBSERVER_NOTIFY_BOOKING_IS_DELETED_ON_LOCAL = "OBSERVER_NOTIFY_BOOKING_IS_DELETED_ON_LOCAL";
    public static final String OBSERVER_NOTIFY_QUICK_START_CHECKLIST_STATUS_CHANGED = "OBSERVER_NOTIFY_QUICK_START_CHECKLIST_STATUS_CHANGED";
    public static final String OBSERVER_NOTIFY_TOTAL_UPCOMING_BOOKING = "OBSERVER_NOTIFY_TOTAL_UPCOMING_BOOKING";
    public static final String OBSERVER_NOTIFY_CLAIM_REIMBURSEMENT = "OBSERVER_NOTIFY_CLAIM_REIMBURSEMENT";
    public static final String OBSERVER_NOTIFY_DISPUTE_REIMBURSEMENT = "OBSERVER_NOTIFY_DISPUTE_REIMBURSEMENT";
    public static final String OBSERVER_NOTIFY_CS_CHANGED_WATCH_SET = "OBSERVER_NOTIFY_CS_CHANGED_WATCH_SET";
    public static final String OBSERVER_NOTIFY_DEPOSIT_APPROVED = "OBSERVER_NOTIFY_DEPOSIT_APPROVED";
    public static final String OBSERVER_NOTIFY_DEPOSIT_REJECTED = "OBSERVER_NOTIFY_DEPOSIT_REJECTED";
    public static final String OBSERVER_NOTIFY_CONFIRMED_REIMBURSEMENT = "OBSERVER_NOTIFY_CONFIRMED_REIMBURSEMENT";
    public static final String OBSERVER_NOTIFY_LOW_BALANCE = "OBSERVER_NOTIFY_LOW_BALANCE";
    public static final String OBSERVER_NOTIFY_CS_UPDATED_REIMBURSEMENT_FEES = "OBSERVER_NOTIFY_CS_UPDATED_REIMBURSEMENT_FEES";

    public static final String SHARED_BOOKING_HIGH_PRIORITY = "SHARED_BOOKING_HIGH_PRIORITY";

    /**
     * This is the only constructor, and it is private, so no other class can create an instance or
     * extend this one.
     */
    private CommonKey() {}
}
