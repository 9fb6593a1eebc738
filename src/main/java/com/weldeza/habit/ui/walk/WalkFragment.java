/*
 * Shows the day's step count from a background step-counting service and lets the user turn steps
 * into coins or points through server calls, some of which first play a rewarded video ad.
 * initData binds the service, reads the count once, then starts a 3000 ms refresh loop and the
 * first getWalk request. getWalk's response sets which reward views are visible and stores
 * lastRedPacketTime, which the click handler reads. mGoldType records which reward a click asked
 * for, so the ad-close listeners know whether to call getRandom or getExchange. onDestroyView
 * stops both handlers and unbinds the service that initData bound.
 */
package com.weldeza.habit.ui.walk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.today.step.lib.ISportStepInterface;
import com.today.step.lib.TodayStepManager;
import com.today.step.lib.TodayStepService;
import com.weldeza.habit.R;
import com.weldeza.habit.adapter.WalkAdapter;
import com.weldeza.habit.base.BaseFragment;
import com.weldeza.habit.base.MyApplication;
import com.weldeza.habit.bean.AdvertisingBean;
import com.weldeza.habit.bean.GoldBean;
import com.weldeza.habit.bean.WalkBean;
import com.weldeza.habit.constant.ParamUtil;
import com.weldeza.habit.constant.SharedPreferenceHelper;
import com.weldeza.habit.net.httpdata.HttpData;
import com.weldeza.habit.pangolin.PangolinBanner;
import com.weldeza.habit.pangolin.PangolinIncentiveVideo;
import com.weldeza.habit.qqunion.QQIncentiveVideo;
import com.weldeza.habit.qqunion.QQNativeBanner;
import com.weldeza.habit.ui.DoubleAwardActivity;
import com.weldeza.habit.ui.home.LuckyDrawActivity;
import com.weldeza.habit.ui.me.InviteFriendsActivity;
import com.weldeza.habit.utils.PollingUtil;
import com.weldeza.habit.utils.Utils;
import com.xutli.cn.RxToast;

import java.util.HashMap;
import java.util.Map;

import rx.Observer;

public class WalkFragment extends BaseFragment {
    /**
     * Icons rotated on walk_invite_friends; the slot shown decides the click target in OnClick: 0
     * opens invite friends, 1 the red packet page, 2 the lucky draw.
     */
    private int[] res = new int[]{R.mipmap.walk_invite_friends_icon, R.mipmap.icon_red_envelope, R.mipmap.walk_take_phone_icon};

    /**
     * Index into res of the icon now shown; the polling task advances it as 0, 1, 2, 0.
     */
    int resIndex = 0;
    WalkAdapter walkAdapter;
    @BindView(R.id.walk_re)
    RecyclerView recyclerView;
    @BindView(R.id.stepTextView)
    TextView stepTextView;
    @BindView(R.id.steps_tip)
    TextView steps_tip;
    @BindView(R.id.exchangeCoin)
    TextView exchangeCoin;
    @BindView(R.id.random_iv)
    ImageView random_iv;
    @BindView(R.id.walk_convert)
    ImageView walk_convert;

    @BindView(R.id.walk_invite_friends)
    ImageView walk_invite_friends;
    @BindView(R.id.red_envelope)
    ImageView red_envelope;
    @BindView(R.id.task_sign)
    ImageView task_sign;
    @BindView(R.id.walk_take_phone)
    ImageView walk_take_phone;
    @BindView(R.id.draw_gold)
    ImageView draw_gold;

