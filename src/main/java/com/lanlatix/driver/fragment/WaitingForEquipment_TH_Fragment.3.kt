package com.lanlatix.driver.fragment

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.lanlatix.driver.R
import com.lanlatix.driver.data.driver.model.QuickStartCheckListModel
import com.lanlatix.driver.databinding.FragmentWaitingForEquipmentThBinding
import com.lanlatix.driver.ui.util.ImageLoaderUtil
import com.lanlatix.driver.ui.util.setVisible
import java.util.Observer
import pub.devrel.easypermissions.EasyPermissions

class WaitingForEquipment_TH_Fragment : Fragment(), View.OnClickListener, Observer, EasyPermissions.PermissionCallbacks {
    private lateinit var binding: FragmentWaitingForEquipmentThBinding
    /**
     * URL of the last image loaded in the "deposit_paid" state, so repeated updates with the same
     * URL do not reload it.
     */
    private var preBackgroundCheckDocumentUrl: String? = null
    private var quickStartCheckListModel: QuickStartCheckListModel? = null
    /**
     * Radio option to re-check whenever the default layout is rebuilt; null leaves the group's
     * selection as it is.
     */
    private var preCheckedId: Int? = null
    /**
     * Resets the background check section to its question state, with the options group shown and
     * the photo, form button and message hidden.
     */
    private fun backgroundCheckUIDefault() {
        binding.tvSection1Title.setText(getString(R.string.driver_onboarding_th_background_check))
        // Skipped when the fragment has no context; the title then keeps its previous color.
        context?.let { binding.tvSection1Title.setTextColor(ContextCompat.getColor(it, R.color.orange)) }
        binding.tvSection1Content.setVisibility(VISIBLE)
        binding.tvSection1Content.setText(getString(R.string.driver_onboarding_th_do_you_have_a_public_service_license))
        binding.rdgSection1Options.setVisibility(VISIBLE)
        binding.vSepSection1.setVisibility(GONE)
        binding.tvSection1Content2.setVisibility(GONE)
        binding.btnSection1DownloadForm.setVisibility(GONE)
        binding.imvSection1Photoo.setVisibility(GONE)
        binding.tvSection1Number.setVisibility(VISIBLE)
        binding.vSection1
            .setBackground(context?.let { ContextCompat.getDrawable(it, R.drawable.bg_white_radius_8) })
        binding.imvSection1Badge
            .setBackground(context?.let {
                ContextCompat.getDrawable(
                    it,
                    R.drawable.bg_onboading_checklist_status)
            })
        binding.imvSection1Badge
            .setImageDrawable(context?.let { AppCompatResources.getDrawable(it, R.color.transparent) })
        binding.tvBackgroundCheckMessage.setVisibility(GONE)
        // Shown for "pending", "rejected", null or empty; a null model also gives a null status,
        // so the button shows then too.
        binding.btnViewAndSign.setVisible(quickStartCheckListModel?.backgroundCheckJotformStatus == "pending"
                || quickStartCheckListModel?.backgroundCheckJotformStatus == "rejected"
                || quickStartCheckListModel?.backgroundCheckJotformStatus.isNullOrEmpty())
        setVisibleForOptionBackgroundCheck(true)
        // Runs after the options group is made visible, so the earlier choice is restored on the
        // rebuilt layout.
        preCheckedId?.let { binding.rdgSection1Options.check(it) }
    }

