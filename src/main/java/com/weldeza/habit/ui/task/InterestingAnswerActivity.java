/*
 * Runs the "interesting answer" quiz screen: it loads the user's quiz status, fetches a round of
 * questions, and turns results into coin, energy and red-package rewards. A tap on start requests
 * questions through answerPresent, and onSuccess hands them to DialogInterestingAnswerActivity.
 * The result comes back as an AnswerFinishEvent on EventBus and opens a result dialog. Reward
 * paths set mType, may play a rewarded video chosen by the server in getAdvertising, and dispatch
 * on mType when the video closes. Each reward or refill reply calls getAnswer again, and
 * newDatas(AnswerBean) repaints the balance and energy and starts or stops the red-package shake.
 */
package com.weldeza.habit.ui.task;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lwang.library.LuckyPanelView;
import com.weldeza.habit.R;
import com.weldeza.habit.base.BaseActivity;
import com.weldeza.habit.base.BaseView;
import com.weldeza.habit.base.MyApplication;
import com.weldeza.habit.bean.AdvertisingBean;
import com.weldeza.habit.bean.AnswerBean;
import com.weldeza.habit.bean.AnswerResultBean;
import com.weldeza.habit.bean.BaseBean;
import com.weldeza.habit.bean.GoldBean;
import com.weldeza.habit.bean.QuestionsBean;
import com.weldeza.habit.constant.ParamUtil;
import com.weldeza.habit.constant.SharedPreferenceHelper;
import com.weldeza.habit.event.AnswerFinishEvent;
import com.weldeza.habit.mvp.task.present.AnswerPresentImpl;
import com.weldeza.habit.mvp.home.present.GoldDoublePresentImpl;
import com.weldeza.habit.mvp.task.view.AnswerView;
import com.weldeza.habit.net.httpdata.HttpData;
import com.weldeza.habit.pangolin.PangolinIncentiveVideo;
import com.weldeza.habit.qqunion.QQIncentiveVideo;
import com.weldeza.habit.utils.PollingUtil;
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

