/*
 * Lists prize draws for WelfareRedPackageActivity, with image, prize, quantity, start and end
 * times on each row and a round action label whose text and style follow the draw's status. Status
 * 6 rows run a countdown that rewrites the label every second and, when it ends, moves the item to
 * status 0. Every timer started is kept in timerArray so the owner can stop them all with
 * cancelAllTimers. Label taps reach the listener for status 0 or 1; row taps open
 * RedDetailActivity for status 0, 1 or 2.
 */
package com.weldeza.habit.adapter;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.weldeza.habit.R;
import com.weldeza.habit.base.MyApplication;
import com.weldeza.habit.bean.RedDrawBean;
import com.weldeza.habit.ui.task.RedDetailActivity;
import com.weldeza.habit.ui.task.WelfareRedPackageActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WelfareRedPackageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private WelfareRedPackageActivity mContext;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Every countdown started by onBindViewHolder, keyed by the timer's hashCode; entries are
     * added but never removed here, so cancelAllTimers reaches all of them.
     */
    private SparseArray<CountDownTimer> timerArray;
    /**
     * When each status 6 bean's countdown ends, on the elapsedRealtime clock, set at its first bind.
     */
    private Map<RedDrawBean.RedEnvelopeListBean, Long> endTimes = new HashMap<>();
    private List<RedDrawBean.RedEnvelopeListBean> mBeans = new ArrayList<>();
    /**
     * Value from loadData, forwarded unchanged to RedDetailActivity as the drawTime extra.
     */
    private int drawTime;

    public WelfareRedPackageAdapter(WelfareRedPackageActivity context) {
        this.mContext = context;
        this.timerArray = new SparseArray<>();
    }

    /**
     * Empties the adapter's own list, then copies the given items into it, so the caller's list is
     * left as it is; a null list leaves no rows.
     */
    public void loadData(List<RedDrawBean.RedEnvelopeListBean> beans, int draw) {
        this.mBeans.clear();
        if (beans != null) {
            this.mBeans.addAll(beans);
        }
        this.drawTime = draw;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_welfare_red_package, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final RedDrawBean.RedEnvelopeListBean bean = mBeans.get(position);
        final MyViewHolder mHolder = (MyViewHolder) holder;
        // A recycled holder may still run a timer from the row it showed before, whatever this
        // row's status, so that timer is cancelled first.
        if (mHolder.countDownTimer != null) {
            mHolder.countDownTimer.cancel();
        }

        Glide.with(mContext).load(MyApplication.userBean.getBaseurl() + bean.getIcon()).centerCrop().into(mHolder.item_iv);
        mHolder.item_prize.setText("奖品：" + bean.getPrize());
        mHolder.item_number.setText("数量：" + bean.getNumber());
        mHolder.item_stare_time.setText("开始时间：" + bean.getStartTime());
        mHolder.item_end_time.setText("结束时间：" + bean.getEndTime());
        // Statuses 0 and 1 use the filled blue circle and stay tappable; 2 to 6 use the thin
        // circle.
        if (bean.getStatus() == 0) {
            mHolder.item_iv2.setText("立即\n报名");
            mHolder.item_iv2.setBackgroundResource(R.drawable.shape_circle_blue);

        } else if (bean.getStatus() == 1) {
            mHolder.item_iv2.setBackgroundResource(R.drawable.shape_circle_blue);
            mHolder.item_iv2.setText("提高\n中奖率");

        } else if (bean.getStatus() == 2) {
            mHolder.item_iv2.setBackgroundResource(R.drawable.shape_circle_thin_blue);
            mHolder.item_iv2.setText("待开奖");

        } else if (bean.getStatus() == 3) {
            mHolder.item_iv2.setBackgroundResource(R.drawable.shape_circle_thin_blue);
            mHolder.item_iv2.setText("已过期");

        } else if (bean.getStatus() == 4) {
            mHolder.item_iv2.setBackgroundResource(R.drawable.shape_circle_thin_blue);
            mHolder.item_iv2.setText("已开奖");

        } else if (bean.getStatus() == 5) {
            mHolder.item_iv2.setBackgroundResource(R.drawable.shape_circle_thin_blue);
            mHolder.item_iv2.setText("已中奖");


        } else if (bean.getStatus() == 6) {
            mHolder.item_iv2.setBackgroundResource(R.drawable.shape_circle_thin_blue);
            // getTime is in seconds; e.g. 90 gives an end 90000 ms after the first bind, ticking
            // every 1000 ms. A later bind of the same bean resumes towards that end.
            if (endTimes.get(bean) == null) {
                endTimes.put(bean, SystemClock.elapsedRealtime() + bean.getTime() * 1000L);
            }
            mHolder.countDownTimer = new CountDownTimer(endTimes.get(bean) - SystemClock.elapsedRealtime(), 1000) {
                @Override
                public void onTick(long l) {
                    // l is the remaining milliseconds; dividing by 1000 drops the fraction, so
                    // 5999 ms shows 00:00:05.
                    mHolder.item_iv2.setText("倒计时\n" +convertSecToTimeString(l/1000));

                }

                @Override
                public void onFinish() {
                    // Changing the bean's status means later binds and the click handlers below
                    // treat the draw as status 0.
                    bean.setStatus(0);
                    mHolder.item_iv2.setText("立即\n报名");
                    mHolder.item_iv2.setBackgroundResource(R.drawable.shape_circle_blue);
                }
            }.start();
            timerArray.put(mHolder.countDownTimer.hashCode(), mHolder.countDownTimer);
        }
        mHolder.item_iv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status is read at tap time, so once a countdown has finished the tap goes
                // through.
                if (bean.getStatus() == 0 || bean.getStatus() == 1) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(bean.getRedEnvelopeId(), bean.getStatus());
                    }
                }

            }
        });
        mHolder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only statuses 0, 1 and 2 open the detail screen; the extras carry the id, the
                // current status and drawTime.
                if (bean.getStatus() == 0||bean.getStatus() == 1||bean.getStatus() == 2){
                    Intent intent=new Intent(mContext, RedDetailActivity.class);
                    intent.putExtra("redEnvelopeId",bean.getRedEnvelopeId());
                    intent.putExtra("status",bean.getStatus());
                    intent.putExtra("drawTime",drawTime);
                    mContext.startActivity(intent);
                }

            }
        });


    }

    @Override
    public int getItemCount() {
        return mBeans != null ? mBeans.size() : 0;
    }

    /**
     * Cancels every timer in timerArray but leaves the entries in place; holders keep their own
     * references too.
     */
    public void cancelAllTimers() {
        if (timerArray == null) {
            return;
        }

        int size = timerArray.size();
        for (int i = 0; i < size; i++) {
            CountDownTimer value = timerArray.get(timerArray.keyAt(i));
            if (value != null) {
                value.cancel();
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * The countdown this holder is currently running, if any, so the next bind can cancel it.
         */
        private CountDownTimer countDownTimer;
        @BindView(R.id.item_iv)
        ImageView item_iv;
        @BindView(R.id.item_prize)
        TextView item_prize;
        @BindView(R.id.item_number)
        TextView item_number;
        @BindView(R.id.item_stare_time)
        TextView item_stare_time;
        @BindView(R.id.item_end_time)
        TextView item_end_time;
        @BindView(R.id.item_iv2)
        TextView item_iv2;
        @BindView(R.id.welfare_red_package_layout)
        RelativeLayout relativeLayout;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int id, int status);
    }

    /**
     * Splits seconds into hours, minutes and seconds, each padded to two digits; e.g. 3725 gives 1
     * h with 125 s left, then 2 min and 5 s, so 01:02:05. Hours above 99 print with more digits.
     */
    public static String convertSecToTimeString(long timeSec) {
        long hour = timeSec / 3600;
        long minuteSecOnly = timeSec % 3600;
        long minute = minuteSecOnly / 60;
        long sec = minuteSecOnly % 60;

        return String.format("%02d:%02d:%02d", hour, minute, sec);
    }
}
