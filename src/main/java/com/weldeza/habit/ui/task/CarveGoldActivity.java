/*
 * Lists up to five users returned by the carve-gold request and lets the user claim coins from one
 * of them after watching a rewarded video. getCarveGold fetches the users and the coin total,
 * refills the shared list and the matching layout and avatar slots, and reloads the ad players. A
 * slot click stores that user's uid, then getAdvertising asks the server which ad platform to use
 * and starts that player. When the video closes, the listener calls getAddCarve with the stored
 * uid, which shows the coin dialog and fetches the list again; the Pangolin player falls back to
 * the QQ player on a video error.
 */
package com.weldeza.habit.ui.task;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.weldeza.habit.R;
import com.weldeza.habit.base.BaseActivity;
import com.weldeza.habit.base.MyApplication;
import com.weldeza.habit.bean.AdvertisingBean;
import com.weldeza.habit.bean.CarveBean;
import com.weldeza.habit.bean.GoldBean;
import com.weldeza.habit.constant.ParamUtil;
import com.weldeza.habit.constant.SharedPreferenceHelper;
import com.weldeza.habit.net.httpdata.HttpData;
import com.weldeza.habit.pangolin.PangolinIncentiveVideo;
import com.weldeza.habit.qqunion.QQIncentiveVideo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;

public class CarveGoldActivity extends BaseActivity {

