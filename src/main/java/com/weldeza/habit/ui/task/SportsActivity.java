/*
 * Sports list ("运动赚金币"): getSports loads the sports into SportsAdapter, and a tap on a row's
 * button in status 0 joins that sport through getJoinSports, then the list reloads.
 */
package com.weldeza.habit.ui.task;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weldeza.habit.R;
import com.weldeza.habit.adapter.SportsAdapter;
import com.weldeza.habit.base.BaseActivity;
import com.weldeza.habit.bean.BaseBean;
import com.weldeza.habit.bean.SportsBean;
import com.weldeza.habit.constant.ParamUtil;
import com.weldeza.habit.constant.SharedPreferenceHelper;
import com.weldeza.habit.net.httpdata.HttpData;
import com.xutli.cn.RxToast;

import java.util.HashMap;
import java.util.Map;

import rx.Observer;

public class SportsActivity extends BaseActivity {
    @BindView(R.id.title_tv_title)
    TextView mTitle;
    @BindView(R.id.sports_recycler)
    RecyclerView recyclerView;

    /**
     * Its listener reports the sportsId of the tapped row; which rows may be tapped is decided
     * inside the adapter.
     */
    SportsAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sports;
    }

    @Override
    protected void initData() {
        mTitle.setText("运动赚金币");
        adapter = new SportsAdapter(this);
        // Sports are shown as a single vertical list.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new SportsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int sportsId) {
                // There is no local guard; each reported tap sends its own join request.
                getJoinSports(sportsId);
            }
        });
        // Loaded once at start; afterwards the list refreshes only after a successful join, not on
        // resume.
        getSports();
    }

    private void getSports() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SharedPreferenceHelper.getUerID(this));
        HttpData.getInstance().getSports(ParamUtil.getParam(map), new Observer<SportsBean>() {
            @Override
            public void onCompleted() {

            }

            // Load errors are ignored, so on a first-load failure the list stays empty.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(SportsBean bean) {
                adapter.loadData(bean.getSportsList());
            }
        });
    }

    private void getJoinSports(int sportsId) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SharedPreferenceHelper.getUerID(this));
        // The id comes from the adapter row that was tapped.
        map.put("sportsId", sportsId);
        HttpData.getInstance().getJoinSports(ParamUtil.getParam(map), new Observer<BaseBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A refused join shows the server's message and does not reload the list.
                RxToast.normal(e.getMessage());
            }

            @Override
            public void onNext(BaseBean baseBean) {
                RxToast.normal("参加成功");
                // The reload lets the joined row show its new status.
                getSports();
            }
        });
    }

    /**
     * Only the back view is bound here; join taps reach getJoinSports through the adapter's
     * listener instead.
     */
    @OnClick(R.id.title_layout_back)
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.title_layout_back:
                finish();
                break;
        }
    }
}
