/*
 * Global-layout listener that shortens a TextView to a line limit and appends an expand label. It
 * runs once, after the view is laid out, when line positions are known. It cuts the raw content so
 * that the label fits at the end of the last allowed line. Then it hands the shortened HTML text
 * to OutputUtil.addClickablePartTextViewResizable to make the label clickable. Single-line text,
 * or a cut that would fall outside the content, shows the full content unchanged.
 */
package com.lanlatix.driver.util

import android.content.Context
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.ViewTreeObserver
import android.widget.TextView

class ResizableTextLayoutListener(
    private val tv: TextView,
    private val maxLine: Int,
    private val expandText: String,
    private val content: String,
    private val mContext: Context,
    private val viewMore: Boolean
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val tv = tv
        // Detaches first so that the text changes below, which trigger another layout pass, do not
        // re-enter this method.
        tv.viewTreeObserver.removeGlobalOnLayoutListener(this)
        if (tv.lineCount > 1) {
            // The cut applies only when a positive limit is set and the text reaches that many
            // lines.
            if (maxLine > 0 && tv.lineCount >= maxLine) {
                val lineEndIndex = tv.layout.getLineEnd(maxLine - 1)
                // Leaves room for a space plus the label. For example, with the line ending at 120
                // and a 9-character label, content is cut at 110, so 110 + 1 + 9 = 120 characters
                // fill the line exactly.
                if (
                    lineEndIndex - (expandText.length + 1) > 0 &&
                    lineEndIndex - (expandText.length + 1) <= content.length
                ) {
                    val newTextSequence = content.subSequence(
                        0, lineEndIndex - (expandText.length + 1)
                    ).toString() + " " + expandText
                    tv.text = newTextSequence
                    // LinkMovementMethod is what lets clickable spans on the label receive taps.
                    tv.movementMethod =
                        LinkMovementMethod.getInstance()
                    // The plain text just assigned is parsed as HTML and passed with the original
                    // content, so the clickable label can restore or re-shorten the full text.
                    tv.setText(
                        OutputUtil
                            .addClickablePartTextViewResizable(
                                mContext,
                                Html.fromHtml(
                                    tv.text.toString()
                                ),
                                this@ResizableTextLayoutListener.tv,
                                content,
                                expandText,
                                viewMore
                            ),
                        TextView.BufferType.SPANNABLE
                    )
                } else {
                    tv.text = content
                }
            } else {
                // With no limit, or fewer lines than the limit, the label is appended after the
                // end of the last laid-out line instead of replacing characters.
                val lineEndIndex = tv.layout.getLineEnd(tv.layout.lineCount - 1)
                if (lineEndIndex > 0) {
                    val newTextSequence = content.subSequence(
                        0, lineEndIndex
                    ).toString() + " " + expandText
                    tv.text = newTextSequence
                    tv.movementMethod =
                        LinkMovementMethod.getInstance()
                    tv.setText(
                        OutputUtil
                            .addClickablePartTextViewResizable(
                                mContext,
                                Html.fromHtml(
                                    tv.text.toString()
                                ),
                                this@ResizableTextLayoutListener.tv,
                                content,
                                expandText,
                                viewMore
                            ),
                        TextView.BufferType.SPANNABLE
                    )
                } else {
                    tv.text = content
                }
            }
        } else {
            // Text that fits on one line never gets a label.
            tv.text = content
        }
    }
}
