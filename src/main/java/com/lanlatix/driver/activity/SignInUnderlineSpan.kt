/*
 * Span that draws its text without an underline by clearing the paint's underline flag.
 */
package com.lanlatix.driver.activity

import android.text.TextPaint
import android.text.style.UnderlineSpan

class SignInUnderlineSpan : UnderlineSpan() {
    override fun updateDrawState(tp: TextPaint) {
        tp.isUnderlineText = false
    }
}
