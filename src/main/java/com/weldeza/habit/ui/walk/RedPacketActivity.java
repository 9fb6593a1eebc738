/*
 * The red envelope rain, plainly: getRedPacket gives the packets of the current round, shown as a
 * grid of red tiles. Tapping a tile claims it with getRedPacketOpen; the tile goes and the coins
 * open DoubleAwardActivity. When no packet is left the screen toasts "红包已抢完" and closes.
 */
package com.weldeza.habit.ui.walk;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weldeza.habit.R;
import com.weldeza.habit.adapter.RedPacketAdapter;
import com.weldeza.habit.base.BaseActivity;
import com.weldeza.habit.bean.GoldBean;
import com.weldeza.habit.bean.RedPacketBean;
import com.weldeza.habit.constant.ParamUtil;
import com.weldeza.habit.constant.SharedPreferenceHelper;
import com.weldeza.habit.net.httpdata.HttpData;
import com.weldeza.habit.ui.DoubleAwardActivity;
import com.xutli.cn.RxToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;

//红包雨
public class RedPacketActivity extends BaseActivity {

    /**
     * The title and grid are assigned by RedPacketActivity_ViewBinding before initData uses them.
     */
    @BindView(R.id.title_tv_title)
    TextView mTitle;
    @BindView(R.id.red_packet_recycler)
    RecyclerView mRecycler;

    /**
     * The packets still on screen; the adapter shows this same list.
     */
    List<RedPacketBean.RedPacketListBean> beans = new ArrayList<>();
    /**
     * Created in initData; both network callbacks call it and rely on initData having run first.
     */
    RedPacketAdapter redPacketAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_red_packet;
    }

    @Override
    protected void initData() {
        mTitle.setText("红包雨");
        redPacketAdapter = new RedPacketAdapter(this);
        // Three columns: seven packets, for example, lay out as rows of 3, 3 and 1.
        mRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        mRecycler.setAdapter(redPacketAdapter);
        // The adapter hands back the tapped packet object itself, which getRedPacketOpen later
        // removes from beans.
        redPacketAdapter.setOnItemClickListener(new RedPacketAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RedPacketBean.RedPacketListBean bean) {
                getRedPacketOpen(bean);
            }
        });
        // The first load runs only after the adapter and click listener are set up.
        getRedPacket();
    }

    @OnClick(R.id.title_layout_back)
    void OnClick(View view) {
        finish();
    }

    private void getRedPacket() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SharedPreferenceHelper.getUerID(this));
        HttpData.getInstance().getRedPacket(ParamUtil.getParam(map), new Observer<RedPacketBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                RxToast.normal(e.getMessage());
            }

            @Override
            public void onNext(RedPacketBean redPacketBean) {
                // beans is cleared and refilled rather than replaced, so the list object given to
                // the adapter stays the same; a null list from the server counts as empty.
                beans.clear();
                if (redPacketBean.getRedPacketList() != null) {
                    beans.addAll(redPacketBean.getRedPacketList());
                }
                redPacketAdapter.loadData(beans);
                // An empty first load closes the screen at once with the "红包已抢完" toast.
                checkEmpty();
            }
        });
    }

    private void getRedPacketOpen(final RedPacketBean.RedPacketListBean bean) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SharedPreferenceHelper.getUerID(this));
        map.put("redPacketId", bean.getRedPacketId());
        HttpData.getInstance().getRedPacketOpen(ParamUtil.getParam(map), new Observer<GoldBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failed claim only toasts; the packet stays in beans and can be tapped again.
                RxToast.normal(e.getMessage());
            }

            @Override
            public void onNext(GoldBean goldBean) {
                // remove(Object) drops the first element equal to bean, and the adapter is then
                // told to redraw the whole grid.
                beans.remove(bean);
                redPacketAdapter.notifyDataSetChanged();
                // The reward screen is started before checkEmpty, so claiming the last packet
                // still opens it while this activity finishes.
                DoubleAwardActivity.start(goldBean, RedPacketActivity.this, "红包雨", "0");
                checkEmpty();
            }
        });
    }

    private void checkEmpty() {
        // Called after both the load and each successful claim, so the screen closes as soon as
        // the list runs out.
        if (beans.isEmpty()) {
            RxToast.normal("红包已抢完");
            finish();
        }
    }
}
