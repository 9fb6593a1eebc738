/*
 * Drives the home screen's seven-slot daily clock-in row and its buttons to other screens.
 * initData picks images and visibility from the user's step switch, loads the home card data
 * through getIndex and prepares two rewarded-video players. getIndex paints each slot from the
 * returned target list and caches that list in listBeans. Taps go through OnClick to
 * getTargetClock, which either posts the clock-in or, for a make-up slot when the step switch is
 * 1, asks getAdvertising for a video. That video's close callback re-enters getTargetClock.
 * listBeans, makeUpIndex and CardStatus are shared between these asynchronous callbacks, and slot
 * taps index listBeans, which only getIndex fills.
 */
package com.weldeza.habit.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.weldeza.habit.R;
import com.weldeza.habit.base.BaseFragment;
import com.weldeza.habit.base.MyApplication;
import com.weldeza.habit.bean.AdvertisingBean;
import com.weldeza.habit.bean.GoldBean;
import com.weldeza.habit.bean.HomeCardBean;
import com.weldeza.habit.constant.ParamUtil;
import com.weldeza.habit.constant.SharedPreferenceHelper;
import com.weldeza.habit.net.httpdata.HttpData;
import com.weldeza.habit.pangolin.PangolinBanner;
import com.weldeza.habit.pangolin.PangolinIncentiveVideo;
import com.weldeza.habit.qqunion.QQIncentiveVideo;
import com.weldeza.habit.qqunion.QQNativeBanner;
import com.weldeza.habit.ui.DoubleAwardActivity;
import com.weldeza.habit.ui.me.InviteFriendsActivity;
import com.weldeza.habit.utils.Utils;
import com.xutli.cn.RxToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;

public class HomeFragment extends BaseFragment {

    @BindView(R.id.next_card_time)
    TextView next_card_time;
    @BindView(R.id.star_card_iv)
    ImageView star_card_iv;
    @BindView(R.id.invite_friends)
    ImageView invite_friends;
    @BindView(R.id.home_step_challenge_iv)
    ImageView home_step_challenge_iv;
    @BindView(R.id.home_take_phone)
    ImageView home_take_phone;
    @BindView(R.id.zao_wan_iv)
    ImageView zao_wan_iv;
    @BindView(R.id.express_container)
    FrameLayout mExpressContainer;

    /**
     * The seven slot views in display order; index i matches entry i of the target list painted in
     * getIndex and cached in listBeans.
     */
    @BindViews({R.id.gold_1, R.id.gold_day2, R.id.gold_day3, R.id.gold_day4, R.id.gold_day5, R.id.gold_day6, R.id.gold_day7})
    List<TextView> textViews;
    /**
     * Caption under each slot, indexed the same way as textViews.
     */
    @BindViews({R.id.gold_day_tv1, R.id.gold_day_tv2, R.id.gold_day_tv3, R.id.gold_day_tv4, R.id.gold_day_tv5, R.id.gold_day_tv6, R.id.gold_day_tv7})
    List<TextView> textDay;
    /**
     * Ad helpers: the banner objects are created in getAdvertising when a platform answer arrives,
     * and the two video players are created in initData.
     */
    PangolinBanner pangolinBanner;
    QQNativeBanner qqNativeBanner;
    QQIncentiveVideo qqIncentiveVideo;
    PangolinIncentiveVideo pangolinIncentiveVideo;


    /**
     * Copy of the card status from the latest getIndex response; the daily clock button only
     * proceeds when it is 1, and it stays 0 until the first response arrives.
     */
    private int CardStatus;
    /**
     * Index into listBeans of the make-up slot whose video was last asked for; both video close
     * callbacks read it to resume that slot.
     */
    private int makeUpIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Target list from the last successful getIndex; it is cleared and refilled on every response,
     * so its indices line up with the slot views.
     */
    List<HomeCardBean.TargetListBean> listBeans;

