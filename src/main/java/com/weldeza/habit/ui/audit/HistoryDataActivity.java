/*
 * Shows the user's weight history as a vertical list. initData sets the title, starts the history
 * request, then attaches a HistoryAdapter with a LinearLayoutManager to the RecyclerView. When the
 * reply arrives, its weight history list is handed to the adapter through loadData. The back
 * button finishes the activity.
 */
package com.weldeza.habit.ui.audit;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weldeza.habit.R;
import com.weldeza.habit.adapter.HistoryAdapter;
import com.weldeza.habit.base.BaseActivity;
import com.weldeza.habit.bean.HistoryBean;
import com.weldeza.habit.constant.ParamUtil;
import com.weldeza.habit.constant.SharedPreferenceHelper;
import com.weldeza.habit.net.httpdata.HttpData;

import java.util.HashMap;
import java.util.Map;

import rx.Observer;

public class HistoryDataActivity extends BaseActivity {
    @BindView(R.id.with_draw_record_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.title_tv_title)
    TextView mTitle;
    HistoryAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_data;
    }

    @Override
    protected void initData() {
        mTitle.setText("历史记录");
        getHistoryData();
        adapter = new HistoryAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(adapter);

    }

    @OnClick({R.id.title_layout_back})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.title_layout_back:
                finish();
                break;
        }

    }

    /**
     * Sends only userId. onError and onCompleted are empty, so a failed request leaves the list as
     * it was with no message to the user.
     */
    private void getHistoryData() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SharedPreferenceHelper.getUerID(this));
        HttpData.getInstance().getHistoryData(ParamUtil.getParam(map), new Observer<HistoryBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(HistoryBean historyBean) {
                // Only the weight history list from the reply is used; the other contents of
                // HistoryBean are ignored here.
                adapter.loadData(historyBean.getWeightHisList());
            }
        });
    }
}
