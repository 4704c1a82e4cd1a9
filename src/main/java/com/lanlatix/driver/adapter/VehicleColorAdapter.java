/*
 * Shows vehicle colour attributes in a RecyclerView, one row per ValuesAttribute. Each row gets
 * the attribute name as text and an image view styled by CommonUIUtil.borderView from the
 * attribute value. A click on a row reports its bound adapter position to an optional callback of
 * type ChooseCountryAdapter.ICallBack.
 */
package com.lanlatix.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.driver.R;
import com.lanlatix.driver.model.apiresult.ValuesAttribute;
import com.lanlatix.driver.ui.util.CommonUIUtil;

import java.util.List;

public class VehicleColorAdapter extends RecyclerView.Adapter<VehicleColorAdapter.ItemViewHolder> {
    private Context mContext;
    private List<ValuesAttribute> dataSource;
    private ChooseCountryAdapter.ICallBack iCallBack;

    public VehicleColorAdapter(Context mContext, List<ValuesAttribute> dataSource) {
        this.mContext = mContext;
        this.dataSource = dataSource;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.mContext).inflate(R.layout.row_vehicle_color, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        ValuesAttribute valuesAttribute = getItem(position);
        holder.tvColorName.setText(valuesAttribute.getName());
        CommonUIUtil.borderView(holder.viewColor, valuesAttribute.getValue());
    }

    /**
     * The click listener reads this field when each click happens, so a callback set later also
     * applies to rows that were already created.
     */
    public void setICallBack(ChooseCountryAdapter.ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    public ValuesAttribute getItem(int position) {
        return dataSource.get(position);
    }

    @Override
    public int getItemCount() {
        // A null data source counts as zero rows.
        return dataSource == null ? 0 : dataSource.size();
    }

    @Override
    public long getItemId(int position) {
        // Every position returns 0, so item ids do not tell rows apart.
        return 0;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tvColorName;
        private ImageView viewColor;

        ItemViewHolder(View itemView) {
            super(itemView);
            tvColorName = itemView.findViewById(R.id.row_vehicle_color_tv_name);
            viewColor = itemView.findViewById(R.id.row_vehicle_color_view_value);
            itemView.setOnClickListener(view -> {
                // getBindingAdapterPosition can be RecyclerView.NO_POSITION (-1) if the holder is
                // no longer bound; the value is passed on as is.
                if (iCallBack != null) iCallBack.onItemClick(getBindingAdapterPosition());
            });
        }
    }
}
