/*
 * Hosts the new-request settings screens in one container: a root menu fragment, with time-type,
 * home and normal watch-set screens pushed onto the back stack from its click callbacks. On
 * creation it binds the layout, sets up the header and root screen, and observes the view model's
 * watch sets. Only then does it ask for the list and the recheck status. A back-stack listener
 * keeps the title and subtitle matched to the visible fragment. The subtitle counts normal watch
 * sets against a limit held in stored settings.
 */
package com.lanlatix.driver.watch_sets_v2.ui.new_request_settings

import android.os.Bundle
import android.text.TextUtils
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.lanlatix.driver.R
import com.lanlatix.driver.base.BaseEventHandlerActivity
import com.lanlatix.driver.data.setting.model.SettingsModel
import com.lanlatix.driver.databinding.ActivityNewRequestSettingsBinding
import com.lanlatix.driver.util.extensions.StringUtils
import com.lanlatix.driver.watch_sets_v2.ui.go_home.WatchSetV2HomeFragment
import com.lanlatix.driver.watch_sets_v2.ui.normal.WatchSetV2NormalFragment
import com.lanlatix.driver.watch_sets_v2.ui.time_types.WatchSetV2TimeTypeFragment
import com.lanlatix.driver.watch_sets_v2.ui.viewmodel.WatchSetV2ViewModel
import com.orhanobut.hawk.Hawk
import org.koin.androidx.viewmodel.ext.android.viewModel

class WatchSetV2Activity : BaseEventHandlerActivity(), WatchSetV2Fragment.OnSettingsClickListener {

    private lateinit var binding: ActivityNewRequestSettingsBinding
    private val viewModel: WatchSetV2ViewModel by viewModel()
    /**
     * Read from Hawk storage once, on first use by the question button or the watch-set observer,
     * so later changes to the stored value are not seen here.
     */
    private val settings: SettingsModel by lazy { Hawk.get("HAWK_SETTINGS") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_request_settings)
        initView()
        // The observer is registered before the list request is made below.
        observeData()
        viewModel.callApiGetListWatchSet(isUpdateUI = true)
        viewModel.callApiGetStatusRecheckImmediate()
    }

    private fun initView() {

        binding.tvTitle.text = getString(R.string.txt_new_booking_settings)

        binding.ivBackBtn.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // Without addToBackStack, pressing back on this root screen leaves the activity. A
        // recreated activity keeps the screens the fragment manager restored.
        if (supportFragmentManager.findFragmentById(binding.flContentContainer.id) == null) {
            supportFragmentManager
                .beginTransaction()
                .replace(
                    binding.flContentContainer.id,
                    WatchSetV2Fragment()
                )
                .commit()
        }

        // The header follows whichever fragment is visible after a push or pop, and a restored
        // one at once.
        val updateHeader = FragmentManager.OnBackStackChangedListener {
            val currentFragment =
                supportFragmentManager.findFragmentById(R.id.flContentContainer)

            // Any other fragment leaves the header text and subtitle as they were.
            when (currentFragment) {
                is WatchSetV2Fragment -> {
                    binding.tvTitle.text = getString(R.string.txt_new_booking_settings)
                    binding.tvSubTitle.isVisible = false
                }

                is WatchSetV2TimeTypeFragment -> {
                    binding.tvTitle.text = getString(R.string.txt_new_request_settings)
                    binding.tvSubTitle.isVisible = false
                }

                is WatchSetV2HomeFragment -> {
                    binding.tvTitle.text = getString(R.string.txt_home)
                    binding.tvSubTitle.isVisible = false
                }

                is WatchSetV2NormalFragment -> {
                    binding.tvTitle.text = getString(R.string.txt_watch_sets)
                    // Only this screen shows the subtitle, whose used-count text is kept current
                    // by observeData.
                    binding.tvSubTitle.isVisible = true
                }
            }
        }
        supportFragmentManager.addOnBackStackChangedListener(updateHeader)
        updateHeader.onBackStackChanged()

        binding.ivQuestionBtn.setOnClickListener {
            // A null or empty instruction URL leaves the button doing nothing.
            if (!TextUtils.isEmpty(settings.watch_set_instruction)) {
                StringUtils.openUrl(
                    settings.watch_set_instruction,
                    this,
                    urlTitle = getString(R.string.txt_watch_set_instruction_title)
                )
            }
        }
    }

    private fun observeData() {
        viewModel.watchSets.observe(this) {
            // Counts only items flagged isNormal. For example, three items with two normal give 2,
            // and with a limit of 5 the string gets 2 and 5 as its two format arguments, in that
            // order.
            val watchSetUsed = it.filter { watchSetModel -> watchSetModel.isNormal }.size
            val maxWatchSet = settings.watch_set_max_limit
            binding.tvSubTitle.text = getString(R.string.txt_number_of_watch_set_used, watchSetUsed, maxWatchSet)
        }
    }

    override fun onTimeTypesClick() {
        openScreen(WatchSetV2TimeTypeFragment())
    }

    override fun onHomeClick() {
        openScreen(WatchSetV2HomeFragment())
    }

    override fun onWatchSetsClick() {
        openScreen(WatchSetV2NormalFragment())
    }

    /**
     * Each click builds a new fragment that replaces the container content. The transaction is
     * recorded, so back returns to the previous screen and the listener restores its header. Only
     * enter and exit animations are set, so popping back runs without the slide.
     */
    private fun openScreen(fragment: Fragment) {
        val transaction = supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_left
            )
        transaction
            .replace(
                binding.flContentContainer.id,
                fragment
            )
            .addToBackStack(null)
            .commit()
    }
}