    @BindView(R.id.title_iv_right)
    TextView title_iv_right;
    @BindViews({R.id.carve_one_layout, R.id.carve_two_layout, R.id.carve_three_layout, R.id.carve_four_layout, R.id.carve_five_layout})
    List<LinearLayout> linearLayouts;
    @BindViews({R.id.carve_one_iv, R.id.carve_two_iv, R.id.carve_three_iv, R.id.carve_four_iv, R.id.carve_five_iv})
    List<ImageView> imageViews;
    /**
     * Mirrors the last fetched user list; slot i of linearLayouts shows list.get(i), which the
     * click cases read by fixed index.
     */
    List<CarveBean.CarveUserBean> list;
    PangolinIncentiveVideo pangolinIncentiveVideo;
    QQIncentiveVideo qqIncentiveVideo;
    /**
     * Uid of the most recently clicked slot, read when the video closes; it is 0 until a slot is
     * clicked.
     */
    private int uid=0;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_carve_gold;
    }

    @Override
    protected void initData() {
        getCarveGold();
        list= new ArrayList<CarveBean.CarveUserBean>();
        // Both players are created only when the step switch equals 1; otherwise they stay null,
        // which the null checks in getCarveGold and getAdvertising allow for.
        if (MyApplication.userBean.getStepSwitch()==1){
            pangolinIncentiveVideo=new PangolinIncentiveVideo(this, "945662159", 1, new PangolinIncentiveVideo.GiftRainListener() {

                @Override
                public void onAdClose() {

                    // The reward request is sent on close whether or not onVideoComplete fired,
                    // since that callback does nothing.
                    getAddCarve(""+uid);

                }

                @Override
                public void onVideoError() {
                    // On a Pangolin video error the QQ player is started instead, and its close
                    // handler sends the same reward request.
                    qqIncentiveVideo.start();
                }

                @Override
                public void onVideoComplete() {

                }
            });
            qqIncentiveVideo=new QQIncentiveVideo("7041249641813040", this, new QQIncentiveVideo.GiftRainListener() {
                @Override
                public void onAdClose() {

                    getAddCarve(""+uid);
                }

                @Override
                public void onVideoComplete() {

                }
            });
        }
    }

    private void getCarveGold() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SharedPreferenceHelper.getUerID(this));
        HttpData.getInstance().getCarveGold(ParamUtil.getParam(map), new Observer<CarveBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(CarveBean carveBean) {
                // the ad players only exist when the step switch is on
                if (pangolinIncentiveVideo != null) {
                    // Reloads each ad after every list refresh so a fresh video is ready for the
                    // next slot click.
                    pangolinIncentiveVideo.loadAd("945662159", 1);
                }
                if (qqIncentiveVideo != null) {
                    qqIncentiveVideo.loadAD("7041249641813040");
                }
                int i=0;
                // All five slots are hidden first so slots from an earlier, longer list do not
                // stay visible; going from 5 users to 3 leaves slots 3 and 4 hidden.
                for (i=0;i<linearLayouts.size();i++){
                    linearLayouts.get(i).setVisibility(View.GONE);
                }
                if (carveBean.getCarveUserList().size()==0){
                    for (i=0;i<linearLayouts.size();i++){
                        linearLayouts.get(i).setVisibility(View.GONE);
                    }
                }else {
                    // The list is replaced, not appended to, so its indexes keep matching the
                    // visible slots.
                    list.clear();
                    list.addAll(carveBean.getCarveUserList());
                    // Shows one slot per returned user; the avatar URL is the base url followed by
                    // the avatar path, with a placeholder until the image loads.
                    for (i=0;i<list.size();i++){
                        linearLayouts.get(i).setVisibility(View.VISIBLE);
                        Glide.with(CarveGoldActivity.this)
                                .load(MyApplication.userBean.getBaseurl()+list.get(i).getAvatar())
                                .centerCrop()
                                .placeholder(R.mipmap.item_new_person_defult)
                                .into(imageViews.get(i));
                    }
                }
                // Shows the coin total from the same response as text.
                title_iv_right.setText(carveBean.getCoin()+"");
            }
        });
    }


    @OnClick({R.id.title_layout_back,R.id.carve_one_layout,R.id.carve_two_layout,R.id.carve_three_layout,R.id.carve_four_layout,R.id.carve_five_layout})
    void OnClick(View v) {
        // A slot tapped before getCarveGold has filled its entry of list (the first response has
        // not arrived or failed) does nothing.
        if (linearLayouts.indexOf(v) >= list.size()) {
            return;
        }
        switch (v.getId()) {
            case R.id.title_layout_back:
                finish();
                break;
            case R.id.carve_one_layout:
                // The uid is stored before the ad request so the video's close callback can report
                // which user was chosen.
                uid=list.get(0).getUid();
                getAdvertising(29);
                break;
            case R.id.carve_two_layout:
                uid=list.get(1).getUid();
                getAdvertising(29);
                break;
            case R.id.carve_three_layout:
                uid=list.get(2).getUid();
                getAdvertising(29);
                break;
            case R.id.carve_four_layout:
                uid=list.get(3).getUid();
                getAdvertising(29);
                break;
            case R.id.carve_five_layout:
                uid=list.get(4).getUid();
                getAdvertising(29);
                break;
        }
    }

    /**
     * The uid parameter hides the field of the same name; callers pass the field converted to a
     * string.
     */
    private void getAddCarve(String uid) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("userId", SharedPreferenceHelper.getUerID(this));
        HttpData.getInstance().getAddCarve(ParamUtil.getParam(map), new Observer<GoldBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(GoldBean goldBean) {
                // Shows the coins returned, then fetches the list again so the slots and coin
                // total reflect the claim.
                showAlerta(goldBean.getGetCoin());
                getCarveGold();
            }
        });
    }

    /**
     * Builds a full-screen dialog with a transparent background showing the amount s; with cancel
     * and outside touches turned off, only the ok button closes it.
     */
    private void showAlerta(int s) {
        final Dialog dialog = new Dialog(CarveGoldActivity.this, R.style.HelpDialog);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.dialog_carve_gold_layout, null);
        dialog.setContentView(layout);
        TextView item_gold=dialog.findViewById(R.id.item_gold);
        item_gold.setText(""+s);
        dialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Window Dialogwindow = dialog.getWindow();
        WindowManager.LayoutParams Params = Dialogwindow.getAttributes();
        Params.width = WindowManager.LayoutParams.MATCH_PARENT;
        Params.height = WindowManager.LayoutParams.MATCH_PARENT;
        Dialogwindow.setAttributes(Params);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Asks the server which platform serves the given ad place: 1 starts the Pangolin player, 2
     * the QQ player, and any other value, or a player that was not created, starts nothing.
     */
    private void getAdvertising(int adPlaceId) {
        final Map<String, Object> map = new HashMap<>();
        map.put("adPlaceId", adPlaceId);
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
                if (advertisingBean.getAdPlatform().intValue() == 1 && pangolinIncentiveVideo != null) {
                    pangolinIncentiveVideo.starte();
                } else if (advertisingBean.getAdPlatform().intValue() == 2 && qqIncentiveVideo != null) {
                    qqIncentiveVideo.start();
                }

            }
        });
    }
}
