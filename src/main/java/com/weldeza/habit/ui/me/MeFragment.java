/*
 * The Me tab. getUserInfo fills the avatar, nickname, coins and their money value; it runs on
 * every onResume, so a withdrawal or binding made on another screen shows when the tab comes back. The fresh user also replaces MyApplication.userBean. Each row opens one
 * of the account screens; the WeChat row asks for the app's own WeChat id (-1).
 */
package com.weldeza.habit.ui.me;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.weldeza.habit.R;
import com.weldeza.habit.base.BaseFragment;
import com.weldeza.habit.base.MyApplication;
import com.weldeza.habit.bean.UserBean;
import com.weldeza.habit.constant.ParamUtil;
import com.weldeza.habit.constant.SharedPreferenceHelper;
import com.weldeza.habit.net.httpdata.HttpData;

import java.util.HashMap;
import java.util.Map;

import rx.Observer;

/**
 * 我的
 */
public class MeFragment extends BaseFragment {

    @BindView(R.id.me_avatar_iv)
    ImageView me_avatar_iv;
    @BindView(R.id.me_nickname_tv)
    TextView me_nickname_tv;
    @BindView(R.id.me_coin_tv)
    TextView me_coin_tv;
    @BindView(R.id.me_balance_tv)
    TextView me_balance_tv;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initData() {
        // The user is loaded in onResume, which follows at once.
    }

    @Override
    public void onResume() {
        super.onResume();
        getUserInfo();
    }

    private void getUserInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SharedPreferenceHelper.getUerID(getActivity()));
        HttpData.getInstance().getUserInfo(ParamUtil.getParam(map), new Observer<UserBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(UserBean userBean) {
                // The answer may arrive after the fragment has left its activity.
                if (!isAdded()) {
                    return;
                }
                MyApplication.userBean = userBean;
                Glide.with(MeFragment.this).load(userBean.getBaseurl() + userBean.getAvatar())
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .placeholder(R.mipmap.default_img)
                        .error(R.mipmap.default_img)
                        .into(me_avatar_iv);
                me_nickname_tv.setText(userBean.getNickName());
                me_coin_tv.setText(userBean.getCoin() + "");
                me_balance_tv.setText("≈" + userBean.getCoinToBalance() + "元");
            }
        });
    }

    @OnClick({R.id.me_with_draw_layout, R.id.me_invite_friends_layout, R.id.me_add_code_layout,
            R.id.me_we_chat_layout, R.id.me_alipay_layout})
    void OnClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.me_with_draw_layout://提现
                intent.setClass(getActivity(), WithDrawActivity.class);
                break;
            case R.id.me_invite_friends_layout://邀请好友
                intent.setClass(getActivity(), InviteFriendsActivity.class);
                break;
            case R.id.me_add_code_layout://填写邀请码
                intent.setClass(getActivity(), AddCodeActivity.class);
                break;
            case R.id.me_we_chat_layout://绑定微信，用本应用的微信id
                intent.setClass(getActivity(), WeChatAccountActivity.class);
                intent.putExtra(WeChatAccountActivity.EXTRA_WE_CHAT_ACCOUNT, -1);
                break;
            case R.id.me_alipay_layout://绑定支付宝
                intent.setClass(getActivity(), AlipayAccountActivity.class);
                break;
        }
        startActivity(intent);
    }
}
