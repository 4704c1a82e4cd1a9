package com.lanlatix.driver.ui.notification_center

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import com.lanlatix.driver.R
import com.lanlatix.driver.activity.BookingActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The notification centre as a full-screen dialog over the main screen: category tabs and each
 * category's messages. The back button closes it.
 */
class NotificationCenterFragment : DialogFragment() {
    private val viewModel: NotificationCenterViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.AppTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                NotificationCenterScreen(viewModel, onBackButtonClick = { dismiss() })
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A message button led to another driver screen, stored in MainApplication: the main
        // screen starts again and opens it.
        viewModel.startAnotherActivityEvent.observe(viewLifecycleOwner) {
            val intent = Intent(requireContext(), BookingActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
