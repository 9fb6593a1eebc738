/*
 * Runs the check-in of one target, the same check-in WaterClockActivity runs for water. The target
 * comes in the int extra "type" (3 or 4 from MyGoalsActivity, a banner's number from WalkAdapter)
 * and the screen title in "title". The WaterClockImpl presenter fetches the target's detail
 * (newDatas), whose status is shown on the button; status 4 counts the seconds down and fetches
 * again when they run out. The button posts the check-in, and onSuccess opens the reward screen
 * and fetches again. Server errors arrive as ExceptionEvent over EventBus and are toasted.
 */
package com.weldeza.habit.ui.walk;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weldeza.habit.R;
import com.weldeza.habit.adapter.WelfareRedPackageAdapter;
import com.weldeza.habit.base.BaseActivity;
import com.weldeza.habit.bean.CardDetailBean;
import com.weldeza.habit.bean.GoldBean;
import com.weldeza.habit.constant.ParamUtil;
import com.weldeza.habit.constant.SharedPreferenceHelper;
import com.weldeza.habit.event.ExceptionEvent;
import com.weldeza.habit.mvp.card.present.WaterClockImpl;
import com.weldeza.habit.mvp.card.view.WaterClockView;
import com.weldeza.habit.ui.DoubleAwardActivity;
import com.xutli.cn.RxToast;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//目标打卡
public class TargetCardActivity extends BaseActivity implements WaterClockView {

    @BindView(R.id.title_tv_title)
    TextView mTitle;
    @BindView(R.id.target_card_btn)
    TextView mClock;

    /**
     * The targetId sent with both requests.
     */
    private int targetId;
    WaterClockImpl waterClock;
    /**
     * The running status-4 countdown, cancelled before a new detail is shown and on destroy.
     */
    CountDownTimer countDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_target_card;
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        targetId = getIntent().getIntExtra("type", 0);
        mTitle.setText(getIntent().getStringExtra("title"));
        waterClock = new WaterClockImpl(this);
        getTargetDetail();
    }

    @OnClick({R.id.title_layout_back, R.id.target_card_btn})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.title_layout_back:
                finish();
                break;
            case R.id.target_card_btn:
                Map<String, Object> map = new HashMap<>();
                map.put("userId", SharedPreferenceHelper.getUerID(this));
                map.put("targetId", targetId);
                waterClock.getTargetClock(ParamUtil.getParam(map));
                break;
        }
    }

    public void getTargetDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SharedPreferenceHelper.getUerID(this));
        map.put("targetId", targetId);
        waterClock.getTargetDetail(ParamUtil.getParam(map));
    }

    /**
     * Status 1 can check in now, 2 can make up, 3 is done and 4 waits getTime() seconds.
     */
    @Override
    public void newDatas(CardDetailBean data) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (data.getStatus() == 1) {
            mClock.setText("立即打卡");
        } else if (data.getStatus() == 2) {
            mClock.setText("立即补签");
        } else if (data.getStatus() == 3) {
            mClock.setText("打卡成功");
        } else if (data.getStatus() == 4) {
            countDownTimer = new CountDownTimer(data.getTime() * 1000L, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    mClock.setText("距离打卡(" + WelfareRedPackageAdapter.convertSecToTimeString(millisUntilFinished / 1000) + ")");
                }

                @Override
                public void onFinish() {
                    getTargetDetail();
                }
            }.start();
        }
    }

    @Override
    public void onSuccess(GoldBean data) {
        DoubleAwardActivity.start(data, this, mTitle.getText().toString(), "0");
        getTargetDetail();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showLoadFailMsg(Throwable msg) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkEvent(ExceptionEvent event) {
        RxToast.normal(event.getMessage());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        EventBus.getDefault().unregister(this);
    }
}