public class InterestingAnswerActivity extends BaseActivity implements AnswerView,BaseView<GoldBean> {
    @BindView(R.id.interesting_answer_bg)
    public ImageView imageView;
    @BindView(R.id.balance)
    TextView textView;
    @BindView(R.id.energy_value)
    TextView mEnergyValue;
    @BindView(R.id.answer_red_package)
    ImageView mRedPackage;
    @BindView(R.id.title_tv_title)
    TextView mTitle;
    @BindView(R.id.explain_tv)
    TextView explain_tv;
    @BindView(R.id.explain)
    TextView explain;
    @BindView(R.id.interesting_answer_iv)
    ImageView interesting_answer_iv;
    @BindView(R.id.answer_head)
    ImageView mHeadIv;
    /**
     * Copy of the server's isAnswerReward flag from the last status reply; the click handler reads
     * answerBean directly instead.
     */
    private int isAnswerReward;
    AnswerPresentImpl answerPresent;
    AnswerBean answerBean;
    PollingUtil pollingUtil;
    /**
     * Questions of the current round; onAnswerFinishEvent compares the correct count against its
     * size to decide between full success and failure.
     */
    List<QuestionsBean.QuestionsListBean> listBeans = new ArrayList<>();
    ObjectAnimator animator;
    /**
     * Records which reward flow is in progress so the shared ad-close handlers know what to claim:
     * 0 answer reward, 1 red package, 2 consolation prize, 3 energy refill by video, 4 coin
     * doubling.
     */
    private int mType;
    GoldDoublePresentImpl goldDoublePresent;
    /**
     * Holds only the latest dialog from showAlerta2; newDatas(GoldBean) and onSuccess3 dismiss it
     * once their request succeeds.
     */
    Dialog dialog;
    /**
     * Reward from the last onSuccess2, kept so the ad-close handler can submit its coin amount for
     * doubling when mType is 4.
     */
    GoldBean goldBean;
    QQIncentiveVideo qqIncentiveVideo;
    PangolinIncentiveVideo pangolinIncentiveVideo;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_interesting_answer;
    }

    @Override
    protected void initData() {
        // Registering first ensures the AnswerFinishEvent posted when a round ends reaches
        // onAnswerFinishEvent.
        EventBus.getDefault().register(this);
        mTitle.setText("趣味答题");
        // The Handler uses the main looper, which the red-package animation posted by runnable
        // needs because it touches a view.
        pollingUtil=new PollingUtil(new Handler(getMainLooper()));
        answerPresent=new AnswerPresentImpl(this,this);
        goldDoublePresent=new GoldDoublePresentImpl(this);
        getAnswer();
        // The avatar URL is the user's base URL joined with the avatar path, cropped to a circle,
        // with default_img shown while loading and on error.
        Glide.with(this).load(MyApplication.userBean.getBaseurl()+MyApplication.userBean.getAvatar())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .placeholder(R.mipmap.default_img)
                .error(R.mipmap.default_img)
                .into(mHeadIv);

        // Both video players share one close rule: mType picks the follow-up request, so mType
        // must be set before the ad starts, and any other value claims nothing.
        pangolinIncentiveVideo=new  PangolinIncentiveVideo(this, "PANGOLIN_AD_SLOT_ID", 1, new  PangolinIncentiveVideo.GiftRainListener() {

            @Override
            public void onAdClose() {
                if(mType==1){
                    getAnswerReward(3);
                }else if(mType==3){
                    getAnswerPhysical(1);
                }else if(mType==4){
                    getSubmit(goldBean.getGetCoin());
                }else if(mType==2){
                    getAnswerReward(2);
                }
            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onVideoError() {
                // If this player fails to show a video, playback falls back to the other player.
                qqIncentiveVideo.start();
            }
        });

        qqIncentiveVideo=new  QQIncentiveVideo("QQ_AD_POSITION_ID", this, new QQIncentiveVideo.GiftRainListener() {

            @Override
            public void onAdClose() {
                if(mType==1){
                    getAnswerReward(3);
                }else if(mType==3){
                    getAnswerPhysical(1);
                }else if(mType==4){
                    getSubmit(goldBean.getGetCoin());
                }else if(mType==2){
                    getAnswerReward(2);
                }
            }

            @Override
            public void onVideoComplete() {

            }
        });

    }

    @OnClick({R.id.start_challenge,R.id.answer_energy_layout,R.id.answer_red_package,R.id.title_layout_back})
    void OnClick(View view){
        switch (view.getId()){
            case R.id.start_challenge:
                // Utils.isClickAllowed throttles repeated taps so a second tap does not send a
                // second question request.
                if(!Utils.isClickAllowed()){
                    RxToast.info("请勿重复点击");
                    return;
                }
                getDialogLoading("请稍后");
                Map<String,Object> paramsMap=new HashMap<>();
                paramsMap.put("userId", SharedPreferenceHelper.getUerID(this));
                answerPresent.getAnswerData(ParamUtil.getParam(paramsMap));
                break;
            case R.id.title_layout_back:
                finish();
                break;
            case R.id.answer_red_package:
                // The red package can be claimed only when the last status reply set
                // isAnswerReward to 1; ending the polling stops the shake before the video runs,
                // and the claim itself happens in the ad-close handler as reward type 3.
                if(answerBean != null && answerBean.getIsAnswerReward()==1){
                    mType=1;
                    pollingUtil.endPolling(runnable);
                    getAdvertising(10);
                }else {
                    RxToast.info("次数还未达到");
                }
                break;
            case R.id.answer_energy_layout:
                // The energy refill dialog opens only when the user's stepSwitch is 1; otherwise
                // the tap does nothing.
                if(MyApplication.userBean.getStepSwitch()==1){
                    showAlerta2(2,null);
                }
                break;
        }
    }

    @Override
    public void onSuccess(QuestionsBean bean) {
        setText("已完成");
        stopAnimation();
        // Clearing before adding keeps only this round's questions, so the size check in
        // onAnswerFinishEvent matches the round just played.
        listBeans.clear();
        listBeans.addAll(bean.getQuestionsList());
        DialogInterestingAnswerActivity.start(this,listBeans);

    }

    @Override
    public void onSuccess1(AnswerResultBean bean) {

    }

    @Override
    public void onSuccess2(GoldBean goldBean) {
        // Both players are reloaded after each claim so the next video is ready.
        qqIncentiveVideo.loadAD("QQ_AD_POSITION_ID");
        pangolinIncentiveVideo.loadAd("PANGOLIN_AD_SLOT_ID",1);
        // Every non-red-package reward (mType 0 or 2) leads to the doubling dialog; e.g. an
        // all-correct round sets mType 0, claims type 1, and this branch offers to double its
        // coin.
        if(MyApplication.userBean.getStepSwitch()==1){
            if(mType!=1){
                showAlerta2(1,goldBean);
                // Stored for the mType 4 path, which runs only after the user taps the video
                // button in that dialog.
                this.goldBean=goldBean;
            }else {
                RxToast.info("领取成功");
            }
        }
        // Refreshes balance, energy and the red-package flag after any claim.
        getAnswer();
    }

    @Override
    public void onSuccess3(BaseBean baseBean) {
        qqIncentiveVideo.loadAD("QQ_AD_POSITION_ID");
        pangolinIncentiveVideo.loadAd("PANGOLIN_AD_SLOT_ID",1);
        RxToast.info("充值成功");
        getAnswer();
        // Closes the energy dialog from showAlerta2 that started the refill.
        dialog.dismiss();
    }

    @Override
    public void showLoadFailMsg(Throwable e) {
        // Stops the loading animation so a failed request does not leave the screen spinning.
        stopAnimation();
        RxToast.normal(e.getMessage());
    }

    @Override
    public void newDatas(GoldBean data) {
        RxToast.info("领取成功");
        getAnswer();
        // Reply to getSubmit: the doubled coin is credited, so the doubling dialog is closed.
        dialog.dismiss();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnswerFinishEvent(AnswerFinishEvent event) {
       getAnswer();
       // Full success needs every question right: with 3 questions, 3 correct gives dialog type 1,
       // while 2 correct gives type 2.
       if(event.getResult().getTrueNum()==listBeans.size()){
           showAlerta(1,event.getResult());
       }else {
           showAlerta(2,event.getResult());
       }
       // Reloads the screen background from the app's own mipmap resource through Glide, with the
       // same image as placeholder.
       String uri = "android.resource://" + getPackageName() + "/mipmap/"+"interesting_answer_bg"  ;
       Glide.with(this).load(uri).placeholder(R.mipmap.interesting_answer_bg)
              .centerCrop().into(imageView);
       setText("已完成");
       stopAnimation();
    }

    private void showAlerta(int type, AnswerResultBean result) {
        // Uses a local Dialog, not the dialog field, so later dismiss calls never close this
        // result dialog.
        final Dialog dialog = new Dialog(this, R.style.HelpDialog);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.dialog_answer_achieve_layout, null);
        dialog.setContentView(layout);
        LinearLayout linearLayout = dialog.findViewById(R.id.layout1);
        ImageView imageView = dialog.findViewById(R.id.crow_iv);
        ImageView animation = dialog.findViewById(R.id.dialog_animation);
        TextView name = dialog.findViewById(R.id.dialog_name);
        TextView gold_answer = dialog.findViewById(R.id.gold_answer);
        TextView text = dialog.findViewById(R.id.text);
        TextView  draw_gold= dialog.findViewById(R.id.draw_gold);
        gold_answer .setText("+"+result.getGetCoin());
        name.setText(result.getNickName());
        if(type==1){
            linearLayout.setBackgroundResource(R.mipmap.answer_dialog_yes_bg);
            //加载动画
            Animation mRotateAnim = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
            //匀速运动
            mRotateAnim.setInterpolator(new LinearInterpolator());
            // 播放动画
            animation.startAnimation(mRotateAnim);
            text.setText("恭喜你，完成本轮答题,共答对3题奖励积分：");
            draw_gold.setText("领取答题积分");
        }else {
            text.setText("哎呀呀，你在本轮答题中，未有回答正确题，挑战失败：");
            draw_gold.setText("领取安慰奖");
            linearLayout.setBackgroundResource(R.mipmap.answer_dialog_no_bg);
            imageView.setVisibility(View.VISIBLE);
            imageView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.answer_translate));
        }
        draw_gold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Success claims the answer reward directly as type 1 with mType 0; failure sets
                // mType 2 and plays a video first, and its close handler claims type 2.
                if(type==1){
                    mType=0;//答题奖励，不是红包，可翻倍
                    getAnswerReward(type);
                }else  {
                    mType=2;
                    getAdvertising(12);
                }
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The window fills the screen and its background is transparent, so only the layout's own
        // artwork shows around the dialog.
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.FILL_PARENT;//宽高可设置具体大小
        lp.height = WindowManager.LayoutParams.FILL_PARENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog ignores back presses and outside taps; it closes only through its buttons.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void showAlerta2(int type, GoldBean bean) {
        // Type 1 offers to confirm or double a coin reward in bean; type 2 offers an energy refill
        // and reads the current value from mEnergyValue, so bean may be null for type 2.
        dialog = new Dialog(this, R.style.HelpDialog);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.dialog_answer_achieve2_layout, null);
        dialog.setContentView(layout);
        TextView title_answer=dialog.findViewById(R.id.dialog_answer_tip);
        TextView detail=dialog.findViewById(R.id.dialog_title);
        TextView energy_tv1=dialog.findViewById(R.id.energy_tv_1);
        ImageView title_img=dialog.findViewById(R.id.dialog_iv);
        TextView yellow_tv=dialog.findViewById(R.id.dialog_yellow_tv);
        TextView video_tv=dialog.findViewById(R.id.dialog_video_tv);
        TextView rush_number=dialog.findViewById(R.id.dialog_number);
        ImageView energy_iv=dialog.findViewById(R.id.dialog_energy_iv);
        // The same views are reused for both modes by swapping their texts, images and visibility.
        if(type==1){
            rush_number.setText(bean.getGetCoin()+"金币");
            title_img.setImageResource(R.mipmap.dialog_answer_2times);
            detail.setText("您将获得：");
            title_answer.setVisibility(View.VISIBLE);
            energy_tv1.setVisibility(View.GONE);
            yellow_tv.setText("确认领取金币");
            video_tv.setText("观看视频领取翻倍");
            energy_iv.setImageResource(R.mipmap.dialog_energy_icon2);
        }else {
            rush_number.setText(mEnergyValue.getText().toString());
            yellow_tv.setText("100金币充满能量槽");
            video_tv.setText("观看视频充满能量槽");
            detail.setText("当前能量值：");
            title_img.setImageResource(R.mipmap.dialog_recommend);
            energy_tv1.setVisibility(View.VISIBLE);
            title_answer.setVisibility(View.GONE);
            energy_iv.setImageResource(R.mipmap.dialog_energy_icon);
        }
        dialog.findViewById(R.id.dialog_yellow_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming a coin reward only closes the dialog because the coin was already
                // granted; the energy option asks for refill type 2, paid in coins by its label.
                if(type==1){
                    dialog.dismiss();
                }else {
                    getAnswerPhysical(2);
                }
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.dialog_video_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // The video option sets mType before the ad plays: 4 leads to getSubmit with
                 // goldBean's coin, and 3 leads to getAnswerPhysical(1).
                 if (type == 1) {
                     mType = 4;
                     getAdvertising(10);
                } else {
                     mType = 3;
                     getAdvertising(11);
                }
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.FILL_PARENT;//宽高可设置具体大小
        lp.height = WindowManager.LayoutParams.FILL_PARENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

    }

    /**
     * Claims a quiz reward; type is 1 for an answer reward, 2 for a consolation prize and 3 for
     * the red package, and the reply arrives in onSuccess2.
     */
    private void getAnswerReward(int  type){
        Map<String,Object> paramsMap=new HashMap<>();
        paramsMap.put("userId", SharedPreferenceHelper.getUerID(this));
        paramsMap.put("type", type);
        answerPresent.getAnswerReward(ParamUtil.getParam(paramsMap));
    }
    /**
     * Asks goldDoublePresent to double the given coin amount; the reply arrives in
     * newDatas(GoldBean).
     */
    public void getSubmit(int coin) {
        Map<String,Object> paramsMap=new HashMap<>();
        paramsMap.put("userId", SharedPreferenceHelper.getUerID(this));
        paramsMap.put("coin",coin);
        goldDoublePresent.getGoldDouble(ParamUtil.getParam(paramsMap));
    }
    /**
     * Requests an energy refill; type 1 follows a watched video and type 2 comes from the coin
     * option; the reply arrives in onSuccess3.
     */
    public void getAnswerPhysical(int  type){
        Map<String,Object> paramsMap=new HashMap<>();
        paramsMap.put("userId", SharedPreferenceHelper.getUerID(this));
        paramsMap.put("type", type);
        answerPresent.getAnswerPhysical(ParamUtil.getParam(paramsMap));
    }
    /**
     * Plays the tada shake on the red package; repeat count 1 makes each run play twice.
     */
    Runnable  runnable=new Runnable() {
        @Override
        public void run() {
            animator=LuckyPanelView.tada(mRedPackage);
            animator.setRepeatCount(1);
            animator.start();
        }
    };
    /**
     * Requests the user's quiz status; the reply lands in newDatas(AnswerBean).
     */
    public void getAnswer(){
        Map<String,Object> paramsMap=new HashMap<>();
        paramsMap.put("userId", SharedPreferenceHelper.getUerID(this));
        answerPresent.getAnswer(ParamUtil.getParam(paramsMap));
    }
    /**
     * Updates balance and energy from the status reply and keeps answerBean for the red-package
     * click check.
     */
    @Override
    public void newDatas(AnswerBean data) {
        answerBean=data;
       textView.setText(""+data.getCoin());
       mEnergyValue.setText(""+data.getPhysical());
        isAnswerReward=data.getIsAnswerReward();
        // An available red package starts runnable through pollingUtil with an argument of 1000 so
        // the package keeps shaking; otherwise polling stops.
        if(data.getIsAnswerReward()==1){
            pollingUtil.startPolling(runnable,1000,false);
        }else {
            pollingUtil.endPolling(runnable);
        }

    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops the red-package polling started in newDatas, as the activity is going away.
        pollingUtil.endPolling(runnable);
    }

    /**
     * Asks the server which ad platform to use for the given placement; the callers pass 10, 11 or
     * 12.
     */
    private void getAdvertising(int adPlaceId) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("adPlaceId", adPlaceId);
        paramsMap.put("userId", SharedPreferenceHelper.getUerID(this));
        HttpData.getInstance().getAdvertising(ParamUtil.getParam(paramsMap), new Observer<AdvertisingBean>() {
            @Override
            public void onCompleted() {

            }


            @Override
            public void onError(Throwable throwable) {
                RxToast.normal(throwable.getMessage());
            }

            @Override
            public void onNext(AdvertisingBean advertisingBean) {
                // Platform 1 starts pangolinIncentiveVideo and 2 starts qqIncentiveVideo; any
                // other value plays nothing, so no reward is claimed.
                if (advertisingBean.getAdPlatform()==1) {
                    pangolinIncentiveVideo.starte();
                } else if (advertisingBean.getAdPlatform()==2) {
                    qqIncentiveVideo.start();
                }
            }
        });
    }
}
