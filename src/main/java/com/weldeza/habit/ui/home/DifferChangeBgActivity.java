/*
 * Lets the user pick the background picture of an early-rise / early-sleep record. DifferClockActivity
 * opens it with the record's type as a String extra "type". initData asks DifferClockPresentImpl for
 * the pictures the server offers for that type (onSuccess1) and shows them in a grid; a tap sends
 * the chosen path (onSuccess2), which toasts and closes, and DifferClockActivity reloads in onResume.
 */
package com.weldeza.habit.ui.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weldeza.habit.R;
import com.weldeza.habit.adapter.DifferBgAdapter;
import com.weldeza.habit.base.BaseActivity;
import com.weldeza.habit.bean.BaseBean;
import com.weldeza.habit.bean.DifferChangeBean;
import com.weldeza.habit.bean.DifferClockBean;
import com.weldeza.habit.bean.DifferSoonerBean;
import com.weldeza.habit.constant.ParamUtil;
import com.weldeza.habit.constant.SharedPreferenceHelper;
import com.weldeza.habit.mvp.home.present.DifferClockPresentImpl;
import com.weldeza.habit.mvp.home.view.DifferClockView;
import com.xutli.cn.RxToast;

import java.util.HashMap;
import java.util.Map;

//更换背景
public class DifferChangeBgActivity extends BaseActivity implements DifferClockView {

    @BindView(R.id.title_tv_title)
    TextView mTitle;
    @BindView(R.id.differ_bg_recycler)
    RecyclerView mRecycler;

    /**
     * The record's type exactly as DifferClockActivity sent it ("1" or "2").
     */
    private String type;
    DifferClockPresentImpl differClockPresent;
    DifferBgAdapter differBgAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_differ_change_bg;
    }

    @Override
    protected void initData() {
        mTitle.setText("更换背景");
        type = getIntent().getStringExtra("type");
        differClockPresent = new DifferClockPresentImpl(this);
        differBgAdapter = new DifferBgAdapter(this);
        mRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        mRecycler.setAdapter(differBgAdapter);
        differBgAdapter.setOnItemClickListener(new DifferBgAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String img) {
                Map<String, Object> param = new HashMap<>();
                param.put("userId", SharedPreferenceHelper.getUerID(DifferChangeBgActivity.this));
                param.put("type", type);
                param.put("img", img);
                differClockPresent.setDifferBg(ParamUtil.getParam(param));
            }
        });

        Map<String, Object> param = new HashMap<>();
        param.put("userId", SharedPreferenceHelper.getUerID(this));
        param.put("type", type);
        differClockPresent.getDifferBg(ParamUtil.getParam(param));
    }

    @OnClick(R.id.title_layout_back)
    void OnClick(View view) {
        finish();
    }

    @Override
    public void onSuccess1(DifferChangeBean changeBean) {
        differBgAdapter.loadData(changeBean.getBgList());
    }

    @Override
    public void onSuccess2(BaseBean baseBean) {
        RxToast.normal("设置成功");
        finish();
    }

    @Override
    public void newDatas(DifferClockBean differClockBean) {

    }

    @Override
    public void onSuccess(DifferSoonerBean differSoonerBean) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showLoadFailMsg(Throwable throwable) {
        RxToast.normal(throwable.getMessage());
    }
}
