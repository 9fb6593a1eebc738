/*
 * Shows today's step count and an audit summary on one screen, and opens related screens from its
 * buttons. initData starts and binds the step-counting service. Once the binding arrives, the
 * fragment reads the current count, requests the summary with it and then polls it every
 * TIME_INTERVAL_REFRESH ms through mDelayHandler, whose TodayStepCounterCall callback reschedules
 * itself on each tick. onDestroyView unbinds the service and ends the polling.
 * iSportStepInterface and mStepSum are shared by the connection callback, the polling callback and
 * getAuditHome. getAuditHome posts the user id and mStepSum to the server and fills three text
 * views from the reply.
 */
package com.weldeza.habit.ui.audit;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.today.step.lib.ISportStepInterface;
import com.today.step.lib.TodayStepManager;
import com.today.step.lib.TodayStepService;
import com.weldeza.habit.R;
import com.weldeza.habit.base.BaseFragment;
import com.weldeza.habit.bean.AuditHomeBean;
import com.weldeza.habit.constant.ParamUtil;
import com.weldeza.habit.constant.SharedPreferenceHelper;
import com.weldeza.habit.net.httpdata.HttpData;
import com.weldeza.habit.ui.home.DifferClockActivity;
import com.weldeza.habit.ui.home.WalkChallengeActivity;
import com.weldeza.habit.ui.task.TargetStepsNumberActivity;
import com.weldeza.habit.utils.Utils;
import com.weldeza.habit.view.CircleProgressBarView;

import java.util.HashMap;
import java.util.Map;

import rx.Observer;

public class AuditFragment extends BaseFragment {

    @BindView(R.id.textView5)
    TextView stepTextView;
    @BindView(R.id.audit_number_tv)
    TextView audit_number_tv;
    @BindView(R.id.audit_day_number_tv)
    TextView audit_day_number_tv;
    @BindView(R.id.textview10)
    TextView textview10;
    @BindView(R.id.circleProgressBarView)
    CircleProgressBarView circleProgressBarView;

    /**
     * Stays null until onServiceConnected delivers the binder; the polling callback skips the read
     * while it is null but still reschedules.
     */
    private ISportStepInterface iSportStepInterface;
    /**
     * The binding made in initData, unbound in onDestroyView.
     */
    private ServiceConnection mConnection;
    /**
     * Last count written to stepTextView, kept so the view is rewritten only when the count
     * changes; getAuditHome also sends it as "steps".
     */
    private int mStepSum;

    /**
     * 更新步数
     */
    private static final int REFRESH_STEP_WHAT = 0;

    /**
     * 步数
     */
    private Handler mDelayHandler = new Handler(new TodayStepCounterCall());
    /**
     * Delay in milliseconds between step polls: with 3000 the count is read once every three
     * seconds after the first read in onServiceConnected.
     */
    private long TIME_INTERVAL_REFRESH = 3000;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_audit;
    }


    @Override
    protected void initData() {
        // The rotate animation runs on the progress view for as long as the view lives; nothing
        // here stops it.
        Animation rotateAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_anim);
        circleProgressBarView.startAnimation(rotateAnim);

        TodayStepManager.startTodayStepService(getActivity().getApplication());

        //开启计步Service，同时绑定Activity进行aidl通信
        Intent intent = new Intent(getActivity(), TodayStepService.class);
        // startService makes the service a started one, so it keeps running independently of this
        // binding; bindService then supplies the binder used to read counts.
        getActivity().startService(intent);
        getActivity().bindService(intent, mConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // The first read happens right away so the count appears without waiting for the
                // first poll.
                iSportStepInterface = ISportStepInterface.Stub.asInterface(service);
                try {
                    // If this remote call throws, the exception is only printed and the text is
                    // left unchanged, but the polling loop and the summary below still go ahead.
                    mStepSum = iSportStepInterface.getCurrentTimeSportStep();
                    stepTextView.setText(mStepSum + "");
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                //设置循环取当前时刻的步数代码
                mDelayHandler.sendEmptyMessageDelayed(REFRESH_STEP_WHAT, TIME_INTERVAL_REFRESH);
                // Sent here, once the count has arrived, so the summary is not made from 0 steps.
                getAuditHome();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        }, Context.BIND_AUTO_CREATE);
    }

    /**
     * Releases what initData started for this view: the service binding and the polling loop.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mDelayHandler.removeCallbacksAndMessages(null);
        getActivity().unbindService(mConnection);
    }

    /**
     * Builds the request from userId and steps through ParamUtil.getParam and fills the count,
     * guard-day and distance/calorie views from the AuditHomeBean reply. onError and onCompleted
     * do nothing, so a failed request leaves the views as they were.
     */
    private void getAuditHome() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SharedPreferenceHelper.getUerID(getActivity()));
        map.put("steps", mStepSum);
         HttpData.getInstance().getAuditHome(ParamUtil.getParam(map), new Observer<AuditHomeBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(AuditHomeBean bean) {
                audit_number_tv.setText(bean.getTimes()+"");
                audit_day_number_tv.setText(bean.getGuardDay()+"");
                // Mileage and calorie share one view, each followed by its unit label; for
                // example, 1.2 and 50 give "1.2公里|50卡路里".
                textview10.setText(bean.getMileage()+"公里|"+bean.getCalorie()+"卡路里");
            }
        });
    }

    /**
     * Runs on mDelayHandler's looper. Each REFRESH_STEP_WHAT message reads the count, updates the
     * view only on a change, and posts exactly one follow-up message, which keeps the loop going.
     */
    class TodayStepCounterCall implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_STEP_WHAT:
                    if (null != iSportStepInterface) {
                        // If the remote call throws, step keeps the last count, so the view
                        // stays as it is.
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
                    //每隔3秒获取一次计步数据刷新UI
                    mDelayHandler.sendEmptyMessageDelayed(REFRESH_STEP_WHAT, TIME_INTERVAL_REFRESH);
                    break;
                default:
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well; the plain Handler
            // built for mDelayHandler does nothing there.
            return false;
        }
    }


    /**
     * Handles clicks from seven views; each case points a fresh Intent at its target screen.
     * textView3 opens TargetStepsNumberActivity, and unknown ids fall through without navigating.
     */
    @OnClick({R.id.textView3, R.id.home_step_challenge_iv, R.id.zao_wan_iv, R.id.data_analysis_layout, R.id.number_statistical_layout, R.id.weight_layout, R.id.my_goals_layout})
    void OnClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.home_step_challenge_iv:
                intent.setClass(getActivity(), WalkChallengeActivity.class);
                startActivity(intent);
                break;
            case R.id.zao_wan_iv:
                // Navigation from zao_wan_iv goes ahead only when Utils.isClickAllowed() returns
                // true; otherwise the method returns without starting anything.
                if (!Utils.isClickAllowed()) {
                    return;
                }
                intent.setClass(getActivity(), DifferClockActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.textView3:
                intent.setClass(getActivity(), TargetStepsNumberActivity.class);
                startActivity(intent);
                break;
            case R.id.data_analysis_layout:
                intent.setClass(getActivity(), AnalysisActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.number_statistical_layout:
                intent.setClass(getActivity(), StepNumberActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.weight_layout:
                intent.setClass(getActivity(), WeightActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.my_goals_layout:
                intent.setClass(getActivity(), MyGoalsActivity.class);
                getActivity().startActivity(intent);
                break;

        }

    }

}
