/*
 * Runs the early-sleep / early-rise check-in screen. The presenter fetches the current check-in
 * record, and newDatas renders it, swaps the background and flips `type` so the next fetch asks
 * for the other mode. Tapping the clock button checks in straight away through getDifferSooner.
 * For a status-2 record with the user's step switch on, it first asks the ad endpoint which
 * rewarded-video platform to play, and checks in when that video closes. A successful check-in, or
 * a long press on the picture of a completed record, opens DifferShareActivity with the record
 * serialized as JSON. Clicks act only after differClockBean has been loaded.
 */
package com.weldeza.habit.ui.home;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.weldeza.habit.R;
import com.weldeza.habit.base.BaseActivity;
import com.weldeza.habit.base.MyApplication;
import com.weldeza.habit.bean.AdvertisingBean;
import com.weldeza.habit.bean.BaseBean;
import com.weldeza.habit.bean.DifferChangeBean;
import com.weldeza.habit.bean.DifferClockBean;
import com.weldeza.habit.bean.DifferSoonerBean;
import com.weldeza.habit.constant.ParamUtil;
import com.weldeza.habit.constant.SharedPreferenceHelper;
import com.weldeza.habit.mvp.home.present.DifferClockPresentImpl;
import com.weldeza.habit.mvp.home.view.DifferClockView;
import com.weldeza.habit.net.httpdata.HttpData;
import com.weldeza.habit.pangolin.PangolinIncentiveVideo;
import com.weldeza.habit.qqunion.QQIncentiveVideo;
import com.weldeza.habit.view.CountdownTextView;

import java.util.HashMap;
import java.util.Map;

import rx.Observer;

public class DifferClockActivity extends BaseActivity implements DifferClockView {
    /**
     * Both backgrounds are loaded once in initData and cross-faded by aTob and bToa, so they must
     * be set before newDatas first runs.
     */
    private Drawable bg_a;
    private Drawable bg_b;
    @BindView(R.id.differ_bg_layout)
    LinearLayout mBgLayout;
    @BindView(R.id.title_iv_right)
    ImageView mRightIv;
    @BindView(R.id.title_tv_title)
    TextView mTitle;
    @BindView(R.id.differ_iv)
    ImageView mDifferIv;
    @BindView(R.id.differ_name)
    TextView mName;
    @BindView(R.id.differ_tip)
    TextView mNameBottom;
    @BindView(R.id.differ_bottom_tip)
    TextView differ_bottom_tip;
    @BindView(R.id.differ_good_iv)
    ImageView mDifferGoodIv;
    @BindView(R.id.differ_year_tv)
    TextView mYearDay;
    @BindView(R.id.differ_day)
    TextView mDay;
    @BindView(R.id.differ_clock)
    CountdownTextView countdownTextView;
    @BindView(R.id.clock_tip)
    TextView mTip;
    @BindView(R.id.differ_hour)
    TextView differ_hour;
    @BindView(R.id.differ_title)
    TextView differ_title;
    @BindView(R.id.differ_day_tv)
    TextView mDayNumber;
    @BindView(R.id.differ_data_layout)
    RelativeLayout mDataLayout;
    @BindView(R.id.differ_replace)
    TextView mReplace;

