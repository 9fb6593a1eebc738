/*
 * Sends requests to the WeChat app: a text shared into a chat, and the sign-in (SendAuth) request
 * whose answer comes back to WXEntryActivity. Screens set MyApplication's share marker or
 * WeChat account choice before calling.
 */
package com.weldeza.habit.utils;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.weldeza.habit.base.MyApplication;

public class WeChatUtil {
    private static final String APP_ID = "YOUR_WX_APP_ID";

    public static void shareText(Context context, String text) {
        WXMediaMessage msg = new WXMediaMessage(new WXTextObject(text));
        msg.description = text;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api(context, APP_ID).sendReq(req);
    }

    /**
     * state comes back in SendAuth.Resp.state, which WXEntryActivity sends on as the bind "name".
     * Sent under the app id WXEntryActivity then exchanges the code with: the app's own WeChat id
     * when MyApplication's WeChat account is -1, else the task's WX_BINGD_ID.
     */
    public static void sendAuth(Context context, String state) {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = state;
        api(context, MyApplication.getInstance().getWeChatAccount() == -1
                ? "YOUR_WECHAT_APP_ID" : MyApplication.WX_BINGD_ID).sendReq(req);
    }

    private static IWXAPI api(Context context, String appId) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId, true);
        api.registerApp(appId);
        return api;
    }
}
