/*
 * Receives the results WeChat sends back after a sign-in or share and turns them into calls to the
 * app's server. onCreate, onNewIntent and onActivityResult hand each incoming intent to the
 * IWXAPI, which calls back onReq or onResp. onResp branches on error code and response type. A
 * successful sign-in exchanges the one-time code for a token and openid, fetches the WeChat
 * profile, binds it to the current user and posts a WeChatBean event. A successful share asks the
 * server for a reward chosen by the integer share mode held in MyApplication, and most outcomes
 * end with finish().
 */
package com.weldeza.habit.wxapi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.weldeza.habit.base.MyApplication;
import com.weldeza.habit.bean.BaseBean;
import com.weldeza.habit.bean.WeChatInfo;
import com.weldeza.habit.constant.Constant;
import com.weldeza.habit.constant.ParamUtil;
import com.weldeza.habit.constant.SharedPreferenceHelper;
import com.weldeza.habit.dialog.DialogUtil;
import com.weldeza.habit.event.WeChatBean;
import com.weldeza.habit.net.httpdata.HttpData;
import com.weldeza.habit.ui.task.RedDetailActivity;
import com.weldeza.habit.utils.LogUtil;
import com.xutli.cn.RxToast;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;

/**
 * Implements IWXAPIEventHandler so that api.handleIntent can call back onReq and onResp on this
 * instance.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Created in onCreate; every handleIntent call depends on it, so onCreate must have run before
     * any intent is dispatched.
     */
    private IWXAPI api;

    /**
     * Holds the last successful auth response so that the nested profile callback in
     * getAccessToken can read its state when binding; onResp sets it before getAccessToken starts.
     */
    SendAuth.Resp resps;

    /**
     * Shown when the activity is created and kept up for its whole life; onDestroy dismisses it.
     */
    private Dialog mDialogLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        mDialogLoading = DialogUtil.showLoadingDialog(WXEntryActivity.this);

        // The API object is built and registered with the same app id, with signature checking on,
        // before the launching intent is parsed.
        api = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        LogUtil.i( "微信" );
        // Parses the intent that started the activity and dispatches it to onReq or onResp on this
        // handler.
        api.handleIntent(getIntent(), this);

        LogUtil.i("wxonCreate: ");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mDialogLoading.dismiss();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result intents from other activities go through the same dispatch, so they reach onResp
        // too.
        api.handleIntent(data, this);

        LogUtil.i("wxonActivityResult: ");

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the new intent; after dispatch the activity
        // finishes at once, whatever the outcome.
        setIntent(intent);
        api.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {

        // Requests coming from WeChat are only logged; no action is taken on them.
        LogUtil.i("baseReq:" + JSON.toJSONString(baseReq));

    }

    @Override
    public void onResp(BaseResp baseResp) {



        LogUtil.i("baseResp:" + JSON.toJSONString(baseResp));


        // Denied, send-failed and any unlisted error code just close the activity; only ERR_OK
        // leads to network work.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                    finish();
                } else if (baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                    RxToast.showToast("取消分享");
                    finish();
                }
                break;
            case BaseResp.ErrCode.ERR_SENT_FAILED:
                finish();

                break;

            case BaseResp.ErrCode.ERR_OK:
                // The cast below holds because the type is COMMAND_SENDAUTH; if the code is empty,
                // no token request is made.
                if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                    //用户换取access_token的code，仅在ErrCode为0时有效
                    SendAuth.Resp resp = (SendAuth.Resp) baseResp;
                    resps = resp;
                    String code = resp.code;
                    //获取用户信息

                    if (!TextUtils.isEmpty(code)) {
                        //获取授权
                        getAccessToken(code);
                    }
                } else if (baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                    LogUtil.i("微信分享成功");
                    //分享成功

                    if (MyApplication.getInstance().getmIsMainPageShareQun() == 0) {             // 邀请码

                        getInvitationShare();

                    } else if (MyApplication.getInstance().getmIsMainPageShareQun() == 1) {      // 首页转盘
                        getAddDrawTimes();
                    } else if (MyApplication.getInstance().getmIsMainPageShareQun() == 2) {      // 任务列表红包
                        getRedDrawAdd();
                    } else if (MyApplication.getInstance().getmIsMainPageShareQun() == -1) {     // 不是邀请码也不是首页转盘 也不是任务列表的红包
                    } else {                                                                                            // 不是邀请码也不是首页转盘 也不是任务列表的红包  更新状态
                        getUpdateTask(MyApplication.getInstance().getmIsMainPageShareQun() + "");
                    }

                    // finish runs as soon as the reward request is sent, without waiting for its
                    // reply.
                    finish();
                }
                break;
            default:
                finish();
                break;
        }
    }

    /**
     * 分享成功获取次数
     */
    private void getInvitationShare(){
        // Only the stored user id is sent; the result is reported by a toast and changes nothing
        // else here.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SharedPreferenceHelper.getUerID(this));
        HttpData.getInstance().getInvitationShare(ParamUtil.getParam(map), new Observer<BaseBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                RxToast.showToast(e.getMessage());

            }

            @Override
            public void onNext(BaseBean baseBean) {
                RxToast.showToast("分享成功");

            }

        });

    }
    /**
     * 红包分享成功，添加抽奖次数
     */
    private void getRedDrawAdd(){
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SharedPreferenceHelper.getUerID(this));
        // Uses the same type value 2 as getAddDrawTimes, plus the envelope id read from
        // RedDetailActivity's static field, so whatever that field holds at share time is sent.
        map.put("type", 2);
        map.put("redEnvelopeId", RedDetailActivity.redEnvelopeId);

        HttpData.getInstance().getRedDrawAdd(ParamUtil.getParam(map), new Observer<BaseBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                RxToast.showToast(e.getMessage());

            }

            @Override
            public void onNext(BaseBean baseBean) {
                RxToast.showToast("分享成功");

            }

        });

    }
    /**
     * 首页转盘分享成功，添加转盘次数
     */
    private void getAddDrawTimes(){
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SharedPreferenceHelper.getUerID(this));
        // Same body as getRedDrawAdd but with no envelope id.
        map.put("type", 2);
        HttpData.getInstance().getAddDrawTimes(ParamUtil.getParam(map), new Observer<BaseBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                RxToast.showToast(e.getMessage());

            }

            @Override
            public void onNext(BaseBean baseBean) {
                RxToast.showToast("分享成功");

            }

        });

    }

    /**
     * 获取accessToken
     *
     * @param code
     */
    private void getAccessToken(String code) {
        // A WeChat account value of -1 selects the built-in app id and secret; any other value
        // selects MyApplication.WX_BINGD_ID and APP__BINGD_SERECET. Either way the code and
        // grant_type authorization_code are appended.
        String urlPath = MyApplication.getInstance().getWeChatAccount() == -1 ? Constant.WX_API_URL + "sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID" +
                "&secret=YOUR_WECHAT_APP_SECRET" +
                "&code="
                + code +
                "&grant_type=authorization_code" :

                Constant.WX_API_URL + "sns/oauth2/access_token?appid=" + MyApplication.WX_BINGD_ID +
                        "&secret=" + MyApplication.APP__BINGD_SERECET +
                        "&code="
                        + code +
                        "&grant_type=authorization_code";
        // The reply is read as a raw string and parsed by hand below.
        OkHttpUtils.get(urlPath, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                String access_token = null;
                String openid = null;
                //解析数据
                JSONObject jsonObject = null;
                try {
                    jsonObject = JSON.parseObject(response);
                    // An empty body parses to null.
                    if (jsonObject != null) {
                        access_token = jsonObject.getString("access_token");
                        openid = jsonObject.getString("openid");
                    }
                    Log.i("TAG获取个人信息", response + "");
                } catch (JSONException e) {
                    e.printStackTrace();
                    finish();
                }
                // An error answer (a used or expired code), an empty or a malformed body carries no
                // token: the sign-in failed, and nothing is asked with it.
                if (TextUtils.isEmpty(access_token)) {
                    Toast.makeText(WXEntryActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }

                // openid is assigned inside the try block, so it isn't effectively final; this
                // copy lets the inner callback capture it.
                final String finalOpenid = openid;


                // The second request trades the token and openid for the profile, deserialized
                // into WeChatInfo.
                OkHttpUtils.get(Constant.WX_API_URL + "sns/userinfo?access_token=" + access_token + "&openid=" + openid, new OkHttpUtils.ResultCallback<WeChatInfo>() {
                    @Override
                    public void onSuccess(WeChatInfo response) {

                        LogUtil.d( "==--", "" +("YOUR_WECHAT_APP_ID"+"asdsad"+MyApplication.WX_BINGD_ID) );

                        // Binds with the avatar URL, the state from the saved auth response, the
                        // nickname and the openid from the token reply.
                        getBingWx(response.getHeadimgurl(), resps.state, response.getNickname(), finalOpenid);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        // A failed profile request closes the activity without a toast, unlike a
                        // failed token request.
                        finish();
                    }
                });


            }

            @Override
            public void onFailure(Exception e) {
                Toast.makeText(WXEntryActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                finish();

            }
        });
    }


    /**
     * Sends the WeChat profile to the app server for the stored user; the auth state value goes
     * under the key "name". Both success and failure end with a toast and finish.
     */
    private void getBingWx(String weChatImagePath, String state, String nickName, String openid) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SharedPreferenceHelper.getUerID(WXEntryActivity.this));
        map.put("avatar", weChatImagePath);
        map.put("name", state);
        map.put("nickName", nickName);
        map.put("openid", openid);


        HttpData.getInstance().getBingWx(ParamUtil.getParam(map), new Observer<BaseBean>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                RxToast.showToast("绑定失败");

                finish();

            }

            @Override
            public void onNext(BaseBean baseBean) {

                RxToast.showToast("绑定成功");
                // Components subscribed on the default EventBus receive WeChatBean(true) when the
                // binding succeeds.
                EventBus.getDefault().post(new WeChatBean(true));
                finish();

            }
        });
    }

    /**
     * 更新任务并领取积分
     */
    public void getUpdateTask(String taskId) {

        // A "-1" id means no task, so nothing is sent; onResp handles mode -1 itself, so this
        // guards other callers of this public method.
        if (taskId.equals("-1")) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SharedPreferenceHelper.getUerID(WXEntryActivity.this));

        map.put("taskId", taskId);

        HttpData.getInstance().getUpdateTask(ParamUtil.getParam(map), new Observer<BaseBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                RxToast.showToast(e.getMessage());
            }

            @Override
            public void onNext(BaseBean baseBean) {
                RxToast.showToast("分享成功");
                // This is the only share reward callback that also finishes the activity on
                // success.
                finish();
            }
        });

    }

}
