/*
 * Lists the quick-start checklist keys, each carrying a lowercase string in value.
 */
package com.lanlatix.driver.driver_onboarding

/**
 * For every entry, value is the constant's name in lowercase, for example VEHICLE_INSPECTION_1
 * holds "vehicle_inspection_1".
 */
enum class QuickStartCheckListKeyEnum(val value: String) {
    POLICE_CLEARANCE("police_clearance"),
    INITIAL_DEPOSIT("initial_deposit"),
    STICKER_VERIFICATION("sticker_verification"),
    TRACKING_CODE("tracking_code"),
    COURIER_SERVICE("courier_service"),
    JOIN_RANGER_LINE("join_ranger_line"),
    GOOGLE_PLAY_RATING_STATUS("google_play_rating_status"),
    PH_INITIAL_DEPOSIT("ph_initial_deposit"),
    EQUIPMENT_AND_BACKGROUND_CHECK("equipment_and_background_check"),
    VEHICLE_INSPECTION_1("vehicle_inspection_1"),
    VEHICLE_INSPECTION_2("vehicle_inspection_2"),
    VEHICLE_INSPECTION_3("vehicle_inspection_3"),
    BACKGROUND_CHECK("background_check"),
}
