/*
 * Pairs each kind of location-tracking event with a lowercase string value. The static helpers
 * convert between constants and strings and return null when no match or no constant exists.
 */
package com.lanlatix.driver.enums;

public enum LocationTrackingType {
    LOCATION_STUFFING("location_stuffing"),
    LOCATION_INSIDE_RADIUS("location_inside_radius"),
    LOCATION_OUTSIDE_RADIUS("location_outside_radius"),
    LOCATION_ACCEPT_DELIVERY("location_accept_delivery"),
    LOCATION_HAVE_ARRIVED("location_have_arrived"),
    LOCATION_HAVE_ARRIVED_AUTOMATIC("location_have_arrived_automatic"),
    LOCATION_HAVE_ARRIVED_UNVERIFIED("location_have_arrived_unverified"),
    LOCATION_AUTO_DEPART("location_auto_depart"),
    LOCATION_OUTSIDE_FULL_DAY_MEGAZONE_RADIUS("location_outside_full_day_megazone_radius");

    private String value;

    LocationTrackingType(String value) {
        this.value = value;
    }

    /**
     * Scans the constants in declaration order and compares strings with case-sensitive equals.
     * For example, "location_auto_depart" gives LOCATION_AUTO_DEPART, while null or an unknown
     * string gives null.
     */
    public static LocationTrackingType getLocationTrackingType(String type) {
        for (LocationTrackingType locationTrackingType : LocationTrackingType.values()) {
            if (locationTrackingType.getValue().equals(type)) {
                return locationTrackingType;
            }
        }
        return null;
    }

    public static String getLocationTrackingTypeValue(LocationTrackingType locationTrackingType) {
        return locationTrackingType != null ? locationTrackingType.getValue() : null;
    }

    public String getValue() {
        return value;
    }

    /**
     * Changes the string on the shared constant, so the change reaches every user of that constant
     * and alters what getLocationTrackingType matches.
     */
    public void setValue(String value) {
        this.value = value;
    }
}
