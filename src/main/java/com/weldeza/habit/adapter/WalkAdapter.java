/*
 * Shows a list of banner images, each loaded from the user's base URL plus the item's image path,
 * and turns a tap into navigation chosen by the item's type. loadData swaps in a new list and
 * redraws every row. Type 1 items open their link as a URI in whatever app handles it, type 2
 * items start a screen inside this app, and other types ignore taps.
 */
package com.weldeza.habit.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import com.weldeza.habit.bean.WalkBean;
import com.weldeza.habit.ui.walk.TargetCardActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class WalkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<WalkBean.BannerListBean> listBeans=new ArrayList<>();

    public WalkAdapter(Context context) {
        mContext = context;
    }

    /**
     * Empties the adapter's own list, then copies the given items into it, so the caller's list is
     * left as it is; a null argument leaves the adapter showing zero items.
     */
    public void loadData(List<WalkBean.BannerListBean> beans){
            this.listBeans.clear();
            if (beans != null) {
                this.listBeans.addAll(beans);
            }
            notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_walk, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final WalkBean.BannerListBean bean = listBeans.get(position);

        MyViewHolder myViewHolder = (MyViewHolder) holder;
        if (bean != null) {
            // The URL is plain string concatenation, so any separator between base URL and image
            // path must come from one of the two parts.
            Glide.with(mContext).load(MyApplication.userBean.getBaseurl()+bean.getImg()).into(myViewHolder.mImage);
            myViewHolder.mImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean.getType() == 1){
                        // Open the link in an external viewer
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(bean.getLink()));
                        mContext.startActivity(intent);

                    }else if (bean.getType() == 2){
                        Intent intent=new Intent();
                        // A numeric link selects a target card screen and is passed as the integer
                        // extra "type"; e.g. link "3" opens TargetCardActivity with type 3 and the
                        // item's title.
                        if (isInteger(bean.getLink())){
                            intent.setClass(mContext, TargetCardActivity.class);
                            intent.putExtra("title",bean.getTitle());
                            intent.putExtra("type",Integer.parseInt(bean.getLink()));
                            mContext.startActivity(intent);
                        }else{
                            // Any other link is used as a fully qualified activity class name
                            // inside this app's package.
                            intent.setClassName(mContext.getPackageName(), bean.getLink());
                            mContext.startActivity(intent);
                        }
                    }

                }
            });
        }


    }
    public static boolean isInteger(String str) {
        // Accepts an optional leading + or - followed by decimal digits.
        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");
        return pattern.matcher(str).matches();
    }

    @Override
    public int getItemCount() {
        // loadData never stores a null list; the check is kept as a guard.
        return listBeans != null?listBeans.size():0;
    }


    /**
     * Holds the single banner image view, bound by ButterKnife from the item layout.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.home_step_challenge_iv)
        ImageView mImage;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
