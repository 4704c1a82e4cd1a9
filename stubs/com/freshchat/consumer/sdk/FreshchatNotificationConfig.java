// Stand-in for Freshchat (com.freshchat.consumer.sdk), a support-chat product the registry does not
// serve: how its notifications should look, kept as given.
package com.freshchat.consumer.sdk;

/**
 * The settings are only kept as given; unlike the SDK, the stub never builds a notification from
 * them.
 */
public class FreshchatNotificationConfig {
    private boolean soundEnabled;
    private int smallIcon;
    private String activityOnFinish;
    private int priority;

    public FreshchatNotificationConfig setNotificationSoundEnabled(boolean enabled) {
        soundEnabled = enabled;
        return this;
    }

    public FreshchatNotificationConfig setSmallIcon(int icon) {
        smallIcon = icon;
        return this;
    }

    public FreshchatNotificationConfig launchActivityOnFinish(String activityClassName) {
        activityOnFinish = activityClassName;
        return this;
    }

    public FreshchatNotificationConfig setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    @Override
    public String toString() {
        return "FreshchatNotificationConfig{sound=" + soundEnabled + ", smallIcon=" + smallIcon
                + ", activityOnFinish=" + activityOnFinish + ", priority=" + priority + "}";
    }
}
