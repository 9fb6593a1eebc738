/*
 * Shows the grid of third-party ("more") tasks on the task page, each cell with an icon, a title
 * and its coin amount. setJoinMoreTask keeps the server's flag: when it is 1 a tap opens
 * UpdaloadActivity with the task's id as "taskMoreId", otherwise the tap only shows a toast.
 */
package com.weldeza.habit.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.weldeza.habit.ui.task.UpdaloadActivity;
import com.xutli.cn.RxToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多任务
 */
public class MoreTaskAdapter extends RecyclerView.Adapter<MoreTaskAdapter.MyViewHolder> {
    Context mContext;
    List<ServiceBean.MoreTaskListBean> mBeans;
    /**
     * 1 lets a tap open the upload screen; any other value only toasts.
     */
    private int isJoinMoreTask;

    public MoreTaskAdapter(Context context) {
        mContext = context;
        mBeans = new ArrayList<>();
    }

    /**
     * With isAdd false the given list replaces the current one; with isAdd true its items are
     * appended.
     */
    public void notifyAdapter(List<ServiceBean.MoreTaskListBean> list, boolean isAdd) {
        if (!isAdd) {
            mBeans = list;
        } else {
            mBeans.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setJoinMoreTask(int isJoinMoreTask) {
        this.isJoinMoreTask = isJoinMoreTask;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_more_task_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final ServiceBean.MoreTaskListBean bean = mBeans.get(position);
        if (bean != null) {
            Glide.with(mContext).load(MyApplication.userBean.getBaseurl() + bean.getIcon()).centerCrop().placeholder(R.mipmap.item_new_person_defult).into(holder.item_icon);
            holder.item_title.setText(bean.getTitle());
            holder.item_coin.setText("+" + bean.getCoin());
            // The flag is read at tap time, so a later setJoinMoreTask applies to rows already
            // bound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isJoinMoreTask == 1) {
                        Intent intent = new Intent(mContext, UpdaloadActivity.class);
                        intent.putExtra("taskMoreId", bean.getMoreTaskId());
                        mContext.startActivity(intent);
                    } else {
                        RxToast.info("暂不能参与该任务");
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mBeans.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_icon)
        ImageView item_icon;
        @BindView(R.id.item_title)
        TextView item_title;
        @BindView(R.id.item_coin)
        TextView item_coin;

        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
