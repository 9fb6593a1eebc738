/*
 * Lists the daily tasks inside a TaskFragment, one row per task with an icon, title, tip, coin
 * amount and an action button styled by status: 0 "去完成", 1 "领取", 2 "已完成" (greyed). A tap on
 * a task to do plays the task's video through the fragment (type 1), or marks the share with the
 * task id and shares to WeChat so WXEntryActivity credits it (type 2). A tap on a claimable task
 * passes the task id and title to the fragment's getTaskGather.
 */
package com.weldeza.habit.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.weldeza.habit.R;
import com.weldeza.habit.base.MyApplication;
import com.weldeza.habit.bean.ServiceBean;
import com.weldeza.habit.ui.task.TaskFragment;
import com.weldeza.habit.utils.WeChatUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 每日任务
 */
public class DayTaskAdapter extends RecyclerView.Adapter<DayTaskAdapter.MyViewHolder> {
    TaskFragment mFragment;
    List<ServiceBean.TaskListBean> mBeans;

    public DayTaskAdapter(TaskFragment fragment) {
        mFragment = fragment;
        mBeans = new ArrayList<>();
    }

    /**
     * With isAdd false the given list replaces the current one; with isAdd true its items are
     * appended.
     */
    public void notifyAdapter(List<ServiceBean.TaskListBean> list, boolean isAdd) {
        if (!isAdd) {
            mBeans = list;
        } else {
            mBeans.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_day_task_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final ServiceBean.TaskListBean bean = mBeans.get(position);
        if (bean != null) {
            Glide.with(mFragment.getActivity()).load(MyApplication.userBean.getBaseurl() + bean.getIcon()).centerCrop().placeholder(R.mipmap.item_new_person_defult).into(holder.gold_1);
            holder.item_title.setText(bean.getTitle());
            holder.item_tip.setText(bean.getTip());
            holder.item_coin.setText("+" + bean.getCoin());
            // Each branch sets text, background and listener so recycled rows are restyled. A
            // finished row drops the listener; setOnClickListener(null) makes a view clickable
            // again, so clickability is cleared after it.
            if (bean.getStatus() == 0) {
                holder.item_gold.setText("去完成");
                holder.item_gold.setBackgroundResource(R.drawable.shape_home_bule);
                holder.item_gold.setOnClickListener(clickListener(bean));
            } else if (bean.getStatus() == 1) {
                holder.item_gold.setText("领取");
                holder.item_gold.setBackgroundResource(R.drawable.shape_yellow_btn);
                holder.item_gold.setOnClickListener(clickListener(bean));
            } else {
                holder.item_gold.setText("已完成");
                holder.item_gold.setBackgroundResource(R.drawable.shape_home_no_bule);
                holder.item_gold.setOnClickListener(null);
                holder.item_gold.setClickable(false);
            }
        }
    }

    private View.OnClickListener clickListener(final ServiceBean.TaskListBean bean) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bean.getStatus() == 0) {
                    // 1:视频任务 2:分享任务
                    if (bean.getType() == 1) {
                        // The closed video credits the task through getUpdateTask.
                        mFragment.getAdvertising(bean.getAdPlaceId(), bean.getTaskId() + "");
                    } else if (bean.getType() == 2) {
                        // WXEntryActivity reads the task id back and sends getUpdateTask.
                        MyApplication.getInstance().setmIsMainPageShareQun(bean.getTaskId());
                        WeChatUtil.shareText(mFragment.getActivity(), "我在养成好习惯，每天走路打卡领金币，快来和我一起吧！");
                    }
                } else if (bean.getStatus() == 1) {
                    mFragment.getTaskGather(bean.getTaskId(), bean.getTitle());
                }
            }
        };
    }

    @Override
    public int getItemCount() {
        return mBeans.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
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
            ButterKnife.bind(this, itemView);
        }
    }
}
