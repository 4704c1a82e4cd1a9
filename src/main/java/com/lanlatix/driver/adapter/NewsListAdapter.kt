/*
 * Shows news items as RecyclerView rows with a title, a formatted date, an optional photo and HTML
 * content that expands from a two-line preview to the full text. onBindViewHolder converts the
 * HTML and replaces each URLSpan with a MyURLSpan so link taps are routed inside the app. It then
 * puts the same spannable into both the preview and the full TextView. A one-shot layout listener
 * leaves the row fixed open when the preview fits in two lines. Otherwise taps on the row or the
 * full text call onExpandableView, which swaps the two views and the arrow icon.
 */
package com.lanlatix.driver.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.driver.R
import com.lanlatix.driver.activity.WebViewActivity
import com.lanlatix.driver.data.news.model.NewsModel
import com.lanlatix.driver.ui.util.CommonUIUtil
import com.lanlatix.driver.ui.util.ImageLoaderUtil
import com.lanlatix.driver.ui.widget.EllipsizingTextView
import com.lanlatix.driver.util.TimestampUtils

class NewsListAdapter(
    private val mContext: Context,
    private val mNewsList: List<NewsModel>
) : RecyclerView.Adapter<NewsListAdapter.ItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(
            LayoutInflater.from(mContext).inflate(R.layout.item_list_news, parent, false)
        )
    }

    override fun onBindViewHolder(viewHolder: ItemViewHolder, position: Int) {
        // RecyclerView only binds positions below getItemCount, so this index stays within
        // mNewsList.
        val model = mNewsList[position]

        viewHolder.mNewsTitleTextView.text = model.title
        viewHolder.mContentTempTextView.text = Html.fromHtml(model.content)
        viewHolder.mContentTempTextView.maxLines = 2
        viewHolder.mDateCreatedTextView.text = TimestampUtils.getDateFromTimestamp(
            model.createdAt, "EE, d MMMM yyyy")
        // Holders are recycled, so every bind resets the row to collapsed: down arrow, preview
        // shown, full text hidden. This clears any expanded state left by the item bound before.
        viewHolder.mIndicatorImageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.arrow_down))
        viewHolder.mIndicatorImageView.visibility = View.VISIBLE
        viewHolder.mContentTempTextView.visibility = View.VISIBLE
        viewHolder.mContentTextView.visibility = View.GONE

        // TextUtils.isEmpty is true for both null and "". Hiding the image in that case stops a
        // recycled row from keeping an earlier item's photo.
        if (!TextUtils.isEmpty(model.photoUrl)){
            viewHolder.mMainImageView.visibility = View.VISIBLE
            ImageLoaderUtil.loadImageViewNotPlaceholder(mContext, model.photoUrl, viewHolder.mMainImageView)
        } else {
            viewHolder.mMainImageView.visibility = View.GONE
        }

        // The full view gets the converted HTML first so that its text can be read back and its
        // spans rewritten below.
        viewHolder.mContentTextView.text = Html.fromHtml(model.content)

        val text = viewHolder.mContentTextView.text
        // This gives a mutable copy, so spans can be removed and added without touching the
        // TextView until it is set again.
        val spannable = SpannableStringBuilder.valueOf(text)
        // Only URLSpans are collected, which are the anchors produced by Html.fromHtml.
        val spans = spannable.getSpans(0, text.length, URLSpan::class.java)

        if (spans != null && spans.isNotEmpty()) {
            for (span in spans) {
                // Start and end are read before removeSpan, because a removed span no longer
                // reports a position.
                val start = spannable.getSpanStart(span)
                val end = spannable.getSpanEnd(span)

                // Remove the old span from the spannable
                spannable.removeSpan(span)

                // Replace it with a span that handles the link inside the app

                spannable.setSpan(MyURLSpan(mContext, span.url, model.title ?: ""), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        // With autoLinkMask at 0, setting the text does not run automatic link detection, which
        // could add plain URLSpans beside the custom ones.
        viewHolder.mContentTextView.autoLinkMask = 0
        viewHolder.mContentTextView.text = spannable
        // Both views show the same spannable, so links behave the same whether the row is
        // collapsed or expanded.
        viewHolder.mContentTempTextView.text = spannable

        // The row container and the full text both toggle the same three views.
        viewHolder.mViewBoundLinearLayout.setOnClickListener {
            onExpandableView(viewHolder.mContentTextView, viewHolder.mContentTempTextView, viewHolder.mIndicatorImageView)
        }
        viewHolder.mContentTextView.setOnClickListener {
            onExpandableView(viewHolder.mContentTextView, viewHolder.mContentTempTextView, viewHolder.mIndicatorImageView)
        }

        // Each bind registers a new listener, and it removes itself on its first call, so it runs
        // once per bind after the preview has a layout and a real lineCount.
        viewHolder.mContentTempTextView.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    viewHolder.mContentTempTextView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                     // If the preview takes two lines or fewer, there is nothing to expand. The
                     // full view is shown and the arrow hidden. If it takes more, for example
                     // five, the row stays collapsed with the down arrow.
                     if (viewHolder.mContentTempTextView.lineCount <= 2){
                        viewHolder.mContentTextView.visibility = View.VISIBLE
                        viewHolder.mContentTempTextView.visibility = View.GONE
                        viewHolder.mIndicatorImageView.visibility = View.GONE
                        // These run after setOnClickListener, which makes views clickable. They
                        // turn the toggle off for short items. The next bind calls
                        // setOnClickListener again, which turns it back on.
                        viewHolder.mViewBoundLinearLayout.isClickable = false
                        viewHolder.mContentTextView.isClickable = false
                    }

                    Log.e("isEllipsis", "${viewHolder.mContentTempTextView.lineCount}")
                }
            })

    }

    override fun getItemCount(): Int {
        return mNewsList.size
    }

    /**
     * The current visibility of the preview decides the direction. A visible preview means the row
     * expands and the arrow points up; otherwise it collapses and the arrow points down.
     */
    private fun onExpandableView(mContentTextView: TextView, mContentTempTextView: TextView, mIndicatorImageView: ImageView) {
        if (mContentTempTextView.visibility == View.VISIBLE) {
            mIndicatorImageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.arrow_up))
            mContentTempTextView.visibility = View.GONE
            mContentTextView.visibility = View.VISIBLE
        } else {
            mIndicatorImageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.arrow_down))
            mContentTempTextView.visibility = View.VISIBLE
            mContentTextView.visibility = View.GONE
        }
    }

    /**
     * Each view is looked up once when the holder is created and reused on every bind.
     */
    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mNewsTitleTextView: TextView = itemView.findViewById(R.id.item_list_news_lbl_title)
        val mDateCreatedTextView: TextView = itemView.findViewById(R.id.item_list_news_lbl_date_created)
        val mContentTextView: TextView = itemView.findViewById(R.id.item_list_news_lbl_content)
        val mContentTempTextView: EllipsizingTextView = itemView.findViewById(R.id.item_list_news_lbl_content_temp)
        val mMainImageView: ImageView = itemView.findViewById(R.id.item_list_news_img_main)
        val mIndicatorImageView: ImageView = itemView.findViewById(R.id.item_list_news_img_indicator)
        val mViewBoundLinearLayout: LinearLayout = itemView.findViewById(R.id.item_list_news_ll_bound)
    }

    /**
     * Routes a link tap by the form of its URL: phone, mail, FAQ deep link, or in-app web page.
     */
    inner class MyURLSpan(private val mContext: Context, private val mUrl: String, private val mTitle: String) : ClickableSpan() {

        override fun onClick(widget: View) {
            // A "tel" URL opens the dialer with the number filled in; ACTION_DIAL does not place
            // the call.
            if (mUrl.startsWith("tel")) {
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse(mUrl)
                mContext.startActivity(intent)
            } else if (mUrl.startsWith("mailto")) {
                // A "mailto" URL opens a chooser titled with the app name, with empty subject and
                // body extras.
                val intent = Intent(Intent.ACTION_SENDTO, Uri.parse(mUrl))
                intent.putExtra(Intent.EXTRA_SUBJECT, "")
                intent.putExtra(Intent.EXTRA_TEXT, "")
                mContext.startActivity(
                    Intent.createChooser(
                        intent,
                        mContext.getString(R.string.app_name)
                    )
                )
            } else {
                // Any URL containing one of these substrings goes to
                // CommonUIUtil.showFreshchatFAQWithDeepLinking with the full URL; every other URL
                // opens in WebViewActivity.
                if (mUrl.contains("driver-faq") || mUrl.contains("lanlatix-driver") || mUrl.contains("transportify-driver")) {
                    CommonUIUtil.showFreshchatFAQWithDeepLinking(mContext, mUrl)
                } else {
                    val intent = Intent(mContext, WebViewActivity::class.java)
                    // The news item's title is passed with the URL under the bundle keys used
                    // here.
                    intent.putExtra("BUNDLE_WEBVIEW_TITLE", mTitle)
                    intent.putExtra("BUNDLE_WEBVIEW_URL", mUrl)
                    mContext.startActivity(intent)
                    (mContext as Activity).overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
                }
            }

        }
    }
}
