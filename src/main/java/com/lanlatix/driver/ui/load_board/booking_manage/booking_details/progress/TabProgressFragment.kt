/*
 * Displays the progress tab of a booking's details. ScreenshotUtil.prevent receives the fragment
 * in onCreate, tab_progress_fragment is inflated in onCreateView, and a TabProgressViewModel is
 * fetched once the activity is created.
 */
package com.lanlatix.driver.ui.load_board.booking_manage.booking_details.progress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.lanlatix.driver.R
import com.lanlatix.driver.util.ScreenshotUtil

class TabProgressFragment : Fragment() {

    companion object {
        fun newInstance() = TabProgressFragment()
    }

    private lateinit var viewModel: TabProgressViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenshotUtil.prevent(this)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching, since the fragment manager inserts the returned view into
        // the container.
        return inflater.inflate(R.layout.tab_progress_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Keyed to this fragment, so recreation after rotation gets back the same model.
        viewModel = ViewModelProvider(this).get(TabProgressViewModel::class.java)
    }

}
