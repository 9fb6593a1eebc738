/*
 * Red-packet farm ("红包农场"): getFarm shows the ripe coins, and the harvest button claims them
 * through getFarmHarvest, opens DoubleAwardActivity with the reward and reloads. When nothing is
 * ripe the server refuses and its message is shown.
 */
package com.weldeza.habit.ui.task;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weldeza.habit.R;
import com.weldeza.habit.base.BaseActivity;
import com.weldeza.habit.base.MyApplication;
import com.weldeza.habit.bean.FarmBean;
import com.weldeza.habit.bean.GoldBean;
import com.weldeza.habit.constant.ParamUtil;
import com.weldeza.habit.constant.SharedPreferenceHelper;
import com.weldeza.habit.net.httpdata.HttpData;
import com.weldeza.habit.ui.DoubleAwardActivity;
import com.xutli.cn.RxToast;

import java.util.HashMap;
import java.util.Map;

import rx.Observer;

public class FarmActivity extends BaseActivity {
    @BindView(R.id.title_tv_title)
    TextView mTitle;
    /**
     * Shows the ripe coin count that getFarm returns.
     */
    @BindView(R.id.farm_coin)
    TextView farm_coin;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_farm;
    }

    @Override
    protected void initData() {
        mTitle.setText("红包农场");
        // Loaded only here and after a harvest, so the count does not refresh when the screen
        // resumes.
        getFarm();
    }

    private void getFarm() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SharedPreferenceHelper.getUerID(this));
        HttpData.getInstance().getFarm(ParamUtil.getParam(map), new Observer<FarmBean>() {
            @Override
            public void onCompleted() {

            }

            // Load errors are dropped without a message, and the coin text keeps whatever it
            // showed.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(FarmBean bean) {
                // Concatenating an empty string turns the count into text, whatever its type.
                farm_coin.setText(bean.getCoin() + "");
            }
        });
    }

    private void getFarmHarvest() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SharedPreferenceHelper.getUerID(this));
        HttpData.getInstance().getFarmHarvest(ParamUtil.getParam(map), new Observer<GoldBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // e.g. nothing is ripe yet.
                RxToast.normal(e.getMessage());
            }

            @Override
            public void onNext(GoldBean goldBean) {
                // As the task rewards: ad id "0" shows the plain reward when stepSwitch is 1.
                if (MyApplication.userBean.getStepSwitch() == 1) {
                    DoubleAwardActivity.start(goldBean, FarmActivity.this, "农场收获", "0");
                } else {
                    // Any other stepSwitch value passes null as the last argument.
                    DoubleAwardActivity.start(goldBean, FarmActivity.this, "农场收获", null);
                }
                // Runs straight after DoubleAwardActivity is opened, not when it closes, so the
                // harvested coins leave the count.
                getFarm();
            }
        });
    }

    /**
     * Both ids arrive here through the binding's debounced listeners.
     */
    @OnClick({R.id.title_layout_back, R.id.farm_harvest})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.title_layout_back:
                finish();
                break;
            case R.id.farm_harvest:
                // There is no local check of the ripe count; each tap sends a request and the
                // server decides.
                getFarmHarvest();
                break;
        }
    }
}
