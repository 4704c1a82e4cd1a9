package com.lanlatix.driver.fragment

import android.view.View
import androidx.fragment.app.Fragment
import com.lanlatix.driver.R
import com.lanlatix.driver.data.credit.model.CreditAmountModel
import com.lanlatix.driver.data.driver.model.QuickStartCheckListModel
import com.lanlatix.driver.data.setting.model.SettingsModel
import com.lanlatix.driver.databinding.FragmentWaitingForEquipmentThBinding
import com.lanlatix.driver.model.BaseObservable
import com.lanlatix.driver.networking.ResponseHandler
import com.lanlatix.driver.storage.DriverUserManager
import com.lanlatix.driver.ui.util.setVisible
import com.lanlatix.driver.util.OutputUtil
import com.lanlatix.driver.viewstate.BookingRequestViewState
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.sellmair.disposer.disposeBy
import io.sellmair.disposer.onDestroy
import java.util.Observer
import pub.devrel.easypermissions.EasyPermissions

class WaitingForEquipment_TH_Fragment : Fragment(), View.OnClickListener, Observer, EasyPermissions.PermissionCallbacks {

    private lateinit var binding: FragmentWaitingForEquipmentThBinding

    private var isChooseNoPublicLicense = false
    private var quickStartCheckListModel: QuickStartCheckListModel? = null
    private var creditAmountModel: CreditAmountModel? = null

    private var settingsModel: SettingsModel? = null
    private val database: FirebaseDatabase = FirebaseDatabase.getInstance()
    private lateinit var databaseValueEventListener: ValueEventListener
    private var databaseRef: DatabaseReference? = null

    private fun onQuickStartCheckListChange(quickStartCheckListModel: QuickStartCheckListModel?) {
        // The settings request completes asynchronously, so the UI updates below run before
        // settingsModel is replaced.
        getSettingRepository().getSettings(requireContext(), true)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { resource ->
                settingsModel = resource
            }.disposeBy(onDestroy)

        this.quickStartCheckListModel = quickStartCheckListModel

        updateUIBackgroundCheckUI()
        updateUIVehicleInspectionUI()

        // If neither option is checked, visibility and isChooseNoPublicLicense stay as they were.
        when (binding.rdgSection1Options.checkedRadioButtonId) {
            binding.rdSection1Option1.id -> {
                binding.lnOptionDeposit.visibility = View.VISIBLE
                binding.layoutUploadDocument.visibility = View.GONE
                isChooseNoPublicLicense = true
            }
            binding.rdSection1Option2.id -> {
                isChooseNoPublicLicense = false
                binding.lnOptionDeposit.visibility = View.GONE
                binding.layoutUploadDocument.visibility = View.VISIBLE
            }
        }
    }

    private fun onCreditAmountChange(creditAmountModel: CreditAmountModel?) {
        this.creditAmountModel = creditAmountModel
        getSettingRepository().getSettings(requireContext(), true)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { resource ->
                settingsModel = resource
                // A null creditAmountModel still stores the settings but leaves the deposit text
                // unchanged.
                creditAmountModel?.let {
                    // Falls back to "0" when there is no deposit amount or it cannot be formatted.
                    val onboardingFee = resource.driverOnboardingDepositAmount.let {
                        if (it != null) {
                            OutputUtil.getFeeWithoutCurrencyAsString(it, creditAmountModel.currency) ?: "0"
                        } else "0"
                    }
                    binding.tvDepositDetail.text =
                        context?.getString(R.string.txt_th_background_check_download_deposit_option_detail, onboardingFee)

                }
            }.disposeBy(onDestroy)
    }

    private fun onViewStateSchange(viewState: BookingRequestViewState) {
        when (viewState) {
            is BookingRequestViewState.Loading -> {
                binding.progressBar.setVisible(true)
            }
            is BookingRequestViewState.Loaded -> {
                binding.progressBar.setVisible(false)
            }
            is BookingRequestViewState.UpdateQuickStartCheckListSuccess -> {
                binding.progressBar.setVisible(false)

                // Reloading the statuses after a successful update lets the checklist callback
                // redraw the sections.
                viewModel.getQuicStartCheckListStatuses(context)
            }
            is BookingRequestViewState.Error -> {
                binding.progressBar.setVisible(false)
                context?.let {
                    ResponseHandler.showErrorDialog(it, viewState.error, childFragmentManager)
                }
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // Re-read from the radio button because a restored view can change the checked state
        // without the checklist callback running.
        isChooseNoPublicLicense = binding.rdSection1Option1.isChecked
        viewModel.getCreditAmount(context)

        // Registered in onResume and removed in onPause, so update() callbacks arrive only while
        // the fragment is resumed.
        BaseObservable.getInstance().register(this as Observer?)
    }

    override fun onPause() {
        super.onPause()
        BaseObservable.getInstance().unregister(this as Observer)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs only after listenFirebase attached the listener. Otherwise databaseRef is still
        // null and nothing is removed.
        databaseRef?.removeEventListener(databaseValueEventListener)
    }

    private fun listenFirebase() {
        val driver = DriverUserManager.getCurrentDriverUser(context)
        // Without a current driver, no listener is attached and onDestroy has nothing to remove.
        if (driver != null) {
            val driverId = driver.id
            databaseRef = database.getReference("production/driver_quick_start_checklists/$driverId")
            databaseRef?.addValueEventListener(databaseValueEventListener)

        }
    }

}
