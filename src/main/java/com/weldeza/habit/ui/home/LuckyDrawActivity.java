/*
 * The lucky draw ("首页转盘"). getLuckyDraw gives the draws left, loaded on every return to the
 * screen. The draw button sends getLuckyDrawStart: the coins won open DoubleAwardActivity, and a
 * refusal (no draws left) toasts the server's message. The share button marks the share as the
 * turntable's (1) and shares to WeChat, so WXEntryActivity adds draws through getAddDrawTimes.
 */
package com.weldeza.habit.ui.home;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weldeza.habit.R;
import com.weldeza.habit.base.BaseActivity;
import com.weldeza.habit.base.MyApplication;
import com.weldeza.habit.bean.GoldBean;
import com.weldeza.habit.bean.LuckyDrawBean;
import com.weldeza.habit.constant.ParamUtil;
import com.weldeza.habit.constant.SharedPreferenceHelper;
import com.weldeza.habit.net.httpdata.HttpData;
import com.weldeza.habit.ui.DoubleAwardActivity;
import com.weldeza.habit.utils.WeChatUtil;
import com.xutli.cn.RxToast;

import java.util.HashMap;
import java.util.Map;

import rx.Observer;

//幸运抽奖
public class LuckyDrawActivity extends BaseActivity {

    @BindView(R.id.title_tv_title)
    TextView mTitle;
    @BindView(R.id.lucky_draw_times)
    TextView mTimes;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lucky_draw;
    }

    @Override
    protected void initData() {
        mTitle.setText("幸运抽奖");
    }

    @OnClick({R.id.title_layout_back, R.id.lucky_draw_start, R.id.lucky_draw_share})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.title_layout_back:
                finish();
                break;
            case R.id.lucky_draw_start:
                getLuckyDrawStart();
                break;
            case R.id.lucky_draw_share:
                MyApplication.getInstance().setmIsMainPageShareQun(1);
                WeChatUtil.shareText(this, "我在玩幸运抽奖赢金币，快来一起参加吧！");
                break;
        }
    }

    private void getLuckyDraw() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SharedPreferenceHelper.getUerID(this));
        HttpData.getInstance().getLuckyDraw(ParamUtil.getParam(map), new Observer<LuckyDrawBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(LuckyDrawBean bean) {
                mTimes.setText("剩余抽奖次数：" + bean.getDrawTimes());
            }
        });
    }

    private void getLuckyDrawStart() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SharedPreferenceHelper.getUerID(this));
        HttpData.getInstance().getLuckyDrawStart(ParamUtil.getParam(map), new Observer<GoldBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                RxToast.normal(e.getMessage());
            }

            @Override
            public void onNext(GoldBean goldBean) {
                DoubleAwardActivity.start(goldBean, LuckyDrawActivity.this, "抽奖", "0");
                getLuckyDraw();
            }
        });
    }

    /**
     * Loads the draws left at start and after the reward screen or a WeChat share.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getLuckyDraw();
    }
}