    // Switches the background check section's layout and content on the background check status.
    private fun updateUIBackgroundCheckUI() {
        // The section is shown before the switch, so it stays visible even when the status matches
        // no branch.
        binding.vSection1.setVisible(true)
        // There is no else branch: a null model or an unknown status leaves the rest of the
        // section as the previous call set it.
        when (quickStartCheckListModel?.backgroundCheckStatus) {
            "deposit_paid" -> {
                binding.tvSection1Title.setText(getString(R.string.driver_onboarding_th_background_check))
                context?.let { binding.tvSection1Title.setTextColor(ContextCompat.getColor(it, R.color.orange)) }
                binding.tvSection1Content.setVisibility(VISIBLE)
                binding.tvSection1Content.setText(getString(R.string.driver_onboarding_th_deposit_paid_verifying_content))
                binding.rdgSection1Options.setVisibility(GONE)
                binding.vSepSection1.setVisibility(GONE)

                binding.tvSection1Content2.setVisibility(GONE)
                binding.btnSection1DownloadForm.setVisibility(GONE)
                binding.btnSubmitBackground.setVisibility(GONE)
                quickStartCheckListModel?.let {
                    val backgroundCheckDocumentUrl = it.backgroundCheckDocumentUrl
                    // Loads only a non-empty URL that differs from the last one loaded, so a
                    // repeated update does not reload the same image.
                    if (backgroundCheckDocumentUrl != null && preBackgroundCheckDocumentUrl != backgroundCheckDocumentUrl && backgroundCheckDocumentUrl.isEmpty() == false) {
                        ImageLoaderUtil.loadImageView(context,
                            quickStartCheckListModel?.backgroundCheckDocumentUrl,
                            binding.imvSection1Photoo)
                        // Recorded only after a load is started, so a skipped URL is tried again
                        // on the next call.
                        preBackgroundCheckDocumentUrl = backgroundCheckDocumentUrl
                    }
                }
                binding.imvSection1Photoo.setVisibility(VISIBLE)
                binding.tvSection1Number.setVisibility(GONE)
                binding.vSection1
                    .setBackground(context?.let { ContextCompat.getDrawable(it, R.drawable.bg_orange_overlay_radius_8) })
                binding.imvSection1Badge
                    .setBackground(context?.let {
                        ContextCompat.getDrawable(
                            it,
                            R.drawable.bg_onboading_checklist_orange_status)
                    })
                binding.imvSection1Badge
                    .setImageDrawable(context?.let {
                        AppCompatResources.getDrawable(
                            it,
                            R.drawable.ic_hourglass)
                    })
                binding.tvBackgroundCheckMessage.setVisibility(GONE)
            }
            "rejected" -> {
                // The rejected layout runs second, so wherever both calls set the same view, its
                // values win.
                handleUIStyleForBackgroundCheck()
                backgroundCheckRejectedUI()
            }
            "submitted" -> {
                binding.tvSection1Title.setText(getString(R.string.driver_onboarding_th_background_check))
                context?.let { binding.tvSection1Title.setTextColor(ContextCompat.getColor(it, R.color.orange)) }
                binding.tvSection1Content.setVisibility(VISIBLE)
                binding.tvSection1Content.setText(getString(R.string.driver_onboarding_th_deposit_paid_verifying_content))
                binding.rdgSection1Options.setVisibility(GONE)
                binding.vSepSection1.setVisibility(GONE)

                binding.tvSection1Content2.setVisibility(GONE)
                binding.btnSection1DownloadForm.setVisibility(GONE)
                binding.btnSubmitBackground.setVisibility(GONE)
                // Unlike "deposit_paid", this reloads on every call, without comparing against the
                // last URL.
                ImageLoaderUtil.loadImageView(context,
                    quickStartCheckListModel?.backgroundCheckDocumentUrl,
                    binding.imvSection1Photoo)
                binding.imvSection1Photoo.setVisibility(VISIBLE)
                binding.tvSection1Number.setVisibility(GONE)
                binding.vSection1
                    .setBackground(context?.let { ContextCompat.getDrawable(it, R.drawable.bg_orange_overlay_radius_8) })
                binding.imvSection1Badge
                    .setBackground(context?.let {
                        ContextCompat.getDrawable(
                            it,
                            R.drawable.bg_onboading_checklist_orange_status)
                    })
                binding.imvSection1Badge
                    .setImageDrawable(context?.let {
                        AppCompatResources.getDrawable(
                            it,
                            R.drawable.ic_hourglass)
                    })
                binding.tvBackgroundCheckMessage.setVisibility(GONE)
            }
            "pending" -> {
                handleUIStyleForBackgroundCheck()
            }
            "accepted" -> {
                binding.tvSection1Title.setText(getString(R.string.driver_onboarding_th_background_check_complete))
                context?.let { binding.tvSection1Title.setTextColor(ContextCompat.getColor(it, R.color.green_02751a)) }
                binding.tvSection1Content.setVisibility(GONE)
                binding.rdgSection1Options.setVisibility(GONE)
                binding.vSepSection1.setVisibility(GONE)

                binding.tvSection1Content2.setVisibility(GONE)
                binding.btnSection1DownloadForm.setVisibility(GONE)
                binding.imvSection1Photoo.setVisibility(GONE)
                binding.tvSection1Number.setVisibility(GONE)
                binding.vSection1
                    .setBackground(context?.let { ContextCompat.getDrawable(it, R.drawable.bg_green_overlay_radius_8) })
                binding.imvSection1Badge
                    .setBackground(context?.let {
                        ContextCompat.getDrawable(
                            it,
                            R.drawable.bg_onboading_checklist_green_3fae29_status)
                    })
                binding.imvSection1Badge
                    .setImageDrawable(context?.let {
                        AppCompatResources.getDrawable(
                            it,
                            R.drawable.ic_check)
                    })
                binding.tvBackgroundCheckMessage.setVisibility(GONE)
                // The submit button is hidden here as well, since the default layout never changes
                // its visibility.
                binding.btnSubmitBackground.setVisibility(GONE)
            }

        }
    }

}
