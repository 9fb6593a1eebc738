/*
 * Shows the coins a finished task earned and, when an ad id was passed in, lets the user double
 * them by watching a rewarded video, with a banner ad underneath. The static start method stores
 * the GoldBean, reward type and ad id in static fields before launching the screen. initData reads
 * those fields to fill the texts and build two video players, and onDestroy clears them unless a
 * newer screen has set them since. Tapping the draw button asks the server which platform serves
 * placement 5 and plays that platform's video. The video's close callback then posts the doubling
 * request through GoldDoublePresentImpl, and success arrives in newDatas. When the user's step
 * switch is not 1, all ad work is skipped and the screen only confirms completion.
 */
package com.weldeza.habit.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.weldeza.habit.R;
import com.weldeza.habit.base.BaseActivity;
import com.weldeza.habit.base.BaseView;
import com.weldeza.habit.base.MyApplication;
import com.weldeza.habit.bean.AdvertisingBean;
import com.weldeza.habit.bean.GoldBean;
import com.weldeza.habit.constant.ParamUtil;
import com.weldeza.habit.constant.SharedPreferenceHelper;
import com.weldeza.habit.constant.TTAdManagerHolder;
import com.weldeza.habit.mvp.home.present.GoldDoublePresentImpl;
import com.weldeza.habit.net.httpdata.HttpData;
import com.weldeza.habit.pangolin.PangolinIncentiveVideo;
import com.weldeza.habit.qqunion.QQBanner;
import com.weldeza.habit.qqunion.QQIncentiveVideo;
import com.weldeza.habit.qqunion.QQNativeBanner;
import com.weldeza.habit.utils.LogUtil;
import com.xutli.cn.RxToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;

/**
 * 翻倍奖励处理界面
 */
public class DoubleAwardActivity extends BaseActivity implements BaseView<GoldBean> {
    @BindView(R.id.coinToBalance)
    TextView coinToBalance;
    @BindView(R.id.my_gold_layout)
    LinearLayout my_gold_layout;
    @BindView(R.id.abandon)
    TextView abandon;
    @BindView(R.id.draw_gold)
    TextView draw_gold;
    @BindView(R.id.express_container)
    FrameLayout mExpressContainer;
    @BindView(R.id.double_layout)
    RelativeLayout double_layout;
    @BindView(R.id.share_double_layout)
    LinearLayout share_double_layout;


    @BindView(R.id.award_gold_numebr_tv)
    TextView award_gold_numebr_tv;
    @BindView(R.id.award_gold_type)
    TextView award_gold_type;
    @BindView(R.id.gold)
    TextView gold;

    /**
     * Measured width of double_layout in pixels, used to size the banner. It is set only inside
     * the posted runnable in getAdvertising and stays 0 until the layout has been measured.
     */
    int bannerWidth = 0;//获取banner宽度