    @Override
    protected void initData() {
        listBeans = new ArrayList<>();
        // Step switch 0 hides the invite and phone-draw buttons, uses the alternate images and
        // requests no banner; any other value shows them and requests banner place 3.
        if (MyApplication.userBean.getStepSwitch() == 0) {
            invite_friends.setVisibility(View.GONE);
            home_take_phone.setVisibility(View.GONE);
            home_step_challenge_iv.setImageResource(R.mipmap.home_step_challenge1);
            zao_wan_iv.setBackgroundResource(R.mipmap.card_zao_wan1);
        } else {
            home_take_phone.setVisibility(View.VISIBLE);
            home_step_challenge_iv.setImageResource(R.mipmap.home_step_challenge);
            zao_wan_iv.setBackgroundResource(R.mipmap.card_zao_wan);
            invite_friends.setVisibility(View.VISIBLE);
            getAdvertising(3);
        }
        getIndex();
        // The close callback turns a watched make-up video into a clock-in: it marks the slot as
        // status 1 so the repeated getTargetClock call skips the ad branch and posts the request.
        qqIncentiveVideo = new QQIncentiveVideo("YOUR_QQ_REWARD_VIDEO_POS_ID", getActivity(), new QQIncentiveVideo.GiftRainListener() {
            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onAdClose() {
                listBeans.get(makeUpIndex).setStatus(1);
                getTargetClock(listBeans.get(makeUpIndex).getTargetId() + "", makeUpIndex);
            }
        });
        // Same resume path as the other video player; its completion and error callbacks do
        // nothing, so only closing the ad triggers the clock-in.
        pangolinIncentiveVideo = new PangolinIncentiveVideo(getActivity(), "YOUR_PANGOLIN_REWARD_VIDEO_CODE_ID", 1, new PangolinIncentiveVideo.GiftRainListener() {
            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onVideoError() {

            }

            @Override
            public void onAdClose() {
                listBeans.get(makeUpIndex).setStatus(1);
                getTargetClock(listBeans.get(makeUpIndex).getTargetId() + "", makeUpIndex);
            }
        });
    }

