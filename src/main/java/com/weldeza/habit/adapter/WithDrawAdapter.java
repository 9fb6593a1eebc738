/*
 * Lists the amounts one can withdraw, one cell per amount with its money and its price in coins.
 * loadData swaps in a new list and redraws. A tap on a cell passes its amount id to the listener
 * set through setOnItemClickListener.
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
import com.weldeza.habit.bean.WithDrawBean;

import java.util.ArrayList;
import java.util.List;

public class WithDrawAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * The list starts empty, so no cells are shown before loadData.
     */
    private List<WithDrawBean.AmountListBean> mBeans = new ArrayList<>();

    public WithDrawAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Keeps the caller's list rather than a copy and redraws every cell. Passing null shows no
     * cells.
     */
    public void loadData(List<WithDrawBean.AmountListBean> beans) {
        mBeans = beans;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_with_draw, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final WithDrawBean.AmountListBean bean = mBeans.get(position);
        MyViewHolder viewHolder = (MyViewHolder) holder;
        // Units are appended as text, so money 1 and coin 100 show as "1元" and "100金币".
        viewHolder.item_money.setText(bean.getMoney() + "元");
        viewHolder.item_coin.setText(bean.getCoin() + "金币");
        // The whole cell is clickable. Each bind replaces a recycled cell's listener with one for
        // its new amount.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    // Only the amount id is passed on, not the money or the coin value.
                    mOnItemClickListener.onItemClick(bean.getAmountId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Guards against a null list passed to loadData.
        return mBeans != null ? mBeans.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_money)
        TextView item_money;
        @BindView(R.id.item_coin)
        TextView item_coin;

        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Starts as null, so taps before setOnItemClickListener do nothing because of the null check.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * Receives the id of the tapped amount.
         */
        void onItemClick(int amountId);
    }
}
