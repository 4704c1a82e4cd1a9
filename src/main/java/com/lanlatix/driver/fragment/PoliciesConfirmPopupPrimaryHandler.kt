/*
 * Adapts the fragment's onConfirmDialogCreatedView into a two-argument callback that receives the
 * dialog button and its lifecycle owner.
 */
package com.lanlatix.driver.fragment

import android.widget.Button
import androidx.lifecycle.LifecycleOwner

internal class PoliciesConfirmPopupPrimaryHandler(private val fragment: NewBookingDetailsFragment) :
    Function2<Button, LifecycleOwner, Unit> {

  override fun invoke(p0: Button, p1: LifecycleOwner) = fragment.onConfirmDialogCreatedView(p0, p1)
}
