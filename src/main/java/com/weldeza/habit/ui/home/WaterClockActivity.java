/*
 * Runs the daily water check-in screen. It fetches the user's drink records for target 1 through
 * the WaterClockImpl presenter, shows them in an eight-column grid, and posts a check-in when a
 * cup or the main button is tapped. The presenter answers through the WaterClockView callbacks:
 * newDatas refreshes the list and the button state, and onSuccess opens the reward screen and
 * fetches again. When the step switch is 1, a cup tap first asks the server which of two
 * rewarded-video players to run, and the check-in is sent only from that player's close callback,
 * using the cup number saved in Num. Server errors arrive as ExceptionEvent over EventBus, which
 * is registered in initData and unregistered in onDestroy.
 */
package com.weldeza.habit.ui.home;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weldeza.habit.R;
import com.weldeza.habit.adapter.DialogScheduleAdapter;
import com.weldeza.habit.adapter.WaterClockAdapter;
import com.weldeza.habit.adapter.WelfareRedPackageAdapter;
import com.weldeza.habit.base.BaseActivity;
import com.weldeza.habit.base.MyApplication;
import com.weldeza.habit.bean.AdvertisingBean;
import com.weldeza.habit.bean.CardDetailBean;
import com.weldeza.habit.bean.GoldBean;
import com.weldeza.habit.constant.ParamUtil;
import com.weldeza.habit.constant.SharedPreferenceHelper;
import com.weldeza.habit.event.ExceptionEvent;
import com.weldeza.habit.mvp.card.present.WaterClockImpl;
import com.weldeza.habit.mvp.card.view.WaterClockView;
import com.weldeza.habit.net.httpdata.HttpData;
import com.weldeza.habit.pangolin.PangolinIncentiveVideo;
import com.weldeza.habit.qqunion.QQIncentiveVideo;
import com.weldeza.habit.ui.DoubleAwardActivity;
import com.weldeza.habit.utils.Utils;
import com.xutli.cn.RxToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;

//喝水打卡
public class WaterClockActivity extends BaseActivity implements WaterClockView {



    @BindView(R.id.title_tv_title)
    TextView mTitle;

    @BindView(R.id.water_clock_recycler)
    RecyclerView mWaterClockRecycler;

    @BindView(R.id.water_clock_btn)
    TextView mWaterClock;

    @BindView(R.id.title_layout_right)
    RelativeLayout relativeLayout;

    @BindView(R.id.title_iv_right)
    ImageView mTitleIv;

    @BindView(R.id.water_titles)
    TextView titles;

    /**
     * True only while the last detail had status 1; newDatas sets it again on every refresh.
     */
    private boolean isClock=false;
    public  WaterClockImpl waterClock;

    WaterClockAdapter   waterClockAdapter;

    PangolinIncentiveVideo pangolinIncentiveVideo;
    QQIncentiveVideo qqIncentiveVideo;
    /**
     * Copy of the last drink list from newDatas. Cup taps index into it by adapter position and
     * the schedule dialog shows it, so it stays empty until the first detail arrives.
     */
    List<CardDetailBean.DrinkListBean>beans=new ArrayList<>();

    CardDetailBean cardDetailBean;
    /**
     * The countdown newDatas started for status 4, or null; cancelled by the next newDatas and in
     * onDestroy, so at most one runs and none outlives the screen.
     */
    CountDownTimer countDownTimer;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_water_clock;
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        // With step switch 1, cup taps go through a rewarded video, so the header names the gold
        // reward; any other value gets the plain header.
        if (MyApplication.userBean.getStepSwitch() == 1) {
            titles.setText("喝水赚金币");
        }else {
            titles.setText("每天八杯水");
        }
        mTitle.setText("");
        relativeLayout.setVisibility(View.VISIBLE);
        mWaterClock.setBackgroundResource(R.drawable.shape_water_clock_no);
        // The presenter must exist before getTargetDetail runs, because that method sends its
        // request through it.
        waterClock=new WaterClockImpl(this);
       getTargetDetail();
        waterClockAdapter=new WaterClockAdapter(this);

