/*
 * Shows the user's invite code, loaded with getUserInfo, and shares an invitation carrying it to
 * WeChat. Before the share the WeChat share marker is set to 0, so WXEntryActivity answers a
 * finished share with getInvitationShare.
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
import com.weldeza.habit.bean.UserBean;
import com.weldeza.habit.constant.ParamUtil;
import com.weldeza.habit.constant.SharedPreferenceHelper;
import com.weldeza.habit.net.httpdata.HttpData;
import com.weldeza.habit.utils.WeChatUtil;
import com.xutli.cn.RxToast;

import java.util.HashMap;
import java.util.Map;

import rx.Observer;

/**
 * Extends BaseActivity, which supplies the layout through getLayoutId and calls initData after
 * binding the views.
 */
public class InviteFriendsActivity extends BaseActivity {

    @BindView(R.id.title_tv_title)
    TextView mTitle;
    @BindView(R.id.invite_code_tv)
    TextView mInviteCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_friends;
    }

    @Override
    protected void initData() {
        mTitle.setText("邀请好友");
        // The invite code loads once, when the screen opens. Until the answer arrives, the share
        // button reads the layout's text.
        getUserInfo();
    }

    @OnClick({R.id.title_layout_back, R.id.invite_share_tv})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.title_layout_back:
                finish();
                break;
            case R.id.invite_share_tv:
                // The code is read back from the TextView rather than from a field, so the share
                // always uses what getUserInfo last displayed.
                String code = mInviteCode.getText().toString();
                // Nothing to share until the code has loaded.
                if (TextUtils.isEmpty(code)) {
                    return;
                }
                // Marker 0 tells WXEntryActivity that this share is an invitation. It has to be
                // set before shareText, because the result comes back only after the app has
                // switched to WeChat.
                MyApplication.getInstance().setmIsMainPageShareQun(0);
                // For example, the code AB12 produces "我在用运动打卡赚金币，填写我的邀请码AB12，一起领金币！".
                WeChatUtil.shareText(this, "我在用运动打卡赚金币，填写我的邀请码" + code + "，一起领金币！");
                break;
        }
    }

    /**
     * Fetches the whole user record, but only the invite code is used here.
     */
    private void getUserInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SharedPreferenceHelper.getUerID(this));
        HttpData.getInstance().getUserInfo(ParamUtil.getParam(map), new Observer<UserBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failed load leaves the code text empty, so the share button keeps doing
                // nothing.
                RxToast.normal(e.getMessage());
            }

            @Override
            public void onNext(UserBean userBean) {
                // A null invite code makes TextView show empty text, which keeps sharing blocked
                // by the empty check.
                mInviteCode.setText(userBean.getInviteCode());
            }
        });
    }
}
