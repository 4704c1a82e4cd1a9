/*
 * Backs a RecyclerView chat list: each MessageItem is sorted by author and media into one of six
 * view types, inflated into a matching holder, and bound with timestamp, bubble shape, margins and
 * media state. getItemViewType compares the item's author with the identity given to setIdentity,
 * so that call must come before the list is laid out. Holders read the adapter's shared items
 * list, context and userAvatar, and look at the previous item to decide whether a bubble starts a
 * new run by one author. Taps on media views go to the optional MessageAdapterListener with the
 * bound position and item.
 */
package com.lanlatix.driver.chat

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.driver.R
import com.lanlatix.driver.util.TimestampUtils
import com.squareup.picasso.Picasso
import com.twilio.conversations.Message
import java.util.Locale

/**
 * Row classification happens twice: getItemViewType picks a type code, onCreateViewHolder builds a
 * holder class for that code, and onBindViewHolder casts back to that class, so the three must
 * stay in step.
 */
class MessageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used to inflate layouts and to resolve dimensions; it is declared nullable but the only
     * constructor sets it, and the bind methods dereference it with !!.
     */
    private var context: Context?
    var items: ArrayList<MessageItem>?
    private var userAvatar: String? = null
    /**
     * Stays null until setIdentity runs, and isOtherType dereferences it with !!, so any view-type
     * lookup before that throws NullPointerException.
     */
    private var identity: String? = null
    /**
     * Every click handler checks this for null at click time, so taps are dropped while no
     * listener is set and work as soon as one is.
     */
    private var mListener: MessageAdapterListener? = null

    @JvmOverloads
    constructor(context: Context, messageItems: ArrayList<MessageItem>, userAvatar: String? = null) {
        this.context = context
        this.items = messageItems
        this.userAvatar = userAvatar
    }

    fun setListener(mListener: MessageAdapterListener) {
        this.mListener = mListener
    }

    fun setAvatar(userAvatar: String) {
        this.userAvatar = userAvatar
        // Rebinds every row, because the avatar is drawn inside each other-author bubble that
        // begins a run.
        notifyDataSetChanged()
    }

    /**
     * Inflates the layout for the code returned by getItemViewType; passing the parent with
     * attachToRoot false lets the RecyclerView attach the view itself, and any code outside the
     * six constants throws IllegalArgumentException.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_MESSAGE_OTHER -> {
                val otherMessageView: View = LayoutInflater.from(context)
                    .inflate(R.layout.item_message_other_layout, viewGroup, false)
                OtherMessageHolder(otherMessageView)
            }
            VIEW_TYPE_MESSAGE_ME -> {
                val myMessageView: View = LayoutInflater.from(context)
                    .inflate(R.layout.item_message_me_layout, viewGroup, false)
                MyMessageHolder(myMessageView)
            }
            VIEW_TYPE_IMAGE_MESSAGE_OTHER -> {
                val otherImageView: View = LayoutInflater.from(context)
                    .inflate(R.layout.item_image_message_other_layout, viewGroup, false)
                OtherImageMessageHolder(otherImageView)
            }
            VIEW_TYPE_IMAGE_MESSAGE_ME -> {
                val myImageView: View = LayoutInflater.from(context)
                    .inflate(R.layout.item_image_message_me_layout, viewGroup, false)
                MyImageMessageHolder(myImageView)
            }
            VIEW_TYPE_FILE_MESSAGE_OTHER -> {
                val otherFileView: View = LayoutInflater.from(context)
                    .inflate(R.layout.item_file_message_other_layout, viewGroup, false)
                OtherFileMessageHolder(otherFileView)
            }
            VIEW_TYPE_FILE_MESSAGE_ME -> {
                val myFileView: View = LayoutInflater.from(context)
                    .inflate(R.layout.item_file_message_me_layout, viewGroup, false)
                MyFileMessageHolder(myFileView)
            }
            else -> throw IllegalArgumentException("Wrong item message type")
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Indexes straight into items; RecyclerView asks only for positions below getItemCount,
        // which reads the same list.
        val messageItem: MessageItem = items!![position]
        return getType(messageItem)
    }

    /**
     * Example: an item whose author differs from identity, with no Message and mediaType
     * "image/jpeg", goes to getOtherType and comes out as VIEW_TYPE_IMAGE_MESSAGE_OTHER (3).
     */
    private fun getType(messageItem: MessageItem): Int {
        return if (isOtherType(messageItem)) {
            getOtherType(messageItem)
        } else {
            getMyType(messageItem)
        }
    }

    private fun isOtherType(messageItem: MessageItem): Boolean {
        // The ignoreCase comparison means "Alice" and "alice" both count as the current user.
        return !messageItem.author.equals(identity!!, ignoreCase = true)
    }

    private fun getMyType(messageItem: MessageItem): Int {
        // A Twilio Message without media always renders as plain text whatever mediaType holds;
        // items with no Message fall through to the mediaType checks.
        if (messageItem.message != null && messageItem.message?.hasMedia() == false) {
            return VIEW_TYPE_MESSAGE_ME
        } else if (TextUtils.isEmpty(messageItem.mediaType) ||
            messageItem.mediaType == MessageItem.MediaStatus.AUTO_GENERATE.toString()
        ) {
            // An empty mediaType or the AUTO_GENERATE marker also uses the text layout for the
            // current user.
            return VIEW_TYPE_MESSAGE_ME
        } else if (messageItem.mediaType?.contains("image/") == true) {
            // Any MIME type containing "image/", such as "image/png", picks the image layout;
            // everything else, for example "application/pdf", picks the file layout.
            return VIEW_TYPE_IMAGE_MESSAGE_ME
        } else {
            return VIEW_TYPE_FILE_MESSAGE_ME
        }
    }

    /**
     * Same as getMyType but without the empty or AUTO_GENERATE check, so another author's item
     * with no Message and no mediaType falls through to VIEW_TYPE_FILE_MESSAGE_OTHER.
     */
    private fun getOtherType(messageItem: MessageItem): Int {
        if (messageItem.message != null && messageItem.message?.hasMedia() == false) {
            return VIEW_TYPE_MESSAGE_OTHER
        } else if (messageItem.mediaType?.contains("image/") == true) {
            return VIEW_TYPE_IMAGE_MESSAGE_OTHER
        } else {
            return VIEW_TYPE_FILE_MESSAGE_OTHER
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val messageItem: MessageItem = items!![position]
        // Switches on the holder's own view type instead of recomputing it, so each cast matches
        // the class onCreateViewHolder created for that code.
        when (viewHolder.getItemViewType()) {
            VIEW_TYPE_MESSAGE_OTHER -> {
                val otherMessageHolder = viewHolder as OtherMessageHolder
                otherMessageHolder.bind(position, messageItem)
            }
            VIEW_TYPE_IMAGE_MESSAGE_OTHER -> {
                val otherImageMessageHolder = viewHolder as OtherImageMessageHolder
                otherImageMessageHolder.bind(position, messageItem)
            }
            VIEW_TYPE_FILE_MESSAGE_OTHER -> {
                val otherFileMessageHolder = viewHolder as OtherFileMessageHolder
                otherFileMessageHolder.bind(position, messageItem)
            }
            VIEW_TYPE_MESSAGE_ME -> {
                val viewHolderMy = viewHolder as MyMessageHolder
                viewHolderMy.bind(position, messageItem)
            }
            VIEW_TYPE_IMAGE_MESSAGE_ME -> {
                val myImageMessageHolder = viewHolder as MyImageMessageHolder
                myImageMessageHolder.bind(position, messageItem)
            }
            VIEW_TYPE_FILE_MESSAGE_ME -> {
                val myFileMessageHolder = viewHolder as MyFileMessageHolder
                myFileMessageHolder.bind(position, messageItem)
            }
        }
    }

    override fun getItemCount(): Int {
        // items is a public var, so assigning null to it makes this and every other items!! access
        // throw.
        return items!!.size
    }

    /**
     * Stores the given list reference as is and rebinds everything; later changes to that list
     * show on the next bind but need their own notify call to be laid out.
     */
    fun setMessageItems(messageItemsInput: ArrayList<MessageItem>) {
        items = messageItemsInput
        notifyDataSetChanged()
    }

    /**
     * Does not notify; call it before the adapter is attached, or follow it with setMessageItems
     * so that view types are computed again.
     */
    fun setIdentity(identity: String) {
        this.identity = identity
    }

    fun getItemAt(position: Int): MessageItem {
        // Lets callers map a position back to its item; a position outside the list throws
        // IndexOutOfBoundsException.
        return items!![position]
    }

    /**
     * Shared binding for the current user's bubbles: right-side bubble, timestamp, sending
     * indicator and row margins. Subclasses call super.bind first and then fill in their content.
     */
    private open inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var view: View
        var bubble: View
        var timestamp: TextView
        var sent: View
        var progressBar: ProgressBar

        open fun bind(position: Int, messageItem: MessageItem) {
            // Timestamps are always formatted with the fixed country code "vn", not the device
            // locale.
            timestamp.setText(
                TimestampUtils.getDayTimeByCountryCode(
                    context,
                    messageItem.timeStamp, "vn"
                )
            )
            // The row's existing LayoutParams are changed in place; the cast assumes the row sits
            // in a RecyclerView.
            val params: RecyclerView.LayoutParams =
                view.getLayoutParams() as RecyclerView.LayoutParams
            // The large margin on the left and the default one on the right push the user's
            // bubbles toward the right edge; OtherViewHolder swaps the two.
            val sideMargin: Int =
                context!!.getResources().getDimension(R.dimen.margin_component_x_large).toInt()
            val side: Int =
                context!!.getResources().getDimension(R.dimen.padding_component_default).toInt()
            val top: Int
            val bottom: Int
            // AUTO_GENERATE items always draw as a continuation, with a small top gap and the sub
            // bubble, whoever sent the previous item.
            if (messageItem.mediaType == MessageItem.MediaStatus.AUTO_GENERATE.toString()) {
                top = context!!.getResources().getDimension(R.dimen.chat_item_padding_small).toInt()
                bottom = 0
                bubble.setBackgroundResource(R.drawable.chat_bubble_right_sub)
            } else {
                // Example: with items [me, me, other], position 1 matches position 0's author and
                // gets the small gap and sub bubble, while position 0 has no previous item and
                // gets the medium gap and main bubble.
                if (position > 0 && items!![position - 1].author
                        .equals(messageItem.author, ignoreCase = true)
                ) {
                    // Previous message is from same author, make this sub
                    top = context!!.getResources().getDimension(R.dimen.chat_item_padding_small)
                        .toInt()
                    bottom = 0
                    bubble.setBackgroundResource(R.drawable.chat_bubble_right_sub)
                } else {
                    // Previous message was from different author, make this main
                    top = context!!.getResources()
                        .getDimension(R.dimen.chat_item_padding_medium_1).toInt()
                    bottom = 0
                    bubble.setBackgroundResource(R.drawable.chat_bubble_right_main)
                }
            }

            // Show the sending progress until the message is sent
            if (messageItem.isSend) {
                // While isSend is false the spinner stays visible; the image and file subclasses
                // hide progressBar again after this call and use their own pbLoading instead.
                progressBar.setVisibility(View.GONE)
                sent.setVisibility(View.VISIBLE)
            } else {
                sent.setVisibility(View.GONE)
                progressBar.setVisibility(View.VISIBLE)
            }

            // If there is no next message then make this EOL
            if (position == getItemCount() - 1) {
                // Only the last row gets a bottom margin: with 5 items only position 4 gets
                // chat_item_padding_medium_1 below it, and every other row keeps the bottom of 0
                // set above.
                params.setMargins(
                    sideMargin,
                    top,
                    side,
                    context!!.getResources().getDimension(R.dimen.chat_item_padding_medium_1).toInt()
                )
            } else {
                params.setMargins(sideMargin, top, side, bottom)
            }
        }

        /**
         * Views are looked up once per holder and reused on every later bind of the recycled row.
         */
        init {
            this.view = view
            bubble = view.findViewById(R.id.item_messsage_right_bubble_view)
            timestamp = view.findViewById(R.id.item_messsage_right_timestamp_textview)
            sent = view.findViewById(R.id.item_messsage_right_sent_view)
            progressBar = view.findViewById(R.id.item_messsage_right_progressbar)
        }
    }

    /**
     * Plain-text row for the current user; sets the body after the shared layout work.
     */
    private inner class MyMessageHolder(view: View) : MyViewHolder(view) {
        var message: TextView

        override fun bind(position: Int, messageItem: MessageItem) {
            super.bind(position, messageItem)
            message.setText(messageItem.messageBody)
        }

        init {
            message = view.findViewById(R.id.item_messsage_right_message_textview)
        }
    }

    /**
     * Shared binding for other authors' bubbles: left-side bubble, timestamp, avatar and margins,
     * with the same first-of-run and last-row rules as MyViewHolder but no sending indicator.
     */
    private open inner class OtherViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var view: View
        var bubble: View
        var timestamp: TextView
        var imageView: ImageView

        open fun bind(position: Int, messageItem: MessageItem) {
            timestamp.setText(
                TimestampUtils.getDayTimeByCountryCode(
                    context,
                    messageItem.timeStamp, "vn"
                )
            )
            val params: RecyclerView.LayoutParams =
                view.getLayoutParams() as RecyclerView.LayoutParams
            val sideMargin: Int =
                context!!.getResources().getDimension(R.dimen.padding_component_default).toInt()
            val side: Int =
                context!!.getResources().getDimension(R.dimen.margin_component_x_large).toInt()
            val top: Int
            val bottom: Int
            // There is no AUTO_GENERATE special case here; only the previous item's author decides
            // between main and sub.
            if (position > 0 && items!![position - 1].author
                    .equals(messageItem.author, ignoreCase = true)
            ) {
                // Previous message is from same author, make this sub
                top = context!!.getResources().getDimension(R.dimen.chat_item_padding_small).toInt()
                bottom = 0
                bubble.setBackgroundResource(R.drawable.chat_bubble_left_sub)
                // INVISIBLE rather than GONE keeps the avatar's space, so continuation bubbles
                // line up with the first bubble of the run.
                imageView.setVisibility(View.INVISIBLE)
            } else {
                // Previous message was from different author, make this main
                top =
                    context!!.getResources().getDimension(R.dimen.chat_item_padding_medium_1).toInt()
                bottom = 0
                bubble.setBackgroundResource(R.drawable.chat_bubble_left_main)
                imageView.setVisibility(View.VISIBLE)
                // Null, empty or the literal "missing.png" all fall back to the bundled noavatar
                // drawable; any other string goes to Picasso as the image location.
                if (userAvatar == null || userAvatar!!.isEmpty() || userAvatar == "missing.png") {
                    imageView.setImageResource(R.drawable.noavatar)
                } else {
                    // fit() sizes the request to the ImageView and noFade() skips the fade-in
                    // animation.
                    Picasso.get().load(userAvatar).fit().noFade().into(imageView)
                }
            }

            // If there is no next message then make this EOL
            if (position == getItemCount() - 1) {
                // Same last-row rule as MyViewHolder, with the side margins mirrored.
                params.setMargins(
                    sideMargin,
                    top,
                    side,
                    context!!.getResources().getDimension(R.dimen.chat_item_padding_medium_1).toInt()
                )
            } else {
                params.setMargins(sideMargin, top, side, bottom)
            }
        }

        init {
            this.view = view
            bubble = view.findViewById(R.id.item_messsage_left_bubble_view)
            timestamp = view.findViewById(R.id.item_messsage_left_timestamp_textview)
            imageView = view.findViewById(R.id.item_messsage_left_layout_avatar_imageview)
        }
    }

    /**
     * Plain-text row for other authors; sets the body after the shared layout work.
     */
    private inner class OtherMessageHolder(view: View) : OtherViewHolder(view) {
        var message: TextView

        override fun bind(position: Int, messageItem: MessageItem) {
            super.bind(position, messageItem)
            message.setText(messageItem.messageBody)
        }

        init {
            message = view.findViewById(R.id.item_messsage_left_message_textview)
        }
    }

    /**
     * Image row for the current user; it shows exactly one of the content image, download button,
     * loading spinner or retry button, according to mediaStatus.
     */
    private inner class MyImageMessageHolder(view: View) : MyViewHolder(view) {
        var ivContent: ImageView
        var ivDownload: ImageView
        var ivRetry: ImageView
        var pbLoading: ProgressBar

        override fun bind(position: Int, messageItem: MessageItem) {
            super.bind(position, messageItem)
            // Hides the sending spinner that super.bind shows when isSend is false; image rows
            // report progress only through pbLoading.
            progressBar.setVisibility(View.GONE)
            when (messageItem.mediaStatus) {
                MessageItem.MediaStatus.RECEIVED -> {
                    ivContent.setVisibility(View.VISIBLE)
                    // mediaUri is parsed into a Uri, and Picasso center-crops the image it points
                    // to into the content view.
                    val imageUri: Uri = Uri.parse(messageItem.mediaUri)
                    Picasso.get().load(imageUri).fit().centerCrop().into(ivContent)
                    pbLoading.setVisibility(View.GONE)
                    ivDownload.setVisibility(View.GONE)
                    ivRetry.setVisibility(View.GONE)
                }
                MessageItem.MediaStatus.DOWNLOAD -> {
                    ivContent.setVisibility(View.GONE)
                    pbLoading.setVisibility(View.GONE)
                    ivDownload.setVisibility(View.VISIBLE)
                    ivRetry.setVisibility(View.GONE)
                }
                MessageItem.MediaStatus.DOWNLOADING -> {
                    ivContent.setVisibility(View.GONE)
                    pbLoading.setVisibility(View.VISIBLE)
                    ivDownload.setVisibility(View.GONE)
                    ivRetry.setVisibility(View.GONE)
                }
                MessageItem.MediaStatus.FAILED_DOWNLOAD, MessageItem.MediaStatus.FAILED_UPLOAD -> {
                    ivContent.setVisibility(View.GONE)
                    pbLoading.setVisibility(View.GONE)
                    ivDownload.setVisibility(View.GONE)
                    ivRetry.setVisibility(View.VISIBLE)
                }
                else -> return
            }
            // For any mediaStatus not handled above the method has already returned, so visibility
            // and listeners stay as an earlier bind of this recycled holder left them.
            ivContent.setOnClickListener(View.OnClickListener { view ->
                if (mListener != null) {
                    mListener!!.onMessageClicked(messageItem)
                }
            })
            // position is captured at bind time, so the callback receives the position the row had
            // when it was bound, not one looked up at click time.
            ivDownload.setOnClickListener(View.OnClickListener { view ->
                if (mListener != null) {
                    mListener!!.onDownloadBtnClicked(position, messageItem)
                }
            })
            // Retry is reported for both FAILED_DOWNLOAD and FAILED_UPLOAD; the listener tells
            // them apart by the item's mediaStatus.
            ivRetry.setOnClickListener(View.OnClickListener { view ->
                if (mListener != null) {
                    mListener!!.onRetryBtnClicked(position, messageItem)
                }
            })
        }

        init {
            ivContent = view.findViewById(R.id.iv_content)
            ivDownload = view.findViewById(R.id.iv_download)
            ivRetry = view.findViewById(R.id.iv_retry)
            pbLoading = view.findViewById(R.id.pb_loading)
        }
    }

    /**
     * File row for the current user: a type icon and file name once received, otherwise a download
     * button, spinner or retry button.
     */
    private inner class MyFileMessageHolder(view: View) : MyViewHolder(view) {
        var ivHolder: ImageView
        var tvFileName: TextView
        var ivDownload: ImageView
        var ivRetry: ImageView
        var pbLoading: ProgressBar

        override fun bind(position: Int, messageItem: MessageItem) {
            super.bind(position, messageItem)
            progressBar.setVisibility(View.GONE)
            // The icon comes from the MIME type: "application/pdf" gets ic_pdf, and anything else,
            // including a null mediaType, gets ic_word.
            val iconResource: Int =
                if (messageItem.mediaType
                        ?.lowercase(Locale.getDefault())?.contains("pdf") == true) {
                    R.drawable.ic_pdf
                } else {
                    R.drawable.ic_word
                }
            when (messageItem.mediaStatus) {
                MessageItem.MediaStatus.RECEIVED -> {
                    val fileName: String
                    // The name comes from the attached Twilio Message's media when there is one,
                    // otherwise from the item's own fileName; a missing name shows as an empty
                    // string.
                    fileName = if (messageItem.message != null) {
                        messageItem.message?.getMediaFileName() ?: ""
                    } else {
                        messageItem.fileName ?: ""
                    }
                    ivHolder.setVisibility(View.VISIBLE)
                    ivHolder.setImageResource(iconResource)
                    tvFileName.setText(fileName)
                    tvFileName.setVisibility(View.VISIBLE)
                    pbLoading.setVisibility(View.GONE)
                    ivDownload.setVisibility(View.GONE)
                    ivRetry.setVisibility(View.GONE)
                }
                MessageItem.MediaStatus.DOWNLOAD -> {
                    // Icon and name are hidden in every state other than RECEIVED, so only the
                    // action button or the spinner shows.
                    ivHolder.setVisibility(View.GONE)
                    tvFileName.setVisibility(View.GONE)
                    pbLoading.setVisibility(View.GONE)
                    ivDownload.setVisibility(View.VISIBLE)
                    ivRetry.setVisibility(View.GONE)
                }
                MessageItem.MediaStatus.DOWNLOADING -> {
                    ivHolder.setVisibility(View.GONE)
                    tvFileName.setVisibility(View.GONE)
                    pbLoading.setVisibility(View.VISIBLE)
                    ivDownload.setVisibility(View.GONE)
                    ivRetry.setVisibility(View.GONE)
                }
                MessageItem.MediaStatus.FAILED_DOWNLOAD, MessageItem.MediaStatus.FAILED_UPLOAD -> {
                    ivHolder.setVisibility(View.GONE)
                    tvFileName.setVisibility(View.GONE)
                    pbLoading.setVisibility(View.GONE)
                    ivDownload.setVisibility(View.GONE)
                    ivRetry.setVisibility(View.VISIBLE)
                }
                else -> return
            }
            // Tapping the file icon reports onMessageClicked; the download and retry buttons also
            // pass the bound position.
            ivHolder.setOnClickListener(View.OnClickListener { view ->
                if (mListener != null) {
                    mListener!!.onMessageClicked(messageItem)
                }
            })
            ivDownload.setOnClickListener(View.OnClickListener { view ->
                if (mListener != null) {
                    mListener!!.onDownloadBtnClicked(position, messageItem)
                }
            })
            ivRetry.setOnClickListener(View.OnClickListener { view ->
                if (mListener != null) {
                    mListener!!.onRetryBtnClicked(position, messageItem)
                }
            })
        }

        init {
            ivHolder = view.findViewById(R.id.iv_holder)
            tvFileName = view.findViewById(R.id.tv_file_name)
            ivDownload = view.findViewById(R.id.iv_download)
            ivRetry = view.findViewById(R.id.iv_retry)
            pbLoading = view.findViewById(R.id.pb_loading)
        }
    }

    /**
     * Image row for other authors; same state handling as MyImageMessageHolder but with no sending
     * spinner to hide, because OtherViewHolder has none.
     */
    private inner class OtherImageMessageHolder(view: View) : OtherViewHolder(view) {
        var ivContent: ImageView
        var ivDownload: ImageView
        var ivRetry: ImageView
        var pbLoading: ProgressBar

        override fun bind(position: Int, messageItem: MessageItem) {
            super.bind(position, messageItem)
            when (messageItem.mediaStatus) {
                MessageItem.MediaStatus.RECEIVED -> {
                    ivContent.setVisibility(View.VISIBLE)
                    val imageUri: Uri = Uri.parse(messageItem.mediaUri)
                    Picasso.get().load(imageUri).fit().centerCrop().into(ivContent)
                    pbLoading.setVisibility(View.GONE)
                    ivDownload.setVisibility(View.GONE)
                    ivRetry.setVisibility(View.GONE)
                }
                MessageItem.MediaStatus.DOWNLOAD -> {
                    ivContent.setVisibility(View.GONE)
                    pbLoading.setVisibility(View.GONE)
                    ivDownload.setVisibility(View.VISIBLE)
                    ivRetry.setVisibility(View.GONE)
                }
                MessageItem.MediaStatus.DOWNLOADING -> {
                    ivContent.setVisibility(View.GONE)
                    pbLoading.setVisibility(View.VISIBLE)
                    ivDownload.setVisibility(View.GONE)
                    ivRetry.setVisibility(View.GONE)
                }
                MessageItem.MediaStatus.FAILED_DOWNLOAD, MessageItem.MediaStatus.FAILED_UPLOAD -> {
                    ivContent.setVisibility(View.GONE)
                    pbLoading.setVisibility(View.GONE)
                    ivDownload.setVisibility(View.GONE)
                    ivRetry.setVisibility(View.VISIBLE)
                }
                else -> return
            }
            ivContent.setOnClickListener(View.OnClickListener { view ->
                if (mListener != null) {
                    mListener!!.onMessageClicked(messageItem)
                }
            })
            ivDownload.setOnClickListener(View.OnClickListener { view ->
                if (mListener != null) {
                    mListener!!.onDownloadBtnClicked(position, messageItem)
                }
            })
            ivRetry.setOnClickListener(View.OnClickListener { view ->
                if (mListener != null) {
                    mListener!!.onRetryBtnClicked(position, messageItem)
                }
            })
        }

        init {
            ivContent = view.findViewById(R.id.iv_content)
            ivDownload = view.findViewById(R.id.iv_download)
            ivRetry = view.findViewById(R.id.iv_retry)
            pbLoading = view.findViewById(R.id.pb_loading)
        }
    }

    /**
     * File row for other authors; the same as MyFileMessageHolder apart from the left-side base
     * binding.
     */
    private inner class OtherFileMessageHolder(view: View) : OtherViewHolder(view) {
        var ivHolder: ImageView
        var tvFileName: TextView
        var ivDownload: ImageView
        var ivRetry: ImageView
        var pbLoading: ProgressBar

        override fun bind(position: Int, messageItem: MessageItem) {
            super.bind(position, messageItem)
            val iconResource: Int =
                if (messageItem.mediaType
                        ?.lowercase(Locale.getDefault())?.contains("pdf") == true) {
                    R.drawable.ic_pdf
                } else {
                    R.drawable.ic_word
                }
            // Same four-state visibility switch as the other media holders; an unhandled status
            // returns before any listener is attached.
            when (messageItem.mediaStatus) {
                MessageItem.MediaStatus.RECEIVED -> {
                    val fileName: String
                    fileName = if (messageItem.message != null) {
                        messageItem.message?.getMediaFileName() ?: ""
                    } else {
                        messageItem.fileName ?: ""
                    }
                    ivHolder.setVisibility(View.VISIBLE)
                    ivHolder.setImageResource(iconResource)
                    tvFileName.setText(fileName)
                    tvFileName.setVisibility(View.VISIBLE)
                    pbLoading.setVisibility(View.GONE)
                    ivDownload.setVisibility(View.GONE)
                    ivRetry.setVisibility(View.GONE)
                }
                MessageItem.MediaStatus.DOWNLOAD -> {
                    ivHolder.setVisibility(View.GONE)
                    tvFileName.setVisibility(View.GONE)
                    pbLoading.setVisibility(View.GONE)
                    ivDownload.setVisibility(View.VISIBLE)
                    ivRetry.setVisibility(View.GONE)
                }
                MessageItem.MediaStatus.DOWNLOADING -> {
                    ivHolder.setVisibility(View.GONE)
                    tvFileName.setVisibility(View.GONE)
                    pbLoading.setVisibility(View.VISIBLE)
                    ivDownload.setVisibility(View.GONE)
                    ivRetry.setVisibility(View.GONE)
                }
                MessageItem.MediaStatus.FAILED_DOWNLOAD, MessageItem.MediaStatus.FAILED_UPLOAD -> {
                    ivHolder.setVisibility(View.GONE)
                    tvFileName.setVisibility(View.GONE)
                    pbLoading.setVisibility(View.GONE)
                    ivDownload.setVisibility(View.GONE)
                    ivRetry.setVisibility(View.VISIBLE)
                }
                else -> return
            }
            ivHolder.setOnClickListener(View.OnClickListener { view ->
                if (mListener != null) {
                    mListener!!.onMessageClicked(messageItem)
                }
            })
            ivDownload.setOnClickListener(View.OnClickListener { view ->
                if (mListener != null) {
                    mListener!!.onDownloadBtnClicked(position, messageItem)
                }
            })
            ivRetry.setOnClickListener(View.OnClickListener { view ->
                if (mListener != null) {
                    mListener!!.onRetryBtnClicked(position, messageItem)
                }
            })
        }

        init {
            ivHolder = view.findViewById(R.id.iv_holder)
            tvFileName = view.findViewById(R.id.tv_file_name)
            ivDownload = view.findViewById(R.id.iv_download)
            ivRetry = view.findViewById(R.id.iv_retry)
            pbLoading = view.findViewById(R.id.pb_loading)
        }
    }

    /**
     * Callbacks from media rows: onMessageClicked comes from the content image or file icon, and
     * the other two come from the download and retry buttons with the bound position.
     */
    interface MessageAdapterListener {
        fun onMessageClicked(message: MessageItem)
        fun onDownloadBtnClicked(position: Int, message: MessageItem)
        fun onRetryBtnClicked(position: Int, message: MessageItem)
    }

    /**
     * Distinct codes returned by getItemViewType; onCreateViewHolder and onBindViewHolder switch
     * on them, so a new kind of row needs a constant, a create branch and a bind branch.
     */
    companion object {
        private const val VIEW_TYPE_MESSAGE_OTHER: Int = 1
        private const val VIEW_TYPE_MESSAGE_ME: Int = 2
        private const val VIEW_TYPE_IMAGE_MESSAGE_OTHER: Int = 3
        private const val VIEW_TYPE_IMAGE_MESSAGE_ME: Int = 4
        private const val VIEW_TYPE_FILE_MESSAGE_OTHER: Int = 5
        private const val VIEW_TYPE_FILE_MESSAGE_ME: Int = 6
    }
}
