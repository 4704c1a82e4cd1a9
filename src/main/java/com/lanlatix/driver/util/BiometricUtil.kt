package com.lanlatix.driver.util

import android.content.Context
import androidx.biometric.BiometricManager

/**
 * Whether the phone can authenticate with a strong biometric (fingerprint, face...).
 */
object BiometricUtil {
    /**
     * One of BiometricManager's results: BIOMETRIC_SUCCESS when one is enrolled and ready,
     * BIOMETRIC_ERROR_NO_HARDWARE when the phone has none, BIOMETRIC_ERROR_NONE_ENROLLED and so on.
     */
    @JvmStatic
    fun hasBiometricCapability(context: Context): Int =
        BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)
}
