/*
 * Daily red-packet draws ("天天领红包"): getRedDraw loads the draws into WelfareRedPackageAdapter.
 * A label tap on a draw in status 0 signs up and in status 1 raises the odds, both through
 * getRedDrawJoin, and the list reloads afterwards. The title's right button opens the rules screen
 * Description2Activity. The adapter's countdowns are cancelled on destroy.
 */
package com.weldeza.habit.ui.task;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weldeza.habit.R;
import com.weldeza.habit.adapter.WelfareRedPackageAdapter;
import com.weldeza.habit.base.BaseActivity;
import com.weldeza.habit.bean.BaseBean;
import com.weldeza.habit.bean.RedDrawBean;
import com.weldeza.habit.constant.ParamUtil;
import com.weldeza.habit.constant.SharedPreferenceHelper;
import com.weldeza.habit.net.httpdata.HttpData;
import com.xutli.cn.RxToast;

import java.util.HashMap;
import java.util.Map;

import rx.Observer;

public class WelfareRedPackageActivity extends BaseActivity {
    @BindView(R.id.title_tv_title)
    TextView mTitle;
    @BindView(R.id.title_layout_right)
    RelativeLayout title_layout_right;
    @BindView(R.id.title_tv_right)
    TextView title_tv_right;
    @BindView(R.id.welfare_recycler)
    RecyclerView recyclerView;

    /**
     * Created in initData and used by both network callbacks and by onDestroy, so each of those
     * relies on initData having run first.
     */
    WelfareRedPackageAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welfare_red_package;
    }

    @Override
    protected void initData() {
        mTitle.setText("天天领红包");
        // The right part of the title bar is made visible here because it carries the rules link
        // that OnClick handles.
        title_layout_right.setVisibility(View.VISIBLE);
        title_tv_right.setText("活动规则");
        adapter = new WelfareRedPackageAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The adapter reports a draw's id and its current status; the status is kept only so the
        // success toast can name the action taken.
        adapter.setOnItemClickListener(new WelfareRedPackageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int id, int status) {
                getRedDrawJoin(id, status);
            }
        });
        // The first load runs once the adapter and listener are attached, so the first onNext
        // already has somewhere to put its data.
        getRedDraw();
    }

    private void getRedDraw() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SharedPreferenceHelper.getUerID(this));
        // Each onNext replaces the adapter's draws and draw time with the server's latest
        // snapshot.
        HttpData.getInstance().getRedDraw(ParamUtil.getParam(map), new Observer<RedDrawBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(RedDrawBean bean) {
                // The draw time travels with the list, for the adapter's countdowns that onDestroy
                // later cancels.
                adapter.loadData(bean.getRedEnvelopeList(), bean.getDrawTime());
            }
        });
    }

    /**
     * Status 0 signs up for the draw, status 1 raises the odds; the server tells them apart.
     */
    private void getRedDrawJoin(int redEnvelopeId, final int status) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SharedPreferenceHelper.getUerID(this));
        map.put("redEnvelopeId", redEnvelopeId);
        HttpData.getInstance().getRedDrawJoin(ParamUtil.getParam(map), new Observer<BaseBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failed join shows the error's message and leaves the list unchanged, so the
                // same draw can be tapped again.
                RxToast.normal(e.getMessage());
            }

            @Override
            public void onNext(BaseBean baseBean) {
                RxToast.normal(status == 0 ? "报名成功" : "中奖率已提高");
                // The whole list is fetched again rather than patched locally, so every draw's
                // status matches the server after the join.
                getRedDraw();
            }
        });
    }

    @OnClick({R.id.title_layout_back, R.id.title_tv_right})
    void OnClick(View view) {
        // Only the two ids bound in @OnClick reach this switch; any other id would fall through
        // with no action.
        switch (view.getId()) {
            case R.id.title_layout_back:
                finish();
                break;
            case R.id.title_tv_right:
                startActivity(new Intent(this, Description2Activity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // super.onDestroy runs first; cancelAllTimers then stops the adapter's countdowns for the
        // screen that is going away.
        adapter.cancelAllTimers();
    }
}