        // Eight cells per row, so a ninth drink record would start a second row.
        GridLayoutManager gridLayoutManager=new GridLayoutManager(this,8);
        mWaterClockRecycler.setLayoutManager(gridLayoutManager);
        mWaterClockRecycler.setNestedScrollingEnabled(false);
        mWaterClockRecycler.setAdapter(waterClockAdapter);

        // Only closing the video submits the check-in, with the Num saved by the cup tap. Errors
        // and completion alone change nothing, so a failed video sends no check-in.
        pangolinIncentiveVideo = new PangolinIncentiveVideo(this, "945662049", 1, new PangolinIncentiveVideo.GiftRainListener() {
            @Override
            public void onAdClose() {
                 //广告关闭回调
                Map<String, Object> map = new HashMap<>();
                map.put("userId", SharedPreferenceHelper.getUerID(WaterClockActivity.this));
                map.put("num", Num);
                map.put("targetId", 1);
                waterClock.getTargetClock(ParamUtil.getParam(map));
            }

            @Override
            public void onVideoError() {
                //广告错误回调
            }

            @Override
            public void onVideoComplete() {
                //广告播放完成回调
            }

        });

        // Same close-to-submit rule as the other player, so either platform leads to the same
        // check-in request.
        qqIncentiveVideo = new QQIncentiveVideo("6071545670390812", this, new QQIncentiveVideo.GiftRainListener() {
            @Override
            public void onAdClose() {
                //广告关闭回调
                Map<String, Object> map = new HashMap<>();
                map.put("userId", SharedPreferenceHelper.getUerID(WaterClockActivity.this));
                map.put("num", Num);
                map.put("targetId", 1);
                waterClock.getTargetClock(ParamUtil.getParam(map));
            }

            @Override
            public void onVideoComplete() {
                //广告播放完成回调
            }

        });

