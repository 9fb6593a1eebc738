/*
 * Shows a list of goal items in a RecyclerView, one row per bean, each with an icon, a title and
 * one action button. The owner passes a list through loadData and registers a listener with
 * setOnImageItemClickListener. onBindViewHolder fills each row from the bean at its position. For
 * beans whose status is 0, it forwards button clicks to that listener with the bean and its
 * position. The type given at construction changes only the button label shown for open goals.
 */
package com.weldeza.habit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.weldeza.habit.R;
import com.weldeza.habit.base.MyApplication;
import com.weldeza.habit.bean.GoalsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Goals list adapter
 */
public class MyGoalsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used only as the Glide request scope for the row icons.
     */
    private Context mContext;
    /**
     * Starts empty, so getItemCount returns 0 before the first loadData. After loadData it is the
     * caller's list itself, not a copy.
     */
    private List<GoalsBean.MyAuditTargetListBean> listBeans = new ArrayList<>();
    /**
     * Chooses the label for open goals in onBindViewHolder: 1 gives "打卡", and any other value
     * gives "加入".
     */
    private int type;

    public MyGoalsAdapter(Context context,int type) {
        this.mContext = context;
        this.type = type;
    }

    /**
     * 加载数据
     *
     * @param list
     */
    public void loadData(List<GoalsBean.MyAuditTargetListBean> list) {
        // The caller's list is kept by reference, so later changes the caller makes to it are seen
        // here. It must not be null, because getItemCount calls size on it.
        this.listBeans = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Every row uses the same layout whatever the view type, so one holder class covers all
        // positions.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_day_task_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final GoalsBean.MyAuditTargetListBean bean = listBeans.get(position);
        // The cast holds because onCreateViewHolder only ever creates MyViewHolder.
        MyViewHolder viewHolder = (MyViewHolder) holder;
        if (bean != null) {

            // Rows are recycled, so the tip and coin views are hidden on every bind rather than
            // once. Goal rows use neither view.
            viewHolder.item_tip.setVisibility(View.GONE);
            // The icon URL is the user's base URL and the bean's icon path joined by plain string
            // concatenation, so any separator must come from one of the two values. The
            // placeholder shows until the image loads.
            Glide.with(mContext).load(MyApplication.userBean.getBaseurl() + bean.getIcon()).centerCrop().placeholder(R.mipmap.item_new_person_defult).into(viewHolder.gold_1);
            viewHolder.item_coin.setVisibility(View.GONE);

            viewHolder.item_title.setText(bean.getTitle());


            // Status 0 is an open goal and gets the blue style. Any other status is shown as done
            // with the grey style. Both branches set text, clickability and background, so a
            // recycled row never keeps the previous bean's look.
            if (bean.getStatus() == 0) {

                if(type ==1){
                    viewHolder.item_gold.setText("打卡");
                }else{
                    viewHolder.item_gold.setText("加入");
                }
                viewHolder.item_gold.setClickable(true);
                viewHolder.item_gold.setBackgroundResource(R.drawable.shape_home_bule);
            } else {
                viewHolder.item_gold.setText("已完成");
                viewHolder.item_gold.setClickable(false);
                viewHolder.item_gold.setBackgroundResource(R.drawable.shape_home_no_bule);
            }

            // setOnClickListener makes the view clickable again, overriding setClickable(false)
            // above. The status check inside onClick is therefore what keeps finished goals from
            // reaching the listener.
            viewHolder.item_gold.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (bean.getStatus() == 0) {
                        // Passes the bean and the position captured at bind time. A listener must
                        // be set before any open goal's button is clicked, since it is called
                        // directly here.
                        mOnImageItemClickListener.onImageItemClick(bean, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return listBeans.size();
    }

    // Item组件
    class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * Views of one row, filled by ButterKnife.bind in the constructor. gold_1 is the icon and
         * item_gold is the action button.
         */
        @BindView(R.id.gold_1)
        ImageView gold_1;
        @BindView(R.id.item_title)
        TextView item_title;
        @BindView(R.id.item_tip)
        TextView item_tip;
        @BindView(R.id.item_gold)
        TextView item_gold;
        @BindView(R.id.item_coin)
        TextView item_coin;

        MyViewHolder(View itemView) {
            super(itemView);
            // Runs MyGoalsAdapter$MyViewHolder_ViewBinding, which looks up each annotated view by
            // id and throws if one is missing from the row layout.
            ButterKnife.bind(this, itemView);
        }
    }

    // Setup the interface  OnImageItemClickListener
    private OnImageItemClickListener mOnImageItemClickListener;

    /**
     * Setup the interface, OnImageItemClickListener
     * @param onImageItemClickListener
     */
    public void setOnImageItemClickListener(OnImageItemClickListener onImageItemClickListener) {
        // Only one listener is kept; a later call replaces the earlier one.
        this.mOnImageItemClickListener = onImageItemClickListener;
    }

    /**
     * Interface, click on an item's action button
     */
    public interface OnImageItemClickListener {
        /**
         * Click effect
         * @param bean
         * @param position
         */
        void onImageItemClick(GoalsBean.MyAuditTargetListBean  bean, int position);
    }

}
