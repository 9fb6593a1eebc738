/*
 * Lists sports activities, each row with an image, title, description, intro text and a status
 * button. loadData swaps in the list and redraws the rows. onBindViewHolder styles the button by
 * recolouring its GradientDrawable background. Only for status 0 does it wire a click that passes
 * the sports id to the listener set through setOnItemClickListener.
 */
package com.weldeza.habit.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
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
import com.weldeza.habit.bean.SportsBean;

import java.util.ArrayList;
import java.util.List;

public class SportsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for inflating rows and as the Glide request scope.
     */
    private Context mContext;
    private List<SportsBean.SportsListBean> mBeans = new ArrayList<>();

    public SportsAdapter(Context context) {
        this.mContext = context;
    }

    public void loadData(List<SportsBean.SportsListBean> beans) {
        // The adapter keeps its own list: clear empties it and the new rows are copied in, so the
        // caller's list is left as it is. A null list leaves no rows.
        this.mBeans.clear();
        if (beans != null) {
            mBeans.addAll(beans);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_sports_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final SportsBean.SportsListBean bean = mBeans.get(position);
        MyViewHolder viewHolder = (MyViewHolder) holder;
        if (bean != null) {
            // The image URL is the user's base URL joined with the bean's image path; the
            // placeholder shows until the image loads.
            Glide.with(mContext).load(MyApplication.userBean.getBaseurl() + bean.getImg()).centerCrop().placeholder(R.mipmap.table_tennis).into(viewHolder.item_exercise_iv);
            viewHolder.item_item.setText(bean.getTitle());
            viewHolder.title_tv.setText(bean.getDesc());
            viewHolder.item_calorie.setText(bean.getIntro());
            // The button background in the row layout must be a GradientDrawable, or this cast
            // throws. It is mutated first, so the colours set below stay with this row.
            GradientDrawable drawable = (GradientDrawable) viewHolder.mBtn.getBackground().mutate();
            // Status 0 shows "去运动", 1 shows "已完成" and 2 shows "进行中". Each branch sets or clears
            // the listener, so a recycled row cannot keep the click handler of the bean it showed
            // before.
            if (bean.getStatus() == 0) {
                viewHolder.mBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // With no listener set, the click is ignored.
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(bean.getSportsId());
                        }
                    }
                });
                viewHolder.mBtn.setText("去运动");
                // The fill and the 1-pixel stroke get the same colour, so the border matches the
                // button body.
                drawable.setColor(Color.parseColor("#0088FF"));
                drawable.setStroke(1, Color.parseColor("#0088FF"));
            } else if (bean.getStatus() == 1) {
                viewHolder.mBtn.setOnClickListener(null);
                viewHolder.mBtn.setText("已完成");
                drawable.setColor(Color.parseColor("#CFCFCF"));
                drawable.setStroke(1, Color.parseColor("#CFCFCF"));

            } else if (bean.getStatus() == 2) {
                viewHolder.mBtn.setText("进行中");
                viewHolder.mBtn.setOnClickListener(null);
                drawable.setColor(Color.parseColor("#FFBB47"));
                drawable.setStroke(1, Color.parseColor("#FFBB47"));
            }
        }
    }

    @Override
    public int getItemCount() {
        return mBeans != null ? mBeans.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_exercise_iv)
        ImageView item_exercise_iv;
        @BindView(R.id.item_item)
        TextView item_item;
        @BindView(R.id.title_tv)
        TextView title_tv;
        @BindView(R.id.item_calorie)
        TextView item_calorie;
        /**
         * Bound to the view with id copy2; this is the status button whose background is
         * recoloured.
         */
        @BindView(R.id.copy2)
        TextView mBtn;

        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Only one listener is held. A later setOnItemClickListener replaces it, and passing null
     * makes clicks do nothing.
     */
    private OnItemClickListener mOnItemClickListener;

    /**
     * 设置 监听
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * 创建接口
     */
    public interface OnItemClickListener {
        void onItemClick(int sportsId);
    }
}
