/*
 * Shows a list of CreditDataHistoryModel entries as rows in an ArrayAdapter-backed list, with each
 * row giving a reason, a formatted creation time and a signed amount. getView inflates a row only
 * when no recycled view is offered. It caches the row's three text views in a ViewHolder stored as
 * the view's tag. It then fills them from getItem, colours the amount by its sign and alternates
 * the row background by position. getCount and getItem read this class's own list field, so
 * setCreditDataHistoryModelList changes what these two methods report.
 */
package com.lanlatix.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lanlatix.driver.R;
import com.lanlatix.driver.model.CreditDataHistoryModel;
import com.lanlatix.driver.ui.widget.AutoResizeTextView;
import com.lanlatix.driver.util.OutputUtil;
import com.lanlatix.driver.util.TimestampUtils;

import java.util.List;

public class SecurityBondAdapter extends ArrayAdapter<CreditDataHistoryModel> {

    private Context mContext;
    private List<CreditDataHistoryModel> creditDataHistoryModelList;
    private int layoutRes;
    private String currency;

    public SecurityBondAdapter(Context context, int resource,
                               List<CreditDataHistoryModel> creditDataHistoryModelList,
                               String currency, boolean isHideBalance) {
        super(context, resource, creditDataHistoryModelList);

        this.mContext = context;
        this.creditDataHistoryModelList = creditDataHistoryModelList;
        this.layoutRes = resource;
        this.currency = currency;
    }

    @Override
    public CreditDataHistoryModel getItem(int position) {
        // Positions at or past the end yield null instead of throwing; a negative position still
        // reaches List.get.
        if (position >= creditDataHistoryModelList.size() ){
            return null;
        }
        return creditDataHistoryModelList.get(position);
    }

    @Override
    public int getCount() {
        return creditDataHistoryModelList.size();
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view already carries its ViewHolder as its tag, so findViewById runs only
        // once per inflated row.
        if(convertView == null) {
            // With a null root, the layout's own root layout_* attributes are not applied from the
            // parent.
            convertView = LayoutInflater.from(getContext()).inflate(layoutRes, null);
            holder = new ViewHolder();
            holder.tvReason = convertView.findViewById(R.id.item_tv_reason);
            holder.tvTime = convertView.findViewById(R.id.item_tv_time);
            holder.tvAmount = convertView.findViewById(R.id.item_tv_amount);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CreditDataHistoryModel item = getItem(position);
        holder.tvReason.setText(item.getReason());
        holder.tvTime.setText(TimestampUtils.getDateByDefaultLocale(mContext, item.getCreatedAt()));

        double amount = item.getAmount();

        // Zero counts as non-negative and gets the main colour; only amounts below zero turn red.
        // Both branches format the text the same way.
        if (amount >= 0){
            holder.tvAmount.setTextColor(ContextCompat.getColor(mContext, R.color.app_main_color));
            holder.tvAmount.setText(OutputUtil.getRoundFeeWithoutCurrencyAsString(mContext, amount, currency, true));
        }else {
            holder.tvAmount.setTextColor(ContextCompat.getColor(mContext, R.color.red_default));
            holder.tvAmount.setText(OutputUtil.getRoundFeeWithoutCurrencyAsString(mContext, amount, currency, true));
        }

        // Position parity picks the stripe: rows 0, 2, 4 are white and rows 1, 3, 5 are light
        // green.
        if (position % 2 == 0) {
            convertView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        } else {
            convertView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.light_green));
        }
        return convertView;
    }

    public List<CreditDataHistoryModel> getCreditDataHistoryModelList() {
        return creditDataHistoryModelList;
    }

    public void setCreditDataHistoryModelList(List<CreditDataHistoryModel> creditDataHistoryModelList) {
        this.creditDataHistoryModelList = creditDataHistoryModelList;
    }

    /**
     * Holds the looked-up child views of one inflated row; it is attached to that row through
     * setTag.
     */
    private static class ViewHolder{
        private AutoResizeTextView tvReason; // lý do
        private TextView tvTime; // thời gian
        private TextView tvAmount;
    }
}