    /**
     * Fetches the home card for the stored user id and repaints the slot row; errors are ignored,
     * leaving the previous display and listBeans unchanged.
     */
    private void getIndex() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SharedPreferenceHelper.getUerID(getActivity()));
        HttpData.getInstance().getCardHome(ParamUtil.getParam(map), new Observer<HomeCardBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(HomeCardBean homeCardBean) {
                next_card_time.setText(homeCardBean.getNextClockTime());
                homeCardBean.getTargetList().get(0).getClockTime();
                CardStatus = homeCardBean.getStatus();
                // Loops over the server list's size while indexing the seven bound views, so entry
                // i always paints view i.
                for (int i = 0; i < homeCardBean.getTargetList().size(); i++) {
                    // Status 3 shows the claimed icon with an empty slot label.
                    if (homeCardBean.getTargetList().get(i).getStatus() == 3) {
                        textViews.get(i).setText("");
                        textViews.get(i).setBackgroundResource(R.mipmap.home_sing_ok);
                        textDay.get(i).setText("已领");
                    } else if (homeCardBean.getTargetList().get(i).getStatus() == 2) {
                        if (MyApplication.userBean.getStepSwitch() == 0) {
                            textDay.get(i).setText("补签");
                            textViews.get(i).setBackgroundResource(R.mipmap.service_sign_icon);
                            textViews.get(i).setText("补签");
                        } else {
                            textDay.get(i).setText("补签");
                            textViews.get(i).setBackgroundResource(R.mipmap.service_sign_viode_icon);
                        }
                    } else {
                        textViews.get(i).setText((i + 1) + "次");
                        textDay.get(i).setText("");
                        textViews.get(i).setBackgroundResource(R.mipmap.service_sign_icon);
                    }
                }
                // The cache is replaced only after painting, so taps made while a request is
                // pending still use the previous list.
                listBeans.clear();
                listBeans.addAll(homeCardBean.getTargetList());
            }
        });
    }

    /**
     * One handler for every tappable view, dispatched by view id; the seven slot ids map to list
     * indices 0 to 6.
     */
    @OnClick({R.id.star_card_iv, R.id.home_step_challenge_iv, R.id.home_take_phone, R.id.zao_wan_iv, R.id.invite_friends, R.id.gold_1, R.id.gold_day2, R.id.gold_day3, R.id.gold_day4, R.id.gold_day5, R.id.gold_day6, R.id.gold_day7, R.id.home_water_iv})
    void OnClick(View v) {
        // A slot tapped before getIndex has filled its entry of listBeans (the first response has
        // not arrived or failed) does nothing.
        if (textViews.indexOf(v) >= listBeans.size()) {
            return;
        }
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.invite_friends:// 邀请好友
                intent.setClass(getActivity(), InviteFriendsActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.home_step_challenge_iv://步行挑战
                intent.setClass(getActivity(), WalkChallengeActivity.class);
                startActivity(intent);
                break;
            case R.id.zao_wan_iv:
                // Returns without opening the screen when Utils.isClickAllowed reports false.
                if (!Utils.isClickAllowed()) {
                    return;
                }
                intent.setClass(getActivity(), DifferClockActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.home_take_phone:// 手机抽奖
                intent.setClass(getActivity(), LuckyDrawActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.star_card_iv:// 每日打卡
                // Outside the clock window the card is fetched again, so CardStatus can change by
                // the next tap.
                if (CardStatus != 1) {
                    RxToast.normal("未到打卡时间");
                    getIndex();
                    return;
                }
                // Clocks only the first slot whose status is 1 and does nothing if none has it;
                // for example statuses 3, 3, 1, 0 clock index 2.
                for (int i = 0; i < listBeans.size(); i++) {
                    if (listBeans.get(i).getStatus() == 1) {
                        getTargetClock(listBeans.get(i).getTargetId() + "", i);
                        break;
                    }
                }
                break;
            // Slot taps pass their index directly and check neither CardStatus nor the slot's
            // status.
            case R.id.gold_1:
                getTargetClock(listBeans.get(0).getTargetId() + "", 0);
                break;
            case R.id.gold_day2:
                getTargetClock(listBeans.get(1).getTargetId() + "", 1);
                break;
            case R.id.gold_day3:
                getTargetClock(listBeans.get(2).getTargetId() + "", 2);
                break;
            case R.id.gold_day4:
                getTargetClock(listBeans.get(3).getTargetId() + "", 3);
                break;
            case R.id.gold_day5:
                getTargetClock(listBeans.get(4).getTargetId() + "", 4);
                break;
            case R.id.gold_day6:
                getTargetClock(listBeans.get(5).getTargetId() + "", 5);
                break;
            case R.id.gold_day7:
                getTargetClock(listBeans.get(6).getTargetId() + "", 6);
                break;
            case R.id.home_water_iv://喝水打卡
                intent.setClass(getActivity(), WaterClockActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * ID is the server target id as text and index is the slot index into listBeans; a make-up
     * slot's index is saved in makeUpIndex so a video close can resume this slot, even after other
     * slots were tapped meanwhile.
     */
    public void getTargetClock(String ID, int index) {
        // With step switch 1 a make-up slot first requires a video through ad place 8, and the
        // clock-in request is posted later from the close callback.
        if (MyApplication.userBean.getStepSwitch() == 1) {
            if (listBeans.get(index).getStatus() == 2) {//补签
                makeUpIndex = index;
                getAdvertising(8);
                return;
            }
        }
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SharedPreferenceHelper.getUerID(getActivity()));
        map.put("targetId", ID);
        HttpData.getInstance().getTargetClock(ParamUtil.getParam(map), new Observer<GoldBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(GoldBean bean) {
                // The toast text is chosen from the slot's status at the time the response
                // arrives.
                if (listBeans.get(index).getStatus() == 2) {
                    RxToast.normal("补签成功");
                } else {
                    RxToast.normal("打卡成功");
                }
                // Both video players preload for their next use before the award screen opens.
                pangolinIncentiveVideo.loadAd("YOUR_PANGOLIN_REWARD_VIDEO_CODE_ID", 1);
                qqIncentiveVideo.loadAD("YOUR_QQ_REWARD_VIDEO_POS_ID");
                DoubleAwardActivity.start(bean, getActivity(), "打卡成功", "0");
                // Refreshes so the slot row and listBeans reflect the new state.
                getIndex();
            }
        });
    }

    /**
     * Asks which platform serves ad place PlaceId: place 3 is the home banner and every other
     * place plays a rewarded video. Platform values other than 1 and 2 do nothing.
     */
    public void getAdvertising(int PlaceId) {
        Map<String, Object> map = new HashMap<>();
        map.put("adPlaceId", PlaceId);
        map.put("userId", SharedPreferenceHelper.getUerID(getActivity()));
        HttpData.getInstance().getAdvertising(ParamUtil.getParam(map), new Observer<AdvertisingBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(AdvertisingBean Bean) {
                if (PlaceId == 3) {
                    if (Bean.getAdPlatform() == 1) {//穿山甲
                        pangolinBanner = new PangolinBanner(getActivity(), 0, mExpressContainer, "YOUR_PANGOLIN_BANNER_CODE_ID");
                    } else if (Bean.getAdPlatform() == 2) {
                        // Any earlier banner helper is destroyed before the other platform's
                        // banner takes over the same container.
                        if (pangolinBanner != null) {
                            pangolinBanner.onDestroy();
                        }
                        qqNativeBanner = new QQNativeBanner(getActivity(), mExpressContainer);
                        qqNativeBanner.refreshAd("YOUR_QQ_BANNER_POS_ID");
                    }
                } else {
                    if (Bean.getAdPlatform() == 1) {//穿山甲
                        pangolinIncentiveVideo.starte();
                    } else if (Bean.getAdPlatform() == 2) {
                        qqIncentiveVideo.start();
                    }
                }
            }
        });
    }

    /**
     * The banner helpers getAdvertising made for this view's container are released with it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (pangolinBanner != null) {
            pangolinBanner.onDestroy();
        }
        if (qqNativeBanner != null) {
            qqNativeBanner.onDestroy();
        }
    }
}
