/*
 * Lists the day's cups in WaterClockActivity's schedule dialog, one row per cup with its title, its
 * coins and a status text: 1 can check in, 2 missed (make-up), 3 done, 4 not yet time.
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
import com.weldeza.habit.bean.CardDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter is typed on the base ViewHolder, so onBindViewHolder has to cast. The cast always
 * holds because onCreateViewHolder only ever creates MyViewHolder.
 */
public class DialogScheduleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * The list starts empty, so the dialog shows no rows until loadData is called.
     */
    private List<CardDetailBean.DrinkListBean> mBeans = new ArrayList<>();

    public DialogScheduleAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Keeps the caller's list rather than a copy. A null list is allowed: getItemCount then
     * reports 0 and no row is bound.
     */
    public void loadData(List<CardDetailBean.DrinkListBean> beans) {
        mBeans = beans;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing attachToRoot false leaves the RecyclerView to attach the row, while the parent
        // still supplies the layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_dialog_schedule, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        CardDetailBean.DrinkListBean bean = mBeans.get(position);
        viewHolder.mTitle.setText(bean.getTitle());
        // Coins get a leading plus sign, so 5 shows as "+5".
        viewHolder.mCoin.setText("+" + bean.getCoin());
        if (bean.getStatus() == 1) {
            viewHolder.mStatus.setText("可打卡");
        } else if (bean.getStatus() == 2) {
            viewHolder.mStatus.setText("可补签");
        } else if (bean.getStatus() == 3) {
            viewHolder.mStatus.setText("已打卡");
        } else {
            viewHolder.mStatus.setText("未开始");
        }
    }

    @Override
    public int getItemCount() {
        return mBeans != null ? mBeans.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_schedule_title)
        TextView mTitle;
        @BindView(R.id.item_schedule_coin)
        TextView mCoin;
        @BindView(R.id.item_schedule_status)
        TextView mStatus;

        MyViewHolder(View itemView) {
            super(itemView);
            // Fills the three fields through the generated binding, which throws if a view id is
            // missing from the row layout.
            ButterKnife.bind(this, itemView);
        }
    }
}
