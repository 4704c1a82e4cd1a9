/*
 * Context extensions that build an explicit Intent for an activity class, optionally add extras
 * and task flags, and start it. When the receiver is an Activity, they also set the transition
 * animation. Inside them, startActivity(intent) resolves to the Context member, not back to these
 * extensions.
 */
@file:JvmName("ScreenTransitionUtilKt")

package com.lanlatix.driver.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

fun Context.startActivity(
    activity: Class<out Activity>,
    extras: Bundle? = null,
    isClearTask: Boolean = false
) {
    val intent = Intent(this, activity).apply {
        if (isClearTask) {
            // CLEAR_TASK only takes effect together with NEW_TASK, so the target becomes the root
            // of a fresh task.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        extras?.let { putExtras(extras) }
    }
    startActivity(intent)
    if (this is Activity) {
        overridePendingTransition(
            android.R.anim.fade_in,
            android.R.anim.fade_out
        )
    }
}

fun Context.startActivityOnTop(activity: Class<out Activity>, extras: Bundle? = null) {
    val intent = Intent(this, activity).apply {
        extras?.let { putExtras(it) }
        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    startActivity(intent)
    if (this is Activity) {
        // Zero for both animations turns the transition off.
        overridePendingTransition(
            0,
            0
        )
    }
}

fun Context.startActivityForResult(
    activity: Class<out Activity>,
    requestCode: Int,
    extras: Bundle? = null
) {
    val intent = Intent(this, activity)
    extras?.let { intent.putExtras(extras) }
    // From a non-Activity context the intent is built but never started, since only an Activity
    // can receive a result.
    if (this is Activity) {
        startActivityForResult(intent, requestCode)
    }
}

/**
 *
 * pass The ClassName to [activity] field
 *
 * set [isSingleTop] to true if you want to add [Intent.FLAG_ACTIVITY_SINGLE_TOP] to [Intent.FLAG_ACTIVITY_CLEAR_TOP]
 * */
fun Context.startActivityClearTop(
    activity: Class<out Activity>,
    extras: Bundle?, isSingleTop: Boolean
) {
    val intent = Intent(this, activity)
    var flag = Intent.FLAG_ACTIVITY_CLEAR_TOP
    if (isSingleTop) {
        // With SINGLE_TOP, an existing instance that ends up on top gets the intent in onNewIntent
        // instead of being recreated.
        flag = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
    }
    extras?.let { intent.putExtras(extras) }
    intent.addFlags(flag)
    startActivity(intent)
    if (this is Activity) {
        overridePendingTransition(
            android.R.anim.fade_in,
            android.R.anim.fade_out
        )
    }
}
