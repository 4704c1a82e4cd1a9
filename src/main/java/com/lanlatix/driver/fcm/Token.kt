/*
 * Holds only an expiry time in epoch seconds. Equality and the hash both depend on exp alone, so
 * two tokens with the same exp are interchangeable as map keys.
 */
package com.lanlatix.driver.fcm

/**
 * Class which represents a Twilio AccessToken.
 */
class Token
internal constructor(// The expiration time of the token in seconds since epoch.
    val exp: Long) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) {
            return false
        }

        val token = other as Token

        return exp == token.exp
    }

    override fun hashCode(): Int {
        // Folds the 64-bit exp into 32 bits by XOR-ing its high and low halves; for example, exp
        // 0x1_00000001 gives 1 xor 1 = 0.
        return (exp xor (exp ushr 32)).toInt()
    }
}
