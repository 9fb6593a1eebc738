/*
 * The picked images of the upload screen in a grid. Each picture cell shows the image with a
 * delete button; while fewer than selectMax are picked, one more cell at the end shows an add
 * icon and opens the picker through onAddPicClickListener. A tap on a picture goes to the item
 * click listener with its position.
 */
package com.weldeza.habit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnItemClickListener;
import com.weldeza.habit.R;

import java.util.ArrayList;
import java.util.List;

public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    private final Context mContext;
    private final onAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mItemClickListener;
    /**
     * The list starts empty, so the grid first shows only the add cell.
     */
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * With the default of 9, the add cell disappears once 9 pictures are picked.
     */
    private int selectMax = 9;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public GridImageAdapter(Context context, onAddPicClickListener listener) {
        mContext = context;
        mOnAddPicClickListener = listener;
    }

    /**
     * Takes effect on the next notify, because the cell count is only read then.
     */
    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * Keeps the caller's list itself and does not redraw. Deletions through remove therefore
     * change the caller's list too.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    /**
     * Returns the adapter's own list, so the caller sees deletions made with the delete buttons.
     */
    public List<LocalMedia> getData() {
        return list;
    }

    /**
     * Positions out of range are ignored. That includes -1, which getAdapterPosition returns while
     * a holder has no position.
     */
    public void remove(int position) {
        if (position >= 0 && position < list.size()) {
            list.remove(position);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // One extra cell is added while fewer than selectMax are picked. With 3 pictures and a
        // maximum of 9 there are 4 cells; with 9 pictures there are 9 cells and no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.gv_filter_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The cell after the last picture is the add cell.
        if (position == list.size()) {
            holder.mImg.setImageResource(android.R.drawable.ic_input_add);
            // A recycled picture cell may carry CENTER_CROP, so the scale type is reset for the
            // icon. The return skips the picture and delete setup.
            holder.mImg.setScaleType(ImageView.ScaleType.CENTER);
            holder.mDel.setVisibility(View.GONE);
            // The add listener comes from the constructor and is not null-checked.
            holder.itemView.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick());
            return;
        }
        LocalMedia media = list.get(position);
        // A compressed file wins over a cropped one, and both win over the original. An image that
        // was cropped then compressed therefore loads its compressed path.
        String path = media.isCompressed() ? media.getCompressPath() : media.isCut() ? media.getCutPath() : media.getPath();
        // Undoes the CENTER a recycled add cell may have left behind.
        holder.mImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(mContext).load(path).centerCrop().placeholder(R.drawable.picture_image_placeholder).into(holder.mImg);
        // Makes the delete button visible again after a reuse as the add cell hid it.
        holder.mDel.setVisibility(View.VISIBLE);
        holder.mDel.setOnClickListener(v -> {
            // The position is read at tap time, so earlier deletions don't shift it onto the wrong
            // picture. A full notify brings the add cell back once the count drops below
            // selectMax.
            remove(holder.getAdapterPosition());
            notifyDataSetChanged();
        });
        holder.itemView.setOnClickListener(v -> {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        ImageView mDel;

        ViewHolder(View view) {
            super(view);
            // Views are found directly with findViewById; ButterKnife is not used here.
            mImg = view.findViewById(R.id.fiv);
            mDel = view.findViewById(R.id.iv_del);
        }
    }
}
