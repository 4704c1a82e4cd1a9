/*
 * Shows a booking's route as a vertical list of stops, each with a marker badge, an address name
 * and a connecting line, and reports taps by adapter position through OnItemClick. The current
 * destination is the first stop whose getHasSignature is false; every bind looks it up again and
 * gives that row a highlighted background. Badge style depends on isLtl, the stop count and the
 * row position. The address turns red when EditBookingHelper reports the stop's "name" as changed
 * in locationsHasChangedList.
 */
package com.lanlatix.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.driver.R;
import com.lanlatix.driver.model.LocationModel;
import com.lanlatix.driver.ui.util.CommonUIUtil;
import com.lanlatix.driver.util.EditBookingHelper;

import java.util.ArrayList;
import java.util.List;

public class RoutingAddressListAdapter extends RecyclerView.Adapter<RoutingAddressListAdapter.ItemViewHolder> {
    private OnItemClick listener;
    private Context mContext;
    private List<LocationModel> mAddressList;
    /**
     * When true, the connecting line under the first stop is hidden, except in the numbered LTL
     * layout.
     */
    private boolean isFullDayBooking;
    private boolean isLtl;
    /**
     * May be null, in which case no address is highlighted and its text color is not touched.
     */
    private ArrayList<Object> locationsHasChangedList;

    public RoutingAddressListAdapter(Context context,
                                     List<LocationModel> addressList,
                                     ArrayList<Object> locationsHasChanged,
                                     boolean isFullDayBooking,
                                     boolean isLtl) {
        this.mContext = context;
        this.mAddressList = addressList;
        this.locationsHasChangedList = locationsHasChanged;
        this.isFullDayBooking = isFullDayBooking;
        this.isLtl = isLtl;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_list_address_routing, viewGroup, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder itemViewHolder, int position) {
        // Looked up on every bind by scanning the whole list, so a newly signed stop moves the
        // highlight on the next rebind.
        final LocationModel currentActiveDestinationLocation = getCurrentDestination();
        // Null when every stop is signed; then no row gets the highlighted background.
        if (currentActiveDestinationLocation != null)
            renderAddress(itemViewHolder.itemView, position, itemViewHolder, currentActiveDestinationLocation.getId());
        else {
            renderAddress(itemViewHolder.itemView, position, itemViewHolder, null);
        }
    }

    @Override
    public int getItemCount() {
        return mAddressList.size();
    }

    /**
     * Get current destination that has signature is false
     */
    public LocationModel getCurrentDestination() {
        // Returns the first unsigned stop in list order; an empty list gives null.
        for (LocationModel location : mAddressList) {
            if (!location.getHasSignature()) return location;
        }
        return null;
    }

    /**
     * Get the position of current destination
     *
     * @return position
     */
    public int getCurrentDestinationPos() {
        // Same rule as getCurrentDestination, but returns the index; for signatures [true, true,
        // false, false] it returns 2, and it returns -1 when all stops are signed.
        int pos = -1;
        for (int i = 0; i < getItemCount(); i++) {
            if (!mAddressList.get(i).getHasSignature()) {
                pos = i;
                break;
            }
        }
        return pos;
    }

    public LocationModel getItem(int position) {
        return mAddressList.get(position);
    }

    public boolean isFullDayBooking() {
        return isFullDayBooking;
    }

    /**
     * Only swaps the reference, so the caller must notify the adapter before the rows refresh.
     */
    public void setAddressList(List<LocationModel> mAddressList) {
        this.mAddressList = mAddressList;
    }

