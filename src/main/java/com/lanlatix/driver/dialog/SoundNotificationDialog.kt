package com.lanlatix.driver.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.CustomDialogFragment
import com.lanlatix.driver.databinding.DialogSoundNotificationBinding

/**
 * Asks the driver to turn the notification sound back on. It cannot be closed by the user;
 * BaseEventHandlerActivity dismisses it once the sound is on again.
 */
class SoundNotificationDialog : CustomDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        isCancelable = false
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return DialogSoundNotificationBinding.inflate(inflater, container, false).root
    }
}
