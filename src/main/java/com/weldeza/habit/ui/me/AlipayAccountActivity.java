/*
 * Binds an Alipay account to the current user. A submit is checked in a fixed order: the account
 * must be an email or a phone number, and the real name must be non-empty and at least two
 * characters long. The user id, account and name then go to IAlipayAccountPresentImpl.getBindAli.
 * On success a toast shows and the screen closes a second later. The activity registers with
 * EventBus in initData and unregisters in onDestroy, and in between it shows each ExceptionEvent
 * as a toast.
 */
package com.weldeza.habit.ui.me;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weldeza.habit.R;
import com.weldeza.habit.base.BaseActivity;
import com.weldeza.habit.base.BaseView;
import com.weldeza.habit.bean.BaseBean;
import com.weldeza.habit.constant.ParamUtil;
import com.weldeza.habit.constant.SharedPreferenceHelper;
import com.weldeza.habit.event.ExceptionEvent;
import com.weldeza.habit.mvp.me.me.present.IAlipayAccountPresentImpl;
import com.weldeza.habit.utils.VerifyUtils;
import com.xutli.cn.RxToast;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AlipayAccountActivity extends BaseActivity implements BaseView<BaseBean> {

    IAlipayAccountPresentImpl alipayAccountPresent;
    @BindView(R.id.title_tv_title)
    TextView mTitle;
    @BindView(R.id.alipay_account_et)
    EditText mAlipayAccountEt;
    @BindView(R.id.real_name_et)
    EditText mName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alipay_account;
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        mTitle.setText("支付宝绑定");
        alipayAccountPresent = new IAlipayAccountPresentImpl(this, this);
    }

    @OnClick({R.id.title_layout_back, R.id.submit_tv})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.title_layout_back:
                finish();
                break;
            case R.id.submit_tv:
                String alipayAccount = mAlipayAccountEt.getText().toString();
                String name = mName.getText().toString();
                // The first check that fails shows its message and stops the submit; with account
                // "abc" and an empty name only the account message appears.
                if (!isEmailOrPhone(alipayAccount)) {
                    RxToast.info("请输入正确的支付宝账号");
                    return;
                } else if (TextUtils.isEmpty(name)) {
                    RxToast.info("请输入真实姓名");
                    return;
                } else if (name.length() <= 1) {
                    RxToast.info("请输入2-5个汉字");
                    return;
                }
                Map<String, Object> map = new HashMap<>();
                map.put("userId", SharedPreferenceHelper.getUerID(AlipayAccountActivity.this));
                map.put("aliCode", alipayAccount);
                map.put("name", name);
                alipayAccountPresent.getBindAli(ParamUtil.getParam(map));
                break;
        }
    }

    /**
     * Tries VerifyUtils.isEmail first and then isPhoneNum, and returns true if either one matches.
     */
    private boolean isEmailOrPhone(String content) {
        if (VerifyUtils.isEmail(content)) {
            return true;
        }
        if (VerifyUtils.isPhoneNum(content)) {
            return true;
        }
        return false;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void newDatas(BaseBean response) {
        RxToast.info("绑定成功");
        // The decor view's handler runs finish on the main thread 1000 ms after the toast.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                AlipayAccountActivity.this.finish();
            }
        }, 1000);
    }

    @Override
    public void showLoadFailMsg(Throwable e) {

    }

    /**
     * MAIN delivery is needed because the handler shows a toast and dismisses a dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkEvent(ExceptionEvent event) {
        RxToast.showToast(event.getMessage());
        dismissLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in initData, and without it the destroyed activity
        // would still receive events.
        EventBus.getDefault().unregister(this);
    }
}
