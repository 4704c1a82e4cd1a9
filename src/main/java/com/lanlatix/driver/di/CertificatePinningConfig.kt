package com.lanlatix.driver.di

import okhttp3.CertificatePinner

/**
 * The certificate pins for the app's servers. No pins are known for the servers this build talks
 * to, so the pinner pins nothing and the platform's certificate checks apply unchanged.
 */
object CertificatePinningConfig {
    fun setUpCertificatePinning(): CertificatePinner = CertificatePinner.Builder().build()
}
