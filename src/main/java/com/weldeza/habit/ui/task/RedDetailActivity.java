/*
 * Detail of one red-packet draw, opened from WelfareRedPackageAdapter with the extras
 * "redEnvelopeId", "status" and "drawTime". The id is kept in the static redEnvelopeId, which
 * WXEntryActivity reads after a share. getRedDrawDetail lists the user's draw numbers in
 * RedDetailAdapter; it runs on every resume, so a number added by a share shows on return. The
 * share button sets share marker 2 and shares to WeChat, so WXEntryActivity sends getRedDrawAdd.
 */
package com.weldeza.habit.ui.task;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weldeza.habit.R;
import com.weldeza.habit.adapter.RedDetailAdapter;
import com.weldeza.habit.base.BaseActivity;
import com.weldeza.habit.base.MyApplication;
import com.weldeza.habit.bean.RedDetailBean;
import com.weldeza.habit.constant.ParamUtil;
import com.weldeza.habit.constant.SharedPreferenceHelper;
import com.weldeza.habit.net.httpdata.HttpData;
import com.weldeza.habit.utils.WeChatUtil;

import java.util.HashMap;
import java.util.Map;

import rx.Observer;

public class RedDetailActivity extends BaseActivity {
    @BindView(R.id.title_tv_title)
    TextView mTitle;
    @BindView(R.id.red_detail_tip)
    TextView red_detail_tip;
    @BindView(R.id.red_detail_recycler)
    RecyclerView recyclerView;

    /**
     * The draw shown last; read by WXEntryActivity.getRedDrawAdd after a WeChat share.
     */
    public static int redEnvelopeId;
    RedDetailAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_red_detail;
    }

    @Override
    protected void initData() {
        mTitle.setText("红包详情");
        redEnvelopeId = getIntent().getIntExtra("redEnvelopeId", 0);
        int status = getIntent().getIntExtra("status", 0);
        int drawTime = getIntent().getIntExtra("drawTime", 0);
        // 0:未报名 1:已报名 2:待开奖
        String state = status == 0 ? "未报名" : status == 1 ? "已报名" : "待开奖";
        red_detail_tip.setText(state + "，每日" + drawTime + "点开奖");
        adapter = new RedDetailAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getRedDrawDetail();
    }

    private void getRedDrawDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SharedPreferenceHelper.getUerID(this));
        map.put("redEnvelopeId", redEnvelopeId);
        HttpData.getInstance().getRedDrawDetail(ParamUtil.getParam(map), new Observer<RedDetailBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(RedDetailBean bean) {
                adapter.loadData(bean.getNumberList());
            }
        });
    }

    @OnClick({R.id.title_layout_back, R.id.red_detail_share})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.title_layout_back:
                finish();
                break;
            case R.id.red_detail_share:
                // 2 = 任务列表红包: WXEntryActivity adds a draw number for redEnvelopeId.
                MyApplication.getInstance().setmIsMainPageShareQun(2);
                WeChatUtil.shareText(this, "天天领红包，好友助力提高中奖率，快来和我一起参加吧！");
                break;
        }
    }
}
