package com.weldeza.habit;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.today.step.lib.TodayStepService;
import com.weldeza.habit.base.MyApplication;
import com.weldeza.habit.stub.ApiServer;
import com.weldeza.habit.ui.MainActivity;
import com.weldeza.habit.ui.SplashActivity;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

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

    protected Application app() {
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

    /** Taps a view and runs what the tap posts (ButterKnife lets the next tap through only then). */
    public static void click(android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs a new device in through the launcher with the given step switch and returns the next screen's intent. */
    protected Intent signIn(int stepSwitch) {
        ApiServer.stepSwitch = stepSwitch;
        MyApplication.userBean = null;
        // A new device each time, so that every test starts with a new user on the stand-in.
        android.provider.Settings.Secure.putString(app().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, java.util.UUID.randomUUID().toString());
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> MyApplication.userBean != null);
        IBinder binder = Robolectric.setupService(TodayStepService.class).onBind(new Intent());
        shadowOf(app()).setComponentNameAndServiceForBindService(
                new ComponentName(app(), TodayStepService.class), binder);
        return shadowOf(splash).getNextStartedActivity();
    }

    /** Starts a screen after signing in; extras may be set on the intent by the caller. */
    protected <T extends Activity> T start(Class<T> cls, Intent intent) {
        intent.setComponent(new ComponentName(app(), cls));
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected MainActivity startMain(int stepSwitch) {
        return start(MainActivity.class, signIn(stepSwitch));
    }
}
