/*
 * Shows the packets of a red envelope round in RedPacketActivity as red tiles. loadData keeps the
 * given list itself; a tap hands that tile's packet to the OnItemClickListener.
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
import com.weldeza.habit.bean.RedPacketBean;

import java.util.ArrayList;
import java.util.List;

public class RedPacketAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * The list starts empty, so no tiles are shown before loadData.
     */
    private List<RedPacketBean.RedPacketListBean> mBeans = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public RedPacketAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Passing null is allowed and shows no tiles.
     */
    public void loadData(List<RedPacketBean.RedPacketListBean> beans) {
        mBeans = beans;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_red_packet, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        // The packet is captured as final, so a tap reports this tile's packet. Rebinding a
        // recycled tile replaces its listener with one for the new packet.
        final RedPacketBean.RedPacketListBean bean = mBeans.get(position);
        // Only the tile view takes the tap, not the whole row.
        viewHolder.item_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is checked when the tap happens, so taps before
                // setOnItemClickListener are ignored rather than failing.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Guards against a null list passed to loadData.
        return mBeans != null ? mBeans.size() : 0;
    }

    /**
     * Rows need no redraw to pick this up, because they read the field only when tapped.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_red_packet)
        TextView item_tv;

        MyViewHolder(View itemView) {
            super(itemView);
            // The generated binding assigns item_tv and throws if item_red_packet is missing from
            // the layout.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callback for a tapped tile, given its packet.
     */
    public interface OnItemClickListener {
        /**
         * Receives the whole packet bean, not its position.
         */
        void onItemClick(RedPacketBean.RedPacketListBean bean);
    }
}
