/*
 * Lists a booking's extra requirements in a RecyclerView, one row per item showing a dash-prefixed
 * name and a fee. A non-zero unit price is formatted through OutputUtil with the currency symbol
 * passed in, and a zero price shows a fixed label instead. A fee turns red when EditBookingHelper
 * finds the requirement's id in valueHasChangedList. Both lists are stored as given in the
 * constructor, so the caller's later changes to them show up once the adapter is notified.
 */
package com.lanlatix.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.driver.R;
import com.lanlatix.driver.model.apiresult.BookingExtraRequirement;
import com.lanlatix.driver.util.EditBookingHelper;
import com.lanlatix.driver.util.OutputUtil;

import java.util.ArrayList;
import java.util.List;

public class BookingReimbursementListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<BookingExtraRequirement> mBookingExtraRequirementList;
    private ArrayList<Object> valueHasChangedList;
    private String symbolCurrency;

    public BookingReimbursementListAdapter(Context context,
                                           List<BookingExtraRequirement> extraRequirements,
                                           ArrayList<Object> valueHasChangedList,
                                           String symbolCurrency) {
        this.mContext = context;
        this.mBookingExtraRequirementList = extraRequirements;
        this.valueHasChangedList = valueHasChangedList;
        this.symbolCurrency = symbolCurrency;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_booking_fee_child, viewGroup, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // onCreateViewHolder only returns ItemViewHolder, so this check just guards the cast.
        if (viewHolder instanceof ItemViewHolder) {
            renderExtraReqList(position, (ItemViewHolder) viewHolder);
        }
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must be non-null, since its size is read directly.
        return mBookingExtraRequirementList.size();
    }

    private void renderExtraReqList(int position, ItemViewHolder itemViewHolder) {
        BookingExtraRequirement extraRequirement = getItem(position);
        // Name
        String name = "- " + extraRequirement.getName();
        itemViewHolder.mExtraNameTextView.setText(name);

        // Fee
        Double fee = extraRequirement.getUnitPrice();
        // Comparing with 0 unboxes the Double, so getUnitPrice must not return null; for example,
        // 0.0 shows the booking_detail_lbl_actual text and 12.5 shows the formatted amount.
        if (fee != 0) {

            String roundFee = OutputUtil.getRoundFeeWithoutCurrencyAsString(mContext, fee, symbolCurrency, true);

            itemViewHolder.mExtraFeeTextView.setText(roundFee);
        } else {
            itemViewHolder.mExtraFeeTextView.setText(mContext.getString(R.string.booking_detail_lbl_actual));
        }

        // Highlight if value change
        if (hasValueChanged(extraRequirement.getExtraRequirementId())) {
            // Both branches set a color because holders are recycled; a row reused from a changed
            // item would otherwise stay red.
            itemViewHolder.mExtraFeeTextView.setTextColor(ContextCompat.getColor(mContext, R.color.red_default));
        } else {
            itemViewHolder.mExtraFeeTextView.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        }
    }

    public BookingExtraRequirement getItem(int position) {
        return mBookingExtraRequirementList.get(position);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView mExtraFeeTextView;
        TextView mExtraNameTextView;

        ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            mExtraNameTextView = itemView.findViewById(R.id.tvName);
            mExtraFeeTextView = itemView.findViewById(R.id.tvValue);
        }
    }

    /**
     * Detect if value has changed
     */
    private boolean hasValueChanged(String id) {
        // Checks by requirement id alone and passes -1 where the routing adapter passes a row
        // index.
        return EditBookingHelper.INSTANCE.isValueChanged(valueHasChangedList,
                                                         -1,
                                                         id);
    }
}
