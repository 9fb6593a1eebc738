/*
 * Shows the background pictures offered for an early-rise / early-sleep record in
 * DifferChangeBgActivity. Each entry is an image path that is loaded after the user's base URL;
 * a tap hands that path to the OnItemClickListener.
 */
package com.weldeza.habit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.weldeza.habit.R;
import com.weldeza.habit.base.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class DifferBgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * The list starts empty, so nothing is shown before loadData.
     */
    private List<String> mBeans = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public DifferBgAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Replaces the list with the caller's own list and redraws everything. Passing null leaves the
     * grid empty.
     */
    public void loadData(List<String> beans) {
        mBeans = beans;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_differ_bg, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        // The path is captured as final, so the listener from this bind reports this row's
        // picture. Rebinding a recycled view replaces the listener.
        final String img = mBeans.get(position);
        // The URL is the base URL and the path joined with no separator between them. This reads
        // MyApplication.userBean, so that must be set before any row binds.
        Glide.with(mContext).load(MyApplication.userBean.getBaseurl() + img).placeholder(R.mipmap.item_new_person_defult).into(viewHolder.item_iv);
        viewHolder.item_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is looked up when the tap happens, so one set after binding still
                // gets taps. While it is unset, taps are ignored.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(img);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Guards against a null list from loadData.
        return mBeans != null ? mBeans.size() : 0;
    }

    /**
     * Taking effect needs no redraw, because rows read the field only when tapped.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_differ_bg_iv)
        ImageView item_iv;

        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callback for a tapped picture, given its image path.
     */
    public interface OnItemClickListener {
        /**
         * Receives the bare image path, without the base URL in front.
         */
        void onItemClick(String img);
    }
}