    /**
     * Mode sent with the record request. It starts at 0, then newDatas sets it to the opposite of
     * the mode just shown: a type-2 record gives 1, any other type gives 2. The right title
     * button's reload therefore fetches the other screen; onResume sets it back to the mode shown.
     */
    private int type = 0;
    DifferClockPresentImpl differClockPresent;
    /**
     * Last record passed to newDatas. It is null until the first response arrives, so the click
     * and long-press handlers test it before reading.
     */
    DifferClockBean differClockBean;
    PangolinIncentiveVideo pangolinIncentiveVideo;
    /**
     * qq激励视频
     */
    QQIncentiveVideo qqIncentiveVideo;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_differ_clock;
    }

    /**
     * Loads the backgrounds, creates the presenter and requests the first record, then prepares
     * both rewarded-video players. Closing a video on either platform sends the check-in.
     */
    @Override
    protected void initData() {
        bg_a = getResources().getDrawable(R.mipmap.differ_bg);
        bg_b = getResources().getDrawable(R.mipmap.differ_bg_3);
        differClockPresent = new DifferClockPresentImpl(this);
        getDifferClock();

        pangolinIncentiveVideo = new PangolinIncentiveVideo(this, "YOUR_PANGOLIN_CODE_ID", 1, new PangolinIncentiveVideo.GiftRainListener() {
            @Override
            public void onAdClose() {
                getDifferSooner();
            }

            @Override
            public void onVideoError() {
                // If the Pangolin video fails to play, the QQ rewarded video is started instead.
                // The QQ player has no further fallback.
                qqIncentiveVideo.start();
            }

            @Override
            public void onVideoComplete() {
            }
        });
        qqIncentiveVideo = new QQIncentiveVideo("YOUR_QQ_AD_POS_ID", this, new QQIncentiveVideo.GiftRainListener() {
            @Override
            public void onAdClose() {
                getDifferSooner();
            }

            @Override
            public void onVideoComplete() {

            }
        });
    }

    /**
     * The request carries the stored user ID and the current `type` field: 0 on the first call, the
     * toggled mode after a record is shown, and the mode shown again when the screen resumes.
     */
    private void getDifferClock() {
        Map<String, Object> param = new HashMap<>();
        param.put("userId", SharedPreferenceHelper.getUerID(this));
        param.put("type", type);
        differClockPresent.getDifferClock(ParamUtil.getParam(param));
    }

    /**
     * Sends the actual check-in for the loaded record's own type, not the toggled `type` field. It
     * needs differClockBean to be non-null. It is reached from the clock click after that
     * handler's null check, or from an ad's close callback started by that same click.
     */
    private void getDifferSooner() {
        Map<String, Object> param = new HashMap<>();
        param.put("userId", SharedPreferenceHelper.getUerID(this));
        param.put("type", differClockBean.getType());
        differClockPresent.getDifferSooner(ParamUtil.getParam(param));
    }

    /**
     * Back closes the screen, the right title button reloads the record with the toggled `type`,
     * the clock button checks in, and the replace button opens DifferChangeBgActivity with the
     * record's details.
     */
    @OnClick({R.id.title_layout_right,R.id.title_layout_back, R.id.differ_clock, R.id.differ_replace})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.title_layout_back:
                finish();
                break;
            case R.id.title_layout_right:
                getDifferClock();
                break;
            case R.id.differ_clock:
                if (differClockBean == null) {
                    return;
                }
                // Both record types follow the same rule. Status 1 checks in directly. Status 2
                // also checks in directly, unless the user's step switch is 1: then a rewarded
                // video plays first and the check-in happens on its close callback. Statuses 3 and
                // 4 do nothing on tap.
                if (differClockBean.getType() == 2) {
                    if (differClockBean.getStatus() == 1) {
                        getDifferSooner();
                    } else if (differClockBean.getStatus() == 2) {
                        if (MyApplication.userBean.getStepSwitch() == 1) {
                            getAdvertising(8);
                        } else {
                            getDifferSooner();
                        }

                    }
                } else {
                    if (differClockBean.getStatus() == 1) {
                        getDifferSooner();
                    } else if (differClockBean.getStatus() == 2) {
                        if (MyApplication.userBean.getStepSwitch() == 1) {
                            getAdvertising(8);
                        } else {
                            getDifferSooner();
                        }

                    }
                }
                break;
            case R.id.differ_replace:
                if (differClockBean == null) {
                    return;
                }
                Intent intent = new Intent(this, DifferChangeBgActivity.class);
                // Type is sent as a String while status stays numeric, so the receiving screen
                // must read type with the String getter.
                intent.putExtra("type", "" + differClockBean.getType());
                intent.putExtra("status", differClockBean.getStatus());
                intent.putExtra("time", differClockBean.getTime());
                intent.putExtra("desc", differClockBean.getDesc());
                intent.putExtra("ShareUrl", differClockBean.getShareUrl());
                startActivity(intent);
                break;
        }
    }

    /**
     * Only a completed record (status 3) can be shared by long press. Returning false for every
     * other state leaves the long press unconsumed.
     */
    @OnLongClick(R.id.differ_iv)
    boolean OnLongClick() {
        if (differClockBean != null && differClockBean.getStatus() == 3) {
            Intent intent = new Intent();
            intent.setClass(DifferClockActivity.this, DifferShareActivity.class);
            // Copies the record into the same DifferSoonerBean shape that a fresh check-in
            // returns. DifferShareActivity then receives one JSON format under "share" from both
            // paths.
            DifferSoonerBean differSoonerBean = new DifferSoonerBean();
            differSoonerBean.setImg(differClockBean.getImg());
            differSoonerBean.setDay(differClockBean.getDay());
            differSoonerBean.setDesc(differClockBean.getDesc());
            differSoonerBean.setGetUpTime(differClockBean.getGetUpTime());
            differSoonerBean.setJoinNum(differClockBean.getJoinNum());
            differSoonerBean.setShareUrl(differClockBean.getShareUrl());
            differSoonerBean.setTotalNum(differClockBean.getTotalNum());
            differSoonerBean.setWeek(differClockBean.getWeek());
            differSoonerBean.setYear(differClockBean.getYear());
            differSoonerBean.setType(differClockBean.getType());
            String jsonMessage = new Gson().toJson(differSoonerBean);
            intent.putExtra("share", jsonMessage);
            // Shared-element transition: mDifferIv animates into the view carrying the transition
            // name "testImg" in the share screen, so that name must match there.
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(DifferClockActivity.this, mDifferIv, "testImg");
            Bundle bundle = options.toBundle();
            startActivity(intent, bundle);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Type 2 selects the sleep variant and every other type the rise variant. Within each, the
     * status picks the button: 1 shows a blue check-in button with the replace button hidden, 2
     * shows a make-up button, 3 shows the data panel with the recorded time and a share hint, and
     * 4 runs a countdown built from getTime(). Any other status leaves the previous button state
     * in place.
     */
    @Override
    public void newDatas(DifferClockBean differClockBean) {
        this.differClockBean = differClockBean;
        if (differClockBean.getType() == 2) {
            type = 1;
            aTob();
            countdownTextView.stop();
            mTitle.setText("早睡打卡");
            mDifferGoodIv.setImageResource(R.mipmap.differ_good_night);
            if (differClockBean.getStatus() == 1) {
                mDataLayout.setVisibility(View.GONE);
                mTip.setText(differClockBean.getClockTime());
                countdownTextView.setText("立即打卡");
                countdownTextView.setTextSize(19);
                countdownTextView.setBackgroundResource(R.drawable.shape_home_bule);
                mReplace.setVisibility(View.GONE);

            } else if (differClockBean.getStatus() == 2) {
                mDataLayout.setVisibility(View.GONE);
                mTip.setText(differClockBean.getClockTime());
                countdownTextView.setTextSize(19);
                countdownTextView.setText("立即补签");
                countdownTextView.setBackgroundResource(R.drawable.shape_differ_clock_yellow_yes2);
                mReplace.setVisibility(View.VISIBLE);
            } else if (differClockBean.getStatus() == 3) {
                mDataLayout.setVisibility(View.VISIBLE);
                mTip.setText("长按图片分享给好友");
                differ_hour.setText(differClockBean.getGetUpTime());
                differ_title.setText("今日早睡");
                countdownTextView.setTextSize(19);
                countdownTextView.setText("打卡成功");
                countdownTextView.setBackgroundResource(R.drawable.shape_differ_clock_yellow_yes);
                mReplace.setVisibility(View.VISIBLE);
            } else if (differClockBean.getStatus() == 4) {
                mDataLayout.setVisibility(View.GONE);
                mTip.setText(differClockBean.getClockTime());
                // Status 4 turns the button into a countdown with a prompt label, driven by the
                // record's time value. It uses 15sp text where the other states use 19sp.
                countdownTextView.Differinit("距离早睡打卡", differClockBean.getTime());
                countdownTextView.setTextSize(15);
                countdownTextView.setBackgroundResource(R.drawable.shape_differ_clock_yellow_yes);
                mReplace.setVisibility(View.VISIBLE);
            }
        } else {
            type = 2;
            mTitle.setText("早起打卡");
            countdownTextView.stop();
            mDifferGoodIv.setImageResource(R.mipmap.differ_good_morning);
            if (differClockBean.getStatus() == 1) {
                mDataLayout.setVisibility(View.GONE);
                mTip.setText(differClockBean.getClockTime());
                countdownTextView.setTextSize(19);
                countdownTextView.setText("立即打卡");
                countdownTextView.setBackgroundResource(R.drawable.shape_home_bule);
                mReplace.setVisibility(View.GONE);

            } else if (differClockBean.getStatus() == 2) {
                mDataLayout.setVisibility(View.GONE);
                mTip.setText(differClockBean.getClockTime());
                countdownTextView.setTextSize(19);
                countdownTextView.setText("立即补签");
                countdownTextView.setBackgroundResource(R.drawable.shape_differ_clock_yellow_yes2);
                mReplace.setVisibility(View.VISIBLE);
            } else if (differClockBean.getStatus() == 3) {
                mDataLayout.setVisibility(View.VISIBLE);
                differ_hour.setText(differClockBean.getGetUpTime());
                differ_title.setText("今日早起");
                mTip.setText("长按图片分享给好友");
                countdownTextView.setTextSize(19);
                countdownTextView.setText("打卡成功");
                countdownTextView.setBackgroundResource(R.drawable.shape_differ_clock_yellow_yes);
                mReplace.setVisibility(View.VISIBLE);
            } else if (differClockBean.getStatus() == 4) {
                mDataLayout.setVisibility(View.GONE);
                mTip.setText(differClockBean.getClockTime());
                countdownTextView.Differinit("距离早起打卡", differClockBean.getTime());
                countdownTextView.setTextSize(15);
                countdownTextView.setBackgroundResource(R.drawable.shape_differ_clock_yellow_yes);
                mReplace.setVisibility(View.VISIBLE);
            }
            // The rise variant changes background after setting its views, while the sleep variant
            // does so first. In both cases aTob or bToa also set the title again.
            bToa();
        }
        // The record's image path is appended to the base URL held in the logged-in user object.
        // The placeholder icon shows while the image loads.
        Glide.with(this).load(MyApplication.userBean.getBaseurl() +differClockBean.getImg()).placeholder(R.mipmap.differ_default_icon).into(mDifferIv);
        mName.setText("Hi," + differClockBean.getNickName());
        mNameBottom.setText(differClockBean.getTitle());
        differ_bottom_tip.setText(differClockBean.getDesc());
        mYearDay.setText(differClockBean.getYear());
        mDay.setText(differClockBean.getDay());
        // Appending "" hands setText a String. A bare numeric total would otherwise go to the int
        // overload, which treats its argument as a string resource ID.
        mDayNumber.setText(differClockBean.getTotalNum() + "");
    }

    @Override
    public void showLoadFailMsg(Throwable throwable) {

    }
    /**
     * Check-in succeeded: opens the share screen with the returned record as JSON under "share",
     * using the same image transition as the long-press path.
     */
    @Override
    public void onSuccess(DifferSoonerBean differSoonerBean) {
        Intent intent = new Intent();
        intent.setClass(DifferClockActivity.this, DifferShareActivity.class);
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(DifferClockActivity.this, mDifferIv, "testImg");

        String jsonMessage = new Gson().toJson(differSoonerBean);
        intent.putExtra("share", jsonMessage);
        Bundle bundle = options.toBundle();
        startActivity(intent, bundle);
    }

    @Override
    public void onSuccess1(DifferChangeBean changeBean) {

    }

    @Override
    public void onSuccess2(BaseBean baseBean) {

    }

    /**
     * Records which background was applied last: 0 after aTob, 1 after bToa.
     */
    int lastTransition = 1;

    /**
     * Switches to the sleep look: a white right icon and a 1000 ms cross-fade from bg_a to bg_b.
     * The TransitionDrawable replaces the background resource set just before it.
     */
    private void aTob() {
        mTitle.setText("早睡打卡");
        mBgLayout.setBackgroundResource(R.mipmap.differ_bg);
        mRightIv.setBackgroundResource(R.mipmap.differ_white_icon);
        TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{bg_a, bg_b});
        mBgLayout.setBackgroundDrawable(transitionDrawable);
        transitionDrawable.startTransition(1000);
        lastTransition = 0;
    }

    /**
     * Switches to the rise look, the mirror of aTob: a night right icon and a 1000 ms cross-fade
     * from bg_b back to bg_a.
     */
    private void bToa() {
        mTitle.setText("早起打卡");
        mBgLayout.setBackgroundResource(R.mipmap.differ_bg_3);
        mRightIv.setBackgroundResource(R.mipmap.differ_night_icon);
        TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{bg_b, bg_a});
        mBgLayout.setBackgroundDrawable(transitionDrawable);
        transitionDrawable.startTransition(1000);
        lastTransition = 1;
    }

    /**
     * Reloads on every return to the screen, for example after the share or background screens,
     * with the mode last shown, so a changed background shows on its own record.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (differClockBean != null) {
            type = differClockBean.getType();
        }
        getDifferClock();
    }

    /**
     * Asks the backend which platform serves ad place 8, then starts that rewarded video: 1 starts
     * Pangolin, 2 starts QQ, and any other value starts nothing. onError is empty, so a failed
     * lookup leaves the tap with no visible effect and no check-in.
     */
    private void getAdvertising(int type) {
        Map<String, Object> param = new HashMap<>();
        param.put("adPlaceId", 8);
        param.put("userId", SharedPreferenceHelper.getUerID(this));
        HttpData.getInstance().getAdvertising(ParamUtil.getParam(param), new Observer<AdvertisingBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(AdvertisingBean s) {

                if (s.getAdPlatform() == 1) {
                    pangolinIncentiveVideo.starte();
                } else if (s.getAdPlatform() == 2) {
                    qqIncentiveVideo.start();
                }
            }


        });

    }
}
