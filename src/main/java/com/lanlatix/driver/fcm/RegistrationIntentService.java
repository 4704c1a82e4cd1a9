/*
 * Fetches the current Firebase Cloud Messaging registration token from a background intent and
 * hands it on once the asynchronous task completes. A non-empty token is saved through
 * LanlatixGlobal and passed to HotlineUtils, the basic back-end client and MoengageHelper, and the
 * shared sent-to-server flag is set true. An empty token sets the flag false instead. Both of
 * those paths then send the local broadcast intent_name_REGISTRATION_COMPLETE, while a failed
 * fetch only clears the flag and returns without broadcasting.
 */
package com.lanlatix.driver.fcm;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lanlatix.driver.app.LanlatixGlobal;
import com.lanlatix.driver.app.MainApplication;
import com.lanlatix.driver.util.HotlineUtils;
import com.lanlatix.driver.util.tracking.MoengageHelper;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

public class RegistrationIntentService extends IntentService {

    private static final String TAG = "RegistrationIntentService";
    private static final String[] TOPICS = {"global"};
    /**
     * Same preference key as in RegistrationJobIntentService, so both services read and write one
     * boolean in the default shared preferences.
     */
    private static final String KEY_SENT_TOKEN_TO_SERVER = "pref_key_SENT_TOKEN_TO_SERVER";

    public RegistrationIntentService() {
        // IntentService uses this name for its worker thread.
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The lock is held only while the listener is attached; getToken returns at once and
        // onComplete runs later on the main thread, after this method has returned.
        synchronized (TAG) {
            FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(new OnCompleteListener<String>() {
                        @Override
                        public void onComplete(Task<String> task) {
                            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(RegistrationIntentService.this);
                            if (!task.isSuccessful()) {
                                Log.w(TAG, "Fetching FCM registration token failed", task.getException());
                                // Clears the flag so a later check sees the token as not
                                // delivered; the early return skips the completion broadcast.
                                sharedPreferences.edit().putBoolean(KEY_SENT_TOKEN_TO_SERVER, false).apply();
                                return;
                            }

                            String token = task.getResult();

                            // Only send a non-empty token.
                            if(!TextUtils.isEmpty(token)) {
                                LanlatixGlobal.INSTANCE.saveFCMDeviceToken(RegistrationIntentService.this, token);

                                // Update Hotline service
                                HotlineUtils.INSTANCE.updateHotlineGCMToken(RegistrationIntentService.this, token);

                                // Update back-end service
                                MainApplication.instance.getBasicClient()
                                        .setFCMToken(token);

                                // Set only after the token has been handed to LanlatixGlobal,
                                // HotlineUtils and setFCMToken.
                                sharedPreferences.edit().putBoolean(KEY_SENT_TOKEN_TO_SERVER, true).apply();


                                MoengageHelper.INSTANCE.passPushToken(RegistrationIntentService.this, token);
                            } else {
                                // Token is empty
                                Log.d(TAG, "Failed to complete token refresh - Token empty");
                                sharedPreferences.edit().putBoolean(KEY_SENT_TOKEN_TO_SERVER, false).apply();
                            }

                            // Broadcast token updated
                            LocalBroadcastManager.getInstance(RegistrationIntentService.this).sendBroadcast(new Intent("intent_name_REGISTRATION_COMPLETE"));
                        }
                    });
        }
    }
}
