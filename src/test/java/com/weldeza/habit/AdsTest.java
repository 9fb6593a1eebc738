package com.weldeza.habit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tencent.mm.opensdk.channel.a.a;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.weldeza.habit.constant.Constant;
import com.weldeza.habit.stub.ApiServer;
import com.weldeza.habit.ui.task.CarveGoldActivity;
import com.weldeza.habit.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;

/** Issue 4: the rewarded video joined to a screen's reward, and OkHttpUtils' failure through WXEntryActivity. */
public class AdsTest extends AppTestBase {

    /**
     * CarveGoldActivity: a tap asks getAdvertising, the platform it names plays its video, and the
     * close sends getAddCarve, whose coins the reloaded list shows. The other platform's player is
     * taken away each time, so a video from the wrong SDK pays nothing.
     */
    @Test
    public void rewardedVideoPaysTheCarve() throws Exception {
        signIn(1);
        CarveGoldActivity screen = start(CarveGoldActivity.class, new Intent());
        TextView coin = screen.findViewById(R.id.title_iv_right);
        waitFor(() -> screen.findViewById(R.id.carve_five_layout).getVisibility() == View.VISIBLE);
        try {
            ApiServer.adPlatform = 1;
            Object qq = swap(screen, "qqIncentiveVideo", null);
            click(screen.findViewById(R.id.carve_one_layout));
            waitFor(() -> "20".equals(coin.getText().toString()));
            assertEquals("20", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.item_gold)).getText().toString());
            assertEquals(View.GONE, screen.findViewById(R.id.carve_five_layout).getVisibility());

            ApiServer.adPlatform = 2;
            swap(screen, "qqIncentiveVideo", qq);
            swap(screen, "pangolinIncentiveVideo", null);
            click(screen.findViewById(R.id.carve_one_layout));
            waitFor(() -> "40".equals(coin.getText().toString()));
            assertEquals(View.GONE, screen.findViewById(R.id.carve_four_layout).getVisibility());
        } finally {
            ApiServer.adPlatform = 1;
        }
    }

    /**
     * The sign-in answer with WeChat's OAuth host unreachable: OkHttpUtils reports the failure, the
     * screen says so and closes. (Its parsing, token and user info, is what MeTest.weChatBinding binds.)
     * Constant is read once per Robolectric sandbox: this config gives the test a sandbox of its own.
     */
    @Test
    @Config(instrumentedPackages = "com.weldeza.habit.constant")
    public void weChatSignInWithTheHostUnreachable() throws IOException {
        pointConstantAtClosedPort();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "code";
        resp.state = "wechat_bind";
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        int sdk = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        WXEntryActivity entry = start(WXEntryActivity.class, new Intent().putExtras(extras)
                .putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG)
                .putExtra(ConstantsAPI.CONTENT, content)
                .putExtra(ConstantsAPI.SDK_VERSION, sdk)
                .putExtra(ConstantsAPI.APP_PACKAGE, "com.tencent.mm")
                .putExtra(ConstantsAPI.CHECK_SUM, a.a(content, sdk, "com.tencent.mm")));
        waitFor(entry::isFinishing);
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
    }

    private static Object swap(Object target, String name, Object value) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        Object old = field.get(target);
        field.set(target, value);
        return old;
    }

    /** Has this sandbox's Constant read habit.api and habit.wxapi while they name a port nothing listens on. */
    private static void pointConstantAtClosedPort() throws IOException {
        String closed;
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closed = "http://127.0.0.1:" + socket.getLocalPort() + "/";
        }
        String api = System.getProperty("habit.api");
        String wx = System.getProperty("habit.wxapi");
        System.setProperty("habit.api", closed);
        System.setProperty("habit.wxapi", closed);
        try {
            assertNotEquals(ApiServer.baseUrl(), Constant.WX_API_URL);
        } finally {
            System.setProperty("habit.api", api);
            System.setProperty("habit.wxapi", wx);
        }
    }
}
