package com.weldeza.habit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.weldeza.habit.base.MyApplication;
import com.weldeza.habit.stub.ApiServer;
import com.weldeza.habit.ui.DoubleAwardActivity;
import com.weldeza.habit.ui.MainActivity;
import com.weldeza.habit.ui.home.LuckyDrawActivity;
import com.weldeza.habit.ui.me.InviteFriendsActivity;
import com.weldeza.habit.ui.task.FarmActivity;
import com.weldeza.habit.ui.walk.RedPacketActivity;
import com.weldeza.habit.ui.walk.TargetCardActivity;
import com.weldeza.habit.ui.walk.WalkFragment;
import com.weldeza.habit.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

/** Issue 6: the walk tab (steps, flags, banners, exchange, rewards, lottery, step award, entries) and the red envelope rain. */
public class WalkTest extends AppTestBase {
    private static Sensor stepSensor;
    private static boolean counting;
    private ActivityController<MainActivity> main;
    private View page;

    @Before
    public void stepSensor() {
        addStepSensor();
    }

    @After
    public void adPlatform() {
        ApiServer.adPlatform = 1;
    }

    // ---------------------------------------------------------------------------------------------
    // Helpers (shared with AuditTest)

    static android.app.Application context() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }

    /** The device gets a step-counter sensor; call before the step service starts in signIn. */
    static void addStepSensor() {
        stepSensor = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowOf((SensorManager) context().getSystemService(Context.SENSOR_SERVICE)).addSensor(stepSensor);
        counting = false;
    }

    /** The sensor reports a count since boot; the first report is the service's base (10000 here). */
    static void walked(int steps) {
        SensorManager sm = (SensorManager) context().getSystemService(Context.SENSOR_SERVICE);
        if (!counting) {
            shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(stepSensor).setValues(new float[]{10000}).setTimestamp(1).build());
            counting = true;
        }
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(stepSensor).setValues(new float[]{10000 + steps}).setTimestamp(2).build());
    }

    /** Lets answers that change nothing visible arrive (the stand-in is on this machine). */
    static void settle() {
        long end = System.currentTimeMillis() + 400;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** More steps show within 3 s; steps taken just after that refresh show 3 s later, not sooner. */
    static void refreshesEveryThreeSeconds(TextView count) {
        walked(90);
        for (int waited = 0; !count.getText().toString().equals("90"); waited += 100) {
            assertTrue("not refreshed within 3 s", waited < 3000);
            idle(Duration.ofMillis(100));
        }
        walked(150);
        idle(Duration.ofMillis(2900));
        assertEquals("90", count.getText().toString());
        idle(Duration.ofMillis(100));
        assertEquals("150", count.getText().toString());
    }

    static void idle(Duration d) {
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }

    /** A tap after a pause: the double-tap guard (static, on the sandbox clock) lets it through. */
    static void tap(View v) {
        try {
            Field f = Utils.class.getDeclaredField("lastClickTime");
            f.setAccessible(true);
            f.setLong(null, Long.MIN_VALUE / 2);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        click(v);
    }

    /** The last screen started since the previous call (null when none). */
    static Intent started() {
        Intent last = null;
        for (Intent i; (i = shadowOf(context()).getNextStartedActivity()) != null; ) {
            last = i;
        }
        return last;
    }

    static String screen(Intent intent) {
        return intent == null ? null : intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }

    /** A call to the stand-in for the signed-in user (to set up or read what the server keeps). */
    static JsonObject api(String method, Object... kv) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("userId", MyApplication.userBean.getUserId());
        for (int i = 0; i < kv.length; i += 2) {
            params.put((String) kv[i], kv[i + 1]);
        }
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(ApiServer.baseUrl() + method).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(new Gson().toJson(params).getBytes(StandardCharsets.UTF_8));
            }
            JsonObject answer = new Gson().fromJson(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
            assertEquals(answer.toString(), 200, answer.get("code").getAsInt());
            return answer.getAsJsonObject("data");
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    static int coins() {
        return api("getUserInfo").get("coin").getAsInt();
    }

    static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError(cls + " not shown");
    }

    private void openWalk(Intent signedIn) {
        signedIn.setComponent(new ComponentName(app(), MainActivity.class));
        main = Robolectric.buildActivity(MainActivity.class, signedIn).setup();
        page = fragment(main.get(), WalkFragment.class).getView();
        waitFor(() -> text(R.id.steps_tip).length() > 0);
        started();
    }

    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private int visibility(int id) {
        return page.findViewById(id).getVisibility();
    }

    private void tapAndWait(int id, java.util.function.BooleanSupplier until) {
        tap(page.findViewById(id));
        waitFor(until);
    }

    // ---------------------------------------------------------------------------------------------

    @Test
    public void stepCountShowsOnBindingAndRefreshesEveryThreeSeconds() {
        Intent signedIn = signIn(1);
        walked(30);
        openWalk(signedIn);
        assertEquals("30", text(R.id.stepTextView));
        refreshesEveryThreeSeconds(page.findViewById(R.id.stepTextView));
    }

    @Test
    public void walkPageShowsFlagsAndBannersOpenTheirLinks() {
        Intent signedIn = signIn(1);
        api("getWalk", "steps", 400);
        openWalk(signedIn);
        assertEquals("再走600步可领10金币", text(R.id.steps_tip));
        assertEquals(View.VISIBLE, visibility(R.id.exchangeCoin));
        assertEquals("30", text(R.id.exchangeCoin));
        assertEquals(View.VISIBLE, visibility(R.id.random_iv));
        assertEquals(View.VISIBLE, visibility(R.id.walk_convert));

        RecyclerView banners = page.findViewById(R.id.walk_re);
        idle(Duration.ofMillis(100));
        assertEquals(4, banners.getAdapter().getItemCount());
        String[] screens = {TargetCardActivity.class.getName(), TargetCardActivity.class.getName(),
                FarmActivity.class.getName(), Intent.ACTION_VIEW};
        for (int i = 0; i < 4; i++) {
            click(banners.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.home_step_challenge_iv));
            Intent intent = started();
            assertEquals(screens[i], screen(intent));
            if (i < 2) {
                assertEquals(3 + i, intent.getIntExtra("type", 0));
                assertEquals(i == 0 ? "早睡打卡" : "晨跑打卡", intent.getStringExtra("title"));
            } else if (i == 3) {
                assertEquals("https://www.example.com/walk", intent.getDataString());
            }
        }

        // With the step switch off, every reward entry is hidden.
        signIn(0);
        api("getWalk", "steps", 400);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new WalkFragment()).commitNow();
        page = fragment(host, WalkFragment.class).getView();
        waitFor(() -> text(R.id.steps_tip).length() > 0);
        for (int id : new int[]{R.id.steps_tip, R.id.exchangeCoin, R.id.random_iv, R.id.walk_convert,
                R.id.walk_invite_friends, R.id.red_envelope, R.id.walk_take_phone}) {
            assertEquals(View.INVISIBLE, visibility(id));
        }
        assertEquals(View.GONE, visibility(R.id.draw_gold));
    }

    @Test
    public void exchangeUpTo1500StepsAtOnceAboveAfterTheVideo() {
        openWalk(signIn(1));
        ApiServer.adPlatform = 3; // no video can play
        walked(1500);
        idle(Duration.ofSeconds(3));
        int before = coins();
        tapAndWait(R.id.walk_convert, () -> "恭喜获得15金币".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 15, coins());
        waitFor(() -> text(R.id.steps_tip).equals("可领取10金币步数奖励"));

        walked(3100);
        idle(Duration.ofSeconds(3));
        ShadowToast.reset();
        tap(page.findViewById(R.id.walk_convert));
        settle();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(before + 15, coins());

        ApiServer.adPlatform = 1;
        tapAndWait(R.id.walk_convert, () -> "恭喜获得16金币".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 31, coins());
        waitFor(() -> text(R.id.steps_tip).equals("可领取30金币步数奖励"));
    }

    @Test
    public void randomRewardAfterTheVideo() {
        openWalk(signIn(1));
        int before = coins();
        tapAndWait(R.id.random_iv, () -> "恭喜获得15金币".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 15, coins());
        assertEquals(DoubleAwardActivity.class.getName(), screen(started()));
        waitFor(() -> visibility(R.id.random_iv) == View.INVISIBLE);
    }

    @Test
    public void lotteryOpensDoubleAward() {
        openWalk(signIn(1));
        int before = coins();
        tap(page.findViewById(R.id.exchangeCoin));
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = started()) != null);
        assertEquals(DoubleAwardActivity.class.getName(), screen(next[0]));
        assertEquals(before + 30, coins());
        DoubleAwardActivity award = start(DoubleAwardActivity.class, next[0]);
        assertEquals("30", ((TextView) award.findViewById(R.id.award_gold_numebr_tv)).getText().toString());
        waitFor(() -> visibility(R.id.exchangeCoin) == View.INVISIBLE);
    }

    @Test
    public void stepAwardForTheSteps() {
        openWalk(signIn(1));
        walked(2300);
        idle(Duration.ofSeconds(3));
        int before = coins();
        tapAndWait(R.id.draw_gold, () -> "领取步数奖励成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 20, coins());
        waitFor(() -> text(R.id.steps_tip).equals("再走700步可领10金币"));
    }

    @Test
    public void entriesOpenInviteRedPacketAndLuckyDraw() {
        openWalk(signIn(1));
        tap(page.findViewById(R.id.red_envelope));
        assertEquals(RedPacketActivity.class.getName(), screen(started()));
        tap(page.findViewById(R.id.walk_take_phone));
        assertEquals(LuckyDrawActivity.class.getName(), screen(started()));
        String[] turns = {InviteFriendsActivity.class.getName(), RedPacketActivity.class.getName(), LuckyDrawActivity.class.getName()};
        int[] icons = {R.mipmap.walk_invite_friends_icon, R.mipmap.icon_red_envelope, R.mipmap.walk_take_phone_icon};
        for (int i = 0; i < 3; i++) {
            ImageView button = page.findViewById(R.id.walk_invite_friends);
            if (i > 0) {
                assertEquals(icons[i], shadowOf(button.getDrawable()).getCreatedFromResId());
            }
            tap(button);
            assertEquals(turns[i], screen(started()));
            idle(Duration.ofMinutes(10));
        }

        // Once the rain is over, the red envelope is refused until the next one.
        for (com.google.gson.JsonElement p : api("getRedPacket").getAsJsonArray("redPacketList")) {
            api("getRedPacketOpen", "redPacketId", p.getAsJsonObject().get("redPacketId").getAsInt());
        }
        ((TextView) page.findViewById(R.id.steps_tip)).setText("");
        main.pause().resume();
        waitFor(() -> text(R.id.steps_tip).length() > 0);
        tap(page.findViewById(R.id.red_envelope));
        assertEquals("红包雨还未准备好", ShadowToast.getTextOfLatestToast());
        assertNull(started());
    }

    @Test
    public void redPacketRainClaimsEachPacketAndCloses() {
        signIn(1);
        RedPacketActivity rain = start(RedPacketActivity.class, new Intent());
        RecyclerView tiles = rain.findViewById(R.id.red_packet_recycler);
        waitFor(() -> tiles.getAdapter().getItemCount() == 6);
        int before = coins();
        for (int left = 6; left > 0; left--) {
            idle(Duration.ofMillis(100));
            int expect = left - 1;
            click(tiles.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_red_packet));
            waitFor(() -> tiles.getAdapter().getItemCount() == expect);
            Intent award = started();
            assertEquals(DoubleAwardActivity.class.getName(), screen(award));
            if (left == 6) {
                int got = coins() - before;
                assertTrue(got > 0);
                DoubleAwardActivity shown = start(DoubleAwardActivity.class, award);
                assertEquals(got + "", ((TextView) shown.findViewById(R.id.award_gold_numebr_tv)).getText().toString());
            }
            assertFalse(left > 1 && rain.isFinishing());
        }
        assertEquals("红包已抢完", ShadowToast.getTextOfLatestToast());
        assertTrue(rain.isFinishing());
        assertEquals(0, api("getRedPacket").getAsJsonArray("redPacketList").size());
    }
}
