/*
 * Shows a list of strings, one text row per entry. loadData swaps in a new list and redraws; each
 * bind writes the entry at its position into the row's text view.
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

import java.util.ArrayList;
import java.util.List;

public class RedDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * The adapter's own list; loadData copies the caller's entries into it.
     */
    private List<String> mBeans = new ArrayList<>();

    public RedDetailAdapter(Context context) {
        this.mContext = context;
    }

    public void loadData(List<String> beans) {
        // clear empties the adapter's own list, then the new entries are copied in, so the caller's
        // list is left as it is.
        this.mBeans.clear();
        if (beans != null) {
            mBeans.addAll(beans);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_red_detail_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        MyViewHolder viewHolder = (MyViewHolder) holder;

        // Concatenating with an empty string turns a null entry into the text "null" instead of
        // throwing.
        viewHolder.item_number.setText("" + mBeans.get(position));

    }

    @Override
    public int getItemCount() {
        // A null list given to loadData leaves no rows.
        return mBeans != null ? mBeans.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_number)
        TextView item_number;

        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
