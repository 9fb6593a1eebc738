/*
 * Shows the task page: a seven-day sign-in row, the daily, new-user and more-task lists, and the
 * coin balance. index() asks taskPresent for a ServiceBean, and newDatas draws it. index runs
 * again on onResume, after a reward claim in onSuccess2, and after a task counter update. For
 * rewarded videos, getAdvertising records taskId, asks the server which platform to use, and
 * starts one of the two video players. Closing either player calls getUpdateTask with the recorded
 * id, and the refresh that follows goes through newDatas, which resets taskId to 0.
 * signClockDataBean and taskBean are set only by newDatas, so the sign-in and extra-award clicks
 * do nothing until a response has arrived, and onSuccess relies on one.
 */
package com.weldeza.habit.ui.task;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.weldeza.habit.R;
import com.weldeza.habit.adapter.DayTaskAdapter;
import com.weldeza.habit.adapter.MoreTaskAdapter;
import com.weldeza.habit.adapter.NewPersonAdapter;
import com.weldeza.habit.base.BaseFragment;
import com.weldeza.habit.base.MyApplication;
import com.weldeza.habit.bean.AdvertisingBean;
import com.weldeza.habit.bean.BaseBean;
import com.weldeza.habit.bean.GoldBean;
import com.weldeza.habit.bean.ServiceBean;
import com.weldeza.habit.constant.ParamUtil;
import com.weldeza.habit.constant.SharedPreferenceHelper;
import com.weldeza.habit.mvp.task.present.TaskPresentImpl;
import com.weldeza.habit.mvp.task.view.TaskView;
import com.weldeza.habit.net.httpdata.HttpData;
import com.weldeza.habit.pangolin.PangolinIncentiveVideo;
import com.weldeza.habit.qqunion.QQIncentiveVideo;
import com.weldeza.habit.ui.DoubleAwardActivity;
import com.weldeza.habit.ui.home.LuckyDrawActivity;
import com.weldeza.habit.utils.Utils;
import com.xutli.cn.RxToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;

public class TaskFragment extends BaseFragment implements TaskView {



    @BindView(R.id.task_progress)
    TextView task_progress;

    @BindView(R.id.task_my_3)
    TextView task_my_3;

