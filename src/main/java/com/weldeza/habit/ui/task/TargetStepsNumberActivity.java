/*
 * Lets the user pick a daily step target from a wheel of values from 1000 to 30000, save it, and
 * claim the step award. initData sets up the title bar and the wheel, then asks the presenter for
 * today's state. Because the presenter is built with this activity as its StepsNumberView, it
 * answers through newDatas, which fills the labels and button states, and through onSuccess and
 * onSuccess2 after a save or a claim. The wheel listener keeps stepsNumber matched to the
 * selection, and the save click sends that value. stepsNumbePresent is only created in initData,
 * so the click handlers rely on initData having run first.
 */
package com.weldeza.habit.ui.task;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.weldeza.habit.R;
import com.weldeza.habit.base.BaseActivity;
import com.weldeza.habit.base.MyApplication;
import com.weldeza.habit.bean.BaseBean;
import com.weldeza.habit.bean.StepsAwardBean;
import com.weldeza.habit.bean.StepsNumberBean;
import com.weldeza.habit.constant.ParamUtil;
import com.weldeza.habit.constant.SharedPreferenceHelper;
import com.weldeza.habit.mvp.task.present.StepsNumbePresentImpl;
import com.weldeza.habit.mvp.task.view.StepsNumberView;
import com.weldeza.habit.utils.NumAnim;
import com.xutli.cn.RxToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 设置步数界面
 */
public class TargetStepsNumberActivity extends BaseActivity implements StepsNumberView {


    @BindView(R.id.wheelview)
    WheelView wheelView;
    @BindView(R.id.title_tv_title)
    TextView mTitle;
    @BindView(R.id.title_layout_right)
    RelativeLayout title_layout_right;
    @BindView(R.id.title_tv_right)
    TextView title_tv_right;
    @BindView(R.id.steps)
    TextView steps;//步数
    @BindView(R.id.bing_phone)
    TextView bing_phone;//领取奖励按钮
    StepsNumbePresentImpl stepsNumbePresent;
    /**
     * This is the value sent on save. newDatas sets it to the server's target, to which it also
     * turns the wheel, and a wheel selection changes it; 16000 is sent only before newDatas.
     */
    int stepsNumber = 16000;
    List<String> mOptionsItems = new ArrayList<>();

    /**
     * Thirty options in steps of 1000, so index i holds (i+1)*1000. For example, index 15 is
     * 16000.
     */
    int stepsOptions[] = new int[]{1000, 2000, 3000, 4000, 5000, 6000, 7000, 8000, 9000, 10000,
            11000, 12000, 13000, 14000, 15000, 16000, 17000, 18000, 19000, 20000, 21000, 22000, 23000, 24000,
            25000, 26000, 27000, 28000, 29000, 30000
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_target_steps_number;
    }

    @Override
    protected void initData() {
        mTitle.setText("目标设置");
        title_layout_right.setVisibility(View.VISIBLE);
        title_tv_right.setText("保存");
        title_tv_right.setTextColor(Color.parseColor("#0085FE"));
        wheelView.setTextXOffset(5);
        stepsNumbePresent = new StepsNumbePresentImpl(this, this);
        Map<String, Object> map = new HashMap<>();
        // Reads the id from MyApplication.userBean and dereferences it without a null check, while
        // the click handlers read the id from shared preferences.
        map.put("userId", MyApplication.userBean.getUserId());
        stepsNumbePresent.index(ParamUtil.getParam(map));

        // Each item is the decimal text of an option, so parsing it back in onItemSelected always
        // yields a valid int.
        for (int i = 0; i < stepsOptions.length; i++) {
            mOptionsItems.add(stepsOptions[i] + "");
        }

        wheelView.setAdapter(new ArrayWheelAdapter(mOptionsItems));
        wheelView.invalidate();
        wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The wheel index points straight into mOptionsItems. For example, index 4 gives
                // "5000", so stepsNumber becomes 5000 and the label shows 5000.
                stepsNumber = Integer.parseInt(mOptionsItems.get(index));
                steps.setText(stepsNumber + "");
            }
        });

        // The reward button is shown only when stepSwitch is exactly 1. Any other value hides it.
        if(MyApplication.userBean.getStepSwitch()==1){
            bing_phone.setVisibility(View.VISIBLE);
        }else{
            bing_phone.setVisibility(View.GONE);
        }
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

    @Override
    public void newDatas(StepsNumberBean bean) {
        if (bean != null) {
            steps.setText(bean.getSteps()+"");
            // The wheel and the value sent on save start at the server's target, e.g. 6000 at
            // index 5, so saving without moving the wheel keeps what the label shows.
            stepsNumber = bean.getSteps();
            wheelView.setCurrentItem(mOptionsItems.indexOf(stepsNumber + ""));
            // The save action stays visible only while today's target is unset (todayIsSet 0).
            // This matches onSuccess, which hides it after a save.
            if (bean.getTodayIsSet() == 0) {//0未设置
                title_tv_right.setVisibility(View.VISIBLE);
            } else {
                title_tv_right.setVisibility(View.GONE);
            }
            // Status 1 means already claimed and 0 means claimable. Any other value greys the
            // button and disables it but leaves its text unchanged.
            if (bean.getStatus() == 1) {

                bing_phone.setBackgroundResource(R.drawable.shape_home_bule);
                bing_phone.setText("已领取");
                // setClickable(false) runs after the click listener was bound, so taps on the
                // button no longer reach OnClick.
                bing_phone.setClickable(false);
            } else if (bean.getStatus() == 0) {
                bing_phone.setBackgroundResource(R.drawable.shape_home_bule);
                bing_phone.setText("领取奖励");
                bing_phone.setClickable(true);
            } else {
                bing_phone.setBackgroundResource(R.drawable.shape_home_no_bule);
                bing_phone.setClickable(false);
            }
        }

    }

    @Override
    public void onSuccess(BaseBean bean) {
        RxToast.info("设置步数成功");
        // Shows the newly saved value through NumAnim instead of setting the text directly, then
        // hides save, just as newDatas does when todayIsSet is not 0.
        NumAnim.startAnim(steps,stepsNumber,1000,0);
        title_tv_right.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess2(StepsAwardBean bean) {
        // A toast, and the button turns to the claimed state newDatas shows for status 1, so it
        // sends no second claim.
        RxToast.info("领取奖励成功");
        bing_phone.setText("已领取");
        bing_phone.setClickable(false);
    }

    @OnClick({R.id.title_layout_back, R.id.bing_phone, R.id.title_tv_right})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.bing_phone:
                Map<String, Object> map = new HashMap<>();
                // The claim request carries only the user id. The award amount is decided by the
                // server.
                map.put("userId", SharedPreferenceHelper.getUerID(this));
                stepsNumbePresent.getAwardSteps(ParamUtil.getParam(map));
                break;
            case R.id.title_layout_back:
                finish();
                break;
            case R.id.title_tv_right:
                Map<String, Object> map1 = new HashMap<>();
                map1.put("userId", SharedPreferenceHelper.getUerID(this));
                // stepsNumber is sent as an int, taken from the wheel selection or the server's
                // target.
                map1.put("steps", stepsNumber);
                stepsNumbePresent.setting(ParamUtil.getParam(map1));
                break;
        }
    }

}