    // 运动步数
    private int mStepSum;
    /**
     * Copied from the last getWalk response; only 0 lets the red packet page open, any other value
     * shows a toast. onResume sets it to -1 so taps are refused until a fresh response arrives.
     */
    private int lastRedPacketTime;
    // 计时器
    private Handler mDelayHandler = new Handler(new TodayStepCounterCall());
    /**
     * Delay in milliseconds between step reads, and before the first read after binding.
     */
    private long TIME_INTERVAL_REFRESH = 3000;
    private static final int REFRESH_STEP_WHAT = 0;
    // 使用Service接口
    private ISportStepInterface iSportStepInterface;
    // initData的绑定与图标轮询，在onDestroyView中解除
    private ServiceConnection mConnection;
    private Handler mPollingHandler = new Handler(Looper.getMainLooper());
    PangolinBanner pangolinBanner;
    PangolinIncentiveVideo pangolinIncentiveVideo;
    QQNativeBanner qqNativeBanner;
    QQIncentiveVideo qqIncentiveVideo;
    @BindView(R.id.express_container)
    FrameLayout mExpressContainer;
    /**
     * Set just before a rewarded video is requested: 1 means a random reward, 2 means a step
     * exchange. Both ad-close listeners read it to pick the server call; any other value does
     * nothing.
     */
    private int mGoldType;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_walk;
    }

    @Override
    protected void initData() {
        // Sets up the step list, starts and binds the step service, then either hides the walk
        // reward icons or, when the walk switch is on, starts icon rotation and prepares the
        // banner and both video players.
        walkAdapter = new WalkAdapter(getActivity());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(walkAdapter);
        TodayStepManager.startTodayStepService(getActivity().getApplication());
        Intent intent = new Intent(getActivity(), TodayStepService.class);
        // The service is both started and bound, so it keeps running after unbindService in
        // onDestroyView.
        getActivity().startService(intent);
        // 绑定开启后台的Service
        getActivity().bindService(intent, mConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                iSportStepInterface = ISportStepInterface.Stub.asInterface(service);
                try {
                    // First read, so the number appears at once instead of after the first 3000 ms
                    // refresh; on RemoteException mStepSum keeps its old value.
                    mStepSum = iSportStepInterface.getCurrentTimeSportStep();
                    stepTextView.setText("" + mStepSum);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }

                // The refresh loop starts only here, so TodayStepCounterCall never runs before the
                // interface exists.
                mDelayHandler.sendEmptyMessageDelayed(REFRESH_STEP_WHAT, TIME_INTERVAL_REFRESH);
                // 拿到步数后再请求，步数奖励不按0步计算
                getWalk();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        }, Context.BIND_AUTO_CREATE);

        // A switch value of 0 hides the four icons and removes draw_gold from the layout, and no
        // ads or rotation are set up, so pangolinIncentiveVideo and qqIncentiveVideo stay null in
        // this mode.
        if (MyApplication.userBean.getStepSwitch() == 0){
            //走路开关关闭
            walk_invite_friends.setVisibility(View.INVISIBLE);
            red_envelope.setVisibility(View.INVISIBLE);
            task_sign.setVisibility(View.INVISIBLE);
            walk_take_phone.setVisibility(View.INVISIBLE);
            draw_gold.setVisibility(View.GONE);
        }else {
            //走路开关开启
            new PollingUtil(mPollingHandler).startPolling(new Runnable() {
                @Override
                public void run() {
                    resIndex = resIndex + 1;
                    if (resIndex > 2) {
                        resIndex = 0;
                    }
                    walk_invite_friends.setImageResource(res[resIndex]);
                    Log.e("MainActivity", resIndex + "----------handler 定时轮询任务----------");
                }
            }, 1000 * 60 * 10, false);
            // Place 17 is the banner slot, so the response fills mExpressContainer instead of
            // playing a video.
            getAdvertising(17);
            qqIncentiveVideo = new QQIncentiveVideo("QQ_INCENTIVE_AD_ID", getActivity(), new QQIncentiveVideo.GiftRainListener() {
                @Override
                public void onVideoComplete() {
                }

                @Override
                public void onAdClose() {

                    // The user closed the ad after asking for a reward: type 1 requests a random
                    // reward, type 2 exchanges the current mStepSum for coins.
                    if (mGoldType == 1) {
                        getRandom();
                    } else if (mGoldType == 2) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("steps", mStepSum);
                        map.put("userId", SharedPreferenceHelper.getUerID(getActivity()));
                        getExchange(ParamUtil.getParam(map));
                    }
                }
            });
            // Second ad platform with the same close handling as qqIncentiveVideo; the server's
            // adPlatform value decides which one plays.
            pangolinIncentiveVideo = new PangolinIncentiveVideo(getActivity(), "PANGOLIN_INCENTIVE_AD_ID", 1, new PangolinIncentiveVideo.GiftRainListener() {
                @Override
                public void onVideoComplete() {

                }

                @Override
                public void onAdClose() {
                    if (mGoldType == 1) {
                        getRandom();
                    } else if (mGoldType == 2) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("steps", mStepSum);
                        map.put("userId", SharedPreferenceHelper.getUerID(getActivity()));
                        getExchange(ParamUtil.getParam(map));
                    }
                }

                @Override
                public void onVideoError() {

                }
            });
        }
    }

    private void getWalk() {
        // Sends the current step count; getWalk also runs from onResume and after each reward
        // call, so the view and lastRedPacketTime follow the server's latest state.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SharedPreferenceHelper.getUerID(getActivity()));
        map.put("steps", mStepSum);
        HttpData.getInstance().getWalk(ParamUtil.getParam(map), new Observer<WalkBean>() {
            @Override
            public void onNext(WalkBean walkBean) {
                steps_tip.setText(walkBean.getStepAwardDes());
                // Each flag equal to 1 shows its view; any other value hides it but keeps its
                // space (INVISIBLE, not GONE).
                if (walkBean.getIsLottery() == 1) {
                    exchangeCoin.setVisibility(View.VISIBLE);
                    exchangeCoin.setText(walkBean.getLotteryCoin() + "");
                } else {
                    exchangeCoin.setVisibility(View.INVISIBLE);
                }
                if (walkBean.getIsRandom() == 1) {
                    random_iv.setVisibility(View.VISIBLE);
                } else {
                    random_iv.setVisibility(View.INVISIBLE);
                }
                if (walkBean.getIsExchange() == 1) {
                    walk_convert.setVisibility(View.VISIBLE);
                } else {
                    walk_convert.setVisibility(View.INVISIBLE);
                }
                walkAdapter.loadData(walkBean.getBannerList());
                lastRedPacketTime = walkBean.getLastRedPacketTime();
                // With the walk switch off, the four reward views are hidden whatever the flags
                // above said, so the flags matter only when the switch is on.
                if (MyApplication.userBean.getStepSwitch() == 0){
                    //走路开关关闭
                    exchangeCoin.setVisibility(View.INVISIBLE);
                    random_iv.setVisibility(View.INVISIBLE);
                    walk_convert.setVisibility(View.INVISIBLE);
                    steps_tip.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Dispatches taps on the seven bound views. Most cases return early when Utils.isClickAllowed
     * refuses a rapid repeat, before any request starts.
     */
    @OnClick({R.id.exchangeCoin, R.id.random_iv, R.id.walk_convert, R.id.walk_invite_friends, R.id.red_envelope, R.id.walk_take_phone, R.id.draw_gold})
    void OnClick(View view) {
        Intent intent = new Intent();
        Map<String, Object> map = new HashMap<>();
        switch (view.getId()) {
            case R.id.exchangeCoin:
                getHomeLottery();
                break;
            case R.id.random_iv:
                if (!Utils.isClickAllowed()) {
                    return;
                }
                if (MyApplication.userBean == null) {
                    return;
                }
                // mGoldType must be set before the ad request, since the reward is claimed later
                // in the ad's onAdClose.
                mGoldType = 1;
                getAdvertising(4);
                break;
            case R.id.walk_convert:
                if (!Utils.isClickAllowed()) {
                    return;
                }
                // Small counts skip the ad: with 1200 steps the exchange is sent straight away;
                // with 2000 steps a rewarded video plays first and onAdClose sends it.
                if (mStepSum <= 1500) {
                    // 计步数金币
                    map.put("steps", mStepSum);
                    map.put("userId", SharedPreferenceHelper.getUerID(getActivity()));
                    getExchange(ParamUtil.getParam(map));
                } else {
                    // 计步数金币
                    mGoldType = 2;
                    getAdvertising(4);
                }
                break;
            case R.id.walk_invite_friends:
                if (!Utils.isClickAllowed()) {
                    return;
                }
                // The icon shown decides the action, so the same view opens one of three pages
                // depending on when it was tapped.
                if (resIndex == 0) {
                    intent.setClass(getActivity(), InviteFriendsActivity.class);
                    startActivity(intent);
                }
                else if (resIndex == 1) {
                    if (lastRedPacketTime == 0) {
                        intent.setClass(getActivity(), RedPacketActivity.class);
                        getActivity().startActivity(intent);
                    }else {
                        RxToast.normal("红包雨还未准备好");
                    }

                }
                else if (resIndex == 2) {
                    intent.setClass(getActivity(), LuckyDrawActivity.class);
                    getActivity().startActivity(intent);
                }
                break;

            case R.id.red_envelope:
                if (!Utils.isClickAllowed()) {
                    return;
                }
                if (lastRedPacketTime == 0) {
                    intent.setClass(getActivity(), RedPacketActivity.class);
                    getActivity().startActivity(intent);
                }else {
                    RxToast.normal("红包雨还未准备好");
                }

                break;
            case R.id.walk_take_phone:
                if (!Utils.isClickAllowed()) {
                    return;
                }
                intent.setClass(getActivity(), LuckyDrawActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.draw_gold:
                if (!Utils.isClickAllowed()) {
                    return;
                }
                if (MyApplication.userBean == null) {
                    return;
                }
                map.put("steps", mStepSum);
                map.put("userId", SharedPreferenceHelper.getUerID(getActivity()));
                getAward(ParamUtil.getParam(map));
                break;
        }

    }

    /**
     * Refreshes the walk data, then opens DoubleAwardActivity with the result. Only with the walk
     * switch on does it pass an ad id and the coin label; otherwise the ad id is null.
     */
    private void getHomeLottery() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SharedPreferenceHelper.getUerID(getActivity()));
        HttpData.getInstance().getHomeLottery(ParamUtil.getParam(map), new Observer<GoldBean>() {
            @Override
            public void onNext(GoldBean goldBean) {
                getWalk();
                if (MyApplication.userBean.getStepSwitch() == 1){
                    DoubleAwardActivity.start(goldBean, getActivity(), "抽奖金币", "PANGOLIN_DOUBLE_AWARD_AD_ID");
                }else {
                    DoubleAwardActivity.start(goldBean, getActivity(), "抽奖积分", null);
                }


            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Called only from an ad's onAdClose with mGoldType 1. It refreshes the walk data, shows a
     * toast with the coin count worded by the walk switch, then opens DoubleAwardActivity with an
     * empty ad id.
     */
    private void getRandom() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SharedPreferenceHelper.getUerID(getActivity()));
        HttpData.getInstance().getRandom(ParamUtil.getParam(map), new Observer<GoldBean>() {
            @Override
            public void onNext(GoldBean goldBean) {
                getWalk();
                if (MyApplication.userBean.getStepSwitch() == 1){
                    RxToast.normal("恭喜获得" + goldBean.getGetCoin() + "金币");
                }else {
                    RxToast.normal("恭喜获得" + goldBean.getGetCoin() + "积分");
                }
                DoubleAwardActivity.start(goldBean, getActivity(), "随机奖励", "");
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * params holds steps and userId, built by the caller either right after a click or after an ad
     * closes. On success the walk data is refreshed so the exchange button state updates.
     */
    private void getExchange(String params) {
        HttpData.getInstance().getExchange(params, new Observer<GoldBean>() {
            @Override
            public void onNext(GoldBean goldBean) {
                getWalk();
                if (MyApplication.userBean.getStepSwitch() == 1){
                    RxToast.normal("恭喜获得" + goldBean.getGetCoin() + "金币");
                }else {
                    RxToast.normal("恭喜获得" + goldBean.getGetCoin() + "积分");
                }

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Claims the step reward for draw_gold, then reloads walk data. Errors are dropped without any
     * message to the user.
     */
    private void getAward(String params) {
        HttpData.getInstance().getAward(params, new Observer<GoldBean>() {
            @Override
            public void onNext(GoldBean goldBean) {
                RxToast.normal("领取步数奖励成功");
                getWalk();
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks the red packet as not ready until the getWalk response sets the real value.
        lastRedPacketTime = -1;
        getWalk();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing both handlers stops the self-rescheduling step refresh and the icon rotation,
        // which would otherwise keep touching views after they are gone.
        mDelayHandler.removeCallbacksAndMessages(null);
        mPollingHandler.removeCallbacksAndMessages(null);
        getActivity().unbindService(mConnection);
    }

    /**
     * Asks the server which ad platform serves a slot: 1 and 2 pick the two SDK wrappers, and any
     * other value shows nothing. PlaceId 17 loads a banner; every other id plays a rewarded video.
     */
    private void getAdvertising(int PlaceId) {
        Map<String, Object> map = new HashMap<>();
        map.put("adPlaceId", PlaceId);
        map.put("userId", SharedPreferenceHelper.getUerID(getActivity()));
        HttpData.getInstance().getAdvertising(ParamUtil.getParam(map), new Observer<AdvertisingBean>() {
            @Override
            public void onNext(AdvertisingBean advertisingBean) {
                // 17: banner slot; others: rewarded video
                if (PlaceId == 17) {
                    if (advertisingBean.getAdPlatform() == 1) {
                        pangolinBanner = new PangolinBanner(getActivity(), 0, mExpressContainer, "PANGOLIN_BANNER_AD_ID");
                    } else if (advertisingBean.getAdPlatform() == 2) {
                        qqNativeBanner = new QQNativeBanner(getActivity(), mExpressContainer);
                        qqNativeBanner.refreshAd("QQ_BANNER_AD_ID");
                    }
                } else {
                    if (advertisingBean.getAdPlatform() == 1) {
                        // Only reachable with the walk switch on, because initData creates the
                        // video players only in that branch.
                        pangolinIncentiveVideo.starte();
                    } else if (advertisingBean.getAdPlatform() == 2) {
                        qqIncentiveVideo.start();
                    }
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Handler callback that polls the bound service for the step count and updates the text only
     * when the count changed.
     */
    class TodayStepCounterCall implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {

            if (msg.what == REFRESH_STEP_WHAT) {
                //更新步数
                if (iSportStepInterface != null) {
                    // Starts from the known value, so a failed remote call leaves the count
                    // unchanged instead of showing 0.
                    int step = mStepSum;
                    try {
                        step = iSportStepInterface.getCurrentTimeSportStep();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    if (mStepSum != step) {
                        mStepSum = step;
                        stepTextView.setText(mStepSum + "");
                    }
                }

                // Re-posts on every REFRESH_STEP_WHAT message, even before the interface is
                // connected, so the loop runs until onDestroyView removes the messages.
                mDelayHandler.sendEmptyMessageDelayed(REFRESH_STEP_WHAT, TIME_INTERVAL_REFRESH);
            }

            // Returning false lets Handler also run its own handleMessage, which does nothing
            // here.
            return false;
        }
    }

}
