/*
 * Shows a list of MoEngage cards as mission rows in a RecyclerView. The adapter holds the current
 * card list, which updateCardsList replaces wholesale. Each bind takes the card's filtered data
 * and fills a ViewHolder's photo, title, content, duration, reward and button. Button taps and
 * long presses are passed, with their card, to the OnCardItemClicked listener given at
 * construction.
 */
package com.lanlatix.driver.mission_cards

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.driver.R
import com.lanlatix.driver.ui.util.setVisible
import com.lanlatix.driver.util.DeviceDimensionsHelper
import com.jakewharton.rxbinding3.view.clicks
import com.moengage.cards.core.model.Card
import com.squareup.picasso.Picasso
import java.util.concurrent.TimeUnit

class MissionCategoryAdapter(
    private val context: Context,
    private var cardsList: List<Card>,
    private val onCardItemClicked: OnCardItemClicked
) : RecyclerView.Adapter<MissionCategoryAdapter.ViewHolder>() {

    /**
     * A null list is ignored and the old rows stay. Otherwise the whole list is swapped and every
     * row is redrawn.
     */
    fun updateCardsList(newCardsList: List<Card>?) {
        if (newCardsList != null) {
            cardsList = newCardsList
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.fragment_mission_category,
                parent,
                false
            )
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return cardsList.size
    }

    @SuppressLint("CheckResult")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val card = cardsList[position]
        val cardDataFiltered = card.getCardDataFiltered()

        val photoUrl = cardDataFiltered.cardPhoto
        // When there is no photo, any pending load is cancelled and the drawable is cleared.
        // Without this, a recycled holder could still show, or later receive, the previous card's
        // image.
        if (photoUrl.isNotEmpty()) {
            Picasso.get().load(photoUrl).fit().centerInside().noFade()
                .into(holder.photoImageView)
        } else {
            Picasso.get().cancelRequest(holder.photoImageView)
            holder.photoImageView.setImageDrawable(null)
        }
        holder.titleTextView.text = cardDataFiltered.cardTitle
        holder.contentTextView.text = cardDataFiltered.cardContent

        val duration = cardDataFiltered.cardDuration
        holder.durationTextView.text = duration
        // The duration row and the reward row below are hidden when their text is empty.
        setVisible(holder.durationContent, duration.isNotEmpty())

        val reward = cardDataFiltered.cardReward
        holder.rewardTextView.text = reward
        setVisible(holder.rewardContent, reward.isNotEmpty())

        holder.acceptButton.visibility =
            if (cardDataFiltered.hasCardButton) View.VISIBLE else View.GONE
        // throttleFirst passes the first click and drops any others within the following second.
        // Each emission calls back with the card captured at this bind.
        holder.acceptButton.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe { onCardItemClicked.onCardItemButtonClicked(card) }
        holder.acceptButton.text = cardDataFiltered.cta

        holder.container.setOnLongClickListener {
            onCardItemClicked.onCardItemButtonLongClicked(card)
            // Returning false leaves the long click unconsumed.
            return@setOnLongClickListener false
        }
        // The row count is passed in so the margin depends on whether this is the last row.
        handleMargin(holder, position, cardsList.size)
    }

    /**
     * Every row except the last gets a bottom margin from convertDpToPixel(10f, context); the last
     * row gets zero. For example, with 3 cards, positions 0 and 1 get the margin and position 2
     * gets none. Both branches set margins because recycled views keep their old values. If the
     * params are not RecyclerView.LayoutParams, nothing changes.
     */
    private fun handleMargin(
        holder: ViewHolder,
        position: Int,
        totalMissions: Int
    ) {
        val layoutParams =
            holder.container.layoutParams as? RecyclerView.LayoutParams
        if (position < totalMissions - 1) {
            layoutParams?.setMargins(
                0,
                0,
                0,
                DeviceDimensionsHelper.convertDpToPixel(10f, context)
            )
        } else {
            layoutParams?.setMargins(0, 0, 0, 0)
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val photoImageView: ImageView = itemView.findViewById(R.id.mission_imv_photo)
        val titleTextView: TextView = itemView.findViewById(R.id.mission_tv_title)
        val contentTextView: TextView = itemView.findViewById(R.id.mission_tv_content)
        val durationContent: LinearLayout = itemView.findViewById(R.id.mission_ln_duration)
        val durationTextView: TextView = itemView.findViewById(R.id.mission_tv_duration)
        val rewardContent: LinearLayout = itemView.findViewById(R.id.mission_ln_reward)
        val rewardTextView: TextView = itemView.findViewById(R.id.mission_tv_reward)
        val acceptButton: Button = itemView.findViewById(R.id.mission_btn_accept)
        val container: CardView = itemView.findViewById(R.id.container)

        override fun toString(): String {
            return super.toString() + " '"
        }
    }

    /**
     * Implemented by the caller to react to a card's button tap or long press.
     */
    interface OnCardItemClicked {
        fun onCardItemButtonClicked(card: Card)
        fun onCardItemButtonLongClicked(card: Card)
    }
}
