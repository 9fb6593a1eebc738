package com.weldeza.habit;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.weldeza.habit.stub.ApiServer;
import com.weldeza.habit.ui.task.CarveGoldActivity;
import com.weldeza.habit.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;

/** The rewarded video joined to a screen's reward, and OkHttpUtils' failure through WXEntryActivity. */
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
        waitFor(() -> !ReflectionHelpers.<List<?>>getField(screen, "list").isEmpty());   // getCarveGold has answered
        assertEquals(View.VISIBLE, screen.findViewById(R.id.carve_five_layout).getVisibility());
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
    }

    /** CarveGoldActivity: a slot tapped before the list has come does nothing. */
    @Test
    public void carveTapBeforeTheListDoesNothing() {
        signIn(1);
        Runnable answer = hold("getCarveGold");
        CarveGoldActivity screen = start(CarveGoldActivity.class, new Intent());
        try {
            click(screen.findViewById(R.id.carve_one_layout));
        } finally {
            answer.run();
        }
        waitFor(() -> !ReflectionHelpers.<List<?>>getField(screen, "list").isEmpty());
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
        WXEntryActivity entry = deliver(resp);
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
}