    @BindView(R.id.task_my_3000_tv)
    TextView task_my_3000_tv;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.daily_recycler)
    RecyclerView daily_recycler;
    @BindView(R.id.welfare_recycler)
    RecyclerView mWelfareRecycler;
    @BindView(R.id.sing_day_number)
    TextView mSingDay;//展示连续签到天数
    @BindView(R.id.sing_tomorrow_number)
    TextView tomorrow;//明日可领取
    @BindViews({R.id.gold_1, R.id.gold_day2, R.id.gold_day3, R.id.gold_day4, R.id.gold_day5, R.id.gold_day6, R.id.gold_day7})
    List<TextView> textViews;

    @BindViews({R.id.gold_day_tv1, R.id.gold_day_tv2, R.id.gold_day_tv3, R.id.gold_day_tv4,R.id.gold_day_tv5, R.id.gold_day_tv6, R.id.gold_day_tv7})
    List<TextView> textDay;//展示签到天数

    @BindView(R.id.service_open_red_envelope_layout)
    LinearLayout mOpenRedEnvelopeLayout;

    @BindView(R.id.more_layout)
    LinearLayout more_layout;//更多任务 控制展示与隐藏

    /**
     * Today's sign-in data from the latest response. It stays null until the first newDatas (getSign
     * does nothing till then), and getSign and onSuccess index into its dayList.
     */
    public ServiceBean.SignClockDataBean signClockDataBean;
    DayTaskAdapter dayTaskAdapter;
    NewPersonAdapter newPersonAdapter;
    MoreTaskAdapter moreTaskAdapter;
    public TaskPresentImpl taskPresent;
    /**
     * The label passed to the last getTaskGather. onSuccess2 compares it to pick between a toast
     * and the double-award screen.
     */
    private String type;
    /**
     * The task whose ad reward is pending. 0 means none, and then closing an ad sends no update.
     */
    private int taskId;
    private int isJoinMoreTask;
    public PangolinIncentiveVideo pangolinIncentiveVideo;
    public QQIncentiveVideo qqIncentiveVideo;
    public ServiceBean taskBean;

    @Override
    protected void initData() {
        taskPresent = new TaskPresentImpl(this, getActivity());
        moreTaskAdapter = new MoreTaskAdapter(getActivity());
        newPersonAdapter = new NewPersonAdapter(this);
        dayTaskAdapter = new DayTaskAdapter(this);

        //更多任务
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
        // The more-task grid uses four columns and the new-user grid three. The daily list is a
        // vertical single column.
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(moreTaskAdapter);

        //新人福利
        GridLayoutManager manager1 = new GridLayoutManager(getActivity(), 3);
        mWelfareRecycler.setLayoutManager(manager1);
        mWelfareRecycler.setAdapter(newPersonAdapter);

        //每日任务
        LinearLayoutManager manager2 = new LinearLayoutManager(getActivity());
        manager2.setOrientation(LinearLayoutManager.VERTICAL);
        daily_recycler.setLayoutManager(manager2);
        daily_recycler.setAdapter(dayTaskAdapter);

        index();

        //穿山甲激励视频
        pangolinIncentiveVideo = new PangolinIncentiveVideo(getActivity(), "PANGOLIN_REWARD_AD_ID", 1, new PangolinIncentiveVideo.GiftRainListener() {
            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onAdClose() {
                // Only a non-zero taskId triggers the update. For example, getAdvertising(26, "0")
                // sets taskId to 0, so closing that ad sends nothing.
                if (taskId != 0)
                    getUpdateTask(taskId + "");
            }

            @Override
            public void onVideoError() {

            }
        });

        //QQ激励视频
        qqIncentiveVideo = new QQIncentiveVideo("QQ_REWARD_AD_ID", getActivity(), new QQIncentiveVideo.GiftRainListener() {
            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onAdClose() {
                // Same rule as the other player, so either platform credits the same pending task.
                if (taskId != 0)
                    getUpdateTask(taskId + "");
            }
        });
    }

    private void index() {

        // With no logged-in user the refresh is skipped silently, so the page keeps whatever it
        // last showed.
        if(MyApplication.userBean == null){
           return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("userId", MyApplication.userBean.getUserId()+"");
        map.put("phoneType", "Android");
        // The response arrives in newDatas. userId is sent as a string and phoneType is fixed to
        // "Android".
        taskPresent.index(ParamUtil.getParam(map));
    }



    /**
     * Stores type before the request so onSuccess2 can branch on it. The taskId parameter shadows
     * the field and leaves the pending ad task unchanged.
     */
    public void getTaskGather(int taskId, String type) {
        if(MyApplication.userBean == null){
            return;
        }
        this.type = type;
        Map<String, Object> map = new HashMap<>();
        map.put("taskId", taskId);
        map.put("userId", MyApplication.userBean.getUserId()+"");
       taskPresent.getTaskGather(ParamUtil.getParam(map));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task;
    }




    @Override
    public void newDatas(ServiceBean taskBean) {
        // Every refresh clears the pending ad task. The refresh triggered by getUpdateTask
        // therefore stops the same task from being credited by a later ad close.
        taskId = 0;
        this.taskBean = taskBean;
        mSingDay.setText(taskBean.getSignClockData().getDays() + "");
        tomorrow.setText(taskBean.getSignClockData().getTomoCoin() + "");
        signClockDataBean = taskBean.getSignClockData();
        // Cell i of textViews shows day i of dayList. There are seven bound cells, so the list
        // must have no more than seven entries.
        for (int i = 0; i < signClockDataBean.getDayList().size(); i++) {
            if (signClockDataBean.getDayList().get(i).getIsToday() == 1 &&
                    signClockDataBean.getDayList().get(i).getIsClock() == 0) {//等于1今天还未签到时展示按钮
                textViews.get(i).setText("");
                textViews.get(i).setBackgroundResource(R.mipmap.sign_icon);
            } else {
                textViews.get(i).setText(signClockDataBean.getDayList().get(i).getCoin() + "");
                textViews.get(i).setBackgroundResource(R.mipmap.service_sign_icon);

            }

            // This second block decides each cell's final look. A signed day shows the done icon
            // with no text. Today, if not yet signed, shows the sign icon. Any other day shows its
            // coin amount, so an unsigned future day worth 20 shows "20".
            if (signClockDataBean.getDayList().get(i).getIsClock() == 1) {//已经签到
                textViews.get(i).setText("");
                textViews.get(i).setBackgroundResource(R.mipmap.task_sing_ok);
            } else {
                if (signClockDataBean.getDayList().get(i).getIsToday() == 1) { //今日可签到
                    textViews.get(i).setText("");
                    textViews.get(i).setBackgroundResource(R.mipmap.sign_icon);
                } else {
                    textViews.get(i).setText(signClockDataBean.getDayList().get(i).getCoin() + "");
                    textViews.get(i).setBackgroundResource(R.mipmap.service_sign_icon);
                }
            }


        }

        // An empty more-task list hides both the grid and its section. Otherwise both show again
        // and the adapter gets the new list.
        if (taskBean.getMoreTaskList().size() <= 0) {
            recyclerView.setVisibility(View.GONE);
            more_layout.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            more_layout.setVisibility(View.VISIBLE);
            moreTaskAdapter.notifyAdapter(taskBean.getMoreTaskList(), false);
        }

        newPersonAdapter.notifyAdapter(taskBean.getNewTaskList(), false);
        dayTaskAdapter.notifyAdapter(taskBean.getTaskList(), false);
        task_my_3000_tv.setText(taskBean.getCoin() + "");
        task_my_3.setText("≈" + taskBean.getCoinToBalance() + "元");
        // Copied into MyApplication static fields and overwritten on every refresh.
        MyApplication.WX_BINGD_ID = taskBean.getAppID();
        MyApplication.APP__BINGD_SERECET = taskBean.getAppSecret();
        // For example, taskNum 2 and taskTotalNum 5 show "任务进度2/5".
        task_progress.setText("任务进度" + taskBean.getTaskNum() + "/" + taskBean.getTaskTotalNum());
        moreTaskAdapter.setJoinMoreTask(taskBean.getIsJoinMoreTask());
    }

    @Override
    public void onSuccess(GoldBean bean) {
        // A sign-in succeeded. Opens the double-award screen with the reward, the sign-in label
        // and an ad id.
        DoubleAwardActivity.start(bean, getActivity(), "签到", "PANGOLIN_DOUBLE_AWARD_AD_ID");

        // Updates the row from the cached signClockDataBean without fetching again. Today's cell
        // gets the done icon and every other day's label gets its day number followed by "天".
        for (int i = 0; i < signClockDataBean.getDayList().size(); i++) {
            if (signClockDataBean.getDayList().get(i).getIsToday() == 1) { //今日已签到
                textViews.get(i).setText("");
                textViews.get(i).setBackgroundResource(R.mipmap.task_sing_ok);
            }else{
                textDay.get(i).setText(signClockDataBean.getDayList().get(i).getDay()+"天");
            }

        }
    }

    @Override
    public void onSuccess2(GoldBean bean) {
        // The phone-binding reward only shows a toast. Other task rewards open the double-award
        // screen, with ad id "0" when stepSwitch is 1 and null otherwise.
        if (type.equals("绑定手机号")) {
            RxToast.info("领取成功");
        } else {
            if(MyApplication.userBean.getStepSwitch() == 1){
                DoubleAwardActivity.start(bean, getActivity(), type, "0");
            }else{
                DoubleAwardActivity.start(bean, getActivity(), type, null);
            }

        }
        // Refreshes afterwards so task counts and the coin balance reflect the claim.
        index();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes every time the fragment resumes, for example when returning from a screen
        // opened by OnClick.
        index();
    }

    @OnClick({R.id.carve_gold_iv, R.id.service_answer_layout, R.id.service_lucky_draw_layout, R.id.service_open_red_envelope_layout,
            R.id.service_red_envelope_farm_layout, R.id.gold_day2, R.id.gold_day3, R.id.gold_day4, R.id.gold_day5, R.id.gold_day6, R.id.gold_day7,
            R.id.gold_1, R.id.answer_one_layout, R.id.service_movement_gold_layout})
    void OnClick(View view) {
        // One Intent serves every branch. Only the chosen case sets its target class, and the
        // sign-in cases never use it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.carve_gold_iv:
                // Navigation happens only when Utils.isClickAllowed returns true, and the same gate
                // guards every screen launch below.
                if (Utils.isClickAllowed()) {
                    intent.setClass(getActivity(), CarveGoldActivity.class);
                    getActivity().startActivity(intent);
                }
                break;
            case R.id.service_answer_layout://有趣答题
                if (Utils.isClickAllowed()) {
                    intent.setClass(getActivity(), InterestingAnswerActivity.class);
                    getActivity().startActivity(intent);
                }
                break;
            case R.id.service_lucky_draw_layout://幸运抽奖
                if (Utils.isClickAllowed()) {
                    intent.setClass(getActivity(), LuckyDrawActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.service_open_red_envelope_layout://天天领红包
                if (Utils.isClickAllowed()) {
                    intent.setClass(getActivity(), WelfareRedPackageActivity.class);
                    getActivity().startActivity(intent);

                }
                break;
            case R.id.service_red_envelope_farm_layout:
                if (Utils.isClickAllowed()) {
                    intent.setClass(getActivity(), FarmActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.service_movement_gold_layout:
                if (Utils.isClickAllowed()) {
                    intent.setClass(getActivity(), SportsActivity.class);
                    getActivity().startActivity(intent);
                }
                break;
            case R.id.gold_1:
                // Each sign-in cell passes its zero-based position in dayList, from gold_1 as 0 to
                // gold_day7 as 6.
                getSign(0);
                break;
            case R.id.gold_day2:
                getSign(1);
                break;

            case R.id.gold_day3:

                getSign(2);
                break;

            case R.id.gold_day4:

                getSign(3);
                break;

            case R.id.gold_day5:

                getSign(4);
                break;

            case R.id.gold_day6:

                getSign(5);
                break;

            case R.id.gold_day7:
                getSign(6);
                break;
            case R.id.answer_one_layout:
                // The extra award runs only when isExtraAward is 1, so not before the first
                // response. It passes "0", so taskId becomes 0 and closing that ad sends no task
                // update.
                if(taskBean != null && taskBean.getIsExtraAward()==1){
                    getAdvertising(26,"0");
                }
                break;
        }
    }

    private void getSign(int day) {
        // Checks the tap gate first and the user and the sign-in data second, and only then reads
        // dayList at the tapped position.
        if (!Utils.isClickAllowed()) {
            return;
        }
        if(MyApplication.userBean == null || signClockDataBean == null){
            return;
        }
        // Only the cell flagged as today clocks in. For example, if today is index 2, tapping
        // gold_day3 calls getClock and any other cell shows "未到签到时间".
        if(signClockDataBean.getDayList().get(day).getIsToday()==1){
            getClock();
        }else{
            RxToast.info("未到签到时间");
        }

    }

    private void getClock() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", MyApplication.userBean.getUserId()+"");
        // The result arrives in onSuccess, which marks today's cell as done.
        taskPresent.getClock(ParamUtil.getParam(map));
    }



    @Override
    public void showProgress() {

    }

    @Override
    public void showLoadFailMsg(Throwable e) {

    }

    @Override
    public void hideProgress() {

    }


    public void getAdvertising(int adPlaceId,String taskId) {
        // taskId must be integer text, or parseInt throws before any request is sent. It is stored
        // first so either player's onAdClose can use it later.
        this.taskId = Integer.parseInt(taskId);
        Map<String, Object> map = new HashMap<>();
        map.put("adPlaceId", adPlaceId);
        map.put("userId", SharedPreferenceHelper.getUerID(getActivity()));
        HttpData.getInstance().getAdvertising(ParamUtil.getParam(map), new Observer<AdvertisingBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {


            }

            @Override
            public void onNext(AdvertisingBean bean) {
                // Platform 1 starts pangolinIncentiveVideo and 2 starts qqIncentiveVideo. Any
                // other value, or a failed request, starts no video and leaves taskId set.
                if (bean.getAdPlatform() == 1) {
                    pangolinIncentiveVideo.starte();
                } else if (bean.getAdPlatform() == 2) {
                    qqIncentiveVideo.start();
                }
            }
        });
    }

    /**
     * 增加任务次数
     */
    public void getUpdateTask(String taskId) {
        // taskId is sent as a string, and the user id comes from shared preferences rather than
        // MyApplication.userBean.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SharedPreferenceHelper.getUerID(getActivity()));
        map.put("taskId", taskId);
        HttpData.getInstance().getUpdateTask(ParamUtil.getParam(map), new Observer<BaseBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseBean baseBean) {
                // On success the page refreshes. Its newDatas resets taskId to 0. Errors are
                // ignored, so a failed update leaves taskId set for the next ad close.
                index();
            }
        });
    }

}
