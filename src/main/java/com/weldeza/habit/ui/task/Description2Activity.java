/*
 * Static help screen: it sets the title text and closes itself when the back view is pressed.
 */
package com.weldeza.habit.ui.task;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weldeza.habit.R;
import com.weldeza.habit.base.BaseActivity;

public class Description2Activity extends BaseActivity {

    @BindView(R.id.title_tv_title)
    TextView mTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_description2;
    }

    @Override
    protected void initData() {
        mTitle.setText("活动说明");
    }

    @OnClick(R.id.title_layout_back)
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.title_layout_back:
                finish();
                break;
        }
    }
}
