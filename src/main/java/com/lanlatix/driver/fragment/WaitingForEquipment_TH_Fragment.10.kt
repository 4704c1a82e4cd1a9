package com.lanlatix.driver.fragment

import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.lanlatix.driver.R
import com.lanlatix.driver.data.driver.model.QuickStartCheckListModel
import com.lanlatix.driver.databinding.FragmentWaitingForEquipmentThBinding
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.ui.util.setVisible
import java.util.Observer

import pub.devrel.easypermissions.EasyPermissions

class WaitingForEquipment_TH_Fragment : Fragment(), View.OnClickListener, Observer, EasyPermissions.PermissionCallbacks {

    private lateinit var binding: FragmentWaitingForEquipmentThBinding

    private var quickStartCheckListModel: QuickStartCheckListModel? = null

    /**
     * Last deposit-proof URL shown; compared on each refresh, and never reset here, so a URL
     * change is what triggers a redisplay.
     */
    private var preDepositProveUrl: String? = null

    // Refreshes the deposit section according to the driver's deposit status.
    private fun updateUIDeposit() {
        // Every listed status sets this visibility again below, so this value stands only for null
        // or unknown statuses, where the message stays hidden.
        binding.tvDepositMessage.setVisible(quickStartCheckListModel?.thInitialDepositStatus == "rejected")
        // Null when no driver user is stored, which leaves the field empty.
        binding.txtBankAccount.text = DriverUserManager.getCurrentDriverUser(context)?.bcaVirtualAccount
        binding.txtBankName.text = getString(R.string.txt_th_deposit_bank_name)

        when (quickStartCheckListModel?.thInitialDepositStatus) {

            "pending" -> {
                binding.depositBankInfo.setVisible(true)
                binding.tvDepositDetail.setVisible(true)
                binding.tvDepositMessage.setVisible(false)
                binding.tvDepositContent.setVisible(false)
                binding.layoutUploadReceipt.setVisible(true)
                updateUIImagePhotoReceipt(false, false, null, null, false)
            }

            "deposit_paid" -> {
                setVisibleForOptionBackgroundCheck(false)
                binding.layoutUploadReceipt.setVisible(false)
                binding.depositBankInfo.setVisible(false)
                binding.tvDepositDetail.setVisible(false)

                binding.lnOptionDeposit.setVisible(true)
                binding.tvDepositMessage.setVisible(true)
                binding.btnSubmitDeposit.setVisible(false)
                binding.tvDepositContent.setVisible(false)
                // requireContext() throws when the fragment is not attached, so this refresh must
                // run only while it is attached.
                binding.tvDepositMessage.setTextColor(ContextCompat.getColor(requireContext(), R.color.green_51af2b))
                binding.tvDepositMessage.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_onboarding_checklist_completed_status)
                binding.tvDepositMessage.text = getString(R.string.txt_th_upload_your_deposit_completed)
            }

            "rejected" -> {
                binding.layoutUploadReceipt.setVisible(true)
                binding.depositBankInfo.setVisible(true)
                binding.tvDepositDetail.setVisible(true)
                binding.tvDepositContent.setVisible(false)
                binding.tvDepositMessage.setVisible(true)
                binding.btnSubmitDeposit.setVisible(false)
                binding.tvDepositMessage.setTextColor(ContextCompat.getColor(requireContext(), R.color.red_f04433))
                binding.tvDepositMessage.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_onboarding_checklist_rejected_status)
                binding.tvDepositMessage.text = getString(R.string.driver_onboarding_id_upload_your_police_rejected, quickStartCheckListModel?.thInitialDepositRejectReason)
                updateUIImagePhotoReceipt(false, false, null, null, false)
            }

            "submitted" -> {
                setVisibleForOptionBackgroundCheck(false)
                binding.depositBankInfo.setVisible(false)
                binding.tvDepositDetail.setVisible(false)
                binding.lnOptionDeposit.setVisible(true)
                binding.tvDepositMessage.setVisible(false)
                binding.tvDepositContent.setVisible(true)
                binding.btnSubmitDeposit.setVisible(false)

                // Show existing image
                quickStartCheckListModel?.thPoliceClearanceDepositProveUrl?.let {
                    // Redisplays the proof image only when its URL is non-empty and differs from
                    // the last one shown, so repeated refreshes in the submitted state keep the
                    // current preview.
                    if (preDepositProveUrl != it && it.isNotEmpty()) {
                        updateUIImagePhotoReceipt(true, true, null, it, false)
                        preDepositProveUrl = it
                    }
                }
            }

            else -> {

            }
        }
    }

}
