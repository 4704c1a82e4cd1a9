/*
 * Shows any list as single-line text rows, using each item's toString and one text gravity for
 * every row. Items are stored in BaseRecyclerAdapter through setItems and read back with getItems.
 * The overridden onCreateItemViewHolder and onBindItemViewHolder build and fill rows from
 * item_simple_layout.
 */
package com.lanlatix.driver.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.driver.R;

import java.util.List;

public class ItemSimpleAdapter<T> extends BaseRecyclerAdapter<RecyclerView.ViewHolder, T> {

    private Context mContext;
    /**
     * Defaults to LEFT; a new value applies only to rows bound after it is set.
     */
    private int gravity = Gravity.LEFT;

    public ItemSimpleAdapter(Context mContext, List<T> items) {
        this.mContext = mContext;
        setItems(items);
    }

    public int getGravity() {
        return gravity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_simple_layout, parent, false);
        return new ItemSimpleHolder(itemView);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemSimpleHolder itemSimpleHolder = (ItemSimpleHolder) holder;

        // The last row hides its divider, and the other rows show it again in case their holder
        // was recycled.
        if (position == getItemCount() - 1) {
            itemSimpleHolder.viewDivider.setVisibility(View.INVISIBLE);
        } else {
            itemSimpleHolder.viewDivider.setVisibility(View.VISIBLE);
        }

        // Each item must be non-null, because its toString supplies the row text.
        itemSimpleHolder.tvName.setText(getItems().get(position).toString());
        itemSimpleHolder.tvName.setGravity(getGravity());

        // Centered text gets equal left and right padding from padding_component_little, and the
        // existing top and bottom padding are kept.
        if (getGravity() == Gravity.CENTER) {
            int padding = mContext.getResources().getDimensionPixelSize(R.dimen.padding_component_little);
            itemSimpleHolder.tvName.setPadding(padding, itemSimpleHolder.tvName.getPaddingTop(),
                    padding, itemSimpleHolder.tvName.getPaddingBottom());
        }
    }

    public class ItemSimpleHolder extends RecyclerView.ViewHolder {
        private final TextView tvName;
        private final View viewDivider;

        public ItemSimpleHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.item_simple_tv_name);
            viewDivider = itemView.findViewById(R.id.item_simple_view_divider);
        }
    }
}
