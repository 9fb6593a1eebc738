/*
 * Renders a day-by-day list of drinking check-ins for WaterClockActivity, each row showing a title
 * and a badge whose background and text follow the item's status. Only rows in status 2 report
 * taps, through an OnItemClickListener that receives the row position. The activity must register
 * it with setOnItemClickListener before such taps do anything.
 */
package com.weldeza.habit.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weldeza.habit.R;
import com.weldeza.habit.base.MyApplication;
import com.weldeza.habit.bean.CardDetailBean;
import com.weldeza.habit.ui.home.WaterClockActivity;

import java.util.ArrayList;
import java.util.List;

public class WaterClockAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds the most recently inflated row view; every onCreateViewHolder call overwrites it.
     */
    View itemView;
    private WaterClockActivity mContext;
    private List<CardDetailBean.DrinkListBean> listBeans=new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public WaterClockAdapter(WaterClockActivity context) {
        mContext=context;
    }

    /**
     * Keeps the given list itself, without copying, and redraws all rows.
     */
    public void loadData(List<CardDetailBean.DrinkListBean> beans){
        this.listBeans=beans;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        itemView = LayoutInflater.from(mContext).inflate( R.layout.item_water_clock_layout, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final CardDetailBean.DrinkListBean bean = listBeans.get(position);
        MyViewHolder myViewHolder = (MyViewHolder) holder;

        if (bean != null) {
            myViewHolder.mDay.setText(bean.getTitle());
            // Statuses 1 and 4 share a gold badge; the coin amount is written only when the user's
            // step switch is 1, otherwise the alternate background is used and the text is left as
            // it was.
            if (bean.getStatus()==1||bean.getStatus()==4){
                if (MyApplication.userBean.getStepSwitch()==1){
                    myViewHolder.mGold.setText(bean.getCoin()+"");
                    myViewHolder.mGold.setBackgroundResource(R.mipmap.item_water_clock_gold);
                }else{
                    myViewHolder.mGold.setBackgroundResource(R.mipmap.item_water_clock_gold2);
                }

            }else if(bean.getStatus()==2){
                // Statuses 2 and 3 clear the text so a recycled row does not keep a previous coin
                // count.
                myViewHolder.mGold.setText("");
                myViewHolder.mGold.setBackgroundResource(R.mipmap.item_water_clock_no);

            }else if (bean.getStatus()==3){
                myViewHolder.mGold.setText("");
                myViewHolder.mGold.setBackgroundResource(R.mipmap.item_water_clock_ok);

            }
            // Only status 2 rows get a click handler, and a recycled row drops the one it had; the
            // position passed on is the one captured at this bind.
            if (bean.getStatus()==2){
                myViewHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListener!=null){
                            mOnItemClickListener.onItemClick(position);
                        }
                    }
                });
            }else {
                myViewHolder.linearLayout.setOnClickListener(null);
            }

        }

    }
    @Override
    public int getItemCount() {
        return listBeans != null?listBeans.size():0;
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.mOnItemClickListener=onItemClickListener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_water_layout)
        LinearLayout linearLayout;
        @BindView(R.id.gold_1)
        TextView mGold;
        @BindView(R.id.day)
        TextView mDay;
        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Callback for taps on status 2 rows, given the adapter position.
     */
    public interface OnItemClickListener{
        void onItemClick(int position);
    }
}
