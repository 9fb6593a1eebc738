/*
 * Lists the new-user tasks shown inside a TaskFragment, one row per task with an icon, a title
 * with its coin amount, and an action button. The fragment fills the list through notifyAdapter,
 * and onBindViewHolder styles the button from the task status. A click either opens the screen
 * where the task is done, or passes the task id and a label to the fragment's getTaskGather. The
 * fragment field serves as Glide scope, as the activity for the Intents, and as the launcher of
 * the new screens.
 */
package com.weldeza.habit.adapter;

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
import com.weldeza.habit.ui.me.WeChatAccountActivity;
import com.weldeza.habit.ui.me.WithDrawActivity;
import com.weldeza.habit.ui.task.BindPhoneActivity;
import com.weldeza.habit.ui.task.TaskFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 新人礼包
 */
public class NewPersonAdapter extends RecyclerView.Adapter<NewPersonAdapter.MyViewHolder> {
    /**
     * The owning fragment. Its activity is used for Glide and as the Intent context, and the
     * fragment itself starts the activities.
     */
    TaskFragment mFragment;
    List<ServiceBean.NewTaskListBean> mBeans;

    public NewPersonAdapter(TaskFragment fragment) {
        mFragment = fragment;
        mBeans = new ArrayList<>();
    }

    /**
     * With isAdd false, the given list replaces the current one by reference. With isAdd true, its
     * items are appended to the current list; after a replace that is the caller's earlier list,
     * so the caller sees the appended items too. A null list with isAdd false makes getItemCount
     * fail on size.
     */
    public void notifyAdapter(List<ServiceBean.NewTaskListBean> list, boolean isAdd) {
        if (!isAdd) {
            mBeans = list;
        } else {
            mBeans.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_person_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final ServiceBean.NewTaskListBean bean = mBeans.get(position);
        if (bean != null) {
            Glide.with(mFragment.getActivity()).load(MyApplication.userBean.getBaseurl() + bean.getIcon()).centerCrop().placeholder(R.mipmap.item_new_person_defult).into(holder.gold_1);
            // Title and coin are joined by a plus sign, e.g. title "Task" with coin 50 shows
            // "Task+50".
            holder.app_name.setText(bean.getTitle() + "+" + bean.getCoin());
            // Status 0 shows "去完成", 1 shows "立即领取" and -1 shows "已领取". Each branch sets text,
            // clickability and background so that recycled rows are restyled.
            if (bean.getStatus() == 0) {
                holder.item_gold.setText("去完成");
                holder.item_gold.setClickable(true);
                holder.item_gold.setBackgroundResource(R.drawable.shape_home_bule);
            } else if (bean.getStatus() == 1) {
                holder.item_gold.setText("立即领取");
                holder.item_gold.setClickable(true);
                holder.item_gold.setBackgroundResource(R.drawable.shape_yellow_btn);
            } else if (bean.getStatus() == -1) {
                holder.item_gold.setText("已领取");
                holder.item_gold.setClickable(false);
                holder.item_gold.setBackgroundResource(R.drawable.shape_home_no_bule);
            }

            // Setting a listener makes the button clickable again, so rows with status -1 still
            // receive clicks. The handler acts only on status 0 and 1, and does nothing for other
            // statuses or task types.
            holder.item_gold.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // One Intent serves whichever screen the task type selects; it is started only
                    // in the status 0 branches.
                    Intent intent = new Intent();
                    // 6:绑定手机号 7:提现 11:绑定微信
                    if (bean.getType() == 6) {
                        // For each listed type, status 0 opens the screen where the task is done,
                        // and status 1 passes the task id and a label to the fragment's
                        // getTaskGather.
                        if (bean.getStatus() == 0) {
                            intent.setClass(mFragment.getActivity(), BindPhoneActivity.class);
                            mFragment.startActivity(intent);
                        } else if (bean.getStatus() == 1) {
                            mFragment.getTaskGather(bean.getTaskId(), "绑定手机号");
                        }
                    } else if (bean.getType() == 7) {
                        if (bean.getStatus() == 0) {
                            intent.setClass(mFragment.getActivity(), WithDrawActivity.class);
                            mFragment.startActivity(intent);
                        } else if (bean.getStatus() == 1) {
                            mFragment.getTaskGather(bean.getTaskId(), "提现");
                        }
                    } else if (bean.getType() == 11) {
                        if (bean.getStatus() == 0) {
                            intent.setClass(mFragment.getActivity(), WeChatAccountActivity.class);
                            mFragment.startActivity(intent);
                        } else if (bean.getStatus() == 1) {
                            mFragment.getTaskGather(bean.getTaskId(), "绑定微信");
                        }
                    }
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        return mBeans.size();
    }

    /**
     * Holds the icon, the title text and the action button of one row, bound by id in the
     * constructor.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.gold_1)
        ImageView gold_1;
        @BindView(R.id.app_name)
        TextView app_name;
        @BindView(R.id.item_gold)
        TextView item_gold;

        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
