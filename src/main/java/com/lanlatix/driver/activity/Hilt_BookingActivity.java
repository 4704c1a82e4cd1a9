/*
 * Base class for the booking activity that injects its members through a component it obtains from
 * itself. Injection is queued in the constructor and runs when the activity's context becomes
 * available.
 */
package com.lanlatix.driver.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanlatix.driver.base.BaseEventHandlerActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BookingActivity extends BaseEventHandlerActivity {
  private boolean injected = false;

  Hilt_BookingActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Registered during construction, so the listener is in place before any context is delivered.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  /**
   * Injects the activity's members once, when its context becomes available.
   */
  @Override
  protected void inject() {
    // The flag makes every call after the first a no-op.
    if (!injected) {
      injected = true;
      ((BookingActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectBookingActivity(UnsafeCasts.<BookingActivity>unsafeCast(this));
    }
  }
}
