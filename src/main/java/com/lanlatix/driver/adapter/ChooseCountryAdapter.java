/*
 * Shows service areas as tappable country rows with a flag and a name, and reports taps by
 * position through an optional ICallBack. Binding first passes the country code to
 * ImageLoaderUtil. The switch then sets a bundled flag drawable, which replaces any image the
 * loader set before returning. The divider is hidden only on the last row.
 */
package com.lanlatix.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.driver.R;
import com.lanlatix.driver.data.service_areas.model.ServiceAreaModel;
import com.lanlatix.driver.ui.util.ImageLoaderUtil;

import java.util.List;

public class ChooseCountryAdapter extends RecyclerView.Adapter<ChooseCountryAdapter.ItemViewHolder> {
    private Context context;
    private List<ServiceAreaModel> countryModelList;
    private ICallBack iCallBack;

    public ChooseCountryAdapter(Context context, List<ServiceAreaModel> countryModelList) {
        this.context = context;
        this.countryModelList = countryModelList;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View viewItem = LayoutInflater.from(context).inflate(R.layout.item_choose_country, viewGroup, false);
        return new ItemViewHolder(viewItem);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder itemViewHolder, int position) {
        ServiceAreaModel countryModel = countryModelList.get(position);

        ImageLoaderUtil.loadImageViewResource(context, countryModel.getCountryCode(), itemViewHolder.countryIcon);
        itemViewHolder.countryName.setText(countryModel.getName());

        // A null country code makes this String switch throw NullPointerException; an unlisted
        // code such as "MY" falls to the default and shows the th flag.
        switch (countryModel.getCountryCode()) {
            case "VN":
                itemViewHolder.countryIcon.setImageResource(R.drawable.vn);
                break;
            case "TH":
                itemViewHolder.countryIcon.setImageResource(R.drawable.th);
                break;
            case "ID":
                itemViewHolder.countryIcon.setImageResource(R.drawable.id);
                break;
            case "PH":
                itemViewHolder.countryIcon.setImageResource(R.drawable.ph);
                break;
            default:
                itemViewHolder.countryIcon.setImageResource(R.drawable.th);
                break;
        }

        // INVISIBLE hides the last divider but keeps its space; the else branch restores it on
        // recycled holders.
        if (position == countryModelList.size() - 1) {
            itemViewHolder.divider.setVisibility(View.INVISIBLE);
        } else {
            itemViewHolder.divider.setVisibility(View.VISIBLE);
        }

        // The callback is looked up at click time, so setICallBack may be called after binding,
        // but the reported position is the one captured when the row was bound.
        itemViewHolder.itemView.setOnClickListener(view -> {
            if (iCallBack != null) {
                iCallBack.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return countryModelList.size();
    }

    /**
     * Passing null turns off click reporting without removing the row listeners.
     */
    public void setICallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView countryIcon;
        TextView countryName;
        View divider;

        ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            countryIcon = itemView.findViewById(R.id.item_country_icon);
            countryName = itemView.findViewById(R.id.item_country_name);
            divider = itemView.findViewById(R.id.divider);
        }
    }

    public ServiceAreaModel getItem(int position) {
        return countryModelList.get(position);
    }

    public interface ICallBack {
        void onItemClick(int position);
    }
}
