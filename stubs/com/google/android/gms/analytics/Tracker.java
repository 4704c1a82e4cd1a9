/*
 * Stand-in for Google Analytics' Tracker (see GoogleAnalytics.java).
 */
package com.google.android.gms.analytics;

public final class Tracker {
    final String configName;

    Tracker(String configName) {
        this.configName = configName;
    }
}