    public void setOnItemClick(OnItemClick listener) {
        this.listener = listener;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout mLocationRelativeLayout;
        ImageView mLocationImageView;
        TextView mLocationTextView;
        TextView mAddress;
        View mViewVerticalLine;

        ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            mLocationRelativeLayout = itemView.findViewById(R.id.item_location);
            // The badge image and label are looked up inside the item_location layout, not the
            // whole row.
            mLocationImageView = mLocationRelativeLayout.findViewById(R.id.imageLocation);
            mLocationTextView = mLocationRelativeLayout.findViewById(R.id.txtPlLocation);
            mAddress = itemView.findViewById(R.id.item_list_address_lbl_address_name);
            mViewVerticalLine = itemView.findViewById(R.id.item_list_vertical_line);
            // Attached once per holder; getBindingAdapterPosition reads the position at click
            // time, so it stays correct after moves, and it can be RecyclerView.NO_POSITION (-1)
            // while the holder is unbound.
            itemView.setOnClickListener(view -> {
                if (RoutingAddressListAdapter.this.listener != null) {
                    RoutingAddressListAdapter.this.listener.onItemClick(getBindingAdapterPosition());
                }
            });
        }
    }

    private void highlightForValueHasChanged(ItemViewHolder viewHolder, int addressPos) {
        if (locationsHasChangedList == null) return;
        // Checks by row index with the key "name", unlike the reimbursement list, which checks by
        // id with -1.
        if (EditBookingHelper.INSTANCE.isValueChanged(locationsHasChangedList,
                                                      addressPos,
                                                      "name")) {
            // The else branch resets the color, because a recycled holder may still be red.
            viewHolder.mAddress.setTextColor(ContextCompat.getColor(mContext, R.color.red_default));
        } else {
            // set back to it's original theme color
            viewHolder.mAddress.setTextColor(ContextCompat.getColor(mContext,
                                                                    R.color.text_main_color));
        }
    }

    private void renderAddress(View convertView, int pos, ItemViewHolder itemViewHolder,
                               String currentActiveDestinationLocationId) {
        final LocationModel locationModel = getItem(pos);

        //Extract margin of the line in the location view to change it later on.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) (itemViewHolder.mViewVerticalLine.getLayoutParams());

        // Runs before the text is set, but it only changes color, so the order does not matter
        // here.
        highlightForValueHasChanged(itemViewHolder, pos);

        //Displaying the address name.
        itemViewHolder.mAddress.setText(locationModel.getName());

        //Set view vertical line margin to have space between start pick up location and end dropoff location.
        if (pos == 0) {
            // The first stop gets a 25dp top gap and the last a 25dp bottom gap; position 0 is
            // checked first, so a single-stop list gets only the top gap.
            layoutParams.setMargins(0, CommonUIUtil.dpToPx(25, mContext), 0, 0);
        } else if (pos == this.getItemCount() - 1) {
            layoutParams.setMargins(0, 0, 0, CommonUIUtil.dpToPx(25, mContext));
        } else {
            layoutParams.setMargins(0, 0, 0, 0);
        }

        // Reset to visible first, because a recycled holder may carry GONE from the LTL or
        // full-day branches.
        itemViewHolder.mViewVerticalLine.setVisibility(View.VISIBLE);
        //assign location image and text based on its position in the list.
        if (isLtl && mAddressList.size() > 2) { //LTL with more than 2 locations - Show the location index
            itemViewHolder.mLocationImageView.setImageResource(R.drawable.cirle_shape_yellow);
            itemViewHolder.mLocationTextView.setTextColor(ContextCompat.getColor(mContext, R.color.dark_shade_grey));
            itemViewHolder.mLocationTextView.setText(String.valueOf(pos + 1));

            itemViewHolder.mViewVerticalLine.setLayoutParams(layoutParams);
            if (pos == mAddressList.size() -1) {
                itemViewHolder.mViewVerticalLine.setVisibility(View.GONE);
            } else {
                itemViewHolder.mViewVerticalLine.setVisibility(View.VISIBLE);
            }
        } else if(pos == 0){
            itemViewHolder.mLocationImageView.setImageResource(R.drawable.cirle_shape_blue);
            itemViewHolder.mLocationTextView.setText(mContext.getString(R.string.address_list_item_lbl_from));
            itemViewHolder.mLocationTextView.setTextColor(ContextCompat.getColor(mContext, R.color.white));

            itemViewHolder.mViewVerticalLine.setLayoutParams(layoutParams);
            itemViewHolder.mViewVerticalLine.setBackgroundColor(ContextCompat.getColor(mContext, R.color.pin_blue));
            if (isFullDayBooking) {
                itemViewHolder.mViewVerticalLine.setVisibility(View.GONE);
            }
        } else if (pos == 1 && getItemCount() == 2) {
            itemViewHolder.mLocationImageView.setImageResource(R.drawable.cirle_shape_yellow);
            itemViewHolder.mLocationTextView.setText(mContext.getString(R.string.address_list_item_lbl_to));
            itemViewHolder.mLocationTextView.setTextColor(ContextCompat.getColor(mContext, R.color.black));

            itemViewHolder.mViewVerticalLine.setBackgroundColor(ContextCompat.getColor(mContext, R.color.pin_yellow));
            itemViewHolder.mViewVerticalLine.setLayoutParams(layoutParams);
        } else {//other location
            // Other stops show their 0-based position, so four non-LTL stops read from, 1, 2, 3;
            // positions above 25, such as 26, show the "to" label instead.
            if (pos > 25)
                itemViewHolder.mLocationTextView.setText(mContext.getString(R.string.address_list_item_lbl_to));
            else
                itemViewHolder.mLocationTextView.setText(Integer.toString(pos));

            itemViewHolder.mLocationTextView.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            itemViewHolder.mLocationImageView.setImageResource(R.drawable.cirle_shape_yellow);
            itemViewHolder.mViewVerticalLine.setBackgroundColor(ContextCompat.getColor(mContext, R.color.pin_yellow));
            itemViewHolder.mViewVerticalLine.setLayoutParams(layoutParams);
        }
        // The background is set last, and it depends only on whether this stop is the current
        // destination.
        renderAddressBackground(convertView, currentActiveDestinationLocationId, locationModel);
    }

    private void renderAddressBackground(View convertView, String currentActiveDestinationLocationId, LocationModel locationModel) {
        // The stop's id must be non-null whenever a current destination exists; every other row is
        // reset to white so recycled holders lose an old highlight.
        if (currentActiveDestinationLocationId != null && locationModel.getId().equals(currentActiveDestinationLocationId))
            convertView.setBackgroundResource(R.color.panache);
        else
            convertView.setBackgroundResource(R.color.white);
    }

    public interface OnItemClick {
        void onItemClick(int position);
    }
}
