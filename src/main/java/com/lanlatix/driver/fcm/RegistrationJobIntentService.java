/*
 * Does the same token work as RegistrationIntentService, but as a JobIntentService queued through
 * enqueueWork. onHandleWork requests the Firebase Cloud Messaging token. When the task completes,
 * a non-empty token is saved via LanlatixGlobal and sent to HotlineUtils, the basic back-end
 * client and MoengageHelper, and the shared sent flag is set true; an empty token sets the flag
 * false. A failed task sets the flag false and returns before the
 * intent_name_REGISTRATION_COMPLETE local broadcast that the other two paths send.
 */
package com.lanlatix.driver.fcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.core.app.JobIntentService;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lanlatix.driver.app.LanlatixGlobal;
import com.lanlatix.driver.app.MainApplication;
import com.lanlatix.driver.util.HotlineUtils;
import com.lanlatix.driver.util.tracking.MoengageHelper;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

public class RegistrationJobIntentService extends JobIntentService {
    private static final String TAG = "RegistrationJobIntentService";
    private static final String KEY_SENT_TOKEN_TO_SERVER = "pref_key_SENT_TOKEN_TO_SERVER";

    /**
     * JobIntentService expects one fixed job ID per service class, so every enqueue for this class
     * uses 42.
     */
    static final int JOB_ID = 42;

    public static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, RegistrationJobIntentService.class, JOB_ID, work);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        // getToken returns immediately; the lambda runs once the task completes, which can be
        // after onHandleWork has returned, and it logs nothing on failure.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> {
                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(
                            RegistrationJobIntentService.this
                    );
                    if (!task.isSuccessful()) {
                        sharedPreferences.edit().putBoolean(KEY_SENT_TOKEN_TO_SERVER, false).apply();
                        return;
                    }
                    String token = task.getResult();
                    // Only send a non-empty token.
                    if(!TextUtils.isEmpty(token)) {
                        // Update global var
                        LanlatixGlobal.INSTANCE.saveFCMDeviceToken(RegistrationJobIntentService.this, token);
                        // Update Hotline service
                        HotlineUtils.INSTANCE.updateHotlineGCMToken(RegistrationJobIntentService.this, token);
                        // Update back-end service
                        MainApplication.instance.
                                getBasicClient().setFCMToken(token);
                        // Update sharePref flag
                        sharedPreferences.edit().putBoolean(KEY_SENT_TOKEN_TO_SERVER, true).apply();
                        MoengageHelper.INSTANCE.passPushToken(RegistrationJobIntentService.this, token);
                    } else {
                        sharedPreferences.edit().putBoolean(KEY_SENT_TOKEN_TO_SERVER, false).apply();
                    }
                    LocalBroadcastManager.getInstance(RegistrationJobIntentService.this)
                            .sendBroadcast(new Intent("intent_name_REGISTRATION_COMPLETE"));
                });
    }
}
