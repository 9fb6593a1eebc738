/*
 * The launcher. It signs the device in with its id (the system's ANDROID_ID), keeps the returned
 * user in MyApplication and its id in SharedPreferenceHelper, and opens MainActivity. When the
 * sign-in fails it shows the message and stays.
 */
package com.weldeza.habit.ui;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import com.weldeza.habit.R;
import com.weldeza.habit.base.MyApplication;
import com.weldeza.habit.bean.UserBean;
import com.weldeza.habit.constant.ParamUtil;
import com.weldeza.habit.constant.SharedPreferenceHelper;
import com.weldeza.habit.net.httpdata.HttpData;
import com.xutli.cn.RxToast;

import java.util.HashMap;
import java.util.Map;

import rx.Observer;

public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        Map<String, Object> map = new HashMap<>();
        map.put("deviceId", deviceId);
        HttpData.getInstance().login(ParamUtil.getParam(map), new Observer<UserBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                RxToast.normal(e.getMessage());
            }

            @Override
            public void onNext(UserBean userBean) {
                SharedPreferenceHelper.setUserID(SplashActivity.this, userBean.getUserId() + "");
                MyApplication.userBean = userBean;
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                finish();
            }
        });
    }
}
