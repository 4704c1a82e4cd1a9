/*
 * Shows a full-screen dialog listing earning income records that LanlatixAPI returns page by page.
 * Construction inflates the layout, sets up the list and its scroll listener, and requests the
 * first page with an empty nextDate. Each successful response stores the next page key in
 * nextDate. Scrolling near the end adds a placeholder row, removes it a second later, and requests
 * the page for that key. The isLoading and isLoadEnd flags let the scroll listener start only one
 * request at a time and none after the last page.
 */
package com.lanlatix.driver.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.widget.ImageButton
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.driver.R
import com.lanlatix.driver.adapter.EarningIncomeAdapter
import com.lanlatix.driver.constant.HttpResultCode
import com.lanlatix.driver.model.CommonErrorModel
import com.lanlatix.driver.model.EarningIncomeHistoryModel
import com.lanlatix.driver.model.EarningIncomeModel
import com.lanlatix.driver.networking.LanlatixAPI
import com.lanlatix.driver.networking.NetworkingUtil
import com.lanlatix.driver.util.ScreenshotUtil

class EarningHistoryDialog(private val mContext: Context) : Dialog(mContext, R.style.AppTheme) {

    private var mEarningDetailListView: RecyclerView? = null
    private var mProgressBar: ProgressBar? = null
    private var mEarningIncomeAdapter: EarningIncomeAdapter? = null
    /**
     * Holds the first page's records; null entries stand for the temporary loading row.
     */
    private var earningIncomeList: MutableList<EarningIncomeModel?>? = null
    /**
     * Page key sent with each request; empty on the first call, and empty again once a response
     * carries no next page.
     */
    private var nextDate = ""
    private var linearLayoutManager: LinearLayoutManager? = null
    private var handler: Handler? = null
    private var isLoading = false
    /**
     * Becomes true when a response leaves nextDate empty, which stops all further scroll-triggered
     * loads.
     */
    private var isLoadEnd = false

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_earning_history)
        window?.attributes?.windowAnimations = R.style.CommonDialogAnimation
        initUIComponent()
        // The first request goes out with nextDate still empty, and the progress bar stays visible
        // until it answers.
        callApiToGetEarningMoney()
    }

    private fun initUIComponent() {
        handler = Handler(Looper.getMainLooper())

        val mBtnBack = findViewById<ImageButton>(R.id.dialog_earning_history_nav_btn_back)
        mEarningDetailListView = findViewById(R.id.dialog_earning_history_earning_detail_listview)
        mProgressBar = findViewById(R.id.dialog_earning_history_progress_bar)
        mProgressBar?.visibility = View.VISIBLE
        linearLayoutManager = LinearLayoutManager(context)
        mEarningDetailListView?.layoutManager = linearLayoutManager
        mEarningDetailListView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Load more when scroll to bottom
                val visibleItemCount = linearLayoutManager!!.childCount
                val totalItemCount = linearLayoutManager!!.itemCount
                val firstVisibleItem = linearLayoutManager!!.findFirstVisibleItemPosition()

                if (dy > 0) { //check for scroll down
                    if (!isLoading && !isLoadEnd) {
                        // Fires when at most one row is left below the visible ones. For example,
                        // with 20 items and 5 visible, 15 <= firstVisibleItem + 1 holds once
                        // firstVisibleItem reaches 14.
                        if (totalItemCount - visibleItemCount <= firstVisibleItem + 1 && !TextUtils.isEmpty(nextDate)) {
                            // Set before posting so later scroll events don't queue a second load.
                            // It is cleared when the request succeeds or fails.
                            isLoading = true
                            // Adds a null entry at the end of the list to act as the loading row.
                            earningIncomeList!!.add(null)
                            mEarningIncomeAdapter!!.notifyItemInserted(earningIncomeList!!.size - 1)
                            // Remove the loading row after a second, then request the next page
                            handler!!.postDelayed({
                                earningIncomeList!!.removeAt(earningIncomeList!!.size - 1)
                                // After removeAt, the size equals the index that was removed. For
                                // example, 21 items become 20, so position 20 is reported as
                                // removed.
                                mEarningIncomeAdapter!!.notifyItemRemoved(earningIncomeList!!.size)
                                callApiToGetEarningMoney()
                            }, 1000)
                        }
                    }
                }
            }
        })

        mBtnBack.setOnClickListener { dismiss() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenshotUtil.prevent(this)
    }

    private fun callApiToGetEarningMoney() {
        LanlatixAPI.getEarningMoneyBy2Months(mContext, nextDate,
            object : LanlatixAPI.ILanlatixCallback<EarningIncomeHistoryModel?> {
                override fun onSuccess(result: EarningIncomeHistoryModel?) {
                    // Only the first response sets earningIncomeList; later pages are added to the
                    // adapter's own earningList.
                    if (mEarningIncomeAdapter == null) earningIncomeList = result?.earningIncomeList
                    // A missing or empty nextPage becomes "", which ends paging through isLoadEnd
                    // and the scroll check.
                    nextDate = if (TextUtils.isEmpty(result?.pagination?.nextPage)) "" else result?.pagination?.nextPage!!
                    if (mEarningIncomeAdapter == null) {
                        // If the first response has no list, the adapter gets a new empty list
                        // while earningIncomeList stays null.
                        mEarningIncomeAdapter = EarningIncomeAdapter(mContext, earningIncomeList ?:ArrayList(), EarningIncomeAdapter.AdapterType.VIEW_DETAIL)
                        mEarningDetailListView!!.adapter = mEarningIncomeAdapter
                    } else {
                        // map is used only for its side effect: each record is added to the
                        // adapter's list, cast to a MutableList.
                        result?.earningIncomeList?.map {
                            (mEarningIncomeAdapter!!.earningList as MutableList<EarningIncomeModel?>).add(it)
                        }
                        mEarningIncomeAdapter!!.notifyDataSetChanged()
                    }
                    mProgressBar!!.visibility = View.GONE
                    isLoadEnd = TextUtils.isEmpty(nextDate)
                    isLoading = false
                }

                // On failure isLoadEnd and nextDate stay unchanged, so a later scroll retries the
                // same page.
                override fun onFailure(error: CommonErrorModel) {
                    mProgressBar!!.visibility = View.GONE
                    isLoading = false
                    // Lost connections fail without a message; any other error is shown in the
                    // common error dialog.
                    if (error.code != HttpResultCode.CODE_CANNOT_CONNECT_INTERNET) {
                        NetworkingUtil.ShowCommonDialog(mContext, null, error)
                    }
                }

                override fun onCompleted() {}
            })
    }

}
