/*
 * Lists the user's weight records, one row per record with its date and its weight in kg.
 * loadData swaps in a new list and redraws.
 */
package com.weldeza.habit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weldeza.habit.R;
import com.weldeza.habit.bean.HistoryBean;

import java.util.ArrayList;
import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * The list starts empty, so the screen shows no rows before loadData.
     */
    private List<HistoryBean.WeightHisListBean> mBeans = new ArrayList<>();

    public HistoryAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Keeps the caller's list rather than a copy. Passing null shows an empty list.
     */
    public void loadData(List<HistoryBean.WeightHisListBean> beans) {
        mBeans = beans;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_history_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The position must be within the current list, which getItemCount guarantees for the bind
        // calls the RecyclerView makes.
        HistoryBean.WeightHisListBean bean = mBeans.get(position);
        MyViewHolder viewHolder = (MyViewHolder) holder;
        viewHolder.item_date.setText(bean.getDate());
        // The unit is appended to the weight as text, so 60.5 shows as "60.5kg".
        viewHolder.item_weight.setText(bean.getWeight() + "kg");
    }

    @Override
    public int getItemCount() {
        // Guards against a null list passed to loadData.
        return mBeans != null ? mBeans.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_date)
        TextView item_date;
        @BindView(R.id.item_weight)
        TextView item_weight;

        MyViewHolder(View itemView) {
            super(itemView);
            // The generated binding fills item_date and item_weight, and throws if either id is
            // missing from the row.
            ButterKnife.bind(this, itemView);
        }
    }
}