    /**
     * Created at the very end of initData, so the doubling calls made from the ad close callbacks
     * need initData to have finished.
     */
    GoldDoublePresentImpl goldDoublePresent;
    /**
     * Banner from the most recent successful load; replaced on every load and destroyed in
     * onDestroy if one was ever obtained.
     */
    private TTNativeExpressAd mTTAd;
    private TTRewardVideoAd mttRewardVideoAd;
    /**
     * Static and shared by every instance, so a second start call overwrites what an open screen
     * reads. onDestroy sets it back to null while it still holds this screen's reward.
     */
    static GoldBean goldBean;
    private static String types;//奖励类型
    /**
     * The string "0" means there is no video for this reward. In that case the draw button only
     * closes the screen, and the video players are never built.
     */
    private static String codeId;//广告id
    /**
     * The reward this screen was started with, for onDestroy to tell it from a newer screen's.
     */
    private GoldBean mGoldBean;
    private long startTime = 0;
    private TTAdNative mTTAdNative;
    /**
     * Set to true on the first download progress callback and never reset.
     */
    private boolean mHasShowDownloadActive = false;
    QQBanner qqBanner;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_double_award;
    }

    /**
     * @param bean    数据
     * @param context 上下文
     * @param type    奖励类型
     * @param adId    广告id
     */
    public static void start(GoldBean bean, Context context, String type, String adId) {
        // The values travel in static fields instead of Intent extras, so they must be assigned
        // before startActivity; initData of the new instance reads them.
        goldBean = bean;
        types = type;
        codeId = adId;//无广告时候返回0
        context.startActivity(new Intent(context, DoubleAwardActivity.class));
    }

    /**
     * Fills the reward texts according to the step switch and codeId. It builds both rewarded
     * video players before any click can need them, then starts the banner lookup for placement 4.
     */
    @Override
    protected void initData() {
        mGoldBean = goldBean;
        // Any exception from the orientation request is swallowed so the screen still opens.
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
        }

        // A step switch of 1 shows the gold balance, the abandon button and ads. Any other value
        // takes the else branch, which hides every coin figure and turns the button into a plain
        // confirm.
        if (MyApplication.userBean.getStepSwitch() == 1) {
            my_gold_layout.setVisibility(View.VISIBLE);
            abandon.setVisibility(View.VISIBLE);
            mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
            // codeId must be non-null here, because equals is called on it.
            if (!codeId.equals("0")) {
                award_gold_type.setText("恭喜您完成" + types + " 获得");
                award_gold_numebr_tv.setText("" + goldBean.getGetCoin());
                draw_gold.setText("点击领取 x2 倍");
                // Fallback player, started either when the PangolinIncentiveVideo player reports
                // an error or when placement 5 names platform 2. onVideoComplete does nothing; the
                // doubling request is sent only when the ad closes.
                qqIncentiveVideo = new QQIncentiveVideo("YOUR_QQ_REWARD_VIDEO_ID", DoubleAwardActivity.this, new QQIncentiveVideo.GiftRainListener() {
                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onAdClose() {
                        // The "签到" type goes to getSigninDouble and every other type to getSubmit.
                        // The other player's close callback repeats this split.
                        if (types.equals("签到")) {
                            getSigninDouble();
                        } else {
                            getSubmit();
                        }


                    }
                });

                // Primary player, used when placement 5 names platform 1. Its onVideoError starts
                // qqIncentiveVideo, so that player has to be built first, as it is just above.
                pangolinIncentiveVideo = new PangolinIncentiveVideo(DoubleAwardActivity.this, "YOUR_PANGLE_REWARD_VIDEO_ID",1, new PangolinIncentiveVideo.GiftRainListener() {
                    @Override
                    public void onVideoError() {
                        qqIncentiveVideo.start();
                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onAdClose() {
                        if (types.equals("签到")) {
                            getSigninDouble();
                        } else {
                            getSubmit();
                        }

                    }
                });


            } else {//没有广告
                award_gold_type.setText("恭喜您完成" + types + " 获得");
                award_gold_numebr_tv.setText("" + goldBean.getGetCoin());
                // Without a video the reward counts as already granted, so the button just reports
                // success and a click on it finishes the screen.
                draw_gold.setText("已领取成功");

            }
            // Placement 4 is the banner; the server's reply decides which SDK fills
            // mExpressContainer.
            getAdvertising(4);

            // The text is the coin count, "≈", the balance value and "元". For example, a coin of
            // 1000 and a balance of 0.1 show "1000≈0.1元".
            coinToBalance.setText(goldBean.getCoin() + "≈" + goldBean.getCoinToBalance() + "元");

        } else {//审核中

            // Audit branch: no amount, balance or abandon button is shown, and OnClick finishes
            // the screen on every button.
            award_gold_type.setText("恭喜您完成" + types);
            award_gold_numebr_tv.setText("");
            gold.setText("");
            my_gold_layout.setVisibility(View.GONE);
            abandon.setVisibility(View.GONE);
            coinToBalance.setVisibility(View.GONE);
            draw_gold.setText("确认");
        }

        // Built after both branches, so the presenter exists before any ad close callback can call
        // getSubmit or getSigninDouble.
        goldDoublePresent = new GoldDoublePresentImpl(this);
    }


    /**
     * Sends the user id and the reward's getCoin through the general doubling call.
     * ParamUtil.getParam builds the request parameters from the map, and the presenter was given
     * this activity as its BaseView.
     */
    public void getSubmit() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SharedPreferenceHelper.getUerID(this));
        map.put("coin", goldBean.getGetCoin());
        goldDoublePresent.getGoldDouble(ParamUtil.getParam(map));
    }


    /**
     * Same parameters as getSubmit, sent through the presenter's sign-in doubling call; used only
     * for the "签到" type.
     */
    public void getSigninDouble() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SharedPreferenceHelper.getUerID(this));
        map.put("coin", goldBean.getGetCoin());
        goldDoublePresent.getSigninDouble(ParamUtil.getParam(map));
    }


    @Override
    protected void onDestroy() {
        // The static reward fields are cleared so they no longer hold this screen's reward after
        // it closes; a screen started before this one was destroyed keeps its own. The banners
        // are released only if they were created.
        super.onDestroy();
        if (goldBean == mGoldBean) {
            goldBean = null;
            types = null;
            codeId = null;
        }
        if (mTTAd != null) {
            mTTAd.destroy();
        }
        if (qqNativeBanner != null)
            qqNativeBanner.onDestroy();
    }

    /**
     * 加载广告
     */
    private void loadExpressAd(String adId) {

        // Removes any earlier banner before a new request, so a failed load leaves the container
        // empty.
        mExpressContainer.removeAllViews();

        // One ad, with deep links allowed. The width is px2dip of the measured layout width minus
        // 5, and the height is 0. This only works after layout has been measured, which is why the
        // call comes from the posted runnable.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(px2dip(this, bannerWidth) - 5, 0)
                .build();
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtil.i("==--", "load error : " + code + ", " + message);
                mExpressContainer.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty result leaves the container blank, with no retry.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // Only the first ad is kept because the slot asks for one. render() reports back
                // through onRenderSuccess or onRenderFail.
                mTTAd = ads.get(0);
                bindAdListener(mTTAd);
                mTTAd.render();

            }
        });
    }

    /**
     * Attaches the render and dislike callbacks to every ad, and a download listener only to
     * app-download ads. The ad view enters the container only after a successful render.
     */
    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {

            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // startTime is never set in this class, so these logged figures are the current
                // time minus 0.
                Log.e("ExpressView", "render fail:" + (System.currentTimeMillis() - startTime));
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                //返回view的宽高 单位 dp
                Log.e("ExpressView", "render suc:" + (System.currentTimeMillis() - startTime));
                mExpressContainer.setVisibility(View.VISIBLE);
                // Clearing first keeps at most one banner view in the container.
                mExpressContainer.removeAllViews();
                mExpressContainer.addView(view);

            }
        });
        //dislike设置
        bindDislike(ad);
        // Ads whose interaction type is not download stop here and get no download listener.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {

            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            }

            @Override
            public void onInstalled(String fileName, String appName) {
            }
        });
    }

    /**
     * 设置广告的不喜欢回调
     */
    private void bindDislike(TTNativeExpressAd ad) {

        // Choosing a dislike reason removes the banner view; cancelling or refusing leaves it
        // shown.
        ad.setDislikeCallback(this, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                //用户选择不喜欢原因后，移除广告展示
                mExpressContainer.removeAllViews();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onRefuse() {

            }
        });
    }

    /**
     * Asks the server which ad platform serves a placement: 4 is the banner and 5 the rewarded
     * video. Platform 1 uses the TTAdNative or PangolinIncentiveVideo path, and 2 uses the QQ
     * classes. Any other platform value, and any network error, does nothing.
     */
    private void getAdvertising(int PlaceId) {
        Map<String, Object> map = new HashMap<>();
        map.put("adPlaceId", PlaceId);
        map.put("userId", SharedPreferenceHelper.getUerID(DoubleAwardActivity.this));
        HttpData.getInstance().getAdvertising(ParamUtil.getParam(map), new Observer<AdvertisingBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(AdvertisingBean result) {

                if (PlaceId == 4) {//横幅
                    if (result.getAdPlatform() == 1) {
                        // Posted to double_layout so it runs after the layout pass. By then
                        // getMeasuredWidth gives the real width, which loadExpressAd needs for the
                        // slot size.
                        double_layout.post(new Runnable() {
                            @Override
                            public void run() {
                                LogUtil.i("高度" + double_layout.getMeasuredWidth());
                                bannerWidth = double_layout.getMeasuredWidth();
                                //    界面加载完成后会执行的方法
                                loadExpressAd("YOUR_PANGLE_BANNER_ID");
                            }
                        });
                    } else if (result.getAdPlatform() == 2) {
                        // Kept in a field so onDestroy can release it. It stays null unless
                        // placement 4 reports platform 2, hence the null check there.
                        qqNativeBanner = new QQNativeBanner(DoubleAwardActivity.this, mExpressContainer);
                        qqNativeBanner.refreshAd("YOUR_QQ_NATIVE_BANNER_ID");
                    }
                } else if (PlaceId == 5) {//视频
                    if (result.getAdPlatform() == 1) {

                        // The players exist only if initData took the branch where codeId is not
                        // "0", which is also the only case in which a draw click requests
                        // placement 5.
                        pangolinIncentiveVideo.starte();
                    } else if (result.getAdPlatform() == 2) {

                        qqIncentiveVideo.start();
                    }

                }
            }
        });

    }

    /**
     * close and abandon always finish. draw_gold also finishes unless the step switch is 1 and
     * codeId is not "0"; in that case it requests placement 5, and the doubling happens when the
     * video closes.
     */
    @OnClick({R.id.close, R.id.draw_gold, R.id.abandon})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.close:
            case R.id.abandon: //取消、放弃
                finish();
                break;
            case R.id.draw_gold://领取奖励
                if (MyApplication.userBean.getStepSwitch() == 1) {
                    if (codeId.equals("0")) {
                        finish();
                    } else {
                        getAdvertising(5);
                    }
                } else {
                    finish();
                }
                break;

        }
    }


    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showLoadFailMsg(Throwable e) {

    }

    /**
     * Shows a success toast, then finishes after 1000 ms through a Handler on the calling thread's
     * looper, so the toast is visible before the screen closes.
     */
    @Override
    public void newDatas(GoldBean bean) {
        RxToast.normal("领取成功");
        new Handler().postDelayed(new Runnable() {
            public void run() {
                finish();
            }
        }, 1000);
    }

    /**
     * The video players are created in initData. qqNativeBanner is created only in getAdvertising,
     * when placement 4 reports platform 2.
     */
    PangolinIncentiveVideo pangolinIncentiveVideo;
    QQIncentiveVideo qqIncentiveVideo;
    QQNativeBanner qqNativeBanner;
}
