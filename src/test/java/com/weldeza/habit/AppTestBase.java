package com.weldeza.habit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.today.step.lib.TodayStepService;
import com.weldeza.habit.constant.Constant;
import com.weldeza.habit.constant.SharedPreferenceHelper;
import com.weldeza.habit.stub.ApiServer;
import com.weldeza.habit.ui.MainActivity;
import com.weldeza.habit.ui.SplashActivity;
import com.weldeza.habit.utils.Utils;
import com.weldeza.habit.wxapi.WXEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

/**
 * Runs the app as it starts: the API stand-in on this machine (habit.api and habit.wxapi point at it),
 * the launcher signing a new device in, and the step counter's binder handed to bindService.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    static {
        String url = ApiServer.start();
        System.setProperty("habit.api", url);
        System.setProperty("habit.wxapi", url);
    }

    private static Sensor stepSensor;
    private static boolean counting;

    /** Resets what outlives a test in the shared sandbox: the tap guard's last time, the default EventBus, the stand-in's settings. */
    @Before
    public void resetStatics() {
        ReflectionHelpers.setStaticField(Utils.class, "lastClickTime", -100000L);
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ApiServer.adPlatform = 1;
        ApiServer.clock = Clock.systemDefaultZone();
    }

    /** The app under test. */
    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Idles the main looper until the condition holds, letting network answers arrive. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Lets half a second pass for requests that should not be made (or whose answers should change nothing). */
    protected static void settle() {
        long until = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > until);
    }

    /** Runs the main looper's tasks due within the given time of the sandbox clock. */
    protected static void idle(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /** Taps a view and runs what the tap posts (ButterKnife lets the next tap through only then). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view a moment after the last tap, as a person would (the double-tap guard drops taps within 500 ms). */
    protected static void tap(View view) {
        idle(Duration.ofMillis(600));
        click(view);
    }

    /** The next screen the app started, once it has been. */
    protected static Intent started() {
        Intent[] next = {null};
        waitFor(() -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The next screen the app started, once it has been; it must be of the given class. */
    protected static Intent next(Class<?> cls) {
        Intent next = started();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The text a TextView under root shows. */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text a TextView of the screen shows. */
    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The screen's fragment of the given class. */
    protected static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError(cls + " not shown");
    }

    /** Signs a new device in through the launcher with the given step switch and returns the next screen's intent. */
    protected Intent signIn(int stepSwitch) {
        ApiServer.stepSwitch = stepSwitch;
        // A new device each time, so that every test starts with a new user on the stand-in.
        android.provider.Settings.Secure.putString(app().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, java.util.UUID.randomUUID().toString());
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The launcher stores the user, then opens the next screen. (MyApplication.userBean alone is no sign:
        // an earlier test's late getUserInfo answer may set it too.)
        Intent[] next = {null};
        waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        IBinder binder = Robolectric.setupService(TodayStepService.class).onBind(new Intent());
        shadowOf(app()).setComponentNameAndServiceForBindService(
                new ComponentName(app(), TodayStepService.class), binder);
        return next[0];
    }

    /** Starts a screen after signing in; extras may be set on the intent by the caller. */
    protected <T extends Activity> T start(Class<T> cls, Intent intent) {
        intent.setComponent(new ComponentName(app(), cls));
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Signs in and starts MainActivity. */
    protected MainActivity startMain(int stepSwitch) {
        return start(MainActivity.class, signIn(stepSwitch));
    }

    // ---- the stand-in

    /** The stand-in's answer to a request on path: a POST of body, or a GET when body is null. */
    protected static String http(String path, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(ApiServer.baseUrl() + path).openConnection();
            if (body != null) {
                c.setRequestMethod("POST");
                c.setDoOutput(true);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** Posts a request for the signed-in user (the id the app stored) to the stand-in; it must succeed; returns its data. */
    protected static JsonObject api(String method, Object... keyValues) {
        JsonObject params = new JsonObject();
        params.addProperty("userId", SharedPreferenceHelper.getUerID(app()));
        for (int i = 0; i < keyValues.length; i += 2) {
            params.add((String) keyValues[i], new Gson().toJsonTree(keyValues[i + 1]));
        }
        JsonObject answer = JsonParser.parseString(http(method, params.toString())).getAsJsonObject();
        assertEquals(method + ": " + answer, 200, answer.get("code").getAsInt());
        return answer.getAsJsonObject("data");
    }

    /** Holds the stand-in's answers to method until the returned Runnable is run, which answers them and restores the route. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected static Runnable hold(String method) {
        Map<String, Function> routes = ReflectionHelpers.getStaticField(ApiServer.class, "ROUTES");
        Function real = routes.get(method);
        CountDownLatch answer = new CountDownLatch(1);
        routes.put(method, p -> {
            try {
                answer.await();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            return real.apply(p);
        });
        return () -> {
            routes.put(method, real);
            answer.countDown();
        };
    }

    /** Has Constant read habit.api/wxapi naming a closed port (needs a sandbox of its own: @Config(instrumentedPackages = "...constant")). */
    protected static void pointConstantAtClosedPort() throws IOException {
        String closed;
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closed = "http://127.0.0.1:" + socket.getLocalPort() + "/";
        }
        String api = System.getProperty("habit.api");
        String wx = System.getProperty("habit.wxapi");
        System.setProperty("habit.api", closed);
        System.setProperty("habit.wxapi", closed);
        try {
            assertNotEquals(ApiServer.baseUrl(), Constant.API_URL);
            assertNotEquals(ApiServer.baseUrl(), Constant.WX_API_URL);
        } finally {
            System.setProperty("habit.api", api);
            System.setProperty("habit.wxapi", wx);
        }
    }

    // ---- WeChat

    /** The WeChat app as the SDK checks it: package com.tencent.mm signed with WeChat's certificate. */
    protected static void installWeChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature((String) ReflectionHelpers.getStaticField(
                ReflectionHelpers.loadClass(AppTestBase.class.getClassLoader(), "com.tencent.mm.opensdk.openapi.WXApiImplComm"),
                "WX_APP_SIGNATURE"))};
        shadowOf(app().getPackageManager()).installPackage(weChat);
    }

    /** Opens WXEntryActivity with an answer as the WeChat app sends it, for IWXAPI.handleIntent to read. */
    protected WXEntryActivity deliver(BaseResp resp) {
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        int sdk = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        Intent intent = new Intent().putExtras(extras)
                .putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG)
                .putExtra(ConstantsAPI.CONTENT, content)
                .putExtra(ConstantsAPI.SDK_VERSION, sdk)
                .putExtra(ConstantsAPI.APP_PACKAGE, "com.tencent.mm")
                .putExtra(ConstantsAPI.CHECK_SUM, com.tencent.mm.opensdk.channel.a.a.a(content, sdk, "com.tencent.mm"));
        return start(WXEntryActivity.class, intent);
    }

    // ---- the step counter

    /** The device gets a step-counter sensor; call before the step service starts in signIn. */
    protected static void addStepSensor() {
        stepSensor = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowOf((SensorManager) app().getSystemService(Context.SENSOR_SERVICE)).addSensor(stepSensor);
        counting = false;
    }

    /** The sensor reports a count since boot; the first report is the service's base (10000 here). */
    protected static void walked(int steps) {
        SensorManager sm = (SensorManager) app().getSystemService(Context.SENSOR_SERVICE);
        if (!counting) {
            shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(stepSensor).setValues(new float[]{10000}).setTimestamp(1).build());
            counting = true;
        }
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(stepSensor).setValues(new float[]{10000 + steps}).setTimestamp(2).build());
    }

    /** More steps show within 3 s; steps taken just after that refresh show 3 s later, not sooner. */
    protected static void refreshesEveryThreeSeconds(TextView count) {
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
}
