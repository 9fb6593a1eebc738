/*
 * Binds a WeChat account to the user. The int extra EXTRA_WE_CHAT_ACCOUNT picks the WeChat app the
 * sign-in goes through: MeFragment sends -1 (the app's own id), and the new-user task in
 * NewPersonAdapter sends nothing, which means the task's MyApplication.WX_BINGD_ID. The value goes
 * to MyApplication before the sign-in request, because WXEntryActivity reads it there. The bind
 * button sends the request with the state "wechat_bind", which WXEntryActivity passes to getBingWx
 * as the name. When WXEntryActivity posts WeChatBean after binding, the screen shows the account
 * bound and closes.
 */
package com.weldeza.habit.ui.me;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weldeza.habit.R;
import com.weldeza.habit.base.BaseActivity;
import com.weldeza.habit.base.MyApplication;
import com.weldeza.habit.event.WeChatBean;
import com.weldeza.habit.utils.WeChatUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WeChatAccountActivity extends BaseActivity {

    /**
     * -1 for the app's own WeChat id; absent (0) for the task's WX_BINGD_ID.
     */
    public static final String EXTRA_WE_CHAT_ACCOUNT = "weChatAccount";

    @BindView(R.id.title_tv_title)
    TextView mTitle;
    @BindView(R.id.we_chat_status_tv)
    TextView mStatus;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_we_chat_account;
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        mTitle.setText("绑定微信");
        MyApplication.getInstance().setWeChatAccount(getIntent().getIntExtra(EXTRA_WE_CHAT_ACCOUNT, 0));
        if (MyApplication.userBean != null && !TextUtils.isEmpty(MyApplication.userBean.getWxNickName())) {
            mStatus.setText("已绑定：" + MyApplication.userBean.getWxNickName());
        } else {
            mStatus.setText("未绑定");
        }
    }

    @OnClick({R.id.title_layout_back, R.id.we_chat_bind_tv})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.title_layout_back:
                finish();
                break;
            case R.id.we_chat_bind_tv:
                WeChatUtil.sendAuth(this, "wechat_bind");
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeChatEvent(WeChatBean event) {
        mStatus.setText("已绑定");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
