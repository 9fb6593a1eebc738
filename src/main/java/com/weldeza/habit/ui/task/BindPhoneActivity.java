/*
 * Links a phone number to the current user in two steps: request an SMS code, then submit the
 * number with that code. Both clicks check the mobile field locally, build a parameter map with
 * the stored user id, and pass it through ParamUtil.getParam to the presenter created in initData.
 * The presenter answers through the view callbacks: onSuccess after the code request starts a
 * 60-second lockout of the send button, and newDatas after binding shows a toast and closes the
 * screen; a refused request shows the server's message. The single CountDownTimer field is
 * shared by startCountDown, the timer's own onFinish and onDestroy.
 */
package com.weldeza.habit.ui.task;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weldeza.habit.R;
import com.weldeza.habit.base.BaseActivity;
import com.weldeza.habit.bean.BaseBean;
import com.weldeza.habit.constant.ParamUtil;
import com.weldeza.habit.constant.SharedPreferenceHelper;
import com.weldeza.habit.mvp.task.present.BingPhonePresentImpl;
import com.weldeza.habit.mvp.task.view.BingPhoneView;
import com.weldeza.habit.utils.VerifyUtils;
import com.xutli.cn.RxToast;

import java.util.HashMap;
import java.util.Map;

public class BindPhoneActivity extends BaseActivity implements BingPhoneView{

    @BindView(R.id.send_verify_tv)
    TextView mSendVerifyTv;
    @BindView(R.id.mobile_et)
    EditText editText;
    @BindView(R.id.code_et)
    EditText mCodeEt;
    @BindView(R.id.title_tv_title)
    TextView title_tv_title;
    @BindView(R.id.bing_phone)
    TextView bing_phone;
    /**
     * Receives this activity as its view, so results of getCode come back to onSuccess and results
     * of index come back to newDatas.
     */
    BingPhonePresentImpl bingPhonePresent;
    /**
     * Non-null only while a countdown runs; onFinish and onDestroy both reset it to null.
     */
    private CountDownTimer mCountDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initData() {
        title_tv_title.setVisibility(View.GONE);
        bingPhonePresent=new BingPhonePresentImpl(this,this);
        // The cast requires the bing_phone background to be a GradientDrawable, otherwise this
        // throws ClassCastException; fill and 1-pixel stroke then get the same colour.
        GradientDrawable myGrad = (GradientDrawable)bing_phone.getBackground();
        myGrad.setColor(Color.parseColor("#0088FF"));
        myGrad.setStroke(1,Color.parseColor("#0088FF"));
    }

    @OnClick({R.id.title_layout_back,R.id.send_verify_tv,R.id.bing_phone})
    void OnClick(View v) {
        // Shared by both branches, but each branch builds a fresh HashMap before sending, so no
        // keys carry over between requests.
        Map<String, Object> map;
        switch (v.getId()) {
            case R.id.title_layout_back:

                finish();
                break;

            case R.id.send_verify_tv:
                final String tel = editText.getText().toString().trim(); // 获取输入框内容
                // The empty check comes before the format check, and either failure returns
                // without any request being sent.
                if (TextUtils.isEmpty(tel)) {
                    RxToast.normal("手机号不能为空");
                    return;
                } else if (!VerifyUtils.isPhoneNum(tel)) {
                    RxToast.normal("手机号格式不正确");
                    return;
                }
                map = new HashMap<>();
                map.put("telphone",tel);
                // The user id comes from shared preferences, so only the phone number is typed by
                // the user.
                map.put("userId", SharedPreferenceHelper.getUerID(this));
                bingPhonePresent.getCode(ParamUtil.getParam(map));
                break;
            case R.id.bing_phone:
                // The number is read again at submit time and nothing ties it to an earlier
                // send-code click, so editing the field after requesting a code submits the edited
                // number.
                final String tel1 = editText.getText().toString().trim(); // 获取输入框内容
                if (TextUtils.isEmpty(tel1)) {
                    RxToast.normal("手机号不能为空");
                    return;
                } else if (!VerifyUtils.isPhoneNum(tel1)) {
                    RxToast.normal("手机号格式不正确");
                    return;
                }

                final String code = mCodeEt.getText().toString().trim();
                // Only emptiness is checked here; whether the code is correct is left to the
                // server request.
                if (TextUtils.isEmpty(code)) {
                    RxToast.normal("短信验证码为空");
                    return;
                }
                map = new HashMap<>();
                map.put("telphone",tel1);
                map.put("userId", SharedPreferenceHelper.getUerID(this));
                map.put("code", code);
                // Sends telphone, userId and code together; a successful response arrives at
                // newDatas.
                bingPhonePresent.index(ParamUtil.getParam(map));
                break;
        }

    }

    @Override
    public void showLoadFailMsg(Throwable e) {
        // A refused request (e.g. a wrong code) shows the server's message.
        RxToast.normal(e.getMessage());
    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void newDatas(BaseBean baseBean) {

        RxToast.normal("绑定成功");
        finish();
    }


    @Override
    public void onSuccess(BaseBean baseBean) {
        RxToast.normal("验证码已发送");
        // The countdown starts only after a successful code request, so a failed request leaves
        // the send button clickable.
        startCountDown(); // 倒计时
    }

    private void startCountDown() {
        mSendVerifyTv.setClickable(false); // 将按钮设置为不能点击
        // 建立倒计时对象
        mCountDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mSendVerifyTv.setText("剩余" + millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                mSendVerifyTv.setClickable(true);
                mSendVerifyTv.setText("获取验证码");
                // Dropping the reference lets onDestroy skip the cancel and lets a later
                // startCountDown create a new timer.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                    mCountDownTimer = null;
                }
            }
        };
        mCountDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a running countdown so onTick no longer updates the text view after the screen
        // is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }
}
