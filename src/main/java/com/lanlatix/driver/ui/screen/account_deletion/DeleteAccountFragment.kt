/*
 * Shows the account-deletion flow as a full-screen dialog whose Compose content is driven by
 * DeleteAccountViewModel. After the driver's reasons are submitted successfully, it sends them to
 * an external form chosen by country. onViewCreated observes the view model's submittedReason
 * LiveData. A Success result reads the country code and opens either a browser link or
 * WebViewActivity, both through one activity-result launcher. When the launched screen returns,
 * the launcher callback asks the hosting BookingActivity to select the first drawer item.
 */
package com.lanlatix.driver.ui.screen.account_deletion

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import com.lanlatix.driver.R
import com.lanlatix.driver.activity.BookingActivity
import com.lanlatix.driver.activity.WebViewActivity
import com.lanlatix.driver.data.DataResult
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeleteAccountFragment : DialogFragment() {

    private val viewModel: DeleteAccountViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_FRAME removes the dialog frame and title, so only the Compose content is drawn,
        // styled with the app theme.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // The lambda passed as the last argument dismisses this dialog whenever the screen
                // invokes it.
                DeleteAccountScreen(requireContext(), viewModel) {
                    dismiss()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner so the observer goes away with the view; Error and Loading
        // trigger nothing here.
        viewModel.submittedReason.observe(viewLifecycleOwner){
            when(it){
                is DataResult.Error -> {}
                DataResult.Loading -> {}
                is DataResult.Success -> {
                    if (context != null) {
                        // Upper-casing lets "id" match "ID"; an empty code (no current driver) or
                        // any other country matches no branch, so nothing opens.
                        val countryCode = viewModel.getCountryCode().uppercase()
                        when (countryCode) {
                            "ID" -> {
                                openRangerLine()
                            }
                            "PH", "TH" -> {
                                openJotform()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Created as a property initializer so registration happens before the fragment is created, as
     * registerForActivityResult requires.
     */
    private val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val activity = (context as? BookingActivity)
            // Return to the first drawer item once the external form is closed
            activity?.onNavigationDrawerItemSelected(0)
        }

    private fun openRangerLine() {
        Intent(Intent.ACTION_VIEW).also {
            it.data = Uri.parse(RANGER_LINE_URL_INDO)
            launcher.launch(it)
        }
    }

    private fun openJotform() {
        // The country is read and checked again, so this returns without launching anything for
        // codes other than PH or TH.
        val countryCode = viewModel.getCountryCode()

        val url = when(countryCode.uppercase()){
            "PH" -> JOTFORM_URL_PHILIPPINES

            "TH" -> JOTFORM_URL_THAI

            else -> return
        }
        Intent(requireContext(), WebViewActivity::class.java).also { intent ->
            intent.putExtra("BUNDLE_WEBVIEW_URL", url)
            intent.putExtra("BUNDLE_WEBVIEW_TITLE", getString(R.string.txt_delete_account))
            launcher.launch(intent)
            // Applies the slide transition to the hosting activity right after the web view is
            // launched.
            activity?.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
        }
    }

    companion object {
        // Jotform forms per country
        const val JOTFORM_URL_PHILIPPINES = "https://www.jotform.com/202292214502038"
        const val JOTFORM_URL_THAI = "https://form.jotform.com/210742204889458"
        const val RANGER_LINE_URL_INDO = "https://support.example/driver-chat"
    }

}
