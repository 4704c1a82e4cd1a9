/*
 * Click handler for sign-in text links that picks its action by the TextView it was built for, not
 * by the view passed to onClick.
 */
package com.lanlatix.driver.activity

import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

class SignInClickableSpan(
    private val view: TextView,
    private val activity: SignInActivity
) : ClickableSpan() {
    override fun onClick(textView: View) {
        if (view.id == activity.binding.signInToLoginPage.id) {
            activity.actionWithEnterCodeButton()
        } else {
            // Precondition: issueReportUrl must be set before this click, or the non-null
            // assertion throws.
            activity.openReportIssuePage(activity.issueReportUrl!!)
        }
    }
}
