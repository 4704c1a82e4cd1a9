/*
 * Shows a driver's weekly earnings: each time the fragment resumes it requests weekly earnings
 * data, then fills a per-day income list, a total fee and three counters for accepted, completed
 * and upcoming jobs. Views are looked up once the view is created and stored in nullable fields,
 * which the request callbacks later use with !!, so the callbacks expect the view to still exist
 * when they run. A progress overlay is shown before the request and hidden again on success, on a
 * null result and on failure. Failure codes pick between a maintenance dialog, a network dialog
 * and a generic error dialog.
 */
package com.lanlatix.driver.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.driver.R
import com.lanlatix.driver.adapter.EarningIncomeAdapter
import com.lanlatix.driver.constant.HttpResultCode
import com.lanlatix.driver.dialog.CommonDialog
import com.lanlatix.driver.dialog.EarningHistoryDialog
import com.lanlatix.driver.model.CommonErrorModel
import com.lanlatix.driver.model.EarningIncomeByWeekModel
import com.lanlatix.driver.model.EarningIncomeModel
import com.lanlatix.driver.networking.LanlatixAPI
import com.lanlatix.driver.networking.NetworkingUtil
import com.lanlatix.driver.ui.widget.AutoResizeTextView
import com.lanlatix.driver.util.OutputUtil
import com.lanlatix.driver.util.ScreenshotUtil

class MyPerformancesFragment : Fragment() {
    /**
     * Set together with mContext to the same activity in onAttach, and null until then. The
     * success callback dereferences mContext with !!.
     */
    private var mActivity: Activity? = null
    private var mContext: Context? = null
    private var mEarningDetailListView: RecyclerView? = null
    private var mProgressBarRelativeLayout: RelativeLayout? = null
    private var mEarningHistoryButton: Button? = null
    private var mEarningIncomeAdapter: EarningIncomeAdapter? = null
    private var mTotalEarned1TextView: AutoResizeTextView? = null

    private var mAcceptedButton: Button? = null
    private var mCompletedButton: Button? = null
    private var mUpcomingButton: Button? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, before the layout is inflated in onCreateView.
        ScreenshotUtil.prevent(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_my_performances, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUIComponents(view)
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        mActivity = activity
        mContext = activity
    }

    override fun onResume() {
        super.onResume()
        // The request repeats on every resume, so each return to the foreground builds a new
        // adapter and rewrites the counters.
        callApiToGetEarningMoneyByMonth()
    }

    private fun initUIComponents(view: View) {
        mTotalEarned1TextView = view.findViewById(R.id.fragment_my_performances_total_earned_1_textview)
        mProgressBarRelativeLayout = view.findViewById(R.id.fragment_my_performances_progress_bar_relative_layout)
        mAcceptedButton = view.findViewById(R.id.fragment_my_performances_accepted_button)
        mCompletedButton = view.findViewById(R.id.fragment_my_performances_compeleted_button)
        mUpcomingButton = view.findViewById(R.id.fragment_my_performances_upcoming_button)
        mEarningHistoryButton = view.findViewById(R.id.fragment_my_performances_earning_history_button)
        mEarningDetailListView = view.findViewById(R.id.fragment_my_performances_earning_detail_listview)
        if (mEarningDetailListView != null) {
            // The RecyclerView shows no rows without a layout manager, so it is set before any
            // adapter is attached.
            mEarningDetailListView!!.layoutManager = LinearLayoutManager(activity)
        }
        // Once laid out, make the three counter buttons square, sized to the accepted button's width
        if (mAcceptedButton?.viewTreeObserver != null) {
            mAcceptedButton?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // If the accepted button is missing, the width is 0. For example, a laid-out
                    // width of 240 px makes all three buttons 240 by 240. Fresh
                    // LinearLayout.LayoutParams carry no weight or margins, so any weights or
                    // margins from the layout file are replaced.
                    val width: Int = mAcceptedButton?.width ?: 0
                    mAcceptedButton?.layoutParams = LinearLayout.LayoutParams(width, width)
                    mCompletedButton?.layoutParams = LinearLayout.LayoutParams(width, width)
                    mUpcomingButton?.layoutParams = LinearLayout.LayoutParams(width, width)
                    if (mAcceptedButton?.viewTreeObserver != null) {
                        // Setting the layout params causes another layout pass. Removing the
                        // listener here makes the resize happen only once instead of on every
                        // pass.
                        mAcceptedButton?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                    }
                }
            })
        }
        mEarningHistoryButton?.setOnClickListener { v: View? ->
            val dialog = if (mActivity != null) EarningHistoryDialog(mActivity!!) else null
            dialog?.show()
        }
    }

    fun callApiToGetEarningMoneyByMonth() {
        // This needs initUIComponents to have run first. Calling it before the view exists throws
        // on the !! dereference.
        mProgressBarRelativeLayout!!.visibility = View.VISIBLE
        LanlatixAPI.getEarningMoneyByWeek(mContext, object : LanlatixAPI.ILanlatixCallback<EarningIncomeByWeekModel?> {
            override fun onSuccess(result: EarningIncomeByWeekModel?) {
                // A null result hides the overlay and leaves the list and counters showing their
                // earlier values.
                if (result == null) {
                    mProgressBarRelativeLayout!!.visibility = View.GONE
                    return
                }
                // A null thisWeek becomes an empty list, which then shows no rows.
                mEarningIncomeAdapter = EarningIncomeAdapter(mContext!!, (result.thisWeek
                        ?: ArrayList<EarningIncomeModel>()) as MutableList<EarningIncomeModel>, EarningIncomeAdapter.AdapterType.VIEW_WEEKDAYS)
                mEarningDetailListView!!.adapter = mEarningIncomeAdapter
                mTotalEarned1TextView!!.text = OutputUtil.getFeeAsString(mContext, result.totalFees, result.currency, true)
                // Each counter is shown as its plain number, for example 3 becomes "3".
                mAcceptedButton!!.text = result.accepted.toString()
                mCompletedButton!!.text = result.completed.toString()
                mUpcomingButton!!.text = result.upcoming.toString()
                mProgressBarRelativeLayout!!.visibility = View.GONE
            }

            override fun onFailure(error: CommonErrorModel) {
                // The overlay is hidden first, whatever the error code is.
                mProgressBarRelativeLayout!!.visibility = View.GONE
                when (error.code) {
                    HttpResultCode.HTTP_SERVER_MAINTENANCE -> {
                        // getString needs the fragment to be attached, so the maintenance dialog
                        // is skipped when it is not.
                        if (isAdded && mContext != null) {
                            CommonDialog.showInfoDialog(mContext!!, R.drawable.ic_sv_maintenance,
                                    getString(R.string.message_title_server_mantenance),
                                    getString(R.string.message_content_server_mantenance))
                        }
                    }
                    HttpResultCode.CODE_CANNOT_CONNECT_INTERNET -> {
                        if (isAdded)
                            NetworkingUtil.showNetworkDialogFragment(fragmentManager)
                    }
                    else -> NetworkingUtil.ShowCommonDialog(mActivity, null, error)
                }
            }

            // Left empty, because the overlay is already hidden in onSuccess and onFailure.
            override fun onCompleted() {}
        })
    }
}