        waterClockAdapter.setOnItemClickListener(new WaterClockAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Num is saved before any ad starts because the close callbacks read it later,
                // after this method has returned.
                Num=beans.get(position).getNum();

                if (MyApplication.userBean.getStepSwitch() == 1) {
                    getAdvertising(8);
                }else {
                    Map<String, Object> map = new HashMap<>();
                    map.put("userId", SharedPreferenceHelper.getUerID(WaterClockActivity.this));
                    map.put("num", Num);
                    map.put("targetId", 1);
                    waterClock.getTargetClock(ParamUtil.getParam(map));
                }

            }
        });

    }
    @OnClick({R.id.android_water_clock,R.id.title_layout_back,R.id.water_clock_btn,R.id.title_layout_right})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.android_water_clock:
                // When Utils.isClickAllowed() returns false the tap is dropped, so quick repeats
                // don't open stacked dialogs.
                if (!Utils.isClickAllowed()) return;
                showAlerta();

                break;
            case R.id.title_layout_back:
                finish();
                break;
            case R.id.water_clock_btn:
                 // Same guard keeps rapid taps from posting several check-in requests.
                 if (!Utils.isClickAllowed()) return;
                  // Unlike a cup tap, the main button sends no num and never goes through an ad.
                  getTargetClock();
                break;

        }
    }

    /**
     * Requests the drink detail of target 1, which comes back through newDatas. It is called at
     * start, on every resume, after each reward and when a countdown ends.
     */
    public void getTargetDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SharedPreferenceHelper.getUerID(this));
        map.put("targetId", 1);
        waterClock.getTargetDetail(ParamUtil.getParam(map));
    }

    public void getTargetClock() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SharedPreferenceHelper.getUerID(this));
        map.put("targetId", 1);
        waterClock.getTargetClock(ParamUtil.getParam(map));
    }


    @Override
    public void newDatas(CardDetailBean data) {
        // beans is cleared and refilled from the same list the adapter gets, so tap positions and
        // the dialog match the grid.
        beans.clear();
        this.cardDetailBean=data;
        beans.addAll(data.getDrinkList());
        waterClockAdapter.loadData(data.getDrinkList());
        // A countdown from an earlier detail gives way to this one's status and time.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
         // Status 1 shows the checked-in background and the button's own text again, replacing a
         // countdown that has ended; every other status falls through to the not-checked
         // background below.
         if (data.getStatus()==1){
             isClock=true;
             mWaterClock.setText("喝水打卡");
             mWaterClock.setBackgroundResource(R.drawable.shape_water_clock_yes);
         }else {

             if(data.getStatus()==4){
                 // Status 4 starts a countdown of getTime() seconds that ticks once a second. For
                 // example, a time of 90 gives 90000 ms, and each tick passes the remaining
                 // milliseconds divided by 1000, counting down from about 90. When it ends,
                 // getTargetDetail fetches again so the new status replaces the countdown text.
                 countDownTimer = new CountDownTimer(cardDetailBean.getTime() * 1000, 1000) {
                     @Override
                     public void onTick(long millisUntilFinished) {
                         mWaterClock.setText("距离打卡(" +
                                 WelfareRedPackageAdapter.convertSecToTimeString(millisUntilFinished / 1000) + ")");
                     }
                     @Override
                     public void onFinish() {
                         getTargetDetail();
                     }
                 }.start();
             }

             mWaterClock.setBackgroundResource(R.drawable.shape_water_clock_no);
             isClock=false;
         }
    }
    private  int Num;
    @Override
    public void onSuccess(GoldBean data) {
        DoubleAwardActivity.start(data,this,"喝水打卡","0");
        qqIncentiveVideo.loadAD("6071545670390812");
        pangolinIncentiveVideo.loadAd("945662049", 1);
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



    /**
     * Shows a full-screen dialog with a transparent window that lists the records held in beans.
     * Back presses and outside taps are disabled, so only the close view dismisses it.
     */
    private void showAlerta() {

        final Dialog dialog = new Dialog(this, R.style.HelpDialog);
         RelativeLayout layout = (RelativeLayout) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_water_clock_layout, null);
        dialog.setContentView(layout);
        RecyclerView           dialogScheduleRecycler = dialog.findViewById(R.id.dialog_recycle);
            DialogScheduleAdapter dialogScheduleAdapter = new DialogScheduleAdapter(this);
            LinearLayoutManager manager = new LinearLayoutManager(this);
          manager.setOrientation(RecyclerView.VERTICAL);
          dialogScheduleRecycler.setLayoutManager(manager);
          dialogScheduleRecycler.setNestedScrollingEnabled(false);
          dialogScheduleRecycler.setAdapter(dialogScheduleAdapter);

           // The dialog gets the list from the last newDatas; before any detail arrives it shows
           // no rows.
           dialogScheduleAdapter.loadData(beans);

        dialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        Window mWindow = dialog.getWindow();
        WindowManager.LayoutParams params = mWindow.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        mWindow.setAttributes(params);
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Runs on the main thread for every ExceptionEvent posted while the activity is registered,
     * showing its message and closing any loading dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkEvent(ExceptionEvent event) {
        RxToast.normal(event.getMessage());
        dismissLoadingDialog();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Fetches again each time the screen returns to the front, so the grid and button follow
        // the server state.
        getTargetDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
    /**
     * Asks the server which ad platform serves place 8. A result of 1 starts
     * pangolinIncentiveVideo and 2 starts qqIncentiveVideo. Any other value, or an error, starts
     * nothing, so that cup tap sends no check-in.
     */
    private void getAdvertising(int id) {
        Map<String, Object> map = new HashMap<>();
        map.put("adPlaceId", 8);
        map.put("userId", SharedPreferenceHelper.getUerID(this));
        HttpData.getInstance().getAdvertising(ParamUtil.getParam(map), new Observer<AdvertisingBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(AdvertisingBean advertisingBean) {
                if (advertisingBean.getAdPlatform()==1) {
                    pangolinIncentiveVideo.starte();
                }else if (advertisingBean.getAdPlatform()==2) {
                    qqIncentiveVideo.start();
                }
            }
        });
    }

}
